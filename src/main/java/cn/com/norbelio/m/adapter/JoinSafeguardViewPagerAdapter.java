/*
 * Serves a prepared list of views as ViewPager pages, adding and removing each view by its
 * position in the list.
 */
package cn.com.norbelio.m.adapter;

import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;

import java.util.List;

/**
 * 描  述： 继承PagerAdapter的适配器，重写方法。
 */
public class JoinSafeguardViewPagerAdapter extends PagerAdapter {

    private List<View> mViewList;

    public JoinSafeguardViewPagerAdapter(List<View> viewList) {
        super();
        this.mViewList = viewList;
    }

    /**
     * 页面的总个数
     */
    @Override
    public int getCount() {
        return mViewList.size();
    }

    /**
     * 销毁position位置的界面
     */
    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Removes by list position rather than by object; both refer to the view that
        // instantiateItem returned for that position.
        container.removeView(mViewList.get(position));
    }

    /**
     * 来实例化一个Page  第一个position位置   当前加载到界面上的页面需要与instantiateItem返回的值对应
     */
    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // Each view must have no parent here, because addView throws for a view that is already
        // attached.
        container.addView(mViewList.get(position));
        return mViewList.get(position);
    }

    /**
     * 判断view是否就是instantiateItem返回的对象
     */
    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }
}
