// Stands in for the NetEase IM SDK (com.netease.nimlib), which is not served: a small working
// replacement written from this app's calls. State lives in NimStore, one in-memory store per process.
package com.netease.nimlib.sdk.msg.model;

import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;

/** One session in the recent list: its last message, time and unread count. */
public class RecentContact {
    private final String mContactId;
    private final SessionTypeEnum mSessionType;
    private String mContent;
    private String mFromNick;
    private long mTime;
    private int mUnreadCount;
    private long mTag;

    public RecentContact(String contactId, SessionTypeEnum sessionType) {
        mContactId = contactId;
        mSessionType = sessionType;
    }

    public RecentContact copy() {
        RecentContact c = new RecentContact(mContactId, mSessionType);
        c.update(mContent, mTime, mFromNick);
        c.mUnreadCount = mUnreadCount;
        c.mTag = mTag;
        return c;
    }

    public void update(String content, long time, String fromNick) {
        mContent = content;
        mTime = time;
        mFromNick = fromNick;
    }

    public String getContactId() {
        return mContactId;
    }

    public SessionTypeEnum getSessionType() {
        return mSessionType;
    }

    public String getContent() {
        return mContent;
    }

    public String getFromNick() {
        return mFromNick;
    }

    public long getTime() {
        return mTime;
    }

    public int getUnreadCount() {
        return mUnreadCount;
    }

    public void setUnreadCount(int unreadCount) {
        mUnreadCount = unreadCount;
    }

    public long getTag() {
        return mTag;
    }

    public void setTag(long tag) {
        mTag = tag;
    }

    @Override
    public String toString() {
        return "RecentContact{" + mContactId + ", " + mContent + ", unread " + mUnreadCount + "}";
    }
}
