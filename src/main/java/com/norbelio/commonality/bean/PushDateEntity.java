/*
 * Carries a push payload of nine String fields as a Parcelable, so it can pass between Android
 * components: IDs, a type, an H5 URL, title, picture, subtitle and navigation title. writeToParcel
 * writes the fields in one fixed order, and the Parcel constructor reads them back in that same
 * order. CREATOR is how the framework rebuilds single instances and arrays. Getters and setters
 * work on the fields directly, with no checks.
 */
package com.norbelio.commonality.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class PushDateEntity implements Parcelable {

    private String id;
    private String type;
    private String project_id;
    private String wenzhang_id;

    private String h5_url;
    private String title;
    private String picture;
    private String h5_subtitle;
    private String navigation_title;


    /**
     * Leaves all fields null. writeString accepts null and readString returns it, so unset fields
     * survive a Parcel round trip as null.
     */
    public PushDateEntity() {
    }


    /**
     * Reads must follow writeToParcel's order exactly. Parcel stores values by position, so
     * reading type before id would put each string into the wrong field.
     */
    protected PushDateEntity(Parcel in) {
        id = in.readString();
        type = in.readString();
        project_id = in.readString();
        wenzhang_id = in.readString();
        h5_url = in.readString();
        title = in.readString();
        picture = in.readString();
        h5_subtitle = in.readString();
        navigation_title = in.readString();
    }

    /**
     * The framework looks up this public static CREATOR field to unmarshal the class; renaming it
     * or reducing its visibility breaks reading from a Parcel.
     */
    public static final Creator<PushDateEntity> CREATOR = new Creator<PushDateEntity>() {
        @Override
        public PushDateEntity createFromParcel(Parcel in) {
            return new PushDateEntity(in);
        }

        @Override
        public PushDateEntity[] newArray(int size) {
            // Returns an array of the requested length filled with nulls, for the framework to
            // populate.
            return new PushDateEntity[size];
        }
    };

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getProject_id() {
        return project_id;
    }

    public void setProject_id(String project_id) {
        this.project_id = project_id;
    }

    public String getWenzhang_id() {
        return wenzhang_id;
    }

    public void setWenzhang_id(String wenzhang_id) {
        this.wenzhang_id = wenzhang_id;
    }

    public String getH5_url() {
        return h5_url;
    }

    public void setH5_url(String h5_url) {
        this.h5_url = h5_url;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getPicture() {
        return picture;
    }

    public void setPicture(String picture) {
        this.picture = picture;
    }

    public String getH5_subtitle() {
        return h5_subtitle;
    }

    public void setH5_subtitle(String h5_subtitle) {
        this.h5_subtitle = h5_subtitle;
    }


    public String getNavigation_title() {
        return navigation_title;
    }

    public void setNavigation_title(String navigation_title) {
        this.navigation_title = navigation_title;
    }


    @Override
    public String toString() {
        return "PushDateEntity{" +
                "id='" + id + '\'' +
                ", type='" + type + '\'' +
                ", project_id='" + project_id + '\'' +
                ", wenzhang_id='" + wenzhang_id + '\'' +
                ", h5_url='" + h5_url + '\'' +
                ", title='" + title + '\'' +
                ", picture='" + picture + '\'' +
                ", h5_subtitle='" + h5_subtitle + '\'' +
                ", navigation_title='" + navigation_title + '\'' +
                '}';
    }

    @Override
    public int describeContents() {
        // 0 means no special contents such as file descriptors; only Strings are written.
        return 0;
    }

    /**
     * A new field needs a matching write here and a read at the same position in the Parcel
     * constructor. flags is not used.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(type);
        dest.writeString(project_id);
        dest.writeString(wenzhang_id);
        dest.writeString(h5_url);
        dest.writeString(title);
        dest.writeString(picture);
        dest.writeString(h5_subtitle);
        dest.writeString(navigation_title);
    }
}
