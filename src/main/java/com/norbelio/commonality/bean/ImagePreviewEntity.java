/*
 * Carries a single image url through Android Parcels. writeToParcel writes the url and the Parcel
 * constructor reads it back, so the two must keep the same order if fields are added.
 */
package com.norbelio.commonality.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class ImagePreviewEntity implements Parcelable {
    private String url;

    public ImagePreviewEntity() {
    }

    public ImagePreviewEntity(String url) {
        this.url = url;
    }

    protected ImagePreviewEntity(Parcel in) {
        url = in.readString();
    }

    /**
     * Android requires this static CREATOR to rebuild instances from a Parcel. newArray only
     * allocates an empty typed array.
     */
    public static final Creator<ImagePreviewEntity> CREATOR = new Creator<ImagePreviewEntity>() {
        @Override
        public ImagePreviewEntity createFromParcel(Parcel in) {
            return new ImagePreviewEntity(in);
        }

        @Override
        public ImagePreviewEntity[] newArray(int size) {
            return new ImagePreviewEntity[size];
        }
    };

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    @Override
    public int describeContents() {
        // Returning 0 means the parcel holds no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(url);
    }

    @Override
    public String toString() {
        return "ImagePreviewEntity{" +
                "url='" + url + '\'' +
                '}';
    }
}
