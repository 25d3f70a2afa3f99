/*
 * Hosts three message tabs (brand updates, comments and likes, notifications) in a ViewPager tied
 * to a MagicIndicator tab strip built from a matching title list. It also listens on the default
 * EventBus. When a LoadNotifyEvent arrives, it clears the unread flag in preferences and posts
 * ReadNotifyEvent(false) for other screens. Registration comes at the end of onCreate and is
 * undone in onDestroy.
 */
package cn.com.norbelio.m.activity.mine;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import cn.com.norbelio.m.R;
import cn.com.norbelio.m.adapter.AppBarNavigatorAdapter;
import cn.com.norbelio.m.fragment.BrandDynamicsFragment;
import cn.com.norbelio.m.fragment.CommentPraiseFragment;
import cn.com.norbelio.m.fragment.MessageNotificationFragment;
import cn.com.norbelio.m.untils.LoadNotifyEvent;
import cn.com.norbelio.m.untils.OperatingSharedPreferences;
import cn.com.norbelio.m.untils.ReadNotifyEvent;

import com.gyf.barlibrary.ImmersionBar;
import com.norbelio.commonality.base.BaseActivity;
import com.umeng.analytics.MobclickAgent;

import java.util.Arrays;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 我的消息：品牌动态、评论点赞、消息通知
 */
public class MyMessageActitity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_message);
        ImmersionBar.with(this).statusBarDarkFont(true).statusBarView(findViewById(R.id.mViewStatus)).statusBarColor(R.color.white).init();
        findViewById(R.id.mTvBack).setOnClickListener(v -> finish());
        // Fragments and titles are matched by index, so both lists must keep the same order and
        // length.
        final List<Fragment> fragments = Arrays.asList(new BrandDynamicsFragment(), new CommentPraiseFragment(), new MessageNotificationFragment());
        List<String> titles = Arrays.asList("品牌动态", "评论点赞", "消息通知");
        ViewPager viewPager = findViewById(R.id.mViewPager);
        // A limit of size minus one (2 here) keeps all three pages attached, so switching tabs
        // does not rebuild their views.
        viewPager.setOffscreenPageLimit(fragments.size() - 1);
        // With BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT only the visible page reaches the resumed
        // state, while the others stop at started.
        viewPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager(), FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
            @NonNull
            @Override
            public Fragment getItem(int position) {
                // Returns the instances built in onCreate instead of creating new ones.
                return fragments.get(position);
            }

            @Override
            public int getCount() {
                return fragments.size();
            }
        });
        MagicIndicator magicIndicator = findViewById(R.id.mMagicIndicator);
        CommonNavigator commonNavigator = new CommonNavigator(this);
        // Adjust mode spreads the three tabs evenly across the width of the strip.
        commonNavigator.setAdjustMode(true);
        commonNavigator.setAdapter(new AppBarNavigatorAdapter(titles, viewPager));
        magicIndicator.setNavigator(commonNavigator);
        // Links the indicator's scrolling and selection to the pager's page changes.
        ViewPagerHelper.bind(magicIndicator, viewPager);
        // Registered last, after the pager exists; the matching unregister is in onDestroy.
        EventBus.getDefault().register(this);
    }

    /**
     * 消息加载成功即视为已读，"我的"页面和底部标签去掉未读提示
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLoadNotify(LoadNotifyEvent event) {
        // The flag is written before the post, so any subscriber that reads preferences already
        // sees it cleared.
        OperatingSharedPreferences.setBoolean(this, "person", "isReceivedMsgUnRead", false);
        EventBus.getDefault().post(new ReadNotifyEvent(false));
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        ImmersionBar.with(this).destroy();
    }
}
