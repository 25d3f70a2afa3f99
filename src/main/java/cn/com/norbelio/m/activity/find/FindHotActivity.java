/*
 * Shows the hot-project list for one category, picked by the "from" intent extra, which also sets
 * the screen title and the header image. onCreate wires the views, opens a progress dialog and
 * calls requestData, which maps the label to a classify id and hands it to getFindHotListData. The
 * HTTP callback stores the parsed rows in findHotDatas and posts message 100 or 400 to MyHandler,
 * which closes the dialog and shows either the list or the error panel. A tap on the error panel
 * repeats the request, and FindHotAdapter reads findHotDatas live, opening ProjectDetailsActivity
 * when a row is tapped.
 */
package cn.com.norbelio.m.activity.find;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.com.norbelio.m.R;
import cn.com.norbelio.m.activity.project.ProjectDetailsActivity;
import cn.com.norbelio.m.untils.JmwApi;
import cn.com.norbelio.m.untils.JsonToObjectUtils;
import cn.com.norbelio.m.untils.L;
import cn.com.norbelio.m.untils.ToastUtil;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.gyf.barlibrary.ImmersionBar;
import com.norbelio.commonality.base.BaseActivity;
import com.norbelio.commonality.bean.FindHotDataBean;
import com.norbelio.commonality.view.LoadingDialogProxy;
import com.umeng.analytics.MobclickAgent;
import com.zhy.autolayout.utils.AutoUtils;

import java.lang.ref.WeakReference;
import java.text.MessageFormat;
import java.util.List;

import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

public class FindHotActivity extends BaseActivity implements View.OnClickListener {
    @BindView(R.id.mViewStatus)
    View mViewStatus;
    private Context context;
    /**
     * Category label, read again on every requestData call and passed on as the "enter" extra when
     * a row opens project details.
     */
    private String from = "";
    private RecyclerView recyclerView;
    private LinearLayout llError;
    private ImageView ivTop;
    private NestedScrollView nestedScrollView;
    /**
     * Shown before each request and closed by both handler outcomes, so while it is showing a
     * request is still pending.
     */
    private LoadingDialogProxy loadingDialogProxy;
    private MyHandler mHandler = new MyHandler(this);
    /**
     * Holds the activity only weakly, so queued messages do not keep a finished activity
     * reachable; a message that arrives after the activity is collected does nothing. What 100
     * means success and 400 means failure.
     */
    private static class MyHandler extends Handler {
        WeakReference<FindHotActivity> mActivity;
        MyHandler(FindHotActivity activity) {
            mActivity = new WeakReference<>(activity);
        }
        @Override
        public void handleMessage(Message msg) {
            FindHotActivity activity = mActivity.get();
            if (activity != null) {
                switch (msg.what) {
                    case 100:
                        if (activity.loadingDialogProxy != null) {
                            activity.loadingDialogProxy.dismissProgressDialog();
                        }
                        // The scroll view may still be hidden from an earlier failure, so success
                        // switches it back on and hides the error panel.
                        activity.nestedScrollView.setVisibility(View.VISIBLE);
                        activity.llError.setVisibility(View.GONE);
                        activity.setFindHotListData();
                        break;

                    case 400:
                        if (activity.loadingDialogProxy != null) {
                            activity.loadingDialogProxy.dismissProgressDialog();
                        }
                        ToastUtil.show(activity.context, "网络好像出问题了");
                        activity.nestedScrollView.setVisibility(View.GONE);
                        activity.llError.setVisibility(View.VISIBLE);
                        break;
                }
            }
        }
    }
    /**
     * Replaced as a whole by each successful response and read directly by the adapter, so it must
     * be set before message 100 is posted.
     */
    private List<FindHotDataBean.FindHotData> findHotDatas;
    private FindHotAdapter findHotAdapter;

