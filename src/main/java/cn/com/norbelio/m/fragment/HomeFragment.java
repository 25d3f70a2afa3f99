/*
 * Builds the home screen as one ListView. Its header holds a banner, a category grid, recent
 * visits, followed projects, an activity strip and popular brands, and its rows are paged
 * recommendations. onCreateView finds and wires the header views in initView, then creates the
 * shared lists and adapters in initData, and then starts six loads. The navigation, banner and
 * popular-brand sections first show a copy cached in SharedPreferences and then apply the network
 * reply. Every subscription is collected in mDisposableList, so onDestroyView can release it. Pull
 * to refresh clears the lists and repeats the loads, an idle stop at the list bottom requests the
 * next recommendation page, and clicks are routed by each item's type to an activity or an ARouter
 * path.
 */
package cn.com.norbelio.m.fragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import cn.com.norbelio.m.JmwApplication;
import cn.com.norbelio.m.MainActivity;
import cn.com.norbelio.m.R;
import cn.com.norbelio.m.activity.article.ArticleDetailsActivity;
import cn.com.norbelio.m.activity.mine.CompanyEntryAct;
import cn.com.norbelio.m.activity.mine.LoginActivity;
import cn.com.norbelio.m.activity.mine.MyConcernAct;
import cn.com.norbelio.m.activity.mine.MyFootMarkAct;
import cn.com.norbelio.m.activity.operation.WhimsicalityActivity;
import cn.com.norbelio.m.activity.project.Certification1831Activity;
import cn.com.norbelio.m.activity.project.GuaranteeActivity;
import cn.com.norbelio.m.activity.project.ProjectDetailsActivity;
import cn.com.norbelio.m.activity.search.ClassifyActivity;
import cn.com.norbelio.m.activity.search.SearchActivity;
import cn.com.norbelio.m.activity.search.SearchResultActivity;
import cn.com.norbelio.m.adapter.HomeActivityAreaAdapter;
import cn.com.norbelio.m.adapter.HomeNavigationAdapter;
import cn.com.norbelio.m.adapter.LatelyVisitAdapter;
import cn.com.norbelio.m.adapter.NewHomeAdapter;
import cn.com.norbelio.m.adapter.PopularityAdapter;
import cn.com.norbelio.m.banner.Banner;
import cn.com.norbelio.m.banner.listener.OnBannerListener;
import cn.com.norbelio.m.base.BaseObserver;
import cn.com.norbelio.m.control.AdHandlerControl;
import cn.com.norbelio.m.customview.VerticalSwipeRefreshLayout;
import cn.com.norbelio.m.untils.ChannelUtils;
import cn.com.norbelio.m.untils.GlideImageLoaderHome;
import cn.com.norbelio.m.untils.L;
import cn.com.norbelio.m.untils.NotchScreenUtils;
import cn.com.norbelio.m.untils.ToastUtil;

import com.alibaba.android.arouter.launcher.ARouter;
import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.collection.GrowingIO;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.norbelio.commonality.base.BaseFragment;
import com.norbelio.commonality.bean.AdPositionOtherEntity;
import com.norbelio.commonality.bean.BannerDataEntity;
import com.norbelio.commonality.bean.HomeActivityEntity;
import com.norbelio.commonality.bean.HomeClassifyEntity;
import com.norbelio.commonality.bean.HomeFollowEntity;
import com.norbelio.commonality.bean.HomePopularityBean;
import com.norbelio.commonality.bean.HomeRecommendBean;
import com.norbelio.commonality.bean.HomeRecommendEntity;
import com.norbelio.commonality.bean.LatelyVisitEntity;
import com.norbelio.commonality.bean.RecommendTitleEntity;
import com.norbelio.commonality.net.RetrofitUtils;
import com.norbelio.commonality.net.WebService;
import com.norbelio.commonality.utils.SPUtils;
import com.norbelio.commonality.view.LoadingDialogProxy;
import com.umeng.analytics.MobclickAgent;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

/**
 * The fragment is itself the listener for its clicks, banner, navigation grid, recent visits,
 * recommendation rows, pull to refresh, list scrolling and activity strip. Every callback below
 * therefore reads and writes the same fields directly.
 */
