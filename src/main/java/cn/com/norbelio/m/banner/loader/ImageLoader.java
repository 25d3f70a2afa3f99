/*
 * Gives loaders an ImageView page cropped to fill the banner; subclasses supply only the two
 * displayImage methods.
 */
package cn.com.norbelio.m.banner.loader;

import android.content.Context;
import android.widget.ImageView;

/**
 * Banner image loader whose pages are plain ImageViews.
 */
public abstract class ImageLoader implements ImageLoaderInterface<ImageView> {

    @Override
    public ImageView createImageView(Context context) {
        ImageView imageView = new ImageView(context);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        return imageView;
    }
}
