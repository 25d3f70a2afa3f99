// Stands in for the NetEase IM SDK (com.netease.nimlib), which is not served: a small working
// replacement written from this app's calls. State lives in NimStore, one in-memory store per process.
package com.netease.nimlib.sdk.msg.model;

import com.netease.nimlib.sdk.msg.attachment.FileAttachment;
import com.netease.nimlib.sdk.msg.constant.AttachStatusEnum;
import com.netease.nimlib.sdk.msg.constant.MsgDirectionEnum;
import com.netease.nimlib.sdk.msg.constant.MsgStatusEnum;
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;

import java.util.Map;

/**
 * One message as one side sees it: the sender's copy is Out with sessionId = receiver, the
 * receiver's copy In with sessionId = sender. Both share the uuid.
 */
public class IMMessage {
    private final String mUuid;
    private final String mSessionId;
    private final SessionTypeEnum mSessionType;
    private final MsgDirectionEnum mDirect;
    private final MsgTypeEnum mMsgType;
    private String mFromAccount;
    private long mTime;
    private String mContent;
    /**
     * The SDK types this as the general MsgAttachment; this stub holds only file-backed
     * attachments.
     */
    private FileAttachment mAttachment;
    private MsgStatusEnum mStatus;
    private AttachStatusEnum mAttachStatus = AttachStatusEnum.def;
    private boolean mRemoteRead;
    private String mPushContent;
    private Map<String, Object> mPushPayload;

    /**
     * In the SDK IMMessage is an interface whose instances come from MessageBuilder, which also
     * makes the uuid; this stub is a plain class built directly, with the uuid passed in by the
     * caller.
     */
    public IMMessage(String uuid, String sessionId, SessionTypeEnum sessionType, String fromAccount,
                     MsgDirectionEnum direct, MsgTypeEnum msgType, long time) {
        mUuid = uuid;
        mSessionId = sessionId;
        mSessionType = sessionType;
        mFromAccount = fromAccount;
        mDirect = direct;
        mMsgType = msgType;
        mTime = time;
        mStatus = direct == MsgDirectionEnum.Out ? MsgStatusEnum.sending : MsgStatusEnum.unread;
    }

    public String getUuid() {
        return mUuid;
    }

    public String getSessionId() {
        return mSessionId;
    }

    public SessionTypeEnum getSessionType() {
        return mSessionType;
    }

    public MsgDirectionEnum getDirect() {
        return mDirect;
    }

    public MsgTypeEnum getMsgType() {
        return mMsgType;
    }

    public String getFromAccount() {
        return mFromAccount;
    }

    public void setFromAccount(String fromAccount) {
        mFromAccount = fromAccount;
    }

    public long getTime() {
        return mTime;
    }

    public void setTime(long time) {
        mTime = time;
    }

    public String getContent() {
        return mContent;
    }

    public void setContent(String content) {
        mContent = content;
    }

    public FileAttachment getAttachment() {
        return mAttachment;
    }

    public void setAttachment(FileAttachment attachment) {
        mAttachment = attachment;
    }

    public MsgStatusEnum getStatus() {
        return mStatus;
    }

    public void setStatus(MsgStatusEnum status) {
        mStatus = status;
    }

    public AttachStatusEnum getAttachStatus() {
        return mAttachStatus;
    }

    public void setAttachStatus(AttachStatusEnum attachStatus) {
        mAttachStatus = attachStatus;
    }

    public boolean isRemoteRead() {
        return mRemoteRead;
    }

    public void setRemoteRead(boolean remoteRead) {
        mRemoteRead = remoteRead;
    }

    public String getPushContent() {
        return mPushContent;
    }

    public void setPushContent(String pushContent) {
        mPushContent = pushContent;
    }

    public Map<String, Object> getPushPayload() {
        return mPushPayload;
    }

    public void setPushPayload(Map<String, Object> pushPayload) {
        mPushPayload = pushPayload;
    }
}
