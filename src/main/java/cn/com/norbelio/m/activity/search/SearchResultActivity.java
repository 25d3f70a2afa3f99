/*
 * Shows a paged list of projects found either by a search keyword or by industry and
 * investment-amount filters. An optional ad is inserted at a server-given position. onCreate sets
 * up services and views, reads the cached industry and amount menus, refreshes them from the
 * network, and requests the ad. Whether the ad request succeeds or fails, it then starts the first
 * page through the five-argument initData. Every later load goes through loadSearchByKeyWord or
 * loadConditionData; the ScrollListener repeats the last kind of load with the next page. The
 * shared fields method, mPage, isLoading, parentId, childId and money carry the current query
 * between these calls.
 */
package cn.com.norbelio.m.activity.search;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.com.norbelio.m.R;
import cn.com.norbelio.m.adapter.SearchResultsAdapter;
import cn.com.norbelio.m.adapter.SearchResultsIndustryChildAdapter;
import cn.com.norbelio.m.adapter.SearchResultsIndustryParentAdapter;
import cn.com.norbelio.m.adapter.SearchResultsMoneyAdapter;
import cn.com.norbelio.m.base.BaseObserver;
import cn.com.norbelio.m.untils.JsonToObjectUtils;
import cn.com.norbelio.m.untils.L;
import cn.com.norbelio.m.untils.OperatingSharedPreferences;
import cn.com.norbelio.m.untils.ToastUtil;

import com.google.gson.Gson;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.gyf.barlibrary.ImmersionBar;
import com.norbelio.commonality.base.BaseActivity;
import com.norbelio.commonality.bean.AdPositionOtherEntity;
import com.norbelio.commonality.bean.HomeProject;
import com.norbelio.commonality.bean.HomeProjectBean;
import com.norbelio.commonality.bean.Industry;
import com.norbelio.commonality.bean.IndustryBean;
import com.norbelio.commonality.bean.Money;
import com.norbelio.commonality.bean.MoneyBean;
import com.norbelio.commonality.net.RetrofitUtils;
import com.norbelio.commonality.net.WebService;
import com.norbelio.commonality.view.LoadingDialogProxy;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Each network subscription registers its Disposable in mDisposableList, and onDestroy disposes
 * them all, so the callbacks below stop once the screen is gone.
 */
public class SearchResultActivity extends BaseActivity {
    private String mSource;//数据来源
    private String tvSearchKey;//搜索界面传递过来的键值
    /**
     * Every load method writes this value when it starts. The scroll listener reads it to decide
     * which request to repeat for the next page.
     */
    private int method = 0; //数据加载方式 0条件加载，1关键字加载
    /**
     * Each new query resets this to 1. A scroll to the bottom pre-increments it, and the failure
     * paths step it back so the same page is requested again.
     */
    private int mPage = 1;//列表页
    /**
     * When true, the scroll listener starts no further page. It is set before each page request
     * and left true once a page comes back short or empty, so paging stops at the end of the
     * results.
     */
    private boolean isLoading;//是否正在加载
    private WebService.ProjectService service;
    private WebService.HomeService mHomeService;
    private Gson gson;
    /**
     * Created in the zero-argument initData before any request is made. Every observer's
     * onDisposable adds to it, so it must exist before the first subscribe.
     */
    private List<Disposable> mDisposableList;
    private LoadingDialogProxy loadingDialogProxy;//加载进度指示器
    private ScrollListener mScrollListener;//列表滑动事件监听

    //广告数据
    private HomeProjectBean.AdData adData;
    /**
     * The displacement value from the ad response. It is handed to SearchResultsAdapter together
     * with adData, and only used when adData is non-null.
     */
    private int mAdPosition;
    private AdPositionOtherEntity mAdPositionOtherEntity;

    @BindView(R.id.mViewStatus)
    View mViewStatus;

    //首页传递搜索条件
    private String parentId = "";
    private String childId = "";
    /**
     * Holds the val of the chosen amount entry, or "" for the unrestricted entry. Only the amount
     * list click handler writes it.
     */
    private String money = "";
    //缓存行业数据
    private String mCacheIndustry;

    private ImageView ivBack;//返回按钮
    private Button btnSearch;//去搜索
    private TextView tvSearch;//搜索关键字
    private RelativeLayout rlConditionIndustry;//行业选择按钮父容器
    private TextView tvConditionIndustry;//行业选择按钮
    private RelativeLayout rlConditionMoney;//投资金额选择按钮父容器
    private TextView tvConditionMoney; //投资金额选择按钮
    private LinearLayout llConditionFrame; //条件选择容器
    private RecyclerView rvConditionIndustryParent;//行业选择父类列表容器
    private RecyclerView rvConditionIndustryChild;  //行业选择子类列表容器
    private RecyclerView rvConditionMoney; //投资金额选择列表容器
    private RecyclerView rvSearchResults; //搜索结果列表

    private SearchResultsIndustryParentAdapter adapterIndustryParent;
    private SearchResultsIndustryChildAdapter adapterIndustryChild;
    private SearchResultsMoneyAdapter adapterMoney;
    private SearchResultsAdapter searchResultsAdapter;

