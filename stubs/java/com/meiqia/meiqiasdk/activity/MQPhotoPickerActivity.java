/*
 * Stand-in for Meiqia's photo picker (com.meiqia.meiqiasdk.activity.MQPhotoPickerActivity), which
 * is not served. The screen offers no photos, so leaving it picks none; a result intent that
 * carries a list of paths under EXTRA_SELECTED_IMAGES is read back by getSelectedImages.
 */
package com.meiqia.meiqiasdk.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import java.io.File;
import java.util.ArrayList;

public class MQPhotoPickerActivity extends Activity {
    public static final String EXTRA_SELECTED_IMAGES = "EXTRA_SELECTED_IMAGES";

    public static Intent newIntent(Context context, File imageDir, int maxChooseCount, ArrayList<String> selectedImages, String topRightBtnText) {
        return new Intent(context, MQPhotoPickerActivity.class);
    }

    public static ArrayList<String> getSelectedImages(Intent intent) {
        ArrayList<String> images = intent.getStringArrayListExtra(EXTRA_SELECTED_IMAGES);
        return images != null ? images : new ArrayList<String>();
    }
}