public class HomeFragment extends BaseFragment implements View.OnClickListener,
        OnBannerListener,
        HomeNavigationAdapter.OnNavigationClickListener,
        LatelyVisitAdapter.OnClickIntoProjectDetailListener,
        AdapterView.OnItemClickListener,
        NewHomeAdapter.OnClickItemListener,
        SwipeRefreshLayout.OnRefreshListener,
        AbsListView.OnScrollListener,
        HomeActivityAreaAdapter.OnItemActivityClickListener {

    /**
     * ButterKnife binds these views from the fragment layout in onCreateView, and unbinder
     * releases them in onDestroyView. The header views declared further down are not bound this
     * way: initView looks them up by hand in the inflated header.
     */
    @BindView(R.id.mImgSearchEdit)
    ImageView mImgSearchEdit;
    @BindView(R.id.mImgSearchClassify)
    ImageView mImgSearchClassify;
    @BindView(R.id.mImgSearchIcon)
    ImageView mImgSearchIcon;
    @BindView(R.id.mTvSearchHint)
    TextView mTvSearchHint;
    @BindView(R.id.mViewSearchLine)
    View mViewSearchLine;
    @BindView(R.id.mCoordinatorLayout)
    RelativeLayout mCoordinatorLayout;
    /**
     * This is a placeholder behind the system status bar. supplementStatus sets its height, and
     * onScroll switches its background between transparent and white as the page scrolls.
     */
    @BindView(R.id.mViewStatus)
    View mViewStatus;
    /**
     * onScroll shows this search bar once the header has scrolled further than the status bar
     * height plus the float search bar height. It hides the bar again when the header comes back
     * below that distance.
     */
    @BindView(R.id.mRelaSearchBar)
    RelativeLayout mRelaSearchBar;
    @BindView(R.id.mLvHome)
    ListView mLvHome;
    /**
     * The scroll listener on the popular-brand RecyclerView switches this refresh layout on and
     * off, so that pulling only refreshes when that row is at its top.
     */
    @BindView(R.id.mSwipeRefresh)
    VerticalSwipeRefreshLayout mSwipeRefresh;
    /**
     * A click here opens SearchActivity. onScroll also uses its height as part of the distance at
     * which the pinned search bar appears.
     */
    @BindView(R.id.mRelaFloatSearch)
    RelativeLayout mRelaFloatSearch;

    private Activity mActivity;
    private MainActivity mMainActivity;
    /**
     * This footer is inflated once and reused. A page request removes it before adding rows and
     * adds it back only when the server reports that no more data is left.
     */
    private View mFootView;

    private RecyclerView mRecyclerViewNavigation;
    private RecyclerView mRecyclerViewLatelyVisit;
    private TextView mTvContent;
    private View mViewLine;
    private ImageView mImgQuestion;

    private Banner mBanner;
    /**
     * The header is inflated with no parent and added as the first ListView row. ListView
     * positions are therefore one higher than indexes in mHomeRecommendEntityList, which
     * onItemClick corrects for.
     */
    private View mHeaderView;

    private LatelyVisitAdapter mLatelyVisitAdapter;
    private TextView mTvFollowValue;
    private TextView mTvBrandValue;
    private RecyclerView mRecyclerViewPopularity;
    private PopularityAdapter mPopularityAdapter;
    private LoadingDialogProxy mLoadingDialogProxy;
    /**
     * This list holds the six avatar views of the followed-projects row, in layout order.
     * loadFollowData loads image URL i into view i.
     */
    private List<ImageView> mImgHeaderList;
    private LinearLayout mLlPopularity;
    /**
     * Every network subscription is added here, along with the activity adapter's disposable.
     * initData creates the list, so it must run before any load method subscribes.
     */
    private List<Disposable> mDisposableList;
    private HomeNavigationAdapter mHomeNavigationAdapter;
    /**
     * This list is shared with HomeNavigationAdapter and filled in place. Each
     * handlerHomeNavigationClassify pass appends at most ten entries to it.
     */
    private List<HomeClassifyEntity.DataBean> mHomeNavigationClassifyData;
    /**
     * onBannerClick reads banner entries by banner position from this list. The network reply in
     * loadBannerData replaces the reference with the server's own list.
     */
    private List<BannerDataEntity.DataBean> mBannerData;
    /**
     * This list is shared with PopularityAdapter and filled by handlerPopularityData. onRefresh
     * and the network reply clear it first.
     */
    private List<HomePopularityBean.HomePopularity> mPopularityData;
    private View viewLineFollowTop;
    /**
     * This list is shared with LatelyVisitAdapter. onResume rebuilds it each time from the JSON
     * stored under ProjectSPName.
     */
    private List<LatelyVisitEntity> currLatelyVisitEntityList;
    /**
     * This list is shared with NewHomeAdapter as the ListView rows. Pages are appended in order,
     * and onRefresh clears it before requesting page 1 again.
     */
    private List<HomeRecommendEntity> mHomeRecommendEntityList;
    private RelativeLayout mRelaRecently;
    private RelativeLayout mRelaFollow;
    private NewHomeAdapter mNewHomeAdapter;
    private View mViewLinete;
    private GrowingIO mGrowingIO;
    private Gson mGson;
    //记录是否已经滑到底部
    private boolean isBottom;
    private View mViewLineFollowBottom;
    private View mImgBannerLoadError;
    private RelativeLayout mRelaActivity;
    private RecyclerView mRecyclerViewActivity;
    private HomeActivityAreaAdapter mHomeActivityAreaAdapter;
    private List<HomeActivityEntity.ListBean> mActivityList;
    private Unbinder unbinder;

    //判断顶部图标是白色还是黑色
    private boolean isWhite = true;
    /**
     * This is the 1-based recommendation page last requested. onScrollStateChanged increments it
     * and onRefresh resets it to 1.
     */
    private int page = 1;
    //推荐数据是否正在加载
    private boolean isLoadingMore;
    //推荐数据是否已到最后一页
    private boolean isNoMoreData;
    /**
     * This holds the subscription of the latest recommendation request. It is kept apart from the
     * list so that a newer request can dispose of the one still running.
     */
    private Disposable mRecommendDisposable;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The layout is inflated with attachToRoot false, because the fragment manager adds the
        // returned view to the container itself.
        View view = inflater.inflate(R.layout.fragment_newhomefragment, container, false);
        unbinder = ButterKnife.bind(this, view);
        mActivity = getActivity();
        // This cast requires the host to be MainActivity. onScroll calls it to switch the status
        // bar text colour.
        mMainActivity = (MainActivity) getActivity();
        mGson = new Gson();
        mGrowingIO = GrowingIO.getInstance();
        // The order matters. initView must come first, because initData configures the banner and
        // RecyclerViews that initView finds in the header. initData must come before the loads,
        // because each onSubscribe adds to mDisposableList, which initData creates.
        initView();
        initData();
        initEvent();
        // All six requests run concurrently and their replies may arrive in any order. Each reply
        // updates only its own section, so the order does not matter.
        loadNavigationData();
        loadBannerData();
        loadActivityData();
        loadHomeRecommendData(page);
        loadRecommendTitle();
        loadPopularityData();
        return view;
    }

    /**
     * This sets the header's title text and image from the server. An empty title or image URL
     * leaves what the layout already shows, and errors are ignored, so the layout defaults stay on
     * failure.
     */
    private void loadRecommendTitle() {
        RetrofitUtils.getInstance().createService(WebService.HomeService.class)
                .recommendTitle()
                .compose(RetrofitUtils.compose())
                .subscribe(new Observer<RecommendTitleEntity>() {


                    @Override
                    public void onSubscribe(Disposable d) {
                        mDisposableList.add(d);
                    }

                    @Override
                    public void onNext(RecommendTitleEntity recommendTitle) {
                        String title = recommendTitle.getTitle();
                        String img = recommendTitle.getImg();
                        if (!TextUtils.isEmpty(title)) {
                            mTvContent.setText(title);
                        }
                        if (!TextUtils.isEmpty(img)) {
                            // Glide loads the image URL into the header image view, tied to this
                            // fragment's context.
                            Glide.with(getContext()).load(img).into(mImgQuestion);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * This fills the horizontal activity strip. A reply with code 1 replaces the list and shows
     * the section. Any other code, an exception while applying the reply, or a network error hides
     * the section.
     */
    private void loadActivityData() {
        RetrofitUtils.getInstance().createService(WebService.HomeService.class)
                .homeActivity("android")
                .compose(RetrofitUtils.compose())
                .subscribe(new Observer<HomeActivityEntity>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        mDisposableList.add(d);
                    }

                    @Override
                    public void onNext(HomeActivityEntity homeActivityEntity) {
                        try {
                            if (homeActivityEntity.getCode() == 1) {
                                // The list is cleared before adding, so a refresh replaces the
                                // shown entries instead of doubling them.
                                mActivityList.clear();
                                mRelaActivity.setVisibility(View.VISIBLE);
                                // If getList returns null, ArrayList.addAll throws a
                                // NullPointerException. The catch below handles it by hiding the
                                // section.
                                List<HomeActivityEntity.ListBean> list = homeActivityEntity.getList();
                                mActivityList.addAll(list);
                                mHomeActivityAreaAdapter.notifyDataSetChanged();
                            } else {
                                mRelaActivity.setVisibility(View.GONE);
                            }

                        } catch (Exception e) {
                            mRelaActivity.setVisibility(View.GONE);
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        mRelaActivity.setVisibility(View.GONE);
                        L.e("首页 活动专区请求失败" + e.getMessage());
                        e.printStackTrace();
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    private void initEvent() {
        mImgSearchClassify.setOnClickListener(this);
        mRelaFloatSearch.setOnClickListener(this);
        mLvHome.setOnScrollListener(this);
    }

    /**
     * This shows the cached category list from the CacheHomeFile preferences at once, then
     * requests a fresh list. A non-empty reply with code 1 clears the shown items, rewrites the
     * cache and shows the new items. An empty or failed reply leaves the cached items on screen.
     */
    private void loadNavigationData() {
        try {
            String navigationData = SPUtils.getString(mActivity, "CacheHomeFile", "HomeNavigationData");
            if (!TextUtils.isEmpty(navigationData)) {
                // Gson parses the cached JSON into a typed list through the TypeToken. Malformed
                // JSON is caught below, so the network request still runs.
                List<HomeClassifyEntity.DataBean> navigationList = new Gson().fromJson(navigationData, new TypeToken<List<HomeClassifyEntity.DataBean>>() {
                }.getType());
                if (navigationList != null) {
                    handlerHomeNavigationClassify(navigationList);
                }
            }
        } catch (JsonSyntaxException e) {
            e.printStackTrace();
        }

        RetrofitUtils.getInstance().createService(WebService.HomeService.class)
                .homeClassify("android")
                .compose(RetrofitUtils.compose())
                .subscribe(new Observer<HomeClassifyEntity>() {

                    @Override
                    public void onSubscribe(Disposable d) {
                        mDisposableList.add(d);
                    }

                    @Override
                    public void onNext(HomeClassifyEntity homeClassifyEntity) {
                        if (homeClassifyEntity.getCode() == 1) {
                            List<HomeClassifyEntity.DataBean> data = homeClassifyEntity.getData();
                            // Only a non-empty list replaces the current items, so an empty reply
                            // cannot blank a grid that was filled from the cache.
                            if (data.size() > 0) {
                                // The list is cleared here because handlerHomeNavigationClassify
                                // appends. Without this, the cached and fresh items would both be
                                // shown.
                                mHomeNavigationClassifyData.clear();
                                try {
                                    // The cache write has its own catch, so a failure to store the
                                    // data does not stop the new items from being shown.
                                    SPUtils.putString(mActivity, "CacheHomeFile", "HomeNavigationData", mGson.toJson(data));
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                                handlerHomeNavigationClassify(data);
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        L.e("导航条\t" + e.getMessage());
                        e.printStackTrace();
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * This method appends rather than replaces, so callers clear mHomeNavigationClassifyData first
     * when the grid should be swapped. Only indexes 0 to 9 are taken. For example, a list of 13
     * gives 10 items, two full rows in the five-column grid, and a list of 3 gives a single row of
     * 3.
     */
    private void handlerHomeNavigationClassify(List<HomeClassifyEntity.DataBean> homeClassifyData) {
        int size = homeClassifyData.size();
        for (int j = 0; j < size; j++) {
            //一排显示５个图标，最多取前10个
            if (j <= 9) {
                mHomeNavigationClassifyData.add(homeClassifyData.get(j));
            }
        }
        // The adapter is only notified when something is held. A list with no entries leaves the
        // grid as it was.
        if (mHomeNavigationClassifyData.size() > 0) {
            mHomeNavigationAdapter.notifyDataSetChanged();
        }
    }


    /**
     * This runs on every onResume, so the counts update after the user follows a project
     * elsewhere. With no stored user id, the row and its divider are hidden and no request is
     * made. Otherwise the reply fills the project and user counts and up to six avatars.
     */
    private void loadFollowData() {
        String id = SPUtils.getString(mActivity, "person", "id");
        if (!TextUtils.isEmpty(id)) {
            RetrofitUtils.getInstance().createService(WebService.HomeService.class)
                    .homeFollow(id)
                    .compose(RetrofitUtils.compose())
                    .subscribe(new Observer<HomeFollowEntity>() {

                        @Override
                        public void onSubscribe(Disposable d) {
                            mDisposableList.add(d);
                        }

                        @Override
                        public void onNext(HomeFollowEntity homeFollowEntity) {
                            mTvBrandValue.setText(homeFollowEntity.getProject());
                            mTvFollowValue.setText(homeFollowEntity.getUser());
                            // The project count string decides whether the row is shown. For
                            // example, "0" hides the row and its top divider, and "3" shows them.
                            int projectValue = Integer.parseInt(homeFollowEntity.getProject());
                            if (projectValue > 0) {
                                mRelaFollow.setVisibility(View.VISIBLE);
                                viewLineFollowTop.setVisibility(View.VISIBLE);
                            } else {
                                mRelaFollow.setVisibility(View.GONE);
                                viewLineFollowTop.setVisibility(View.GONE);
                            }
                            try {
                                List<String> img = homeFollowEntity.getImg();
                                if (img != null) {
                                    // Each URL goes into the avatar view with the same index. The
                                    // inner catch keeps one failed load, including an index beyond
                                    // the six views, from stopping the remaining images.
                                    for (int i = 0; i < img.size(); i++) {
                                        try {
                                            Glide.with(mActivity).load(img.get(i)).into(mImgHeaderList.get(i));
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }
                                    }
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }

                        @Override
                        public void onError(Throwable e) {
                            // The failure is only logged in debug builds, but the row and its
                            // divider are hidden in every build.
                            if (JmwApplication.isDebug) {
                                L.e("关注请求失败");
                            }
                            mRelaFollow.setVisibility(View.GONE);
                            viewLineFollowTop.setVisibility(View.GONE);
                            e.printStackTrace();
                        }

                        @Override
                        public void onComplete() {

                        }
                    });
        } else {
            mRelaFollow.setVisibility(View.GONE);
            viewLineFollowTop.setVisibility(View.GONE);
        }
    }

    /**
     * This refreshes the parts that can change while another screen is open: followed projects
     * come from the server, and recently visited projects come from the ProjectSPName preferences.
     */
    @Override
    public void onResume() {
        super.onResume();
        loadFollowData();
        try {
            // The page variables are set only when tracking is enabled and MainActivity reports
            // page 0 as current. The surrounding catch means a tracking failure cannot stop the
            // recent-visit refresh below.
            if (isEnabledGrowing()) {
                if (((MainActivity) getActivity()).getCurrPage() == 0) {
                    mGrowingIO.setPageVariable(getActivity(), "uid", mGrowingIO.getVisitUserId());
                    mGrowingIO.setPageVariable(getActivity(), "p_ver", getVerName());
                    mGrowingIO.setPageVariable(getActivity(), "pg_u", this.getClass().getName());
                    mGrowingIO.setPageVariable(getActivity(), "pg_t", "首页");
                    mGrowingIO.setPageVariable(getActivity(), "pg_m", "home");
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        String latelyVisit = SPUtils.getString(mActivity, "ProjectSPName", "LatelyVisit");
        try {
            // A non-empty stored string shows the recent section and its dividers. The parsed list
            // is then copied into the adapter's list.
            if (!TextUtils.isEmpty(latelyVisit)) {
                mRelaRecently.setVisibility(View.VISIBLE);
                mViewLineFollowBottom.setVisibility(View.VISIBLE);
                mViewLine.setVisibility(View.VISIBLE);
                List<LatelyVisitEntity> latelyVisitEntityList = new Gson().fromJson(latelyVisit, new TypeToken<List<LatelyVisitEntity>>() {
                }.getType());
                //获取本地存储的数据
                currLatelyVisitEntityList.clear();
                currLatelyVisitEntityList.addAll(latelyVisitEntityList);
                // mViewLinete is shown only when the parsed list actually has entries. A stored
                // empty JSON array leaves it as it was.
                if (currLatelyVisitEntityList.size() > 0) {
                    mViewLinete.setVisibility(View.VISIBLE);
                }
                mLatelyVisitAdapter.notifyDataSetChanged();
            } else {
                mViewLinete.setVisibility(View.GONE);
                mRelaRecently.setVisibility(View.GONE);
                mViewLineFollowBottom.setVisibility(View.GONE);
            }
        } catch (JsonSyntaxException e) {
            e.printStackTrace();
        }
    }

    //为了猜你喜欢的数据做分页加载
    private void loadHomeRecommendData(int page) {
        // isLoadingMore is set before the request and cleared in onNext and onError. This stops
        // onScrollStateChanged from starting another page while this one is in flight.
        isLoadingMore = true;
        RetrofitUtils.getInstance().createService(WebService.HomeService.class)
                .homeRecommendData(page, 12, "android")
                .compose(RetrofitUtils.compose())
                .subscribe(new Observer<HomeRecommendBean>() {


                    @Override
                    public void onSubscribe(Disposable d) {
                        // The previous request is disposed so that it can no longer deliver. For
                        // example, if the user refreshes during a load of page 3, only the page 1
                        // reply reaches the list.
                        if (mRecommendDisposable != null) {
                            mRecommendDisposable.dispose();
                        }
                        mRecommendDisposable = d;
                        mDisposableList.add(d);
                    }

                    @Override
                    public void onNext(HomeRecommendBean homeRecommendBean) {
                        isLoadingMore = false;
                        //关闭刷新动画
                        if (mSwipeRefresh.isRefreshing()) {
                            mSwipeRefresh.setRefreshing(false);
                        }
                        // This closes the loading dialog opened in initData. Only a recommendation
                        // reply or error closes it.
                        dismissLoading();
                        String code = homeRecommendBean.getCode();
                        // The reply code selects the case. Code "000" with items appends them.
                        // Code "000" with no items marks the end and shows the footer. Code "411"
                        // marks the end and shows the footer only if rows already exist. Any other
                        // code changes nothing beyond the loading flag, spinner and dialog.
                        switch (code) {
                            case "000":
                                List<HomeRecommendEntity> homeRecommentDatas = homeRecommendBean.getData();
                                //移除底部footerView
                                if (mLvHome.getFooterViewsCount() > 0) {
                                    mLvHome.removeFooterView(mFootView);
                                }
                                // New rows are appended after the rows already shown, so page n
                                // follows page n-1 in the list.
                                if (homeRecommentDatas.size() > 0) {
                                    mHomeRecommendEntityList.addAll(homeRecommentDatas);
                                    mNewHomeAdapter.notifyDataSetChanged();
                                } else {
                                    isNoMoreData = true;
                                    if (mLvHome.getFooterViewsCount() == 0) {
                                        mLvHome.addFooterView(mFootView);
                                    }
                                }
                                break;
                            case "411":
                                isNoMoreData = true;
                                //移除底部footerView
                                if (mLvHome.getFooterViewsCount() > 0) {
                                    mLvHome.removeFooterView(mFootView);
                                }
                                // The footer is shown only when rows already exist. An empty list
                                // that gets "411" therefore shows no footer at all.
                                if (mHomeRecommendEntityList.size() > 0) {
                                    if (mLvHome.getFooterViewsCount() == 0) {
                                        mLvHome.addFooterView(mFootView);
                                    }
                                }
                                break;
                            default:
                                break;
                        }
                    }


                    @Override
                    public void onError(Throwable e) {
                        // The flag is cleared on error as well, so a later idle stop at the bottom
                        // can send a request again.
                        isLoadingMore = false;
                        ToastUtil.show(getContext(), "网络错误");
                        L.e(e.getMessage());
                        if (mSwipeRefresh.isRefreshing()) {
                            mSwipeRefresh.setRefreshing(false);
                        }
                        dismissLoading();
                        e.printStackTrace();
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * The null check covers calls made before initData has created the dialog proxy.
     */
    private void dismissLoading() {
        if (mLoadingDialogProxy != null && mLoadingDialogProxy.isShowing()) {
            mLoadingDialogProxy.dismissProgressDialog();
        }
    }

    /**
     * This follows the same pattern as the navigation load: show the cached CacheHomeFile copy,
     * then request page 1 of hot brands. BaseObserver passes the subscription to onDisposable,
     * which adds it to mDisposableList like the other loads.
     */
    private void loadPopularityData() {
        try {
            String popularBrand = SPUtils.getString(mActivity, "CacheHomeFile", "HomePopularBrand");
            if (!TextUtils.isEmpty(popularBrand)) {
                List<HomePopularityBean.HomePopularity> popularList = new Gson().fromJson(popularBrand, new TypeToken<List<HomePopularityBean.HomePopularity>>() {
                }.getType());
                if (popularList != null) {
                    handlerPopularityData(popularList);
                }
            }
        } catch (JsonSyntaxException e) {
            e.printStackTrace();
        }

        RetrofitUtils.getInstance().createService(WebService.HomeService.class)
                .hotBrand(1)
                .compose(RetrofitUtils.compose())
                .subscribe(new BaseObserver<HomePopularityBean>() {
                    @Override
                    protected void onSuccess(HomePopularityBean homePopularityBean) {
                        // Any non-null reply with code 1 is cached and shown, even if its list is
                        // empty. An empty list then hides the section through
                        // handlerPopularityData.
                        if (homePopularityBean != null && homePopularityBean.getCode() == 1) {
                            List<HomePopularityBean.HomePopularity> popularityList = homePopularityBean.getData();
                            try {
                                SPUtils.putString(mActivity, "CacheHomeFile", "HomePopularBrand", mGson.toJson(popularityList));
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            // The list is cleared because handlerPopularityData appends. Without
                            // this, the cached brands would stay in front of the fresh ones.
                            mPopularityData.clear();
                            handlerPopularityData(popularityList);
                        }
                    }

                    @Override
                    protected void onHandlerError(Throwable e) {
                        L.e("加载热门品牌错误" + e.getMessage());
                        e.printStackTrace();
                    }

                    @Override
                    protected void onDisposable(Disposable d) {
                        mDisposableList.add(d);
                    }
                });
    }

    /**
     * This method appends to the shared list and shows the section. A null or empty input hides
     * the section and leaves the list as it was.
     */
    private void handlerPopularityData(List<HomePopularityBean.HomePopularity> popularityList) {
        if (popularityList != null && popularityList.size() > 0) {
            mPopularityData.addAll(popularityList);
            mPopularityAdapter.notifyDataSetChanged();
            mLlPopularity.setVisibility(View.VISIBLE);
        } else {
            mLlPopularity.setVisibility(View.GONE);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // Autoplay is started here and stopped in onStop, so the banner only rotates between those
        // two calls.
        mBanner.startAutoPlay();
        supplementStatus(mActivity);
    }

    /**
     * This sets the status bar placeholder height. It uses the system status bar height when none
     * of the four notch checks match, and also for the first two matching notch types. The third
     * type gets that height only for three listed device codenames and otherwise leaves the
     * placeholder as laid out. The fourth type gets the fixed value 27.
     */
    private void supplementStatus(Context context) {
        // 按机型的刘海屏情况设置状态栏占位高度

        if (!NotchScreenUtils.hasHuaweiNotchInScreen(context) &&
                !NotchScreenUtils.hasOppoNotchScreen(context) &&
                !NotchScreenUtils.hasXiaomiNotch(context) &&
                !NotchScreenUtils.hasVivoNotch(context)) {
            showStatusBar(new int[]{0, getStatusBarHeight()});
        } else {
            if (NotchScreenUtils.hasHuaweiNotchInScreen(context)) {
                showStatusBar(new int[]{0, getStatusBarHeight()});
            } else if (NotchScreenUtils.hasOppoNotchScreen(context)) {
                showStatusBar(new int[]{0, getStatusBarHeight()});
            } else if (NotchScreenUtils.hasXiaomiNotch(context)) {
                String device = Build.DEVICE;
                switch (device) {
                    case "dipper":
                        showStatusBar(new int[]{0, getStatusBarHeight()});
                        break;
                    case "sirius":
                        showStatusBar(new int[]{0, getStatusBarHeight()});
                        break;
                    case "ursa":
                        showStatusBar(new int[]{0, getStatusBarHeight()});
                        break;
                }
            } else if (NotchScreenUtils.hasVivoNotch(context)) {
                showStatusBar(new int[]{100, 27});
            }
        }
    }

    /**
     * Only index 1 of the array is read. The height is that value plus 15 pixels: for example, a
     * 72 px status bar gives 87, and the fixed 27 gives 42. If the height lookup returned -1, the
     * placeholder is 14.
     */
    private void showStatusBar(int[] heightParam) {
        ViewGroup.LayoutParams layoutParams = mViewStatus.getLayoutParams();
        layoutParams.height = heightParam[1] + 15;
        layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
        mViewStatus.setLayoutParams(layoutParams);
        mViewStatus.setVisibility(View.VISIBLE);
    }

    /**
     * 获得状态栏高度
     */
    @Override
    public int getStatusBarHeight() {
        // This looks up the platform's status_bar_height dimension by name. An identifier of 0
        // means the resource was not found, and the method returns -1. onScroll also calls it on
        // every scroll event.
        int resourceId = mActivity.getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            return mActivity.getResources().getDimensionPixelSize(resourceId);
        } else {
            return -1;
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        mBanner.stopAutoPlay();
    }

    /**
     * This shows the cached banner first, then requests the current list. Each network reply
     * replaces both the displayed images and the cache. A network error shows a retry image
     * instead.
     */
    private void loadBannerData() {
        //先加载本地缓存的数据
        try {
            String bannerData = SPUtils.getString(mActivity, "CacheHomeFile", "HomeBannerKey");
            if (!TextUtils.isEmpty(bannerData)) {
                List<BannerDataEntity.DataBean> bannerList = new Gson().fromJson(bannerData, new TypeToken<List<BannerDataEntity.DataBean>>() {
                }.getType());
                if (bannerList != null) {
                    // The cached entries are appended to the current list. onRefresh and the retry
                    // click clear it before calling this method, so the entries are not
                    // duplicated.
                    mBannerData.addAll(bannerList);
                    handlerBannerData();
                }
            }
        } catch (JsonSyntaxException e) {
            e.printStackTrace();
        }


        RetrofitUtils.getInstance().createService(WebService.HomeService.class)
                .requestBannerData("android")
                .compose(RetrofitUtils.compose())
                .subscribe(new Observer<BannerDataEntity>() {


                    @Override
                    public void onSubscribe(Disposable d) {
                        mDisposableList.add(d);
                    }

                    @Override
                    public void onNext(BannerDataEntity bannerDataEntity) {
                        mBannerData.clear();
                        // The list reference is replaced with the server's list. handlerBannerData
                        // and onBannerClick then read from that new list.
                        mBannerData = bannerDataEntity.getData();
                        try {
                            SPUtils.putString(mActivity, "CacheHomeFile", "HomeBannerKey", mGson.toJson(mBannerData));
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        handlerBannerData();
                    }

                    @Override
                    public void onError(Throwable e) {
                        // The retry image is shown here. Tapping it clears mBannerData and calls
                        // loadBannerData again through onClick.
                        mImgBannerLoadError.setVisibility(View.VISIBLE);
                        e.printStackTrace();
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * One URL is taken per entry, in order, so banner position i matches mBannerData index i in
     * onBannerClick. An empty list leaves the banner as it was.
     */
    private void handlerBannerData() {
        if (mBannerData.size() > 0) {
            //图片资源
            List<String> imgList = new ArrayList<>();
            for (BannerDataEntity.DataBean bean : mBannerData) {
                imgList.add(bean.getImgurl());
            }
            mBanner.setImages(imgList);
            mBanner.start();
            // A successful fill hides the retry image that an earlier failure had shown.
            if (mImgBannerLoadError.getVisibility() == View.VISIBLE) {
                mImgBannerLoadError.setVisibility(View.GONE);
            }
        }
    }

    /**
     * This finds the header's views and attaches click handlers. It must run before initData,
     * which configures the banner and RecyclerViews found here.
     */
    @SuppressLint("InflateParams")
    private void initView() {
        mImgHeaderList = new ArrayList<>();
        // The footer is inflated once here and added to or removed from the ListView as the
        // recommendation replies require.
        mFootView = LayoutInflater.from(mActivity).inflate(R.layout.foot_home_view_layout, null, false);
        //添加头布局
        mHeaderView = LayoutInflater.from(mActivity).inflate(R.layout.header_home_layout, null, false);

        mViewLineFollowBottom = mHeaderView.findViewById(R.id.viewLineFollowBottom);
        //入驻平台
        mHeaderView.findViewById(R.id.mLinearIssueInvestment).setOnClickListener(this);
        mTvContent = mHeaderView.findViewById(R.id.mTvContent);
        mImgQuestion = mHeaderView.findViewById(R.id.mImgQuestion);
        //点击看一看什么是1831
        mHeaderView.findViewById(R.id.mRelaWhat1831).setOnClickListener(this);
        mTvContent.setOnClickListener(this);
        mBanner = mHeaderView.findViewById(R.id.mBanner);
        mViewLinete = mHeaderView.findViewById(R.id.mViewLinete);
        mRecyclerViewNavigation = mHeaderView.findViewById(R.id.mRelaViewNavigation);
        mRecyclerViewLatelyVisit = mHeaderView.findViewById(R.id.mRecyclerViewRecently);
        mRecyclerViewPopularity = mHeaderView.findViewById(R.id.mRecyclerViewPopularity);

        //活动专区
        mRelaActivity = mHeaderView.findViewById(R.id.mRelaActivity);
        mRecyclerViewActivity = mHeaderView.findViewById(R.id.mRecyclerViewActivity);

        //图片加载失败
        mImgBannerLoadError = mHeaderView.findViewById(R.id.mImgBannerLoadError);
        mImgBannerLoadError.setOnClickListener(this);


        mLlPopularity = mHeaderView.findViewById(R.id.mLlPopularity);
        mRelaRecently = mHeaderView.findViewById(R.id.mRelaRecently);
        mTvFollowValue = mHeaderView.findViewById(R.id.mTvFollowValue);
        mTvBrandValue = mHeaderView.findViewById(R.id.mTvBrandValue);
        mViewLine = mHeaderView.findViewById(R.id.mViewLine);
        mHeaderView.findViewById(R.id.mRelaMore).setOnClickListener(this);
        viewLineFollowTop = mHeaderView.findViewById(R.id.viewLineFollowTop);

        // The six avatar views are added in layout order. loadFollowData maps the image URL at
        // index i onto the view at index i.
        mImgHeaderList.add((ImageView) mHeaderView.findViewById(R.id.mImgHeader));
        mImgHeaderList.add((ImageView) mHeaderView.findViewById(R.id.mImgHeader1));
        mImgHeaderList.add((ImageView) mHeaderView.findViewById(R.id.mImgHeader2));
        mImgHeaderList.add((ImageView) mHeaderView.findViewById(R.id.mImgHeader3));
        mImgHeaderList.add((ImageView) mHeaderView.findViewById(R.id.mImgHeader4));
        mImgHeaderList.add((ImageView) mHeaderView.findViewById(R.id.mImgHeader5));
        mRelaFollow = mHeaderView.findViewById(R.id.mRelaFollow);
        mRelaFollow.setOnClickListener(this);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The ButterKnife bindings and pending subscriptions are released here, and onCreateView
        // starts the loads again.
        destroyDisposable(mDisposableList);
        unbinder.unbind();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * This creates the shared lists before the adapters that take them. The load methods then
     * change these lists in place and notify the matching adapter.
     */
    private void initData() {
        //活动专区数据
        mActivityList = new ArrayList<>();
        //banner　图集数据
        mBannerData = new ArrayList<>();
        //导航条数据
        mHomeNavigationClassifyData = new ArrayList<>();
        //添加disposable
        mDisposableList = new ArrayList<>();
        //热门品牌数据
        mPopularityData = new ArrayList<>();
        //最近访问数据
        currLatelyVisitEntityList = new ArrayList<>();
        //猜你喜欢数据
        mHomeRecommendEntityList = new ArrayList<>();


        //下拉刷新
        mSwipeRefresh.setOnRefreshListener(this);
        //设置刷新的小圈圈的高度
        mSwipeRefresh.setProgressViewEndTarget(false, 350);
        //设置刷新的圈圈的颜色　可变长参数
        mSwipeRefresh.setColorSchemeResources(R.color.design_default_color_error, R.color.colorPrimary, R.color.mq_form_et_bg_focus);

        // The dialog opened here stays up until the first recommendation reply or error calls
        // dismissLoading.
        mLoadingDialogProxy = new LoadingDialogProxy(mActivity);
        mLoadingDialogProxy.showProgressDialog();
        //设置banner
        mBanner.setBannerStyle(1);
        mBanner.setImageLoader(new GlideImageLoaderHome());
        mBanner.setDelayTime(2000);
        mBanner.setOnBannerListener(this);


        // The category grid uses five columns, which matches the ten-item limit in
        // handlerHomeNavigationClassify: two rows.
        mRecyclerViewNavigation.setLayoutManager(new GridLayoutManager(mActivity, 5));
        mRecyclerViewNavigation.setHasFixedSize(true);
        mRecyclerViewNavigation.setNestedScrollingEnabled(false);
        //导航条item
        mHomeNavigationAdapter = new HomeNavigationAdapter(mActivity, mHomeNavigationClassifyData);
        mHomeNavigationAdapter.setOnNavigationClickListener(this);
        mRecyclerViewNavigation.setAdapter(mHomeNavigationAdapter);

        //最近查看
        mRecyclerViewLatelyVisit.setLayoutManager(new GridLayoutManager(mActivity, 4));
        mRecyclerViewLatelyVisit.setHasFixedSize(true);
        mRecyclerViewLatelyVisit.setNestedScrollingEnabled(false);
        mLatelyVisitAdapter = new LatelyVisitAdapter(mActivity, currLatelyVisitEntityList);
        mLatelyVisitAdapter.setOnClickIntoProjectDetailListener(this);
        mRecyclerViewLatelyVisit.setAdapter(mLatelyVisitAdapter);

        //活动专区数据
        mRecyclerViewActivity.setLayoutManager(new LinearLayoutManager(mActivity, LinearLayoutManager.HORIZONTAL, false));
        mRecyclerViewActivity.setHasFixedSize(true);
        mRecyclerViewActivity.setNestedScrollingEnabled(false);
        mHomeActivityAreaAdapter = new HomeActivityAreaAdapter(mActivity, mActivityList);
        // The adapter's count-down subscriptions join mDisposableList, so onDestroyView disposes
        // them with the rest.
        Disposable disposable = mHomeActivityAreaAdapter.getDisposable();
        if (disposable != null) {
            mDisposableList.add(disposable);
        }
        mHomeActivityAreaAdapter.setOnItemActivityClickListener(this);
        mRecyclerViewActivity.setAdapter(mHomeActivityAreaAdapter);

        //热门品牌
        mRecyclerViewPopularity.setLayoutManager(new LinearLayoutManager(mActivity, LinearLayoutManager.HORIZONTAL, false));
        mRecyclerViewPopularity.setHasFixedSize(true);
        mRecyclerViewPopularity.setNestedScrollingEnabled(false);
        mPopularityAdapter = new PopularityAdapter(mActivity, mPopularityData);
        mRecyclerViewPopularity.setAdapter(mPopularityAdapter);

        //解决ListView与RecyclerView　触摸事件冲突
        mRecyclerViewPopularity.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                if (mSwipeRefresh != null) {
                    // Pull to refresh is enabled only when the first child's top is at or below
                    // the RecyclerView's top edge. With no children, the top counts as 0 and
                    // refresh stays enabled. For example, a first child at -20 disables refresh,
                    // and one at 0 enables it.
                    int topRowVerticalPosition = recyclerView.getChildCount() == 0 ? 0 : recyclerView.getChildAt(0).getTop();
                    mSwipeRefresh.setEnabled(topRowVerticalPosition >= 0);
                }
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
            }
        });

        mNewHomeAdapter = new NewHomeAdapter(getActivity(), mHomeRecommendEntityList);
        mNewHomeAdapter.setOnClickItemListener(this);
        mLvHome.setOnScrollListener(this);
        // The header is added before setAdapter, so it becomes ListView position 0, ahead of every
        // recommendation row.
        mLvHome.addHeaderView(mHeaderView);
        mLvHome.setAdapter(mNewHomeAdapter);
        mLvHome.setOnItemClickListener(this);
        mNewHomeAdapter.notifyDataSetChanged();
    }

    @Override
    @Instrumented
    public void onClick(View v) {
        // The click is passed to the GrowingIO agent first, then dispatched by view id. Ids not
        // listed fall through to default and do nothing.
        VdsAgent.onClick(this, v);
        Intent intent;
        switch (v.getId()) {
            case R.id.mImgSearchClassify:
                //搜索-分类
                startActivity(new Intent(mActivity, ClassifyActivity.class));
                break;
            case R.id.mRelaFloatSearch:
                //浮动搜索条
                startActivity(new Intent(mActivity, SearchActivity.class));
                break;
            // The extra from=1 tells GuaranteeActivity that it was opened from this screen.
            case R.id.mRelaWhat1831:
                //什么是1831
                Intent intent2 = new Intent(getContext(), GuaranteeActivity.class);
                //判断该界面来自首页还是1831
                intent2.putExtra("from", 1);
                startActivity(intent2);
                break;
            case R.id.mLinearIssueInvestment:
                //入驻平台
                startActivity(new Intent(getContext(), CompanyEntryAct.class));
                break;
            // This is the banner retry. The list is cleared because loadBannerData first appends
            // any cached entries.
            case R.id.mImgBannerLoadError:
                mBannerData.clear();
                loadBannerData();
                break;
            case R.id.mRelaMore:
                //判断登录与否
                String id = SPUtils.getString(mActivity, "person", "id");
                if (TextUtils.isEmpty(id)) {
                    intent = new Intent(mActivity, LoginActivity.class);
                } else {
                    intent = new Intent(mActivity, MyFootMarkAct.class);
                }
                startActivity(intent);
                break;
            case R.id.mRelaFollow:
                //关注页面
                intent = new Intent(mActivity, MyConcernAct.class);
                startActivity(intent);
                break;
            default:
                break;
        }
    }

    @Override
    public void onDestroy() {
        // Disposes anything still in mDisposableList; onDestroyView has normally done so already.
        super.onDestroy();
        //将disposable内的对象清空
        destroyDisposable(mDisposableList);
    }

    @Override
    public void onBannerClick(int position) {
        Intent intent;
        // position indexes mBannerData. An out-of-range position is caught, bean stays null, and
        // the tap does nothing.
        BannerDataEntity.DataBean bean = null;
        try {
            bean = mBannerData.get(position);
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (bean != null) {
            String projectId = bean.getProject_id();
            // Type 1 opens a project, type 2 an article, and type 3 a web page. Other types are
            // ignored.
            switch (bean.getType()) {
                case 1:
                    //1 项目信息
                    if (projectId != null) {
                        //判断是否是品牌随心
                        if ("-000000".equals(projectId)) {
                            intent = new Intent(mActivity, WhimsicalityActivity.class);
                            startActivity(intent);
                        } else {
                            // Any project id other than the special one opens project details,
                            // with the id and an enter tag of "banner".
                            intent = new Intent(mActivity, ProjectDetailsActivity.class);
                            intent.putExtra("id", projectId);
                            intent.putExtra("enter", "banner");
                            mActivity.startActivity(intent);
                        }
                    }
                    break;
                case 2:
                    //2 文章信息
                    if (TextUtils.isEmpty(bean.getArticle_id()) || TextUtils.isEmpty(bean.getThumb())) {
                        ToastUtil.show(getActivity(), "数据错误，请稍后重试");
                    } else {
                        intent = new Intent(mActivity, ArticleDetailsActivity.class);
                        intent.putExtra("article_id", bean.getArticle_id());
                        intent.putExtra("thumb", bean.getThumb());
                        startActivity(intent);
                    }
                    break;
                case 3:
                    //3 活动／第三方链接
                    if (TextUtils.isEmpty(bean.getActivity_url())) {
                        ToastUtil.show(getActivity(), "数据错误，请稍后重试");
                    } else {
                        //banner h5
                        String should_return = "0";
                        //要求返回类型 1 是,0 否
                        if (bean.getShow_return() != null) {
                            // A null show_return keeps "0", and "0" keeps "0". Any other value,
                            // such as "1" or "2", sends "1".
                            if ("0".equals(bean.getShow_return())) {
                                should_return = "0";
                            } else {
                                should_return = "1";
                            }
                        }
                        // The web page is opened through the ARouter path
                        // /html5/activityInterface, with the URL and the show_return flag as
                        // string extras.
                        ARouter.getInstance().build("/html5/activityInterface")
                                .withString("urlPath", bean.getActivity_url())
                                .withString("show_return", should_return)
                                .navigation();
                    }
                    break;
            }
        }
    }

    /**
     * 导航条点击跳转
     */
    @Override
    public void navigationClick(HomeClassifyEntity.DataBean dataBean) {
        // Type 0 opens the category screen, type 1 a search filtered by industry, and type 2 a web
        // page. Other types are ignored.
        switch (dataBean.getType()) {
            case 0:
                startActivity(new Intent(mActivity, ClassifyActivity.class));
                break;
            case 1:
                Intent searchIntent = new Intent(mActivity, SearchResultActivity.class);
                HomeClassifyEntity.DataBean.IndustryBean industry = dataBean.getIndustry();
                String title = industry.getName();
                int navigationId = industry.getId();
                // A non-zero parent id means the industry is a child, so its id goes in childId
                // and parentId is empty. For example, id 42 with parent 7 sends childId "42". A
                // top-level industry sends its id as parentId instead.
                if (dataBean.getIndustry().getParent_id() != 0) {
                    searchIntent.putExtra("source", "homeFragment");
                    searchIntent.putExtra("parentId", "");
                    searchIntent.putExtra("childId", String.valueOf(navigationId));
                    searchIntent.putExtra("hangye", title);
                } else {
                    searchIntent.putExtra("source", "homeFragment");
                    searchIntent.putExtra("parentId", String.valueOf(industry.getId()));
                    searchIntent.putExtra("childId", "");
                    searchIntent.putExtra("hangye", title);
                }
                startActivity(searchIntent);
                break;
            case 2:
                HomeClassifyEntity.DataBean.H5 h5 = dataBean.getH5();
                // show_return is an int here. The value 1 sends "1", and any other value, for
                // example 0 or 2, sends "0".
                ARouter.getInstance().build("/html5/activityInterface")
                        .withString("urlPath", h5.getSkip_url())
                        .withString("show_return", h5.getShow_return() == 1 ? "1" : "0")
                        .navigation();
                break;
        }
    }

    @Override
    public void clickLatelyVisitIntoProject(LatelyVisitEntity latelyVisitEntity) {
        // A null entry from the adapter is ignored. Otherwise the project opens with the stored
        // project id.
        if (latelyVisitEntity != null) {
            Intent intent = new Intent(mActivity, ProjectDetailsActivity.class);
            intent.putExtra("id", latelyVisitEntity.getProjectID());
            mActivity.startActivity(intent);
        }
    }

    @Override
    @Instrumented
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        VdsAgent.onItemClick(this, parent, view, position, id);
        //当内部没有数据时点击底部footerView不产生任何效果不跳转界面
        if (mHomeRecommendEntityList.size() > 0) {
            //减掉头布局
            int itemId = position - 1;
            //点击头布局或底部tvFooterView时不处理
            if (itemId < 0 || itemId == mHomeRecommendEntityList.size()) {
                return;
            }
            // For example, with 12 rows, position 0 is the header (itemId -1), positions 1 to 12
            // map to indexes 0 to 11, and position 13 is the footer (itemId 12). The header and
            // footer are both skipped.
            HomeRecommendEntity homeRecommendEntity = mHomeRecommendEntityList.get(itemId);
            if (homeRecommendEntity == null) {
                return;
            }
            //根据item的type区分产品与文章
            int type = homeRecommendEntity.getType();
            // Type 1 opens a project through ARouter with projectId, and type 2 opens an article.
            // Every other type is treated as an advertisement.
            if (type == 1) {
                //项目
                ARouter.getInstance().build("/cn/com/norbelio/m/activity/ProjectDetailsActivity").withString("projectId", homeRecommendEntity.getProject().getProject_id()).navigation();
            } else if (type == 2) {
                //文章
                HomeRecommendEntity.ArticleBean article = mHomeRecommendEntityList.get(itemId).getArticle();
                Intent intent = new Intent(mActivity, ArticleDetailsActivity.class);
                intent.putExtra("article_id", article.getId());
                intent.putExtra("thumb", article.getThumb());
                mActivity.startActivity(intent);
            } else {
                //广告
                adSkip(homeRecommendEntity);
            }

        }
    }

    /**
     * This copies the recommendation's ad into a new AdPositionOtherEntity with code 0, because
     * AdHandlerControl takes that type. AdHandlerControl then chooses the target and calls one of
     * the three listener methods below.
     */
    private void adSkip(HomeRecommendEntity homeRecommendEntity) {
        //广告跳转
        HomeRecommendEntity.AdBean ad = homeRecommendEntity.getAd();
        AdPositionOtherEntity beanNew = new AdPositionOtherEntity();
        beanNew.setCode(0);
        AdPositionOtherEntity.DataBean beanDataNew = new AdPositionOtherEntity.DataBean();
        beanDataNew.setTitle(ad.getTitle());
        beanDataNew.setShow_return(ad.getShow_return());
        beanDataNew.setSkip_type(ad.getSkip_type());
        beanDataNew.setSwitchX(ad.getSwitchX());
        beanDataNew.setTarget_id(ad.getTarget_id());
        beanDataNew.setThumbnail(ad.getThumbnail());
        beanDataNew.setAd_type(ad.getAd_type());
        beanDataNew.setSkip_url(ad.getSkip_url());

        List<AdPositionOtherEntity.DataBean.ImageDataBean> list = new ArrayList<>();
        // Null image entries are skipped, and only the URL of each remaining entry is copied.
        for (AdPositionOtherEntity.DataBean.ImageDataBean data : ad.getImage_data()) {
            if (data != null) {
                AdPositionOtherEntity.DataBean.ImageDataBean imageData = new AdPositionOtherEntity.DataBean.ImageDataBean();
                imageData.setUrl(data.getUrl());
                list.add(imageData);
            }
        }
        beanDataNew.setImage_data(list);

        AdPositionOtherEntity.DataBean.OtherBean otherBean = new AdPositionOtherEntity.DataBean.OtherBean();
        // Only the displacement and icon font fields are copied from the ad's other block.
        otherBean.setDisplacement(ad.getOther().getDisplacement());
        otherBean.setFont_for_icon(ad.getOther().getFont_for_icon());
        beanDataNew.setOther(otherBean);

        beanNew.setData(beanDataNew);

        AdHandlerControl control = new AdHandlerControl();
        control.handlerAdData(beanNew, new AdHandlerControl.ControlListener() {

            @Override
            public void skipNativeArticleDetail(String target_id, String srcId) {
                Intent intent = new Intent(mActivity, ArticleDetailsActivity.class);
                intent.putExtra("article_id", target_id);
                intent.putExtra("thumb", srcId);
                mActivity.startActivity(intent);
            }

            @Override
            public void skipNativeProjectDetail(String target_id) {
                Intent intent = new Intent(mActivity, ProjectDetailsActivity.class);
                intent.putExtra("id", target_id);
                // The enter tag marks the project as opened from a home advertisement.
                intent.putExtra("enter", "首页展会广告位");
                mActivity.startActivity(intent);
            }

            @Override
            public void skipH5WebView(String skip_url, boolean show_return) {
                ARouter.getInstance().build("/html5/activityInterface")
                        .withString("urlPath", skip_url)
                        .withString("show_return", show_return ? "1" : "0")
                        .navigation();
                // The Umeng event is recorded only for ads that open a web page, and it carries
                // the current channel as its label.
                MobclickAgent.onEvent(getActivity(), "ID_exhibition_OnClick", "" + ChannelUtils.getCurrChannel());
            }
        });
    }

    @Override
    public void onClick1831(HomeRecommendEntity.ProjectBean project) {
        //1831
        Intent intent = new Intent(mActivity, Certification1831Activity.class);
        // The certification screen opens for the tapped row's project id.
        intent.putExtra("id", project.getProject_id());
        mActivity.startActivity(intent);
    }

    @Override
    public void onClickDiscount(HomeRecommendEntity.ProjectBean project) {
        //折扣
        ARouter.getInstance().build("/cn/com/jmw/m/activity/operation/H5CouponActivity")
                .withString("urlPath", "http://203.0.113.35/red/index.html")
                .withString("projectId", project.getProject_id())
                .withString("projectTitle", project.getBrand_name())
                .navigation();
    }

    @Override
    public void onRefresh() {
        //导航条数据
        mHomeNavigationClassifyData.clear();
        loadNavigationData();
        //banner　图集数据
        mBannerData.clear();
        loadBannerData();
        //重新加载推荐产品数据
        mHomeRecommendEntityList.clear();
        page = 1;
        isNoMoreData = false;
        loadHomeRecommendData(page);
        //重新加载推荐标题
        loadRecommendTitle();
        //重新加载热门品牌的数据
        mPopularityData.clear();
        loadPopularityData();
        //活动专区数据
        loadActivityData();
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        //滑到底部并停止滚动时加载下一页
        if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE && isBottom
                && !isLoadingMore && !isNoMoreData) {
            // totalItemCount includes the header and any footer, so the bottom means the last row,
            // footer included, is on screen. An idle stop there requests the next page unless one
            // is loading or the last page was reached.
            page++;
            loadHomeRecommendData(page);
            // A GrowingIO event is recorded for every additional page requested.
            GrowingIO.getInstance().track("home_recommend_loadmore");

        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        //当firstVisibleItem和visibleItemCount的加和等于总数时为最底部
        isBottom = (firstVisibleItem + visibleItemCount == totalItemCount);
        //下拉时的距离　大于头布局的距离就显示悬浮搜索条
        if (Math.abs(mHeaderView.getTop()) > (getStatusBarHeight() + mRelaFloatSearch.getHeight())) {
            // For example, with a 72 px status bar and a 120 px float search bar, this branch runs
            // once the header's top is further above the list top than 192 px.
            if (mRelaSearchBar.getVisibility() == View.GONE) {
                mRelaSearchBar.setVisibility(View.VISIBLE);
                mMainActivity.statusBarFullScreenFontBlack();
            }
            // isWhite is true while the status bar is transparent with white text. Switching only
            // when the state changes keeps these calls from repeating on every scroll event.
            if (isWhite) {
                // 状态栏背景与搜索栏一致为白色
                mViewStatus.setBackgroundColor(Color.parseColor("#FFFFFF"));
                //状态栏字体暗色
                mMainActivity.statusBarFullScreenFontBlack();

                mMainActivity.setCurrNotNotchBarBlackColor(true);
                isWhite = false;
            }

        } else {
            if (mRelaSearchBar.getVisibility() == View.VISIBLE) {
                mRelaSearchBar.setVisibility(View.GONE);
            }
            // On the way back, the placeholder turns transparent and the text turns white again.
            // isWhite returns to true so that this runs only once per crossing.
            if (!isWhite) {
                // 状态栏背景透明
                mViewStatus.setBackgroundColor(Color.parseColor("#00000000"));
                //状态栏白色字体
                mMainActivity.statusBarFullScreenFontWhite();
                mMainActivity.setCurrNotNotchBarBlackColor(false);
                isWhite = true;
            }
        }
    }

    @Override
    public void onItemActivityClick(HomeActivityEntity.ListBean listBean) {
        //活动专区
        HomeActivityEntity.ListBean.DataBean data = listBean.getData();
        // Types 1 and 5 both open the web page route, type 2 opens WhimsicalityActivity, type 3 a
        // project and type 4 an article. Other types are ignored. For web pages, a show_return of
        // 1 sends "1" and any other value sends "0".
        switch (listBean.getType()) {
            case 1:
                //h5
                ARouter.getInstance().build("/html5/activityInterface")
                        .withString("urlPath", data.getUrl())
                        .withString("show_return", data.getShow_return() == 1 ? "1" : "0")
                        .navigation();
                break;
            case 2:
                //品牌随心
                startActivity(new Intent(mActivity, WhimsicalityActivity.class));
                break;
            case 3:
                //项目
                Intent projectIntent = new Intent(mActivity, ProjectDetailsActivity.class);
                projectIntent.putExtra("id", data.getProject_id());
                mActivity.startActivity(projectIntent);
                break;
            case 4:
                //文章
                Intent articleIntent = new Intent(mActivity, ArticleDetailsActivity.class);
                articleIntent.putExtra("article_id", data.getArticle_id());
                articleIntent.putExtra("thumb", data.getThumb());
                startActivity(articleIntent);
                break;
            case 5:
                //h5
                ARouter.getInstance().build("/html5/activityInterface")
                        .withString("urlPath", data.getUrl())
                        .withString("show_return", data.getShow_return() == 1 ? "1" : "0")
                        .navigation();

                break;
        }
    }
}
