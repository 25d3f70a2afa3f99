/*
 * Shows a company account's received messages as a paged list with pull-to-refresh and load-more
 * on scroll. onCreate binds the views and requests page 1. getLeaveManageDatas sends a GET request
 * with the stored company credentials and turns each outcome into a numeric message for MyHandler,
 * which dismisses the loading dialog and calls one view-state method. The page, maxPage, isLoading
 * and isCanLoadMore fields and the shared dataList tie the fetch, the scroll listener and the
 * refresh listener together. onStart applies read and tag changes left in the CompanyManage
 * preferences under DetailsPos and clickPos.
 */
package cn.com.norbelio.m.activity.mine;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.com.norbelio.m.R;
import cn.com.norbelio.m.adapter.CompanyLeaveManageAdapter;
import cn.com.norbelio.m.customview.VerticalSwipeRefreshLayout;
import cn.com.norbelio.m.untils.ClearSignIn;
import cn.com.norbelio.m.untils.JmwApi;
import cn.com.norbelio.m.untils.JsonToObjectUtils;
import cn.com.norbelio.m.untils.L;
import cn.com.norbelio.m.untils.OperatingSharedPreferences;
import cn.com.norbelio.m.untils.ToastUtil;

import com.gyf.barlibrary.ImmersionBar;
import com.norbelio.commonality.base.BaseActivity;
import com.norbelio.commonality.bean.LeaveManageBean;
import com.norbelio.commonality.view.LoadingDialogProxy;
import com.umeng.analytics.MobclickAgent;

import java.lang.ref.WeakReference;
import java.util.List;

import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

/**
 * 企业端---留言管理
 */

public class CompanyLeaveManageActivity extends BaseActivity {
    private Context context;
    /**
     * Next page number to request. It starts at 1 and is increased only after a successful load,
     * so once page 1 is shown it holds 2. The scroll listener compares it with maxPage.
     */
    private int page = 1;
    private CompanyLeaveManageAdapter leaveManageAdapter;
    private LoadingDialogProxy loadingDialogProxy;
    @BindView(R.id.mViewStatus)
    View mViewStatus;

    private VerticalSwipeRefreshLayout srlLeaveManage;
    private RecyclerView rvLeavaManage;
    /**
     * Becomes true only after a first-page load succeeds, so neither pull-to-refresh nor load-more
     * does anything until a list has been shown.
     */
    private boolean isCanLoadMore;
    /**
     * Set while a load-more request is in flight. It blocks another load-more or a refresh until a
     * success or failure message clears it.
     */
    private boolean isLoading;
    /**
     * Shared with the adapter. Page 1 replaces it, later pages are appended to it, and onStart
     * edits its items in place before refreshing.
     */
    private List<LeaveManageBean.LeaveManageData> dataList;
    /**
     * Total page count from the last successful response; load-more stops once page exceeds it.
     */
    private int maxPage;
    //加载错误
    private LinearLayout llError;
    private Button btnError;
    //数据为空
    private LinearLayout llEmpty;
    //纯文本提示
    private LinearLayout llException;
    /**
     * Every request outcome reaches the view-state methods through this handler as a message code.
     */
    private MyHandler mHandler = new MyHandler(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_company_leave_manage);
        //初始化注解库
        ButterKnife.bind(this);
        context = this;
        //沉浸式状态栏
        ImmersionBar.with(this).statusBarView(mViewStatus)
                .statusBarColor(R.color.white).statusBarDarkFont(true).init();
        loadingDialogProxy = new LoadingDialogProxy(this);
        // Shown before the first request; each handler case dismisses it, whatever the outcome.
        loadingDialogProxy.showProgressDialog();
        //返回
        findViewById(R.id.iv_title_white_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        //标题名称
        TextView tvTitle = (TextView) findViewById(R.id.tv_title_white_custom);
        tvTitle.setText("留言管理");
        //下拉刷新
        srlLeaveManage = (VerticalSwipeRefreshLayout) findViewById(R.id.srl_leave_manage);
        //列表初始化
        rvLeavaManage = (RecyclerView) findViewById(R.id.rv_leave_manage);
        rvLeavaManage.setLayoutManager(new LinearLayoutManager(this));
        //加载错误
        llError = (LinearLayout) findViewById(R.id.ll_leave_manage_error);
        btnError = (Button) findViewById(R.id.btn_leave_manage_error);
        //数据为空
        llEmpty = (LinearLayout) findViewById(R.id.ll_leave_manage_empty);
        //纯文本提示
        llException = (LinearLayout) findViewById(R.id.ll_leave_manage_exception);
        //初始化数据
        getLeaveManageDatas(page);
    }

