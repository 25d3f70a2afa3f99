package cn.com.norbelio.m.banner.loader;

import android.content.Context;
import android.view.View;

/**
 * Makes the view of one banner page and loads one image path (URL string or drawable id) into it.
 */
public interface ImageLoaderInterface<T extends View> {

    T createImageView(Context context);

    void displayImage(Context context, Object path, T imageView);

    void displayImage(Context context, Object path, T imageView, boolean isHome);
}
