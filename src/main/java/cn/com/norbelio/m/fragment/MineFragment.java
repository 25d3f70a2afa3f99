/*
 * Drives the "mine" tab for whichever account is signed in, using login data kept in shared
 * preferences under the "person" and "company" groups. On each onStart it picks one of three
 * states: a person login shows the scrolling person panel, a company login shows the
 * pull-to-refresh company panel, and neither shows the signed-out person panel. Each panel is
 * drawn first from the cached preference values. A Retrofit call then fetches fresh data, saves it
 * through ClearSignIn and draws the panel again. The server reports an expired login through its
 * response code; the fragment then clears that login and calls onStart again to switch state.
 * EventBus events also update the unread-message dot or force the same re-evaluation.
 */
package cn.com.norbelio.m.fragment;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.core.graphics.drawable.RoundedBitmapDrawable;
import androidx.core.graphics.drawable.RoundedBitmapDrawableFactory;
import androidx.core.widget.NestedScrollView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import cn.com.norbelio.m.R;
import cn.com.norbelio.m.activity.ProCustomizationAct;
import cn.com.norbelio.m.activity.mine.AboutActivity;
import cn.com.norbelio.m.activity.mine.ArticleCollectActivity;
import cn.com.norbelio.m.activity.mine.CompanyAcountManageActivity;
import cn.com.norbelio.m.activity.mine.CompanyEntryAct;
import cn.com.norbelio.m.activity.mine.CompanyLeaveManageActivity;
import cn.com.norbelio.m.activity.mine.CompanyLoginAct;
import cn.com.norbelio.m.activity.mine.CompanySettingsActivity;
import cn.com.norbelio.m.activity.mine.CompanyStatisticsActivity;
import cn.com.norbelio.m.activity.mine.ContactActivity;
import cn.com.norbelio.m.activity.mine.DataModifyActivity;
import cn.com.norbelio.m.activity.mine.FeedbackActivity;
import cn.com.norbelio.m.activity.mine.HouseKeeperActivity;
import cn.com.norbelio.m.activity.mine.LoginActivity;
import cn.com.norbelio.m.activity.mine.MyCommentAct;
import cn.com.norbelio.m.activity.mine.MyConcernAct;
import cn.com.norbelio.m.activity.mine.MyFootMarkAct;
import cn.com.norbelio.m.activity.mine.MyLeaveMsgActivity;
import cn.com.norbelio.m.activity.mine.MyMessageActitity;
import cn.com.norbelio.m.activity.project.ProjectDetailsActivity;
import cn.com.norbelio.m.base.BaseObserver;
import cn.com.norbelio.m.untils.ButtonUtils;
import cn.com.norbelio.m.untils.ClearSignIn;
import cn.com.norbelio.m.untils.GlideCircleTransform;
import cn.com.norbelio.m.untils.L;
import cn.com.norbelio.m.untils.OperatingSharedPreferences;
import cn.com.norbelio.m.untils.ReadNotifyEvent;
import cn.com.norbelio.m.untils.ToastUtil;
import cn.com.norbelio.m.untils.ValidateLoginEvent;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.request.target.BitmapImageViewTarget;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.norbelio.commonality.base.BaseFragment;
import com.norbelio.commonality.bean.CompanyInfoBean;
import com.norbelio.commonality.bean.EventBusLoginSuccess;
import com.norbelio.commonality.bean.UserInfoEntity;
import com.norbelio.commonality.bean.UserMessage;
import com.norbelio.commonality.net.RetrofitUtils;
import com.norbelio.commonality.net.WebService;
import com.norbelio.commonality.view.LoadingDialogProxy;

import io.reactivex.disposables.Disposable;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.List;

import me.jessyan.autosize.internal.CancelAdapt;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 我的
 */

public class MineFragment extends BaseFragment implements CancelAdapt {
    /**
     * The hosting activity, taken in onCreateView; every preference read, toast, Glide load and
     * Intent below uses it.
     */
    private Context context;
    /**
     * Retrofit service created once per view; both loadUserInfo and loadCompanyMessage go through
     * it.
     */
    private WebService.UserService mUserService;
    /**
     * Collects the subscription of each network call through onDisposable, so onDestroy can hand
     * all of them to destroyDisposable at once.
     */
    private List<Disposable> mDisposableList;
    /**
     * Built with the activity context in onCreateView; onDestroy dismisses its progress dialog if
     * one is open.
     */
    private LoadingDialogProxy loadingDialogProxy;
    /**
     * Shown by setPersonData only when exactly one recent message is cached, and hidden for any
     * other count.
     */
    private View mViewTopBar;
    /**
     * Person panel; its visibility is the opposite of srlCompany in every branch of onStart,
     * setPersonData and setCompanyData.
     */
    private NestedScrollView nsvPerson;
    /**
     * Company panel. Its refresh listener reloads company info, and every reply or error from
     * loadCompanyMessage stops its spinner.
     */
    private SwipeRefreshLayout srlCompany;
    //Person
    private ImageView ivPersonHeadPhoto, ivPersonGender, ivPersonMessageTip, ivPersonNewmsgTopLogo, ivPersonNewmsgTopType, ivPersonNewmsgBottomLogo, ivPersonNewmsgBottomType;
    private TextView tvPersonNickname, tvPersonLogin, tvPersonBody, tvPersonNewmsgTopTime, tvPersonNewmsgTopType, tvPersonNewmsgTopBody, tvPersonNewmsgBottomTime, tvPersonNewmsgBottomType, tvPersonNewmsgBottomBody;
    /**
     * The top and bottom message rows show the first and second cached messages; the leave-message
     * entry and the other rows open person-only pages.
     */
    private RelativeLayout rlPersonMessage, rlPersonConcern, rlPersonCollect, rlPersonLeavemsg, rlPersonNewmsgTop, rlPersonNewmsgBottom;
    private LinearLayout llPersonrNewmsg, llPersonNewmsgTopPpts, llPersonNewmsgBottomPpts;
    private LinearLayout llPersonFootmark, llPersonCritique, llPersonFeedback, llPersonCompanysign, llPersonHousekeeper, llPersonAbout, llPersonEntry, llPersonCustomization, llPersonContact;
    /**
     * Divider between the two message rows; it is shown only together with the bottom row.
     */
    private View viewPersonNewmsgCenter;
    //Company
    private ImageView ivCompanyHeadphoto;
    /**
     * Filled by setCompanyData from the "company" preference group.
     */
    private TextView tvCompanyTitle, tvCompanyPaystate, tvCompanyTime, tvCompanyLeavewordNum, tvCompanyBrowseNum, tvCompanyToadyNum;
    private LinearLayout llCompanyLeaveManage, llCompanyDataStatistics, llCompanyAccountManage, llCompanySetting;


