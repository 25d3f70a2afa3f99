/*
 * Shows every industry category, each as a titled row with a four-column grid of entries, plus a
 * first "热门" row. On start, data cached in shared preferences is drawn at once if it parses, and a
 * fresh copy is always fetched from JmwApi.JMW_ALL_HANGYE. Both paths only set classifyEntity and
 * post a message code to MyHandler, which closes the loading dialog and either draws the rows or
 * shows an error toast. A good network response is written back to the cache for the next start.
 */
package cn.com.norbelio.m.activity.search;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.com.norbelio.m.R;
import cn.com.norbelio.m.adapter.ClassifyViewAdapter;
import cn.com.norbelio.m.customview.DividerGridItemDecoration;
import cn.com.norbelio.m.untils.JmwApi;
import cn.com.norbelio.m.untils.L;
import cn.com.norbelio.m.untils.ToastUtil;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.gyf.barlibrary.ImmersionBar;
import com.norbelio.commonality.base.BaseActivity;
import com.norbelio.commonality.bean.ClassifyEntity;
import com.norbelio.commonality.utils.SPUtils;
import com.norbelio.commonality.view.LoadingDialogProxy;
import com.umeng.analytics.MobclickAgent;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

/**
 * 全部分类页面的Java代码
 */

public class ClassifyActivity extends BaseActivity {

    @BindView(R.id.mViewStatus)
    View mViewStatus;
    /**
     * Shown in onCreate and dismissed by MyHandler on whichever message arrives first, so cached
     * data closes it before the network answers.
     */
    private LoadingDialogProxy loadingDialogProxy;

    private Context mContext;

    private LinearLayout linearLayout;

    private ClassifyViewAdapter classifyViewAdapter;

    /**
     * Shared between the cache read, the network callback and setData; setData draws whatever this
     * holds when its message is handled.
     */
    private ClassifyEntity classifyEntity;

    private String[]hots;
    private List<ClassifyEntity.ParentIndusty> parentIndusties;

    /**
     * Maps a trimmed category name to its icon drawable; names with no entry keep the icon the row
     * layout already has.
     */
    private Map<String,Integer> iconMap = new HashMap<>();

    /**
     * Message codes used: 100 draws the rows, 110 means data was empty or unparsable, and 400
     * means the request failed.
     */
    private MyHandler mHandler = new MyHandler(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_classify);
        ButterKnife.bind(this);
        ImmersionBar.with(this).statusBarView(mViewStatus).statusBarColor(R.color.redPageTitle).statusBarDarkFont(false).init();
        mContext = this;
        loadingDialogProxy = new LoadingDialogProxy(mContext);
        loadingDialogProxy.showProgressDialog();
        TextView titleTv = (TextView) findViewById(R.id.tv_title_custom);
        titleTv.setText("全部分类");

