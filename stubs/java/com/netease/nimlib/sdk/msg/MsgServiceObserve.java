// Stands in for the NetEase IM SDK (com.netease.nimlib), which is not served: a small working
// replacement written from this app's calls. State lives in NimStore, one in-memory store per process.
package com.netease.nimlib.sdk.msg;

import com.netease.nimlib.sdk.NimStore;
import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nimlib.sdk.msg.model.MessageReceipt;
import com.netease.nimlib.sdk.msg.model.RecentContact;

import java.util.List;

public class MsgServiceObserve {
    public void observeReceiveMessage(Observer<List<IMMessage>> observer, boolean register) {
        NimStore.receiveMessage.register(observer, register);
    }

    public void observeMessageReceipt(Observer<List<MessageReceipt>> observer, boolean register) {
        NimStore.messageReceipt.register(observer, register);
    }

    /** Sessions whose last message or unread count changed. */
    public void observeRecentContact(Observer<List<RecentContact>> observer, boolean register) {
        NimStore.recentContact.register(observer, register);
    }

    public void observeMsgStatus(Observer<IMMessage> observer, boolean register) {
        NimStore.msgStatus.register(observer, register);
    }

    public void observeRecentContactDeleted(Observer<RecentContact> observer, boolean register) {
        NimStore.recentContactDeleted.register(observer, register);
    }
}
