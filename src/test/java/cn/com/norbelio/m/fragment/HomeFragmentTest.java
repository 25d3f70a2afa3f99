/*
 * Drives the home tab of MainActivity against the AppHost server. It covers paging and refresh of
 * the ListView feed, the banner pages, the activity area, the quick entries, the sticky search
 * bar, and the strip of follows and recent views. startHome builds the activity, waits for the
 * feed's first data and points ARouter's stored context at this test's Application. awaitStarted
 * then reads each started screen from that Application's shadow and checks no second one was
 * queued. Every tap waits 600 ms first, so routed navigations are not dropped for coming too close
 * together.
 */
package cn.com.norbelio.m.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import cn.com.norbelio.m.AppHost;
import cn.com.norbelio.m.MainActivity;
import cn.com.norbelio.m.R;
import cn.com.norbelio.m.activity.article.ArticleDetailsActivity;
import cn.com.norbelio.m.activity.mine.CompanyEntryAct;
import cn.com.norbelio.m.activity.mine.LoginActivity;
import cn.com.norbelio.m.activity.mine.MyConcernAct;
import cn.com.norbelio.m.activity.mine.MyFootMarkAct;
import cn.com.norbelio.m.activity.operation.H5Activity;
import cn.com.norbelio.m.activity.operation.WhimsicalityActivity;
import cn.com.norbelio.m.activity.project.GuaranteeActivity;
import cn.com.norbelio.m.activity.project.ProjectDetailsActivity;
import cn.com.norbelio.m.activity.search.ClassifyActivity;
import cn.com.norbelio.m.activity.search.SearchActivity;
import cn.com.norbelio.m.activity.search.SearchResultActivity;

import com.norbelio.commonality.utils.SPUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.lang.reflect.Field;
import java.time.Duration;

/** The home tab's feed, promotions, quick entries and "my strip". */
@RunWith(RobolectricTestRunner.class)
public class HomeFragmentTest {

    /**
     * The Application that routeFromThisApp hands to the router, so every routed screen is queued
     * on its shadow.
     */
    private final Application mApp = RuntimeEnvironment.getApplication();
    /**
     * Set by startHome, which each test calls first.
     */
    private MainActivity mActivity;
    private ListView mFeed;

    @Test
    public void feedPagesAtTheBottomOpensRowsAndRefreshesFromPageOne() throws Exception {
        startHome();
        RecyclerView popularity = mActivity.findViewById(R.id.mRecyclerViewPopularity);
        // A popularity list with more than one child is taken as the sign the first load is
        // complete before counting feed rows.
        AppHost.idleUntil(() -> popularity.getChildCount() > 1);
        // header + one page of 12; the next page comes when the list rests at its bottom, up to the end footer
        assertEquals(1 + 12, mFeed.getAdapter().getCount());
        scrollToBottom();
        // One rest at the bottom loads page two: the header plus 24 rows.
        AppHost.idleUntil(() -> mFeed.getAdapter().getCount() == 1 + 24);
        // Keeps paging until the end footer is added; each round waits until either the row count
        // changes or the footer appears, so a final round that adds no rows still ends.
        while (mFeed.getFooterViewsCount() == 0) {
            int count = mFeed.getAdapter().getCount();
            scrollToBottom();
            AppHost.idleUntil(() -> mFeed.getAdapter().getCount() != count || mFeed.getFooterViewsCount() > 0);
        }

        // pull-to-refresh
        home().onRefresh();
        // After a refresh the feed must be back to the header plus one page of 12, with the footer
        // removed.
        AppHost.idleUntil(() -> mFeed.getAdapter().getCount() == 1 + 12 && mFeed.getFooterViewsCount() == 0);

        // Position 0 is the header, so row 1 is the first feed item; it opens a project under the
        // "projectId" extra, while the other project entries in this class use "id".
        clickRow(1);
        Intent project = awaitStarted(ProjectDetailsActivity.class);
        assertEquals("101", project.getStringExtra("projectId"));
        clickRow(4);
        Intent article = awaitStarted(ArticleDetailsActivity.class);
        assertEquals("301", article.getStringExtra("article_id"));
    }