    private Context context;
    private List<Industry> listIndustry, listIndustryChild;
    private List<Money> listMoney;
    /**
     * Only a first page replaces this list, with the page returned by the server; later pages are
     * appended to it in place. The adapter is then refreshed with the same list.
     */
    private List<HomeProject> searchResultsData;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_results);
        ButterKnife.bind(this);
        ImmersionBar.with(this)
                .statusBarView(mViewStatus)
                .statusBarColor(R.color.redPageTitle)     //状态栏颜色
                .statusBarDarkFont(false)
                .init();
        // The zero-argument initData must run before getConditionData, because that method
        // subscribes through service and adds to mDisposableList. initView must also run before
        // initWeight, which attaches listeners to the views it finds.
        context = this;
        initData();//获取网络服务接口引用
        initView();//实例化 View 控件
        getConditionData();//获取行业和金额本地缓存数据
        initWeight();//设置相关控件监听事件
        // These extras are read before the ad request is made, because both of its callbacks pass
        // them on to the five-argument initData to load the first page.
        mSource = getIntent().getStringExtra("source");//获取筛选的传值的值
        tvSearchKey = getIntent().getStringExtra("searchKey");//首页搜索栏
        parentId = getIntent().getStringExtra("parentId");//行业选择
        childId = getIntent().getStringExtra("childId");//行业子内容选择
        // The "hangye" extra is used as the industry label and search text when the first page is
        // a condition search.
        mCacheIndustry = getIntent().getStringExtra("hangye");
        //Ad position 3
        loadAdData();
    }

    //广告请求
    private void loadAdData() {
        // The ad request for position "3" is made before any list data is loaded. The first page
        // waits for its answer, so adData is ready when the results adapter is first built.
        Map<String, Object> params = new HashMap<>(16);
        params.put("system", "android");
        params.put("position", "3");
        mHomeService.requestAdShowData(params)
                .compose(RetrofitUtils.compose())
                .subscribe(new BaseObserver<AdPositionOtherEntity>() {
                    @Override
                    protected void onSuccess(AdPositionOtherEntity data) {
                        // The ad fields are copied into adData only when the response code is 0
                        // and switchX is 1. Otherwise adData stays null and the list is built
                        // without an ad.
                        if (data != null && data.getCode() == 0) {//获取到广告数据
                            if (data.getData().getSwitchX() == 1) {
                                mAdPositionOtherEntity = data;
                                AdPositionOtherEntity.DataBean adDataBean = mAdPositionOtherEntity.getData();
                                if (adDataBean.getSwitchX() == 1) {
                                    adData = new HomeProjectBean.AdData();
                                    // The displacement field of the ad response is taken as the
                                    // index at which the adapter places the ad.
                                    mAdPosition = adDataBean.getOther().getDisplacement();
                                    adData.setUrl(adDataBean.getSkip_url());
                                    adData.setSkip_type(adDataBean.getSkip_type());
                                    adData.setShow_return(adDataBean.getShow_return());
                                    adData.setTitle(adDataBean.getTitle());
                                    adData.setTag(adDataBean.getOther().getFont_for_icon());
                                    adData.setAd_type(adDataBean.getAd_type());
                                    adData.setTarget_id(adDataBean.getTarget_id());
                                    adData.setThumbnail(adDataBean.getThumbnail());
                                    adData.setSwitchX(adDataBean.getSwitchX());
                                    // The three image URLs are copied only when the response
                                    // carries exactly three images. For any other count, image1 to
                                    // image3 stay unset while the rest of the ad is kept.
                                    if (adDataBean.getImage_data().size() == 3) {
                                        for (int s = 0; s < adDataBean.getImage_data().size(); s++) {
                                            switch (s) {
                                                case 0:
                                                    adData.setImage1(adDataBean.getImage_data().get(s).getUrl());
                                                    break;
                                                case 1:
                                                    adData.setImage2(adDataBean.getImage_data().get(s).getUrl());
                                                    break;
                                                case 2:
                                                    adData.setImage3(adDataBean.getImage_data().get(s).getUrl());
                                                    break;
                                                default:
                                                    break;
                                            }
                                        }
                                    }
                                }
                            }
                        }
                        //加载参数数据
                        initData(mSource, tvSearchKey, parentId, childId, mCacheIndustry);
                    }

                    @Override
                    protected void onHandlerError(Throwable throwable) {
                        // A failed ad request still loads the first page, only without an ad.
                        L.e("");
                        //加载参数数据
                        initData(mSource, tvSearchKey, parentId, childId, mCacheIndustry);
                        throwable.printStackTrace();
                    }

                    @Override
                    protected void onDisposable(Disposable d) {
                        // This Disposable is registered so that onDestroy can cancel a pending ad
                        // request.
                        mDisposableList.add(d);
                    }


                });
    }

    @Override
    protected void onStop() {
        super.onStop();
        // The progress dialog is closed when the screen stops, so it does not remain after the
        // user leaves while a request is pending.
        if (loadingDialogProxy != null && loadingDialogProxy.isShowing()) {
            loadingDialogProxy.dismissProgressDialog();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Disposing the pending requests here stops their callbacks from touching views and
        // adapters after the screen is destroyed.
        destroyDisposable(mDisposableList);
        ImmersionBar.with(this).destroy();
        // The reference to the scroll listener is dropped here. The RecyclerView that registered
        // it is destroyed together with the activity.
        if (mScrollListener != null) {
            mScrollListener = null;
            System.gc();
        }
    }

    //获取网络请求服务引用
    private void initData() {
        // Both service interfaces come from the same RetrofitUtils instance. Requests to the home
        // services are made through mHomeService, and search and menu requests go through service.
        mHomeService = RetrofitUtils.getInstance().createService(WebService.HomeService.class);
        gson = new Gson();
        mDisposableList = new ArrayList<>();
        service = RetrofitUtils.getInstance().createService(WebService.ProjectService.class);
        loadingDialogProxy = new LoadingDialogProxy(this);
        // The dialog is shown here, before any request starts. The first page's success or failure
        // path, or the condition search's subscription, dismisses it.
        loadingDialogProxy.showProgressDialog();
        mScrollListener = new ScrollListener();
    }

    /**
     * 实例化 View 控件
     */
    private void initView() {
        ivBack = (ImageView) findViewById(R.id.iv_search_results_back);
        btnSearch = (Button) findViewById(R.id.btn_search_results_search);
        tvSearch = (TextView) findViewById(R.id.tv_search_results_key);
        rlConditionIndustry = (RelativeLayout) findViewById(R.id.rl_search_results_condition_industry);
        tvConditionIndustry = (TextView) findViewById(R.id.tv_search_results_condition_industry);
        rlConditionMoney = (RelativeLayout) findViewById(R.id.rl_search_results_condition_money);
        tvConditionMoney = (TextView) findViewById(R.id.tv_search_results_condition_money);
        llConditionFrame = (LinearLayout) findViewById(R.id.ll_search_results_condition_frame);
        rvConditionIndustryParent = (RecyclerView) findViewById(R.id.rv_condition_industry_parent);
        // Each list gets its own vertical LinearLayoutManager, because a RecyclerView shows
        // nothing until a layout manager is set.
        rvConditionIndustryParent.setLayoutManager(new LinearLayoutManager(this));
        rvConditionIndustryChild = (RecyclerView) findViewById(R.id.rv_condition_industry_child);
        rvConditionIndustryChild.setLayoutManager(new LinearLayoutManager(this));
        rvConditionMoney = (RecyclerView) findViewById(R.id.rv_condition_money);
        rvConditionMoney.setLayoutManager(new LinearLayoutManager(this));
        rvSearchResults = (RecyclerView) findViewById(R.id.rv_search_results);
        rvSearchResults.setLayoutManager(new LinearLayoutManager(this));
    }

    /**
     * 设置相关控件监听事件
     */
    private void initWeight() {
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                finish();
            }
        });//返回按钮

        //关键字搜索，跳转到搜索界面
        btnSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                startActivity(new Intent(context, SearchActivity.class));
            }
        });

        //关键字搜索，跳转到搜索界面
        tvSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                startActivity(new Intent(context, SearchActivity.class));
            }
        });

        //行业筛选条件
        rlConditionIndustry.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                closeMoney();//关闭金额列表
                // The tag records whether the industry panel is open: "0" means closed. Any other
                // value, including no tag at all, takes the closing branch. The amount panel is
                // always closed first, so only one panel is open at a time.
                if ("0".equals(rlConditionIndustry.getTag())) {
                    openIndustryParent();//加载父行业列表数据
                    rlConditionIndustry.setTag("1");
                } else {
                    rlConditionIndustry.setTag("0");
                    closeIndustry();//关闭行业列表数据
                }
            }
        });

        //金额筛选条件
        rlConditionMoney.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                closeIndustry();//关闭行业列表
                // This mirrors the industry toggle. The industry panel is closed first, then the
                // amount panel is opened when the tag is "0" and closed otherwise.
                if ("0".equals(rlConditionMoney.getTag())) {
                    openMoney();//加载金额列表数据
                    rlConditionMoney.setTag("1");
                } else {
                    rlConditionMoney.setTag("0");
                    closeMoney();//关闭金额列表数据
                }
            }
        });
    }

    /**
     * 获取行业和金额本地缓存数据
     */
    private void getConditionData() {
        // Cached menus are read first so the filter panels work before the network refresh
        // arrives. The amount cache is read only when the industry cache is non-empty.
        String industry = OperatingSharedPreferences.getString(context, "caidan", "hangye");
        if (!"".equals(industry)) {
            listIndustry = JsonToObjectUtils.jsonRequestToIndustryBean(industry);
            if (listIndustry != null && listIndustry.size() > 0) {
                // A placeholder "全部行业" entry is put at index 0. A click on it in
                // openIndustryParent clears both industry ids.
                listIndustry.add(0, new Industry("", "", "", "", "", "全部行业", "", "", "", ""));
            }
            // The amount menu is parsed from the "zijin" key in the same "caidan" preferences. An
            // "不限金额" entry is put at index 0; choosing it sets money to "".
            listMoney = JsonToObjectUtils.jsonRequestToMoneyBean(OperatingSharedPreferences.getString(context, "caidan", "zijin"));
            if (listMoney != null && listMoney.size() > 0) {
                listMoney.add(0, new Money("", "不限金额", ""));
            }
        }
        // Both menus are requested from the network even when the cache was read. When the
        // responses arrive, they replace listIndustry and listMoney.
        loadIndustryClassify();
        loadMoneySection();
    }

    /**
     * 加载父行业列表数据
     */
    private void loadIndustryClassify() {
        service.industryData()
                .compose(RetrofitUtils.compose())
                .subscribe(new BaseObserver<IndustryBean>() {
                    @Override
                    protected void onSuccess(IndustryBean data) {
                        if (data != null) {
                            // The whole response is stored as JSON under "hangye", and
                            // getConditionData parses that key again on the next start.
                            OperatingSharedPreferences.setString(context, "caidan", "hangye", gson.toJson(data));
                            listIndustry = data.getData();
                            if (listIndustry != null && listIndustry.size() > 0) {
                                // The placeholder is added only to a non-empty list, so an empty
                                // response leaves the list empty, and openIndustryParent then
                                // shows its toast instead of the panel.
                                listIndustry.add(0, new Industry("", "", "", "", "", "全部行业", "", "", "", ""));
                            }
                        }
                    }

                    @Override
                    protected void onHandlerError(Throwable throwable) {
                        L.e("请求行业类别数据错误" + throwable.getMessage());
                        throwable.printStackTrace();
                    }

                    @Override
                    protected void onDisposable(Disposable d) {
                        mDisposableList.add(d);
                    }
                });
    }

    /**
     * 加载投资金额列表数据
     */
    private void loadMoneySection() {
        service.moneySection()
                .compose(RetrofitUtils.compose())
                .subscribe(new BaseObserver<MoneyBean>() {
                    @Override
                    protected void onSuccess(MoneyBean data) {
                        // Each amount entry is logged before the list is stored.
                        if (data != null && data.getData() != null) {
                            for (Money money : data.getData()){
                                L.e(money.toString());
                            }
                        }

                        if (data != null) {
                            // The response JSON replaces the "zijin" cache. The same "不限金额" entry
                            // is then put first, as on the cache path.
                            OperatingSharedPreferences.setString(context, "caidan", "zijin", gson.toJson(data));
                            listMoney = data.getData();
                            if (listMoney != null && listMoney.size() > 0) {
                                listMoney.add(0, new Money("", "不限金额", ""));
                            }
                        }
                    }

                    @Override
                    protected void onHandlerError(Throwable throwable) {
                        L.e("请求加载投资金额错误" + throwable.getMessage());
                        throwable.printStackTrace();
                    }

                    @Override
                    protected void onDisposable(Disposable d) {
                        mDisposableList.add(d);
                    }
                });
    }

    /**
     * 恢复默认设置
     */
    private void initData(String source, String searchKey, String industry1, String Industry2, String hangye) {
        // Every new query starts from page 1, and the amount label returns to its default text,
        // even though the money field keeps its value.
        mPage = 1;
        tvConditionMoney.setText("投资金额");
        // Only the source "keyWordSearch" leads to a keyword search. Any other source, including
        // null, runs a condition search built from the industry ids and label.
        if ("keyWordSearch".equals(source)) {
            tvSearch.setText(searchKey);
            tvConditionIndustry.setText("行业");
            // The literal string "null" is sent as the industry argument of a keyword search.
            // searchKey is passed again as the label, and page 1 shows it in tvSearch.
            loadSearchByKeyWord(searchKey, "null", mPage, "1", "android", searchKey);
        } else {
            tvSearch.setText(hangye);
            tvConditionIndustry.setText(hangye);
            // An empty amount is sent here, so the first condition page is not limited by amount.
            loadConditionData(industry1, Industry2, "", mPage, hangye, "1", "android");
        }
    }

    /**
     * 通过关键字获取搜索结果
     * page 页码
     * tag默认为1
     */
    private void loadSearchByKeyWord(String name, String industry, int page, String tag, String type, String tvIndustry) {
        L.e(name + "\t" + industry + "\t" + page + "\t" + tag + "\t" + type + "\t" + tvIndustry);
        // The method is recorded before the request is sent, so paging started while this request
        // is pending already repeats a keyword search.
        method = 1;//关键字搜索，方式
        service.keyWordSearcch(name, industry, page, tag, type)
                .compose(RetrofitUtils.compose())
                .subscribe(new BaseObserver<HomeProjectBean>() {
                    @Override
                    protected void onSuccess(HomeProjectBean data) {
                        if (data != null) {
                            List<HomeProject> projectBeanList = data.getData();
                            if (projectBeanList != null) {
                                // An empty page ends paging: isLoading stays true and load status
                                // 2 is set. On page 1 the adapter is also cleared, and the toast
                                // appears on page 1 or when no adapter exists yet.
                                if (projectBeanList.size() == 0) {
                                    isLoading = true;
                                    if (loadingDialogProxy != null) {
                                        loadingDialogProxy.dismissProgressDialog();
                                    }
                                    if (searchResultsAdapter != null) {
                                        // Only the first page clears the shown list. An empty
                                        // later page keeps what is shown and only changes the load
                                        // status.
                                        if (1 == page) {
                                            searchResultsAdapter.refreshData(projectBeanList);
                                        }
                                        searchResultsAdapter.changeLoadStatus(2);
                                    }
                                    if (searchResultsAdapter == null || 1 == page) {
                                        ToastUtil.show(context, "未搜索到符合项目");
                                    }
                                } else {
                                    // A first page replaces the data and goes through
                                    // setDefaultSearchData. That call also builds the adapter,
                                    // with or without the ad, and decides from the page size
                                    // whether paging may continue.
                                    if (1 == page) {//第一页数据
                                        searchResultsData = projectBeanList;
                                        if (loadingDialogProxy != null) {
                                            loadingDialogProxy.dismissProgressDialog();
                                        }
                                        setDefaultSearchData();
                                        if (!"更多".equals(tvIndustry)) {
                                            tvSearch.setText(tvIndustry);
                                        }
                                    } else {//更多数据
                                        // A later page is appended to the same list the adapter
                                        // holds. setMoreSearchData then reopens paging and
                                        // refreshes the adapter.
                                        searchResultsData.addAll(projectBeanList);
                                        if (loadingDialogProxy != null) {
                                            loadingDialogProxy.dismissProgressDialog();
                                        }
                                        setMoreSearchData();
                                    }
                                    // A successful keyword page clears the industry ids, so a
                                    // later amount or scroll condition search no longer carries
                                    // the old industry.
                                    parentId = "";
                                    childId = "";
                                }
                            } else {
                                loadProjectListError();
                            }
                        } else {
                            loadProjectListError();
                        }
                    }

                    @Override
                    protected void onHandlerError(Throwable throwable) {
                        if (loadingDialogProxy != null && loadingDialogProxy.isShowing()) {
                            loadingDialogProxy.dismissProgressDialog();
                        }
                        // The page number is rolled back only after a failure on page 2 or later.
                        // Example: page 3 fails, mPage goes back to 2, and the next scroll to the
                        // bottom asks for page 3 again.
                        if (page > 1) {
                            mPage--;
                            isLoading = false;
                            if (searchResultsAdapter != null) {
                                searchResultsAdapter.changeLoadStatus(0);
                            }
                        }
                        L.e("通过关键字获取搜索结果的请求失败" + throwable.getMessage());
                        throwable.printStackTrace();
                    }

                    @Override
                    protected void onDisposable(Disposable d) {
                        mDisposableList.add(d);
                    }
                });
    }

    /**
     * 条件筛选项目列表数据
     *
     * @param industry 父行业Id
     * @param childId  子行业Id
     * @param money    投资金额
     * @param page     页码
     * @param sname    行业名称
     */
    private void loadConditionData(String industry, String childId, String money, int page, String sname, String adTag, String deviceType) {
        L.i("行业搜索父行业Id" + industry + "\t子行业Id" + childId + "\t金额" + money + "\tpage" + page + "\t行业" + sname + "\tadTag" + adTag + "\tdeviceType" + deviceType);
        // The method is set to 0 so that scroll paging repeats this condition search with the same
        // parentId, childId and money fields.
        method = 0;//方式为条件搜索
        service.conditionSearch(industry, childId, money, page, adTag, deviceType)
                .compose(RetrofitUtils.compose())
                .subscribe(new BaseObserver<HomeProjectBean>() {
                    @Override
                    protected void onSuccess(HomeProjectBean data) {
                        if (data != null) {
                            List<HomeProject> projectBeanList = data.getData();
                            if (projectBeanList != null) {
                                // This handles an empty page the same way as the keyword search,
                                // except that the dialog is left as it is. The condition search
                                // dismisses it in onDisposable.
                                if (projectBeanList.size() == 0) {
                                    isLoading = true;
                                    if (searchResultsAdapter != null) {
                                        if (1 == page) {
                                            searchResultsAdapter.refreshData(projectBeanList);
                                        }
                                        searchResultsAdapter.changeLoadStatus(2);
                                    }
                                    if (searchResultsAdapter == null || 1 == page) {
                                        ToastUtil.show(context, "未搜索到符合项目");
                                    }
                                } else {
                                    if (1 == page) {//第一页数据
                                        // The first page replaces the results. When sname is not
                                        // "更多", tvSearch shows it; the scroll listener passes "更多"
                                        // only for later pages.
                                        searchResultsData = projectBeanList;
                                        setDefaultSearchData();
                                        if (!"更多".equals(sname)) {
                                            tvSearch.setText(sname);
                                        }
                                    } else {//更多数据
                                        searchResultsData.addAll(projectBeanList);
                                        if (loadingDialogProxy != null) {
                                            loadingDialogProxy.dismissProgressDialog();
                                        }
                                        setMoreSearchData();
                                    }
                                }
                            } else {
                                loadProjectListError();
                            }
                        } else {
                            loadProjectListError();
                        }
                    }

                    @Override
                    protected void onHandlerError(Throwable throwable) {
                        // Every failed condition request, including on page 1, goes through
                        // loadProjectListError. That rolls mPage back by one and reopens paging.
                        loadProjectListError();
                        L.e("请求加载条件筛选结果请求错误");
                        throwable.printStackTrace();
                    }

                    @Override
                    protected void onDisposable(Disposable d) {
                        mDisposableList.add(d);
                        // The dialog is dismissed as soon as the request is subscribed, before any
                        // response arrives.
                        if (loadingDialogProxy != null) {
                            loadingDialogProxy.dismissProgressDialog();
                        }
                    }
                });
    }

    /**
     * 加载行业列表数据
     */
    private void openIndustryParent() {
        // The panel opens only when the menu has entries, which includes the added "全部行业" entry.
        // Otherwise the toast is shown and the panel stays closed.
        if (listIndustry != null && listIndustry.size() > 0) {
            llConditionFrame.setVisibility(View.VISIBLE);
            rvConditionIndustryParent.setVisibility(View.VISIBLE);
            // The adapter and its click listener are created only on the first open. Later opens
            // just notify the existing adapter.
            if (adapterIndustryParent == null) {
                adapterIndustryParent = new SearchResultsIndustryParentAdapter(context, listIndustry);
                rvConditionIndustryParent.setAdapter(adapterIndustryParent);
                adapterIndustryParent.setOnRecyclerViewListener(new SearchResultsIndustryParentAdapter.OnRecyclerViewListener() {
                    @Override
                    public void onItemClick(View view, int position) {
                        Industry industry = adapterIndustryParent.getItem(position);
                        if (industry != null) {
                            // The dialog is shown before either branch. The "全部行业" branch is
                            // dismissed by the condition search, and the other branch by
                            // getCacheIndustryChild or loadIndustryChild.
                            loadingDialogProxy.showProgressDialog();
                            String name = industry.getSname();
                            // Choosing "全部行业" clears both industry ids and loads page 1 with the
                            // current amount filter. Any other entry opens its child list instead
                            // of searching.
                            if ("全部行业".equals(name)) {
                                mPage = 1;
                                parentId = "";
                                childId = "";
                                tvConditionIndustry.setText(name);
                                tvSearch.setText(name);
                                loadConditionData(parentId, childId, money, mPage, name, "1", "android");
                                closeIndustry();
                            } else {
                                //加载行业子类
                                getCacheIndustryChild(industry.getId());
                            }
                        } else {
                            if (loadingDialogProxy != null) {
                                loadingDialogProxy.dismissProgressDialog();
                            }
                        }
                    }

                });
            } else {
                // The adapter still holds the list it was built with, so this only redraws it.
                adapterIndustryParent.notifyDataSetChanged();
            }
        } else {
            ToastUtil.show(context, "未获取到行业数据");
        }
    }

    /**
     * 加载子行业列表
     */
    private void openIndustryChild() {
        // The child panel is shown inside the container that openIndustryParent has already made
        // visible. Its adapter is built on the first use and then refreshed with each new child
        // list.
        if (listIndustryChild != null && listIndustryChild.size() > 0) {
            rvConditionIndustryChild.setVisibility(View.VISIBLE);
            if (adapterIndustryChild == null) {
                adapterIndustryChild = new SearchResultsIndustryChildAdapter(context, listIndustryChild);
                rvConditionIndustryChild.setAdapter(adapterIndustryChild);
                adapterIndustryChild.setOnRecyclerViewListener(new SearchResultsIndustryChildAdapter.OnRecyclerViewListener() {
                    @Override
                    public void onItemClick(View view, int position) {
                        Industry industry = adapterIndustryChild.getItem(position);
                        if (industry != null) {
                            loadingDialogProxy.showProgressDialog();
                            String name = industry.getSname();
                            mPage = 1;
                            // The parent id is taken from the child's sid. For the "全部" entry,
                            // built with sid set to the parent id, this searches the whole parent
                            // industry.
                            parentId = industry.getSid();
                            // "全部" sends an empty child id, so the search covers every child of
                            // the parent. Any other entry sends its own id.
                            if ("全部".equals(name)) {
                                childId = "";
                            } else {
                                childId = industry.getId();
                            }
                            tvConditionIndustry.setText(name);
                            tvSearch.setText(name);
                            loadConditionData(parentId, childId, money, mPage, name, "1", "android");
                            closeIndustry();
                        } else {
                            if (loadingDialogProxy != null) {
                                loadingDialogProxy.dismissProgressDialog();
                            }
                        }
                    }
                });
            } else {
                // Unlike the parent and amount adapters, this one is given the new list, because
                // each parent has its own child list.
                adapterIndustryChild.refreshData(listIndustryChild);
            }
        } else {
            ToastUtil.show(context, "获取子行业数据失败");
        }
    }

    //关闭行业列表
    private void closeIndustry() {
        // The tag is reset along with the visibility, so the next click on the industry button
        // opens the panel again.
        rlConditionIndustry.setTag("0");
        llConditionFrame.setVisibility(View.GONE);
        rvConditionIndustryParent.setVisibility(View.GONE);
        // The child list is set to INVISIBLE rather than GONE, so it keeps its space in the layout
        // while the parent list is removed.
        rvConditionIndustryChild.setVisibility(View.INVISIBLE);
    }

    //加载投资金额列表
    private void openMoney() {
        // The panel opens only when the amount menu has entries, the "不限金额" entry included. The
        // adapter is built on the first open only.
        if (listMoney != null && listMoney.size() > 0) {
            llConditionFrame.setVisibility(View.VISIBLE);
            rvConditionMoney.setVisibility(View.VISIBLE);
            if (adapterMoney == null) {
                adapterMoney = new SearchResultsMoneyAdapter(context, listMoney);
                rvConditionMoney.setAdapter(adapterMoney);
                adapterMoney.setOnRecyclerViewListener(new SearchResultsMoneyAdapter.OnRecyclerViewListener() {
                    @Override
                    public void onItemClick(View view, int position) {
                        // The local variable money shadows the field of the same name. That is why
                        // the field is written through SearchResultActivity.this.money.
                        Money money = adapterMoney.getItem(position);
                        if (money != null) {
                            loadingDialogProxy.showProgressDialog();
                            String name = money.getName();
                            mPage = 1;
                            tvConditionMoney.setText(name);
                            if ("不限金额".equals(name)) {
                                // "不限金额" clears the amount filter. Both branches then load page 1
                                // with the current parentId and childId and an empty label.
                                SearchResultActivity.this.money = "";
                                loadConditionData(parentId, childId, SearchResultActivity.this.money, mPage, "", "1", "android");
                            } else {
                                // Any other entry stores its val as the amount filter, so later
                                // scroll pages repeat the same amount.
                                SearchResultActivity.this.money = money.getVal();
                                loadConditionData(parentId, childId, SearchResultActivity.this.money, mPage, "", "1", "android");
                            }
                            closeMoney();
                        } else {
                            if (loadingDialogProxy != null) {
                                loadingDialogProxy.dismissProgressDialog();
                            }
                        }
                    }
                });
            } else {
                adapterMoney.notifyDataSetChanged();
            }
        } else {
            ToastUtil.show(context, "未获取到投资金额数据");
        }
    }

    //关闭金额列表
    private void closeMoney() {
        // The tag is reset to "0" so that the next click on the amount button opens the panel
        // again.
        rlConditionMoney.setTag("0");
        llConditionFrame.setVisibility(View.GONE);
        rvConditionMoney.setVisibility(View.GONE);
    }

    /**
     * 列表加载失败处理
     */
    private void loadProjectListError() {
        if (loadingDialogProxy != null) {
            loadingDialogProxy.dismissProgressDialog();
        }
        // The page is rolled back so that the next scroll asks for the same page again. Example:
        // mPage 2 fails and becomes 1, and the next scroll raises it to 2 again.
        mPage--;
        isLoading = false;
        if (searchResultsAdapter != null) {
            searchResultsAdapter.changeLoadStatus(0);
        }
        ToastUtil.show(context, "加载项目数据失败!");
    }

    /**
     * 设置列表信息
     */
    private void setDefaultSearchData() {
        // The results adapter and the scroll listener are set up once, on the first page that has
        // results. The ad is included only when adData was built before that page arrived.
        if (searchResultsAdapter == null) {
            if (adData != null) {
                searchResultsAdapter = new SearchResultsAdapter(context, searchResultsData, mAdPosition, adData);
            } else {
                searchResultsAdapter = new SearchResultsAdapter(context, searchResultsData);
            }
            rvSearchResults.setAdapter(searchResultsAdapter);
            rvSearchResults.addOnScrollListener(mScrollListener);
        } else {
            searchResultsAdapter.refreshData(searchResultsData);
        }
        // Each new first page scrolls back to the top of the list.
        rvSearchResults.smoothScrollToPosition(0);
        // A page of 10 or more items allows paging to continue. Example: 10 items give status 0
        // with isLoading false, while 7 items give status 2 with isLoading true, so no further
        // scroll request is made.
        if (searchResultsData.size() >= 10) {
            isLoading = false;
            searchResultsAdapter.changeLoadStatus(0);
        } else {
            searchResultsAdapter.changeLoadStatus(2);
            isLoading = true;
        }
    }

    /**
     * 加载更多列表信息
     */
    private void setMoreSearchData() {
        // isLoading is cleared after every later page that has items. Paging then stops only when
        // an empty page arrives.
        isLoading = false;
        searchResultsAdapter.refreshData(searchResultsData);
    }

    /**
     * 获取缓存的子行业数据
     * sid父行业id
     */
    private void getCacheIndustryChild(final String sid) {
        // Each parent's child list is cached under its own id as the key in "caidan". A missing or
        // unparsable entry falls back to the network.
        String industryChild = OperatingSharedPreferences.getString(context, "caidan", sid);
        if (!"".equals(industryChild)) {
            listIndustryChild = JsonToObjectUtils.jsonRequestToIndustryBean(industryChild);
            if (listIndustryChild != null) {
                // A "全部" entry is added first, with the parent id in both its id and sid
                // positions. Clicking it then searches the whole parent industry.
                listIndustryChild.add(0, new Industry(sid, "", sid, "", "", "全部", "", "", "", ""));
                if (loadingDialogProxy != null) {
                    loadingDialogProxy.dismissProgressDialog();
                }
                openIndustryChild();
            } else {
                // The child list is requested from the network only when the cache holds no usable
                // list for this parent id.
                loadIndustryChild(sid);
            }
        } else {
            loadIndustryChild(sid);
        }
    }

    /**
     * 加载二级行业数据
     * sid
     */
    private void loadIndustryChild(final String sid) {
        service.industryClassifySecondLevel(sid)
                .compose(RetrofitUtils.compose())
                .subscribe(new BaseObserver<IndustryBean>() {
                    @Override
                    protected void onSuccess(IndustryBean data) {
                        // The response is cached under the parent id, so the next open of the same
                        // parent is served by getCacheIndustryChild without a request.
                        OperatingSharedPreferences.setString(context, "caidan", sid, gson.toJson(data));
                        // The "全部" entry is built with id and sid both set to the parent id. Its
                        // click then sends parentId = sid and an empty childId.
                        Industry industry = new Industry();
                        industry.setId(sid);
                        industry.setSid(sid);
                        industry.setSname("全部");
                        listIndustryChild = data.getData();
                        if (listIndustryChild != null) {
                            listIndustryChild.add(0, industry);
                        }
                        if (loadingDialogProxy != null) {
                            loadingDialogProxy.dismissProgressDialog();
                        }
                        openIndustryChild();
                    }

                    @Override
                    protected void onHandlerError(Throwable throwable) {
                        if (loadingDialogProxy != null) {
                            loadingDialogProxy.dismissProgressDialog();
                        }
                        ToastUtil.show(context, "获取子行业数据失败!");
                        L.e("加载二级行业错误");
                        throwable.printStackTrace();
                    }

                    @Override
                    protected void onDisposable(Disposable d) {
                        mDisposableList.add(d);
                    }

                });
    }

    //项目列表滑动事件监听
    private class ScrollListener extends RecyclerView.OnScrollListener {
        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            // canScrollVertically(1) is false when the list cannot move further down, that is,
            // when its end is reached.
            boolean isSlideToBottom = !recyclerView.canScrollVertically(1);//无法继续向下滚动即已滑动至底部
            if (isSlideToBottom) {
                // Only the idle state counts. This starts one request per scroll that stops at the
                // bottom, not one per scroll event.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    // isLoading is the only guard against sending the same page twice. It also
                    // keeps paging stopped once the results have ended.
                    if (!isLoading) {
                        if (searchResultsData != null) {
                            closeIndustry();
                            closeMoney();
                            // isLoading is set before the request, so another idle event at the
                            // bottom is ignored until the response reopens paging.
                            isLoading = true;
                            if (searchResultsAdapter != null) {
                                searchResultsAdapter.changeLoadStatus(1);
                            }
                            // The next page repeats whichever kind of search ran last, using the
                            // current filter fields. The condition search passes "更多", so the
                            // search text is not changed.
                            if (method == 0) {//条件搜索方式
                                mPage++;
                                loadConditionData(parentId, childId, money, mPage, "更多", "1", "android");
                            } else if (method == 1) {//关键字搜索方式
                                mPage++;
                                // tvSearchKey is the keyword kept from the intent; "null" is sent in
                                // the industry slot, as for the first page.
                                loadSearchByKeyWord(tvSearchKey, "null", mPage, "1", "android", "");
                            }
                        }
                    }
                }
            }
        }
    }

    @Override
    @Instrumented
    protected void onNewIntent(Intent intent) {
        VdsAgent.onNewIntent(this, intent);
        super.onNewIntent(intent);
        // setIntent makes the getIntent calls below read the new intent rather than the one that
        // started the activity.
        setIntent(intent);
        String source = getIntent().getStringExtra("source");
        String surchKey = getIntent().getStringExtra("searchKey");
        // The stored keyword is replaced only when the new intent has a non-empty one. Otherwise
        // keyword paging keeps using the previous keyword.
        if (!TextUtils.isEmpty(surchKey)) {
            tvSearchKey = surchKey;
        }
        // The new extras go straight to initData, which restarts at page 1. The fields parentId,
        // childId and mCacheIndustry are not updated from this intent.
        initData(source, surchKey, getIntent().getStringExtra("parentId"), getIntent().getStringExtra("childId"), getIntent().getStringExtra("hangye"));
    }
}
