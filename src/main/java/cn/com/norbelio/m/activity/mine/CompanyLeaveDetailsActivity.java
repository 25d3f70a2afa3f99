/*
 * Shows one company message fetched from the server by the id passed in the launching intent, and
 * lets the user copy it, dial the sender and change its tag. Both network requests are
 * asynchronous GET calls that never touch views themselves; their callbacks only post a numbered
 * message to mHandler, and handleMessage does all the view work. The codes are 100 for loaded
 * details, 200 for a saved tag, 300 for an expired login, 400 for failed details and 410 for a
 * failed tag. onCreate shows a progress dialog before the first request, and every handler branch
 * dismisses it. The tag menu only exists after the details have loaded, because its listener is
 * bound in setLeaveDetailsDatas.
 */
package cn.com.norbelio.m.activity.mine;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.com.norbelio.m.R;
import cn.com.norbelio.m.untils.ButtonUtils;
import cn.com.norbelio.m.untils.ClearSignIn;
import cn.com.norbelio.m.untils.JmwApi;
import cn.com.norbelio.m.untils.JsonToObjectUtils;
import cn.com.norbelio.m.untils.L;
import cn.com.norbelio.m.untils.OperatingSharedPreferences;
import cn.com.norbelio.m.untils.PopupWindowProxy;
import cn.com.norbelio.m.untils.ToastUtil;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.norbelio.commonality.base.BaseActivity;
import com.norbelio.commonality.bean.LeaveDetailsBean;
import com.norbelio.commonality.view.LoadingDialogProxy;
import com.umeng.analytics.MobclickAgent;

import java.lang.ref.WeakReference;

import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

/**
 * Screen for one message's details. Fields bound in initView are used only after onCreate has run,
 * and detailsData is read only after message 100 has confirmed it is not null.
 */
public class CompanyLeaveDetailsActivity extends BaseActivity {

    private RelativeLayout rlLeaveDetails;
    private TextView tvSign;
    private ImageView ivLogo;
    private TextView tvTitle;
    private ImageView ivTag;
    private ImageView ivGender;
    private TextView tvFrom;
    private ImageView ivCall;
    private ImageView ivMessage;
    private TextView tvBody;
    private TextView tvPhone;
    private TextView tvTime;
    private LinearLayout llError;
    private Button btnError;

