/*
 * Stand-in for a Meiqia chat message (com.meiqia.core.bean.MQMessage), which is not served: its
 * text and its creation time in milliseconds.
 */
package com.meiqia.core.bean;

public class MQMessage {
    private String mContent;
    private long mCreatedOn;

    public String getContent() {
        return mContent;
    }

    public void setContent(String content) {
        mContent = content;
    }

    public long getCreated_on() {
        return mCreatedOn;
    }

    public void setCreated_on(long createdOn) {
        mCreatedOn = createdOn;
    }
}
