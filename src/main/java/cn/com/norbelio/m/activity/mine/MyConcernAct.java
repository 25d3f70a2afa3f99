/*
 * Shows the signed-in user's followed projects as a paged list and lets them open, compare,
 * consult on, unfollow or refollow each one. Network callbacks never touch views directly: the
 * xUtils GET that loads the list and the Retrofit/RxJava calls for follow changes and messages
 * each post an integer-coded Message to MyHandler, which updates the list, the footer status and
 * the dialogs. Paging state (mPageNum, isLoading, isCanLoadMore) is shared by the scroll listener,
 * getConcernData and the handler. The scroll listener is attached only after the first page
 * arrives, because setData calls bindEvent. Rx subscriptions are collected in mDisposableList and
 * disposed in onDestroy.
 */
package cn.com.norbelio.m.activity.mine;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.com.norbelio.m.R;
import cn.com.norbelio.m.activity.SimilarityActivity;
import cn.com.norbelio.m.activity.project.ProjectDetailsActivity;
import cn.com.norbelio.m.activity.search.SearchResultActivity;
import cn.com.norbelio.m.adapter.MyConcernAdapter;
import cn.com.norbelio.m.base.BaseObserver;
import cn.com.norbelio.m.customview.CustomDialogGender;
import cn.com.norbelio.m.untils.AlertDialogProxy;
import cn.com.norbelio.m.untils.AlertDialogUntil;
import cn.com.norbelio.m.untils.AppTools;
import cn.com.norbelio.m.untils.ButtonUtils;
import cn.com.norbelio.m.untils.ChannelUtils;
import cn.com.norbelio.m.untils.ClearSignIn;
import cn.com.norbelio.m.untils.JmwApi;
import cn.com.norbelio.m.untils.JsonToObjectUtils;
import cn.com.norbelio.m.untils.L;
import cn.com.norbelio.m.untils.OperatingSharedPreferences;
import cn.com.norbelio.m.untils.ToastUtil;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.gyf.barlibrary.ImmersionBar;
import com.norbelio.commonality.base.BaseActivity;
import com.norbelio.commonality.bean.AddConcernBean;
import com.norbelio.commonality.bean.LeaveMessageAndCodeEntity;
import com.norbelio.commonality.bean.MyConcernEntity;
import com.norbelio.commonality.net.RetrofitUtils;
import com.norbelio.commonality.net.WebService;
import com.norbelio.commonality.utils.SPUtils;
import com.norbelio.commonality.view.LoadingDialogProxy;
import com.umeng.analytics.MobclickAgent;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

/**
 * 我的关注
 */

public class MyConcernAct  extends BaseActivity {
    /**
     * Status-bar spacer bound by ButterKnife in onCreate and passed to ImmersionBar, so the
     * content sits below the transparent status bar.
     */
    @BindView(R.id.mViewStatus)
    View mViewStatus;
    /**
     * Set to this activity in onCreate and used as the Context for preferences, toasts, dialogs
     * and intents.
     */
    private Context mContext;

    /**
     * Holds every page fetched so far. getConcernData appends to it and the adapter is built over
     * this same list, so click positions index straight into it.
     */
    private List<MyConcernEntity> mDatas = new ArrayList<>();

    private RecyclerView mRecyclerView;
    /**
     * Kept so onScrolled can ask for the last visible position.
     */
    private LinearLayoutManager mLinearLayoutManager;
    /**
     * Created in setData on the first successful page and null before that, which is why several
     * failure branches check it.
     */
    private MyConcernAdapter mConcernAdapter;

    //没有关注
    private LinearLayout mLlayoutEmptyView;
    //加载出现错误
    private LinearLayout mLlayoutErrorView;
    /**
     * Submit button of the message dialog, kept so a network failure (what 400, arg1 6) can
     * re-enable it.
     */
    private Button loginDialogCommitBtn;

    /**
     * Result of the last successful follow or unfollow call. The Rx callbacks store it and the
     * handler's 230 and 240 branches clear it.
     */
    private AddConcernBean.AddConcernEntity mAddConcernEntity;
    //拉起加载更多模式：0：拉起加载更多；1：正在加载更多；2：所有数据已经加载完毕。
    private static final int PULLUP_LOAD_MODE = 0;
    /**
     * Footer states passed to the adapter's changeLoadStatus: 0 ready for pull-up, 1 loading, 2
     * everything loaded.
     */
    private static final int LOADING_MODE = 1;
    private static final int LOADED_ALL_MODE = 2;
    //能否继续加载更多，当前最后一条item的位置
    private boolean isCanLoadMore;
    /**
     * True while a load-more request is in flight. The scroll listener skips new requests while it
     * is set, and the handler clears it on each list result.
     */
    private boolean isLoading;
    /**
     * Refreshed on every scroll event and compared with the item count when scrolling stops, to
     * tell whether the last row is visible.
     */
    private int lastVisibleItemPosition;
    /**
     * One-based page number sent as the page query parameter. It is raised before each load-more
     * and lowered again on several failures so the same page can be requested again.
     */
    private int mPageNum = 1;
    /**
     * The message dialog currently shown. Several 480 results and the 900 success close it.
     */
    private AlertDialog loginDialog;
    /**
     * Gender chosen in the message dialog when it was last submitted (0 male, 1 female).
     */
    private String mLeaveMsgGender;
    /**
     * Progress dialog shown during the first load, retries and message submission. The handler
     * branches that answer those requests dismiss it.
     */
    private LoadingDialogProxy mLoadingDialogProxy;

