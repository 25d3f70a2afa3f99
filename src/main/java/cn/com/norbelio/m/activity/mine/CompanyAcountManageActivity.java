/*
 * Shows a company account's profile. onCreate sizes the status-bar spacer, shows the loading
 * dialog and requests the account data over HTTP, using the companyId extra plus the login time
 * and validate code saved in the company preferences. The response callback only stores the parsed
 * data and posts a code to MyHandler. Code 100 fills the views, code 200 clears the sign-in and
 * closes the screen, and code 400 shows the error layout, whose button repeats the same request.
 * Every handler branch dismisses the loading dialog before doing anything else.
 */
package cn.com.norbelio.m.activity.mine;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.graphics.drawable.RoundedBitmapDrawable;
import androidx.core.graphics.drawable.RoundedBitmapDrawableFactory;
import androidx.core.widget.NestedScrollView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.com.norbelio.m.R;
import cn.com.norbelio.m.untils.ClearSignIn;
import cn.com.norbelio.m.untils.JmwApi;
import cn.com.norbelio.m.untils.JsonToObjectUtils;
import cn.com.norbelio.m.untils.L;
import cn.com.norbelio.m.untils.OperatingSharedPreferences;
import cn.com.norbelio.m.untils.ToastUtil;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.target.BitmapImageViewTarget;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.gyf.barlibrary.ImmersionBar;
import com.norbelio.commonality.base.BaseActivity;
import com.norbelio.commonality.bean.CompanyAcountManageBean;
import com.norbelio.commonality.view.LoadingDialogProxy;
import com.umeng.analytics.MobclickAgent;

import java.lang.ref.WeakReference;
import java.text.MessageFormat;

import org.xutils.http.RequestParams;
import org.xutils.x;

public class CompanyAcountManageActivity extends BaseActivity {

    private LoadingDialogProxy loadingDialogProxy;
    /**
     * The success callback writes this before it sends message 100, and only setAcountManageDatas
     * reads it, so it is non-null whenever that method runs from the handler.
     */
    private CompanyAcountManageBean.CompanyAcountManageData acountManageData;

    private NestedScrollView nsvAcountManage;
    private ImageView ivHeadphoto;
    private TextView tvTitle;
    private TextView tvPaystate;
    private TextView tvTime;
    private ImageView iv1831;
    private TextView tv1831;
    private TextView tvLeavewordNum;
    private TextView tvBrowseNum;
    private TextView tvPpmc;
    private TextView tvTzje;
    private TextView tvDpsl;
    private TextView tvJycp;
    private TextView tvLxr;
    private TextView tvSjhm;
    private TextView tvLxdh;
    private TextView tvDzyx;
    private LinearLayout llError;
    private Button btnError;

    /**
     * Kept from the intent so the retry button on the error layout can repeat the request with the
     * same id.
     */
    private String companyId;
    private Context context;

    @BindView(R.id.mViewStatus)
    View mViewStatus;
    
    /**
     * The no-argument Handler constructor ties this handler to the looper of the thread that
     * builds the activity, which for an activity is the main thread, so view updates in
     * handleMessage run there.
     */
    private MyHandler mHandler = new MyHandler(this);
    /**
     * Because the activity is held only weakly, a pending message does not keep a finished
     * activity alive; if the activity is already gone, the message is dropped.
     */
    private static class MyHandler extends Handler {
        // 持有弱引用.
        WeakReference<CompanyAcountManageActivity> mActivity;
        MyHandler(CompanyAcountManageActivity activity) {
            mActivity = new WeakReference<>(activity);
        }
        
        @Override
        public void handleMessage(Message msg) {
            CompanyAcountManageActivity activity = mActivity.get();
            if (activity != null) {
                // The codes come from getAcountManageDatas, and any other value is ignored.
                switch (msg.what) {
                    case 100:
                        if (activity.loadingDialogProxy!=null){
                            activity.loadingDialogProxy.dismissProgressDialog();
                        }
                        // 请求成功
                        activity.setAcountManageDatas();
                        break;

                    case 200:
                        if (activity.loadingDialogProxy!=null){
                            activity.loadingDialogProxy.dismissProgressDialog();
                        }
                        // 账号过期
                        ToastUtil.show(activity, "您的登录状态已过期或在其他设备登录，请重新登录");
                        // Removes the stored company sign-in data and then closes this screen,
                        // after the toast asks the user to log in again.
                        ClearSignIn.clearCompanyData(activity);
                        activity.finish();
                        break;

                    case 400:
                        if (activity.loadingDialogProxy!=null){
                            activity.loadingDialogProxy.dismissProgressDialog();
                        }
                        // 请求失败的
                        ToastUtil.show(activity, "请求网络失败!");
                        // Switches to the error layout, whose button reloads with the same
                        // companyId.
                        activity.setAcountManageError();
                        break;
                    default:
                        break;
                }
            }
        }
    };
    
