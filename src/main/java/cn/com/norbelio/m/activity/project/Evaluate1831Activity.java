/*
 * Shows the evaluation report for one project. The id from the launching intent is appended to a
 * fixed endpoint and fetched with xUtils, and the callback turns the response into one of four
 * message codes for MyHandler. MyHandler dismisses the loading dialog, then either fills the
 * report through setEvaluateDatas or switches to the empty or the error layout. setEvaluateDatas
 * hides each report section that has no data and collects the titles of the kept sections, in page
 * order, into the catalog list at the top. initView must have looked up the views before any
 * message arrives, and the error layout's button repeats the request.
 */
package cn.com.norbelio.m.activity.project;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.graphics.drawable.RoundedBitmapDrawable;
import androidx.core.graphics.drawable.RoundedBitmapDrawableFactory;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.com.norbelio.m.R;
import cn.com.norbelio.m.adapter.Evaluate1831AssessmentAdapter;
import cn.com.norbelio.m.adapter.Evaluate1831CatalogAdapter;
import cn.com.norbelio.m.adapter.Evaluate1831CheckAdapter;
import cn.com.norbelio.m.adapter.Evaluate1831CompanyinfoAdapter;
import cn.com.norbelio.m.adapter.Evaluate1831StoreAdapter;
import cn.com.norbelio.m.untils.ButtonUtils;
import cn.com.norbelio.m.untils.JmwApi;
import cn.com.norbelio.m.untils.JsonToObjectUtils;
import cn.com.norbelio.m.untils.L;
import cn.com.norbelio.m.untils.ToastUtil;
import cn.sharesdk.onekeyshare.OnekeyShare;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.target.BitmapImageViewTarget;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.collection.GrowingIO;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.gyf.barlibrary.ImmersionBar;
import com.norbelio.commonality.base.BaseActivity;
import com.norbelio.commonality.bean.Evaluate1831Bean;
import com.norbelio.commonality.bean.Evaluate1831Data;
import com.norbelio.commonality.view.LoadingDialogProxy;
import com.umeng.analytics.MobclickAgent;

import java.lang.ref.WeakReference;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

/**
 * Extends BaseActivity, which supplies isEnabledGrowing and getVerName as used in onResume.
 */
public class Evaluate1831Activity extends BaseActivity {

    /**
     * Holds this activity itself, set in onCreate. It serves as the Context for the adapters,
     * Glide, toasts and intents.
     */
    private Context context;
    /**
     * Project id read from the intent extra named id. It is appended to the request URL, sent as a
     * page variable, and embedded in the share link.
     */
    private String proId;
    /**
     * Report payload. The network callback writes it before sending message 100, and
     * setEvaluateDatas reads it when the handler processes that message.
     */
    private Evaluate1831Data evaluate1831Data;
    /**
     * Shown in onCreate and before each retry, and dismissed by each of the four handled message
     * codes.
     */
    private LoadingDialogProxy loadingDialogProxy;
    /**
     * Created during field initialization, so it binds to the looper of the thread that constructs
     * the activity (on Android, the main thread). That is what lets the handler branches update
     * views.
     */
    private MyHandler mHandler = new MyHandler(this);
    /**
     * Cached in onCreate and used for the project-specific page variables pj_c, pj_i and pj_n.
     */
    private GrowingIO mGrowing;

    private ImageView ivShare;
    private TextView tvTitle;
    private NestedScrollView nestedScrollView;
    private LinearLayout llEmpty;
    private LinearLayout llError;
    private Button btnError;

    /**
     * Bound by ButterKnife in onCreate; the same id is passed to ImmersionBar as its status bar
     * view.
     */
    @BindView(R.id.mViewStatus) View mViewStatus;

    private ImageView ivIdentHeadphoto;
    private TextView tvIdentName;
    private TextView tvIdentTitle;
    private TextView tvIdentTime;
    private TextView tvCreateInfo;
    private RecyclerView rvCatalog;
    private Evaluate1831CatalogAdapter adapterCatalog;

    private LinearLayout llModuleSummary;
    private TextView tvModuleSummaryValue;

