/*
 * Collects a picture list and a start index through chained setters, and build packs both into the
 * extras of an Intent for ImagePreviewActivity and starts it.
 */
package cn.com.norbelio.m.build;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import cn.com.norbelio.m.activity.helper.ImagePreviewActivity;

import com.norbelio.commonality.bean.ImagePreviewEntity;

import java.util.ArrayList;

/**
 * Opens ImagePreviewActivity on a list of pictures, starting at one of them.
 */
public class ImagePreviewBuild {

    private Context mContext;
    /**
     * Starts empty, so build works even when setImagePreviewList is never called.
     */
    private ArrayList<ImagePreviewEntity> mImagePreviewList = new ArrayList<>();
    /**
     * Defaults to 0, the first picture.
     */
    private int mCurrIndex;

    public ImagePreviewBuild(Context context) {
        this.mContext = context;
    }

    public ImagePreviewBuild setImagePreviewList(ArrayList<ImagePreviewEntity> imagePreviewList) {
        this.mImagePreviewList = imagePreviewList;
        return this;
    }

    public ImagePreviewBuild setCurrIndex(int currIndex) {
        this.mCurrIndex = currIndex;
        return this;
    }

    public void build() {
        Intent intent = new Intent(mContext, ImagePreviewActivity.class);
        intent.putParcelableArrayListExtra(ImagePreviewActivity.IMAGE_DATA, mImagePreviewList);
        intent.putExtra(ImagePreviewActivity.POSITION, mCurrIndex);
        // Starting an activity from a context that is not an Activity, such as the application
        // context, requires a new task, otherwise startActivity throws.
        if (!(mContext instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        mContext.startActivity(intent);
    }
}