    @Override
    @Instrumented
    public void onClick(View v) {
        VdsAgent.onClick(this, v);
        if (v.getId() == R.id.ll_find_hot_error) {
            if (loadingDialogProxy != null) {
                // Retries only when no request is in flight, so repeated taps on the error panel
                // do not send duplicate requests.
                if (!loadingDialogProxy.isShowing()) {
                    loadingDialogProxy.showProgressDialog();
                    requestData();
                }
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_find_hot);
        ButterKnife.bind(this);
        ImmersionBar.with(this)
                .statusBarColor(R.color.white)
                .statusBarDarkFont(true)
                .statusBarView(mViewStatus)
                .init(); //初始化沉浸式

        context = FindHotActivity.this;
        loadingDialogProxy = new LoadingDialogProxy(context);
        loadingDialogProxy.showProgressDialog();//加载动画
        findViewById(R.id.iv_title_back_find_hot).setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {//返回键
                VdsAgent.onClick(this, v);
                finish();
            }
        });
        ((TextView)findViewById(R.id.tv_title_custom_find_hot)).setText(getIntent().getStringExtra("from"));
        nestedScrollView = (NestedScrollView) findViewById(R.id.nsv_find_hot);
        ivTop = (ImageView) findViewById(R.id.iv_find_hot_top);
        recyclerView = (RecyclerView) findViewById(R.id.rv_find_hot);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
        linearLayoutManager.setSmoothScrollbarEnabled(true);//是否平滑
        linearLayoutManager.setAutoMeasureEnabled(true);//是否自动测量高度
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setHasFixedSize(true);//固定大小
        recyclerView.setNestedScrollingEnabled(false);//关闭滑动粘性 ，由NestedScrollView控制
        llError = (LinearLayout) findViewById(R.id.ll_find_hot_error);
        llError.setOnClickListener(FindHotActivity.this);
        // The dialog opened above stays up until MyHandler receives 100 or 400.
        requestData();
    }

    private void requestData() {
        // Each of the six labels picks a header image and a classify id from "1" to "6"; for
        // example, the fourth label loads id "4". A label that matches none of them, null
        // included, sends no request, so no handler message arrives and the dialog stays open.
        from = getIntent().getStringExtra("from");
        if ("特色美食".equals(from)) {
            ivTop.setImageDrawable(getResources().getDrawable(R.drawable.ic_find_hot_tsms));
            getFindHotListData("1");
        } else if ("幼儿教育".equals(from)) {
            ivTop.setImageDrawable(getResources().getDrawable(R.drawable.ic_find_hot_yejy));
            getFindHotListData("2");
        } else if ("潮流饮品".equals(from)) {
            ivTop.setImageDrawable(getResources().getDrawable(R.drawable.ic_find_hot_clyp));
            getFindHotListData("3");
        } else if ("机器人智能".equals(from)) {
            ivTop.setImageDrawable(getResources().getDrawable(R.drawable.ic_find_hot_jqrjy));
            getFindHotListData("4");
        } else if ("酒店民宿".equals(from)) {
            ivTop.setImageDrawable(getResources().getDrawable(R.drawable.ic_find_hot_jdms));
            getFindHotListData("5");
        } else if ("教育辅导".equals(from)) {
            ivTop.setImageDrawable(getResources().getDrawable(R.drawable.ic_find_hot_jyfd));
            getFindHotListData("6");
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
        ImmersionBar.with(this).destroy();
    }

    private void getFindHotListData(String classify) {
        // The classify id is appended directly to the base URL, so for id "3" the request goes to
        // JMW_FIND_HOT followed by "3".
        String requestUrl = JmwApi.JMW_FIND_HOT + classify;
        RequestParams params = new RequestParams(requestUrl);
        L.i(params.toString());
        // An 8000 ms connect timeout, no cache reuse and no retries, so each call makes one
        // attempt and any failure goes straight to message 400.
        params.setConnectTimeout(8000);
        params.setCacheMaxAge(0L);
        params.setMaxRetryCount(0);
        x.http().get(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                L.i(result);
                FindHotDataBean findHotDataBean = JsonToObjectUtils.jsonRequestToListFindHot(result);
                if (findHotDataBean != null) {
                    // Only code 1 counts as success. Code 0, any other code, or a body the parser
                    // turns into null all show the error panel.
                    if (0 == findHotDataBean.getCode()) {
                        mHandler.sendEmptyMessage(400);//网络好像出问题了
                    } else if (1 == findHotDataBean.getCode()) {
                        findHotDatas = findHotDataBean.getData();
                        mHandler.sendEmptyMessage(100);
                    } else {
                        mHandler.sendEmptyMessage(400);//网络好像出问题了
                    }
                } else {
                    mHandler.sendEmptyMessage(400);//网络好像出问题了
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                mHandler.sendEmptyMessage(400);//网络好像出问题了
            }

            @Override
            public void onCancelled(Callback.CancelledException cex) {

            }

            @Override
            public void onFinished() {

            }
        });
    }

    private void setFindHotListData() {
        // The first success creates and attaches the adapter. Later successes, after a retry, keep
        // it and only refresh it, because it reads the replaced findHotDatas directly.
        if (findHotAdapter == null) {
            findHotAdapter = new FindHotAdapter();
            recyclerView.setAdapter(findHotAdapter);
        } else {
            findHotAdapter.notifyDataSetChanged();
        }
    }

    private class FindHotAdapter extends RecyclerView.Adapter<FindHotViewHolder> {
        @NonNull
        @Override
        public FindHotViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(context).inflate(R.layout.item_find_hot, parent, false);
            return new FindHotViewHolder(view);
        }

        @Override
        public void onBindViewHolder(@NonNull FindHotViewHolder holder, int position) {
            // Positions only go up to getItemCount, which is 0 while findHotDatas is null, so the
            // list is non-null here.
            FindHotDataBean.FindHotData findHotData = findHotDatas.get(position);
            if (findHotData != null) {
                String logo = findHotData.getM_search_list_img();
                if (logo != null && !logo.isEmpty()) {
                    // If the image load throws, binding for this row stops at this point, and the
                    // views below keep whatever they showed before.
                    try {
                        Glide.with(context).load(logo)
                                .dontAnimate()
                                .diskCacheStrategy(DiskCacheStrategy.RESULT)
                                .placeholder(R.drawable.bg_placeholder_project_home)  //占位图
                                .error(R.drawable.bg_default_project_home)
                                .into(holder.ivLogo);
                    } catch (Exception ignored) {
                        return;
                    }
                } else {
                    holder.ivLogo.setImageDrawable(getResources().getDrawable(R.drawable.bg_default_project_home));
                }
                // Only the first row, the top entry, shows the hot badge. Every other row hides
                // it, so a recycled view does not carry the badge along.
                if (position == 0) {
                    holder.ivHot.setImageDrawable(getResources().getDrawable(R.drawable.ic_find_hot_hot));
                    holder.ivHot.setVisibility(View.VISIBLE);
                } else {
                    holder.ivHot.setVisibility(View.GONE);
                }
                String title = findHotData.getBrand_name();
                if (title != null) {
                    holder.tvTitle.setText(title);
                }
                // Missing store counts read as 0. For example, direct "12" and join null give
                // "12家直营店 | 0家加盟店".
                StringBuilder info = new StringBuilder();
                if (findHotData.getTotal_direct_store() != null) {
                    info.append(findHotData.getTotal_direct_store());
                    info.append("家直营店 | ");
                } else {
                    info.append("0家直营店 | ");
                }
                if (findHotData.getJoin_store() != null) {
                    info.append(findHotData.getJoin_store());
                    info.append("家加盟店");
                } else {
                    info.append("0家加盟店");
                }
                holder.tvBody.setText(info.toString());
                String minMoney = findHotData.getMin_money();
                String maxMonney = findHotData.getMax_money();
                // Min "5" and max "10" give "￥5-10万". When only one value is present, it becomes
                // the upper bound after 0. When both are null, the text is left unchanged.
                if (minMoney != null && maxMonney != null) {
                    holder.tvMoney.setText(MessageFormat.format("￥{0}-{1}万", minMoney, maxMonney));
                } else if (minMoney == null && maxMonney != null) {
                    holder.tvMoney.setText(MessageFormat.format("￥0-{0}万", maxMonney));
                } else if (minMoney != null) {
                    holder.tvMoney.setText(MessageFormat.format("￥0-{0}万", minMoney));
                }
                if (findHotData.getMessage_num() != null) {
                    // From API 24 the two-argument fromHtml is used with FROM_HTML_MODE_LEGACY.
                    // Older versions fall back to the one-argument form. Either way the count is
                    // shown in red, with 0 used when the count is null.
                    if (Build.VERSION.SDK_INT >= 24) {
                        holder.tvPeople.setText(Html.fromHtml("<nobr><font color=#f02b2b>" + findHotData.getMessage_num() + "</nobr>人已申请加盟", Html.FROM_HTML_MODE_LEGACY));
                    } else {
                        holder.tvPeople.setText(Html.fromHtml("<nobr><font color=#f02b2b>" + findHotData.getMessage_num() + "</nobr>人已申请加盟"));
                    }
                } else {
                    if (Build.VERSION.SDK_INT >= 24) {
                        holder.tvPeople.setText(Html.fromHtml("<nobr><font color=#f02b2b>0</nobr>人已申请加盟", Html.FROM_HTML_MODE_LEGACY));
                    } else {
                        holder.tvPeople.setText(Html.fromHtml("<nobr><font color=#f02b2b>0</nobr>人已申请加盟"));
                    }
                }
                // Pay states "1" and "3" hide the applicant line with INVISIBLE, so its space in
                // the row layout is kept.
                if ("1".equals(findHotData.getPaystate())||"3".equals(findHotData.getPaystate())) {
                    holder.tvPeople.setVisibility(View.INVISIBLE);
                } else {
                    holder.tvPeople.setVisibility(View.VISIBLE);
                }
                // A final copy is needed for the click listener; if it is null, the tap does
                // nothing.
                final String cacheProid = findHotData.getProject_id();
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    @Instrumented
                    public void onClick(View v) {
                        VdsAgent.onClick(this, v);
                        if (cacheProid != null) {
                            Intent intent = new Intent(context, ProjectDetailsActivity.class);
                            intent.putExtra("id", cacheProid);
                            intent.putExtra("enter", from);
                            startActivity(intent);
                        }
                    }
                });
            }
        }

        @Override
        public int getItemCount() {
            // Returns 0 until a successful response has set findHotDatas, so the adapter shows
            // nothing before that.
            if (findHotDatas != null && findHotDatas.size() > 0) {
                return findHotDatas.size();
            }
            return 0;
        }
    }

    private class FindHotViewHolder extends RecyclerView.ViewHolder {
        private ImageView ivLogo;
        private TextView tvTitle;
        private ImageView ivHot;
        private TextView tvBody;
        private TextView tvMoney;
        private TextView tvPeople;
        FindHotViewHolder(View itemView) {
            super(itemView);
            // Scales the inflated item with AutoUtils before its child views are looked up.
            AutoUtils.autoSize(itemView);
            ivLogo = (ImageView) itemView.findViewById(R.id.iv_find_hot_logo_item);
            tvTitle = (TextView) itemView.findViewById(R.id.tv_find_hot_title_item);
            ivHot = (ImageView) itemView.findViewById(R.id.iv_find_hot_hot_item);
            tvBody = (TextView) itemView.findViewById(R.id.tv_find_hot_body_item);
            tvMoney = (TextView) itemView.findViewById(R.id.tv_find_hot_money_item);
            tvPeople = (TextView) itemView.findViewById(R.id.tv_find_hot_people_item);
        }
    }
}