    @Override
    protected void onStart() {
        super.onStart();
        //从详情页返回判断,刷新数据
        int positionDetails = (getSharedPreferences("CompanyManage", Context.MODE_PRIVATE)).getInt("DetailsPos", -1);
        int positionItem = (getSharedPreferences("CompanyManage", Context.MODE_PRIVATE)).getInt("clickPos", -1);
        // On the first onStart after onCreate the request has not yet filled dataList, so this
        // branch only clears any leftover positions.
        if (dataList != null) {
            //更改已读未读
            if (-1 != positionItem && positionItem < dataList.size()) {
                // Marks the item as read by setting is_read to "1" locally, without another
                // request.
                dataList.get(positionItem).setIs_read("1");
            }
            if (-1 != positionDetails && positionDetails < dataList.size()) {
                dataList.get(positionDetails).setTag(OperatingSharedPreferences.getString(this, "CompanyManage", "DetailsTag"));
            }
            // Positions are cleared only once the adapter has been refreshed. With no adapter yet
            // they stay stored for a later onStart.
            if (leaveManageAdapter != null) {
                leaveManageAdapter.refreshData(dataList);
                //保存回到list的位置,重置默认值为 -1
                OperatingSharedPreferences.setInt(this, "CompanyManage", "DetailsPos", -1);
                OperatingSharedPreferences.setInt(this, "CompanyManage", "clickPos", -1);
            }
        } else {
            //保存回到list的位置,重置默认值为 -1
            OperatingSharedPreferences.setInt(this, "CompanyManage", "DetailsPos", -1);
            OperatingSharedPreferences.setInt(this, "CompanyManage", "clickPos", -1);
        }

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
        ImmersionBar.with(this).destroy();//注销
    }

