/*
 * Loads one project's certification record from the server and renders it as a detail page, with
 * star rating, review info, headquarters, a direct store and up to three franchise stores.
 * onCreate reads the project id, shows a loading dialog and starts an HTTP GET. The callback
 * parses the reply and posts a status code (200, 400 or 450) to a weakly held Handler, which
 * dismisses the dialog and then calls setData or shows an error state. setData fills every section
 * from the parsed entity and wires the share, thumbnail and franchise-tab click handlers. The
 * franchise tabs reuse setJmdData on one shared set of views.
 */
package cn.com.norbelio.m.activity.project;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.core.widget.NestedScrollView;

import cn.com.norbelio.m.R;
import cn.com.norbelio.m.untils.ButtonUtils;
import cn.com.norbelio.m.untils.JmwApi;
import cn.com.norbelio.m.untils.JsonToObjectUtils;
import cn.com.norbelio.m.untils.L;
import cn.com.norbelio.m.untils.ToastUtil;
import cn.sharesdk.onekeyshare.OnekeyShare;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.collection.GrowingIO;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.gyf.barlibrary.ImmersionBar;
import com.norbelio.commonality.base.BaseActivity;
import com.norbelio.commonality.bean.Certification1831Bean;
import com.norbelio.commonality.view.LoadingDialogProxy;
import com.umeng.analytics.MobclickAgent;

import java.lang.ref.WeakReference;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

/**
 * Screen for one project's certification record; every field below is filled on the main thread,
 * either in onCreate/initView or through MyHandler once the request returns.
 */