    private LinearLayout llModuleCompanyinfo;
    private RecyclerView rvModuleCompanyinfo;
    private Evaluate1831CompanyinfoAdapter adapterModuleCompanyinfo;
    private LinearLayout llModuleCompanyinfoYyzz;
    private ImageView ivModuleCompanyinfoYyzz;
    private LinearLayout llModuleCompanyinfoXycxjt;
    private ImageView ivModuleCompanyinfoXycxjt;
    private TextView tvModuleCompanyinfoResult;

    private LinearLayout llModuleStore;
    private RecyclerView rvModuleStore;
    private Evaluate1831StoreAdapter adapterModuleStore;
    private TextView tvModuleStoreResult;

    private LinearLayout llModuleCheck;
    private LinearLayout llModuleCheckSheet;
    private RecyclerView rvModuleCheck;
    private Evaluate1831CheckAdapter adapterModuleCheck;
    private TextView tvModuleCheckResult;

    private LinearLayout llModulePrimise;
    private ImageView ivModulePrimise;

    private LinearLayout llModuleAssessment;
    private LinearLayout llAssessmentXingxing;
    private RecyclerView rvModuleAssessment;
    private Evaluate1831AssessmentAdapter adapterModuleAssessment;
    private TextView tvModuleAssessmentResult;
    private TextView tvAssessmentName;
    private TextView tvAssessmentTime;

    /**
     * Brand name from the last loaded report. onResume sends it as a page variable only when
     * non-empty, and setEvaluateDatas sends it as soon as data arrives.
     */
    private String mBrandName;


