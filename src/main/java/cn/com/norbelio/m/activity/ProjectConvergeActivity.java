/*
 * Shows a paged list of projects from the project web service, ten per request, below a fixed
 * header. onCreate builds the views and asks for page 1; getMoreProjectConverge subscribes to the
 * request and turns each outcome into a numeric message code posted to MyHandler. MyHandler
 * switches between the list and the error layout, shows toasts and calls setProjectConvergeData,
 * which grows page and decides whether more pages remain. The scroll listener requests the next
 * page at the bottom of the list, using isLoading as the shared gate. Request subscriptions are
 * collected and passed to destroyDisposable in onDestroy.
 */
package cn.com.norbelio.m.activity;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.com.norbelio.m.R;
import cn.com.norbelio.m.adapter.ProjectConvergeAdapter;
import cn.com.norbelio.m.base.BaseObserver;
import cn.com.norbelio.m.untils.ButtonUtils;
import cn.com.norbelio.m.untils.L;
import cn.com.norbelio.m.untils.ToastUtil;

import com.gyf.barlibrary.ImmersionBar;
import com.norbelio.commonality.base.BaseActivity;
import com.norbelio.commonality.bean.HomeProject;
import com.norbelio.commonality.bean.HomeProjectBean;
import com.norbelio.commonality.net.RetrofitUtils;
import com.norbelio.commonality.net.WebService;
import com.norbelio.commonality.view.LoadingDialogProxy;
import com.umeng.analytics.MobclickAgent;

import io.reactivex.disposables.Disposable;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

/**
 * 项目核实频道列表页
 */

public class ProjectConvergeActivity extends BaseActivity {

    @BindView(R.id.mViewStatus)
    View mViewStatus;

