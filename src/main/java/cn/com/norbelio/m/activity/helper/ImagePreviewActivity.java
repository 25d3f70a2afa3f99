/*
 * Shows a full-screen, swipeable preview of images passed in the launching Intent, starting at a
 * given page. onCreate binds the views and creates the adapter through Dagger around a list the
 * activity owns. It then copies the Intent's images into that same list and notifies the adapter,
 * so the activity and adapter share one list instance. Page changes redraw the row of indicator
 * dots. The adapter's quit callback closes the screen through the overridden finish, which adds an
 * exit animation.
 */
package cn.com.norbelio.m.activity.helper;

import android.os.Bundle;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.com.norbelio.m.R;
import cn.com.norbelio.m.adapter.ImagePreviewVpAdapter;
import cn.com.norbelio.m.dagger2.DaggerActivityComponent_ImagePreviewActivityComponent;
import cn.com.norbelio.m.dagger2.ImagePreviewAdapterModule;

import com.gyf.barlibrary.ImmersionBar;
import com.norbelio.commonality.base.BaseActivity;
import com.norbelio.commonality.bean.ImagePreviewEntity;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class ImagePreviewActivity extends BaseActivity implements ViewPager.OnPageChangeListener, ImagePreviewVpAdapter.OnQuitClickListener {
    // 图片绑定的 Key
    public static final String IMAGE_DATA = "ImageDataList";
    // 页面索引绑定的 Key
    public static final String POSITION = "CurrPageIndex";

    // 预览图片控件 ViewPager 布局
    @BindView(R.id.mViewPagerPreview)
    ViewPager mViewPagerPreview;

    // ViewPage 索引指示点布局
    @BindView(R.id.mLinearPoint)
    LinearLayout mLinearPoint;

    // 图片预览数据源
    private ArrayList<ImagePreviewEntity> mImagePreviewEntityList;

    /**
     * Set by the Dagger inject call in onCreate; it must be present before initData and initEvent
     * dereference it.
     */
    @Inject
    ImagePreviewVpAdapter mImagePreviewVpAdapter;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_image_previce);
        ButterKnife.bind(this);

        ImmersionBar.with(this)
                .fullScreen(true)
                .init();

        // Created before the module so the adapter receives this exact list; loadDistributeData
        // later refills it in place with clear and addAll instead of replacing it, which keeps the
        // adapter's reference valid.
        mImagePreviewEntityList = new ArrayList<>();

        //使用 Dagger2 注入 ViewPager 的 Adapter
        ImagePreviewAdapterModule imagePreviewAdapterModule = new ImagePreviewAdapterModule(this, mImagePreviewEntityList);
        // Injection has to run here, ahead of initData and initEvent, which both use
        // mImagePreviewVpAdapter.
        DaggerActivityComponent_ImagePreviewActivityComponent.builder()
                .imagePreviewAdapterModule(imagePreviewAdapterModule).build().inject(this);

        if (getIntent() == null) {
            finish();
        }

        // Falls back to page 0 when no index was put in the Intent.
        int currPageIndex = getIntent().getIntExtra(POSITION, 0);
        List<ImagePreviewEntity> imagePreviewEntityList = getIntent().
                getParcelableArrayListExtra(IMAGE_DATA);

        if (imagePreviewEntityList.size() == 0) {
            finish();
        }

        // The adapter and listeners are attached before data is loaded, so notifyDataSetChanged
        // and setCurrentItem in loadDistributeData act on a pager that already has its adapter.
        initData();
        initEvent();
        loadDistributeData(imagePreviewEntityList, currPageIndex);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the ImmersionBar state set up in onCreate.
        ImmersionBar.with(this).destroy();
    }

    /**
     * 分发且处理数据
     *
     * @param imagePreviewEntityList 原始图片数据
     */
    private void loadDistributeData(List<ImagePreviewEntity> imagePreviewEntityList, int currPageIndex) {
        // 设置立即加载的页面数量 等于 图片数量
        mViewPagerPreview.setOffscreenPageLimit(imagePreviewEntityList.size());
        mImagePreviewEntityList.clear();
        mImagePreviewEntityList.addAll(imagePreviewEntityList);
        // Dots are drawn for the start index here because setCurrentItem may not fire
        // onPageSelected; for example, with index 0 the pager is already on page 0, so no callback
        // comes.
        circlePointHandler(mImagePreviewEntityList, currPageIndex);
        mImagePreviewVpAdapter.notifyDataSetChanged();
        // Passing false jumps straight to the page without a scroll animation.
        mViewPagerPreview.setCurrentItem(currPageIndex, false);
    }

    //根据数据长度创建 ViewPage 索引指示点
    private void circlePointHandler(ArrayList<ImagePreviewEntity> imagePreviewEntityList, int currPageIndex) {
        if (mLinearPoint != null) {
            // Every call rebuilds the whole row: it removes the old dots and adds one ImageView
            // per image, and only the one at currPageIndex uses select_point. For example, 3
            // images with index 1 give unselect, select, unselect, and an index outside 0 to
            // size-1 leaves every dot unselected.
            mLinearPoint.removeAllViews();
            final int poinCount = imagePreviewEntityList.size();
            for (int i = 0; i < poinCount; i++) {
                ImageView img = new ImageView(this);
                // The padding is 10 raw pixels on the left and right, not dp, so the spacing
                // varies with screen density.
                img.setPadding(10, 0, 10, 0);
                img.setImageResource(R.drawable.unselect_point);
                if (currPageIndex == i) {
                    img.setImageResource(R.drawable.select_point);
                }
                mLinearPoint.addView(img);
            }
        }
    }

    //初始化 Adapter 的监听器
    private void initEvent() {
        // Registering this activity lets onPageSelected keep the dots in step with swipes.
        mViewPagerPreview.addOnPageChangeListener(this);
        // The adapter calls closePreview through this listener to end the preview.
        mImagePreviewVpAdapter.setOnQuitClickListener(this);
    }

    //绑定 Adapter
    private void initData() {
        mViewPagerPreview.setAdapter(mImagePreviewVpAdapter);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    /**
     * Each page change rebuilds every dot instead of toggling two, so its cost grows with the
     * number of images.
     */
    @Override
    public void onPageSelected(int position) {
        //通过 ViewPage 的监听器来改变 索引指示点
        circlePointHandler(mImagePreviewEntityList, position);
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    public void finish() {
        // The transition is overridden right after super.finish so activity_in and activity_out
        // replace the default exit animation; this also applies to the finish calls in onCreate.
        super.finish();
        //退出预览的退出动画 anim 文件夹下的动画文件
        overridePendingTransition(R.anim.activity_in, R.anim.activity_out);
    }

    @Override
    public void closePreview() {
        finish();
    }
}
