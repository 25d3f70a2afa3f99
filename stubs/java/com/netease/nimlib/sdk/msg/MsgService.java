// Stands in for the NetEase IM SDK (com.netease.nimlib), which is not served: a small working
// replacement written from this app's calls. State lives in NimStore, one in-memory store per process.
package com.netease.nimlib.sdk.msg;

import com.netease.nimlib.sdk.AbortableFuture;
import com.netease.nimlib.sdk.InvocationFuture;
import com.netease.nimlib.sdk.NimStore;
import com.netease.nimlib.sdk.ResponseCode;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nimlib.sdk.msg.model.QueryDirectionEnum;
import com.netease.nimlib.sdk.msg.model.RecentContact;

import java.util.List;

public class MsgService {
    /** Sets the message's status (success or fail) and files it in both sides' history and recent lists. */
    public InvocationFuture<Void> sendMessage(IMMessage message, boolean resend) {
        return NimStore.send(message);
    }

    /** Up to limit local messages of the anchor's session on the given side of its time. */
    public InvocationFuture<List<IMMessage>> queryMessageListEx(IMMessage anchor, QueryDirectionEnum direction, int limit, boolean asc) {
        return NimStore.done(NimStore.query(anchor, 0, direction, limit, asc));
    }

    /** History between toTime and the anchor; QUERY_OLD gives the newest first. */
    public InvocationFuture<List<IMMessage>> pullMessageHistoryEx(IMMessage anchor, long toTime, int limit,
                                                                  QueryDirectionEnum direction, boolean persist) {
        if (NimStore.account() == null) {
            return NimStore.failed(ResponseCode.RES_FORBIDDEN);
        }
        return NimStore.done(NimStore.query(anchor, toTime, direction, limit, direction != QueryDirectionEnum.QUERY_OLD));
    }

    public InvocationFuture<List<RecentContact>> queryRecentContacts() {
        if (NimStore.account() == null) {
            return NimStore.failed(ResponseCode.RES_FORBIDDEN);
        }
        return NimStore.done(NimStore.recentContacts());
    }

    public void clearUnreadCount(String sessionId, SessionTypeEnum sessionType) {
        NimStore.clearUnread(sessionId);
    }

    public int getTotalUnreadCount() {
        return NimStore.totalUnread();
    }

    public void deleteRecentContact(RecentContact contact) {
        NimStore.deleteRecent(contact);
    }

    /** Tells the peer that its messages up to this one have been read. */
    public void sendMessageReceipt(String sessionId, IMMessage message) {
        NimStore.sendReceipt(sessionId, message);
    }

    public AbortableFuture<Void> downloadAttachment(IMMessage message, boolean thumb) {
        return NimStore.download(message);
    }

    public void updateIMMessageStatus(IMMessage message) {
        NimStore.updateStatus(message);
    }
}
