/*
 * Loads home-screen banner images with Glide at high priority, showing the home placeholder during
 * the load and the home default drawable if the load fails.
 */
package cn.com.norbelio.m.untils;

import android.content.Context;
import android.widget.ImageView;

import cn.com.norbelio.m.R;
import cn.com.norbelio.m.banner.loader.ImageLoader;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

public class GlideImageLoaderHome extends ImageLoader {
    /**
     * This overload has an empty body, so a call through it leaves the ImageView unchanged.
     */
    @Override
    public void displayImage(Context context, Object path, ImageView imageView, boolean isHome) {
    }

    @Override
    public void displayImage(Context context, Object path, ImageView imageView) {

        try {
            Glide.with(context)
                 .load(path)
                 .priority(Priority.HIGH)
                 .diskCacheStrategy(DiskCacheStrategy.RESULT)
                 .placeholder(R.drawable.bg_banner_placeholder_home)
                 .error(R.drawable.bg_banner_default_home)
                 .dontAnimate()
                 .into(imageView);
        } catch (Exception e){
            // Only exceptions raised while building or starting the request reach this handler. A
            // failed download shows the error drawable instead.
            L.e(e);
            e.printStackTrace();
        }
    }
}