    @Override
    protected void onCreate(Bundle savedInstanceState){
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_company_acount_manage);
        // Fills mViewStatus, so it must run before the status-bar spacer below is sized.
        ButterKnife.bind(this);
        context = this;

        // The full-screen ImmersionBar lets content draw under the status bar, so this spacer is
        // given the status bar's height to keep the header below it.
        ViewGroup.LayoutParams layoutParams = mViewStatus.getLayoutParams();
        layoutParams.height = getStatusBarHeight();
        layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
        mViewStatus.setLayoutParams(layoutParams);
        ImmersionBar.with(this)
                .fullScreen(true)
                .init();

        // Shown before the first request. Each handler result dismisses it, and the retry button
        // shows it again.
        loadingDialogProxy = new LoadingDialogProxy(this);
        loadingDialogProxy.showProgressDialog();

        findViewById(R.id.iv_title_acount_manage_back).setOnClickListener(new View.OnClickListener(){
            @Override
            @Instrumented
            public void onClick(View v){
                // Reports the tap to the analytics SDK before the screen closes.
                VdsAgent.onClick(this, v);
                finish();
            }
        });

        initView();
        //http请求
        companyId = getIntent().getStringExtra("companyId");
        // The extra named companyId is sent to the server as user_id.
        getAcountManageDatas(companyId);
    }

    @Override
    protected void onResume(){
        super.onResume();
        // Paired with the call in onPause so the analytics SDK can record how long this page is
        // visible.
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause(){
        super.onPause();
        MobclickAgent.onPause(this);
    }


    /**
     * destroy
     */
    @Override
    protected void onDestroy(){
        super.onDestroy();
        // Releases the ImmersionBar state that onCreate set up for this activity.
        ImmersionBar.with(this).destroy();
    }
    
    /* 初始化控件 */
    private void initView(){
        nsvAcountManage = findViewById(R.id.nsv_acount_manage);//主布局
        ivHeadphoto = findViewById(R.id.iv_acount_manage_headphoto);//头像
        tvTitle = findViewById(R.id.tv_acount_manage_title);//账号名
        tvPaystate = findViewById(R.id.tv_acount_manage_paystate);//状态
        tvTime = findViewById(R.id.tv_acount_manage_time);//时间
        iv1831 = findViewById(R.id.iv_acount_manage_1831);//1831图
        tv1831 = findViewById(R.id.tv_acount_manage_1831);//1831文字
        tvLeavewordNum = findViewById(R.id.tv_acount_manage_leaveword_num);//留言数
        tvBrowseNum = findViewById(R.id.tv_acount_manage_browse_num);//浏览量
        tvPpmc = findViewById(R.id.tv_acount_manage_ppmc);//品牌名称
        tvTzje = findViewById(R.id.tv_acount_manage_tzje);//投资金额
        tvDpsl = findViewById(R.id.tv_acount_manage_dpsl);//店铺数量
        tvJycp = findViewById(R.id.tv_acount_manage_jycp);//经营产品
        tvLxr = findViewById(R.id.tv_acount_manage_lxr);//联系人
        tvSjhm = findViewById(R.id.tv_acount_manage_sjhm);//手机
        tvLxdh = findViewById(R.id.tv_acount_manage_lxdh);//联系电话
        tvDzyx = findViewById(R.id.tv_acount_manage_dzyx);//电子邮箱
        llError = findViewById(R.id.ll_acount_manage_error);//错误页面
        btnError = findViewById(R.id.btn_acount_manage_error);//刷新按钮
    }

    /**
     * 该方法调用http请求,获取加盟账号的相关信息,并显示到相应控件上 =====================================
     **/
    private void getAcountManageDatas(String userId){
        // Builds a GET request whose query carries the user id, login type 2, and the login time
        // and validate code from the company preferences. A -1 code in the reply is treated as an
        // expired login.
        String requestAddress = JmwApi.JMW_MINE_COMPANY_DATAS;
        RequestParams mRequestParams = new RequestParams(requestAddress);
        mRequestParams.addQueryStringParameter("user_id", userId);//用户ID
        mRequestParams.addQueryStringParameter("login_type", "2");//登录类型
        mRequestParams.addQueryStringParameter("login_time", OperatingSharedPreferences.getString(this,"company","cp_logintime"));
        mRequestParams.addQueryStringParameter("validate_code",OperatingSharedPreferences.getString(this,"company","cp_validatecode"));
        // 只记录地址,不记录校验码
        L.i(requestAddress);
        // 设置超时
        mRequestParams.setConnectTimeout(9000);
        // 设置当前请求的缓存时间
        mRequestParams.setCacheMaxAge(0L);
        // 设置重试次数
        mRequestParams.setMaxRetryCount(0);

        x.http().get(mRequestParams, new org.xutils.common.Callback.CommonCallback<String>(){
            @Override
            public void onSuccess(String result){
                // Result mapping: a parsed bean with code 1 and non-null data posts 100, and code
                // -1 posts 200. A null bean, any other code, or code 1 without data posts 400.
                L.i(result);
                CompanyAcountManageBean tempBean = JsonToObjectUtils.jsonRequestToAcountManage(result);
                if (tempBean!=null){
                    int resCode = tempBean.getCode();
                    if (1 == resCode){
                        // Stored before message 100 is posted so the handler reads filled data.
                        acountManageData = tempBean.getData();
                        if (acountManageData!=null){
                            mHandler.sendEmptyMessage(100);
                        }else {
                            mHandler.sendEmptyMessage(400);
                        }
                    }else if (-1== resCode){//登录过期
                        mHandler.sendEmptyMessage(200);
                    }else {
                        mHandler.sendEmptyMessage(400);
                    }
                }else {
                    mHandler.sendEmptyMessage(400);
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback){
                // Every failure reported here, including a timeout, takes the same 400 path as a
                // bad reply.
                mHandler.sendEmptyMessage(400);
            }

            @Override
            public void onCancelled(org.xutils.common.Callback.CancelledException cex){
            }

            @Override
            public void onFinished(){
            }
        });
    }

    @SuppressLint("SetTextI18n")
    private void setAcountManageDatas(){
        //显示主布局,隐藏错误布局
        nsvAcountManage.setVisibility(View.VISIBLE);
        llError.setVisibility(View.GONE);

        // A null or empty logo skips the network load and shows the default head image directly.
        if (acountManageData.getLogo()!=null && !acountManageData.getLogo().isEmpty()){
            try {
                // The logo is loaded as a bitmap so that setResource receives a Bitmap. The
                // default head image serves as both placeholder and error image, and
                // DiskCacheStrategy.RESULT keeps the decoded result on disk.
                Glide.with(this)
                .load(acountManageData.getLogo())
                .asBitmap()
                .dontAnimate()
                .diskCacheStrategy(DiskCacheStrategy.RESULT)
                .placeholder(R.drawable.ic_mine_defoult_headimage)//设置占位图
                .error(R.drawable.ic_mine_defoult_headimage)//设置错误图片
                .into(new BitmapImageViewTarget(ivHeadphoto){
                    @Override
                    protected void setResource(Bitmap mBitmap){
                        // Instead of showing the square bitmap, wraps the same bitmap in a
                        // circular drawable for the head photo.
                        RoundedBitmapDrawable circularBitmapDrawable = 
                                RoundedBitmapDrawableFactory.create(context.getResources(), mBitmap);
                        circularBitmapDrawable.setCircular(true);
                        ivHeadphoto.setImageDrawable(circularBitmapDrawable);
                    }
                });
            }catch (Exception e){
                return;
            }
        } else {
            ivHeadphoto.setImageDrawable(getResources().getDrawable(R.drawable.ic_mine_defoult_headimage));
        }

        //品牌名称
        String ppmc = acountManageData.getBrand_name();
        // From here on, each field is written only when it is non-null; a null field leaves the
        // view's existing text. The brand name fills both the title and the brand row.
        if (ppmc!=null){
            tvTitle.setText(ppmc);//标题赋值
            tvPpmc.setText(ppmc);//品牌名称赋值
        }
        //支付状态
        if (acountManageData.getPay_status() != null){
            // Wraps the status in parentheses, so a value X is shown as (X).
            tvPaystate.setText(MessageFormat.format("({0})", acountManageData.getPay_status()));
        }
        //添加时间
        if (acountManageData.getAdd_time()!=null){
            tvTime.setText(acountManageData.getAdd_time());
        }
        //1831认证
        if (acountManageData.getDisplay_position() != null && "1".equals(acountManageData.getDisplay_position())){
            iv1831.setImageDrawable(getResources().getDrawable(R.drawable.ic_mine_company_1831_true));
            tv1831.setText("已通过1831认证");
            tv1831.setTextColor(getResources().getColor(R.color.titleText));
        } else {
            iv1831.setImageDrawable(getResources().getDrawable(R.drawable.ic_mine_company_1831_false));
            tv1831.setText("未通过1831认证");
            tv1831.setTextColor(getResources().getColor(R.color.hintText));
        }
        //留言数
        if (acountManageData.getAll_count()!=null){
            tvLeavewordNum.setText(acountManageData.getAll_count());
        }
        //浏览量
        if (acountManageData.getHits()!=null){
            tvBrowseNum.setText(acountManageData.getHits());
        }
        //投资金额
        String maxMoney = acountManageData.getMax_money();
        String minMoney = acountManageData.getMin_money();
        if (minMoney!=null && maxMoney!=null){
            tvTzje.setText(MessageFormat.format("{0}-{1}万", minMoney, maxMoney));
        }else if (minMoney==null && maxMoney!=null){
            tvTzje.setText(MessageFormat.format("0-{0}万", maxMoney));
        }else if (maxMoney==null && minMoney!=null){
            tvTzje.setText(MessageFormat.format("0-{0}万", minMoney));
        }else {
            tvTzje.setText("无");
        }
        //店铺数量
        String totalDirectStore = acountManageData.getTotal_direct_store();
        String joinStore = acountManageData.getJoin_store();
        // A missing count is shown as 0. For example, 3 direct stores with no join count gives
        // 3家直营店 | 0家加盟店, and both missing gives the all-zero text.
        if (totalDirectStore!=null && joinStore!=null){
            tvDpsl.setText(MessageFormat.format("{0}家直营店 | {1}家加盟店", totalDirectStore, joinStore));
        }else if (totalDirectStore==null && joinStore!=null){
            tvDpsl.setText(MessageFormat.format("0家直营店 | {0}家加盟店", joinStore));
        }else if (totalDirectStore!=null && joinStore==null){
            tvDpsl.setText(MessageFormat.format("{0}家直营店 | 0家加盟店", totalDirectStore));
        }else {
            tvDpsl.setText("0家直营店 | 0家加盟店");
        }
        //经营产品
        if (acountManageData.getProduct()!=null){
            tvJycp.setText(acountManageData.getProduct());
        }
        //联系人
        if (acountManageData.getCombiner()!=null){
            tvLxr.setText(acountManageData.getCombiner());
        }
        //手机号码
        if (acountManageData.getTelephone()!=null){
            tvSjhm.setText(acountManageData.getTelephone());
        }
        //联系电话
        if (acountManageData.getMobel_num()!=null){
            tvLxdh.setText(acountManageData.getMobel_num());
        }
        //电子邮箱
        if (acountManageData.getEmail()!=null){
            tvDzyx.setText(acountManageData.getEmail());
        }
    }

    /**
     * Each call sets a fresh listener on the same button, which replaces the previous one, so
     * repeated failures do not stack handlers.
     */
    private void setAcountManageError(){
        //显示错误布局,隐藏主布局
        nsvAcountManage.setVisibility(View.GONE);
        llError.setVisibility(View.VISIBLE);
        //刷新按钮点击事件
        btnError.setOnClickListener(new View.OnClickListener(){
            @Override
            @Instrumented
            public void onClick(View v){
                VdsAgent.onClick(this, v);
                // The dialog is shown again because the handler dismisses it on every result of
                // the new request.
                loadingDialogProxy.showProgressDialog();
                getAcountManageDatas(companyId);
            }
        });
    }
}
