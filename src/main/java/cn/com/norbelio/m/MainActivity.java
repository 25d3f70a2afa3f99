/*
 * Hosts the five bottom tabs in a ViewPager whose fragment order fixes the page indexes used by
 * PAGE_MESSAGE, PAGE_MINE and both icon arrays. Tab views come from the pager adapter and are
 * added to mLinearTab in that same order, so child index equals page index. refreshTabs repaints
 * them from the current item and a saved unread flag. Between register in onCreate and unregister
 * in onDestroy, EventBus events trigger NIMClient login, badge updates and tab repaints, and
 * request disposables are kept for release on destroy.
 */
package cn.com.norbelio.m;

import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import cn.com.norbelio.m.activity.message.NeteaseConversationActivity;
import cn.com.norbelio.m.adapter.MainFragmentPagerAdapter;
import cn.com.norbelio.m.base.BaseObserver;
import cn.com.norbelio.m.fragment.ClassifyFragment;
import cn.com.norbelio.m.fragment.FindFragment;
import cn.com.norbelio.m.fragment.HomeFragment;
import cn.com.norbelio.m.fragment.MessageFragment;
import cn.com.norbelio.m.fragment.MineFragment;
import cn.com.norbelio.m.untils.L;
import cn.com.norbelio.m.untils.OperatingSharedPreferences;
import cn.com.norbelio.m.untils.ReadNotifyEvent;
import cn.com.norbelio.m.untils.UpdateManager;

import com.google.gson.Gson;
import com.gyf.immersionbar.ImmersionBar;
import com.norbelio.commonality.base.BaseActivity;
import com.norbelio.commonality.bean.EventBusLoginSuccess;
import com.norbelio.commonality.bean.JoinTopArticleEntity;
import com.norbelio.commonality.bean.MeiqiaEntity;
import com.norbelio.commonality.net.RetrofitUtils;
import com.norbelio.commonality.net.WebService;
import com.norbelio.commonality.utils.SPUtils;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.auth.AuthService;
import com.netease.nimlib.sdk.auth.LoginInfo;
import com.netease.nimlib.sdk.msg.MsgService;
import com.umeng.analytics.MobclickAgent;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import q.rorbin.badgeview.Badge;
import q.rorbin.badgeview.QBadgeView;

/**
 * 首页：底部五个标签（首页、加盟、发现、消息、我的）
 */
public class MainActivity extends BaseActivity {

    /**
     * Page indexes into the fragment list built in onCreate; the message tab carries the unread
     * badge and the mine tab the red-dot icon.
     */
    private static final int PAGE_MESSAGE = 3;
    private static final int PAGE_MINE = 4;
    private static final int COLOR_TAB_SELECTED = Color.rgb(225, 75, 70);
    private static final int COLOR_TAB_NORMAL = Color.rgb(102, 102, 102);

    private ViewPager mViewPager;
    private LinearLayout mLinearTab;
    private MainFragmentPagerAdapter mPagerAdapter;
    private Badge mMessageBadge;
    /**
     * Indexed by page, so both arrays need one entry per fragment; only the home tab has a
     * selected icon of its own.
     */
    private final int[] mTabIcons = {R.drawable.ic_tab_normal, R.drawable.ic_tab_normal,
            R.drawable.ic_tab_normal, R.drawable.ic_tab_normal, R.drawable.ic_tab_normal};
    private final int[] mTabIconsSelected = {R.drawable.ic_home_fill, R.drawable.ic_tab_selected,
            R.drawable.ic_tab_selected, R.drawable.ic_tab_selected, R.drawable.ic_tab_selected};
    //首页滚动后状态栏为黑色字体
    private boolean mNotNotchBarBlack;
    /**
     * Last unread count from a MeiqiaEntity event, added to the NIMClient count on the badge.
     */
    private int mMeiqiaUnReadNum;
    /**
     * Disposables handed over by BaseObserver.onDisposable and passed to destroyDisposable in
     * onDestroy.
     */
    private List<Disposable> mDisposableList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        mDisposableList = new ArrayList<>();
        mViewPager = findViewById(R.id.mViewPager);
        mLinearTab = findViewById(R.id.mLinearTab);
        statusBarFullScreenFontWhite();

