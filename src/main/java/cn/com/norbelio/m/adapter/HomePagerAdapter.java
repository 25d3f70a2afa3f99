/*
 * Pages a ViewPager over a fixed list of prepared views: instantiateItem adds the view at a
 * position to the container and returns that same view as the page key, which isViewFromObject
 * compares by identity, and destroyItem removes it again.
 */
package cn.com.norbelio.m.adapter;

import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;

import java.util.List;

/** 
 * 类描述: 继承PagerAdapter的适配器，重写方法。
 */
public class HomePagerAdapter extends PagerAdapter {

	private List<View> viewList;

	public HomePagerAdapter(List<View> viewList) {
		super();
		this.viewList = viewList;
	}
	

	@Override
	public int getCount() {
		return viewList.size();
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		container.removeView(viewList.get(position));
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		container.addView(viewList.get(position)); // 添加到ViewGroup container
		return viewList.get(position);
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		return view == object;
	}
}
