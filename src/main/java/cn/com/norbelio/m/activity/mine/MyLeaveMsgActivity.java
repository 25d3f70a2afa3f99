/*
 * Shows the signed-in user's left messages as a paged list with a footer row, loads pages of ten
 * from the server, and lets the user urge messages on paid projects. onCreate requests page 1. The
 * request callbacks never change views themselves; they post numbered messages to MyHandler, which
 * sets the empty and error layouts, toasts, the page number and the adapter. pageNum, mData and
 * isLoading are shared by the callbacks, the handler, the adapter and MyOnScrollListener. The
 * scroll listener raises pageNum before a request, and the handler's failure cases lower it again.
 * bindEvent must run only after mData is filled, because it creates the adapter on first use and
 * sets the footer mode from the list size.
 */
package cn.com.norbelio.m.activity.mine;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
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
import cn.com.norbelio.m.untils.ButtonUtils;
import cn.com.norbelio.m.untils.ClearSignIn;
import cn.com.norbelio.m.untils.JmwApi;
import cn.com.norbelio.m.untils.JsonToObjectUtils;
import cn.com.norbelio.m.untils.L;
import cn.com.norbelio.m.untils.OperatingSharedPreferences;
import cn.com.norbelio.m.untils.ToastUtil;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.gyf.barlibrary.ImmersionBar;
import com.norbelio.commonality.base.BaseActivity;
import com.norbelio.commonality.bean.PersonalLeaveMsg;
import com.norbelio.commonality.view.LoadingDialogProxy;
import com.umeng.analytics.MobclickAgent;
import com.zhy.autolayout.utils.AutoUtils;

import java.lang.ref.WeakReference;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

/**
 * 我的留言
 *
 */

public class MyLeaveMsgActivity extends BaseActivity {

    /**
     * Set to this activity in onCreate. The adapter's inflation, Glide, toasts and preference
     * reads all use it, so none of them can work before onCreate assigns it.
     */
    private Context context;

    @ViewInject(R.id.rv_my_leavemsg)
    private RecyclerView rvLy;

    @ViewInject(R.id.ll_my_leavemsg_error_empty)
    private LinearLayout llErrorEmpty;

    @ViewInject(R.id.btn_my_leavemsg_error_empty)
    private Button btnErrorEmpty;

    @ViewInject(R.id.ll_my_leavemsg_empty)
    private LinearLayout llNodataEmpty;

    @ViewInject(R.id.btn_my_leavemsg_empty)
    private Button btnNodataEmpty;

    /**
     * Bound by ButterKnife.bind, which runs before ImmersionBar uses this view as the status-bar
     * placeholder.
     */
    @BindView(R.id.mViewStatus)
    View mViewStatus;

    /**
     * One-based page number sent as the page query parameter. The callbacks compare it with 1 to
     * choose between replacing and appending. Handler failure cases step it back, but only while
     * it is above 1.
     */
    private int pageNum = 1;

    /**
     * Backing list for the adapter. The first-page response replaces it and later pages append to
     * it. It stays null until the first parse, and getItemCount treats null as empty.
     */
    private List<PersonalLeaveMsg> mData;

    /**
     * Created lazily by the first bindEvent call and reused afterwards.
     */
    private MyLeaveMsgAdapter mLeaveMsgAdapter;

    /**
     * Shown in onCreate, before each urge request and on retry. The handler cases dismiss it.
     */
    private LoadingDialogProxy loadingDialogProxy;

    /**
     * While true, MyOnScrollListener starts no page request. It is set while a page is in flight
     * and also when the last page came back short, so it also serves as the no-more-data flag. It
     * is cleared when another page may follow.
     */
    private boolean isLoading;

    /**
     * Kept so that handler case 170 can find the on-screen row view for an adapter position.
     */
    private LinearLayoutManager layoutManager;