    @Test
    public void bannerOpensProjectArticleH5AndWhimsicality() throws Exception {
        startHome();
        // The banner widget's first child is taken as its ViewPager; the wait needs all four pages
        // present.
        ViewPager banner = (ViewPager) ((ViewGroup) mActivity.findViewById(R.id.mBanner)).getChildAt(0);
        AppHost.idleUntil(() -> banner.getAdapter() != null && banner.getAdapter().getCount() == 4);

        // Pages 0 to 3 in order open a project, an article, an H5 page and the whimsicality
        // screen.
        clickBannerPage(banner, 0);
        Intent project = awaitStarted(ProjectDetailsActivity.class);
        assertEquals("101", project.getStringExtra("id"));
        assertEquals("banner", project.getStringExtra("enter"));

        clickBannerPage(banner, 1);
        assertEquals("301", awaitStarted(ArticleDetailsActivity.class).getStringExtra("article_id"));

        clickBannerPage(banner, 2);
        Intent h5 = awaitStarted(H5Activity.class);
        assertEquals("http://m.franchise.example/h5/expo.html", h5.getStringExtra("urlPath"));
        // The H5 screen gets "show_return" as the string "1".
        assertEquals("1", h5.getStringExtra("show_return"));

        clickBannerPage(banner, 3);
        awaitStarted(WhimsicalityActivity.class);
    }

    @Test
    public void activityAreaAndFeedAdOpenTheirTargets() throws Exception {
        startHome();
        RecyclerView area = mActivity.findViewById(R.id.mRecyclerViewActivity);
        // Waits until all five activity-area items are in the adapter.
        AppHost.idleUntil(() -> area.getAdapter().getItemCount() == 5);

        clickText(area, "品牌随心 免费报名");
        awaitStarted(WhimsicalityActivity.class);
        clickText(area, "茶语时光 招商中");
        assertEquals("103", awaitStarted(ProjectDetailsActivity.class).getStringExtra("id"));
        // RecyclerView only keeps laid-out items as children, so the fifth item must be scrolled
        // into view before find can reach its text.
        area.scrollToPosition(4);
        clickText(area, "奶茶店选址的五个细节");
        assertEquals("302", awaitStarted(ArticleDetailsActivity.class).getStringExtra("article_id"));

        // Feed row 5 is an ad that opens a project with an "enter" value of its own.
        clickRow(5);
        Intent ad = awaitStarted(ProjectDetailsActivity.class);
        assertEquals("103", ad.getStringExtra("id"));
        assertEquals("首页展会广告位", ad.getStringExtra("enter"));
    }

    @Test
    public void quickEntriesOpenSearchClassifyAndIndustries() throws Exception {
        startHome();
        // A sub-category entry sends an empty parentId and its childId; a top-level entry such as
        // "餐饮" sends the reverse.
        clickText(mFeed, "奶茶");
        Intent child = awaitStarted(SearchResultActivity.class);
        assertEquals("homeFragment", child.getStringExtra("source"));
        assertEquals("", child.getStringExtra("parentId"));
        assertEquals("26", child.getStringExtra("childId"));
        assertEquals("奶茶", child.getStringExtra("hangye"));
        clickText(mFeed, "餐饮");
        Intent parent = awaitStarted(SearchResultActivity.class);
        assertEquals("2", parent.getStringExtra("parentId"));
        assertEquals("", parent.getStringExtra("childId"));
        clickText(mFeed, "全部分类");
        awaitStarted(ClassifyActivity.class);
        clickText(mFeed, "加盟展会");
        assertEquals("http://m.franchise.example/h5/expo.html", awaitStarted(H5Activity.class).getStringExtra("urlPath"));

        tap(mActivity.findViewById(R.id.mRelaWhat1831));
        // "from" is an int extra here; the default 0 differs from the expected 1, so a missing
        // extra fails.
        assertEquals(1, awaitStarted(GuaranteeActivity.class).getIntExtra("from", 0));
        tap(mActivity.findViewById(R.id.mLinearIssueInvestment));
        awaitStarted(CompanyEntryAct.class);
        tap(mActivity.findViewById(R.id.mImgSearchClassify));
        awaitStarted(ClassifyActivity.class);

        View stickyBar = mActivity.findViewById(R.id.mRelaSearchBar);
        // The sticky search bar starts hidden; dragging the feed from y 350 to 0 shows it, and
        // dragging back hides it again.
        assertEquals(View.GONE, stickyBar.getVisibility());
        drag(mFeed, 350, 0);
        AppHost.idleUntil(() -> stickyBar.getVisibility() == View.VISIBLE);
        tap(mActivity.findViewById(R.id.mRelaFloatSearch));
        awaitStarted(SearchActivity.class);
        drag(mFeed, 0, 350);
        AppHost.idleUntil(() -> stickyBar.getVisibility() == View.GONE);
    }