    /**
     * setContentView must run before ButterKnife.bind and initView, since both look views up in
     * the inflated layout. The dialog is shown before the request so the handler branch that
     * answers it has a dialog to dismiss. initView runs before getEvaluateDatas so that the view
     * fields are set when a message arrives.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_evaluate_1831);
        ButterKnife.bind(this);
        mGrowing = GrowingIO.getInstance();
        this.context = this;
        loadingDialogProxy = new LoadingDialogProxy(context);
        ImmersionBar.with(this).statusBarColor(R.color.redPageTitle).statusBarDarkFont(false).statusBarView(R.id.mViewStatus).init();
        // A missing extra leaves proId null, which string concatenation in getEvaluateDatas turns
        // into the text null inside the URL.
        proId = getIntent().getStringExtra("id");
        loadingDialogProxy.showProgressDialog();
        initView();
        initWeight();
        getEvaluateDatas(proId);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Paired with MobclickAgent.onPause in onPause so Umeng can track the time spent on this
        // page.
        MobclickAgent.onResume(this);
        if (isEnabledGrowing()) {
            GrowingIO instance = GrowingIO.getInstance();
            instance.setPageVariable(this, "p_ver", getVerName());
            instance.setPageVariable(this, "pg_u", getClass().getName());
            instance.setPageVariable(this, "pg_t", "1831报告页");
            instance.setPageVariable(this, "pg_m", "project");
            instance.setPageVariable(this, "uid", instance.getVisitUserId());
            mGrowing.setPageVariable(this, "pj_c", "baogao");
            mGrowing.setPageVariable(this, "pj_i", proId);
            // If the report has not been loaded yet, mBrandName is still null and pj_n is skipped
            // here; setEvaluateDatas sets it once the data is shown.
            if (!TextUtils.isEmpty(mBrandName)) {
                mGrowing.setPageVariable(this, "pj_n", mBrandName);
            }
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the ImmersionBar state configured for this activity in onCreate.
        ImmersionBar.with(this).destroy();
    }

    /**
     * 初始化View 控件
     */
    private void initView() {
        ivShare = (ImageView) findViewById(R.id.iv_title_share_evaluate_1831);
        nestedScrollView = (NestedScrollView) findViewById(R.id.nsv_evaluate_1831);
        llEmpty = (LinearLayout) findViewById(R.id.ll_evaluate_1831_empty);
        llError = (LinearLayout) findViewById(R.id.ll_evaluate_1831_error);
        btnError = (Button)findViewById(R.id.btn_evaluate_1831_error);
        tvTitle = (TextView) findViewById(R.id.tv_evaluate_1831_title);
        ivIdentHeadphoto = (ImageView)findViewById(R.id.iv_evaluate_1831_ident_headphoto);
        tvIdentName = (TextView)findViewById(R.id.tv_evaluate_1831_ident_name);
        tvIdentTitle = (TextView)findViewById(R.id.tv_evaluate_1831_ident_title);
        tvIdentTime = (TextView)findViewById(R.id.tv_evaluate_1831_ident_time);
        tvCreateInfo = (TextView)findViewById(R.id.tv_evaluate_1831_create_info);
        rvCatalog = (RecyclerView)findViewById(R.id.rv_evaluate_1831_vertical_catalog);
        // Each list sits inside the NestedScrollView. Nested scrolling is turned off so the outer
        // view does all the scrolling, and auto measure lets the list take the height of all its
        // rows. The same setup is repeated for the four module lists below.
        LinearLayoutManager llmCatalog = new LinearLayoutManager(context);
        llmCatalog.setSmoothScrollbarEnabled(true);
        llmCatalog.setAutoMeasureEnabled(true);
        rvCatalog.setLayoutManager(llmCatalog);
        rvCatalog.setHasFixedSize(true);
        rvCatalog.setNestedScrollingEnabled(false);

        llModuleSummary = (LinearLayout)findViewById(R.id.ll_evaluate_1831_module_summary);
        tvModuleSummaryValue = (TextView)findViewById(R.id.tv_evaluate_1831_module_summary_value);

        llModuleCompanyinfo = (LinearLayout)findViewById(R.id.ll_evaluate_1831_module_companyinfo);
        rvModuleCompanyinfo = (RecyclerView)findViewById(R.id.rv_evaluate_1831_module_companyinfo);
        LinearLayoutManager llmModuleCompanyinfo = new LinearLayoutManager(context);
        llmModuleCompanyinfo.setSmoothScrollbarEnabled(true);
        llmModuleCompanyinfo.setAutoMeasureEnabled(true);
        rvModuleCompanyinfo.setLayoutManager(llmModuleCompanyinfo);
        rvModuleCompanyinfo.setHasFixedSize(true);
        rvModuleCompanyinfo.setNestedScrollingEnabled(false);
        llModuleCompanyinfoYyzz = (LinearLayout)findViewById(R.id.ll_evaluate_1831_module_companyinfo_yyzz);
        ivModuleCompanyinfoYyzz = (ImageView)findViewById(R.id.iv_evaluate_1831_module_companyinfo_yyzz);
        llModuleCompanyinfoXycxjt = (LinearLayout)findViewById(R.id.ll_evaluate_1831_module_companyinfo_xycxjt);
        ivModuleCompanyinfoXycxjt = (ImageView)findViewById(R.id.iv_evaluate_1831_module_companyinfo_xycxjt);
        tvModuleCompanyinfoResult = (TextView)findViewById(R.id.tv_evaluate_1831_module_companyinfo_result);

        llModuleStore = (LinearLayout)findViewById(R.id.ll_evaluate_1831_module_store);
        rvModuleStore = (RecyclerView)findViewById(R.id.rv_evaluate_1831_module_store);
        LinearLayoutManager llmModuleStore = new LinearLayoutManager(context);
        llmModuleStore.setSmoothScrollbarEnabled(true);
        llmModuleStore.setAutoMeasureEnabled(true);
        rvModuleStore.setLayoutManager(llmModuleStore);
        rvModuleStore.setHasFixedSize(true);
        rvModuleStore.setNestedScrollingEnabled(false);
        tvModuleStoreResult = (TextView)findViewById(R.id.tv_evaluate_1831_module_store_result);

        llModuleCheck = (LinearLayout)findViewById(R.id.ll_evaluate_1831_module_check);
        llModuleCheckSheet = (LinearLayout)findViewById(R.id.ll_evaluate_1831_module_check_sheet);
        rvModuleCheck = (RecyclerView)findViewById(R.id.rv_evaluate_1831_module_check_sheet);
        LinearLayoutManager llmModuleCheck = new LinearLayoutManager(context);
        llmModuleCheck.setSmoothScrollbarEnabled(true);
        llmModuleCheck.setAutoMeasureEnabled(true);
        rvModuleCheck.setLayoutManager(llmModuleCheck);
        rvModuleCheck.setHasFixedSize(true);
        rvModuleCheck.setNestedScrollingEnabled(false);
        tvModuleCheckResult = (TextView)findViewById(R.id.tv_evaluate_1831_module_check_result);

        llModulePrimise = (LinearLayout)findViewById(R.id.ll_evaluate_1831_module_promise);
        ivModulePrimise = (ImageView)findViewById(R.id.iv_evaluate_1831_module_promise);

        llModuleAssessment = (LinearLayout)findViewById(R.id.ll_evaluate_1831_module_assessment);
        llAssessmentXingxing = (LinearLayout)findViewById(R.id.ll_evaluate_1831_module_assessment_xingxing);
        rvModuleAssessment = (RecyclerView)findViewById(R.id.rv_evaluate_1831_module_assessment);
        LinearLayoutManager llmModuleAssessment = new LinearLayoutManager(context);
        llmModuleAssessment.setSmoothScrollbarEnabled(true);
        llmModuleAssessment.setAutoMeasureEnabled(true);
        rvModuleAssessment.setLayoutManager(llmModuleAssessment);
        rvModuleAssessment.setHasFixedSize(true);
        rvModuleAssessment.setNestedScrollingEnabled(false);
        tvModuleAssessmentResult = (TextView)findViewById(R.id.tv_evaluate_1831_module_assessment_result);
        tvAssessmentName = (TextView)findViewById(R.id.tv_evaluate_1831_assessment_name);
        tvAssessmentTime = (TextView)findViewById(R.id.tv_evaluate_1831_assessment_time);
    }