    private RecyclerView mRecyclerView;
    private LinearLayout llError;
    /**
     * Holds the activity only weakly. Network callbacks post codes here instead of touching views
     * directly, and UI work then runs on the looper of the thread that created the activity.
     */
    private MyHandler myHandler = new MyHandler(this);
    private ProjectConvergeAdapter mProjectConvergeAdapter;
    private List<HomeProject> mProjectConvergeData;
    private List<Disposable> mDisposableList;
    private Context context;
    /**
     * Next page number to request. It starts at 1 and is only advanced by setProjectConvergeData,
     * so after page 1 is shown it is 2.
     */
    private int page = 1;
    /**
     * Blocks scroll-triggered loads while true; it also stays true once the last page is known to
     * be loaded.
     */
    private boolean isLoading;
    private LoadingDialogProxy loadingDialogProxy;
    private View topOfPullToRefresh;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_project_converge);
        ButterKnife.bind(this);
        context = this;
        mDisposableList = new ArrayList<>();

        ImmersionBar.with(this).statusBarDarkFont(false).statusBarColor(R.color.redPageTitle).statusBarView(mViewStatus).init();

        loadingDialogProxy = new LoadingDialogProxy(context);
        loadingDialogProxy.showProgressDialog();
        TextView tv_title = (TextView) findViewById(R.id.tv_title_custom);
        tv_title.setText("项目核实专区");
        View iv_title_back = findViewById(R.id.iv_title_back);
        iv_title_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        llError = (LinearLayout) findViewById(R.id.ll_project_converge_error);
        Button btnError = (Button) findViewById(R.id.btn_project_converge_error);
        mRecyclerView = (RecyclerView) findViewById(R.id.rv_project_converge);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
        mRecyclerView.setLayoutManager(linearLayoutManager);
        // Inflated with no parent and later handed to the adapter as its header view.
        topOfPullToRefresh = LayoutInflater.from(context).inflate(R.layout.activity_project_converge_title, null);

        btnError.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!ButtonUtils.isFastDoubleClick(v.getId())) {
                    loadingDialogProxy.showProgressDialog();
                    // Resetting to page 1 makes the next success replace the list rather than
                    // append to it.
                    page = 1;
                    getMoreProjectConverge(page, 10);
                }
            }
        });
        // The progress dialog shown above is dismissed by MyHandler once this first request
        // finishes.
        getMoreProjectConverge(page, 10);

    }

    /**
     * 获取核实专区项目列表数据
     */
    private void getMoreProjectConverge(final int pageNum, int pageSize) {
        RetrofitUtils.getInstance().createService(WebService.ProjectService.class).checkSpecialAreaProjectList(pageNum, pageSize)
                .compose(RetrofitUtils.<HomeProjectBean>compose()).subscribe(new BaseObserver<HomeProjectBean>() {
            @Override
            protected void onSuccess(HomeProjectBean homeProjectBean) {
                // Page 1 replaces the whole list. Later pages are appended, but an empty later
                // page posts 210 and returns before the size check below. So 110 can only come
                // from page 1.
                if (pageNum == 1) {
                    mProjectConvergeData = homeProjectBean.getData();
                } else {
                    List<HomeProject> moreData = homeProjectBean.getData();
                    if (moreData != null && moreData.size() > 0) {
                        mProjectConvergeData.addAll(moreData);
                    } else {
                        myHandler.sendEmptyMessage(210);
                        return;
                    }
                }

                // 100 shows the list, and 110 shows the error layout for an empty first page.
                if (mProjectConvergeData != null && mProjectConvergeData.size() > 0) {
                    myHandler.sendEmptyMessage(100);
                } else {
                    myHandler.sendEmptyMessage(110);
                }
            }

            @Override
            protected void onHandlerError(Throwable e) {
                // 400 swaps in the error layout, while 410 keeps the already shown list and only
                // resets the footer.
                if (pageNum == 1) {
                    myHandler.sendEmptyMessage(400);
                } else {
                    myHandler.sendEmptyMessage(410);
                }
                L.e("请求核实项目专区项目列表"+e.getMessage());
                e.printStackTrace();
            }

            @Override
            protected void onDisposable(Disposable d) {
                // Kept so onDestroy can hand every subscription to destroyDisposable.
                mDisposableList.add(d);
            }
        });
    }

    /**
     * 设置项目核实数据
     */
    private void setProjectConvergeData() {
        // Runs on every successful non-empty display, including after a retry, so page always
        // points one past the last loaded page.
        page++;
        if (mProjectConvergeAdapter == null) {
            mProjectConvergeAdapter = new ProjectConvergeAdapter(context, mProjectConvergeData);
            mProjectConvergeAdapter.setHeaderView(topOfPullToRefresh);
            mRecyclerView.setAdapter(mProjectConvergeAdapter);
            mRecyclerView.addOnScrollListener(new MyOnScrollListener());
            // 首页不足整页时视为已全部加载
            if (mProjectConvergeData.size() % 10 != 0) {
                isLoading = true;
                mProjectConvergeAdapter.changeLoadStatus(2);
            }
        } else {
            // 数据条数不是整页时视为已全部加载
            if (mProjectConvergeData.size() % 10 == 0) {
                isLoading = false;
                mProjectConvergeAdapter.refreshData(mProjectConvergeData, 0);
            } else {
                isLoading = true;
                mProjectConvergeAdapter.refreshData(mProjectConvergeData, 2);
            }
        }
    }

    private static class MyHandler extends Handler {
        WeakReference<ProjectConvergeActivity> mActivity;

        MyHandler(ProjectConvergeActivity activity) {
            mActivity = new WeakReference<ProjectConvergeActivity>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            // If the activity has already been collected, the message is dropped.
            ProjectConvergeActivity activity = mActivity.get();
            if (activity != null) {
                switch (msg.what) {
                    //请求成功有数据
                    case 100:
                        if (activity.loadingDialogProxy != null) {
                            activity.loadingDialogProxy.dismissProgressDialog();
                        }
                        activity.llError.setVisibility(View.GONE);
                        activity.mRecyclerView.setVisibility(View.VISIBLE);
                        activity.setProjectConvergeData();
                        break;
                    //请求成功无数据
                    case 110:
                        if (activity.loadingDialogProxy != null) {
                            activity.loadingDialogProxy.dismissProgressDialog();
                        }
                        activity.llError.setVisibility(View.VISIBLE);
                        activity.mRecyclerView.setVisibility(View.GONE);
                        // Reopens loading so the user is not stuck with a closed footer.
                        activity.isLoading = false;
                        if (activity.mProjectConvergeAdapter != null) {
                            activity.mProjectConvergeAdapter.changeLoadStatus(0);
                        }
                        ToastUtil.ToastShortCenter(activity.context, "获取项目数据失败");
                        break;
                    //请求失败 错误页面
                    case 400:
                        if (activity.loadingDialogProxy != null) {
                            activity.loadingDialogProxy.dismissProgressDialog();
                        }
                        activity.llError.setVisibility(View.VISIBLE);
                        activity.mRecyclerView.setVisibility(View.GONE);
                        ToastUtil.ToastLongCenter(activity.context, "请求网络失败");
                        break;
                    //没有数据
                    case 210:
                        if (activity.loadingDialogProxy != null) {
                            activity.loadingDialogProxy.dismissProgressDialog();
                        }
                        // An empty later page means everything is loaded; isLoading stays true, so
                        // no further scroll load starts.
                        activity.isLoading = true;
                        if (activity.mProjectConvergeAdapter != null) {
                            activity.mProjectConvergeAdapter.changeLoadStatus(2);
                        }
                        ToastUtil.ToastShortCenter(activity.context, "没有更多项目数据");
                        break;
                    // A failed later page keeps the list on screen. Because page was not advanced,
                    // the next scroll to the bottom asks for the same page again.
                    case 410:
                        activity.isLoading = false;
                        if (activity.mProjectConvergeAdapter!=null){
                            activity.mProjectConvergeAdapter.changeLoadStatus(0);
                        }
                        ToastUtil.ToastShortCenter(activity.context, "请求网络失败");
                        break;
                }
            }
        }
    }

    private class MyOnScrollListener extends RecyclerView.OnScrollListener {
        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            // canScrollVertically(1) is false only when the list cannot move further down, so
            // loading starts once scrolling has stopped at the bottom.
            if (!recyclerView.canScrollVertically(1) && newState == RecyclerView.SCROLL_STATE_IDLE) {
                // This listener is added only after the adapter is created, so
                // mProjectConvergeAdapter is non-null here. isLoading is set before the request so
                // that repeated idle events do not fire duplicate requests.
                if (!isLoading && mProjectConvergeData != null) {
                    //滑动到底部时加载下一页
                    isLoading = true;
                    mProjectConvergeAdapter.changeLoadStatus(1);
                    getMoreProjectConverge(page, 10);
                }
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ImmersionBar.with(this).destroy();
        // Passes every request subscription collected in onDestroy's list, so callbacks from
        // requests still in flight are handed off when the screen closes.
        destroyDisposable(mDisposableList);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Paired with the onPause call for Umeng session tracking.
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

}