    @Test
    public void myStripShowsFollowsAndRecentlyViewedWithLoginGate() throws Exception {
        // The controller is kept so the test can pause and resume the activity, which makes the
        // strip reload.
        ActivityController<MainActivity> controller = startHome();
        View follow = mActivity.findViewById(R.id.mRelaFollow);
        View recent = mActivity.findViewById(R.id.mRelaRecently);
        // With no signed-in user and no viewed project, both parts of the strip start GONE.
        assertEquals(View.GONE, follow.getVisibility());
        assertEquals(View.GONE, recent.getVisibility());

        // viewing a project keeps it as recently viewed
        Intent detail = new Intent(mApp, ProjectDetailsActivity.class).putExtra("id", "101");
        // Showing a project details screen stores it under ProjectSPName/LatelyVisit; the screen
        // is then paused, stopped and destroyed.
        ActivityController<ProjectDetailsActivity> project = Robolectric.buildActivity(ProjectDetailsActivity.class, detail).setup();
        AppHost.idleUntil(() -> !SPUtils.getString(mApp, "ProjectSPName", "LatelyVisit").isEmpty());
        project.pause().stop().destroy();
        // user 1002 follows two brands; other users (two in the seed) follow them too
        SPUtils.putString(mApp, "person", "id", "1002");
        // Setting a person id and cycling pause/resume makes the strip load that user's follows.
        controller.pause().resume();
        AppHost.idleUntil(() -> follow.getVisibility() == View.VISIBLE);
        // This user follows exactly two brands.
        assertEquals("2", ((TextView) mActivity.findViewById(R.id.mTvBrandValue)).getText().toString());
        assertTrue(Integer.parseInt(((TextView) mActivity.findViewById(R.id.mTvFollowValue)).getText().toString()) >= 2);
        assertEquals(View.VISIBLE, recent.getVisibility());

        tap(follow);
        awaitStarted(MyConcernAct.class);
        clickText(recent, "蜀香阁火锅");
        assertEquals("101", awaitStarted(ProjectDetailsActivity.class).getStringExtra("id"));
        tap(mActivity.findViewById(R.id.mRelaMore));
        awaitStarted(MyFootMarkAct.class);

        // Clearing the id signs the user out: after a resume the follow part hides, and "more"
        // leads to login instead of the footprint list.
        SPUtils.putString(mApp, "person", "id", "");
        controller.pause().resume();
        AppHost.idleUntil(() -> follow.getVisibility() == View.GONE);
        tap(mActivity.findViewById(R.id.mRelaMore));
        awaitStarted(LoginActivity.class);
    }

    private ActivityController<MainActivity> startHome() {
        AppHost.server();
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        mActivity = controller.get();
        mFeed = mActivity.findViewById(R.id.mLvHome);
        AppHost.idleUntil(() -> mFeed.getAdapter().getCount() > 1);
        routeFromThisApp();
        return controller;
    }

