/*
 * Pages full-size image previews in a ViewPager. For each position instantiateItem inflates a
 * preview item, loads that entry's URL into its ZoomImageView and moves the ZoomImageView alone
 * into the container as the page, which destroyItem later removes. A quit reported by the image
 * view is forwarded to the listener set with setOnQuitClickListener.
 */
package cn.com.norbelio.m.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import cn.com.norbelio.m.R;
import cn.com.norbelio.m.customview.ZoomImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.norbelio.commonality.bean.ImagePreviewEntity;

import java.util.ArrayList;

/**
 * 原图预览
 */
public class ImagePreviewVpAdapter extends PagerAdapter {
    private ArrayList<ImagePreviewEntity> mImagePreviewList;
    private Context mContext;

    public ImagePreviewVpAdapter(Context mContext, ArrayList<ImagePreviewEntity> mImagePreviewList) {
        this.mImagePreviewList = mImagePreviewList;
        this.mContext = mContext;
    }

    @Override
    public int getCount() {
        return mImagePreviewList.size();
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return view == object;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull final ViewGroup container, final int position) {
        final ImagePreviewEntity imagePreviewModel = mImagePreviewList.get(position);
        LayoutInflater inflater = LayoutInflater.from(mContext);
        View view = inflater.inflate(R.layout.item_image_preview, container, false);
        final ZoomImageView mImgPreview = view.findViewById(R.id.mImgPreview);
        // With no disk cache and the memory cache skipped, each newly created page loads its image
        // again.
        Glide.with(mContext)
                .load(imagePreviewModel.getUrl())
                .placeholder(R.drawable.bg_banner_placeholder_standard)
                .error(R.drawable.bg_banner_default_standard)
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .skipMemoryCache(true)
                .into(mImgPreview);

        mImgPreview.setOnQuitPreviewListener(new ZoomImageView.OnQuitPreviewListener() {
            @Override
            public void quitPreview() {
                // The listener is read when the quit happens; if none is set, the quit is ignored.
                if (onQuitClickListener != null) {
                    onQuitClickListener.closePreview();
                }
            }
        });

        // The image view is taken out of the inflated layout because addView throws for a view
        // that already has a parent; if it is the layout's root, its parent is null and nothing is
        // removed.
        ViewParent parent = mImgPreview.getParent();
        if (parent != null) {
            ViewGroup parent1 = (ViewGroup) parent;
            parent1.removeView(mImgPreview);
        }

        container.addView(mImgPreview);
        return mImgPreview;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        // object is the ZoomImageView that instantiateItem returned for this page.
        container.removeView((View) object);
    }

    public interface OnQuitClickListener {
        void closePreview();
    }

    private OnQuitClickListener onQuitClickListener;

    public void setOnQuitClickListener(OnQuitClickListener onQuitClickListener) {
        this.onQuitClickListener = onQuitClickListener;
    }
}
