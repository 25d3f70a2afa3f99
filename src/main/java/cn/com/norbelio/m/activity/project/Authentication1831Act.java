/*
 * Shows a paged list of 18/31 certified projects. onCreate shows a loading dialog and requests
 * page 1, and getRzProject fetches a page over HTTP. Its callback only posts a message code to
 * MyHandler, which updates the views. Page 1 builds the adapter and attaches a scroll listener,
 * while later pages are appended to rzProjectList and pushed to the adapter. mPageNum holds the
 * next page to ask for, and isLoading blocks scroll-triggered requests while one is running or
 * once the last page has arrived. An error layout with a retry button replaces the list when page
 * 1 yields nothing.
 */
package cn.com.norbelio.m.activity.project;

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
import cn.com.norbelio.m.adapter.Authentication1831Adapter;
import cn.com.norbelio.m.untils.ButtonUtils;
import cn.com.norbelio.m.untils.JmwApi;
import cn.com.norbelio.m.untils.JsonToObjectUtils;
import cn.com.norbelio.m.untils.L;
import cn.com.norbelio.m.untils.ToastUtil;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.gyf.barlibrary.ImmersionBar;
import com.norbelio.commonality.base.BaseActivity;
import com.norbelio.commonality.bean.HomeProject;
import com.norbelio.commonality.view.LoadingDialogProxy;
import com.umeng.analytics.MobclickAgent;

import java.lang.ref.WeakReference;
import java.util.List;

import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

public class Authentication1831Act extends BaseActivity {

    private Context mContext;
    private LoadingDialogProxy loadingDialogProxy;

    private RecyclerView mRv;

    /**
     * Next page to request; starts at 1 and is advanced after each page that adds items.
     */
    private int mPageNum = 1;
    //总的list集合
    private List<HomeProject> rzProjectList;
    private Authentication1831Adapter m1831Adapter;

    /**
     * Created during construction, so the no-argument Handler binds to the looper of the thread
     * that builds the activity, which for an Activity is the main thread.
     */
    private MyHandler mHandler = new MyHandler(this);

    /**
     * True while a request is running, after a short or empty later page, or after an empty first
     * page; the scroll listener starts a load only while it is false.
     */
    private boolean isLoading;

    private LinearLayout llError;
    private Button btnError;

