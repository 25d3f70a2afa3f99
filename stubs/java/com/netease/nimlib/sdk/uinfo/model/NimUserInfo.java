// Stands in for the NetEase IM SDK (com.netease.nimlib), which is not served: a small working
// replacement written from this app's calls. State lives in NimStore, one in-memory store per process.
package com.netease.nimlib.sdk.uinfo.model;

import com.netease.nimlib.sdk.uinfo.constant.GenderEnum;

/** A user's profile as the IM server keeps it; a new account starts with its id only. */
public class NimUserInfo {
    private final String mAccount;
    private String mName;
    private String mAvatar;
    private String mExtension;

    public NimUserInfo(String account) {
        mAccount = account;
    }

    public String getAccount() {
        return mAccount;
    }

    public String getName() {
        return mName;
    }

    public void setName(String name) {
        mName = name;
    }

    public String getAvatar() {
        return mAvatar;
    }

    public void setAvatar(String avatar) {
        mAvatar = avatar;
    }

    /** The app's own JSON, e.g. {"extend":{"target_id":..,"brand_name":..,"logo":..}}. */
    public String getExtension() {
        return mExtension;
    }

    public void setExtension(String extension) {
        mExtension = extension;
    }

    public String getBirthday() {
        return null;
    }

    public String getEmail() {
        return null;
    }

    public String getMobile() {
        return null;
    }

    public String getSignature() {
        return null;
    }

    public GenderEnum getGenderEnum() {
        return GenderEnum.UNKNOWN;
    }

    @Override
    public String toString() {
        return "NimUserInfo{" + mAccount + ", " + mName + ", " + mAvatar + ", " + mExtension + "}";
    }
}