    /**
     * Server id of the message, read from the intent and sent again with each details retry and
     * tag change.
     */
    private String messageId;
    /**
     * Position passed by the caller, or -1 when the intent has no "companyLeaveOrder" extra. It is
     * written to preferences both on open and after a successful tag change.
     */
    private int messageOrder;
    /**
     * Created as a field initializer, so the handler binds to the looper of the thread that builds
     * the activity, which on Android is the main thread.
     */
    private MyHandler mHandler = new MyHandler(this);
    private LoadingDialogProxy loadingDialogProxy;
    /**
     * Set only by the details callback. It stays null until a response with code 1 and a non-null
     * data object arrives.
     */
    private LeaveDetailsBean.LeaveDetailsData detailsData;
    /**
     * Holds the tag menu most recently shown, so the handler can dismiss it after a tag request
     * ends. It stays null until the menu is first opened.
     */
    private PopupWindow popupWindow;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_company_leave_details);
        // The dialog is shown before any request goes out, so each handler branch must dismiss it
        // or the screen stays blocked.
        loadingDialogProxy = new LoadingDialogProxy(this);
        loadingDialogProxy.showProgressDialog();
        messageId = getIntent().getStringExtra("companyLeaveId");
        messageOrder = getIntent().getIntExtra("companyLeaveOrder", -1);
        // The position is saved under "clickPos" before the request starts, so it is written even
        // if loading later fails.
        OperatingSharedPreferences.setInt(this, "CompanyManage", "clickPos", messageOrder);
        //标题栏返回
        findViewById(R.id.iv_title_white_back_leave_details).setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                finish();
            }
        });
        // Views must be bound before the request starts; otherwise a fast reply could reach
        // setLeaveDetailsDatas while the view fields are still null.
        initView();
        getLeaveDetailsDatas(messageId);
    }

    /**
     * 初始化页面组件
     */
    private void initView() {
        rlLeaveDetails = (RelativeLayout) findViewById(R.id.rl_leave_details);
        tvSign = (TextView) findViewById(R.id.tv_leave_details_sign);
        ivLogo = (ImageView) findViewById(R.id.iv_leave_details_logo);
        tvTitle = (TextView) findViewById(R.id.tv_leave_details_title);
        ivTag = (ImageView) findViewById(R.id.iv_leave_details_tag);
        ivGender = (ImageView) findViewById(R.id.iv_leave_details_gender);
        tvFrom = (TextView) findViewById(R.id.tv_leave_details_from);
        ivCall = (ImageView) findViewById(R.id.iv_leave_details_call);
        ivMessage = (ImageView) findViewById(R.id.iv_leave_details_message);
        tvBody = (TextView) findViewById(R.id.tv_leave_details_body);
        tvPhone = (TextView) findViewById(R.id.tv_leave_details_phone);
        tvTime = (TextView) findViewById(R.id.tv_leave_details_time);
        llError = (LinearLayout) findViewById(R.id.ll_leave_details_error);
        btnError = (Button) findViewById(R.id.btn_leave_details_error);
    }

    /**
     * 请求留言详情数据
     *
     * @param messageId 留言Id
     */
    private void getLeaveDetailsDatas(String messageId) {
        //1.请求网络地址URL,获取RequestParams
        String path = JmwApi.JMW_MINE_COMPANY_LEAVEDETAIL;
        // The same five identity parameters are built again in getLeaveTagModify, and both read
        // the login values from the "company" preferences file.
        RequestParams params = new RequestParams(path);
        //2.添加请求参数，一般都有值
        params.addQueryStringParameter("user_id", OperatingSharedPreferences.getString(CompanyLeaveDetailsActivity.this, "company", "cp_id"));
        params.addQueryStringParameter("message_id", messageId);
        params.addQueryStringParameter("login_type", "2");
        params.addQueryStringParameter("login_time", OperatingSharedPreferences.getString(CompanyLeaveDetailsActivity.this, "company", "cp_logintime"));
        params.addQueryStringParameter("validate_code", OperatingSharedPreferences.getString(CompanyLeaveDetailsActivity.this, "company", "cp_validatecode"));
        L.i(path);
        //3.设置超时和请求方式
        params.setConnectTimeout(9 * 1000);
        params.setCacheMaxAge(0);
        params.setMaxRetryCount(0);
        x.http().get(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                L.i(result);
                // Sorts the reply into one handler code. A null bean, code 1 with null data, or
                // any code other than 1 and -1 gives 400; code -1 gives 300; only code 1 with data
                // gives 100.
                LeaveDetailsBean leaveDetailsBean = JsonToObjectUtils.jsonRequestToLeaveDetails(result);
                if (leaveDetailsBean != null) {
                    int code = leaveDetailsBean.getCode();
                    if (1 == code) {
                        detailsData = leaveDetailsBean.getData();
                        if (detailsData != null) {
                            mHandler.sendEmptyMessage(100);//数据请求成功
                        } else {
                            mHandler.sendEmptyMessage(400);//数据请求异常
                        }
                    } else if (-1 == code) {
                        mHandler.sendEmptyMessage(300);//登录状态过期
                    } else {
                        mHandler.sendEmptyMessage(400);//数据请求异常
                    }
                } else {
                    mHandler.sendEmptyMessage(400);//数据请求异常
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                // Transport errors take the same path as a bad reply, so the user sees the error
                // panel with its retry button.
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
     * 设置留言详情数据
     */
    private void setLeaveDetailsDatas() {
        // Reverses the visibility set by setLeaveDetailsError. This matters when a retry succeeds
        // after an earlier failure.
        rlLeaveDetails.setVisibility(View.VISIBLE);
        llError.setVisibility(View.GONE);
        tvSign.setVisibility(View.VISIBLE);
        String logoUrl = detailsData.getUserLogo();
        // A null URL skips Glide and shows the default head image straight away. A non-null URL
        // falls back to that same image through placeholder and error.
        if (logoUrl != null) {
            try {
                Glide.with(this)
                        .load(detailsData.getUserLogo())
                        .dontAnimate()
                        .diskCacheStrategy(DiskCacheStrategy.RESULT)
                        .placeholder(R.drawable.ic_mine_defoult_headimage)
                        .error(R.drawable.ic_mine_defoult_headimage)
                        .into(ivLogo);
            } catch (Exception e) {
                return;
            }
        } else {
            ivLogo.setImageDrawable(getResources().getDrawable(R.drawable.ic_mine_defoult_headimage));
        }
        // These values are final locals so the click listeners below can capture them. The
        // listeners therefore keep the values from this load, not later changes.
        final String realname = detailsData.getRealname();
        if (realname != null) {
            tvTitle.setText(realname);
        }
        // Tag values "1" to "4" each pick their own badge; any other value, null included, hides
        // it. The same mapping is repeated in setLeaveTagModify, so both must change together.
        String tag = detailsData.getTag();
        if ("1".equals(tag)) {
            ivTag.setVisibility(View.VISIBLE);
            ivTag.setImageDrawable(getResources().getDrawable(R.drawable.ic_company_leave_tag_label_ylx));
        } else if ("2".equals(tag)) {
            ivTag.setVisibility(View.VISIBLE);
            ivTag.setImageDrawable(getResources().getDrawable(R.drawable.ic_company_leave_tag_label_lxsb));
        } else if ("3".equals(tag)) {
            ivTag.setVisibility(View.VISIBLE);
            ivTag.setImageDrawable(getResources().getDrawable(R.drawable.ic_company_leave_tag_label_wlx));
        } else if ("4".equals(tag)) {
            ivTag.setVisibility(View.VISIBLE);
            ivTag.setImageDrawable(getResources().getDrawable(R.drawable.ic_company_leave_tag_label_eclx));
        } else {
            ivTag.setVisibility(View.GONE);
        }
        final String gender = detailsData.getGender();
        // Only "1" selects the female icon; every other value, including null, gets the male icon.
        if ("1".equals(gender)) {
            ivGender.setImageDrawable(getResources().getDrawable(R.drawable.ic_leave_details_gender_female));
        } else {
            ivGender.setImageDrawable(getResources().getDrawable(R.drawable.ic_leave_details_gender_male));
        }
        final String originName = detailsData.getOrigin_name();
        // Null fields leave the layout's own text in place instead of showing the word "null".
        if (originName != null) {
            tvFrom.setText("来自" + originName);
        }
        final String telePhone = detailsData.getTelephone();
        // The dial intent only opens the dialer with the number filled in; it does not place the
        // call. A null number makes the tap do nothing.
        ivCall.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                if (telePhone != null) {
                    Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + telePhone));
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(intent);
                }
            }
        });
        final String content = detailsData.getContent();
        if (content != null) {
            tvBody.setText(content);
        }
        if (telePhone != null) {
            tvPhone.setText("手机号码: " + telePhone);
        }
        final String publishTime = detailsData.getPublish_time();
        if (publishTime != null) {
            tvTime.setText("留言时间: " + publishTime);
        }

        // Opens a bottom menu with five options that send tags "1", "2", "3", "4" and "0". Since
        // "0" is not in the badge mapping, a successful "0" hides the badge.
        tvSign.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                // A second tap within the helper's debounce window returns before a new popup is
                // built, so two menus cannot stack.
                if (ButtonUtils.isFastDoubleClick(v.getId())) return;//按钮防抖动
                View contentView = getLayoutInflater().inflate(R.layout.dialog_leave_details_menu, null);
                contentView.findViewById(R.id.ll_dialog_leave_details_tag_ylx).setOnClickListener(new View.OnClickListener() {
                    @Override
                    @Instrumented
                    public void onClick(View v) {
                        VdsAgent.onClick(this, v);
                        // Each option shows the progress dialog first, and the menu stays open
                        // until the tag request's handler message dismisses it.
                        loadingDialogProxy.showProgressDialog();
                        getLeaveTagModify("1");
                    }
                });
                contentView.findViewById(R.id.ll_dialog_leave_details_tag_lxsb).setOnClickListener(new View.OnClickListener() {
                    @Override
                    @Instrumented
                    public void onClick(View v) {
                        VdsAgent.onClick(this, v);
                        loadingDialogProxy.showProgressDialog();
                        getLeaveTagModify("2");
                    }
                });
                contentView.findViewById(R.id.ll_dialog_leave_details_tag_wlx).setOnClickListener(new View.OnClickListener() {
                    @Override
                    @Instrumented
                    public void onClick(View v) {
                        VdsAgent.onClick(this, v);
                        loadingDialogProxy.showProgressDialog();
                        getLeaveTagModify("3");
                    }
                });
                contentView.findViewById(R.id.ll_dialog_leave_details_tag_eclx).setOnClickListener(new View.OnClickListener() {
                    @Override
                    @Instrumented
                    public void onClick(View v) {
                        VdsAgent.onClick(this, v);
                        loadingDialogProxy.showProgressDialog();
                        getLeaveTagModify("4");
                    }
                });
                contentView.findViewById(R.id.ll_dialog_leave_details_tag_qxbj).setOnClickListener(new View.OnClickListener() {
                    @Override
                    @Instrumented
                    public void onClick(View v) {
                        VdsAgent.onClick(this, v);
                        loadingDialogProxy.showProgressDialog();
                        getLeaveTagModify("0");
                    }
                });
                // A new popup is built on each tap and stored in the field, replacing the earlier
                // reference, so the handler always dismisses the latest menu.
                popupWindow = new PopupWindowProxy(CompanyLeaveDetailsActivity.this, contentView).getmPopuWindow();
                popupWindow.setAnimationStyle(R.style.anim_menu_bottombar);
                View anchor = findViewById(R.id.ll_leave_details);
                popupWindow.showAtLocation(anchor, Gravity.BOTTOM, 0, 0);
                // Reports the popup display to the analytics agent, matching the VdsAgent.onClick
                // calls in each listener.
                VdsAgent.showAtLocation(popupWindow, anchor, Gravity.BOTTOM, 0, 0);
            }
        });
        ivMessage.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                // Joins the fields in a fixed order with commas. String concatenation turns null
                // fields into the text "null"; for example realname "Li" and a null phone give
                // "Li,null,..." and gender "1" adds the female marker before originName.
                String leaveText = realname + "," +
                        telePhone + "," +
                        publishTime + "," +
                        content + "," +
                        ("1".equals(gender) ? "女,来自" : "男,来自") +
                        originName;
                ClipboardManager cmb = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                ClipData clipData = ClipData.newPlainText("message text copy", leaveText);
                // The toast only appears when the clipboard service is available and the copy has
                // actually been done.
                if (cmb != null) {
                    cmb.setPrimaryClip(clipData);
                    ToastUtil.show(CompanyLeaveDetailsActivity.this, "已复制到剪贴板");
                }
            }
        });
    }

    /**
     * 请求数据异常
     */
    private void setLeaveDetailsError() {
        // Hides the content and the tag button and shows the error panel, so a failed load never
        // shows stale or empty fields.
        rlLeaveDetails.setVisibility(View.GONE);
        llError.setVisibility(View.VISIBLE);
        tvSign.setVisibility(View.GONE);
        // Each call installs a new listener on the same button, replacing the old one. A retry
        // shows the dialog again because message 400 has already dismissed it.
        btnError.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                loadingDialogProxy.showProgressDialog();
                getLeaveDetailsDatas(messageId);
            }
        });
    }

    /**
     * 请求标记留言
     *
     * @param tag 留言的标记
     */
    private void getLeaveTagModify(String tag) {
        //1.请求网络地址URL,获取RequestParams
        String path = JmwApi.JMW_MINE_COMPANY_LEAVETAG;
        // Sends the chosen tag with the same identity parameters as the details request. Its
        // connect timeout is seven seconds, also with no cache and no retry.
        RequestParams params = new RequestParams(path);
        //2.添加请求参数，一般都有值
        params.addQueryStringParameter("tag", tag);
        params.addQueryStringParameter("user_id", OperatingSharedPreferences.getString(CompanyLeaveDetailsActivity.this, "company", "cp_id"));
        params.addQueryStringParameter("message_id", messageId);
        params.addQueryStringParameter("login_type", "2");
        params.addQueryStringParameter("login_time", OperatingSharedPreferences.getString(CompanyLeaveDetailsActivity.this, "company", "cp_logintime"));
        params.addQueryStringParameter("validate_code", OperatingSharedPreferences.getString(CompanyLeaveDetailsActivity.this, "company", "cp_validatecode"));
        L.i(path);
        //3.设置超时和请求方式
        params.setConnectTimeout(7 * 1000);
        params.setCacheMaxAge(0);
        params.setMaxRetryCount(0);
        x.http().get(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                L.i(result);
                // The reply is reduced to an int flag. 1 means saved, -1 means the login expired,
                // and anything else, including a reply that cannot be parsed, gives 410.
                int flag = JsonToObjectUtils.jsonRequestToJsonObjectString(result);
                if (1 == flag) {
                    Message msg = Message.obtain();
                    msg.what = 200;
                    // The tag is passed in the message so the handler can update the badge without
                    // keeping separate state. The Java language lets the anonymous callback read
                    // the parameter because it is never reassigned.
                    msg.obj = tag;
                    mHandler.sendMessage(msg);//数据请求成功
                } else if (-1 == flag) {
                    mHandler.sendEmptyMessage(300);//登录状态过期
                } else {
                    mHandler.sendEmptyMessage(410);//数据请求异常
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                mHandler.sendEmptyMessage(410);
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
     * 设置标签设置
     *
     * @param messageTag 留言的标签
     */
    private void setLeaveTagModify(String messageTag) {
        // Stores the position and the new tag under "DetailsPos" and "DetailsTag" after a
        // successful tag change.
        OperatingSharedPreferences.setInt(this, "CompanyManage", "DetailsPos", messageOrder);
        OperatingSharedPreferences.setString(this, "CompanyManage", "DetailsTag", messageTag);
        ToastUtil.show(CompanyLeaveDetailsActivity.this, "标记成功");
        if ("1".equals(messageTag)) {
            ivTag.setVisibility(View.VISIBLE);
            ivTag.setImageDrawable(getResources().getDrawable(R.drawable.ic_company_leave_tag_label_ylx));
        } else if ("2".equals(messageTag)) {
            ivTag.setVisibility(View.VISIBLE);
            ivTag.setImageDrawable(getResources().getDrawable(R.drawable.ic_company_leave_tag_label_lxsb));
        } else if ("3".equals(messageTag)) {
            ivTag.setVisibility(View.VISIBLE);
            ivTag.setImageDrawable(getResources().getDrawable(R.drawable.ic_company_leave_tag_label_wlx));
        } else if ("4".equals(messageTag)) {
            ivTag.setVisibility(View.VISIBLE);
            ivTag.setImageDrawable(getResources().getDrawable(R.drawable.ic_company_leave_tag_label_eclx));
        } else {
            ivTag.setVisibility(View.GONE);
        }
    }

    /**
     * 标记异常
     */
    private void setLeaveTagError() {
        // Writes -1 and an empty tag so stale values from an earlier success are not left behind
        // in preferences.
        OperatingSharedPreferences.setInt(this, "CompanyManage", "DetailsPos", -1);
        OperatingSharedPreferences.setString(this, "CompanyManage", "DetailsTag", "");
        ToastUtil.show(CompanyLeaveDetailsActivity.this, "标记失败");
    }

    /**
     * 解决Handler造成的内存泄漏
     */
    private static class MyHandler extends Handler {
        /**
         * The static nested class holds only a weak reference, so pending messages do not keep a
         * finished activity alive.
         */
        WeakReference<CompanyLeaveDetailsActivity> mActivity;

        MyHandler(CompanyLeaveDetailsActivity activity) {
            mActivity = new WeakReference<CompanyLeaveDetailsActivity>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            // If the activity has already been collected, the message is dropped with no effect.
            CompanyLeaveDetailsActivity activity = mActivity.get();
            if (activity != null) {
                switch (msg.what) {
                    // Only this branch leaves the popup alone, because during a details load the
                    // menu cannot be open.
                    case 100:
                        if (activity.loadingDialogProxy != null) {
                            activity.loadingDialogProxy.dismissProgressDialog();
                        }
                        //设置留言数据
                        activity.setLeaveDetailsDatas();
                        break;
                    case 200:
                        if (activity.loadingDialogProxy != null) {
                            activity.loadingDialogProxy.dismissProgressDialog();
                        }
                        if (activity.popupWindow != null) {
                            activity.popupWindow.dismiss();
                        }
                        // msg.obj is always the non-null tag String that getLeaveTagModify put
                        // there, so toString returns the tag unchanged.
                        activity.setLeaveTagModify(msg.obj.toString());
                        break;
                    // An expired login can come from either request, so this branch dismisses both
                    // the dialog and any open menu. It then clears the stored company login and
                    // closes the screen.
                    case 300:
                        if (activity.loadingDialogProxy != null) {
                            activity.loadingDialogProxy.dismissProgressDialog();
                        }
                        if (activity.popupWindow != null) {
                            activity.popupWindow.dismiss();
                        }
                        ToastUtil.show(activity, "您的登录状态已过期或在其他设备登录，请重新登录");
                        ClearSignIn.clearCompanyData(activity);//清除本地公司登录数据
                        activity.finish();
                        break;
                    // Only the details request sends 400, so it switches the screen to the error
                    // panel. Tag failures use 410 and keep the loaded content visible.
                    case 400:
                        if (activity.loadingDialogProxy != null) {
                            activity.loadingDialogProxy.dismissProgressDialog();
                        }
                        ToastUtil.show(activity, "请求网络失败!");
                        activity.setLeaveDetailsError();
                        break;
                    case 410:
                        if (activity.loadingDialogProxy != null) {
                            activity.loadingDialogProxy.dismissProgressDialog();
                        }
                        if (activity.popupWindow != null) {
                            activity.popupWindow.dismiss();
                        }
                        activity.setLeaveTagError();
                        break;
                }
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Each analytics resume call is matched by a pause call in onPause, so the agent can track
        // how long the page is open.
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

}