    /**
     * Holds the activity only through a weak reference, so a pending message does not keep a
     * finished activity alive. Messages that arrive after the activity is collected are dropped.
     */
    private MyHandler mHandler = new MyHandler(this);


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_leave_msg);
        //绑定注入框架
        ButterKnife.bind(this);

        // Must follow ButterKnife.bind because it needs mViewStatus as the status bar view.
        // onDestroy releases this ImmersionBar instance.
        ImmersionBar.with(this)
                .statusBarDarkFont(true)
                .statusBarView(mViewStatus)
                .statusBarColor(R.color.white)
                .init();

        //将view和控件绑定
        x.view().inject(this);

        // Assigned before the dialog proxy and the first request, because both of them read
        // context.
        context = this;
        loadingDialogProxy = new LoadingDialogProxy(context);
        // Stays up until a handler case dismisses it after the first response arrives.
        loadingDialogProxy.showProgressDialog();

        findViewById(R.id.iv_title_back_my_leavemsg).setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                finish();
            }
        });
        TextView header_title_tv = (TextView) findViewById(R.id.tv_title_custom_my_leavemsg);
        header_title_tv.setText("我的留言");

        // Requests page 1. Everything after this happens in the callbacks and in MyHandler.
        getPersonalLeaveMsg(pageNum);

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ImmersionBar.with(this).destroy();
    }

    /**
     * Called from handler case 100 once mData holds rows. The first call creates the adapter, the
     * layout manager and the scroll listener; later calls only refresh. The footer mode then comes
     * from mData.size() modulo 10, which matches the page size. For example, 20 rows gives 0:
     * another page may exist, so loading is re-enabled. 23 rows gives 3: the last page was short,
     * so isLoading stays true to block further scroll loads and the footer shows the loaded-all
     * text.
     */
    private void bindEvent() {
        if (mLeaveMsgAdapter == null) {
            mLeaveMsgAdapter = new MyLeaveMsgAdapter();
            //设置布局管理器
            layoutManager = new LinearLayoutManager(context);
            rvLy.setLayoutManager(layoutManager);
            rvLy.setAdapter(mLeaveMsgAdapter);

            rvLy.addOnScrollListener(new MyOnScrollListener());

        } else {
            mLeaveMsgAdapter.notifyDataSetChanged();
        }
        // A full final page, such as exactly 20 rows, still leaves loading enabled. The empty page
        // that follows is then handled by message 120 or 130, depending on the code the parser
        // reports.
        if ((mData.size() % 10) == 0) {
            isLoading = false;
            mLeaveMsgAdapter.changeLoadStatus(MyLeaveMsgAdapter.PULLUP_LOAD_MODE);
        } else {
            isLoading = true;
            mLeaveMsgAdapter.changeLoadStatus(MyLeaveMsgAdapter.LOADED_ALL_MODE);
        }

    }

    /**
     * 获取个人留言反馈数据的方法
     *
     * @param pageNum 分页的页码值
     */
    private void getPersonalLeaveMsg(int pageNum) {
        // Builds a GET request for one page. It carries the user id, login time and validate code
        // from the person preferences, plus a fixed login_type of 2. The callbacks read the field
        // pageNum, not this parameter, to decide whether the response is the first page.
        String jmw_person_leavemessage_url = JmwApi.JMW_PERSON_LEAVEMESSAGE;
        RequestParams requestParams = new RequestParams(jmw_person_leavemessage_url);
        //添加请求参数
        String user_id = OperatingSharedPreferences.getString(context, "person", "id");
        requestParams.addQueryStringParameter("user_id", user_id);
        requestParams.addQueryStringParameter("login_type", "2");
        String login_time = OperatingSharedPreferences.getString(context, "person", "logintime");
        requestParams.addQueryStringParameter("login_time", login_time);
        String validate_code = OperatingSharedPreferences.getString(context, "person", "validatecode");
        requestParams.addQueryStringParameter("validate_code", validate_code);
        requestParams.addQueryStringParameter("page", "" + pageNum);
        // Must stay in step with the modulo 10 check in bindEvent, which infers the end of the
        // data from a short page.
        requestParams.addQueryStringParameter("pagesize", "10");

        L.i(requestParams.toString());
        //设置连接参数
        requestParams.setConnectTimeout(7000);
        // No cache and no retries are configured, so a failed attempt goes straight to onError and
        // from there to the handler's retry path.
        requestParams.setCacheMaxAge(0);
        requestParams.setMaxRetryCount(0);
        x.http().get(requestParams, new Callback.CommonCallback<String>() {

            @Override
            public void onSuccess(String result) {
                L.i(result);
                // First page: the parsed list replaces mData. A non-empty list sends 100.
                // Otherwise the code from jsonRequestToJsonObjectString picks the message: -2
                // sends 300 (no-data layout), -1 sends 420 (sign-out), and anything else sends 110
                // (a toast only).
                if (MyLeaveMsgActivity.this.pageNum == 1) {
                    //第一页的数据直接替换列表
                    mData = JsonToObjectUtils.jsonRequestToPersonalLeaveMsgBean(result);
                    if (mData != null && mData.size() > 0) {
                        mHandler.sendEmptyMessage(100);
                    } else {
                        int jsonObjectString = JsonToObjectUtils.jsonRequestToJsonObjectString(result);
                        L.i(jsonObjectString);
                        if (jsonObjectString == -2) {
                            mHandler.sendEmptyMessage(300);
                        } else if (jsonObjectString == -1) {
                            mHandler.sendEmptyMessage(420);
                        } else {
                            mHandler.sendEmptyMessage(110);
                        }
                    }
                } else {
                    // Later pages append to the existing mData. For an empty result, -2 maps to
                    // 120, which marks everything loaded; -1 maps to 420; any other code maps to
                    // 130, which re-enables loading. Both 120 and 130 step pageNum back, so the
                    // next scroll asks for the same page again.
                    List<PersonalLeaveMsg> list = JsonToObjectUtils.jsonRequestToPersonalLeaveMsgBean(result);
                    if (list != null && list.size() > 0) {
                        mData.addAll(list);
                        mHandler.sendEmptyMessage(100);
                    } else {
                        int jsonObjectString = JsonToObjectUtils.jsonRequestToJsonObjectString(result);
                        L.i(jsonObjectString);
                        if (jsonObjectString == -2) {
                            mHandler.sendEmptyMessage(120);
                        } else if (jsonObjectString == -1) {
                            mHandler.sendEmptyMessage(420);
                        } else {
                            mHandler.sendEmptyMessage(130);
                        }
                    }
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                // On page 1, 400 shows the full error layout with a retry button. On later pages,
                // 410 only resets the footer and the page number.
                if (MyLeaveMsgActivity.this.pageNum == 1) {
                    //第一页请求失败
                    mHandler.sendEmptyMessage(400);
                } else {
                    mHandler.sendEmptyMessage(410);
                }

            }

            @Override
            public void onCancelled(CancelledException cex) {

            }

            @Override
            public void onFinished() {

            }
        });
    }

    /*去催单*/
    private void toCuiDan(String message_id, final int position) {
        // The message id is appended straight after the JMW_LEAVEMSG_CUIDAN base, followed by the
        // same credential fields as the list request, as raw query text. Because the next text is
        // &user_id=, the base must end with a parameter name that is waiting for the id. position
        // is the adapter position captured at click time; it is used both to refresh the row view
        // and to update the item in mData.
        StringBuilder url = new StringBuilder(JmwApi.JMW_LEAVEMSG_CUIDAN);
        url.append(message_id);
        url.append("&user_id=");
        url.append(OperatingSharedPreferences.getString(context, "person", "id"));
        url.append("&login_time=");
        url.append(OperatingSharedPreferences.getString(context, "person", "logintime"));
        url.append("&login_type=");
        url.append("2");
        url.append("&validate_code=");
        url.append(OperatingSharedPreferences.getString(context, "person", "validatecode"));

        RequestParams requestParams = new RequestParams(url.toString());
        L.i(requestParams.toString());
        requestParams.setConnectTimeout(5000);
        requestParams.setCacheMaxAge(0);
        requestParams.setMaxRetryCount(0);

        x.http().get(requestParams, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                L.i(result);
                int jsonObjectString = JsonToObjectUtils.jsonRequestToJsonObjectString(result);
                // Codes 1 and -2 both count as urged. Message 170 carries the position in arg1,
                // and is_urge is set to 1 on the item so that a later rebind of the row shows the
                // urged layout even if the row is off-screen now. -1 signs out via 420, -5 shows
                // the frequency tip via 190, and any other code toasts a failure via 180.
                if (1 == jsonObjectString || -2 == jsonObjectString) {
                    Message message = Message.obtain();
                    message.what = 170;
                    message.arg1 = position;
                    mHandler.sendMessage(message);
                    //标记为已催单
                    mData.get(position).setIs_urge("1");
                } else if (-1 == jsonObjectString) {
                    mHandler.sendEmptyMessage(420);
                } else if (-5 == jsonObjectString) {
                    mHandler.sendEmptyMessage(190);
                } else {
                    mHandler.sendEmptyMessage(180);
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                // A network failure only dismisses the dialog and toasts through 430. The row
                // stays in its not-urged state, so the user can tap again.
                mHandler.sendEmptyMessage(430);
            }

            @Override
            public void onCancelled(CancelledException cex) {

            }

            @Override
            public void onFinished() {

            }
        });
    }

    //显示提醒弹窗的方法
    private void showReminderTipsDialog() {
        // Inflates the tip layout into an AlertDialog and gives its window a transparent
        // background, so only the layout's own shape shows. Two paths reach it: the urge click
        // when the message is less than a day old, and handler case 190. The activity keeps no
        // reference to the dialog; only the cancel text inside it dismisses it.
        View dialogView = LayoutInflater.from(context).inflate(R.layout.dialog_reminder_tip, null);
        AlertDialog reminderDialog = new AlertDialog.Builder(this)
                .setView(dialogView)
                .create();
        Window dialogWindow = reminderDialog.getWindow();
        if (dialogWindow != null) {
            dialogWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        reminderDialog.show();
        VdsAgent.showDialog((Dialog) reminderDialog);
        TextView cancelBtn = dialogView.findViewById(R.id.tv_reminder_cancel);
        cancelBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View view) {
                VdsAgent.onClick(this, view);
                reminderDialog.dismiss();
            }
        });
    }

    /**
     * Performs every UI change the network callbacks ask for, chosen by message.what. Every
     * message first resolves the weak reference, and nothing runs once the activity is gone.
     */
    private static class MyHandler extends Handler {
        WeakReference<MyLeaveMsgActivity> mActivity;

        /**
         * Created during field initialisation with the no-argument Handler constructor, so it is
         * bound to the looper of the thread that constructs the activity.
         */
        MyHandler(MyLeaveMsgActivity activity) {
            mActivity = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            final MyLeaveMsgActivity theActivity = mActivity.get();
            if (theActivity != null) {
                switch (msg.what) {
                    // 100: rows are ready. If an earlier page-1 failure showed the error layout,
                    // it is hidden and the list is shown again, then the list is bound or
                    // refreshed.
                    case 100:
                        if (theActivity.loadingDialogProxy != null) {
                            theActivity.loadingDialogProxy.dismissProgressDialog();
                        }
                        if (theActivity.llErrorEmpty.getVisibility() == View.VISIBLE) {
                            theActivity.llErrorEmpty.setVisibility(View.GONE);
                            theActivity.rvLy.setVisibility(View.VISIBLE);
                        }
                        theActivity.bindEvent();
                        break;
                    // 110: the first page gave no rows and an unrecognised code. Only a toast
                    // appears; the layouts keep whatever was visible.
                    case 110:
                        if (theActivity.loadingDialogProxy != null) {
                            theActivity.loadingDialogProxy.dismissProgressDialog();
                        }
                        if (theActivity.pageNum > 1) {
                            theActivity.pageNum--;
                        }

                        ToastUtil.show(theActivity.context, "加载留言数据失败!");
                        break;
                    // 120: a later page came back empty with code -2. The adapter is already set
                    // here, because later pages are requested only by the scroll listener that
                    // bindEvent installs. pageNum returns to the last loaded page, and isLoading
                    // stays true so scrolling stops requesting.
                    case 120:
                        if (theActivity.loadingDialogProxy != null) {
                            theActivity.loadingDialogProxy.dismissProgressDialog();
                        }
                        theActivity.isLoading = true;
                        if (theActivity.pageNum > 1) {
                            theActivity.pageNum--;
                        }
                        theActivity.mLeaveMsgAdapter.changeLoadStatus(MyLeaveMsgAdapter.LOADED_ALL_MODE);
                        ToastUtil.show(theActivity.context, "已经加载全部留言");

                        break;
                    // 130: a later page came back empty with another code. Loading is re-enabled
                    // and pageNum is stepped back, so the next scroll to the bottom retries the
                    // same page. The progress dialog is not touched because later-page loads never
                    // show it.
                    case 130:
                        theActivity.isLoading = false;
                        if (theActivity.pageNum > 1) {
                            theActivity.pageNum--;
                        }
                        theActivity.mLeaveMsgAdapter.changeLoadStatus(MyLeaveMsgAdapter.PULLUP_LOAD_MODE);
                        ToastUtil.show(theActivity.context, "加载更多留言数据失败!");
                        break;
                    // 170: the urge succeeded for the position in arg1. The row view is patched in
                    // place instead of rebinding the whole list.
                    case 170:
                        //刷新催单布局
                        if (theActivity.loadingDialogProxy != null) {
                            theActivity.loadingDialogProxy.dismissProgressDialog();
                        }
                        View itemView = theActivity.layoutManager.findViewByPosition(msg.arg1);
                        //条目已滚出屏幕时不在此刷新，重新绑定时会显示已催单
                        if (itemView != null) {
                            itemView.findViewById(R.id.ll_personal_leavemsg_cuidan_no).setVisibility(View.GONE);
                            itemView.findViewById(R.id.ll_personal_leavemsg_cuidan_yes).setVisibility(View.VISIBLE);
                        }
                        ToastUtil.show(theActivity.context, "催单成功");
                        break;
                    // 180: the server answered the urge with an unrecognised code.
                    case 180:
                        if (theActivity.loadingDialogProxy != null) {
                            theActivity.loadingDialogProxy.dismissProgressDialog();
                        }
                        ToastUtil.show(theActivity.context, "催单失败了");
                        break;
                    // 处理点击催单太频繁逻辑
                    case 190:
                        if (theActivity.loadingDialogProxy != null) {
                            theActivity.loadingDialogProxy.dismissProgressDialog();
                        }
                        theActivity.showReminderTipsDialog();
                        break;
                    // 300: the first page is empty with code -2. The list is replaced by the
                    // no-data layout, whose button opens SearchResultActivity with this screen
                    // named as the source and empty parent and child ids. Each time this case
                    // runs, it sets a new listener in place of the previous one.
                    case 300:
                        if (theActivity.loadingDialogProxy != null) {
                            theActivity.loadingDialogProxy.dismissProgressDialog();
                        }
                        theActivity.rvLy.setVisibility(View.GONE);
                        theActivity.llNodataEmpty.setVisibility(View.VISIBLE);
                        theActivity.btnNodataEmpty.setOnClickListener(new View.OnClickListener() {
                            @Override
                            @Instrumented
                            public void onClick(View view) {
                                VdsAgent.onClick(this, view);
                                // Taps that ButtonUtils.isFastDoubleClick reports for this view id
                                // are ignored, so a double tap does not open the search screen
                                // twice.
                                if (ButtonUtils.isFastDoubleClick(view.getId())) {
                                    return;
                                }
                                Intent intent = new Intent(theActivity.context, SearchResultActivity.class);
                                intent.putExtra("source", "MyLeaveMsgActivity");
                                intent.putExtra("parentId", "");
                                intent.putExtra("childId", "");
                                intent.putExtra("hangye", "行业");
                                theActivity.startActivity(intent);
                            }
                        });
                        break;
                    // 400: the first page failed on the network. The retry button shows the dialog
                    // again and requests pageNum, which is still 1. A later 100 then hides the
                    // error layout.
                    case 400:
                        if (theActivity.loadingDialogProxy != null) {
                            theActivity.loadingDialogProxy.dismissProgressDialog();
                        }
                        ToastUtil.show(theActivity.context, "请求网络失败!");
                        theActivity.rvLy.setVisibility(View.GONE);
                        theActivity.llErrorEmpty.setVisibility(View.VISIBLE);

                        theActivity.btnErrorEmpty.setOnClickListener(new View.OnClickListener() {
                            @Override
                            @Instrumented
                            public void onClick(View view) {
                                VdsAgent.onClick(this, view);
                                if (ButtonUtils.isFastDoubleClick(view.getId())) {
                                    return;
                                }
                                theActivity.loadingDialogProxy.showProgressDialog();
                                theActivity.getPersonalLeaveMsg(theActivity.pageNum);
                            }
                        });
                        break;
                    // 410: a later page failed on the network. It gets the same rollback as 130,
                    // so the page is retried on the next scroll to the bottom.
                    case 410:
                        theActivity.isLoading = false;
                        if (theActivity.pageNum > 1) {
                            theActivity.pageNum--;
                        }
                        theActivity.mLeaveMsgAdapter.changeLoadStatus(MyLeaveMsgAdapter.PULLUP_LOAD_MODE);
                        ToastUtil.show(theActivity.context, "请求网络失败!");
                        break;

                    // 420: the parser reported -1 for either request. The list is hidden, sign-in
                    // data is cleared through ClearSignIn, and the screen closes.
                    case 420:
                        if (theActivity.loadingDialogProxy != null) {
                            theActivity.loadingDialogProxy.dismissProgressDialog();
                        }
                        theActivity.rvLy.setVisibility(View.GONE);
                        ToastUtil.show(theActivity.context, "您的登录状态已过期或在其他设备登录，请重新登录");
                        ClearSignIn.clearPeopleData(theActivity.context);
                        theActivity.finish();
                        break;
                    // 430: the urge request failed on the network.
                    case 430:
                        if (theActivity.loadingDialogProxy != null) {
                            theActivity.loadingDialogProxy.dismissProgressDialog();
                        }
                        ToastUtil.show(theActivity.context, "网络好像出问题了");
                        break;
                }
            }
        }
    }

    /**
     * Holds one message row's views, looked up once per inflated row so that binding only sets
     * text, images, visibility and listeners.
     */
    static class MyLeaveMsgViewHolder extends RecyclerView.ViewHolder {

        //发布留言时间
        private TextView tvTime;
        //类型
        private TextView tvType;
        //类型图片
        private ImageView ivType;
        //留言内容
        private TextView tvTitle;
        //项目图标
        private ImageView ivLogo;
        //品牌名字
        private TextView tvProname;
        //项目详情
        private TextView tvBody;
        //项目投资额
        private TextView tvMoney;
        //管家布局
        private LinearLayout llJmgj;
        //催单的两个布局
        private LinearLayout llCdno;
        private LinearLayout llCdyes;
        //非付费项目显示的布局
        private LinearLayout llZxs;

        MyLeaveMsgViewHolder(View itemView) {
            super(itemView);

            // Applied before the lookups so the row's sizes are scaled before any child view is
            // read.
            AutoUtils.autoSize(itemView);

            tvTime = (TextView) itemView.findViewById(R.id.tv_personal_leavemsg_time_item);
            tvType = (TextView) itemView.findViewById(R.id.tv_personal_leavemsg_type_item);
            ivType = (ImageView) itemView.findViewById(R.id.iv_personal_leavemsg_type_item);
            tvTitle = (TextView) itemView.findViewById(R.id.tv_personal_leavemsg_title_item);
            ivLogo = (ImageView) itemView.findViewById(R.id.iv_personal_leavemsg_logo_item);
            tvProname = (TextView) itemView.findViewById(R.id.tv_personal_leavemsg_proname_item);
            tvBody = (TextView) itemView.findViewById(R.id.tv_personal_leavemsg_body_item);
            tvMoney = (TextView) itemView.findViewById(R.id.tv_personal_leavemsg_money_item);
            llJmgj = (LinearLayout) itemView.findViewById(R.id.ll_personal_leavemsg_jmgj);
            llCdno = (LinearLayout) itemView.findViewById(R.id.ll_personal_leavemsg_cuidan_no);
            llCdyes = (LinearLayout) itemView.findViewById(R.id.ll_personal_leavemsg_cuidan_yes);
            llZxs = (LinearLayout) itemView.findViewById(R.id.ll_personal_leavemsg_zxs);

        }

    }

    /**
     * Shows the mData rows followed by one footer row. With 12 messages, getItemCount is 13:
     * positions 0 to 11 are TYPE_ITEM and position 12 is TYPE_FOOTER. When mData is null or empty,
     * the count is 0 and not even the footer appears. As an inner class, it reads mData, context
     * and the activity's request and dialog methods directly.
     */
    private class MyLeaveMsgAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        private static final int TYPE_ITEM = 0;  //普通Item View
        private static final int TYPE_FOOTER = 1;  //脚布局 Item View

        /**
         * Footer modes. The footer branch of onBindViewHolder picks the text and the spinner
         * visibility from these values.
         */
        private static final int PULLUP_LOAD_MODE = 0;   //上拉加载
        private static final int LOADING_MODE = 1;   //正在加载
        private static final int LOADED_ALL_MODE = 2; //已经加载全部

        /**
         * Changed only through changeLoadStatus, which also refreshes every row.
         */
        private int load_status = PULLUP_LOAD_MODE;   //当前数据加载的状态

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = null;
            if (viewType == TYPE_ITEM) {
                view = LayoutInflater.from(context).inflate(R.layout.item_my_leave_msg, parent, false);
                return new MyLeaveMsgViewHolder(view);
            } else if (TYPE_FOOTER == viewType) {
                view = LayoutInflater.from(context).inflate(R.layout.item_footer, parent, false);
                return new FooterViewHolder(view);
            }

            // Reached only for a view type other than the two above, and getItemViewType never
            // returns one.
            return null;
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            int type = getItemViewType(position);
            if (type == TYPE_ITEM) {
                final MyLeaveMsgViewHolder itemHolder = (MyLeaveMsgViewHolder) holder;
                PersonalLeaveMsg personalLeaveMsg = null;
                // An item position past the end of mData leaves the holder as it was last bound.
                if (position < mData.size()) {
                    personalLeaveMsg = mData.get(position);
                }

                if (personalLeaveMsg != null) {
                    //发表留言的时间
                    final String publishTime = personalLeaveMsg.getTime();
                    // time holds seconds since the epoch and is multiplied by 1000 for Date, so 90
                    // becomes 90000 ms. The format uses the device's default time zone. A
                    // non-numeric value makes parseLong throw, and the catch blanks the date.
                    try {
                        if (publishTime != null && !publishTime.isEmpty()) {
                            SimpleDateFormat sdf = new SimpleDateFormat("yyyy年MM月dd日");
                            String format = sdf.format(new Date(Long.parseLong(publishTime) * 1000));
                            itemHolder.tvTime.setText(format);
                        } else {
                            itemHolder.tvTime.setText("");
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        itemHolder.tvTime.setText("");
                    }
                    //留言查看状态
                    if (personalLeaveMsg.getIs_read() != null && "1".equals(personalLeaveMsg.getIs_read())) {
                        itemHolder.tvType.setText("已查看");
                        itemHolder.ivType.setImageDrawable(getResources().getDrawable(R.drawable.ic_my_leavemsg_type_yes));
                    } else {
                        itemHolder.tvType.setText("未查看");
                        itemHolder.ivType.setImageDrawable(getResources().getDrawable(R.drawable.ic_my_leavemsg_type_no));
                    }
                    //发表留言的内容
                    if (personalLeaveMsg.getContent() != null) {
                        itemHolder.tvTitle.setText(personalLeaveMsg.getContent());
                    } else {
                        itemHolder.tvTitle.setText("");
                    }
                    //项目logo
                    if (personalLeaveMsg.getM_search_list_img() != null) {
                        try {
                            Glide.with(context).load(personalLeaveMsg.getM_search_list_img())
                                    .dontAnimate()
                                    .diskCacheStrategy(DiskCacheStrategy.RESULT)
                                    .placeholder(R.drawable.bg_placeholder_my_leavemsg)
                                    .error(R.drawable.bg_default_my_leavemsg)
                                    .into(itemHolder.ivLogo);
                        } catch (Exception e) {
                            return;
                        }
                    } else {
                        // A null image URL skips Glide and shows the default drawable directly.
                        itemHolder.ivLogo.setImageDrawable(context.getResources().getDrawable(R.drawable.bg_default_my_leavemsg));
                    }
                    //项目品牌
                    String brand_name = personalLeaveMsg.getBrand_name();
                    if (brand_name != null) {
                        itemHolder.tvProname.setText(brand_name);
                    } else {
                        itemHolder.tvProname.setText("");
                    }
                    //项目详情
                    StringBuilder b_body = new StringBuilder();
                    // The shop count is join_store plus total_direct_store, skipping either one
                    // when it is null or empty. For example, 120 and 30 give "150家店铺". When
                    // paystate is neither 1 nor 3, " | " and the trimmed message_num (or 0) with
                    // "人已申请" follow, giving "150家店铺 | 45人已申请". A non-numeric count throws, and the
                    // catch blanks the whole line.
                    int total = 0;
                    String join_store = personalLeaveMsg.getJoin_store();
                    String total_direct_store = personalLeaveMsg.getTotal_direct_store();
                    String message_num = personalLeaveMsg.getMessage_num();

                    try {
                        if (join_store != null && !join_store.isEmpty()) {
                            total += Integer.parseInt(join_store);
                        }
                        if (total_direct_store != null && !total_direct_store.isEmpty()) {
                            total += Integer.parseInt(total_direct_store);
                        }

                        b_body.append(total);
                        b_body.append("家店铺");
                        String paystate = personalLeaveMsg.getPaystate();
                        if (!"1".equals(paystate) && !"3".equals(paystate)) {
                            b_body.append(" | ");
                            if (message_num != null && !message_num.isEmpty()) {
                                b_body.append(message_num.trim());
                            } else {
                                b_body.append("0");
                            }
                            b_body.append("人已申请");
                        }
                        itemHolder.tvBody.setText(b_body.toString());

                    } catch (Exception e) {
                        e.printStackTrace();
                        itemHolder.tvBody.setText("");
                    }

                    //项目投资额
                    String min_money = personalLeaveMsg.getMin_money();
                    String max_money = personalLeaveMsg.getMax_money();
                    StringBuilder bMoney = new StringBuilder();
                    bMoney.append("¥");
                    if (min_money != null && !min_money.isEmpty()) {
                        bMoney.append(min_money);
                        bMoney.append("万~");
                    } else {
                        bMoney.append("0万~");
                    }
                    if (max_money != null && !max_money.isEmpty()) {
                        bMoney.append(max_money);
                        bMoney.append("万");
                    } else {
                        bMoney.append("待定");
                    }
                    itemHolder.tvMoney.setText(bMoney.toString());

                    final String proId = personalLeaveMsg.getProject_id();
                    String paystate = personalLeaveMsg.getPaystate();

                    // All three action layouts are hidden first because a recycled holder keeps
                    // the visibility from its previous row. Exactly one is then shown: with
                    // paystate 2, llCdyes when is_urge is 1 and llCdno otherwise; with any other
                    // paystate, llZxs.
                    itemHolder.llCdno.setVisibility(View.GONE);
                    itemHolder.llCdyes.setVisibility(View.GONE);
                    itemHolder.llZxs.setVisibility(View.GONE);
                    if (paystate != null && "2".equals(paystate)) {
                        if (personalLeaveMsg.getIs_urge() != null && "1".equals(personalLeaveMsg.getIs_urge())) {
                            itemHolder.llCdyes.setVisibility(View.VISIBLE);
                            itemHolder.llCdno.setVisibility(View.GONE);
                        } else {
                            itemHolder.llCdyes.setVisibility(View.GONE);
                            itemHolder.llCdno.setVisibility(View.VISIBLE);
                            // Without a message id, llCdno is shown but its listener is cleared,
                            // so a listener left from a recycled row cannot fire.
                            if (personalLeaveMsg.getMessage_id() != null) {
                                // The row's own message is captured here, so the click sends this
                                // row's id.
                                final PersonalLeaveMsg leaveMsg = personalLeaveMsg;
                                itemHolder.llCdno.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    @Instrumented
                                    public void onClick(View view) {
                                        VdsAgent.onClick(this, view);
                                        try {
                                            long currentTime = System.currentTimeMillis();
                                            // The urge is sent only when more than a day
                                            // (86,400,000 ms) has passed since publishTime; a
                                            // message published two hours ago shows the tip dialog
                                            // instead. A null or non-numeric publishTime makes
                                            // parseLong throw, and the catch then sends the urge
                                            // anyway.
                                            if ((currentTime - Long.parseLong(publishTime) * 1000) > (24 * 60 * 60 * 1000)) {
                                                loadingDialogProxy.showProgressDialog();
                                                // getAdapterPosition is read at click time, so it
                                                // gives the row's current position rather than the
                                                // position it was bound at.
                                                toCuiDan(leaveMsg.getMessage_id(), itemHolder.getAdapterPosition());
                                            } else {
                                                showReminderTipsDialog();
                                            }
                                        } catch (Exception e) {
                                            loadingDialogProxy.showProgressDialog();
                                            toCuiDan(leaveMsg.getMessage_id(), itemHolder.getAdapterPosition());
                                            e.printStackTrace();

                                        }
                                    }
                                });
                            } else {
                                itemHolder.llCdno.setOnClickListener(null);
                            }
                        }
                    } else {
                        // Opens SimilarityActivity with this row's project id.
                        itemHolder.llZxs.setVisibility(View.VISIBLE);
                        itemHolder.llZxs.setOnClickListener(new View.OnClickListener() {
                            @Override
                            @Instrumented
                            public void onClick(View view) {
                                VdsAgent.onClick(this, view);
                                Intent intent = new Intent(context, SimilarityActivity.class);
                                intent.putExtra("id", proId);
                                startActivity(intent);
                            }
                        });
                    }
                    // Set on every bound row whatever the pay state, and it always opens
                    // HouseKeeperActivity.
                    itemHolder.llJmgj.setOnClickListener(new View.OnClickListener() {
                        @Override
                        @Instrumented
                        public void onClick(View view) {
                            VdsAgent.onClick(this, view);
                            startActivity(new Intent(context, HouseKeeperActivity.class));
                        }
                    });

                    // A row with a project id opens ProjectDetailsActivity, with fast double taps
                    // filtered out. Without an id the listener is cleared, so a recycled row
                    // cannot open the project of its previous item.
                    if (proId != null) {
                        itemHolder.itemView.setOnClickListener(new View.OnClickListener() {
                            @Override
                            @Instrumented
                            public void onClick(View view) {
                                VdsAgent.onClick(this, view);
                                if (ButtonUtils.isFastDoubleClick(view.getId())) {
                                    return;
                                }
                                Intent intent = new Intent(context, ProjectDetailsActivity.class);
                                intent.putExtra("id", proId);
                                intent.putExtra("enter", "我的留言");
                                startActivity(intent);

                            }
                        });
                    } else {
                        itemHolder.itemView.setOnClickListener(null);
                    }
                }


            } else if (TYPE_FOOTER == type) {
                // The footer shows the text and spinner for load_status as it is at bind time.
                // changeLoadStatus rebinds the footer so that the change shows.
                FooterViewHolder footerHolder = (FooterViewHolder) holder;
                switch (load_status) {
                    case PULLUP_LOAD_MODE:
                        footerHolder.mFooterTv.setText("上拉查看更多");
                        footerHolder.mProgressBar.setVisibility(View.INVISIBLE);
                        break;
                    case LOADING_MODE:
                        footerHolder.mFooterTv.setText("正在加载");
                        footerHolder.mProgressBar.setVisibility(View.VISIBLE);
                        break;
                    case LOADED_ALL_MODE:
                        footerHolder.mFooterTv.setText("没有更多了");
                        footerHolder.mProgressBar.setVisibility(View.INVISIBLE);
                        break;
                }

            }
        }

        @Override
        public int getItemCount() {
            // The +1 is the footer row. An empty list yields 0, which leaves the empty and error
            // layouts to the handler.
            if (mData != null && mData.size() > 0) {
                return mData.size() + 1;
            }
            return 0;
        }

        /**
         * 当前数据加载的状态，上拉加载，正在加载，加载全部
         *
         * @param status 加载状态
         */

        public void changeLoadStatus(int status) {
            // notifyDataSetChanged rebinds every row, not only the footer, so each mode change
            // also re-runs row binding.
            this.load_status = status;
            notifyDataSetChanged();
        }

        @Override
        public int getItemViewType(int position) {
            // Only the last position is the footer, which relies on getItemCount adding exactly
            // one extra row.
            return ((position + 1) == getItemCount()) ? TYPE_FOOTER : TYPE_ITEM;
        }
    }

    /**
     * Holds the footer's text and progress bar. The adapter switches them between the three load
     * modes.
     */
    static class FooterViewHolder extends RecyclerView.ViewHolder {
        private TextView mFooterTv;
        private ProgressBar mProgressBar;

        FooterViewHolder(View view) {
            super(view);
            AutoUtils.autoSize(view);
            mFooterTv = (TextView) view.findViewById(R.id.tv_item_footer);
            mProgressBar = (ProgressBar) view.findViewById(R.id.progressbar_item_footer);
        }
    }

    private class MyOnScrollListener extends RecyclerView.OnScrollListener {

        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            //滚动到底部加载下页数据
            if (!recyclerView.canScrollVertically(1) && newState == RecyclerView.SCROLL_STATE_IDLE && !isLoading) {
                if (mData != null && mData.size() != 0) {
                    isLoading = true;
                    mLeaveMsgAdapter.changeLoadStatus(MyLeaveMsgAdapter.LOADING_MODE);
                    pageNum++;
                    getPersonalLeaveMsg(pageNum);
                }
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // MobclickAgent.onResume and onPause are called as a pair, so that every resume of this
        // screen is matched by a pause.
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }


}