    /**
     * 初始化控件的监听处理
     */
    private void initWeight() {
        // The back arrow closes the page. VdsAgent.onClick reports the click to GrowingIO's
        // automatic tracking before finish runs; the other click listeners follow the same
        // pattern.
        findViewById(R.id.iv_title_evaluate_1831_back).setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                finish();
            }
        });
    }

    /**
     * 获取数据
     * @param proId 项目id
     */
    private void getEvaluateDatas(String proId){
        // The id is appended to the base constant with no separator or encoding.
        String postUrl = JmwApi.JMW_CERTIFICATION_EVALUATION+proId;
        RequestParams paramsGet = new RequestParams(postUrl);
        L.i(paramsGet.toString());
        // An 8000 ms connect timeout, a cache max age of 0 and zero retries mean one failed
        // attempt goes straight to onError and message 400.
        paramsGet.setConnectTimeout(8000);
        paramsGet.setCacheMaxAge(0);
        paramsGet.setMaxRetryCount(0);
        x.http().get(paramsGet, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                L.i(result);
                // The helper reads a status code from the raw JSON. Only 1 leads to parsing the
                // report bean; any other value becomes message 200.
                int jsonInt = JsonToObjectUtils.jsonRequestToJsonObjectString(result);
                if(1==jsonInt){
                    Evaluate1831Bean resultBean = JsonToObjectUtils.jsonRequestToEvaluate1831(result);
                    if(resultBean!=null){
                        // The data is stored in the field before the message is sent, because the
                        // handler reads it from there rather than from the message.
                        evaluate1831Data = resultBean.getData();
                        if(evaluate1831Data!=null){
                            mHandler.sendEmptyMessage(100);
                        } else {
                            // A null bean and a bean whose data is null both become message 110,
                            // which shows the empty layout.
                            mHandler.sendEmptyMessage(110);
                        }
                    } else {
                        mHandler.sendEmptyMessage(110);
                    }
                } else {
                    mHandler.sendEmptyMessage(200);
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                // Any request failure becomes 400. This is the only case that shows the error
                // layout with its retry button.
                mHandler.sendEmptyMessage(400);
            }

            // Cancellation and completion send no message, so the handler is not invoked for them.
            @Override
            public void onCancelled(Callback.CancelledException cex) {

            }

            @Override
            public void onFinished() {

            }
        });
    }

    /**
     * 获取数据成功后的业务逻辑({@link #getEvaluateDatas(String)})
     */
    private void setEvaluateDatas(){
        // Shows the report and hides the other two states; setEmptyUI and setErrorUI do the
        // reverse for their own layout.
        nestedScrollView.setVisibility(View.VISIBLE);
        llError.setVisibility(View.GONE);
        llEmpty.setVisibility(View.GONE);
        String cacheName = evaluate1831Data.getBrand_name();
        mBrandName = cacheName;
        if (isEnabledGrowing()) {
            mGrowing.setPageVariable(this, "pj_n", mBrandName);
        }
        // The share icon is shown and wired only when a brand name exists, so the share title
        // always begins with it. The click appends a fixed suffix to form the title and builds the
        // report link from proId.
        if(cacheName!=null){
            tvTitle.setText(cacheName);
            ivShare.setVisibility(View.VISIBLE);
            ivShare.setOnClickListener(new View.OnClickListener() {
                @Override
                @Instrumented
                public void onClick(View v) {
                    VdsAgent.onClick(this, v);
                    showShare(cacheName+"1831品牌评估报告","http://appapi.franchise.example/images/1831.png","http://m.franchise.example/xm"+proId+"/baogao/");
                }
            });
        }

        Evaluate1831Data.CheckInfo checkInfo  = evaluate1831Data.getCheck_info();
        //认证信息
        String identUserName = null;
        //认证起始日期，用作审查时间
        String identDate = null;
        if(checkInfo != null){
            //认证头像
            if (checkInfo.getLogo() != null) {
                try{
                    // asBitmap makes Glide deliver a Bitmap, so setResource can wrap it in a
                    // circular RoundedBitmapDrawable instead of showing it square. RESULT caches
                    // the decoded result, and a load failure shows a flat grey ColorDrawable.
                    Glide.with(context).load(checkInfo.getLogo()).asBitmap().dontAnimate()
                            .diskCacheStrategy(DiskCacheStrategy.RESULT).error(new ColorDrawable(Color.rgb(245,245,245))).into(new BitmapImageViewTarget(ivIdentHeadphoto){
                        @Override
                        protected void setResource(Bitmap resource){
                            RoundedBitmapDrawable drawable = RoundedBitmapDrawableFactory.create(context.getResources(), resource);
                            drawable.setCircular(true);
                            ivIdentHeadphoto.setImageDrawable(drawable);
                        }
                    });
                }catch (Exception e){
                    return;
                }
            }
            //认证用户
            if (checkInfo.getUsername() != null && !"".equals(checkInfo.getUsername())) {
                identUserName = checkInfo.getUsername();
                tvIdentName.setText("认 证 专 员:  "+ identUserName);
                if (checkInfo.getPosition() != null && !"".equals(checkInfo.getPosition())) {
                    // When a position is present, the label is dropped and the text becomes the
                    // name followed by the position in parentheses, e.g. name(position).
                    tvIdentName.setText("" + identUserName+"("+checkInfo.getPosition()+")");
                }
            }
            //认证品牌
            if (checkInfo.getBrand_name() != null) {
                tvIdentTitle.setText("认 证 品 牌:  " + checkInfo.getBrand_name());
            }
            //认证时间
            String dateStartStr = null;
            String dateEndStr = null;
            if (checkInfo.getValidity_start() != null && checkInfo.getValidity_end() != null) {
                String identTimeText = "认证有效期: ";
                try {
                    SimpleDateFormat simpleDateFormatUtil = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
                    // The validity values are second-based timestamps held as strings. Multiplying
                    // by 1000 gives the milliseconds Date expects, e.g. 1500000000 becomes
                    // 1500000000000 before it is formatted as yyyy-MM-dd.
                    dateStartStr = simpleDateFormatUtil.format(new Date(Long.parseLong(checkInfo.getValidity_start()) * 1000));
                    dateEndStr = simpleDateFormatUtil.format(new Date(Long.parseLong(checkInfo.getValidity_end()) * 1000));
                    identTimeText+=dateStartStr;
                    identTimeText+="至";
                    identTimeText+=dateEndStr;
                    identDate = dateStartStr;
                } catch (Exception e) {
                    e.printStackTrace();
                }
                tvIdentTime.setText(identTimeText);
            }
        }
        //创建资料
        if(evaluate1831Data.getCreate_info()!=null){
            tvCreateInfo.setText(evaluate1831Data.getCreate_info());
        }
        String summary = evaluate1831Data.getSummary();
        Evaluate1831Data.CompanyInfo companyInfo  = evaluate1831Data.getCompany_info();
        List<Evaluate1831Data.Store> stores = evaluate1831Data.getStore();
        List<Evaluate1831Data.JoinDirectCheck> joinDirectCheckList = evaluate1831Data.getJoin_direct_check();
        List<Evaluate1831Data.CompanyInfoData> starTypes = evaluate1831Data.getXingxing();
        String resultReportAssessment = evaluate1831Data.getReport_assessment();
        // Titles are appended in the same order the sections appear on the page, so the catalog
        // matches the visible sections one to one.
        List<String> catalogDatas = new ArrayList<>();

        //品牌评估概述
        if(summary!=null&&!"".equals(summary)){
            catalogDatas.add("品牌评估概述");
            tvModuleSummaryValue.setText(summary);
        } else {
            llModuleSummary.setVisibility(View.GONE);
        }
        //企业基本信息审查
        List<Evaluate1831Data.CompanyInfoData>  companyInfoDatas = null;
        // The company section and its catalog title are kept whenever companyInfo exists, even if
        // its images, list and result line all end up hidden.
        if(companyInfo != null){
            catalogDatas.add("企业基本信息审查");
            companyInfoDatas = companyInfo.getCompany_info_data();
            //营业执照获取
            final String cacheLicenseImg = companyInfo.getLicense_img();
            // An empty or null license URL hides the row. Otherwise tapping the row opens the
            // image through showImg, and SOURCE caches the original downloaded data rather than
            // the resized result.
            if(cacheLicenseImg!=null&&!"".equals(cacheLicenseImg)){
                try{
                    Glide.with(context).load(cacheLicenseImg).dontAnimate().diskCacheStrategy(DiskCacheStrategy.SOURCE).into(ivModuleCompanyinfoYyzz);
                }catch (Exception e){
                    return;
                }
                llModuleCompanyinfoYyzz.setOnClickListener(new View.OnClickListener() {
                    @Override
                    @Instrumented
                    public void onClick(View v) {
                        VdsAgent.onClick(this, v);
                        showImg(cacheLicenseImg);
                    }
                });
            } else {
                llModuleCompanyinfoYyzz.setVisibility(View.GONE);
            }
            //资质获取
            final String cacheCheckImg = companyInfo.getCheck_img();
            // Same handling as the license image, for the second company image and its row.
            if(cacheCheckImg!=null&&!"".equals(cacheCheckImg)){
                try{
                    Glide.with(context).load(cacheCheckImg).dontAnimate().diskCacheStrategy(DiskCacheStrategy.SOURCE).into(ivModuleCompanyinfoXycxjt);
                }catch (Exception e){
                    return;
                }
                llModuleCompanyinfoXycxjt.setOnClickListener(new View.OnClickListener() {
                    @Override
                    @Instrumented
                    public void onClick(View v) {
                        VdsAgent.onClick(this, v);
                        showImg(cacheCheckImg);
                    }
                });
            } else {
                llModuleCompanyinfoXycxjt.setVisibility(View.GONE);
            }
            //结果获取
            if(companyInfo.getResult()!=null){
                // The flag-taking Html.fromHtml exists only from API 24 (N); older devices use the
                // single-argument form. A colored label is prepended to the server text, and both
                // are parsed as HTML. The store and check result lines below repeat this pattern.
                if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.N) {
                    tvModuleCompanyinfoResult.setText(Html.fromHtml("<nobr><font color=#f44336>审查结果: </nobr>" + companyInfo.getResult(),Html.FROM_HTML_MODE_LEGACY));
                } else {
                    tvModuleCompanyinfoResult.setText(Html.fromHtml("<nobr><font color=#f44336>审查结果: </nobr>" + companyInfo.getResult()));
                }
            } else {
                tvModuleCompanyinfoResult.setVisibility(View.GONE);
            }
        } else {
            llModuleCompanyinfo.setVisibility(View.GONE);
        }
        //列表内容获取
        if(companyInfoDatas!=null&&companyInfoDatas.size()>0){
            // The first call creates the adapter with this list; later calls only ask the existing
            // adapter to refresh. The other module lists and the catalog follow the same rule.
            if(adapterModuleCompanyinfo==null) {
                adapterModuleCompanyinfo = new Evaluate1831CompanyinfoAdapter(context, companyInfoDatas);
                rvModuleCompanyinfo.setAdapter(adapterModuleCompanyinfo);
            } else {
                adapterModuleCompanyinfo.notifyDataSetChanged();
            }
        } else {
            rvModuleCompanyinfo.setVisibility(View.GONE);
        }
        //直营/加盟店调查
        String storeResult = evaluate1831Data.getStore_review_results();
        if(stores!=null&&stores.size()>0){
            if(adapterModuleStore==null) {
                adapterModuleStore = new Evaluate1831StoreAdapter(context, stores);
                rvModuleStore.setAdapter(adapterModuleStore);
            } else {
                adapterModuleStore.notifyDataSetChanged();
            }
        } else {
            rvModuleStore.setVisibility(View.GONE);
        }
        // Only null hides this line. An empty string still shows the label alone, while the
        // visibility test below treats an empty result as absent.
        if(storeResult!=null){
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.N) {
                tvModuleStoreResult.setText(Html.fromHtml("<nobr><font color=#f44336>审查结果: </nobr>" + storeResult,Html.FROM_HTML_MODE_LEGACY));
            } else {
                tvModuleStoreResult.setText(Html.fromHtml("<nobr><font color=#f44336>审查结果: </nobr>" + storeResult));
            }
        } else {
            tvModuleStoreResult.setVisibility(View.GONE);
        }
        // The store section and its title are kept if there is at least one store or a non-empty
        // result; e.g. zero stores with result text still shows the section with only the result
        // line.
        if((stores!=null&&stores.size()!=0)||(storeResult!=null&&!"".equals(storeResult))){
            catalogDatas.add("直营/加盟店调查");
        } else {
            llModuleStore.setVisibility(View.GONE);
        }
        //调查表获取
        String checkResult = evaluate1831Data.getJoin_direct_result();
        if(joinDirectCheckList!=null&&joinDirectCheckList.size()>0){
            if(adapterModuleCheck==null) {
                adapterModuleCheck = new Evaluate1831CheckAdapter(context, joinDirectCheckList);
                rvModuleCheck.setAdapter(adapterModuleCheck);
            } else {
                adapterModuleCheck.notifyDataSetChanged();
            }
        } else {
            // Only the sheet sub-layout is hidden here, so the result line can still show without
            // a list.
            llModuleCheckSheet.setVisibility(View.GONE);
        }
        if(checkResult!=null&&!"".equals(checkResult)){
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.N) {
                tvModuleCheckResult.setText(Html.fromHtml("<nobr><font color=#f44336>审查结果: </nobr>" + checkResult,Html.FROM_HTML_MODE_LEGACY));
            } else {
                tvModuleCheckResult.setText(Html.fromHtml("<nobr><font color=#f44336>审查结果: </nobr>" + checkResult));
            }
        } else {
            tvModuleCheckResult.setVisibility(View.GONE);
        }
        // As with stores, either a non-empty check list or a non-empty result keeps the section
        // and adds its title.
        if((joinDirectCheckList!=null&&joinDirectCheckList.size()!=0)||(checkResult!=null&&!"".equals(checkResult))){
            catalogDatas.add("加盟支持审查");
        } else {
            llModuleCheck.setVisibility(View.GONE);
        }
        //企业承诺
        String companyImgUrl = evaluate1831Data.getCompany_img_url();
        // The promise section is kept only when its image URL is non-empty, and the image is
        // cached with RESULT like the avatar.
        if(companyImgUrl!=null&&!"".equals(companyImgUrl)){
            catalogDatas.add("企业承诺");
            try{
                Glide.with(context).load(companyImgUrl).dontAnimate().diskCacheStrategy(DiskCacheStrategy.RESULT).into(ivModulePrimise);
            }catch (Exception e){
                return;
            }
        } else {
            llModulePrimise.setVisibility(View.GONE);
        }
        //综合评估
        if(starTypes!=null&&starTypes.size()>0){
            if(adapterModuleAssessment==null) {
                adapterModuleAssessment = new Evaluate1831AssessmentAdapter(context, starTypes);
                rvModuleAssessment.setAdapter(adapterModuleAssessment);
            } else {
                adapterModuleAssessment.notifyDataSetChanged();
            }
        } else {
            llAssessmentXingxing.setVisibility(View.GONE);
        }
        if(resultReportAssessment!=null){
            tvModuleAssessmentResult.setText(resultReportAssessment);
        } else {
            tvModuleAssessmentResult.setVisibility(View.GONE);
        }
        // Reviewer and review time come from the check info block above; if it lacked a username
        // or valid dates, these lines keep their layout text.
        if(identUserName!=null){
            tvAssessmentName.setText("审查员："+identUserName);
        }
        if(identDate!=null){
            tvAssessmentTime.setText("审查时间："+identDate);
        }
        if((starTypes!=null&&starTypes.size()!=0)||(resultReportAssessment!=null&&!"".equals(resultReportAssessment))){
            catalogDatas.add("综合评估");
        } else {
            llModuleAssessment.setVisibility(View.GONE);
        }
        //模块内容获取结束
        if(catalogDatas.size()>0){
            if(adapterCatalog==null) {
                adapterCatalog = new Evaluate1831CatalogAdapter(context, catalogDatas);
                rvCatalog.setAdapter(adapterCatalog);
            } else {
                adapterCatalog.notifyDataSetChanged();
            }
        } else {
            rvCatalog.setVisibility(View.GONE);
        }
    }

    /**
     * 主线程更新View控件
     */
    private static class MyHandler extends Handler {
        /**
         * Held weakly so a pending message does not keep a finished activity alive. When the
         * reference has been cleared, the message is dropped without effect.
         */
        WeakReference<Evaluate1831Activity> mActivity;

        MyHandler(Evaluate1831Activity activity){
            mActivity = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            final Evaluate1831Activity activity = mActivity.get();
            if(activity!=null){
                // 100 renders the report, 110 and 200 show the empty layout with different toasts,
                // and 400 shows the error layout. Each case dismisses the dialog first, and
                // unknown codes do nothing.
                switch (msg.what) {
                    case 100://获取数据成功
                        if (activity.loadingDialogProxy != null) {
                            activity.loadingDialogProxy.dismissProgressDialog();
                        }
                        activity.setEvaluateDatas();
                        break;
                    case 110://获取数据失败
                        if (activity.loadingDialogProxy != null) {
                            activity.loadingDialogProxy.dismissProgressDialog();
                        }
                        ToastUtil.show(activity.context, "获取数据失败");
                        activity.setEmptyUI();
                        break;
                    case 200://参数错误
                        if (activity.loadingDialogProxy != null) {
                            activity.loadingDialogProxy.dismissProgressDialog();
                        }
                        ToastUtil.show(activity.context, "获取数据失败：参数错误");
                        activity.setEmptyUI();
                        break;
                    case 400://请求失败
                        if (activity.loadingDialogProxy != null) {
                            activity.loadingDialogProxy.dismissProgressDialog();
                        }
                        ToastUtil.show(activity.context, "请求网络失败!");
                        activity.setErrorUI();
                        break;
                }
            }
        }
    }

    /**
     * Builds a ShareSDK one-key share dialog. The title and title URL carry the report title and
     * page link, the body text is empty, the image comes from the given URL, and the site name and
     * site URL are fixed.
     */
    private void showShare(String content, String img, String url) {
        OnekeyShare oks = new OnekeyShare();
        //关闭sso授权
        oks.disableSSOWhenAuthorize();

        oks.setTitle(content);
        oks.setTitleUrl(url);
        oks.setText("");
        oks.setImageUrl(img);
        oks.setUrl(url);
        oks.setSite("示例网站");
        oks.setSiteUrl("http://m.franchise.example");
        oks.show(this);
    }

    /**
     * 页面数据获取失败UI逻辑处理
     */
    private void setErrorUI(){
        llError.setVisibility(View.VISIBLE);
        nestedScrollView.setVisibility(View.GONE);
        llEmpty.setVisibility(View.GONE);
        // The listener is replaced each time the error layout is shown. isFastDoubleClick filters
        // rapid repeated taps on the same view id, and the dialog is shown again because the
        // handler branch that answers the retried request dismisses it.
        btnError.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                if (!ButtonUtils.isFastDoubleClick(v.getId())) {
                    loadingDialogProxy.showProgressDialog();
                    getEvaluateDatas(proId);
                }
            }
        });
    }
    /**
     * 页面数据为空UI逻辑处理
     */
    private void setEmptyUI(){
        // Unlike the error layout, the empty layout installs no retry action, so the user has to
        // leave the page to try again.
        llEmpty.setVisibility(View.VISIBLE);
        nestedScrollView.setVisibility(View.GONE);
        llError.setVisibility(View.GONE);
    }

    private void showImg(String imgUrl) {
        // Hands the image URL to Evaluate1831PictureActivity under the extra key imgUrl.
        Intent intent = new Intent(context, Evaluate1831PictureActivity.class);
        intent.putExtra("imgUrl",imgUrl);
        startActivity(intent);
    }
}
