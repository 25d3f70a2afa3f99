/*
 * A mutable holder with only the default constructor, filled field by field through its setters.
 * Getters exist only for account, name, avatar, extension and letters. The other fields are
 * written but read only by toString. Unlike the beans around it, it is not Serializable.
 */
package com.norbelio.commonality.bean;

import com.netease.nimlib.sdk.uinfo.constant.GenderEnum;

/**
 * An IM contact copied from NimUserInfo, plus the sort name and the index letter of the
 * contact list.
 */
public class NeteaseUserInfo {

    private String account;
    private String name;
    private String avatar;
    private String birthday;
    /**
     * The field, its setter and its toString label all use the name emali; a rename has to change
     * all three together.
     */
    private String emali;
    private String extension;
    /**
     * Holds the IM SDK's GenderEnum rather than a string; toString prints it through the enum's
     * own toString.
     */
    private GenderEnum genderEnum;
    private String mobile;
    private String signature;
    /**
     * Write-only here: there is no getter, so the sort name reaches nothing but toString.
     */
    private String nameSort;
    /**
     * Read back through getLetters, unlike nameSort, which has no getter.
     */
    private String letters;

    public String getAccount() {
        return account;
    }

    public void setAccount(String account) {
        this.account = account;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public void setEmali(String emali) {
        this.emali = emali;
    }

    public String getExtension() {
        return extension;
    }

    public void setExtension(String extension) {
        this.extension = extension;
    }

    public void setGenderEnum(GenderEnum genderEnum) {
        this.genderEnum = genderEnum;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public void setSignature(String signature) {
        this.signature = signature;
    }

    public void setNameSort(String nameSort) {
        this.nameSort = nameSort;
    }

    public String getLetters() {
        return letters;
    }

    public void setLetters(String letters) {
        this.letters = letters;
    }

    /**
     * Prints every field, including those without getters. A null field prints as 'null' inside
     * the quotes, because string concatenation renders null that way; an empty account gives
     * account=''.
     */
    @Override
    public String toString() {
        return "NeteaseUserInfo{" +
                "account='" + account + '\'' +
                ", name='" + name + '\'' +
                ", avatar='" + avatar + '\'' +
                ", birthday='" + birthday + '\'' +
                ", emali='" + emali + '\'' +
                ", extension='" + extension + '\'' +
                ", genderEnum='" + genderEnum + '\'' +
                ", mobile='" + mobile + '\'' +
                ", signature='" + signature + '\'' +
                ", nameSort='" + nameSort + '\'' +
                ", letters='" + letters + '\'' +
                '}';
    }
}