public class Certification1831Activity extends BaseActivity {
    /**
     * Parsed response body, assigned in the network callback before the result code is checked,
     * and read only by setData after a 200 message.
     */
    private Certification1831Bean.Certification1831Entity mCertification1831Entity;
    /**
     * Starts as an empty list but is replaced in setData by whatever the entity returns, which may
     * be null.
     */
    private List<Certification1831Bean.Certification1831Entity.JoinStoreEntitiy> mJoinStoreEntitiyList = new ArrayList<>();
    private Context mContext;
    private LoadingDialogProxy loadingDialogProxy;
    private LinearLayout mLlayoutLoadingError;//加载错误容器
    private RelativeLayout mRLayoutTitleBar;//顶部标题
    private NestedScrollView mScrollView;
    private RelativeLayout mRLayoutBottomBar;//底部星级评价
    /**
     * Stays in its layout state until setData finds a non-empty brand name, which makes it visible
     * and gives it a share click handler.
     */
    private ImageView ivShare;
    /**
     * The five star views are only ever set VISIBLE in setData, so the layout decides how many
     * show before data arrives and for any star the code does not turn on.
     */
    private ImageView mStar1;
    private ImageView mStar2;
    private ImageView mStar3;
    private ImageView mStar4;
    private ImageView mStar5;
    /**
     * Read once from the "id" intent extra. It feeds the request URL, the share URL, the retry
     * intent and the evaluation intent.
     */
    private String proId;//项目或品牌的id
    private GrowingIO mGrowingIO;
    /**
     * Written by setData and read by onResume, so the brand name can only be reported on resumes
     * that come after a successful load.
     */
    private String mBrandName;
    /**
     * Status-bar placeholder view passed to ImmersionBar, so the status bar area gets its own view
     * and color.
     */
    View mViewStatus;
    /**
     * Created in a field initializer while the activity is being built on the main thread, so its
     * no-argument Handler binds to the main looper and every message is handled there.
     */
    private MyHandler mMyHandler = new MyHandler(this);
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_certification_1831);
        mContext = this;
        mGrowingIO = GrowingIO.getInstance();
        mViewStatus=findViewById(R.id.mViewStatus);
        loadingDialogProxy = new LoadingDialogProxy(mContext);
        // Colors the status bar white with dark icons and uses mViewStatus as its backing view. It
        // is released again in onDestroy.
        ImmersionBar.with(this).statusBarView(mViewStatus).statusBarColor(R.color.white).statusBarDarkFont(true).init();
        Intent intent = getIntent();
        // Returns null if the launching intent carries no "id" extra. The request URL would then
        // end in the text "null", and the evaluation button stays inactive.
        proId = intent.getStringExtra("id");
        initView();
        loadingDialogProxy.showProgressDialog();
        // Asynchronous: control returns at once, and the outcome arrives later as a message to
        // mMyHandler.
        getCertificationData();//获取认证数据
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(mContext);
        if (isEnabledGrowing()) {
            mGrowingIO.setPageVariable(this, "p_ver", getVerName());//上报app版本号
            mGrowingIO.setPageVariable(this, "pg_u", getClass().getName());//上报本页面的类路径(地址)
            mGrowingIO.setPageVariable(this, "pg_t", "1831认证页");//上报本页面的中文标题
            mGrowingIO.setPageVariable(this, "pg_m", "project");//上报本页面的模块名(project,loupan...)
            mGrowingIO.setPageVariable(this, "uid", mGrowingIO.getVisitUserId());//上报本页面的用户id
            mGrowingIO.setPageVariable(this, "pj_i", proId);//上报项目或品牌id
            mGrowingIO.setPageVariable(this, "pj_c", "1831authentication");//上报项目内容栏目
            // On the first resume the request is usually still running, so mBrandName is empty
            // here. setData reports the name itself once it is known.
            if (!TextUtils.isEmpty(mBrandName))//上报项目或品牌名称
                mGrowingIO.setPageVariable(this, "pj_n", mBrandName);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Paired with the onResume call, so the analytics SDK can measure time spent on this page.
        MobclickAgent.onPause(mContext);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the status-bar settings applied in onCreate for this activity.
        ImmersionBar.with(this).destroy();
    }

    /**
     * Looks up the views that MyHandler and setData toggle later, and attaches the handlers that
     * do not depend on loaded data: back, retry and open evaluation.
     */
    private void initView() {
        //初始化各个控件
        mLlayoutLoadingError = (LinearLayout) findViewById(R.id.ll_loading_error_certification_1831_act);
        mRLayoutTitleBar = (RelativeLayout) findViewById(R.id.rl_title_certification_1831_act);
        mScrollView = (NestedScrollView) findViewById(R.id.scrollview_certification_1831_act);
        mRLayoutBottomBar = (RelativeLayout) findViewById(R.id.rl_bottom_bar_certification_1831_act);
        ivShare = (ImageView) findViewById(R.id.iv_title_share_certification_1831_act);
        mStar1 = (ImageView) findViewById(R.id.iv_star1_certification_1831_act);
        mStar2 = (ImageView) findViewById(R.id.iv_star2_certification_1831_act);
        mStar3 = (ImageView) findViewById(R.id.iv_star3_certification_1831_act);
        mStar4 = (ImageView) findViewById(R.id.iv_star4_certification_1831_act);
        mStar5 = (ImageView) findViewById(R.id.iv_star5_certification_1831_act);
        findViewById(R.id.iv_title_back_certification_1831_act).setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                // Back closes the page without any further cleanup.
                finish();
            }
        });
        findViewById(R.id.btn__loading_error_certification_1831_act).setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                // Drops a second tap on the same view id that lands within the utility's short
                // interval, so one quick double tap cannot open two copies of the page.
                if (!ButtonUtils.isFastDoubleClick(v.getId())) {
                    // Retries by opening a fresh instance with the same id and finishing this one.
                    // The full onCreate path, with dialog and request, runs again in place of
                    // reusing this activity's state.
                    Intent intent = new Intent(mContext, Certification1831Activity.class);
                    intent.putExtra("id", proId);
                    startActivity(intent);
                    finish();
                }
            }
        });
        // The bottom rating bar opens the evaluation screen for this project. It is hidden along
        // with the rest of the content when the request fails.
        mRLayoutBottomBar.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                if (!ButtonUtils.isFastDoubleClick(v.getId())) {
                    // Without a project id the evaluation screen would have nothing to load, so
                    // the tap is ignored.
                    if (proId != null && !proId.isEmpty()) {
                        Intent intent = new Intent(mContext, Evaluate1831Activity.class);
                        intent.putExtra("id", proId);
                        startActivity(intent);
                    }
                }
            }
        });
    }

    /**
     * Opens the share panel with the given title, image URL and page URL. The same URL is used
     * both as the title link and as the content link.
     */
    private void showShare(String title, String image, String url) {
        OnekeyShare oks = new OnekeyShare();
        //关闭sso授权
        oks.disableSSOWhenAuthorize();
        oks.setTitle(title);
        oks.setTitleUrl(url);
        // The body text is left empty, so the title, image and link carry the whole shared
        // message.
        oks.setText("");
        oks.setImageUrl(image);
        oks.setUrl(url);
        oks.setSite("示例站点");
        oks.setSiteUrl("http://m.site.example");
        // Needs an Activity context to show the share panel over this page.
        oks.show(Certification1831Activity.this);
    }

    /**
     * Fetches the certification JSON for proId and turns the outcome into one handler message: 200
     * on success, 450 for a bad or unparsable reply, 400 for a transport error.
     */
    private void getCertificationData() {
        // The id is appended directly to the endpoint prefix, so the endpoint constant must
        // already end where the id belongs.
        String url = JmwApi.JMW_TRUSTWORTHINESS + proId;
        RequestParams params = new RequestParams(url);
        // Gives up after 8000 ms to connect. A cache max age of 0 and no retries mean every open
        // hits the network once, and a failure goes straight to onError.
        params.setConnectTimeout(8000);
        params.setCacheMaxAge(0);
        params.setMaxRetryCount(0);
        L.i(params.toString());
        // Both the result and the error path hand control to mMyHandler in place of touching views
        // here, so all view changes happen in the handler's handleMessage.
        x.http().get(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                L.i(result);
                try {
                    JSONObject obj = new JSONObject(result);
                    // getInt throws JSONException when "code" is missing or not numeric. That
                    // lands in the catch below and shows the 450 data-failure toast.
                    int code = obj.getInt("code");
                    // The entity is parsed from the same raw string. A null result is treated like
                    // a non-1 code.
                    mCertification1831Entity = JsonToObjectUtils.jsonRequestToCertificationEntity(result);
                    // Only code 1 with a parsed entity counts as success. For example, code 0 with
                    // a valid body still sends 450, and the page stays blank apart from the toast.
                    if (code == 1 && mCertification1831Entity != null) {
                        mMyHandler.sendEmptyMessage(200);
                    } else {
                        mMyHandler.sendEmptyMessage(450);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    mMyHandler.sendEmptyMessage(450);
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                mMyHandler.sendEmptyMessage(400);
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
     * Fills the page from mCertification1831Entity in four independent blocks: review info,
     * headquarters, direct store and franchise stores. Each block is skipped when its sub-object
     * is null, so a missing section stays in its layout state. It must only run after a 200
     * message, since the entity is not null-checked here.
     */
    private void setData() {
        //认证信息
        Certification1831Bean.Certification1831Entity.CheckDataEntitiy certificationEntitiy = mCertification1831Entity.getCheck_data();
        if (certificationEntitiy != null) {
            //设置认证星级
            String certification_star = certificationEntitiy.getCertification_star();
            // Stored in a field so that later onResume calls can report it too. It is reported
            // here as well because the first onResume has already passed.
            mBrandName = certificationEntitiy.getBrand_name();
            //上报平台
            if (isEnabledGrowing() && !TextUtils.isEmpty(mBrandName))
                mGrowingIO.setPageVariable(this, "pj_n", mBrandName);
            // A missing or empty rating falls through to the same three-star default as an
            // unmatched value.
            if (certification_star != null && !certification_star.isEmpty()) {
                // Digits are tested in order 1 to 5 with contains, and the first match wins. For
                // example "3" fails the "1" and "2" tests, matches "3", and shows stars 1 to 3.
                if (certification_star.contains("1")) {
                    mStar1.setVisibility(View.VISIBLE);
                } else if (certification_star.contains("2")) {
                    mStar1.setVisibility(View.VISIBLE);
                    mStar2.setVisibility(View.VISIBLE);
                } else if (certification_star.contains("3")) {
                    mStar1.setVisibility(View.VISIBLE);
                    mStar2.setVisibility(View.VISIBLE);
                    mStar3.setVisibility(View.VISIBLE);
                } else if (certification_star.contains("4")) {
                    mStar1.setVisibility(View.VISIBLE);
                    mStar2.setVisibility(View.VISIBLE);
                    mStar3.setVisibility(View.VISIBLE);
                    mStar4.setVisibility(View.VISIBLE);
                } else if (certification_star.contains("5")) {
                    mStar1.setVisibility(View.VISIBLE);
                    mStar2.setVisibility(View.VISIBLE);
                    mStar3.setVisibility(View.VISIBLE);
                    mStar4.setVisibility(View.VISIBLE);
                    mStar5.setVisibility(View.VISIBLE);
                } else {
                    // A non-empty value containing none of the digits 1 to 5 (for example "0")
                    // shows three stars.
                    mStar1.setVisibility(View.VISIBLE);
                    mStar2.setVisibility(View.VISIBLE);
                    mStar3.setVisibility(View.VISIBLE);
                }
            } else {
                mStar1.setVisibility(View.VISIBLE);
                mStar2.setVisibility(View.VISIBLE);
                mStar3.setVisibility(View.VISIBLE);
            }
            // Only the brand line controls the share icon: with no brand the icon keeps its layout
            // visibility and gets no click handler.
            TextView tvCheckBrand = (TextView) findViewById(R.id.tv_check_brand_certification_1831_act);
            final String brandName = certificationEntitiy.getBrand_name();
            if (brandName != null && !brandName.isEmpty()) {
                tvCheckBrand.setText("审查品牌: " + brandName.trim());
                ivShare.setVisibility(View.VISIBLE);
                ivShare.setOnClickListener(new View.OnClickListener() {
                    @Override
                    @Instrumented
                    public void onClick(View v) {
                        VdsAgent.onClick(this, v);
                        // The share title is the brand plus a fixed suffix. The page URL is built
                        // from proId, so sharing always points at this project's certificate page.
                        showShare(brandName + "1831加盟信用认证", "http://appapi.site.example/images/1831.png", "http://m.site.example/xm" + proId + "/zhengshu/");
                    }
                });
            } else {
                tvCheckBrand.setText("审查品牌: 暂未填写");
            }
            TextView tvCheckTime = (TextView) findViewById(R.id.tv_check_date_certification_1831_act);
            // The check time and the other timestamps below are treated as Unix seconds and
            // multiplied by 1000 to get the milliseconds that Date expects. For example "1000"
            // becomes 1000000 ms.
            final String checkTime = certificationEntitiy.getCheck_time();
            if (checkTime != null && !checkTime.isEmpty()) {
                try {
                    long timeL = Long.parseLong(checkTime);
                    timeL = timeL * 1000L;
                    Date date = new Date(timeL);
                    // The review date uses a year/month/day format with Chinese unit characters,
                    // while the ranges below use the ISO-style yyyy-MM-dd pattern. Both format in
                    // the device's default time zone.
                    SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy年MM月dd日");
                    String format = simpleDateFormat.format(date);
                    tvCheckTime.setText("审查时间: " + format);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                tvCheckTime.setText("审查时间: 暂未填写");
            }
            TextView tvChecker = (TextView) findViewById(R.id.tv_checker_certification_1831_act);
            // The reviewer name goes into two views: the review line with a position suffix, and a
            // separate reviewer line.
            String checkPerson = certificationEntitiy.getCheck_username();
            if (checkPerson != null && !checkPerson.isEmpty()) {
                String position = certificationEntitiy.getPosition();
                if (position != null && !position.isEmpty()) {
                    tvChecker.setText("审  查  员: " + checkPerson.trim() + "(" + position.trim() + ")");
                } else {
                    // When no position is given, a fixed default title is shown in the
                    // parentheses.
                    tvChecker.setText("审  查  员: " + checkPerson.trim() + "(高级审查员)");
                }
                TextView tvCheckPerson = (TextView) findViewById(R.id.tv_check_person_certification_1831_act);
                tvCheckPerson.setText("审查员：" + checkPerson.trim());
            } else {
                tvChecker.setText("审  查  员: 暂未填写");
                TextView tvCheckPerson = (TextView) findViewById(R.id.tv_check_person_certification_1831_act);
                tvCheckPerson.setText("审查员: 暂未填写");
            }
            // Builds "start 至 end". A missing start shows the "not filled in" text, a missing end
            // shows "长期", and an unparsable value leaves its side empty. For example an empty end
            // yields "有  效  期: <start> 至 长期".
            TextView tvCheckYouXiaoQi = (TextView) findViewById(R.id.tv_check_youxiaoqi_certification_1831_act);
            String startTime = certificationEntitiy.getValidity_start();
            String endTime = certificationEntitiy.getValidity_end();
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
            // Collects the parts in order so that the separator always sits between start and end,
            // even when one side failed to parse.
            StringBuffer strBuff = new StringBuffer();
            strBuff.append("有  效  期: ");
            if (startTime != null && !startTime.isEmpty()) {
                try {
                    long timeL = Long.parseLong(startTime);
                    timeL = timeL * 1000L;
                    Date date = new Date(timeL);
                    String format = simpleDateFormat.format(date);
                    strBuff.append(format);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                strBuff.append("暂未填写");
            }
            strBuff.append(" 至 ");
            if (endTime != null && !endTime.isEmpty()) {
                try {
                    long timeL = Long.parseLong(endTime);
                    timeL = timeL * 1000L;
                    Date date = new Date(timeL);
                    String format = simpleDateFormat.format(date);
                    strBuff.append(format);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                strBuff.append("长期");
            }
            tvCheckYouXiaoQi.setText(strBuff.toString());
        }
        //总部信息
        Certification1831Bean.Certification1831Entity.CompanyInfoEntity companyInfoEntitiy = mCertification1831Entity.getCompany_info();
        // The headquarters section is shown only when the entity has company info. Each line uses
        // setTextWithData, or the placeholder helper when its value is empty.
        if (companyInfoEntitiy != null) {
            // The container is made visible only here, so a response without company info keeps it
            // hidden.
            findViewById(R.id.rl_headquarters_certification_1831_act).setVisibility(View.VISIBLE);
            TextView tvName = (TextView) findViewById(R.id.tv_company_name_certification_1831_act);
            String companyName = companyInfoEntitiy.getCompany_name();
            if (companyName != null && !companyName.isEmpty()) {
                setTextWithData(tvName, "公司名称: ", companyName);
            } else {
                setTextWithoutData(tvName, "公司名称: ");
            }
            TextView tvRepresentative = (TextView) findViewById(R.id.tv_company_representative_certification_1831_act);
            String legal = companyInfoEntitiy.getLegal();
            if (legal != null && !legal.isEmpty()) {
                setTextWithData(tvRepresentative, "法人代表: ", legal);
            } else {
                setTextWithoutData(tvRepresentative, "法人代表: ");
            }
            TextView tvRegisterMoney = (TextView) findViewById(R.id.tv_register_money_certification_1831_act);
            String registerMoney = companyInfoEntitiy.getRegister_money();
            if (registerMoney != null && !registerMoney.isEmpty()) {
                setTextWithData(tvRegisterMoney, "注册资本: ", registerMoney);
            } else {
                setTextWithoutData(tvRegisterMoney, "注册资本: ");
            }
            TextView tvBussessTerm = (TextView) findViewById(R.id.tv_bussess_term_certification_1831_act);
            // Business term follows the same start/end rules as the validity range above, with
            // "长期" for an open end.
            String termStart = companyInfoEntitiy.getTerm_start();
            String termEnd = companyInfoEntitiy.getTerm_end();
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
            StringBuffer strBuff = new StringBuffer();
            if (termStart != null && !termStart.isEmpty()) {
                try {
                    long timeL = Long.parseLong(termStart);
                    timeL = timeL * 1000L;
                    Date date = new Date(timeL);
                    String format = simpleDateFormat.format(date);
                    strBuff.append(format);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                strBuff.append("暂未填写");
            }
            strBuff.append(" 至 ");
            if (termEnd != null && !termEnd.isEmpty()) {
                try {
                    long timeL = Long.parseLong(termEnd);
                    timeL = timeL * 1000L;
                    Date date = new Date(timeL);
                    String format = simpleDateFormat.format(date);
                    strBuff.append(format);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                strBuff.append("长期");
            }
            // Html.fromHtml with a flags argument exists only from Android N on. Older versions
            // take the one-argument form, so both branches render the same markup.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                tvBussessTerm.setText(Html.fromHtml("<nobr><font color='#333333'>营业期限: </nobr>" + strBuff.toString(), Html.FROM_HTML_MODE_LEGACY));
            } else {
                tvBussessTerm.setText(Html.fromHtml("<nobr><font color='#333333'>营业期限: </nobr>" + strBuff.toString()));
            }
            TextView tvRegisterAddress = (TextView) findViewById(R.id.tv_register_address_certification_1831_act);
            String address = companyInfoEntitiy.getAddress();
            if (address != null && !address.isEmpty()) {
                setTextWithData(tvRegisterAddress, "注册地址: ", address);
            } else {
                setTextWithoutData(tvRegisterAddress, "注册地址: ");
            }
        }
        //直营店
        Certification1831Bean.Certification1831Entity.DirectStoreEntity direstStoreEntitiy = mCertification1831Entity.getDirect_store();
        // The direct store title and content become visible only when the object exists. The
        // description line is revealed only when it has text.
        if (direstStoreEntitiy != null) {
            findViewById(R.id.ll_title_zyd_certification_1831_act).setVisibility(View.VISIBLE);
            findViewById(R.id.rl_content_zyd_certification_1831_act).setVisibility(View.VISIBLE);
            String description = direstStoreEntitiy.getDirect_store_describe();
            TextView tvDescription = (TextView) findViewById(R.id.tv_description_zyd_certification_1831_act);
            if (description != null && !description.isEmpty()) {
                tvDescription.setVisibility(View.VISIBLE);
                tvDescription.setText(description.trim());
            }
            TextView tvStoreName = (TextView) findViewById(R.id.tv_store_name_zyd_certification_1831_act);
            String store_name = direstStoreEntitiy.getStore_name();
            if (store_name != null && !store_name.isEmpty()) {
                setTextWithData(tvStoreName, "店        名: ", store_name);
            } else {
                setTextWithoutData(tvStoreName, "店        名: ");
            }
            TextView tvRepresentative = (TextView) findViewById(R.id.tv_representative_zyd_certification_1831_act);
            String name = direstStoreEntitiy.getName();
            if (name != null && !name.isEmpty()) {
                setTextWithData(tvRepresentative, "法人代表: ", name);
            } else {
                setTextWithoutData(tvRepresentative, "法人代表: ");
            }
            // One formatter is shared by the opening-date and survey-date lines of this store.
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
            TextView tvOpenTime = (TextView) findViewById(R.id.tv_open_time_zyd_certification_1831_act);
            String openTime = direstStoreEntitiy.getOpening_time();
            if (openTime != null && !openTime.isEmpty()) {
                try {
                    long timeL = Long.parseLong(openTime);
                    timeL = timeL * 1000L;
                    Date date = new Date(timeL);
                    String format = simpleDateFormat.format(date);
                    setTextWithData(tvOpenTime, "开店时间: ", format);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                setTextWithoutData(tvOpenTime, "开店时间: ");
            }
            TextView tvCheck = (TextView) findViewById(R.id.tv_check_zyd_certification_1831_act);
            String checkTime = direstStoreEntitiy.getSurvey_time();
            if (checkTime != null && !checkTime.isEmpty()) {
                try {
                    long timeL = Long.parseLong(checkTime);
                    timeL = timeL * 1000L;
                    Date date = new Date(timeL);
                    String format = simpleDateFormat.format(date);
                    setTextWithData(tvCheck, "审查时间: ", format);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                setTextWithoutData(tvCheck, "审查时间: ");
            }
            TextView tvOperating = (TextView) findViewById(R.id.tv_operating_zyd_certification_1831_act);
            String operatingTime = direstStoreEntitiy.getOperate_time();
            // The operating time is shown as returned, without any date conversion, unlike the two
            // timestamps above.
            if (operatingTime != null && !operatingTime.isEmpty()) {
                setTextWithData(tvOperating, "运营时间: ", operatingTime);
            } else {
                setTextWithoutData(tvOperating, "运营时间: ");
            }
            TextView tvStoreAddress = (TextView) findViewById(R.id.tv_store_address_zyd_certification_1831_act);
            String storeAddress = direstStoreEntitiy.getAddress();
            if (storeAddress != null && !storeAddress.isEmpty()) {
                setTextWithData(tvStoreAddress, "店铺地址: ", storeAddress);
            } else {
                setTextWithoutData(tvStoreAddress, "店铺地址: ");
            }
            // Image list convention: index 0 is the thumbnail, and the remaining entries are the
            // full-size gallery.
            ImageView thumb = (ImageView) findViewById(R.id.iv_thumb_zyd_certification_1831_act);
            List<String> imgList = direstStoreEntitiy.getImages();
            // The image row is shown as soon as the list is non-empty, even if the first URL is
            // blank and nothing loads into the thumbnail.
            if (imgList != null && imgList.size() > 0) {
                findViewById(R.id.rl5_zyd_certification_1831_act).setVisibility(View.VISIBLE);
                String tinyImg = imgList.get(0);
                if (tinyImg != null && !tinyImg.isEmpty()) {
                    try {
                        // Glide errors are caught so that one bad image cannot stop the rest of
                        // setData from filling the page.
                        Glide.with(mContext).load(tinyImg).dontAnimate().diskCacheStrategy(DiskCacheStrategy.RESULT).centerCrop().into(thumb);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                // With exactly one image there is no gallery, so the thumbnail gets no click
                // handler.
                if (imgList.size() > 1) {
                    final ArrayList<String> bigImgs = new ArrayList<>();
                    // Starts at 1 to skip the thumbnail and drops blank URLs. For example
                    // ["t","","a","b"] yields the gallery ["a","b"].
                    for (int i = 1; i < imgList.size(); i++) {
                        String bigImg = imgList.get(i);
                        if (bigImg != null && !bigImg.isEmpty()) {
                            bigImgs.add(bigImg);
                        }
                    }
                    // Hands the gallery URLs to the picture screen under the "imgUrls" key as a
                    // string ArrayList.
                    thumb.setOnClickListener(new View.OnClickListener() {
                        @Override
                        @Instrumented
                        public void onClick(View v) {
                            VdsAgent.onClick(this, v);
                            Intent intent = new Intent(mContext, Certification1831PictureAct.class);
                            Bundle bundle = new Bundle();
                            bundle.putStringArrayList("imgUrls", bigImgs);
                            intent.putExtras(bundle);
                            startActivity(intent);
                        }
                    });
                }
            }
        }
        //加盟店
        mJoinStoreEntitiyList = mCertification1831Entity.getJoin_store();
        // The franchise section needs a non-null list whose first entry is non-null. Only then are
        // the title row and the content made visible.
        if (mJoinStoreEntitiyList != null) {
            int jmdSize = mJoinStoreEntitiyList.size();
            if (jmdSize > 0 && mJoinStoreEntitiyList.get(0) != null) {
                findViewById(R.id.ll_title_jmd_certification_1831_act).setVisibility(View.VISIBLE);
                findViewById(R.id.rl_content_jmd_certification_1831_act).setVisibility(View.VISIBLE);
                final TextView tvTitle1 = (TextView) findViewById(R.id.tv_title1_jmd_certification_1831_act);
                final TextView tvTitle2 = (TextView) findViewById(R.id.tv_title2_jmd_certification_1831_act);
                final TextView tvTitle3 = (TextView) findViewById(R.id.tv_title3_jmd_certification_1831_act);
                final TextView tvDescription = (TextView) findViewById(R.id.tv_description_jmd_certification_1831_act);
                // The description always comes from the first store and does not change when
                // another tab is selected.
                String joinStoreDescribe = mJoinStoreEntitiyList.get(0).getJoin_store_describe();
                if (joinStoreDescribe != null && !joinStoreDescribe.isEmpty()) {
                    tvDescription.setVisibility(View.VISIBLE);
                    tvDescription.setText(joinStoreDescribe.trim());
                }
                final TextView tvStoreName = (TextView) findViewById(R.id.tv_store_name_jmd_certification_1831_act);
                final TextView tvRepresentative = (TextView) findViewById(R.id.tv_representative_jmd_certification_1831_act);
                final TextView tvOpenTime = (TextView) findViewById(R.id.tv_open_time_jmd_certification_1831_act);
                final TextView tvcheckTime = (TextView) findViewById(R.id.tv_check_jmd_certification_1831_act);
                final TextView tvOperating = (TextView) findViewById(R.id.tv_operating_jmd_certification_1831_act);
                final TextView tvStoreAddress = (TextView) findViewById(R.id.tv_store_address_jmd_certification_1831_act);
                final ImageView ivThumb = (ImageView) findViewById(R.id.iv_thumb_jmd_certification_1831_act);
                // The size picks how many tabs are wired. Every case loads entry 0 first and
                // highlights tab 1. Tabs 2 and 3 are made visible only when their entries are
                // non-null.
                switch (jmdSize) {
                    // One store: no tab listeners are needed, since there is nothing to switch to.
                    case 1://一个加盟店
                        tvTitle1.setTextColor(ContextCompat.getColor(mContext, R.color.titleText));
                        tvTitle1.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                        final Certification1831Bean.Certification1831Entity.JoinStoreEntitiy joinStoreEntity = mJoinStoreEntitiyList.get(0);
                        setJmdData(joinStoreEntity, tvStoreName, tvRepresentative, tvOpenTime, tvcheckTime, tvOperating, tvStoreAddress, ivThumb);
                        break;
                    // Two stores: tab 1 shows entry 0 and tab 2 switches to entry 1. Each click
                    // restyles both titles and reloads the shared views through setJmdData.
                    case 2://两个加盟店
                        tvTitle1.setTextColor(ContextCompat.getColor(mContext, R.color.titleText));
                        final Certification1831Bean.Certification1831Entity.JoinStoreEntitiy joinStoreEntity1 = mJoinStoreEntitiyList.get(0);
                        if (joinStoreEntity1 != null) {
                            setJmdData(joinStoreEntity1, tvStoreName, tvRepresentative, tvOpenTime, tvcheckTime, tvOperating, tvStoreAddress, ivThumb);
                            // Tab listeners are set only for non-null entries, so a null entry
                            // leaves its tab without a handler.
                            tvTitle1.setOnClickListener(new View.OnClickListener() {
                                @Override
                                @Instrumented
                                public void onClick(View v) {
                                    VdsAgent.onClick(this, v);
                                    tvTitle1.setTextColor(ContextCompat.getColor(mContext, R.color.titleText));
                                    tvTitle1.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                                    tvTitle2.setTextColor(ContextCompat.getColor(mContext, R.color.hintText));
                                    tvTitle2.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                                    setJmdData(joinStoreEntity1, tvStoreName, tvRepresentative, tvOpenTime, tvcheckTime, tvOperating, tvStoreAddress, ivThumb);
                                }
                            });
                        }
                        // A null second entry keeps tab 2 in its layout state, so the user cannot
                        // switch to it.
                        final Certification1831Bean.Certification1831Entity.JoinStoreEntitiy joinStoreEntity2 = mJoinStoreEntitiyList.get(1);
                        if (joinStoreEntity2 != null) {
                            tvTitle2.setVisibility(View.VISIBLE);
                            tvTitle2.setOnClickListener(new View.OnClickListener() {
                                @Override
                                @Instrumented
                                public void onClick(View v) {
                                    VdsAgent.onClick(this, v);
                                    tvTitle2.setTextColor(ContextCompat.getColor(mContext, R.color.titleText));
                                    tvTitle2.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                                    tvTitle1.setTextColor(ContextCompat.getColor(mContext, R.color.hintText));
                                    tvTitle1.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                                    setJmdData(joinStoreEntity2, tvStoreName, tvRepresentative, tvOpenTime, tvcheckTime, tvOperating, tvStoreAddress, ivThumb);
                                }
                            });
                        }
                        break;
                    // Three stores: same pattern as two, with each click also resetting the third
                    // title's style.
                    case 3://三个加盟店
                        tvTitle1.setTextColor(ContextCompat.getColor(mContext, R.color.titleText));
                        final Certification1831Bean.Certification1831Entity.JoinStoreEntitiy joinStoreEntity3 = mJoinStoreEntitiyList.get(0);
                        if (joinStoreEntity3 != null) {
                            setJmdData(joinStoreEntity3, tvStoreName, tvRepresentative, tvOpenTime, tvcheckTime, tvOperating, tvStoreAddress, ivThumb);
                            tvTitle1.setOnClickListener(new View.OnClickListener() {
                                @Override
                                @Instrumented
                                public void onClick(View v) {
                                    VdsAgent.onClick(this, v);
                                    tvTitle1.setTextColor(ContextCompat.getColor(mContext, R.color.titleText));
                                    tvTitle1.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                                    tvTitle2.setTextColor(ContextCompat.getColor(mContext, R.color.hintText));
                                    tvTitle2.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                                    tvTitle3.setTextColor(ContextCompat.getColor(mContext, R.color.hintText));
                                    tvTitle3.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                                    setJmdData(joinStoreEntity3, tvStoreName, tvRepresentative, tvOpenTime, tvcheckTime, tvOperating, tvStoreAddress, ivThumb);
                                }
                            });
                        }
                        final Certification1831Bean.Certification1831Entity.JoinStoreEntitiy joinStoreEntity32 = mJoinStoreEntitiyList.get(1);
                        if (joinStoreEntity32 != null) {
                            tvTitle2.setVisibility(View.VISIBLE);
                            tvTitle2.setOnClickListener(new View.OnClickListener() {
                                @Override
                                @Instrumented
                                public void onClick(View v) {
                                    VdsAgent.onClick(this, v);
                                    tvTitle2.setTextColor(ContextCompat.getColor(mContext, R.color.titleText));
                                    tvTitle2.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                                    tvTitle1.setTextColor(ContextCompat.getColor(mContext, R.color.hintText));
                                    tvTitle1.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                                    tvTitle3.setTextColor(ContextCompat.getColor(mContext, R.color.hintText));
                                    tvTitle3.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                                    setJmdData(joinStoreEntity32, tvStoreName, tvRepresentative, tvOpenTime, tvcheckTime, tvOperating, tvStoreAddress, ivThumb);
                                }
                            });
                        }
                        // The third entry is read by fixed index 2, which is safe here because
                        // this case only runs when the size is exactly 3.
                        final Certification1831Bean.Certification1831Entity.JoinStoreEntitiy joinStoreEntity33 = mJoinStoreEntitiyList.get(2);
                        if (joinStoreEntity33 != null) {
                            tvTitle3.setVisibility(View.VISIBLE);
                            tvTitle3.setOnClickListener(new View.OnClickListener() {
                                @Override
                                @Instrumented
                                public void onClick(View v) {
                                    VdsAgent.onClick(this, v);
                                    tvTitle3.setTextColor(ContextCompat.getColor(mContext, R.color.titleText));
                                    tvTitle3.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                                    tvTitle1.setTextColor(ContextCompat.getColor(mContext, R.color.hintText));
                                    tvTitle1.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                                    tvTitle2.setTextColor(ContextCompat.getColor(mContext, R.color.hintText));
                                    tvTitle2.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                                    setJmdData(joinStoreEntity33, tvStoreName, tvRepresentative, tvOpenTime, tvcheckTime, tvOperating, tvStoreAddress, ivThumb);
                                }
                            });
                        }
                        break;
                    // Lists longer than three show the section and its description, but no store
                    // is loaded into the views.
                    default:
                        break;
                }
            }
        }
    }

    /**
     * Writes one franchise store into the shared views. Tabs call it again to replace what another
     * store put there, so every field is overwritten, or reset, on each call.
     */
    private void setJmdData(Certification1831Bean.Certification1831Entity.JoinStoreEntitiy joinStoreEntity, TextView tvStoreName,
                            TextView tvRepresentative, TextView tvOpenTime, TextView tvcheckTime, TextView tvOperating, TextView tvStoreAddress, ImageView ivThumb) {
        // A null entry leaves the views exactly as the previous store left them.
        if (joinStoreEntity != null) {
            String store_name = joinStoreEntity.getStore_name();
            if (store_name != null && !store_name.isEmpty()) {
                setTextWithData(tvStoreName, "店        名: ", store_name);
            } else {
                setTextWithoutData(tvStoreName, "店        名: ");
            }
            String name = joinStoreEntity.getName();
            if (name != null && !name.isEmpty()) {
                setTextWithData(tvRepresentative, "法人代表: ", name);
            } else {
                setTextWithoutData(tvRepresentative, "法人代表: ");
            }
            // Timestamps are Unix seconds converted to milliseconds, the same as in setData. An
            // unparsable value leaves that line showing the previous store's text.
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
            String openTime = joinStoreEntity.getOpening_time();
            if (openTime != null && !openTime.isEmpty()) {
                try {
                    long timeL = Long.parseLong(openTime);
                    timeL = timeL * 1000L;
                    Date date = new Date(timeL);
                    String format = simpleDateFormat.format(date);
                    setTextWithData(tvOpenTime, "开店时间: ", format);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                setTextWithoutData(tvOpenTime, "开店时间: ");
            }
            String checkTime = joinStoreEntity.getSurvey_time();
            if (checkTime != null && !checkTime.isEmpty()) {
                try {
                    long timeL = Long.parseLong(checkTime);
                    timeL = timeL * 1000L;
                    Date date = new Date(timeL);
                    String format = simpleDateFormat.format(date);
                    setTextWithData(tvcheckTime, "审查时间: ", format);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                setTextWithoutData(tvcheckTime, "审查时间: ");
            }
            String operatingTime = joinStoreEntity.getOperate_time();
            if (operatingTime != null && !operatingTime.isEmpty()) {
                setTextWithData(tvOperating, "运营时间: ", operatingTime);
            } else {
                setTextWithoutData(tvOperating, "运营时间: ");
            }
            String storeAddress = joinStoreEntity.getAddress();
            if (storeAddress != null && !storeAddress.isEmpty()) {
                setTextWithData(tvStoreAddress, "店铺地址: ", storeAddress);
            } else {
                setTextWithoutData(tvStoreAddress, "店铺地址: ");
            }
            List<String> imgList = joinStoreEntity.getImages();
            // Before loading, the image row is hidden, any pending or shown thumbnail is cleared
            // and the click handler is removed. Without this, switching to a store with no images
            // would still show the last store's picture and open its gallery.
            findViewById(R.id.rl5_jmd_certification_1831_act).setVisibility(View.GONE);
            Glide.clear(ivThumb);
            ivThumb.setOnClickListener(null);
            // The row reappears only when this store has images. For example a store with no
            // images leaves the row hidden after a switch.
            if (imgList != null && imgList.size() > 0) {
                findViewById(R.id.rl5_jmd_certification_1831_act).setVisibility(View.VISIBLE);
                String tinyImg = imgList.get(0);
                if (tinyImg != null && !tinyImg.isEmpty()) {
                    try {
                        Glide.with(mContext).load(tinyImg).dontAnimate().diskCacheStrategy(DiskCacheStrategy.RESULT).centerCrop().into(ivThumb);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                if (imgList.size() > 1) {
                    final ArrayList<String> bigImgs = new ArrayList<>();
                    // As in the direct store, index 0 is skipped and blank URLs are dropped, so
                    // the gallery holds only the additional images.
                    for (int i = 1; i < imgList.size(); i++) {
                        String bigImg = imgList.get(i);
                        if (bigImg != null && !bigImg.isEmpty()) {
                            bigImgs.add(bigImg);
                        }
                    }
                    ivThumb.setOnClickListener(new View.OnClickListener() {
                        @Override
                        @Instrumented
                        public void onClick(View v) {
                            VdsAgent.onClick(this, v);
                            Intent intent = new Intent(mContext, Certification1831PictureAct.class);
                            Bundle bundle = new Bundle();
                            bundle.putStringArrayList("imgUrls", bigImgs);
                            intent.putExtras(bundle);
                            startActivity(intent);
                        }
                    });
                }
            }
        }
    }

    /**
     * Renders a dark-gray label followed by the trimmed value as HTML. The caller must pass a
     * non-null value, since trim is called on it.
     */
    private void setTextWithData(TextView textView, String title, String data) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            // The value is placed into the markup as is, after the closing nobr tag, so it is
            // parsed as HTML rather than shown as literal text.
            textView.setText(Html.fromHtml("<nobr><font color='#333333'>" + title + "</nobr>" + data.trim(), Html.FROM_HTML_MODE_LEGACY));
        } else {
            textView.setText(Html.fromHtml("<nobr><font color='#333333'>" + title + "</nobr>" + data.trim()));
        }
    }

    /**
     * Same label styling as setTextWithData, with the fixed "not filled in" text in place of a
     * value.
     */
    private void setTextWithoutData(TextView textView, String title) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            textView.setText(Html.fromHtml("<nobr><font color='#333333'>" + title + "</nobr>暂未填写", Html.FROM_HTML_MODE_LEGACY));
        } else {
            textView.setText(Html.fromHtml("<nobr><font color='#333333'>" + title + "</nobr>暂未填写"));
        }
    }

    /**
     * Static so that it holds no implicit reference to the activity. Pending messages cannot keep
     * a finished page in memory.
     */
    private static class MyHandler extends Handler {
        /**
         * Cleared once the activity is collected. Messages that arrive after that are ignored.
         */
        WeakReference<Certification1831Activity> mActivity;

        MyHandler(Certification1831Activity activity) {
            mActivity = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            // Null when the activity is already gone, in which case the message is dropped and no
            // view is touched.
            final Certification1831Activity act = mActivity.get();
            if (act != null) {
                switch (msg.what) {
                    // Success: close the dialog, then fill the page from the parsed entity.
                    case 200:
                        if (act.loadingDialogProxy != null) {
                            act.loadingDialogProxy.dismissProgressDialog();
                        }
                        act.setData();
                        break;
                    // Network failure: hide the title, content and rating bar and show the error
                    // container, whose button restarts this page.
                    case 400:
                        if (act.loadingDialogProxy != null) {
                            act.loadingDialogProxy.dismissProgressDialog();
                        }
                        act.mRLayoutTitleBar.setVisibility(View.GONE);
                        act.mScrollView.setVisibility(View.GONE);
                        act.mRLayoutBottomBar.setVisibility(View.GONE);
                        act.mLlayoutLoadingError.setVisibility(View.VISIBLE);
                        ToastUtil.show(act.mContext, "网络连接异常");
                        break;
                    // Bad or unparsable data: only the dialog is closed and a toast is shown. The
                    // layout stays as inflated, with no retry container.
                    case 450:
                        if (act.loadingDialogProxy != null) {
                            act.loadingDialogProxy.dismissProgressDialog();
                        }
                        ToastUtil.show(act.mContext, "数据加载失败");
                        break;
                    default:
                        break;
                }
            }
        }
    }
}
