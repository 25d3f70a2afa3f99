/*
 * Supplies the main screen's fragments to a ViewPager and builds the custom view for each tab. The
 * page count comes from the title list, so the fragment list and the icon array must each have an
 * entry for every title position.
 */
package cn.com.norbelio.m.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import cn.com.norbelio.m.R;
import cn.com.norbelio.m.untils.OperatingSharedPreferences;

import java.util.List;

public class MainFragmentPagerAdapter extends FragmentPagerAdapter {
    private Context mContext;
    private List<String> mTabList;
    private List<Fragment> mFragments;
    private int[] mTabImgs;

    public MainFragmentPagerAdapter(FragmentManager fm, List<String> mTabList,
                                    Context context, List<Fragment> fragments, int[] tabImgs) {
        super(fm);
        this.mTabList = mTabList;
        this.mContext = context;
        this.mFragments = fragments;
        this.mTabImgs = tabImgs;
    }

    @Override
    public Fragment getItem(int position) {
        return mFragments.get(position);
    }

    @Override
    public int getCount() {
        return mTabList.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return mTabList.get(position);
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Defers to FragmentPagerAdapter, which detaches the fragment rather than removing it.
        super.destroyItem(container, position, object);
    }

    public View getTabView(int position) {
        // Inflated with no parent, so layout_ attributes on the root element are not turned into
        // LayoutParams.
        View view = LayoutInflater.from(mContext).inflate(R.layout.layout_tab_custom, null);
        TextView tv = view.findViewById(R.id.tv_tab_text);
        ImageView img = view.findViewById(R.id.iv_tab_icon);
        tv.setText(mTabList.get(position));
        // The unread flag is read from shared preferences each time a tab view is built.
        boolean isUnread = OperatingSharedPreferences.getBoolean(mContext, "person", "isReceivedMsgUnRead");
        if (isUnread) {
            // 第五个tab显示未读消息红点
            if (position == 4) {
                img.setImageResource(R.drawable.ic_mine_red_dot);
            } else {
                img.setImageResource(mTabImgs[position]);
            }
        } else {
            img.setImageResource(mTabImgs[position]);
        }
        // This runs after the icon choice above, so tab 0 always gets the highlight colour and the
        // filled home icon; with unread set, tab 4 shows the red dot, and tabs other than 0 and 4
        // use their mTabImgs icon.
        if (0 == position) {
            tv.setTextColor(Color.rgb(225, 75, 70));
            img.setImageResource(R.drawable.ic_home_fill);
        }
        return view;
    }
}
