/*
 * Shows one franchise project. onCreate resolves the project id from an ARouter field or the "id"
 * extra, injects services and the banner adapter with Dagger and wires the click handlers. It then
 * requests the project info and, for a signed-in user, records the visit. showProject fills the
 * views, chooses between a video pager and an image carousel, and saves the project at the front
 * of a local recently-visited list. Follow, consult and claim check company login and the person
 * id first. When the user must sign in, onActivityResult resumes the follow or chat action
 * afterwards. Rx subscriptions and the browse call are released in onDestroy.
 */
package cn.com.norbelio.m.activity.project;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.com.norbelio.m.R;
import cn.com.norbelio.m.activity.mine.LoginActivity;
import cn.com.norbelio.m.adapter.ProjectDetailsLikeAdapter;
import cn.com.norbelio.m.adapter.ProjectDetailsStrategyAdapter;
import cn.com.norbelio.m.adapter.ProjectDetailsZxzxAdapter;
import cn.com.norbelio.m.adapter.VpBannerAdapter;
import cn.com.norbelio.m.banner.Banner;
import cn.com.norbelio.m.base.BaseObserver;
import cn.com.norbelio.m.build.ImagePreviewBuild;
import cn.com.norbelio.m.dagger2.DaggerActivityComponent_ProjectDetailActivityComponent;
import cn.com.norbelio.m.dagger2.ViewModule;
import cn.com.norbelio.m.dagger2.ViewPagerBannerAdapterModule;
import cn.com.norbelio.m.dialog.DialogLeave;
import cn.com.norbelio.m.untils.ClearSignIn;
import cn.com.norbelio.m.untils.GlideImageLoaderStandard;
import cn.com.norbelio.m.untils.L;
import cn.com.norbelio.m.untils.OperatingSharedPreferences;
import cn.com.norbelio.m.untils.ToastUtil;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.launcher.ARouter;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.gyf.barlibrary.ImmersionBar;
import com.norbelio.commonality.base.BaseActivity;
import com.norbelio.commonality.bean.AddConcernBean;
import com.norbelio.commonality.bean.BannerPagerDataEntity;
import com.norbelio.commonality.bean.ImagePreviewEntity;
import com.norbelio.commonality.bean.LatelyVisitEntity;
import com.norbelio.commonality.bean.MerchantsEntity;
import com.norbelio.commonality.bean.NewStandardPage;
import com.norbelio.commonality.bean.NewStandardPageBean;
import com.norbelio.commonality.net.WebService;
import com.norbelio.commonality.net.RetrofitUtils;
import com.norbelio.commonality.utils.SPUtils;
import com.umeng.analytics.MobclickAgent;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 项目详情。打开方式：Intent extra "id"（可带 "enter" 来源），或ARouter路由 extra "projectId"
 */
public class ProjectDetailsActivity extends BaseActivity implements VpBannerAdapter.OnBannerClickListener {

    /**
     * Request codes passed to LoginActivity; onActivityResult uses them to tell which action to
     * resume after sign-in.
     */
    private static final int REQUEST_LOGIN = 1;
    private static final int REQUEST_IM = 2;
    /**
     * Upper bound for the recently-visited list kept in preferences.
     */
    private static final int MAX_LATELY_VISIT = 10;

    /**
     * Filled by ARouter's inject when the screen is opened through a route; otherwise it stays
     * empty and falls back to the "id" extra.
     */
    @Autowired
    String projectId;

    /**
     * These injected members stay null until the Dagger component runs in onCreate.
     */
    @Inject
    WebService.ProjectService mProjectService;
    @Inject
    WebService.HomeService mHomeService;
    @Inject
    VpBannerAdapter mVpBannerAdapter;
    @Inject
    ImagePreviewBuild mImagePreviewBuild;

