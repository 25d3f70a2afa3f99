/*
 * Holds the single read time that ConversationAdapter raises from receipts and passes to every
 * row; it starts at 0.
 */
package cn.com.norbelio.netease.entity;

/**
 * 会话列表每行都要用到的附加信息：对方最后一次已读回执的时间
 */
public class AdditionEntity {
    private long lastReadTime;

    public long getLastReadTime() {
        return lastReadTime;
    }

    public void setLastReadTime(long lastReadTime) {
        this.lastReadTime = lastReadTime;
    }
}
