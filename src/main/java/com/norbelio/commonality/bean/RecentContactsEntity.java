/*
 * Pairs a recent conversation from the NetEase IM SDK with that contact's user profile, so both
 * can travel together as one list item. Unlike the other beans here, it is not Serializable.
 */
package com.norbelio.commonality.bean;

import com.netease.nimlib.sdk.msg.model.RecentContact;
import com.netease.nimlib.sdk.uinfo.model.NimUserInfo;

public class RecentContactsEntity {

    private RecentContact recentContact;
    private NimUserInfo nimUserInfo;

    public RecentContactsEntity() {

    }

    /**
     * Both references are stored as given; nothing checks that the profile belongs to the
     * contact's account.
     */
    public RecentContactsEntity(RecentContact recentContact, NimUserInfo nimUserInfo) {
        this.recentContact = recentContact;
        this.nimUserInfo = nimUserInfo;
    }

    public RecentContact getRecentContact() {
        return recentContact;
    }

    public void setRecentContact(RecentContact recentContact) {
        this.recentContact = recentContact;
    }

    public NimUserInfo getNimUserInfo() {
        return nimUserInfo;
    }

    public void setNimUserInfo(NimUserInfo nimUserInfo) {
        this.nimUserInfo = nimUserInfo;
    }
}