    @BindView(R.id.mViewStatus)
    View mViewStatus;
    @BindView(R.id.mViewPageBanner)
    ViewPager mViewPageBanner;
    @BindView(R.id.mTvIndicate)
    TextView mTvIndicate;
    @BindView(R.id.mBannerView)
    Banner mBannerView;
    @BindView(R.id.mRelaBanner)
    RelativeLayout mRelaBanner;
    @BindView(R.id.mRelaLeaveMessage)
    RelativeLayout mRelaLeaveMessage;
    @BindView(R.id.ll_project_details_zxzx_new)
    LinearLayout ll_project_details_zxzx_new;
    @BindView(R.id.mViewLineApplyJoin)
    View mViewLineApplyJoin;
    @BindView(R.id.mLinearApplyJoin)
    LinearLayout mLinearApplyJoin;
    @BindView(R.id.mTvCouponLink)
    TextView mTvCouponLink;
    @BindView(R.id.mLinearCoupon)
    LinearLayout mLinearCoupon;

    private TextView mTvCollect;
    /**
     * Null until showProject runs, and the leave-message dialog refuses to open while it is null.
     */
    private NewStandardPage mProject;
    /**
     * Taken from the server value and updated after each successful follow or unfollow; it decides
     * which request the next tap sends.
     */
    private boolean mIsCollect;
    /**
     * Shared by showBanner, the page indicator and image preview, so preview indexes match banner
     * positions.
     */
    private final List<BannerPagerDataEntity> mBannerList = new ArrayList<>();
    private List<Disposable> mDisposableList;
    /**
     * Kept so that onDestroy can cancel the visit upload.
     */
    private Call<ResponseBody> mBrowseCall;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_project_details);
        // Assigns the BindView fields, so mViewStatus exists before ImmersionBar uses it on the
        // next line.
        ButterKnife.bind(this);
        ImmersionBar.with(this).statusBarDarkFont(true).statusBarView(mViewStatus).statusBarColor(R.color.white).init();
        // Must run before the id check below, because it fills projectId from the route extras.
        ARouter.getInstance().inject(this);
        // 路由传 projectId，其余入口传 id
        if (TextUtils.isEmpty(projectId)) {
            projectId = getIntent().getStringExtra("id");
        }
        // Injection comes before mVpBannerAdapter gets its lifecycle observer and listener,
        // because the adapter is null until then.
        DaggerActivityComponent_ProjectDetailActivityComponent.builder()
                .viewPagerBannerAdapterModule(new ViewPagerBannerAdapterModule(this))
                .viewModule(new ViewModule(this))
                .build().inject(this);
        mDisposableList = new ArrayList<>();
        // The banner adapter is registered as an observer of this activity's lifecycle.
        getLifecycle().addObserver(mVpBannerAdapter);
        mVpBannerAdapter.setOnBannerClickListener(this);
        initEvent();
        // Without an id, no request is made and the screen stays open with its views unfilled.
        if (TextUtils.isEmpty(projectId)) {
            ToastUtil.show(this, "数据错误，请稍后重试");
            return;
        }
        loadProjectInfo();
        uploadBrowseRecord();
    }

    private void initEvent() {
        findViewById(R.id.mTvBack).setOnClickListener(v -> finish());
        mTvCollect = findViewById(R.id.mTvCollect);
        mTvCollect.setOnClickListener(v -> {
            // Company accounts cannot follow. A signed-out user signs in first, with a type naming
            // the intended action, and onActivityResult then completes it.
            if (isCompanyLogin()) {
                ToastUtil.show(this, "退出企业登录状态方可收藏");
            } else if (TextUtils.isEmpty(getPersonId())) {
                toLogin(mIsCollect ? "deleteCollect" : "addCollect", REQUEST_LOGIN);
            } else {
                collect(!mIsCollect);
            }
        });
        mRelaLeaveMessage.setOnClickListener(v -> showLeaveDialog("立即咨询"));
        mLinearApplyJoin.setOnClickListener(v -> showLeaveDialog("申请加盟"));
        findViewById(R.id.mTvImConsult).setOnClickListener(v -> {
            if (isCompanyLogin()) {
                ToastUtil.show(this, "退出企业登录状态方可留言咨询");
            } else if (TextUtils.isEmpty(getPersonId())) {
                // After this sign-in, onActivityResult calls consultIm when the login returns
                // REQUEST_CODE_IM_CLICK.
                toLogin(LoginActivity.IM, REQUEST_IM);
            } else {
                consultIm();
            }
        });
        findViewById(R.id.mTvClaim).setOnClickListener(v -> {
            // Claim checks only the person id; company login is not checked here.
            if (TextUtils.isEmpty(getPersonId())) {
                toLogin("claim", REQUEST_LOGIN);
            } else {
                startActivity(new Intent(this, ProjectClaimAct.class));
            }
        });
        findViewById(R.id.mTv1831).setOnClickListener(v -> {
            Intent intent = new Intent(this, Certification1831Activity.class);
            intent.putExtra("id", projectId);
            startActivity(intent);
        });
        mViewPageBanner.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // Positions are zero-based, so page 0 of 4 banners shows 1/4.
                mTvIndicate.setText((position + 1) + "/" + mBannerList.size());
            }
        });
    }

    private String getPersonId() {
        // Callers test the result with TextUtils.isEmpty, so both null and empty count as signed
        // out.
        return SPUtils.getString(this, "person", "id");
    }

    private boolean isCompanyLogin() {
        // Any non-empty company cp_id counts as company login.
        return !OperatingSharedPreferences.getString(this, "company", "cp_id").isEmpty();
    }

    private void toLogin(String type, int requestCode) {
        Intent intent = new Intent(this, LoginActivity.class);
        // The type string tells LoginActivity which action started the login.
        intent.putExtra(LoginActivity.LOGIN_INTO_TYPE, type);
        startActivityForResult(intent, requestCode);
    }

    private void loadProjectInfo() {
        mProjectService.projectInfo(projectId, getPersonId(), "2")
                .compose(RetrofitUtils.<NewStandardPageBean>compose())
                .subscribe(new BaseObserver<NewStandardPageBean>() {
                    @Override
                    protected void onSuccess(NewStandardPageBean bean) {
                        // Only code 1 with data is shown; any other response leaves the page
                        // unfilled and reports that the project no longer exists.
                        if (bean != null && bean.getCode() == 1 && bean.getData() != null) {
                            showProject(bean.getData());
                        } else {
                            ToastUtil.show(ProjectDetailsActivity.this, "该项目已经不存在");
                        }
                    }

                    @Override
                    protected void onHandlerError(Throwable e) {
                        L.e("项目详情加载失败" + e.getMessage());
                        ToastUtil.show(ProjectDetailsActivity.this, "网络好像出问题了");
                    }

                    @Override
                    protected void onDisposable(Disposable d) {
                        mDisposableList.add(d);
                    }
                });
    }

    /**
     * 登录用户的浏览记录，"我的足迹"里查看
     */
    private void uploadBrowseRecord() {
        String userId = getPersonId();
        // Skipped for signed-out users, since the record is tied to a person id.
        if (TextUtils.isEmpty(userId)) {
            return;
        }
        mBrowseCall = mProjectService.uploadBrowseRecord(userId, projectId);
        mBrowseCall.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                // The body is closed to release the connection; its content is not used.
                if (response.body() != null) {
                    response.body().close();
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                // Failures are only logged, and the page works without the record.
                L.e("浏览记录上传失败" + t.getMessage());
            }
        });
    }

    private void showProject(NewStandardPage project) {
        mProject = project;
        // The money line falls back to 0 for a missing minimum and 待定 for a missing maximum; e.g.
        // 5 and 10 give 投资金额：¥5万-10万, while 5 with no maximum gives ¥5万-待定.
        String brandName = project.getBrand_name();
        ((TextView) findViewById(R.id.mTvTitle)).setText(brandName);
        ((TextView) findViewById(R.id.mTvBrandName)).setText(brandName);
        ((TextView) findViewById(R.id.mTvMoney)).setText("投资金额：¥" + (TextUtils.isEmpty(project.getMin_money()) ? "0" : project.getMin_money())
                + "万-" + (TextUtils.isEmpty(project.getMax_money()) ? "待定" : project.getMax_money() + "万"));
        // Example info line: industry 餐饮, 12 joined plus 3 direct stores and 50 applicants give 餐饮
        // | 15家店铺 | 50人已申请.
        StringBuilder info = new StringBuilder();
        if (!TextUtils.isEmpty(project.getIndustry_name())) {
            info.append(project.getIndustry_name()).append(" | ");
        }
        // Store counts that are missing or not numeric count as 0 through parseInt.
        info.append(parseInt(project.getJoin_store()) + parseInt(project.getTotal_direct_store())).append("家店铺");
        // 付费状态1、3不显示申请人数
        if (!("1".equals(project.getPaystate()) || "3".equals(project.getPaystate()))) {
            info.append(" | ").append(parseInt(project.getMessage_num())).append("人已申请");
        }
        ((TextView) findViewById(R.id.mTvInfo)).setText(info);
        findViewById(R.id.mTv1831).setVisibility("1".equals(project.getShow_1831()) ? View.VISIBLE : View.GONE);
        ((TextView) findViewById(R.id.mTvIntroduce)).setText(project.getProject_introduce());
        StringBuilder joinMoney = new StringBuilder();
        // Each fee becomes a line of the form name：lower-upper万, and trim drops the final newline.
        if (project.getJoin_money() != null) {
            for (NewStandardPage.JoinMoneyEntity fee : project.getJoin_money()) {
                joinMoney.append(fee.getFee_name()).append("：").append(fee.getFee_lower()).append("-").append(fee.getFee_upper()).append("万\n");
            }
        }
        ((TextView) findViewById(R.id.mTvJoinMoney)).setText(joinMoney.toString().trim());
        // Only the value "1" counts as followed.
        setCollectState("1".equals(project.getProject_collection()));
        showBanner(project);
        // Each optional section keeps its layout visibility unless its list has entries.
        if (project.getMessage_data() != null && !project.getMessage_data().isEmpty()) {
            ll_project_details_zxzx_new.setVisibility(View.VISIBLE);
            setList(R.id.mRecyclerZxzx, new ProjectDetailsZxzxAdapter(this, project.getMessage_data()));
        }
        if (project.getStrategy() != null && !project.getStrategy().isEmpty()) {
            findViewById(R.id.mLinearStrategy).setVisibility(View.VISIBLE);
            setList(R.id.mRecyclerStrategy, new ProjectDetailsStrategyAdapter(this, project.getStrategy()));
        }
        if (project.getLike() != null && !project.getLike().isEmpty()) {
            findViewById(R.id.mLinearLike).setVisibility(View.VISIBLE);
            setList(R.id.mRecyclerLike, new ProjectDetailsLikeAdapter(this, project.getLike()));
        }
        // Saved only after a successful load, so a failed request never adds an entry to the
        // recent list.
        saveLatelyVisit(project);
    }

    /**
     * Null, empty and non-numeric strings all give 0, since Integer.parseInt throws
     * NumberFormatException for null as well.
     */
    private static int parseInt(String value) {
        try {
            return Integer.parseInt(value);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    private void setList(int recyclerId, RecyclerView.Adapter<?> adapter) {
        RecyclerView recyclerView = findViewById(recyclerId);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // Turned off so the list does not take part in nested scrolling with its parent.
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setAdapter(adapter);
    }

    /**
     * 有视频时用可播放视频的ViewPager，否则用自动轮播的Banner
     */
    private void showBanner(NewStandardPage project) {
        mBannerList.clear();
        // A video needs both an address and a thumbnail; when present, it becomes the first banner
        // entry, with the thumbnail as its image.
        boolean hasVideo = !TextUtils.isEmpty(project.getVideo_url()) && !TextUtils.isEmpty(project.getVideo_thumb());
        if (hasVideo) {
            mBannerList.add(new BannerPagerDataEntity(project.getVideo_thumb(), project.getVideo_thumb(), project.getVideo_url()));
        }
        if (project.getAll_imgs_show() != null) {
            for (NewStandardPage.AllImageShowEntity image : project.getAll_imgs_show()) {
                // Images without an address are skipped, so the banner count can be smaller than
                // the image list.
                if (!TextUtils.isEmpty(image.getPic_add())) {
                    mBannerList.add(new BannerPagerDataEntity(image.getPic_add(), null, null));
                }
            }
        }
        // With no video and no images, the whole banner area is hidden.
        if (mBannerList.isEmpty()) {
            mRelaBanner.setVisibility(View.GONE);
            return;
        }
        // Video projects use the injected pager adapter with a 1/N indicator. Image-only projects
        // hide the pager and the indicator and start the carousel with 3000 ms between slides.
        if (hasVideo) {
            mVpBannerAdapter.setAllImgShowEntityList(mBannerList);
            mViewPageBanner.setAdapter(mVpBannerAdapter);
            mTvIndicate.setText("1/" + mBannerList.size());
        } else {
            mViewPageBanner.setVisibility(View.GONE);
            mTvIndicate.setVisibility(View.GONE);
            List<String> images = new ArrayList<>();
            for (BannerPagerDataEntity entity : mBannerList) {
                images.add(entity.getImageCover());
            }
            mBannerView.setVisibility(View.VISIBLE);
            mBannerView.setImages(images)
                    .setImageLoader(new GlideImageLoaderStandard())
                    .setDelayTime(3000)
                    .setOnBannerListener(this::previewImages)
                    .start();
        }
    }

    @Override
    public void onViewPagerBannerClick(BannerPagerDataEntity bannerPagerDataEntity, int currentPosition) {
        // The pager and the preview are both built from mBannerList, so positions line up; with a
        // video, index 0 previews that entry's cover image.
        previewImages(currentPosition);
    }

    private void previewImages(int position) {
        ArrayList<ImagePreviewEntity> images = new ArrayList<>();
        for (BannerPagerDataEntity entity : mBannerList) {
            images.add(new ImagePreviewEntity(entity.getImageCover()));
        }
        // The list is rebuilt on each tap from whatever mBannerList holds at that moment.
        mImagePreviewBuild.setImagePreviewList(images).setCurrIndex(position).build();
    }

    private void setCollectState(boolean collect) {
        mIsCollect = collect;
        // The label only mirrors the state; mIsCollect is what the next tap acts on.
        mTvCollect.setText(collect ? "已关注" : "关注");
    }

    private void collect(final boolean add) {
        // add picks the follow or the unfollow request; the state and the label change only when
        // the answer is code 1.
        Observable<AddConcernBean> request = add ? mProjectService.addCollect(projectId, getPersonId())
                : mProjectService.cancelCollectt(projectId, getPersonId());
        request.compose(RetrofitUtils.<AddConcernBean>compose())
                .subscribe(new BaseObserver<AddConcernBean>() {
                    @Override
                    protected void onSuccess(AddConcernBean bean) {
                        // A null body is treated as code 0 and falls through to the generic
                        // failure toast.
                        int code = bean == null ? 0 : bean.getCode();
                        if (code == 1) {
                            setCollectState(add);
                            ToastUtil.show(ProjectDetailsActivity.this, add ? "关注成功" : "取消关注成功");
                        } else if (code == -1) {
                            ClearSignIn.clearPeopleData(ProjectDetailsActivity.this);
                            ToastUtil.show(ProjectDetailsActivity.this, "您的登录状态已过期或在其他设备登录，请重新登录");
                        } else if (code == -4) {
                            ToastUtil.show(ProjectDetailsActivity.this, "关注已经达到上限");
                        } else {
                            ToastUtil.show(ProjectDetailsActivity.this, add ? "关注失败，请稍后重试" : "取消关注失败，请稍后重试");
                        }
                    }

                    @Override
                    protected void onHandlerError(Throwable e) {
                        ToastUtil.show(ProjectDetailsActivity.this, "网络好像出问题了");
                    }

                    @Override
                    protected void onDisposable(Disposable d) {
                        mDisposableList.add(d);
                    }
                });
    }

    private void showLeaveDialog(String title) {
        // Ignored until the project info has loaded, because the dialog needs the brand name.
        if (mProject == null) {
            return;
        }
        if (isCompanyLogin()) {
            ToastUtil.show(this, "退出企业登录状态方可留言咨询");
            return;
        }
        DialogLeave dialogLeave = new DialogLeave(this);
        dialogLeave.setTitle(title);
        dialogLeave.setTvLeaveTip("验证手机号码，方便品牌方及时联系您");
        dialogLeave.show(projectId, mProject.getBrand_name());
    }

    /**
     * 在线咨询：查到项目当前的商家云信帐号后进入聊天
     */
    private void consultIm() {
        mProjectService.getCurrentMerchantsData(projectId, getPersonId())
                .compose(RetrofitUtils.<MerchantsEntity>compose())
                .subscribe(new BaseObserver<MerchantsEntity>() {
                    @Override
                    protected void onSuccess(MerchantsEntity entity) {
                        MerchantsEntity.DataBean data = entity == null ? null : entity.getData();
                        // Any missing piece (a bad code, no data or an empty account id) ends with
                        // a hint to leave a message instead.
                        if (entity == null || entity.getCode() != 1 || data == null || TextUtils.isEmpty(data.getAccid())) {
                            ToastUtil.show(ProjectDetailsActivity.this, "该品牌暂未开通在线咨询，请留言咨询");
                            return;
                        }
                        // Opens the chat screen by route; the brand name and logo are null if the
                        // project info has not loaded yet.
                        ARouter.getInstance().build("/cn/com/norbelio/netease/activity/NeteaseConversationActivity")
                                .withString("sessionId", data.getAccid())
                                .withString("projectName", mProject == null ? null : mProject.getBrand_name())
                                .withString("projectLogo", mProject == null ? null : mProject.getLogo())
                                .withString("merchantsId", data.getMerchants_id())
                                .withString("targetId", projectId)
                                .navigation();
                    }

                    @Override
                    protected void onHandlerError(Throwable e) {
                        ToastUtil.show(ProjectDetailsActivity.this, "网络好像出问题了");
                    }

                    @Override
                    protected void onDisposable(Disposable d) {
                        mDisposableList.add(d);
                    }
                });
    }

    /**
     * 最近浏览（首页展示），新的在前，同一项目只留一条
     */
    private void saveLatelyVisit(NewStandardPage project) {
        Gson gson = new Gson();
        List<LatelyVisitEntity> list = null;
        try {
            // A missing or malformed stored value leaves list null and a new list is started; Gson
            // returns null for null input.
            list = gson.fromJson(SPUtils.getString(this, "ProjectSPName", "LatelyVisit"),
                    new TypeToken<List<LatelyVisitEntity>>() {
                    }.getType());
        } catch (Exception e) {
            L.e(e.getMessage());
        }
        if (list == null) {
            list = new ArrayList<>();
        }
        // Walks backwards so that a removal does not skip the next entry; every earlier copy of
        // this project is dropped.
        for (int i = list.size() - 1; i >= 0; i--) {
            if (projectId.equals(list.get(i).getProjectID())) {
                list.remove(i);
            }
        }
        // The logo falls back to the search-list image when it is empty.
        String logo = TextUtils.isEmpty(project.getLogo()) ? project.getM_search_list_img() : project.getLogo();
        // Newest first: e.g. with 10 saved entries and this project new, it goes to index 0 and
        // the loop below drops the 11th entry.
        list.add(0, new LatelyVisitEntity(projectId, logo, project.getBrand_name()));
        while (list.size() > MAX_LATELY_VISIT) {
            list.remove(list.size() - 1);
        }
        SPUtils.putString(this, "ProjectSPName", "LatelyVisit", gson.toJson(list));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Chat resumes when REQUEST_IM comes back with REQUEST_CODE_IM_CLICK. Follow resumes when
        // REQUEST_LOGIN returns result code 1 with loginResult addtrue or deletetrue, calling
        // collect with true or false.
        if (requestCode == REQUEST_IM && resultCode == LoginActivity.REQUEST_CODE_IM_CLICK) {
            consultIm();
        } else if (requestCode == REQUEST_LOGIN && resultCode == 1 && data != null) {
            String loginResult = data.getStringExtra("loginResult");
            if ("addtrue".equals(loginResult)) {
                collect(true);
            } else if ("deletetrue".equals(loginResult)) {
                collect(false);
            }
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Auto-play restarts only for the image carousel that showBanner made visible, and onStop
        // pauses it while the screen is hidden.
        if (mBannerView.getVisibility() == View.VISIBLE) {
            mBannerView.startAutoPlay();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        mBannerView.stopAutoPlay();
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
        destroyDisposable(mDisposableList);
        // The browse call exists only for signed-in users, hence the null check.
        if (mBrowseCall != null) {
            mBrowseCall.cancel();
        }
        ImmersionBar.with(this).destroy();
    }
}
