/*
 * Supplies the pages of a ViewPager banner. Each page shows an image loaded with Glide, except
 * that the first page becomes a JZVideoPlayerStandard when its entry has both a video thumbnail
 * and a video URL. setAllImgShowEntityList must be called before the pager asks for pages, and
 * getCount returns 0 until then. The adapter keeps the last player it created so callers can reach
 * it. Once registered with a Lifecycle, it releases all videos on ON_PAUSE. Taps are forwarded
 * with their entry and position to an optional listener.
 */
package cn.com.norbelio.m.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;
import androidx.viewpager.widget.PagerAdapter;

import cn.com.norbelio.m.R;
import cn.jzvd.JZVideoPlayer;
import cn.jzvd.JZVideoPlayerStandard;

import com.bumptech.glide.Glide;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.norbelio.commonality.bean.BannerPagerDataEntity;

import java.util.List;

import javax.inject.Inject;

/*
 * @Description 项目详情_View_头部轮播图Vp适配器
 */
public class VpBannerAdapter extends PagerAdapter implements LifecycleObserver {


    //  全部图片数据集合
    private List<BannerPagerDataEntity> allImgsShowEntityList;
    //  访问上下文对象
    private Context mContext;
    //  视频视图对象
    private JZVideoPlayerStandard mJiaoZiVideoPlayer;
    //  轮播图点击事件接口回调
    private OnBannerClickListener onBannerClickListener;

    /**
     * @Description 构造函数
     * @param  context
     */
    @Inject
    public VpBannerAdapter(Context context){
        this.mContext = context;
    }
    /**
     * Only stores the reference, so if pages already exist the pager needs notifyDataSetChanged to
     * pick up a new list.
     */
    public void setAllImgShowEntityList(List<BannerPagerDataEntity> allImgShowEntityList) {
        this.allImgsShowEntityList = allImgShowEntityList;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        final BannerPagerDataEntity bannerPagerDataEntity = allImgsShowEntityList.get(position);
        View inflate;
        // The video branch is taken only at position 0 and only when both fields are non-empty.
        // For example, entry 0 with a thumbnail but an empty URL gets the image page, and video
        // fields on entry 2 are ignored.
        if (position == 0 && !TextUtils.isEmpty(bannerPagerDataEntity.getVideo_thumb()) && !TextUtils.isEmpty(bannerPagerDataEntity.getVideo_url())) {
            //如果是第一个且存在视频 则初始化
            inflate = LayoutInflater.from(mContext).inflate(R.layout.view_project_detail_video, container, false);
            // Replaced each time page 0 is instantiated, so getJiaoZiVideoPlayer returns the most
            // recently built player.
            mJiaoZiVideoPlayer = inflate.findViewById(R.id.mJiaoziVideoPlayer);
            final String video_url = bannerPagerDataEntity.getVideo_url();
            mJiaoZiVideoPlayer.setUp(video_url, 0, "");
            // Sets the scale type on the player's thumbnail view before Glide loads into it,
            // alongside the centerCrop in the request.
            mJiaoZiVideoPlayer.thumbImageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            Glide.with(mContext).load(bannerPagerDataEntity.getVideo_thumb())
                    .placeholder(R.drawable.bg_banner_placeholder_home)
                    .error(R.drawable.bg_banner_default_home)
                    .centerCrop()
                    .into(mJiaoZiVideoPlayer.thumbImageView);
        } else {
            //如果不存在视频 则都用图片库初始化
            inflate = LayoutInflater.from(mContext).inflate(R.layout.view_project_detail_image, container, false);
            ImageView viewById = inflate.findViewById(R.id.mImgBanner);
            Glide.with(mContext).load(bannerPagerDataEntity.getImageCover())
                    .placeholder(R.drawable.bg_banner_placeholder_home)
                    .error(R.drawable.bg_banner_default_home)
                    .into(viewById);
        }
        // The tag holds this page's index in the list.
        inflate.setTag(position);
        inflate.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                if (onBannerClickListener != null) {
                    // The position is the index captured when this page was built, and it pairs
                    // with the entry taken from that same index.
                    onBannerClickListener.onViewPagerBannerClick(bannerPagerDataEntity,position);
                }
            }
        });
        // PagerAdapter expects instantiateItem to add the page to the container itself. The
        // returned view doubles as the key that isViewFromObject compares.
        container.addView(inflate);
        return inflate;
    }

    @Override
    public int getCount() {
        return allImgsShowEntityList == null ? 0 : allImgsShowEntityList.size();
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        // An identity check is enough because instantiateItem returns the page view itself as the
        // key.
        return view == object;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        // The key is the page view, so it can be removed directly.
        container.removeView((View) object);
    }

    /**
     * 获取视频视图对象
     * @return
     */
    public JZVideoPlayerStandard getJiaoZiVideoPlayer() {
        return mJiaoZiVideoPlayer;
    }

    /**
     * 关闭所有视频回调函数
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    public void onPause() {
        // This static call releases every JZVideoPlayer, not only this adapter's. It runs only if
        // this observer has been added to a Lifecycle.
        JZVideoPlayer.releaseAllVideos();
    }


    public interface OnBannerClickListener{
        void onViewPagerBannerClick(BannerPagerDataEntity bannerPagerDataEntity,int currentPosition);
    }

    /**
     * 初始化Vp点击事件
     * @param onBannerClickListener
     */
    public void setOnBannerClickListener(OnBannerClickListener onBannerClickListener) {
        this.onBannerClickListener = onBannerClickListener;
    }
}