    /**
     * Collects the Disposable of each Retrofit subscription so onDestroy can dispose them together
     * through destroyDisposable.
     */
    private List<Disposable> mDisposableList;
    /**
     * Retrofit service created in onCreate and used to follow, unfollow and leave messages.
     */
    private WebService.ProjectService mProjectService;

    /**
     * Static map from list position to followed state, written by the 230 and 240 branches.
     * Because it is static, every instance of this activity shares it and it outlives any one of
     * them.
     */
    public static Map<Integer, Boolean> mMapSelectState = new HashMap<>();  //根据点击控件的Position来记录其被选中的状态

    /**
     * Created together with the activity, so any callback can post to it. It uses the Looper of
     * the thread that constructs the activity.
     */
    private MyHandler mMyHandler = new MyHandler(this);
    /**
     * Static nested handler that holds the activity only through a WeakReference, so queued
     * messages do not keep a finished activity in memory. msg.what picks the event and arg1 picks
     * the sub-case.
     */
    private static class MyHandler extends Handler {
        WeakReference<MyConcernAct> mActivity;
        MyHandler(MyConcernAct activity) {
            mActivity = new WeakReference<MyConcernAct>(activity);
        }
        @Override
        public void handleMessage(Message msg) {
            // Messages that arrive after the activity has been garbage-collected are dropped by
            // this null check.
            final MyConcernAct activity = mActivity.get();
            if (activity != null) {
                switch (msg.what) {
                    //加载我的关注数据成功
                    case 200:
                        if (activity.mLoadingDialogProxy != null) {
                            activity.mLoadingDialogProxy.dismissProgressDialog();
                        }
                        // After a successful retry from the error view, swap the error layout back
                        // out for the list.
                        if (activity.mLlayoutErrorView.getVisibility() == View.VISIBLE) {
                            activity.mLlayoutErrorView.setVisibility(View.GONE);
                            activity.mRecyclerView.setVisibility(View.VISIBLE);
                        }
                        // Rebuilds the adapter over the whole of mDatas and attaches the item and
                        // scroll listeners.
                        activity.setData();
                        activity.isLoading = false;
                        //如果返回的数据小于10条  说明已经是最后一批数据了
                        if (activity.mDatas.size() < 10) {
                            // At this point mDatas holds only the first page, so fewer than the
                            // page size of 10 means there is no further page. For example, 7 items
                            // mark the list as fully loaded, and isCanLoadMore stays false so
                            // scrolling never requests page 2.
                            activity.mConcernAdapter.changeLoadStatus(LOADED_ALL_MODE);
                        } else {
                            activity.isCanLoadMore = true;
                            activity.mConcernAdapter.changeLoadStatus(PULLUP_LOAD_MODE);
                        }
                        break;
                    //加载我的关注数据成功(加载更多)
                    case 210:
                        // Load-more result. The scroll listener has already raised mPageNum, so
                        // once page 5 arrives (mPageNum 5 > 4) the footer shows everything loaded
                        // and paging stops. That caps the list at five pages of 10.
                        activity.isLoading = false;
                        //超过最大页数后不再加载更多
                        if (activity.mPageNum > 4) {
                            activity.mConcernAdapter.changeLoadStatus(LOADED_ALL_MODE);
                            activity.isCanLoadMore = false;
                        } else {
                            activity.mConcernAdapter.changeLoadStatus(PULLUP_LOAD_MODE);
                        }
                        break;
                    //取消关注成功
                    case 230:
                        // obj carries the tapped follow icon and arg1 its list position;
                        // deleteConcern sets both.
                        View viewBackUp = (View) msg.obj;
                        int positionBackUp = msg.arg1;
                        //取消关注
                        viewBackUp.setSelected(false);
                        //记录当前项目取消关注
                        mMapSelectState.put(positionBackUp, false);
                        if (activity.mAddConcernEntity != null) {
                            activity.mAddConcernEntity = null;
                        }
                        ToastUtil.show(activity.mContext, "取消关注成功");
                        break;
                    //再次关注成功
                    case 240:
                        View view = (View) msg.obj;
                        int position = msg.arg1;
                        //变色
                        view.setSelected(true);
                        mMapSelectState.put(position, true);

                        // Gathers the non-empty p_tag and p_i_tag values of the follow result into
                        // a set, then clears the stored result.
                        Set<String> hotTagSet = new HashSet<>();
                        if (activity.mAddConcernEntity != null) {
                            String pTag = activity.mAddConcernEntity.getP_tag();
                            String pITag = activity.mAddConcernEntity.getP_i_tag();
                            if (pTag != null && !pTag.isEmpty()) {
                                hotTagSet.add(pTag);
                            }
                            if (pITag != null && !pITag.isEmpty()) {
                                hotTagSet.add(pITag);
                            }
                            activity.mAddConcernEntity = null;
                        }
                        ToastUtil.show(activity.mContext, "再次关注成功");
                        break;
                    //请求网络失败
                    case 400:
                        // Network-level failures. arg1 tells which request failed: 1 is the first
                        // page, 2 a load-more, 4 an unfollow, 5 a refollow and 6 a message.
                        if (activity.mLoadingDialogProxy != null) {
                            activity.mLoadingDialogProxy.dismissProgressDialog();
                        }
                        switch (msg.arg1) {
                            //第一次加载数据失败
                            case 1:
                                // The first page failed: show the error layout with its retry
                                // button and reset the page so the retry asks for page 1.
                                activity.mRecyclerView.setVisibility(View.GONE);
                                activity.mLlayoutErrorView.setVisibility(View.VISIBLE);
                                activity.mPageNum = 1;
                                ToastUtil.show(activity.mContext, "请求网络失败");
                                break;
                            //加载更多数据失败
                            case 2:
                                // A load-more failed: the footer returns to pull-up mode and the
                                // increment made by the scroll listener is undone, so the next
                                // pull-up requests the same page.
                                activity.isLoading = false;
                                if (activity.mConcernAdapter != null) {
                                    activity.mConcernAdapter.changeLoadStatus(PULLUP_LOAD_MODE);
                                }
                                activity.mPageNum--;
                                ToastUtil.show(activity.mContext, "请求网络失败");
                                break;
                            case 4:
                                ToastUtil.show(activity.mContext, "网络不给力取消关注失败");
                                break;
                            case 5:
                                ToastUtil.show(activity.mContext, "网络不给力再次关注失败");
                                break;
                            //登录下留言失败
                            case 6:
                                // Makes the submit button usable again so the message can be
                                // resent.
                                if (activity.loginDialogCommitBtn != null) {
                                    activity.loginDialogCommitBtn.setEnabled(true);
                                }
                                ToastUtil.show(activity.mContext, "请求网络失败");
                                break;
                            default:
                                break;
                        }
                        break;
                    //加载我的关注数据失败
                    case 410:
                        if (activity.mLoadingDialogProxy != null) {
                            activity.mLoadingDialogProxy.dismissProgressDialog();
                        }
                        // Server-side list results. mPageNum is lowered for every sub-case. For
                        // example, if page 3 reports no more data, mPageNum goes back to 2 and
                        // stays there because isCanLoadMore becomes false.
                        activity.mPageNum--;
                        activity.isLoading = false;
                        switch (msg.arg1) {
                            //登录状态已过期
                            case 1:
                                // Server code -1, an expired or duplicate login: clear the stored
                                // user data, tell the user and close the screen.
                                ClearSignIn.clearPeopleData(activity.mContext);
                                ToastUtil.show(activity.mContext, "您的登录状态已过期或在其他设备登录，请重新登录");
                                activity.finish();
                                break;
                            //没有关注数据
                            case 2:
                                // Code -2 on page 1 means nothing is followed, so show the empty
                                // layout, whose link opens the search list.
                                activity.mRecyclerView.setVisibility(View.GONE);
                                activity.mLlayoutEmptyView.setVisibility(View.VISIBLE);
                                break;
                            //没有更多数据
                            case 3:
                                // Code -2 on a later page means the end fell exactly on a page
                                // boundary. For example, 20 items arrived as two full pages and
                                // page 3 is empty.
                                activity.isCanLoadMore = false;
                                if (activity.mConcernAdapter != null) {
                                    activity.mConcernAdapter.changeLoadStatus(LOADED_ALL_MODE);
                                }
                                break;
                            //加载我的关注数据失败
                            case 4:
                                // Any other code: show a toast and return the footer to pull-up so
                                // the user can try again.
                                if (activity.mConcernAdapter != null) {
                                    activity.mConcernAdapter.changeLoadStatus(PULLUP_LOAD_MODE);
                                }
                                ToastUtil.show(activity.mContext, "加载我的关注数据失败");
                                break;
                            default:
                                break;
                        }
                        break;
                    //清空我的关注数据失败
                    case 420:
                        // Posted by no code in this class; it only shows a toast.
                        ToastUtil.show(activity.mContext, "清空我的关注数据失败");
                        break;
                    //取消关注、再次关注失败
                    case 430:
                        // Server rejections of follow changes. arg1 is 1 for an expired login
                        // (code -1), 2 for a refused unfollow and 3 for a refused refollow.
                        switch (msg.arg1) {
                            //登录信息已过期
                            case 1:
                                ClearSignIn.clearPeopleData(activity.mContext);
                                ToastUtil.show(activity.mContext, "您的登录状态已过期或在其他设备登录，请重新登录");
                                activity.finish();
                                break;
                            //取消关注失败
                            case 2:
                                ToastUtil.show(activity.mContext, "取消关注失败");
                                break;
                            //再次关注失败
                            case 3:
                                ToastUtil.show(activity.mContext, "再次关注失败");
                                break;
                            default:
                                break;
                        }
                        break;
                    case 480:
                        if(activity.mLoadingDialogProxy != null){
                            activity.mLoadingDialogProxy.dismissProgressDialog();
                        }
                        // Leave-message rejection. obj is the non-1 server code boxed by
                        // postLoginMsg and unboxed here.
                        int status = (int) msg.obj;
                        switch (status){
                            // -10 closes the message dialog and opens the security tips dialog
                            // instead.
                            case -10:
                                if(activity.loginDialog != null){
                                    activity.loginDialog.dismiss();
                                }
                                activity.showSecuryTip();
                                break;
                            // -9 is read by login state. With no stored person id it is reported
                            // as a wrong verification code. Otherwise it is treated as an expired
                            // login that clears the user data and finishes the activity.
                            case -9:
                                //检测用户登录状态
                                if (OperatingSharedPreferences.getString(activity.mContext, "person", "id").isEmpty()) {
                                    ToastUtil.show(activity.mContext, "请输入正确验证码");
                                } else {
                                    if(activity.loginDialog != null){
                                        activity.loginDialog.dismiss();
                                    }
                                    ToastUtil.show(activity.mContext, "您的登录状态已过期或在其他设备登录，请重新登录");
                                    //清除此用户信息
                                    ClearSignIn.clearPeopleData(activity.mContext);
                                    activity.finish();
                                }
                                break;
                            case -6:
                                if(activity.loginDialog != null){
                                    activity.loginDialog.dismiss();
                                }
                                ToastUtil.show(activity.mContext, "该项目已经不存在");
                                break;
                            case -5:
                                if(activity.loginDialog != null){
                                    activity.loginDialog.dismiss();
                                }
                                ToastUtil.show(activity.mContext, "您今天已给该项目留过言");
                                break;
                            // -4 leaves the dialog open so the name can be corrected.
                            case -4:
                                ToastUtil.show(activity.mContext, "姓名请输入1-6个汉字");
                                break;
                            case -2:
                                if(activity.loginDialog != null){
                                    activity.loginDialog.dismiss();
                                }
                                ToastUtil.show(activity.mContext, "留言内容包含敏感词汇，请重新输入");
                                break;
                            // Any other non-1 code, for example -3, gets a generic failure toast
                            // and the dialog stays open.
                            default:
                                ToastUtil.show(activity.mContext, "留言失败，请检查后重试");
                                break;
                        }
                        break;
                    // The message was accepted (code 1): close both the progress dialog and the
                    // message dialog.
                    case 900:
                        if(activity.mLoadingDialogProxy != null){
                            activity.mLoadingDialogProxy.dismissProgressDialog();
                        }
                        if(activity.loginDialog != null){
                            activity.loginDialog.dismiss();
                        }
                        ToastUtil.show(activity.mContext, "留言成功");
                        break;
                    default:
                        break;
                }
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_concern);
        // Binds mViewStatus, which the ImmersionBar call below needs, so it must come first.
        ButterKnife.bind(this);
        mContext = this;
        //透明状态栏
        ImmersionBar.with(this).statusBarDarkFont(true).statusBarView(mViewStatus)
                .statusBarColor(R.color.white).init();
        mLoadingDialogProxy = new LoadingDialogProxy(mContext);
        // The RetrofitUtils singleton builds the project service that the follow and message calls
        // use.
        mProjectService = RetrofitUtils.getInstance().createService(WebService.ProjectService.class);
        //存放订阅，页面销毁时统一取消
        mDisposableList = new ArrayList<>();
        //没有关注界面
        mLlayoutEmptyView = (LinearLayout) findViewById(R.id.ll_my_concern_empty);
        //加载失败界面
        mLlayoutErrorView = (LinearLayout) findViewById(R.id.ll_my_concern_error);
        mRecyclerView = (RecyclerView) findViewById(R.id.recycler_view_my_concern_act);
        mLinearLayoutManager = new LinearLayoutManager(mContext);
        mRecyclerView.setLayoutManager(mLinearLayoutManager);
        // The back arrow simply finishes the activity.
        findViewById(R.id.iv_title_back_my_concern_act).setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                finish();
            }
        });
        //加载失败后重新加载
        findViewById(R.id.btn_my_concern_error).setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View view) {
                VdsAgent.onClick(this, view);
                // ButtonUtils.isFastDoubleClick filters repeated taps on the same view id, so one
                // retry does not fire two requests.
                if (!ButtonUtils.isFastDoubleClick(view.getId())) {
                    //重新加载
                    mLoadingDialogProxy.showProgressDialog();
                    getConcernData();
                }
            }
        });
        //跳转到搜索列表进行关注
        findViewById(R.id.tv_go_to_see_my_concern_act).setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View view) {
                VdsAgent.onClick(this, view);
                if (!ButtonUtils.isFastDoubleClick(view.getId())) {
                    // Opens the search results as the way to go and follow projects. The extras
                    // name this screen as the source, leave both ids empty and pass a fixed
                    // industry label.
                    Intent intentSearch = new Intent(mContext, SearchResultActivity.class);
                    intentSearch.putExtra("source","MyConcernAct");
                    intentSearch.putExtra("parentId","");
                    intentSearch.putExtra("childId","");
                    intentSearch.putExtra("hangye","行业");
                    startActivity(intentSearch);
                }
            }
        });
        //显示加载数据的dialog
        mLoadingDialogProxy.showProgressDialog();
        // First load of page 1. Whichever handler branch answers dismisses the progress dialog
        // shown just above.
        getConcernData();
    }

    @Override
    protected void onResume() {
        // Umeng page statistics; the onResume call is paired with the onPause call below.
        super.onResume();
        //统计页面
        MobclickAgent.onResume(mContext);
    }
    @Override
    protected void onPause() {
        super.onPause();
        //统计页面
        MobclickAgent.onPause(mContext);
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        //沉浸式状态栏
        ImmersionBar.with(this).destroy();
        // Disposes the collected Retrofit subscriptions so their observers do not post after the
        // screen is gone.
        destroyDisposable(mDisposableList);
    }
    //加载关注数据
    private void getConcernData() {
        //获取登陆属性
        String id = OperatingSharedPreferences.getString(mContext, "person","id");
        String loginTime = OperatingSharedPreferences.getString(mContext, "person", "logintime");
        String validateCode = OperatingSharedPreferences.getString(mContext, "person", "validatecode");
        // All three stored login values must be non-empty. Otherwise the method returns without a
        // request and the handler receives nothing.
        if (!id.isEmpty() && !loginTime.isEmpty() && !validateCode.isEmpty()) {
            // Appends the user id directly after the JmwApi base URL, then the login values, the
            // page and a fixed page size of 10, which the handler's under-10 check relies on.
            String urlStr = JmwApi.JMW_SEE_CONCERN + id + "&login_type=2&login_time=" + loginTime + "&validate_code=" + validateCode +
                            "&page=" + mPageNum + "&pagesize=" + 10;
            RequestParams params = new RequestParams(urlStr);
            // An 11-second connect timeout, no response caching and no automatic retry, so each
            // page is fetched fresh and fetched once.
            params.setConnectTimeout(11000);
            params.setCacheMaxAge(0);
            params.setMaxRetryCount(0);
            x.http().get(params, new Callback.CommonCallback<String>() {
                @Override
                public void onSuccess(String result) {
                    L.i(result);
                    //得到实体类对象
                    List<MyConcernEntity> myConcernEntities = JsonToObjectUtils.jsonRequestToConcerns(result);
                    if (myConcernEntities != null && myConcernEntities.size() > 0) {
                        if (mPageNum == 1) {
                            mDatas.addAll(myConcernEntities);
                            mMyHandler.sendEmptyMessage(200);
                        } else {
                            mDatas.addAll(myConcernEntities);
                            mMyHandler.sendEmptyMessage(210);
                        }
                    } else {
                        //-1：登录状态已过期或在其他设备登录
                        int code = JsonToObjectUtils.jsonRequestToJsonObjectString(result);
                        L.i(code);
                        // When no list parses, the response's code decides: -1 is an expired
                        // login, -2 means no data, and anything else is a generic load failure.
                        // All three use what 410.
                        if (code == -1) {
                            Message message = Message.obtain();
                            message.arg1 = 1;
                            message.what = 410;
                            mMyHandler.sendMessage(message);
                        } else if (code == -2) {
                            //说明关注数据为空
                            Message message = Message.obtain();
                            message.what = 410;
                            // -2 on page 1 means the user follows nothing; on a later page it
                            // means the end of the data.
                            if (mPageNum == 1) {
                                message.arg1 = 2;
                            } else {
                                message.arg1 = 3;
                            }
                            mMyHandler.sendMessage(message);
                        } else {
                            Message message = Message.obtain();
                            message.arg1 = 4;
                            message.what = 410;
                            mMyHandler.sendMessage(message);
                        }
                    }
                }
                @Override
                public void onError(Throwable throwable, boolean b) {
                    // Transport errors use what 400 with arg1 1 for the first page and 2 for a
                    // load-more, so the handler knows whether to show the error layout or roll the
                    // page back.
                    Message message = Message.obtain();
                    message.what = 400;
                    if (mPageNum == 1) {
                        message.arg1 = 1;
                    } else {
                        message.arg1 = 2;
                    }
                    mMyHandler.sendMessage(message);
                }

                @Override
                public void onCancelled(Callback.CancelledException e) {
                }

                @Override
                public void onFinished() {
                }
            });
        }
    }
    private void setData(){
        // Each call builds a new adapter over the shared mDatas list.
        mConcernAdapter = new MyConcernAdapter(mContext, mDatas);
        mRecyclerView.setAdapter(mConcernAdapter);
        //绑定监听
        bindEvent();
    }

    private void bindEvent() {
        //监听条目里控件的点击事件
        mConcernAdapter.setOnItemChildClidkCallBack(new MyConcernAdapter.OnItemChildClickCallBack() {
            @Override
            public void onItemChildClick(View view, final int position) {
                //获取当前的实体类
                MyConcernEntity concernEntity = mDatas.get(position);
                // The position comes from the adapter and indexes mDatas directly. An entry with a
                // null entity or an empty project id ignores all taps.
                if (concernEntity != null) {
                    //获取项目id
                    final String projectId = concernEntity.getProject_id();
                    if (projectId != null && !projectId.isEmpty()) {
                        // The id of the tapped child view selects the action.
                        switch (view.getId()) {
                            //跳转到项目详情界面
                            case R.id.llayout_item_recyclerview_my_concern:
                                Intent intent = new Intent(mContext, ProjectDetailsActivity.class);
                                intent.putExtra("id", projectId);
                                intent.putExtra("enter","我的关注");
                                startActivity(intent);
                                break;
                            case R.id.ll_item_my_concern_find_similar:
                                Intent intent2 = new Intent(mContext, SimilarityActivity.class);
                                intent2.putExtra("id",projectId);
                                startActivity(intent2);
                                break;
                            case R.id.ll_item_my_concern_consult:
                                // Consulting requires that no company login time is stored,
                                // otherwise a toast asks the user to leave the company login. It
                                // also requires a stored person id; without one the tap does
                                // nothing.
                                if (OperatingSharedPreferences.getString(mContext,"company", "cp_logintime").isEmpty()) {
                                    String contentStr = "我想了解"+concernEntity.getBrand_name()+"项目加盟费用有哪些";
                                    if (!OperatingSharedPreferences.getString(mContext, "person", "id").isEmpty()) {
                                        // Prefills the message with the brand name and passes a
                                        // fixed origin string, which also picks the dialog's label
                                        // image.
                                        openDialogLoginTrue("立即咨询", "验证手机号码，方便品牌方及时联系您", contentStr, "31-9-11",projectId);
                                    }
                                } else {
                                    //退出企业登录状态才能留言
                                    ToastUtil.show(mContext,"退出企业登录状态方可留言咨询");
                                }
                                break;
                            case R.id.ll_item_my_concern_housekeeper:
                                Intent intent3 = new Intent(mContext,HouseKeeperActivity.class);
                                startActivity(intent3);
                                break;
                            // The icon's selected state mirrors whether the project is followed: a
                            // selected icon triggers an unfollow and an unselected one a refollow.
                            // The handler flips the state only on success.
                            case R.id.iv_item_my_concern_focus_on:
                                //执行取消关注的操作
                                if (view.isSelected()) {
                                    //请求后台执行取消关注
                                    deleteConcern(view, position, projectId);
                                } else {
                                    //再次请求添加关注
                                    addConcern(view, position, projectId);
                                }
                                break;
                            default:
                                break;
                        }
                    }
                }
            }
        });
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                //可以拉起加载更多  并且是自动控制加载更多
                boolean isAutoControlLoadMore = lastVisibleItemPosition + 1 == mConcernAdapter.getItemCount();
                    // True when the last adapter item is visible. For example, with getItemCount
                    // 11, position 10 must be on screen when scrolling becomes idle.
                    if (newState == RecyclerView.SCROLL_STATE_IDLE && isAutoControlLoadMore) {
                    // Prevents overlapping requests and stops paging once the end has been
                    // reached.
                    if(!isLoading && isCanLoadMore){
                        // Together with the handler's check for more than 4 pages, this allows
                        // pages 2 through 5 at most.
                        if (mPageNum <= 4) {
                            mConcernAdapter.changeLoadStatus(LOADING_MODE);
                            isLoading = true;
                            // Raised before the request is sent; the handler lowers it again on
                            // failure.
                            mPageNum += 1;
                            getConcernData();
                        }
                    }
                }
            }
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // Recorded on every scroll so the idle-state check uses the latest position.
                lastVisibleItemPosition = mLinearLayoutManager.findLastVisibleItemPosition();
            }
        });
    }
    //取消关注
    private void deleteConcern(final View view, final int position, final String projectId) {
        // The stored person id is sent as the account id together with the project id.
        String acctId = OperatingSharedPreferences.getString(mContext,"person","id");
        mProjectService.deleteProjectFollow(projectId,acctId)
                .compose(RetrofitUtils.compose())
                .subscribe(new Observer<AddConcernBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // Stored so onDestroy can dispose the subscription.
                        mDisposableList.add(d);
                    }
                    @Override
                    public void onNext(AddConcernBean addConcernBean) {
                        if (addConcernBean!=null){
                            int code = addConcernBean.getCode();
                            AddConcernBean.AddConcernEntity addConcernEntity = addConcernBean.getData();
                            // Success needs code 1 and a data object. Code 1 with null data falls
                            // through to the generic rejection, 430 with arg1 2.
                            if(1 == code && addConcernEntity!=null){
                                // Kept for the handler's 230 branch, which clears it.
                                mAddConcernEntity = addConcernEntity;
                                //取消关注成功
                                Message message = Message.obtain();
                                message.what = 230;
                                message.arg1 = position;
                                message.obj = view;
                                mMyHandler.sendMessage(message);
                            }else if(-1 == code){
                                Message message = Message.obtain();
                                message.what = 430;
                                message.arg1 = 1;
                                mMyHandler.sendMessage(message);
                            }else{
                                Message message = Message.obtain();
                                message.what = 430;
                                message.arg1 = 2;
                                mMyHandler.sendMessage(message);
                            }
                        }
                    }
                    @Override
                    public void onError(Throwable e) {
                        // A network error posts 400 with arg1 4, which only shows a toast; the
                        // icon keeps its state.
                        Message message = Message.obtain();
                        message.what = 400;
                        message.arg1 = 4;
                        mMyHandler.sendMessage(message);
                    }
                    @Override
                    public void onComplete() {

                    }
                });
    }
    private void addConcern(final  View view, final int position, String projectId){
        // Works like deleteConcern but calls addProjectFollow. Success posts 240, a rejection
        // posts 430 with arg1 3, and a network error posts 400 with arg1 5.
        String acctId = OperatingSharedPreferences.getString(mContext, "person", "id");
        mProjectService.addProjectFollow(projectId,acctId)
                .compose(RetrofitUtils.compose())
                .subscribe(new Observer<AddConcernBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        mDisposableList.add(d);
                    }
                    @Override
                    public void onNext(AddConcernBean addConcernBean) {
                        // A null response posts nothing, so the icon and the toasts stay
                        // unchanged.
                        if (addConcernBean!=null){
                            int code = addConcernBean.getCode();
                            AddConcernBean.AddConcernEntity addConcernEntity = addConcernBean.getData();
                            if(1 == code && addConcernEntity!=null){
                                mAddConcernEntity = addConcernEntity;
                                //再次关注成功
                                Message message = Message.obtain();
                                message.what = 240;
                                message.arg1 = position;
                                message.obj = view;
                                mMyHandler.sendMessage(message);
                            }else if(-1 == code){
                                Message message = Message.obtain();
                                message.what = 430;
                                message.arg1 = 1;
                                mMyHandler.sendMessage(message);
                            }else{
                                Message message = Message.obtain();
                                message.what = 430;
                                message.arg1 = 3;
                                mMyHandler.sendMessage(message);
                            }
                        }
                    }
                    @Override
                    public void onError(Throwable e) {
                        Message message = Message.obtain();
                        message.what = 400;
                        message.arg1 = 5;
                        mMyHandler.sendMessage(message);
                    }
                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * 已登录用户的留言弹窗
     *
     * @param title   标题
     * @param tips    提示
     * @param content 留言内容
     * @param origin  来源
     * @param target_id  项目id
     */
    private void openDialogLoginTrue(String title, String tips, String content, final String origin,final String target_id) {
        // Inflates the message layout and shows the dialog before wiring its views. The dialog is
        // kept in loginDialog so handler results can close it.
        View view = LayoutInflater.from(mContext).inflate(R.layout.dialog_leave_msg_login, null);
        loginDialog = new AlertDialogUntil(this, view).create();
        loginDialog.show();
        VdsAgent.showDialog((Dialog) loginDialog);

        TextView tv_title = (TextView) view.findViewById(R.id.tv_leave_msg_dialog_login_title);
        TextView tv_tips = (TextView) view.findViewById(R.id.tv_leave_msg_dialog_login_tips);
        final EditText edName = (EditText) view.findViewById(R.id.edt_leave_msg_dialog_login_name);
        final EditText edPhone = (EditText) view.findViewById(R.id.edt_leave_msg_dialog_login_phone);
        final EditText edContent = (EditText) view.findViewById(R.id.edt_leave_msg_dialog_login_content);
        final CustomDialogGender cbMale = (CustomDialogGender) view.findViewById(R.id.cb_leave_msg_dialog_login_male);
        final CustomDialogGender cbFemale = (CustomDialogGender) view.findViewById(R.id.cb_leave_msg_dialog_login_female);
        ImageView iv_label = (ImageView) view.findViewById(R.id.iv_leave_msg_dialog_login_label);
        // Only this origin swaps in a different label image.
        if("31-9-11".equals(origin)){
            iv_label.setImageResource(R.drawable.ic_leave_msg_dialog_ljzx);
        }

        tv_title.setText(title);
        tv_tips.setText(tips);
        // Name and phone are prefilled from the stored profile. The phone field is then disabled,
        // so the check on submit validates the stored number.
        edName.setText(OperatingSharedPreferences.getString(mContext, "person", "realName"));
        edPhone.setText(OperatingSharedPreferences.getString(mContext, "person", "realTelephone"));
        edContent.setText(content);
        //文本框光标移动到末尾
        edName.setSelection(edName.getText().length());
        //电话号码是个性化信息不能编辑
        edPhone.setEnabled(false);
        ((TextView) cbMale.getView(1)).setText("男");
        ((TextView) cbFemale.getView(1)).setText("女");
        // A stored gender of "1" preselects female; anything else, including an empty value,
        // selects male. The two listeners below make the pair behave like radio buttons.
        if ("1".equals(OperatingSharedPreferences.getString(mContext, "person", "gender"))) {
            cbFemale.setSelected(true);
        } else {
            cbMale.setSelected(true);
        }
        cbMale.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                cbFemale.setSelected(false);
                cbMale.setSelected(true);
            }
        });
        cbFemale.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                cbMale.setSelected(false);
                cbFemale.setSelected(true);
            }
        });
        loginDialogCommitBtn = (Button) view.findViewById(R.id.btn_leave_msg_dialog_login_commit);
        loginDialogCommitBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                // Checks run in order: name length 1–6, then dialogNameStringFilter (a true result
                // rejects the name), then the phone, then non-empty content. The first failure
                // shows its toast and stops.
                if (!ButtonUtils.isFastDoubleClick(v.getId())) {
                    String realnameStr = edName.getText().toString();
                    String phoneStr = edPhone.getText().toString();
                    String contentStr = edContent.getText().toString();
                    if (realnameStr.length() != 0 && realnameStr.length() <= 6) {
                        if (!AppTools.dialogNameStringFilter(realnameStr)) {
                            if (phoneStr.length() != 0 && AppTools.checkIsPhoneNumber(phoneStr)) {
                                if (contentStr.length() != 0) {
                                    mLoadingDialogProxy.showProgressDialog();
                                    // Records the chosen gender before the request so postLoginMsg
                                    // sends it.
                                    mLeaveMsgGender = cbFemale.isSelected() ? "1" : "0";
                                    //已登录的请求留言接口
                                    postLoginMsg(realnameStr, contentStr, origin, target_id);
                                } else {
                                    ToastUtil.show(mContext, "请输入留言内容");
                                }
                            } else {
                                ToastUtil.show(mContext, "请输入正确的手机号码");
                            }
                        } else {
                            ToastUtil.show(mContext, "姓名限制输入1-6个汉字");
                        }
                    } else {
                        ToastUtil.show(mContext, "姓名限制输入1-6个汉字");
                    }
                }
            }
        });
        //关闭
        view.findViewById(R.id.iv_leave_msg_dialog_login_dismiss).setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                // Closing only dismisses the dialog; no request is made.
                loginDialog.dismiss();
            }
        });
    }

    /**
     * 已登录的请求留言接口
     *
     * @param realname 姓名
     * @param content  内容
     * @param origin   来源
     * @param targetId 项目id
     */
    private void postLoginMsg(String realname, String content, String origin, String targetId) {
        //获取用户登陆信息
        String id = OperatingSharedPreferences.getString(mContext, "person", "id");
        String validateCode = OperatingSharedPreferences.getString(mContext, "person", "validatecode");
        // Falls back to the stored gender only when no submit has set mLeaveMsgGender. The commit
        // handler always sets it first, so the dialog's choice is what gets sent.
        String gender = mLeaveMsgGender != null ? mLeaveMsgGender : OperatingSharedPreferences.getString(mContext, "person", "gender");
        Map<String, Object> map = new HashMap<>();
        map.put("realname", realname);// 姓名,限制输入1-6个汉字
        map.put("content", content);// 留言主容内容
        // Gender is the dialog's choice, falling back to preferences, using the same 0/1 values.
        map.put("gender", gender); //（性别：0为男,1为女）
        map.put("origin", origin);// 来源
        map.put("user_id", id);// 用户ID
        map.put("target_id", targetId); // 项目id
        map.put("validate_code", validateCode); //验证码
        // Same login_type value of 2 as the list request.
        map.put("login_type", "2");
        map.put("phone_brand", AppTools.systemBuildBrand());//手机品牌
        map.put("phone_model", AppTools.systemBuildModel());//手机型号
        map.put("apps_market", AppTools.umengChannel(mContext)); //当前的应用市场
        // Results go to the handler: 900 on success, 480 with the code on rejection, and 400 with
        // arg1 6 on a network error.
        mProjectService.leaveMessage(map)
                .compose(RetrofitUtils.compose())
                .subscribe(new BaseObserver<LeaveMessageAndCodeEntity>() {
                    @Override
                    protected void onSuccess(LeaveMessageAndCodeEntity entity) {
                        // Reads the stored phone for the analytics labels and substitutes
                        // placeholder text when it is empty.
                        String contactTelephone = SPUtils.getString(MyConcernAct.this, "person", "realTelephone");
                        if(TextUtils.isEmpty(contactTelephone)){
                            contactTelephone = "无手机号";
                        }
                        if (entity != null) {
                            int code = entity.getCode();
                            // Code 1 posts 900; any other code posts 480 with the code as obj.
                            // Both send a Umeng event labelled with the channel, the outcome and
                            // the phone.
                            if(code == 1){
                                mMyHandler.sendEmptyMessage(900);
                                MobclickAgent.onEvent(getApplicationContext(),"ID_project_detail_leave_success",ChannelUtils.getCurrChannel()+"*"+"登录下留言成功"+contactTelephone);
                            }else{
                                Message message = Message.obtain();
                                message.what = 480;
                                message.obj = code;
                                mMyHandler.sendMessage(message);
                                // The failure label embeds the server code between '-' and '%'
                                // separators, before the phone.
                                MobclickAgent.onEvent(getApplicationContext(),"ID_project_detail_leave_fail",ChannelUtils.getCurrChannel()+"*"+"登录下留言失败"+'-'+code+'%'+contactTelephone);
                            }
                        }
                    }
                    @Override
                    protected void onHandlerError(Throwable throwable) {
                        // A network failure posts 400 with arg1 6; that branch dismisses the
                        // progress dialog and re-enables submit.
                        Message message = Message.obtain();
                        message.what = 400;
                        message.arg1 = 6;
                        mMyHandler.sendMessage(message);
                    }

                    @Override
                    protected void onDisposable(Disposable disposable) {
                        // BaseObserver passes its disposable here so onDestroy can dispose it.
                        mDisposableList.add(disposable);
                    }
                });
    }
    //用户安全tips
    private void showSecuryTip() {
        // Security tips dialog shown after the -10 message result. Both the close icon and the
        // consult button only dismiss it.
        View view = LayoutInflater.from(mContext).inflate(R.layout.dialog_security_tips, null);
        final AlertDialog msgDialog = new AlertDialogProxy(this, view).create();
        msgDialog.show();
        VdsAgent.showDialog((Dialog) msgDialog);
        ImageView iv_cancel = (ImageView) view.findViewById(R.id.iv_dialog_tips_cancel);
        Button btn_consult = (Button) view.findViewById(R.id.btn_dialog_consult);
        iv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                msgDialog.dismiss();
            }
        });
        btn_consult.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View view) {
                VdsAgent.onClick(this, view);
                msgDialog.dismiss();
            }
        });
    }

}