    /**
     * Inflates the layout and sets up the shared objects before initView binds the widgets.
     * onActivityCreated then attaches the click listeners, so it depends on this having run first.
     */
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_mine, null);
        context = getActivity();
        mUserService = RetrofitUtils.getInstance().createService(WebService.UserService.class);
        // The list is created only when still null. A recreated view keeps the list and the
        // disposables already added to it.
        if (mDisposableList == null) {
            mDisposableList = new ArrayList<>();
        }
        loadingDialogProxy = new LoadingDialogProxy(context);
        // EventBus rejects a second registration of the same subscriber, and onCreateView can run
        // again on the same instance; onDestroy is where it is unregistered.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // Every widget field is assigned here. onStart and the listeners read these fields without
        // null checks, so they must be bound before any of them runs.
        initView(view);
        return view;
    }

    /**
     * Attaches the person-panel click listeners once. Most rows follow one gate: a company login
     * blocks them with a toast, and a missing person id sends the user to LoginActivity. The
     * Housekeeper, About, Entry, Customization and Contact rows open their pages with no check.
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The login text is visible only in the signed-out state set by onStart, so in practice
        // this only opens LoginActivity for signed-out users.
        tvPersonLogin.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View view) {
                // VdsAgent.onClick is called first in every listener and then the click's own work
                // runs; the same pair appears in each listener below.
                VdsAgent.onClick(this, view);
                startActivity(new Intent(context, LoginActivity.class));
            }
        });
        // Only setPersonData makes the nickname visible, so this opens the profile editor for a
        // signed-in person.
        tvPersonNickname.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View view) {
                VdsAgent.onClick(this, view);
                startActivity(new Intent(context, DataModifyActivity.class));
            }
        });
        // Example: no "cp_id" stored and person id "42" opens MyMessageActitity. No cp_id and no
        // person id opens LoginActivity. Any stored cp_id shows the "leave company login first"
        // toast.
        rlPersonMessage.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View view) {
                VdsAgent.onClick(this, view);
                // A non-empty company id means a company is signed in. Person pages stay closed
                // until that login ends, even when a person id is also stored.
                if (OperatingSharedPreferences.getString(context, "company", "cp_id").isEmpty()) {
                    // An empty person id means nobody is signed in personally, so the user goes to
                    // login instead of the requested page.
                    if ("".equals(personUserId())) {
                        startActivity(new Intent(context, LoginActivity.class));
                    } else {
                        startActivity(new Intent(context, MyMessageActitity.class));
                    }
                } else {
                    ToastUtil.show(context, "退出企业登录状态方可查看");
                }
            }
        });
        rlPersonConcern.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View view) {
                VdsAgent.onClick(this, view);
                if (OperatingSharedPreferences.getString(context, "company", "cp_id").isEmpty()) {
                    // TextUtils.isEmpty treats a null id as empty as well as a zero-length one.
                    if (TextUtils.isEmpty(personUserId())) {
                        startActivity(new Intent(context, LoginActivity.class));
                    } else {
                        startActivity(new Intent(context, MyConcernAct.class));
                    }
                } else {
                    ToastUtil.show(context, "退出企业登录状态方可查看");
                }
            }
        });
        rlPersonCollect.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View view) {
                VdsAgent.onClick(this, view);
                if (OperatingSharedPreferences.getString(context, "company", "cp_id").isEmpty()) {
                    if ("".equals(personUserId())) {
                        startActivity(new Intent(context, LoginActivity.class));
                    } else {
                        startActivity(new Intent(context, ArticleCollectActivity.class));
                    }
                } else {
                    ToastUtil.show(context, "退出企业登录状态方可查看");
                }
            }
        });
        rlPersonLeavemsg.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View view) {
                VdsAgent.onClick(this, view);
                if (OperatingSharedPreferences.getString(context, "company", "cp_id").isEmpty()) {
                    if ("".equals(personUserId())) {
                        startActivity(new Intent(context, LoginActivity.class));
                    } else {
                        startActivity(new Intent(context, MyLeaveMsgActivity.class));
                    }
                } else {
                    ToastUtil.show(context, "退出企业登录状态方可查看");
                }
            }
        });
        llPersonFootmark.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View view) {
                VdsAgent.onClick(this, view);
                if (OperatingSharedPreferences.getString(context, "company", "cp_id").isEmpty()) {
                    if ("".equals(personUserId())) {
                        startActivity(new Intent(context, LoginActivity.class));
                    } else {
                        startActivity(new Intent(context, MyFootMarkAct.class));
                    }
                } else {
                    ToastUtil.show(context, "退出企业登录状态方可查看");
                }
            }
        });
        llPersonCritique.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View view) {
                VdsAgent.onClick(this, view);
                if (OperatingSharedPreferences.getString(context, "company", "cp_id").isEmpty()) {
                    if ("".equals(personUserId())) {
                        startActivity(new Intent(context, LoginActivity.class));
                    } else {
                        startActivity(new Intent(context, MyCommentAct.class));
                    }
                } else {
                    ToastUtil.show(context, "退出企业登录状态方可查看");
                }
            }
        });
        llPersonFeedback.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View view) {
                VdsAgent.onClick(this, view);
                if (OperatingSharedPreferences.getString(context, "company", "cp_id").isEmpty()) {
                    if ("".equals(personUserId())) {
                        startActivity(new Intent(context, LoginActivity.class));
                    } else {
                        startActivity(new Intent(context, FeedbackActivity.class));
                    }
                } else {
                    ToastUtil.show(context, "退出企业登录状态方可查看");
                }
            }
        });
        // The company sign-in row must end a person login before it opens company login. A
        // signed-out person goes straight to CompanyLoginAct; a signed-in person is first asked to
        // confirm logging out.
        llPersonCompanysign.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View view) {
                VdsAgent.onClick(this, view);
                // Clicks that ButtonUtils.isFastDoubleClick flags for this view id are dropped, so
                // a quick double tap cannot open two screens or two dialogs.
                if (!ButtonUtils.isFastDoubleClick(view.getId())) {
                    if ("".equals(personUserId())) {
                        startActivity(new Intent(context, CompanyLoginAct.class));
                    } else {
                        // Confirmation dialog for ending the person login. Only the positive
                        // button changes any state.
                        AlertDialog.Builder builder = new AlertDialog.Builder(context);
                        builder.setTitle("注销提示")
                                .setMessage("确定退出个人登录吗？")
                                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                    @Override
                                    @Instrumented
                                    public void onClick(DialogInterface dialogInterface, int i) {
                                        VdsAgent.onClick(this, dialogInterface, i);
                                        // The person data is cleared first, so the onStart call
                                        // that follows finds no person login and redraws the panel
                                        // in the signed-out or company state before
                                        // CompanyLoginAct opens on top.
                                        ClearSignIn.clearPeopleData(context);
                                        onStart();
                                        startActivity(new Intent(context, CompanyLoginAct.class));
                                    }
                                })
                                .setNegativeButton("取消", null);
                        builder.show();
                    }
                }
            }
        });
        // Opens without any login or company check.
        llPersonHousekeeper.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View view) {
                VdsAgent.onClick(this, view);
                startActivity(new Intent(context, HouseKeeperActivity.class));
            }
        });
        llPersonAbout.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View view) {
                VdsAgent.onClick(this, view);
                startActivity(new Intent(context, AboutActivity.class));
            }
        });
        llPersonEntry.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View view) {
                VdsAgent.onClick(this, view);
                startActivity(new Intent(context, CompanyEntryAct.class));
            }
        });
        llPersonCustomization.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View view) {
                VdsAgent.onClick(this, view);
                startActivity(new Intent(context, ProCustomizationAct.class));
            }
        });
        llPersonContact.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View view) {
                VdsAgent.onClick(this, view);
                startActivity(new Intent(context, ContactActivity.class));
            }
        });
    }

    /**
     * Works out the login state each time the fragment becomes visible, and also when another
     * method calls it after a login change. A person login takes priority: it wins even when
     * company credentials are also stored. A login counts only when its id, login time and
     * validate code are all non-null and non-empty.
     */
    @Override
    public void onStart() {
        super.onStart();
        // The six values are read fresh on each call, so changes made by other screens show up the
        // next time the tab starts.
        String personUserId = OperatingSharedPreferences.getString(context, "person", "id");//人员ID
        String personLoginTime = OperatingSharedPreferences.getString(context, "person", "logintime");//登录时间
        String personValidateCode = OperatingSharedPreferences.getString(context, "person", "validatecode");//验证密钥
        String compnayUserId = OperatingSharedPreferences.getString(context, "company", "cp_id");//企业ID
        String compnayLoginTime = OperatingSharedPreferences.getString(context, "company", "cp_logintime");//登录时间
        String companyValidateCode = OperatingSharedPreferences.getString(context, "company", "cp_validatecode");//验证密钥
        // Example: person id "42" with an empty login time counts as no person login, and the
        // company values decide the state.
        if (personUserId == null || personLoginTime == null || personValidateCode == null ||
                personUserId.isEmpty() || personLoginTime.isEmpty() || personValidateCode.isEmpty()) {
            // Reached only without a complete person login. A complete company login draws the
            // company panel instead of the signed-out view.
            if (compnayUserId == null || compnayLoginTime == null || companyValidateCode == null ||
                    compnayUserId.isEmpty() || compnayLoginTime.isEmpty() || companyValidateCode.isEmpty()) {  //个人与企业均无登录信息时显示未登录状态
                nsvPerson.setVisibility(View.VISIBLE);
                srlCompany.setVisibility(View.GONE);
                tvPersonLogin.setVisibility(View.VISIBLE);
                // Resets everything a previous person login may have drawn: the default head
                // image, empty nickname and body, hidden gender icon, unread dot and message
                // block.
                ivPersonHeadPhoto.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_mine_defoult_headimage));
                // Clicks on the head image are disabled while signed out. setPersonData enables
                // them again and attaches the profile listener.
                ivPersonHeadPhoto.setEnabled(false);
                ivPersonGender.setVisibility(View.GONE);
                tvPersonNickname.setVisibility(View.GONE);
                tvPersonNickname.setText("");
                tvPersonBody.setVisibility(View.GONE);
                tvPersonBody.setText("");
                ivPersonMessageTip.setVisibility(View.GONE);
                llPersonrNewmsg.setVisibility(View.GONE);
            } else {
                // The cached company data is drawn at once, and loadCompanyMessage then asks the
                // server for fresh values and draws them again when they arrive.
                setCompanyData();
                loadCompanyMessage(compnayUserId, "2", compnayLoginTime, companyValidateCode);
            }
        } else {
            // Same two steps for a person: draw the cached profile, then refresh it with
            // loadUserInfo. The "2" and "1" arguments are passed to the server unchanged.
            setPersonData();
            loadUserInfo(personUserId, "2", personLoginTime, personValidateCode, "1");
        }
        // The unread dot comes from a stored flag and is set after either branch, so it stays in
        // step with the flag in all three states.
        if (OperatingSharedPreferences.getBoolean(context, "person", "isReceivedMsgUnRead")) {
            ivPersonMessageTip.setVisibility(View.VISIBLE);
        } else {
            ivPersonMessageTip.setVisibility(View.GONE);
        }
    }

    /**
     * 查询企业信息
     */
    private void loadCompanyMessage(String cpId, String type, String loginTimeString, String validateCodeString) {
        // Only code 1 with a data body updates the view. Code -1 ends the company login. Any other
        // code, or a null bean, only stops the refresh spinner.
        mUserService.companyMessage(cpId, type, loginTimeString, validateCodeString).compose(RetrofitUtils.compose())
                .subscribe(new BaseObserver<CompanyInfoBean>() {

                    // The company branch of onStart and the refresh listener both call this method
                    // with values read from the "company" preferences.
                    @Override
                    protected void onSuccess(CompanyInfoBean companyInfoBean) {
                        if (companyInfoBean != null) {
                            int code = companyInfoBean.getCode();
                            if (1 == code) {
                                CompanyInfoBean.CompanyInfoEntity companyInfoEntity = companyInfoBean.getData();
                                if (companyInfoEntity != null) {
                                    // The response fields are saved back into the "company"
                                    // preferences so setCompanyData, which reads only from
                                    // preferences, can show them; the next onStart also starts
                                    // from these values.
                                    ClearSignIn.saveCompanyInfo(context,
                                            companyInfoEntity.getCompany_id(),
                                            companyInfoEntity.getProject_id(),
                                            companyInfoEntity.getLogo(),
                                            companyInfoEntity.getBrand_name(),
                                            companyInfoEntity.getAdd_time(),
                                            companyInfoEntity.getHits(),
                                            companyInfoEntity.getDisplay_position(),
                                            companyInfoEntity.getMessage_num(),
                                            companyInfoEntity.getPay_status(),
                                            companyInfoEntity.getDay_count(),
                                            companyInfoEntity.getCount());
                                    // Redraws from the values just saved; this also replaces the
                                    // click listeners and the refresh listener.
                                    setCompanyData();
                                }
                            } else if (-1 == code) {
                                // Clearing the company values first means the following onStart
                                // finds no company login and falls back to the signed-out panel,
                                // unless a person login is stored.
                                ClearSignIn.clearCompanyData(context);
                                ToastUtil.ToastLongCenter(context, "您的登录状态已过期或在其他设备登录，请重新登录");
                                onStart();
                            }
                        }
                        // Runs after every non-error reply, including a null bean or an unexpected
                        // code, so the pull-to-refresh spinner always stops.
                        srlCompany.setRefreshing(false);
                    }

                    @Override
                    protected void onHandlerError(Throwable e) {
                        srlCompany.setRefreshing(false);
                        ToastUtil.show(context, "请求错误，请稍后重试");
                        L.e("加载企业信息失败" + e.getMessage());
                        e.printStackTrace();
                    }

                    // Each subscription goes into the shared list so onDestroy can dispose it if
                    // the fragment goes away while the request is still running.
                    @Override
                    protected void onDisposable(Disposable disposable) {
                        mDisposableList.add(disposable);
                    }
                });
    }


    /**
     * Disposes every subscription collected by both loaders, so their callbacks no longer touch
     * the views of a destroyed fragment.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        destroyDisposable(mDisposableList);
        // Matches the registration made in onCreateView.
        EventBus.getDefault().unregister(this);
        if (loadingDialogProxy != null) {
            loadingDialogProxy.dismissProgressDialog();
        }
    }

    /**
     * Builds a new fragment on every call; nothing is cached, so two calls give two separate
     * instances.
     */
    public synchronized static MineFragment getInstance() {
        MineFragment tabMine = new MineFragment();
        return tabMine;
    }

    /**
     * 初始化控件
     */
    private void initView(View view) {
        // Only looks up views by id; it sets no listeners or content, which happens in
        // onActivityCreated, onStart and the two set*Data methods.
        mViewTopBar = view.findViewById(R.id.mViewTopBar);
        nsvPerson = view.findViewById(R.id.nsv_mine_person);
        srlCompany = view.findViewById(R.id.srl_mine_company);
        //Peron
        ivPersonHeadPhoto = view.findViewById(R.id.iv_mine_headphoto);
        ivPersonGender = view.findViewById(R.id.iv_mine_gender);
        tvPersonNickname = view.findViewById(R.id.tv_mine_nickname);
        tvPersonBody = view.findViewById(R.id.tv_mine_body);
        tvPersonLogin = view.findViewById(R.id.tv_mine_login);
        rlPersonMessage = view.findViewById(R.id.rl_mine_person_message);
        ivPersonMessageTip = view.findViewById(R.id.iv_mine_person_message_tip);
        rlPersonConcern = view.findViewById(R.id.rl_mine_person_concern);
        rlPersonCollect = view.findViewById(R.id.rl_mine_person_collect);
        rlPersonLeavemsg = view.findViewById(R.id.rl_mine_person_leavemsg);
        llPersonrNewmsg = view.findViewById(R.id.ll_mine_person_newmsg);
        rlPersonNewmsgTop = view.findViewById(R.id.rl_mine_person_newmsg_top);
        tvPersonNewmsgTopTime = view.findViewById(R.id.tv_mine_person_newmsg_top_time);
        ivPersonNewmsgTopLogo = view.findViewById(R.id.iv_mine_person_newmsg_top_logo);
        ivPersonNewmsgTopType = view.findViewById(R.id.iv_mine_person_newmsg_top_type);
        tvPersonNewmsgTopType = view.findViewById(R.id.tv_mine_person_newmsg_top_type);
        tvPersonNewmsgTopBody = view.findViewById(R.id.tv_mine_person_newmsg_top_body);
        llPersonNewmsgTopPpts = view.findViewById(R.id.ll_mine_person_newmsg_top_ppts);
        viewPersonNewmsgCenter = view.findViewById(R.id.view_mine_person_center);
        rlPersonNewmsgBottom = view.findViewById(R.id.rl_mine_person_newmsg_bottom);
        tvPersonNewmsgBottomTime = view.findViewById(R.id.tv_mine_person_newmsg_bottom_time);
        ivPersonNewmsgBottomLogo = view.findViewById(R.id.iv_mine_person_newmsg_bottom_logo);
        ivPersonNewmsgBottomType = view.findViewById(R.id.iv_mine_person_newmsg_bottom_type);
        tvPersonNewmsgBottomType = view.findViewById(R.id.tv_mine_person_newmsg_bottom_type);
        tvPersonNewmsgBottomBody = view.findViewById(R.id.tv_mine_person_newmsg_bottom_body);
        llPersonNewmsgBottomPpts = view.findViewById(R.id.ll_mine_person_newmsg_bottom_ppts);
        llPersonFootmark = view.findViewById(R.id.ll_mine_person_footmark);
        llPersonCritique = view.findViewById(R.id.ll_mine_person_critique);
        llPersonFeedback = view.findViewById(R.id.ll_mine_person_feedback);
        llPersonCompanysign = view.findViewById(R.id.ll_mine_person_companysign);
        llPersonHousekeeper = view.findViewById(R.id.ll_mine_person_housekeeper);
        llPersonAbout = view.findViewById(R.id.ll_mine_person_about);
        llPersonEntry = view.findViewById(R.id.ll_mine_person_entry);
        llPersonCustomization = view.findViewById(R.id.ll_mine_person_customization);
        llPersonContact = view.findViewById(R.id.ll_mine_person_contact);
        //Company
        ivCompanyHeadphoto = view.findViewById(R.id.iv_mine_company_headphoto);
        tvCompanyTitle = view.findViewById(R.id.tv_mine_company_title);
        tvCompanyPaystate = view.findViewById(R.id.tv_mine_company_paystate);
        tvCompanyTime = view.findViewById(R.id.tv_mine_company_time);
        tvCompanyLeavewordNum = view.findViewById(R.id.tv_mine_company_leaveword_num);
        tvCompanyBrowseNum = view.findViewById(R.id.tv_mine_company_browse_num);
        llCompanyLeaveManage = view.findViewById(R.id.ll_mine_company_leave_manage);
        llCompanyDataStatistics = view.findViewById(R.id.ll_mine_company_data_statistics);
        llCompanyAccountManage = view.findViewById(R.id.ll_mine_company_account_manage);
        llCompanySetting = view.findViewById(R.id.ll_mine_company_setting);
        tvCompanyToadyNum = view.findViewById(R.id.tv_mine_company_today_num);
    }

    /**
     * 设置个人数据
     */
    private void setPersonData() {
        // Posts a login-success event to other subscribers on every call. This happens once for
        // the cached draw in onStart and again after loadUserInfo succeeds.
        EventBus.getDefault().post(new EventBusLoginSuccess());
        nsvPerson.setVisibility(View.VISIBLE);
        srlCompany.setVisibility(View.GONE);
        // The login text is hidden because a person is signed in; this is the reverse of the
        // signed-out branch of onStart.
        tvPersonLogin.setVisibility(View.GONE);
        //昵称
        tvPersonNickname.setVisibility(View.VISIBLE);
        tvPersonNickname.setText(OperatingSharedPreferences.getString(context, "person", "nickName"));
        //头像
        try {
            // Loads the stored avatar URL as a bitmap. Placeholder and error both fall back to the
            // default head image, and DiskCacheStrategy.RESULT caches the decoded result rather
            // than the source.
            Glide.with(context)
                    .load(OperatingSharedPreferences.getString(context, "person", "logo"))
                    .asBitmap()
                    .dontAnimate()
                    .diskCacheStrategy(DiskCacheStrategy.RESULT)
                    .placeholder(R.drawable.ic_mine_defoult_headimage)
                    .error(R.drawable.ic_mine_defoult_headimage)
                    .into(new BitmapImageViewTarget(ivPersonHeadPhoto) {
                        // Wraps the loaded bitmap in a circular RoundedBitmapDrawable before
                        // showing it, so the avatar appears round rather than square.
                        @Override
                        protected void setResource(Bitmap resource) {
                            RoundedBitmapDrawable circularBitmapDrawable =
                                    RoundedBitmapDrawableFactory.create(context.getResources(), resource);
                            circularBitmapDrawable.setCircular(true);
                            ivPersonHeadPhoto.setImageDrawable(circularBitmapDrawable);
                        }
                    });
        } catch (Exception e) {
            return;
        }
        // The head image was disabled in the signed-out state, so it is enabled here before the
        // profile listener goes on.
        ivPersonHeadPhoto.setEnabled(true);
        ivPersonHeadPhoto.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View view) {
                VdsAgent.onClick(this, view);
                startActivity(new Intent(context, DataModifyActivity.class));
            }
        });
        //性别
        String gender = OperatingSharedPreferences.getString(context, "person", "gender");
        // "0" shows the male icon and "1" the female icon; any other value, including null, hides
        // the gender icon.
        if ("0".equals(gender)) {
            ivPersonGender.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_mine_person_male));
            ivPersonGender.setVisibility(View.VISIBLE);
        } else if ("1".equals(gender)) {
            ivPersonGender.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_mine_person_famale));
            ivPersonGender.setVisibility(View.VISIBLE);
        } else {
            ivPersonGender.setVisibility(View.GONE);
        }
        //注册时间
        try {
            // "regTime" holds seconds, so it is multiplied by 1000 to compare with
            // System.currentTimeMillis.
            Long regTime = Long.parseLong(OperatingSharedPreferences.getString(context, "person", "regTime"));
            // Example: registered 259,200 seconds before now gives 259,200,000 ms / 86,400,000 ms
            // per day = 3, so the text says 3 days; whole days are truncated, so 23 hours gives 0.
            int day = (int) ((System.currentTimeMillis() - regTime * 1000) / (1000 * 3600 * 24));
            // A registration time later than the current clock gives a negative count, which is
            // not shown; the text then keeps whatever it held before.
            if (day >= 0) {
                tvPersonBody.setText(MessageFormat.format("您加入中国加盟网{0}天了", day));
                tvPersonBody.setVisibility(View.VISIBLE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        //信息提示
        if (OperatingSharedPreferences.getBoolean(context, "person", "isReceivedMsgUnRead")) {
            // Same stored flag that onStart and onIsReadNotify use.
            ivPersonMessageTip.setVisibility(View.VISIBLE);
        } else {
            ivPersonMessageTip.setVisibility(View.GONE);
        }
        //消息
        List<UserMessage> userMessages = null;
        // Parses the JSON list that loadUserInfo stored through savePeopleInfo. Bad or missing
        // JSON is caught and leaves the list null, which hides the message block.
        try {
            Gson localGson = new Gson();
            String userMessageString = OperatingSharedPreferences.getString(context, "person","userMessage");
            userMessages = localGson.fromJson(userMessageString,
                    new TypeToken<List<UserMessage>>() {
                    }.getType());
        } catch (Exception e) {
            e.printStackTrace();
        }
        // At most two messages are drawn: the first goes in the top row, and the second only when
        // the list holds exactly two.
        if (userMessages != null && userMessages.size() > 0) {
            llPersonrNewmsg.setVisibility(View.VISIBLE);
            // A null first entry hides the whole message block, even if a second entry exists.
            UserMessage userMessage = userMessages.get(0);
            if (userMessage != null) {
                if (userMessage.getPublish_data() != null) {
                    tvPersonNewmsgTopTime.setText(MessageFormat.format("最近留言\n{0}", userMessage.getPublish_data()));
                }
                try {
                    if (userMessage.getLogo() != null && !userMessage.getLogo().isEmpty()) {
                        Glide.with(context)
                                .load(userMessage.getLogo())
                                .bitmapTransform(new CenterCrop(context), new GlideCircleTransform(context))
                                .into(ivPersonNewmsgTopLogo);
                    }
                } catch (Exception e) {
                    return;
                }
                // is_read "1" means the company has viewed the message (blue text, no prompt). Any
                // other value, including null, shows red unviewed text and a prompt that opens
                // HouseKeeperActivity.
                if (userMessage.getIs_read() != null && "1".equals(userMessage.getIs_read())) {
                    tvPersonNewmsgTopType.setText("企业已查看");
                    tvPersonNewmsgTopType.setTextColor(Color.rgb(39, 141, 222));
                    ivPersonNewmsgTopType.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_mine_person_message_type_2));
                    llPersonNewmsgTopPpts.setVisibility(View.GONE);
                } else {
                    tvPersonNewmsgTopType.setText("企业未查看");
                    tvPersonNewmsgTopType.setTextColor(Color.rgb(244, 67, 54));
                    ivPersonNewmsgTopType.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_mine_person_message_type_1));
                    llPersonNewmsgTopPpts.setVisibility(View.VISIBLE);
                    llPersonNewmsgTopPpts.setOnClickListener(new View.OnClickListener() {
                        @Override
                        @Instrumented
                        public void onClick(View view) {
                            VdsAgent.onClick(this, view);
                            startActivity(new Intent(context, HouseKeeperActivity.class));
                        }
                    });
                }
                // Builds the summary as brand, two spaces, then an amount range in units of 万 (ten
                // thousand).
                String topOne = "";
                String brandNameTop = userMessage.getBrand_name();
                if (brandNameTop != null) {
                    topOne = topOne + brandNameTop + "  ";
                }
                String minTop = userMessage.getMin_money();
                String maxTop = userMessage.getMax_money();
                // Example: brand "Tea", min "5", max "10" gives "Tea  5-10万". Only max "10" gives
                // "Tea  0-10万". Neither gives "Tea  0".
                if (minTop != null && maxTop != null) {
                    topOne = topOne + minTop + "-" + maxTop + "万";
                } else if (minTop == null && maxTop != null) {
                    topOne = topOne + "0-" + maxTop + "万";
                } else if (minTop != null) {
                    topOne = topOne + "0-" + minTop + "万";
                } else {
                    topOne = topOne + "0";
                }
                tvPersonNewmsgTopBody.setText(topOne);
                // The project id is captured when the row is drawn, and a click opens the project
                // only when that id is non-null.
                String proId = userMessage.getProject_id();
                rlPersonNewmsgTop.setOnClickListener(new View.OnClickListener() {
                    @Override
                    @Instrumented
                    public void onClick(View view) {
                        VdsAgent.onClick(this, view);
                        if (proId != null) {
                            Intent intent = new Intent(context, ProjectDetailsActivity.class);
                            intent.putExtra("id", proId);
                            intent.putExtra("enter", "最近留言");
                            startActivity(intent);
                        }
                    }
                });
            } else {
                llPersonrNewmsg.setVisibility(View.GONE);
            }
            // The top bar shows only when exactly one message is cached; with two or more it is
            // hidden.
            if (userMessages.size() == 1) {
                mViewTopBar.setVisibility(View.VISIBLE);
            } else {
                mViewTopBar.setVisibility(View.GONE);
            }
            // With three or more messages this is false, so only the top row is drawn and the
            // bottom row is hidden.
            if (userMessages.size() == 2) {
                // The bottom row repeats the top-row steps for the second message: time, logo,
                // read state, summary and click target.
                UserMessage userMessage2 = userMessages.get(1);
                if (userMessage2 != null) {
                    viewPersonNewmsgCenter.setVisibility(View.VISIBLE);
                    rlPersonNewmsgBottom.setVisibility(View.VISIBLE);
                    if (userMessage2.getPublish_data() != null) {
                        tvPersonNewmsgBottomTime.setText(MessageFormat.format("最近留言\n{0}", userMessage2.getPublish_data()));
                    }
                    try {
                        if (userMessage2.getLogo() != null && !userMessage2.getLogo().isEmpty()) {
                            Glide.with(context)
                                    .load(userMessage2.getLogo())
                                    .bitmapTransform(new CenterCrop(context), new GlideCircleTransform(context))
                                    .into(ivPersonNewmsgBottomLogo);
                        }
                    } catch (Exception e) {
                        return;
                    }
                    if (userMessage2.getIs_read() != null && "1".equals(userMessage2.getIs_read())) {
                        tvPersonNewmsgBottomType.setText("企业已查看");
                        tvPersonNewmsgBottomType.setTextColor(Color.rgb(39, 141, 222));
                        ivPersonNewmsgBottomType.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_mine_person_message_type_2));
                        llPersonNewmsgBottomPpts.setVisibility(View.GONE);
                    } else {
                        tvPersonNewmsgBottomType.setText("企业未查看");
                        tvPersonNewmsgBottomType.setTextColor(Color.rgb(244, 67, 54));
                        ivPersonNewmsgBottomType.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_mine_person_message_type_1));
                        llPersonNewmsgBottomPpts.setVisibility(View.VISIBLE);
                        llPersonNewmsgBottomPpts.setOnClickListener(new View.OnClickListener() {
                            @Override
                            @Instrumented
                            public void onClick(View view) {
                                VdsAgent.onClick(this, view);
                                startActivity(new Intent(context, HouseKeeperActivity.class));
                            }
                        });
                    }
                    // Same summary format as the top row; for example, brand "Tea" with min "3"
                    // and max "8" gives "Tea  3-8万".
                    String bottomOne = "";
                    String brandNameBottom = userMessage2.getBrand_name();
                    if (brandNameBottom != null) {
                        bottomOne = bottomOne + brandNameBottom + "  ";
                    }
                    String minBottom = userMessage2.getMin_money();
                    String maxBottom = userMessage2.getMax_money();
                    if (minBottom != null && maxBottom != null) {
                        bottomOne = bottomOne + minBottom + "-" + maxBottom + "万";
                    } else if (minBottom == null && maxBottom != null) {
                        bottomOne = bottomOne + "0-" + maxBottom + "万";
                    } else if (minBottom != null) {
                        bottomOne = bottomOne + "0-" + minBottom + "万";
                    } else {
                        bottomOne = bottomOne + "0";
                    }
                    tvPersonNewmsgBottomBody.setText(bottomOne);
                    String proIdTwo = userMessage2.getProject_id();
                    // Same null-id rule as the top row: clicking does nothing unless the second
                    // message carries a project id.
                    rlPersonNewmsgBottom.setOnClickListener(new View.OnClickListener() {
                        @Override
                        @Instrumented
                        public void onClick(View view) {
                            VdsAgent.onClick(this, view);
                            if (proIdTwo != null) {
                                Intent intent = new Intent(context, ProjectDetailsActivity.class);
                                intent.putExtra("id", proIdTwo);
                                intent.putExtra("enter", "最近留言");
                                startActivity(intent);
                            }
                        }
                    });
                } else {
                    // A null second entry hides the bottom row and its divider while the top row
                    // stays.
                    viewPersonNewmsgCenter.setVisibility(View.GONE);
                    rlPersonNewmsgBottom.setVisibility(View.GONE);
                }
            } else {
                viewPersonNewmsgCenter.setVisibility(View.GONE);
                rlPersonNewmsgBottom.setVisibility(View.GONE);
            }
        } else {
            // An empty list hides the whole block, so rows from an earlier login are not left on
            // screen.
            llPersonrNewmsg.setVisibility(View.GONE);
        }
    }

    /**
     * 设置企业数据
     */
    private void setCompanyData() {
        // Swaps panels: the company panel is shown and the person panel hidden, the reverse of
        // setPersonData.
        nsvPerson.setVisibility(View.GONE);
        srlCompany.setVisibility(View.VISIBLE);
        /*
         * 下拉刷新
         */
        srlCompany.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                srlCompany.setRefreshing(true);
                // The credentials are read when the user pulls, not when the listener is set, so a
                // login refreshed since the last draw is used.
                loadCompanyMessage(OperatingSharedPreferences.getString(context, "company", "cp_id"), "2", OperatingSharedPreferences.getString(context, "company", "cp_logintime"), OperatingSharedPreferences.getString(context, "company", "cp_validatecode"));
            }
        });
        // Places the spinner from 0 to 150 px down from the top and sets its white background, red
        // arrow and default size.
        srlCompany.setProgressViewOffset(false, 0, 150);
        srlCompany.setProgressBackgroundColorSchemeColor(Color.parseColor("#FFFFFF"));
        srlCompany.setColorSchemeColors(Color.parseColor("#F44336"));
        srlCompany.setSize(SwipeRefreshLayout.DEFAULT);
        // Stops a spinner still running; loadCompanyMessage also stops it on every answer.
        if (srlCompany != null && srlCompany.isRefreshing()) {
            srlCompany.setRefreshing(false);
        }
        try {
            // Company logo, loaded the same way as the person avatar: cached decoded result,
            // default image on placeholder or error, shown as a circle.
            Glide.with(context)
                    .load(OperatingSharedPreferences.getString(context, "company", "logo"))
                    .asBitmap()
                    .dontAnimate()
                    .diskCacheStrategy(DiskCacheStrategy.RESULT)
                    .placeholder(R.drawable.ic_mine_defoult_headimage)
                    .error(R.drawable.ic_mine_defoult_headimage)
                    .into(new BitmapImageViewTarget(ivCompanyHeadphoto) {
                        @Override
                        protected void setResource(Bitmap resource) {
                            RoundedBitmapDrawable circularBitmapDrawable =
                                    RoundedBitmapDrawableFactory.create(context.getResources(), resource);
                            circularBitmapDrawable.setCircular(true);
                            ivCompanyHeadphoto.setImageDrawable(circularBitmapDrawable);
                        }
                    });
        } catch (Exception e) {
            return;
        }
        // Every company field comes from the values loadCompanyMessage saved, so the cached draw
        // and the post-refresh draw use one path.
        tvCompanyTitle.setText(OperatingSharedPreferences.getString(context, "company", "brand_name"));
        // The pay status is wrapped in brackets; for example "paid" is shown as "(paid)".
        tvCompanyPaystate.setText(MessageFormat.format("({0})", OperatingSharedPreferences.getString(context, "company", "pay_status")));
        tvCompanyTime.setText(OperatingSharedPreferences.getString(context, "company", "add_time"));
        // The total message count and the hit count are shown as stored strings, with no
        // formatting.
        tvCompanyLeavewordNum.setText(OperatingSharedPreferences.getString(context, "company", "count"));
        tvCompanyBrowseNum.setText(OperatingSharedPreferences.getString(context, "company", "hits"));
        // Example: a day_count of "4" fills the template as today's count of 4 messages.
        tvCompanyToadyNum.setText(MessageFormat.format("今日{0}条留言", OperatingSharedPreferences.getString(context, "company", "day_count")));
        //跳转留言管理界面
        llCompanyLeaveManage.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View view) {
                VdsAgent.onClick(this, view);
                startActivity(new Intent(context, CompanyLeaveManageActivity.class));
            }
        });
        //跳转数据统计界面
        llCompanyDataStatistics.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View view) {
                VdsAgent.onClick(this, view);
                Intent intent = new Intent(context, CompanyStatisticsActivity.class);
                // Passes "company_id", the value saved from the info response, which differs from
                // the "cp_id" key used for login.
                intent.putExtra("companyId", OperatingSharedPreferences.getString(context, "company", "company_id"));
                startActivity(intent);
            }
        });
        //跳转账户管理界面
        llCompanyAccountManage.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View view) {
                VdsAgent.onClick(this, view);
                Intent intent = new Intent(context, CompanyAcountManageActivity.class);
                intent.putExtra("companyId", OperatingSharedPreferences.getString(context, "company", "company_id"));
                startActivity(intent);
            }
        });
        //跳转设置界面
        llCompanySetting.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View view) {
                VdsAgent.onClick(this, view);
                startActivity(new Intent(context, CompanySettingsActivity.class));
            }
        });
    }

    /**
     * 加载用户信息
     */
    public void loadUserInfo(String userId, String type, String loginTimeString, String validateCodeString, String platform) {
        // Fetches the person profile. On success it saves it through savePeopleInfo, which
        // includes the message list serialised back to JSON, then redraws with setPersonData. A
        // reply without a data body is treated as an expired login.
        mUserService.userMessage(userId, type, loginTimeString, validateCodeString, platform).compose(RetrofitUtils.compose())
                .subscribe(new BaseObserver<UserInfoEntity>() {

                    @Override
                    protected void onSuccess(UserInfoEntity userInfoEntity) {
                        // A null entity changes nothing, so the cached profile stays on screen.
                        if (userInfoEntity != null) {
                            UserInfoEntity.DataBean dataBean = userInfoEntity.getData();
                            if (dataBean != null) {
                                // The message list is stored as JSON text because the preferences
                                // hold strings; setPersonData parses it back with a TypeToken for
                                // List<UserMessage>.
                                ClearSignIn.savePeopleInfo(context, dataBean.getLogo(), dataBean.getReal_telephone(), dataBean.getRealname(), dataBean.getNickname(), dataBean.getReg_time(), dataBean.getGender(), new Gson().toJson(dataBean.getUser_message()));
                                setPersonData();
                            } else if (userInfoEntity.getCode() == -1) {
                                ClearSignIn.clearPeopleData(context);
                                ToastUtil.ToastLongCenter(context, "您的登录状态已过期或在其他设备登录，请重新登录");
                                onStart();
                            } else {
                                // Because the person data is cleared before onStart runs, that
                                // call cannot loop back into loadUserInfo.
                                ClearSignIn.clearPeopleData(context);
                                ToastUtil.ToastLongCenter(context,
                                        "您的登录状态已过期或在其他设备登录，请重新登录");
                                onStart();
                            }
                        }
                    }

                    @Override
                    protected void onHandlerError(Throwable e) {
                        // On failure only a log line is written; the cached profile stays on
                        // screen and no retry is made.
                        L.e("加载用户信息失败");
                    }

                    @Override
                    protected void onDisposable(Disposable disposable) {
                        mDisposableList.add(disposable);
                    }
                });

    }

    /**
     * 获取个人用户ID
     */
    private String personUserId() {
        // The stored person id. Listeners compare it with the empty string to decide whether a
        // person is signed in.
        return OperatingSharedPreferences.getString(context, "person", "id");
    }

    /**
     * Delivered on the main thread because it changes a view's visibility.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onIsReadNotify(ReadNotifyEvent readNotifyEvent) {
        // Shows or hides the unread dot directly from the event's flag; it does not read the
        // stored flag.
        if (readNotifyEvent.getIsReceivedMsgUnRead()) {
            ivPersonMessageTip.setVisibility(View.VISIBLE);
        } else {
            ivPersonMessageTip.setVisibility(View.GONE);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMsgToLogin(ValidateLoginEvent event) {
        // Any non-empty message re-runs onStart, so the panel is redrawn for whatever login data
        // is stored at that moment.
        if (!event.getMsg().isEmpty()) {
            onStart();
        }
    }


}