        List<Fragment> fragments = new ArrayList<>();
        fragments.add(new HomeFragment());
        fragments.add(ClassifyFragment.getInstance());
        fragments.add(FindFragment.getInstance());
        fragments.add(new MessageFragment());
        fragments.add(MineFragment.getInstance());
        List<String> titles = Arrays.asList("首页", "加盟", "发现", "消息", "我的");
        mPagerAdapter = new MainFragmentPagerAdapter(getSupportFragmentManager(), titles, this, fragments, mTabIcons);
        // With five fragments the limit is 4, so every page stays attached once created.
        mViewPager.setOffscreenPageLimit(fragments.size() - 1);
        mViewPager.setAdapter(mPagerAdapter);
        for (int i = 0; i < mPagerAdapter.getCount(); i++) {
            View tabView = mPagerAdapter.getTabView(i);
            final int position = i;
            tabView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Passing false switches the page without the scroll animation.
                    mViewPager.setCurrentItem(position, false);
                }
            });
            // Width 0 with weight 1 gives each tab an equal share of the row.
            mLinearTab.addView(tabView, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 1));
        }
        // Paints the first selection before any page change has fired.
        refreshTabs();
        // Needs the tabs above to be added already, since it binds to the icon view inside the
        // child at PAGE_MESSAGE.
        mMessageBadge = new QBadgeView(this).bindTarget(mLinearTab.getChildAt(PAGE_MESSAGE).findViewById(R.id.iv_tab_icon));
        mMessageBadge.setBadgeGravity(Gravity.END | Gravity.TOP);
        mMessageBadge.setBadgeTextSize(10, true);
        mViewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                refreshTabs();
                // Page 0 restores the font colour the home page last asked for through
                // setCurrNotNotchBarBlackColor; every other page uses dark text.
                if (position == 0 && !mNotNotchBarBlack) {
                    statusBarFullScreenFontWhite();
                } else {
                    statusBarFullScreenFontBlack();
                }
            }
        });
        // The @Subscribe methods below only receive events between this call and the unregister in
        // onDestroy.
        EventBus.getDefault().register(this);
        //静默检查更新
        new UpdateManager(this).checkUpdate(false);
        loadTopArticle();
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
        destroyDisposable(mDisposableList);
    }

    public int getCurrPage() {
        return mViewPager.getCurrentItem();
    }

    /**
     * 状态栏透明，黑色字体
     */
    public void statusBarFullScreenFontBlack() {
        ImmersionBar.with(this).transparentStatusBar().statusBarDarkFont(true, 0.2f).init();
    }

    /**
     * 状态栏透明，白色字体
     */
    public void statusBarFullScreenFontWhite() {
        ImmersionBar.with(this).transparentStatusBar().statusBarDarkFont(false).init();
    }

    /**
     * 记下首页当前要求的状态栏字体颜色，切回首页时恢复
     */
    public void setCurrNotNotchBarBlackColor(boolean black) {
        // Only read when the user returns to page 0; it does not change the status bar by itself.
        mNotNotchBarBlack = black;
    }

    /**
     * 消息标签的未读数：云信未读数（clearIm为true时不计）加美洽未读数
     */
    public void updateUnReadNum(boolean clearIm) {
        // With 5 NIMClient unread messages and mMeiqiaUnReadNum 2 the badge shows 7; with clearIm
        // true it shows 2.
        int imUnReadNum = clearIm ? 0 : NIMClient.getService(MsgService.class).getTotalUnreadCount();
        mMessageBadge.setBadgeNumber(imUnReadNum + mMeiqiaUnReadNum);
    }

    /**
     * 选中的标签红色，其余灰色；"我的"有未读消息时显示红点
     */
    private void refreshTabs() {
        int current = mViewPager.getCurrentItem();
        // Read on every repaint, so a changed flag shows at the next page change, login or
        // ReadNotifyEvent.
        boolean isUnread = OperatingSharedPreferences.getBoolean(this, "person", "isReceivedMsgUnRead");
        for (int i = 0; i < mLinearTab.getChildCount(); i++) {
            View tabView = mLinearTab.getChildAt(i);
            boolean selected = i == current;
            ((TextView) tabView.findViewById(R.id.tv_tab_text)).setTextColor(selected ? COLOR_TAB_SELECTED : COLOR_TAB_NORMAL);
            ImageView icon = tabView.findViewById(R.id.iv_tab_icon);
            // The red dot replaces the mine icon only while that tab is not selected. On page 1
            // with the flag set, tab 4 shows ic_mine_red_dot; on page 4 it shows its selected
            // icon.
            if (i == PAGE_MINE && isUnread && !selected) {
                icon.setImageResource(R.drawable.ic_mine_red_dot);
            } else {
                icon.setImageResource(selected ? mTabIconsSelected[i] : mTabIcons[i]);
            }
        }
    }

    /**
     * 加盟头条缓存，"加盟"标签页展示前3条
     */
    private void loadTopArticle() {
        // Requests page 1 with 3 rows and category "2", and stores the rows as JSON under the
        // article/articlelist preference. A failure only logs, leaving any earlier cache in place.
        RetrofitUtils.getInstance().createService(WebService.HomeService.class)
                .joinTopArticle(1, 3, "2")
                .compose(RetrofitUtils.<JoinTopArticleEntity>compose())
                .subscribe(new BaseObserver<JoinTopArticleEntity>() {
                    @Override
                    protected void onSuccess(JoinTopArticleEntity entity) {
                        if (entity != null && entity.getData() != null) {
                            OperatingSharedPreferences.setString(MainActivity.this, "article", "articlelist", new Gson().toJson(entity.getData()));
                        }
                    }

                    @Override
                    protected void onHandlerError(Throwable e) {
                        L.e("加盟头条加载失败" + e.getMessage());
                    }

                    @Override
                    protected void onDisposable(Disposable d) {
                        mDisposableList.add(d);
                    }
                });
    }

    /**
     * 用保存的云信帐号登录云信
     */
    private void loginIm() {
        // Skips the login when either saved value is empty. The outcome is stored in
        // NeteaseImIsLogin, which onLoginSuccess checks before trying again.
        String account = SPUtils.getString(this, "SpNeteaseImFile", "NeteaseImUserAccound");
        String token = SPUtils.getString(this, "SpNeteaseImFile", "NeteaseImToken");
        if (TextUtils.isEmpty(account) || TextUtils.isEmpty(token)) {
            return;
        }
        NIMClient.getService(AuthService.class).login(new LoginInfo(account, token)).setCallback(new RequestCallback() {
            @Override
            public void onSuccess(Object o) {
                SPUtils.putBoolean(MainActivity.this, "SpNeteaseImFile", "NeteaseImIsLogin", true);
                // Posts MessageFragment.NOTIFICATION_RECENT on the default bus only after a
                // successful login.
                EventBus.getDefault().post(MessageFragment.NOTIFICATION_RECENT);
            }

            @Override
            public void onFailed(int code) {
                L.i("云信登录失败" + code);
                SPUtils.putBoolean(MainActivity.this, "SpNeteaseImFile", "NeteaseImIsLogin", false);
            }

            @Override
            public void onException(Throwable throwable) {
                SPUtils.putBoolean(MainActivity.this, "SpNeteaseImFile", "NeteaseImIsLogin", false);
            }
        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onStringEvent(String msg) {
        // For string events, SendLoginImHandler starts a NIMClient login and UPDATE_UNREAD_NUM
        // recounts the badge with the NIMClient count included; other strings are ignored.
        if ("SendLoginImHandler".equals(msg)) {
            loginIm();
        } else if (NeteaseConversationActivity.UPDATE_UNREAD_NUM.equals(msg)) {
            updateUnReadNum(false);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMeiqiaUnRead(MeiqiaEntity entity) {
        mMeiqiaUnReadNum = entity.getCurrUnreadNum();
        // The NIMClient count is left out while no token is saved, so the badge then shows only
        // this count.
        updateUnReadNum(TextUtils.isEmpty(SPUtils.getString(this, "SpNeteaseImFile", "NeteaseImToken")));
    }

    /**
     * 个人登录后云信未登录时补登云信
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLoginSuccess(EventBusLoginSuccess event) {
        if (!SPUtils.getBoolean(this, "SpNeteaseImFile", "NeteaseImIsLogin")) {
            loginIm();
        }
        refreshTabs();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReadNotify(ReadNotifyEvent event) {
        refreshTabs();
    }
}
