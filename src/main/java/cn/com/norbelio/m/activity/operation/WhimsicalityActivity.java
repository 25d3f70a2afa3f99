/*
 * Runs a franchise sign-up screen: a horizontal list of sample projects, an image banner, a promo
 * video, and a form that sends an application. onCreate binds the views, lets Dagger inject the
 * dialogs, snap helper and web service, then calls initData, initEvent, loadActivityVideo and
 * loadBannerData in that order. The amount comes from DialogMoneySelect through itemClick into
 * mMoney, and gender comes from the radio group into mGender. Both are read when the form is
 * submitted through applyJoin. Every network subscription puts its Disposable into
 * mDisposableList, and onDestroy hands that list to destroyDisposable.
 */
package cn.com.norbelio.m.activity.operation;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.com.norbelio.m.R;
import cn.com.norbelio.m.adapter.WhimsicalityAdapter;
import cn.com.norbelio.m.banner.Banner;
import cn.com.norbelio.m.banner.Transformer;
import cn.com.norbelio.m.banner.loader.ImageLoaderInterface;
import cn.com.norbelio.m.base.BaseObserver;
import cn.com.norbelio.m.customview.CountDownTimerButton;
import cn.com.norbelio.m.customview.DialogMoneySelect;
import cn.com.norbelio.m.customview.DialogStatement;
import cn.com.norbelio.m.customview.StartSnapHelper;
import cn.com.norbelio.m.dagger2.DaggerActivityComponent_WhimsicalityActivityComponent;
import cn.com.norbelio.m.dagger2.ViewModule;
import cn.com.norbelio.m.untils.AppTools;
import cn.com.norbelio.m.untils.L;
import cn.com.norbelio.m.untils.MD5Util;
import cn.com.norbelio.m.untils.NotchScreenUtils;
import cn.com.norbelio.m.untils.ToastUtil;
import cn.jzvd.JZVideoPlayer;
import cn.jzvd.JZVideoPlayerStandard;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.norbelio.commonality.base.BaseNotNavigationActivity;
import com.norbelio.commonality.bean.ApplyJoinEntity;
import com.norbelio.commonality.bean.LeaveMessageAndCodeEntity;
import com.norbelio.commonality.bean.VideoEntity;
import com.norbelio.commonality.bean.WhimsicalityBeforeEntity;
import com.norbelio.commonality.net.RetrofitUtils;
import com.norbelio.commonality.net.WebService;
import com.umeng.analytics.MobclickAgent;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class WhimsicalityActivity extends BaseNotNavigationActivity implements RadioGroup.OnCheckedChangeListener, DialogMoneySelect.OnItemSelectClickListener {

    /**
     * Checked only against the SMS-code response in getVerifyCode; applyJoin treats 1 as success
     * instead.
     */
    private final int SUCCESS_CODE = 2;

    /**
     * Starts at 1, so a form sent without touching the radio group still carries gender 1;
     * onCheckedChanged is the only place that changes it.
     */
    private int mGender = 1;//1男 2女

    @BindView(R.id.mImgAbout05)
    ImageView mImgAbout05;
    @BindView(R.id.mImgAbout03)
    ImageView mImgAbout03;
    @BindView(R.id.mTvIntroduce)
    TextView mTvIntroduce;

    @BindView(R.id.mRecyclerViewCase)
    RecyclerView mRecyclerViewCase;

    /**
     * Null until the Dagger inject call in onCreate, so initData must not run before injection.
     */
    @Inject
    StartSnapHelper mStartSnapHelper;

    @BindView(R.id.mJiaoziVideoPlayer)
    JZVideoPlayerStandard mJiaoziVideoPlayer;

    @BindView(R.id.mImgOkApply)
    ImageView mImgOkApply;

    @BindView(R.id.mRelaFill)
    RelativeLayout mRelaFill;

    @BindView(R.id.mTvStatement)
    TextView mTvStatement;

    @BindView(R.id.mEditRealName)
    EditText mEditRealName;
    @BindView(R.id.mEditRealAddress)
    EditText mEditRealAddress;
    @BindView(R.id.mEditRealAge)
    EditText mEditRealAge;
    @BindView(R.id.mEditRealIndustry)
    EditText mEditRealIndustry;
    @BindView(R.id.mEditRealPhone)
    EditText mEditRealPhone;
    @BindView(R.id.mEditVerifyCode)
    EditText mEditVerifyCode;

    @BindView(R.id.mTvGetCode)
    CountDownTimerButton mTvGetCode;

    @BindView(R.id.mRelaRealName)
    RelativeLayout mRelaRealName;
    @BindView(R.id.mRelaPhone)
    RelativeLayout mRelaPhone;
    @BindView(R.id.mRelaMoney)
    RelativeLayout mRelaMoney;
    @BindView(R.id.mTvRealMoney)
    TextView mTvRealMoney;
    @BindView(R.id.mBannerView)
    Banner mBannerView;
    @BindView(R.id.mNestedScrollView)
    NestedScrollView mNestedScrollView;
    @BindView(R.id.mTvPromptlyApply)
    TextView mTvPromptlyApply;
    @BindView(R.id.mRadioGroupSex)
    RadioGroup mRadioGroupSex;

    /**
     * Selections reach itemClick only because initData registers this activity as the listener.
     */
    @Inject
    DialogMoneySelect mDialogMoneySelect;

    @Inject
    DialogStatement mDialogStatement;

    @BindView(R.id.mViewStatusBar)
    View mViewStatusBar;

    /**
     * Set in onCreate and used by the toasts and the Glide call inside the network callbacks.
     */
    private Context mContext;
    @Inject
    WebService.ProjectService mProjectService;
    /**
     * Stays null until the user picks an amount; the submit branch refuses to send while it is
     * empty.
     */
    private String mMoney;//本次投资加盟金额
    /**
     * Created in initData, which runs before any request is made; every onDisposable callback
     * would throw on a null list if that order changed.
     */
    private List<Disposable> mDisposableList;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_whimsicality_layout);
        ButterKnife.bind(this);
        //如果有NavigationBar,测需要改变颜色
        setTransparencyStatusBar();
        // Injection must come before initData and loadActivityVideo, which use the injected
        // dialog, snap helper and mProjectService.
        DaggerActivityComponent_WhimsicalityActivityComponent.builder()
                .viewModule(new ViewModule(this)).build().inject(this);
        mContext=this;
        // initData sets the banner images, animation and delay, so it must run before
        // loadBannerData calls start().
        initData();
        initEvent();
        loadActivityVideo();
        loadBannerData();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Paired with stopAutoPlay in onStop, so the banner only rotates while the screen is
        // visible.
        mBannerView.startAutoPlay();
        //随时注意适配刘海屏
        supplementStatus(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Stops any playing video whenever the activity leaves the foreground, not only when it is
        // destroyed.
        JZVideoPlayer.releaseAllVideos();
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onStop() {
        super.onStop();
        mBannerView.stopAutoPlay();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Gives every subscription collected by the onDisposable callbacks to the base-class
        // helper when the screen is destroyed.
        destroyDisposable(mDisposableList);
    }

    @Override
    public void finish() {
        super.finish();
        //如果键盘是显示状态的，应该关闭软键盘
        if (isSoftShowing()) closeKeybord();
    }

    /**
     * Shows the status-bar spacer only when one of four vendor notch checks is true, and the first
     * match in the listed order wins. For the third vendor, only three Build.DEVICE values get the
     * spacer, and other models leave it hidden. For the fourth vendor, a fixed height of 27 is
     * used. If no check matches, the view is left as the layout set it.
     */
    public void supplementStatus(Context context) {
        if (NotchScreenUtils.hasHuaweiNotchInScreen(context) ||
                NotchScreenUtils.hasOppoNotchScreen(context) ||
                NotchScreenUtils.hasXiaomiNotch(context) ||
                NotchScreenUtils.hasVivoNotch(context)) {
            //补充高度
            if (NotchScreenUtils.hasHuaweiNotchInScreen(context)) {
                showStatusBar(new int[]{0, getStatusBarHeight()});
            } else if (NotchScreenUtils.hasOppoNotchScreen(context)) {
                showStatusBar(new int[]{0, getStatusBarHeight()});
            } else if (NotchScreenUtils.hasXiaomiNotch(context)) {
                //小米只处理以下机型
                switch (Build.DEVICE) {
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
     * Reads only widthHeight[1], as the height in pixels, and always sets the width to
     * MATCH_PARENT. For example, {100, 27} gives a full-width view 27 pixels high, and the 100 is
     * ignored. Because it is called from onStart, it runs again each time the screen comes back.
     */
    private void showStatusBar(int[] widthHeight) {
        ViewGroup.LayoutParams para;
        para = mViewStatusBar.getLayoutParams();
        mViewStatusBar.setVisibility(View.VISIBLE);
        para.width = ViewGroup.LayoutParams.MATCH_PARENT;
        para.height = widthHeight[1];
        mViewStatusBar.setLayoutParams(para);
    }

    private void initEvent() {
        mRadioGroupSex.setOnCheckedChangeListener(this);
    }

    /**
     * Only sets the style and image loader before start(); the image list and timing come from
     * initData.
     */
    private void loadBannerData() {

        //设置banner样式
        mBannerView.setBannerStyle(1);
        //设置图片加载器
        mBannerView.setImageLoader(new ImageLoaderInterface() {
            @Override
            public void displayImage(Context context, Object path, View imageView) {
                // path is one of the Integer drawable IDs set in initData, and the cast holds
                // because createImageView below always builds an ImageView.
                Glide.with(context).load(path).into((ImageView) imageView);
            }

            @Override
            public View createImageView(Context context) {
                return new ImageView(context);
            }

            @Override
            public void displayImage(Context context, Object path, View imageView, boolean flag) {
            }
        });
        mBannerView.start();
    }

    /**
     * 获取视频
     */
    private void loadActivityVideo() {
        // Requests the video with an empty argument. The player is only set up when the code is 1
        // and both the video URL and the poster URL are non-empty; otherwise it stays as the
        // layout left it.
        mProjectService.getVideo("")
                .compose(RetrofitUtils.<VideoEntity>compose())
                .subscribe(new BaseObserver<VideoEntity>() {
                    @Override
                    protected void onSuccess(VideoEntity videoEntity) {
                        if (videoEntity != null && videoEntity.getCode() == 1) {
                            VideoEntity.DataBean data = videoEntity.getData();
                            String videoPath = data.getVideo();
                            String imgPath = data.getPoster();
                            if (!TextUtils.isEmpty(videoPath) && !TextUtils.isEmpty(imgPath)) {
                                mJiaoziVideoPlayer.setUp(videoPath, 0, "");
                                // The poster is loaded as a Bitmap into the player's thumbnail so
                                // that an image shows before playback starts.
                                Glide.with(mContext).load(imgPath).asBitmap().into(new SimpleTarget<Bitmap>() {
                                    @Override
                                    public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                                        mJiaoziVideoPlayer.thumbImageView.setImageBitmap(resource);
                                    }
                                });
                            }
                        }
                    }

                    @Override
                    protected void onDisposable(Disposable disposable) {
                        // Collected so that onDestroy can release this request.
                        mDisposableList.add(disposable);
                    }

                    @Override
                    protected void onHandlerError(Throwable e) {
                        L.e("加载异想天开地址错误" + e.getMessage());
                        e.printStackTrace();
                    }
                });
    }

    /**
     * Registers the amount listener and creates the disposable list. It then fills the horizontal
     * case list with six fixed entries and sets up the banner with eight local drawables. Nothing
     * here comes from the network.
     */
    private void initData() {
        mDialogMoneySelect.setOnItemSelectClickListener(this);
        mDisposableList = new ArrayList<>();

        List<WhimsicalityBeforeEntity> beforeEntityList = new ArrayList<>();
        // Each entry is a drawable plus five display strings that are handed to
        // WhimsicalityAdapter; the last entry leaves both unit strings empty.
        beforeEntityList.add(new WhimsicalityBeforeEntity(R.drawable.whi_suba, "速8新品酒店", "15-18", "万元/店", "加盟费5折", "万元/店"));
        beforeEntityList.add(new WhimsicalityBeforeEntity(R.drawable.whi_julizi, "举个栗子\"栗子花车\"", "3.95", "万元/台", "0.95", "万元/台"));
        beforeEntityList.add(new WhimsicalityBeforeEntity(R.drawable.whi_kafei, "咖啡之翼城市智能零售咖啡机", "4", "万元/台", "3.2", "万元/店"));
        beforeEntityList.add(new WhimsicalityBeforeEntity(R.drawable.whi_fanxiaoqie, "番小茄儿童健康管理中心", "15", "万元/店", "13", "万元/店"));
        beforeEntityList.add(new WhimsicalityBeforeEntity(R.drawable.whi_errenguo, "二人锅餐饮", "10", "万元/店", "8", "万元/店"));
        beforeEntityList.add(new WhimsicalityBeforeEntity(R.drawable.whi_boshiyuan, "博士园毛发健康连锁门店", "免费", "", "免费+5万元产品", ""));

        // Horizontal and not reversed, so the first entry appears at the start edge and the snap
        // helper aligns items to it.
        mRecyclerViewCase.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        WhimsicalityAdapter adapter = new WhimsicalityAdapter(this, beforeEntityList);
        mRecyclerViewCase.setAdapter(adapter);
        //吸附效果
        mStartSnapHelper.attachToRecyclerView(mRecyclerViewCase);

        List<Integer> list = new ArrayList<>();
        list.add(R.drawable.splendid_1);
        list.add(R.drawable.splendid_2);
        list.add(R.drawable.splendid_3);
        list.add(R.drawable.splendid_4);
        list.add(R.drawable.splendid_5);
        list.add(R.drawable.splendid_6);
        list.add(R.drawable.splendid_7);
        list.add(R.drawable.splendid_8);

        // The banner gets drawable IDs rather than URLs, which the Glide loader in loadBannerData
        // accepts as its path.
        mBannerView.setImages(list);
        mBannerView.setBannerAnimation(Transformer.DepthPage);//动画效果
        mBannerView.isAutoPlay(true);//默认自动播放
        // Slides change every 2500 ms while autoplay runs between onStart and onStop.
        mBannerView.setDelayTime(2500);//默认自动轮播时间
        mBannerView.setIndicatorGravity(6);//设置指示器的位置小点位置
    }


    @OnClick({R.id.mImgBack, R.id.mImgOkApply, R.id.mRelaMoney, R.id.mTvGetCode, R.id.mTvPromptlyApply, R.id.mTvStatement})
    public void onViewClicked(View view) {
        // One handler serves all six clicked views and switches on the view ID.
        switch (view.getId()) {
            case R.id.mTvStatement://服务条款
                mDialogStatement.show();
                VdsAgent.showDialog((Dialog) mDialogStatement);
                break;
            case R.id.mImgBack:
                finish();
                break;
            // Submits in three steps. verifyData stops at the first empty required field, then an
            // empty amount stops it, and only then is the request sent. For example, if the name
            // is filled and the address is empty, only the city message appears. The age is never
            // checked, so it may be sent empty.
            case R.id.mImgOkApply:
                String name = getContentString(mEditRealName);
                String age = getContentString(mEditRealAge);
                String realAddress = getContentString(mEditRealAddress);
                String industry = getContentString(mEditRealIndustry);
                String phone = getContentString(mEditRealPhone);
                String verifyCode = getContentString(mEditVerifyCode);
                if (verifyData(name, realAddress, industry, phone, verifyCode)) {
                    return;
                }
                if (TextUtils.isEmpty(mMoney)) {
                    ToastUtil.show(mContext, "请选择投资金额");
                    return;
                }
                applyJoin(name, age, realAddress, industry, phone, verifyCode);
                break;
            case R.id.mRelaMoney:
                mDialogMoneySelect.show();
                VdsAgent.showDialog((Dialog) mDialogMoneySelect);
                break;
            // An empty phone shows a message. A non-empty phone that fails
            // AppTools.checkIsPhoneNumber does nothing here: no countdown and no request.
            case R.id.mTvGetCode: {
                if (TextUtils.isEmpty(getContentString(mEditRealPhone))) {
                    ToastUtil.show(mContext, "请输入您的手机号");
                    return;
                }
                if (AppTools.checkIsPhoneNumber(getContentString(mEditRealPhone))) {
                    // The countdown starts before the request is sent and is not stopped if the
                    // request fails.
                    mTvGetCode.startCountDown();//启动倒计时
                    getVerifyCode();//获取验证码
                }
            }
            break;
            case R.id.mTvPromptlyApply:
                // Scrolls so that the top offset of the form inside its parent lines up with the
                // top of the scroll view.
                mNestedScrollView.smoothScrollTo(0,mRelaFill.getTop());
                break;
        }
    }

    /**
     * 报名请求
     */
    private void applyJoin(String name, String age, String address, String industry, String phone, String verifyCode) {
        // Sends the amount and gender held when the user taps submit, together with the fixed
        // string "3-1". On success, code 1 shows a toast and closes the screen. Codes -1, -2 and
        // -10008 each show their own message, and any other code shows the number. A null response
        // is ignored, and errors are only logged, without a message to the user.
        mProjectService.applyJoin(name, mMoney, phone, address, mGender, industry, verifyCode, "3-1", age)
                .compose(RetrofitUtils.<ApplyJoinEntity>compose())
                .subscribe(new BaseObserver<ApplyJoinEntity>() {
                    @Override
                    protected void onSuccess(ApplyJoinEntity applyJoinEntity) {
                        if (applyJoinEntity != null) {
                            switch (applyJoinEntity.getCode()) {
                                case 1:
                                    ToastUtil.show(mContext, "报名成功");
                                    finish();
                                    break;
                                case -1:
                                    ToastUtil.show(mContext, "手机号错误");
                                    break;
                                case -2:
                                    ToastUtil.show(mContext, "您已经报名，不需重复报名");
                                    break;
                                case -10008:
                                    ToastUtil.show(mContext, "报名失败");
                                    break;
                                default:
                                    ToastUtil.show(mContext, "报名错误:错误码\t" + applyJoinEntity.getCode());
                                    break;
                            }
                        }
                    }

                    @Override
                    protected void onHandlerError(Throwable e) {
                        L.e("报名请求错误" + e.getMessage());
                        e.printStackTrace();
                    }

                    @Override
                    protected void onDisposable(Disposable disposable) {
                        mDisposableList.add(disposable);
                    }
                });
    }

    /**
     * 获取短信验证码
     */
    private void getVerifyCode() {
        // Sends the trimmed phone together with MD5Util.encryptionMD5 of the same trimmed phone,
        // read again from the field.
        mProjectService.leaveMessageVerifyCode(getContentString(mEditRealPhone), MD5Util.encryptionMD5(getContentString(mEditRealPhone)))
                .compose(RetrofitUtils.<LeaveMessageAndCodeEntity>compose())
                .subscribe(new BaseObserver<LeaveMessageAndCodeEntity>() {

                    @Override
                    protected void onSuccess(LeaveMessageAndCodeEntity leaveMessageAndCodeEntity) {
                        // Only SUCCESS_CODE counts as success; any other code, including 1, shows
                        // the failure message.
                        if (leaveMessageAndCodeEntity.getCode() == SUCCESS_CODE) {
                            ToastUtil.show(mContext, "获取短信验证码成功");
                        } else {
                            ToastUtil.show(mContext, "获取短信验证码失败，请稍后重试");
                        }

                    }

                    @Override
                    protected void onDisposable(Disposable disposable) {
                        mDisposableList.add(disposable);
                    }

                    @Override
                    protected void onHandlerError(Throwable e) {
                        L.e("报名获取发送验证码失败" + e.getMessage());
                        e.printStackTrace();
                    }
                });
    }

    //验证是否填写完整
    private boolean verifyData(String name, String address, String industry, String phone, String verifyCode) {
        if (TextUtils.isEmpty(name)) {
            ToastUtil.show(mContext, "请填写您真实姓名");
            return true;
        }
        if (TextUtils.isEmpty(address)) {
            ToastUtil.show(mContext, "请填写您的城市");
            return true;
        }
        if (TextUtils.isEmpty(industry)) {
            ToastUtil.show(mContext, "请填写您的所在行业");
            return true;
        }
        if (TextUtils.isEmpty(phone)) {
            ToastUtil.show(mContext, "请填写您的手机号");
            return true;
        }
        if (TextUtils.isEmpty(verifyCode)) {
            ToastUtil.show(mContext, "请填写您的短信验证码");
            return true;
        }
        return false;
    }

    //去掉首尾空格
    private String getContentString(EditText editText) {
        // Trimming makes a field of only spaces count as empty in the TextUtils.isEmpty checks.
        return editText.getText().toString().trim();
    }

    @Override
    public void onBackPressed() {
        // When the video player reports that it handled the press, the activity does not go back.
        if (JZVideoPlayer.backPress()) {
            return;
        }
        super.onBackPressed();
    }

    @Override
    @Instrumented
    public void onCheckedChanged(RadioGroup radioGroup, int checkedId) {
        // The analytics hook runs first. The switch reads the group's checked ID instead of
        // checkedId, and any other ID leaves mGender unchanged.
        VdsAgent.onCheckedChanged(this, radioGroup, checkedId);
        switch (radioGroup.getCheckedRadioButtonId()) {
            case R.id.mRadioBoy: {
                mGender = 1;
            }
            break;
            case R.id.mRadioGirl: {
                mGender = 2;
            }
            break;
        }
    }

    @Override
    public void itemClick(String money) {
        this.mMoney = money;
        mTvRealMoney.setText(money);
    }
}