    /** ARouter keeps the Application of its first init in this JVM; its navigations go to this test's one. */
    private void routeFromThisApp() {
        try {
            // Writes the static mContext field of ARouter's internal class, hence the null
            // receiver; a missing class or field becomes an AssertionError.
            Field context = Class.forName("com.alibaba.android.arouter.launcher._ARouter").getDeclaredField("mContext");
            context.setAccessible(true);
            context.set(null, mApp);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /** The list shows its last row and comes to rest there. */
    private void scrollToBottom() {
        // setSelection jumps to the last row and idle lays it out; the fragment's scroll listener
        // is then called with SCROLL_STATE_IDLE directly, because paging is tied to the list
        // coming to rest.
        mFeed.setSelection(mFeed.getAdapter().getCount() - 1);
        shadowOf(Looper.getMainLooper()).idle();
        home().onScrollStateChanged(mFeed, AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
    }

    /** A finger moves up (or down) the view. */
    private static void drag(View view, int fromY, int toY) {
        // All events share one down time; x stays at 100.
        long t = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, fromY, 0));
        for (int i = 1; i <= 10; i++) {
            // Ten equal steps; for 350 to 0 each step is 350 + (-350)·i/10, giving 315, 280, …
            // down to 0.
            int y = fromY + (toY - fromY) * i / 10;
            view.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 10, MotionEvent.ACTION_MOVE, 100, y, 0));
        }
        // The finger lifts 2000 ms after going down, well after the last move at 100 ms.
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 2000, MotionEvent.ACTION_UP, 100, toY, 0));
    }

    /**
     * Same lookup as ClassifyFragmentTest.fragment, fixed to HomeFragment.
     */
    private HomeFragment home() {
        for (Object fragment : mActivity.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof HomeFragment) {
                return (HomeFragment) fragment;
            }
        }
        throw new AssertionError("no home tab");
    }

    private void clickRow(int position) throws InterruptedException {
        // Waits until the row is the first visible one, so getChildAt(0) is that row's view; the
        // 600 ms sleep keeps routed navigations apart, and the position doubles as the item id.
        mFeed.setSelection(position);
        AppHost.idleUntil(() -> mFeed.getFirstVisiblePosition() == position);
        Thread.sleep(600);
        mFeed.performItemClick(mFeed.getChildAt(0), position, position);
    }

    private static void clickBannerPage(ViewPager banner, int position) {
        // Switches without animation, then lets 100 ms of looper time pass so the page settles.
        banner.setCurrentItem(position, false);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        for (int i = 0; i < banner.getChildCount(); i++) {
            // The page being shown is the child whose left edge equals the pager's scroll offset.
            if (banner.getChildAt(i).getLeft() == banner.getScrollX()) {
                tap(banner.getChildAt(i));
                return;
            }
        }
        throw new AssertionError("banner page " + position + " not shown");
    }

    /** Clicks the clickable view that holds the text (the text view or its nearest clickable parent). */
    private static void clickText(View root, String text) {
        // Climbs from the text view to the first view with a click listener; the assertion fails
        // if the text is not found.
        View view = find(root, text);
        while (view != null && !view.hasOnClickListeners()) {
            view = (View) view.getParent();
        }
        assertTrue("nothing to click for " + text, view != null);
        tap(view);
    }

    private static void tap(View view) {
        try {
            // the router lets one navigation through per 500 ms
            Thread.sleep(600);
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
        view.performClick();
    }

    /**
     * Unlike Taps.find, the text must match exactly, untrimmed, and hidden views are searched too.
     */
    private static View find(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Waits for the next started screen (the router starts its screens a moment later). */
    private Intent awaitStarted(Class<?> screen) {
        // Routed screens are started on the Application, so its shadow is polled; the final check
        // requires exactly one screen per tap.
        AppHost.idleUntil(() -> shadowOf(mApp).peekNextStartedActivity() != null);
        Intent started = shadowOf(mApp).getNextStartedActivity();
        assertEquals(screen.getName(), started.getComponent().getClassName());
        assertNull(shadowOf(mApp).peekNextStartedActivity());
        return started;
    }
}
