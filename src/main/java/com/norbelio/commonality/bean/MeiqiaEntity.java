/*
 * Carries one mutable unread-message count; as a plain int, it reads 0 until set.
 */
package com.norbelio.commonality.bean;

public class MeiqiaEntity {
    private int currUnreadNum;

    public int getCurrUnreadNum() {
        return currUnreadNum;
    }

    public void setCurrUnreadNum(int currUnreadNum) {
        this.currUnreadNum = currUnreadNum;
    }
}