    /**
     * 获取留言管理首页数据
     *
     * @param page 页码
     */
    private void getLeaveManageDatas(final int page) {
        RequestParams params = new RequestParams(JmwApi.JMW_MINE_COMPANY_LEAVEMANAGER);
        params.addQueryStringParameter("page", String.valueOf(page));
        params.addQueryStringParameter("pagesize", "10");
        params.addQueryStringParameter("user_id", OperatingSharedPreferences.getString(this, "company", "cp_id"));
        params.addQueryStringParameter("login_type", "2");
        params.addQueryStringParameter("login_time", OperatingSharedPreferences.getString(this, "company", "cp_logintime"));
        params.addQueryStringParameter("validate_code", OperatingSharedPreferences.getString(this, "company", "cp_validatecode"));
        //只记录接口地址，不记录登录凭证
        L.i(JmwApi.JMW_MINE_COMPANY_LEAVEMANAGER);
        // Sets a 9-second connect timeout, no cached reply and no retry, so a failed attempt goes
        // to onError without being repeated.
        params.setConnectTimeout(9 * 1000);
        params.setCacheMaxAge(0);
        params.setMaxRetryCount(0);
        x.http().get(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                L.i(result);
                LeaveManageBean leaveManageBean = JsonToObjectUtils.jsonRequestToLeaveManage(result);
                if (leaveManageBean != null) {
                    int code = leaveManageBean.getCode();
                    // Code 1 is success, 3 maps to the empty view and -1 to an expired login. Any
                    // other code, or a body that parses to null, is handled like empty data for
                    // the requested page.
                    if (1 == code) {
                        // Updated on every success, so a refresh can raise or lower the limit.
                        maxPage = leaveManageBean.getPages();
                        if (1 == page) {
                            // Page 1 replaces the whole list, which is how pull-to-refresh and
                            // retry discard the pages loaded earlier.
                            dataList = leaveManageBean.getData();
                            if (dataList != null && dataList.size() > 0) {
                                mHandler.sendEmptyMessage(100);
                            } else {
                                // An empty first page gets 402, the same as a bad response, so it
                                // shows the plain-text exception view rather than the empty view.
                                mHandler.sendEmptyMessage(402);
                            }
                        } else {
                            //加载更多
                            List<LeaveManageBean.LeaveManageData> moreDatas = leaveManageBean.getData();
                            if (moreDatas != null && moreDatas.size() > 0) {
                                // Appends into the list the adapter already holds; the refresh in
                                // setLeaveManageMoreDatas then redraws it.
                                dataList.addAll(moreDatas);
                                mHandler.sendEmptyMessage(200);
                            } else {
                                // An empty later page counts as a load-more failure.
                                mHandler.sendEmptyMessage(410);
                            }
                        }
                    } else if (3 == code) {
                        // Code 3 is the only case that shows the empty view.
                        mHandler.sendEmptyMessage(401);
                    } else if (-1 == code) {
                        // Code -1 ends the session: the handler clears the company login data and
                        // closes this screen.
                        mHandler.sendEmptyMessage(300);
                    } else {
                        if (1 == page) {
                            mHandler.sendEmptyMessage(402);
                        } else {
                            mHandler.sendEmptyMessage(410);
                        }
                    }
                } else {
                    if (1 == page) {
                        mHandler.sendEmptyMessage(402);
                    } else {
                        mHandler.sendEmptyMessage(410);
                    }
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                // A network failure is reported as 400 for page 1, which shows the retry view, and
                // 410 for later pages.
                if (1 == page) {
                    mHandler.sendEmptyMessage(400);
                } else {
                    mHandler.sendEmptyMessage(410);
                }
            }

            @Override
            public void onCancelled(Callback.CancelledException cex) {

            }

            @Override
            public void onFinished() {

            }
        });

    }

    /**
     * 设置留言管理首页数据
     */
    private void setLeaveManageDatas() {
        // Handles each first-page success, including refresh and retry, by showing the list and
        // hiding the other three views. Only the first call creates the adapter and attaches the
        // refresh and scroll listeners, so they are never added twice. Later calls just hand the
        // new list to the adapter.
        srlLeaveManage.setVisibility(View.VISIBLE);
        llError.setVisibility(View.GONE);
        llEmpty.setVisibility(View.GONE);
        llException.setVisibility(View.GONE);
        // After page 1 succeeds, the next page to fetch is 2.
        page++;
        if (leaveManageAdapter == null) {
            leaveManageAdapter = new CompanyLeaveManageAdapter(context, dataList);
            rvLeavaManage.setAdapter(leaveManageAdapter);
            //刷新
            srlLeaveManage.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
                @Override
                public void onRefresh() {
                    // A refresh is refused while a load-more is pending, and the spinner is
                    // switched straight off so it does not stay visible.
                    if ((!isLoading) && (isCanLoadMore)) {
                        srlLeaveManage.setRefreshing(true);
                        page = 1;
                        getLeaveManageDatas(page);
                    } else {
                        srlLeaveManage.setRefreshing(false);
                    }
                }
            });
            //设置刷新控件
            srlLeaveManage.setProgressViewOffset(false, 0, 150);
            srlLeaveManage.setProgressBackgroundColorSchemeColor(Color.parseColor("#FFFFFF"));
            srlLeaveManage.setColorSchemeColors(Color.parseColor("#F44336"));
            srlLeaveManage.setSize(SwipeRefreshLayout.DEFAULT);
            //设置加载更多监听
            rvLeavaManage.addOnScrollListener(new MyOnScrollListener());
        } else {
            leaveManageAdapter.refreshData(dataList);
        }
        // Stops the spinner started by a pull-to-refresh; on the initial load it is not refreshing
        // and this is skipped.
        if (srlLeaveManage != null && srlLeaveManage.isRefreshing()) {
            srlLeaveManage.setRefreshing(false);
        }
        isLoading = false;
        // Enables refresh and load-more from now on.
        isCanLoadMore = true;
    }

    /**
     * 设置留言管理首页数据为空
     */
    private void setLeaveManageEmpty() {
        // Shown for response code 3: hides the list and the other status views and stops any
        // refresh spinner.
        srlLeaveManage.setVisibility(View.GONE);
        llError.setVisibility(View.GONE);
        llEmpty.setVisibility(View.VISIBLE);
        llException.setVisibility(View.GONE);
        //刷新完成
        if (srlLeaveManage != null && srlLeaveManage.isRefreshing()) {
            srlLeaveManage.setRefreshing(false);
        }
    }

    /**
     * 设置留言管理首页网络错误
     */
    private void setLeaveManageError() {
        // Shown only when the page-1 request fails outright. The retry button shows the dialog
        // again and restarts from page 1, and its listener is replaced each time this view is
        // shown.
        srlLeaveManage.setVisibility(View.GONE);
        llError.setVisibility(View.VISIBLE);
        llEmpty.setVisibility(View.GONE);
        llException.setVisibility(View.GONE);
        btnError.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                loadingDialogProxy.showProgressDialog();
                page = 1;
                getLeaveManageDatas(page);
            }
        });
        //刷新完成
        if (srlLeaveManage != null && srlLeaveManage.isRefreshing()) {
            srlLeaveManage.setRefreshing(false);
        }
    }

    /**
     * 设置留言管理首页纯文本错误提示
     */
    private void setLeaveManageException() {
        // Shown for an empty or unreadable first page.
        srlLeaveManage.setVisibility(View.GONE);
        llError.setVisibility(View.GONE);
        llEmpty.setVisibility(View.GONE);
        llException.setVisibility(View.VISIBLE);
        //刷新完成
        if (srlLeaveManage != null && srlLeaveManage.isRefreshing()) {
            srlLeaveManage.setRefreshing(false);
        }
    }
    //加载更多成功
    private void setLeaveManageMoreDatas() {
        // Advances to the following page only after this one has been appended, so a failed page
        // is requested again on the next scroll to the bottom.
        page++;
        isLoading = false;
        if (leaveManageAdapter != null) {
            leaveManageAdapter.refreshData(dataList);
        }
    }
    //加载更多失败
    private void setLeaveManageMoreError() {
        ToastUtil.show(context, "获取数据失败");
        isLoading = false;
        // The adapter gets status 0 after a failure, 1 while loading and 2 when no pages remain;
        // what each status shows is up to the adapter.
        leaveManageAdapter.changeLoadStatus(0);
    }

    //加载更多
    private class MyOnScrollListener extends RecyclerView.OnScrollListener {
        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            //如果RecyclerView已经滑到底部,newState=0，向下滑动不能再滑动
            if (!recyclerView.canScrollVertically(1)
                    && newState == RecyclerView.SCROLL_STATE_IDLE
                    && !isLoading
                    && isCanLoadMore
                    && srlLeaveManage != null
                    && !srlLeaveManage.isRefreshing()
                    && dataList != null) {
                 // Example: with maxPage 3, two bottom scrolls fetch pages 2 and 3. Page then
                 // becomes 4, so the next scroll reports status 2 instead of sending a request.
                 if (page <= maxPage) {
                     //加载更多
                     isLoading = true;
                     leaveManageAdapter.changeLoadStatus(1);
                     getLeaveManageDatas(page);
                 } else {
                     isLoading = false;
                     leaveManageAdapter.changeLoadStatus(2);
                 }


            }
        }
    }


    //静态内部类+弱引用，避免Handler持有Activity导致内存泄漏
    private static class MyHandler extends Handler {
        //弱引用，Activity销毁后可被回收
        WeakReference<CompanyLeaveManageActivity> mActivity;

        MyHandler(CompanyLeaveManageActivity activity) {
            mActivity = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            final CompanyLeaveManageActivity activity = mActivity.get();
            // Messages arriving after the activity has been collected are dropped.
            if (activity == null) {
                return;
            }
            // Every case dismisses the loading dialog first. Cases 100 and 200 are the success
            // paths. Cases 400, 401, 402 and 300 replace the list with a status view or close the
            // screen, and 410 only toasts and resets the load-more footer.
            switch (msg.what) {
                case 100:
                    if (activity.loadingDialogProxy != null) {
                        activity.loadingDialogProxy.dismissProgressDialog();
                    }
                    activity.setLeaveManageDatas();
                    break;
                case 400://错误
                    if (activity.loadingDialogProxy != null) {
                        activity.loadingDialogProxy.dismissProgressDialog();
                    }
                    ToastUtil.show(activity, "请求网络失败!");
                    activity.setLeaveManageError();
                    break;
                case 401://无数据
                    if (activity.loadingDialogProxy != null) {
                        activity.loadingDialogProxy.dismissProgressDialog();
                    }
                    ToastUtil.show(activity, "您还没有收到留言");
                    activity.setLeaveManageEmpty();
                    break;
                case 402://数据异常
                    if (activity.loadingDialogProxy != null) {
                        activity.loadingDialogProxy.dismissProgressDialog();
                    }
                    ToastUtil.show(activity, "数据出错了");
                    activity.setLeaveManageException();
                    break;
                case 200://加载更多成功
                    if (activity.loadingDialogProxy != null) {
                        activity.loadingDialogProxy.dismissProgressDialog();
                    }
                    activity.setLeaveManageMoreDatas();
                    break;
                case 410://加载更多失败
                    if (activity.loadingDialogProxy != null) {
                        activity.loadingDialogProxy.dismissProgressDialog();
                    }
                    activity.setLeaveManageMoreError();
                    break;
                case 300://登录失效
                    if (activity.loadingDialogProxy != null) {
                        activity.loadingDialogProxy.dismissProgressDialog();
                    }
                    ToastUtil.show(activity, "您的登录状态已过期或在其他设备登录，请重新登录");
                    // Clears the stored company login before finishing, so those credentials are
                    // not sent with later requests.
                    ClearSignIn.clearCompanyData(activity);
                    activity.finish();
                    break;
                default:
                    break;
            }
        }

    }
}