        findViewById(R.id.iv_title_back).setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                finish();
            }
        });

        // Messages sent during this call are queued, not handled at once, so iconMap is fully
        // filled by the time setData runs.
        initData();
    }

    @Override
    protected void onResume() {
        super.onResume();
        //友盟统计
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        //友盟统计
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the status bar setup made in onCreate for this activity.
        ImmersionBar.with(this).destroy();
    }

    /**
     * Holds the activity through a WeakReference, so a message still in the queue does not keep a
     * closed activity reachable; such a message is then ignored.
     */
    private static class MyHandler extends Handler {
        WeakReference<ClassifyActivity> mActivity;
        MyHandler(ClassifyActivity activity) {
            this.mActivity = new WeakReference<>(activity);
        }
        @Override
        public void handleMessage(Message msg) {
            ClassifyActivity theActivity = mActivity.get();
            if (theActivity == null)
                return;
            // Dismissed for every code, including errors, so the spinner never stays up after the
            // first answer.
            if (theActivity.loadingDialogProxy != null)
                theActivity.loadingDialogProxy.dismissProgressDialog();
            switch (msg.what) {
                case 100:
                    theActivity.setData();
                    break;

                case 110:
                    ToastUtil.show(theActivity.mContext, "加载行业数据失败!");
                    break;

                case 400:
                    ToastUtil.show(theActivity.mContext, "请求网络失败!");
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Rows are appended with addView after the old rows are removed. This can run twice, once for
     * cached data and once for the network result, and each call shows one full set of rows.
     */
    private void setData(){
        findViewById(R.id.ll_all_classify_act).setVisibility(View.VISIBLE);
        findViewById(R.id.tv_all_classify_act).setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                Intent intent = new Intent(mContext, SearchResultActivity.class);
                intent.putExtra("source", "ClassifyActivity");
                // Empty parent and child ids ask SearchResultActivity for results across all
                // industries.
                intent.putExtra("parentId", "");
                intent.putExtra("childId", "");
                intent.putExtra("hangye", "行业");
                startActivity(intent);
            }
        });
        linearLayout = findViewById(R.id.linear_layout_classify_act);
        hots = classifyEntity.getHot();
        parentIndusties = classifyEntity.getData();
        // One extra row for "热门" at index 0. With three parent industries, classifySize is 4: row
        // 0 shows hots and rows 1 to 3 show parents 0 to 2. With no parent list, classifySize is 0
        // and nothing is drawn.
        int classifySize = parentIndusties!=null?parentIndusties.size()+1 : 0;//为了加上热门，所以加1
        linearLayout.removeAllViews();
        // If either hots or the parent list is missing, the old rows are still cleared but none
        // are added.
        if(hots != null && parentIndusties != null &&  classifySize > 0){
            for(int i = 0; i < classifySize;i++){
                final View view = LayoutInflater.from(mContext).inflate(R.layout.item_nsted_recycler_for_list,null);

                ImageView ivHangye = (ImageView) view.findViewById(R.id.iv_item_nested_recycler_for_list);
                TextView textView =  (TextView) view.findViewById(R.id.tv_item_nested_recycler_for_list);

                if(i == 0){
                    if(iconMap.get("热门")!=null) ivHangye.setImageResource(iconMap.get("热门"));
                    textView.setText("热门");
                    // The field is replaced for each row, so after the loop it refers only to the
                    // last row's adapter.
                    classifyViewAdapter = new ClassifyViewAdapter(mContext,hots,true);
                }else{
                    // Trimmed so that stray spaces in server names still match iconMap keys.
                    String hangye = parentIndusties.get(i-1).getSname().trim();//由于数据和UI不统一，所以减1
                    if(iconMap.get(hangye)!=null) ivHangye.setImageResource(iconMap.get(hangye));
                    textView.setText(hangye);
                    classifyViewAdapter = new ClassifyViewAdapter(mContext,parentIndusties.get(i-1));//由于数据和UI不统一，所以减1
                }

                RecyclerView recyclerView = (RecyclerView)view.findViewById(R.id.recycler_view_item_nested_for_list);
                // Each category row is its own four-column grid.
                recyclerView.setLayoutManager(new GridLayoutManager(mContext,4));
                recyclerView.addItemDecoration(new DividerGridItemDecoration(this));
                recyclerView.setAdapter(classifyViewAdapter);
                // Turned off so scrolling is handled by the outer container that holds all rows,
                // not by each inner grid.
                recyclerView.setNestedScrollingEnabled(false);
                linearLayout.addView(view);
            }
        }
    }

    private void initData(){
        // Called before the icons are put in, which works only because results reach setData
        // through the handler queue.
        getHangYeData();
        iconMap.put("热门",R.drawable.classify00_hot);
        iconMap.put("餐饮",R.drawable.classify02_canyin);
        iconMap.put("教育",R.drawable.classify07_education);
        iconMap.put("幼儿",R.drawable.classify08_youer);
        iconMap.put("美容",R.drawable.classify03_meirong);
        iconMap.put("酒店",R.drawable.classify17_hotel);
        iconMap.put("汽车",R.drawable.classify15_car);
        iconMap.put("金融",R.drawable.classify19_jinrong);
        iconMap.put("干洗",R.drawable.classify04_ganxi);
        iconMap.put("服装",R.drawable.classify01_fuzhuang);
        iconMap.put("家居",R.drawable.classify10_jiaju);
        iconMap.put("建材",R.drawable.classify16_jiancai);
        iconMap.put("家纺",R.drawable.classify14_jiafang);
        iconMap.put("珠宝",R.drawable.classify13_zhubao);
        iconMap.put("超市",R.drawable.classify20_supermarket);
        iconMap.put("零售",R.drawable.classify09_lingshou);
        iconMap.put("酒水",R.drawable.classify18_wine);
        iconMap.put("环保",R.drawable.classify11_huanbao);
        iconMap.put("食品",R.drawable.classify24_shipin);
        iconMap.put("饰品",R.drawable.classify06_shipin);
        iconMap.put("娱乐",R.drawable.classify26_yule);
        iconMap.put("五金",R.drawable.classify12_wujin);
        iconMap.put("服务",R.drawable.classify28_fuwu);
        iconMap.put("家电",R.drawable.classify23_jiadian);
        iconMap.put("数码",R.drawable.classify22_shuma);
        iconMap.put("健身",R.drawable.classify25_jianshen);
        iconMap.put("宠物店",R.drawable.classify21_chongwudian);
        iconMap.put("新行业",R.drawable.classify27_newhangye);
        iconMap.put("众筹",R.drawable.classify30_zhongchou);
        iconMap.put("微商",R.drawable.classify29_weishang);
        iconMap.put("精品",R.drawable.classify05_jingpin);
    }

    private void getHangYeData() {
        try {
            // The cache holds the raw JSON of the last response that parsed; an empty or missing
            // value skips straight to the network request.
            String data = SPUtils.getString(this,"SpNameClassifyFile","SpClassifyData");//判断本地是否有存有分类Json数据
            if (!TextUtils.isEmpty(data)) {
                classifyEntity = new Gson().fromJson(data, ClassifyEntity.class);//转为分类数据实体类对象
                if (classifyEntity!=null) {
                    mHandler.sendEmptyMessage(100);
                } else {
                    mHandler.sendEmptyMessage(110);
                }
            }
        } catch (com.google.gson.JsonSyntaxException e) {
            e.printStackTrace();
        }
        String url = JmwApi.JMW_ALL_HANGYE;
        RequestParams params = new RequestParams(url);
        L.i(params.toString());
        // 11 seconds to connect, no HTTP caching and no retries, so a failure reaches onError at
        // once as code 400.
        params.setConnectTimeout(11 * 1000);
        params.setCacheMaxAge(0);
        params.setMaxRetryCount(0);
        x.http().get(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                L.e(result);
                Gson gson = new Gson();
                try {
                    // Parse failure is treated like a null result and ends in code 110.
                    classifyEntity = gson.fromJson(result, ClassifyEntity.class);
                } catch (JsonSyntaxException e) {
                    e.printStackTrace();
                    classifyEntity = null;
                }
                if (classifyEntity!=null) {
                    try {
                        // The response is cached only after it parses, so the next start reads
                        // the last good data. A failed write does not stop this result from being
                        // shown.
                        SPUtils.putString(ClassifyActivity.this,"SpNameClassifyFile", "SpClassifyData", result);
                    }catch (Exception e) {
                        e.printStackTrace();
                    }
                    mHandler.sendEmptyMessage(100);
                } else {
                    mHandler.sendEmptyMessage(110);
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                // Error toast only. Rows already drawn from the cache stay on screen.
                mHandler.sendEmptyMessage(400);
                L.e(ex.getMessage());
            }

            // Cancel and finish need no handling, since the dialog is closed only by the handler
            // messages above.
            @Override
            public void onCancelled(Callback.CancelledException cex) {

            }

            @Override
            public void onFinished() {

            }
        });
    }
}