    private View headerView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_authentication1831);
        // Must run before the ImmersionBar call below, which passes mViewStatus as the status bar
        // view; until binding, that field is null.
        ButterKnife.bind(this);
        ImmersionBar.with(this).statusBarColor(R.color.white).statusBarDarkFont(true).statusBarView(mViewStatus).init();
        mContext = this;
        loadingDialogProxy = new LoadingDialogProxy(mContext);
        loadingDialogProxy.showProgressDialog();
        TextView tvTitleCustom1831 = findViewById(R.id.tv_title_custom_1831_rz_act);
        tvTitleCustom1831.setText("18/31品牌认证");
        findViewById(R.id.iv_title_back_1831_rz_act).setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View view) {
                VdsAgent.onClick(this, view);
                finish();
            }
        });

        llError = findViewById(R.id.ll_authentication1831_error);
        btnError = findViewById(R.id.btn_authentication1831_error);
        mRv = findViewById(R.id.rv_1831_rz_act);
        mRv.setLayoutManager(new LinearLayoutManager(mContext));
        headerView = LayoutInflater.from(mContext).inflate(R.layout.header_1831_rz,null);

        btnError.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                // isFastDoubleClick filters repeat taps on the same view id. A retry resets to
                // page 1, so a success then goes through setRzProject again.
                if(!ButtonUtils.isFastDoubleClick(v.getId())){
                    loadingDialogProxy.showProgressDialog();
                    mPageNum = 1;
                    getRzProject(mPageNum,10);
                }
            }
        });
        getRzProject(mPageNum ,10);
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(mContext);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(mContext);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ImmersionBar.with(this).destroy();
    }

    private void getRzProject(final int pageNum, int pageSize){
        // The page number is appended directly to JmwApi.JMW_GET_1831_PROJECT, followed by the
        // page size; for page 2 of size 10 the tail is 2&pageSize=10.
        String url = JmwApi.JMW_GET_1831_PROJECT+pageNum+"&pageSize="+pageSize;
        RequestParams cacheParams = new RequestParams(url);
        L.i(cacheParams.toString());
        // 11 second connect timeout, no cache reuse and no retries, so a failed call goes straight
        // to onError and message 400.
        cacheParams.setConnectTimeout(11000);
        cacheParams.setCacheMaxAge(0);
        cacheParams.setMaxRetryCount(0);
        x.http().get(cacheParams, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                L.i(result);
                // Page 1 replaces rzProjectList entirely, while later pages append to it. A null
                // or empty parse result maps to 110 on page 1 and to 210 on later pages.
                if (pageNum ==1){
                    rzProjectList = JsonToObjectUtils.jsonRequestToListProject(result);
                    if (rzProjectList != null && rzProjectList.size() > 0) {
                        mHandler.sendEmptyMessage(100);
                    } else {
                        mHandler.sendEmptyMessage(110);
                    }
                }else {
                    List<HomeProject> list = JsonToObjectUtils.jsonRequestToListProject(result);
                    if (list != null && list.size() > 0) {
                        rzProjectList.addAll(list);
                        mHandler.sendEmptyMessage(200);
                    } else {
                        mHandler.sendEmptyMessage(210);
                    }
                }

            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                mHandler.sendEmptyMessage(400);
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
     * On the first success the adapter is built with the header and scroll listener, and mPageNum
     * moves from 1 to 2. If the adapter already exists, as after a retry, the new list is handled
     * like a later page.
     */
    private void setRzProject(){
        if (m1831Adapter == null){
            m1831Adapter = new Authentication1831Adapter(mContext,rzProjectList);
            m1831Adapter.setHeaderView(headerView);
            mRv.setAdapter(m1831Adapter);

            mRv.addOnScrollListener(new MyOnScrollListener());
            isLoading = false;
            mPageNum ++ ;
        }else {
            setMoreRzProject();
        }
    }

    private void setMoreRzProject(){
        mPageNum ++ ;
        // A size that is a multiple of 10 may mean more pages, so loading stays enabled with
        // status 0; otherwise the last page was short and loading stops with status 2. For
        // example, 20 items keeps loading open, while 25 closes it.
        if (rzProjectList.size() % 10 == 0){
            isLoading = false;
            m1831Adapter.refreshData(rzProjectList, 0);
        }else {
            isLoading = true;
            m1831Adapter.refreshData(rzProjectList,2);
        }
    }

    private class MyOnScrollListener extends RecyclerView.OnScrollListener {
        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            // Loads the next page only when the list cannot scroll further down, scrolling is idle
            // (state 0), no load is running, and page 1 has produced a list. isLoading is set
            // first so later scroll events don't start a second request.
            if (!recyclerView.canScrollVertically(1) && newState == 0 && !isLoading && rzProjectList != null) {
                isLoading = true;
                m1831Adapter.changeLoadStatus(1);
                getRzProject(mPageNum, 10);
            }
        }
    }

    @BindView(R.id.mViewStatus)
    View mViewStatus;

    private static class MyHandler extends Handler {

        /**
         * Held weakly so a pending message does not keep a finished activity in memory; messages
         * arriving after it is collected are ignored.
         */
        WeakReference<Authentication1831Act> mActivity;


        MyHandler(Authentication1831Act activity) {
            mActivity = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            Authentication1831Act theActivity = mActivity.get();
            if (theActivity != null) {
                switch (msg.what) {
                    case 100:
                        //列表数据加载成功
                        if (theActivity.loadingDialogProxy != null) {
                            theActivity.loadingDialogProxy.dismissProgressDialog();
                        }
                        theActivity.llError.setVisibility(View.GONE);
                        theActivity.mRv.setVisibility(View.VISIBLE);
                        theActivity.setRzProject();
                        break;
                    case 110:
                        //列表数据加载失败
                        //如果是网络请求数据错误展示异常布局
                        if (theActivity.loadingDialogProxy != null) {
                            theActivity.loadingDialogProxy.dismissProgressDialog();
                        }
                        theActivity.llError.setVisibility(View.VISIBLE);
                        theActivity.mRv.setVisibility(View.GONE);
                        theActivity.isLoading = true;
                        ToastUtil.show(theActivity.mContext,"加载项目数据失败!");
                        break;
                    case 200:
                        //更多数据加载成功
                        if (theActivity.loadingDialogProxy != null) {
                            theActivity.loadingDialogProxy.dismissProgressDialog();
                        }
                        theActivity.setMoreRzProject();
                        break;
                    case 210:
                        //没有更多数据
                        if (theActivity.loadingDialogProxy != null) {
                            theActivity.loadingDialogProxy.dismissProgressDialog();
                        }
                        theActivity.isLoading = true;
                        theActivity.m1831Adapter.changeLoadStatus(2);
                        break;
                    case 400:
                        //网络请求出错
                        if (theActivity.loadingDialogProxy != null) {
                            theActivity.loadingDialogProxy.dismissProgressDialog();
                        }
                        // Re-enables scroll loading so the same page can be tried again by
                        // scrolling, since mPageNum was not advanced.
                        theActivity.isLoading = false;
                        if (theActivity.m1831Adapter != null){
                            theActivity.m1831Adapter.changeLoadStatus(0);
                        }
                        // mPageNum stays 1 until the first page succeeds, so only a failed first
                        // load shows the error layout; a failed later page keeps the list visible.
                        if (theActivity.mPageNum <= 1){
                            theActivity.llError.setVisibility(View.VISIBLE);
                            theActivity.mRv.setVisibility(View.GONE);
                        }
                        ToastUtil.show(theActivity.mContext,"请求网络失败!");
                        break;
                }
            }
        }
    }
}
