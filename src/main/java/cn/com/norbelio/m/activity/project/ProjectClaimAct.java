/*
 * Collects a project claim (project name, headquarters address, industry, contact name and phone)
 * and posts it with the login values saved in the "person" preferences. It also keeps a grid of up
 * to three locally picked pictures. The submit listener validates the fields, shows a loading
 * dialog and sends an xUtils POST. The callback turns the outcome into message codes for
 * MyHandler: 200 for success, 400 for a network error, or 450 with the server code in arg1.
 * MyHandler dismisses the dialog, shows a toast and finishes the screen on success. Pictures come
 * back from SelectPictureAct through onActivityResult into allSelectedPicture, which GridAdapter
 * reads directly.
 */
package cn.com.norbelio.m.activity.project;

import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.com.norbelio.m.R;
import cn.com.norbelio.m.activity.helper.SelectPictureAct;
import cn.com.norbelio.m.untils.AppTools;
import cn.com.norbelio.m.untils.ButtonUtils;
import cn.com.norbelio.m.untils.JmwApi;
import cn.com.norbelio.m.untils.JsonToObjectUtils;
import cn.com.norbelio.m.untils.L;
import cn.com.norbelio.m.untils.OperatingSharedPreferences;
import cn.com.norbelio.m.untils.ToastUtil;

import com.bumptech.glide.Glide;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.gyf.barlibrary.ImmersionBar;
import com.norbelio.commonality.base.BaseActivity;
import com.norbelio.commonality.view.LoadingDialogProxy;
import com.umeng.analytics.MobclickAgent;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

/**
 * Screen for claiming a project; the form is validated locally before anything is sent.
 */
public class ProjectClaimAct extends BaseActivity {
    private EditText edtProjectName, edtAddress, edtIndustry, edtContacts, edtPhone;
    private GridView gridView;
    private Button submitBtn;
    private GridAdapter gridAdapter;
    @BindView(R.id.mViewStatus)
    View mViewStatus;
    private Context context;
    private LoadingDialogProxy loadingDialogProxt;
    /**
     * Paths of every picture picked so far, with no duplicates, in the order first picked.
     * GridAdapter renders this list directly, so any change must be followed by resetting the
     * adapter.
     */
    private ArrayList<String> allSelectedPicture = new ArrayList<String>();
    /**
     * Holds only the most recent batch returned by the picker; it is replaced on each OK result.
     */
    private ArrayList<String> selectedPicture = new ArrayList<String>();
    /**
     * onActivityResult checks only the result code, not this request code.
     */
    private static final int REQUEST_PICK = 0;
    /**
     * Created during construction on the main thread, so its messages are handled on that thread's
     * looper.
     */
    private MyHandler myHandler = new MyHandler(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_project_claim);
        // Must run after setContentView and before ImmersionBar, because mViewStatus is bound here
        // and passed to statusBarView.
        ButterKnife.bind(this);
        ImmersionBar.with(this).statusBarDarkFont(false).statusBarView(mViewStatus).statusBarColor(R.color.redPageTitle).init();
        // context must be set before the dialog proxy and initView, because GridAdapter's
        // constructor and every listener read it.
        context = this;
        loadingDialogProxt = new LoadingDialogProxy(this.context);
        initView();
    }

    private void initView() {
        findViewById(R.id.iv_back_project_claim).setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                finish();
            }
        });

        ((TextView) findViewById(R.id.tv_title_project_claim)).setText("项目认领");

        edtProjectName = (EditText) findViewById(R.id.edt_project_name_project_claim);
        edtAddress = (EditText) findViewById(R.id.edt_address_project_claim);
        edtIndustry = (EditText) findViewById(R.id.edt_industry_project_claim);
        edtContacts = (EditText) findViewById(R.id.edt_contacts_project_claim);
        edtPhone = (EditText) findViewById(R.id.edt_phone_project_claim);
        gridView = (GridView) findViewById(R.id.grid_view_project_claim);
        submitBtn = (Button) findViewById(R.id.btn_submit_project_claim);
        submitBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                // Repeated taps on the same view id within the utility's window are ignored, which
                // keeps a double tap from sending two claims.
                if (!ButtonUtils.isFastDoubleClick(v.getId())) {
                    String projectName = edtProjectName.getText().toString();
                    String address = edtAddress.getText().toString();
                    String industry = edtIndustry.getText().toString();
                    String contacts = edtContacts.getText().toString();
                    String phone = edtPhone.getText().toString();
                    // The user id and the login time, validate code and gender values come from
                    // the "person" preferences; login_type is always "2".
                    String userId = OperatingSharedPreferences.getString(context, "person", "id");
                    String loginType = "2";
                    String loginTime = OperatingSharedPreferences.getString(context, "person", "logintime");
                    String validateCode = OperatingSharedPreferences.getString(context, "person", "validatecode");
                    String gender = OperatingSharedPreferences.getString(context, "person", "gender");
                    // Only the first empty field is reported. For example, if both the name and
                    // the address are blank, only the project-name toast appears. A value of
                    // spaces only is not empty and passes.
                    if (projectName.isEmpty()) {
                        ToastUtil.ToastShortCenter(context, "项目名称不能为空");
                    } else if (address.isEmpty()) {
                        ToastUtil.ToastShortCenter(context, "总部地址不能为空");
                    } else if (industry.isEmpty()) {
                        ToastUtil.ToastShortCenter(context, "所属行业不能为空");
                    } else if (contacts.isEmpty()) {
                        ToastUtil.ToastShortCenter(context, "联系人不能为空");
                    } else if (phone.isEmpty()) {
                        ToastUtil.ToastShortCenter(context, "联系电话不能为空");
                    } else {
                        // The phone format is checked only after all five fields are non-empty. A
                        // bad number shows a long toast and sends nothing.
                        if (AppTools.checkIsPhoneNumber(phone)) {
                            // Every handler outcome (200, 400, 450) dismisses this dialog.
                            loadingDialogProxt.showProgressDialog();
                            //请求网络
                            String url = JmwApi.JMW_PROJECT_CLAIM;
                            RequestParams params = new RequestParams(url);
                            params.addBodyParameter("user_id", userId);
                            params.addBodyParameter("login_type", loginType);
                            params.addBodyParameter("login_time", loginTime);
                            params.addBodyParameter("validate_code", validateCode);
                            params.addBodyParameter("realname", contacts);
                            params.addBodyParameter("mobile", phone);
                            params.addBodyParameter("gender", gender);
                            params.addBodyParameter("brand_name", projectName);
                            // Address and industry are sent together in one "message" field with
                            // labels and no separator. For example, address "A" and industry "B"
                            // become "总部地址:A所属行业:B".
                            params.addBodyParameter("message", "总部地址:" + address + "所属行业:" + industry);
                            L.i(url);

                            // No cache, an 8-second connect timeout (8 * 1000 ms) and no retries,
                            // so the first connection failure goes straight to onError.
                            params.setCacheMaxAge(0);
                            params.setConnectTimeout(8 * 1000);
                            params.setMaxRetryCount(0);
                            x.http().post(params, new Callback.CommonCallback<String>() {
                                @Override
                                public void onSuccess(String result) {
                                    L.i(result);
                                    // The JSON reply is reduced to an integer code. Only 1 counts
                                    // as success; any other value travels in arg1 for MyHandler to
                                    // map to a message.
                                    int resultCode = JsonToObjectUtils.jsonRequestToJsonObjectString(result);
                                    if (resultCode == 1) {
                                        myHandler.sendEmptyMessage(200);
                                    } else {
                                        // Message.obtain takes a pooled message instead of
                                        // allocating a new one.
                                        Message message = Message.obtain();
                                        message.what = 450;
                                        message.arg1 = resultCode;
                                        myHandler.sendMessage(message);
                                    }
                                }

                                @Override
                                public void onError(Throwable ex, boolean isOnCallback) {
                                    //请求失败
                                    myHandler.sendEmptyMessage(400);
                                }

                                @Override
                                public void onCancelled(Callback.CancelledException cex) {

                                }

                                @Override
                                public void onFinished() {

                                }
                            });
                        } else {
                            ToastUtil.ToastLongCenter(context, "手机号码格式不正确");
                        }
                    }
                }
            }
        });
        // The adapter holds no copy of the data and reads allSelectedPicture on every call.
        gridAdapter = new GridAdapter();
        gridView.setAdapter(gridAdapter);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the ImmersionBar state tied to this activity.
        ImmersionBar.with(this).destroy();
    }

    //选择图片
    private void selectClick() {
        // The current selection is handed to the picker. The picker opens only while fewer than
        // three pictures are held.
        Intent intent = new Intent(context, SelectPictureAct.class);
        Bundle bundle = new Bundle();
        bundle.putStringArrayList("allSelectedPicture", allSelectedPicture);
        intent.putExtras(bundle);
        if (allSelectedPicture.size() < 3) {
            startActivityForResult(intent, REQUEST_PICK);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // data is read without a null check, so an OK result must carry the
        // "intent_selected_picture" list.
        if (resultCode == RESULT_OK) {
            selectedPicture = (ArrayList<String>) data.getSerializableExtra("intent_selected_picture");
            for (String str : selectedPicture) {
                // Skips paths already held. For example, with [a] held and [a, b] returned, the
                // list becomes [a, b]. The adapter is reset after each addition so the grid is
                // rebuilt.
                if (!allSelectedPicture.contains(str)) {
                    allSelectedPicture.add(str);
                    gridView.setAdapter(gridAdapter);
                }
            }
        }
    }

    //自定义适配器
    private class GridAdapter extends BaseAdapter {
        /**
         * Created once from the activity context and reused for every cell.
         */
        private LayoutInflater layoutInflater;

        public GridAdapter() {
            layoutInflater = LayoutInflater.from(context);
        }

        @Override
        public int getCount() {
            // Adds one extra cell for the add tile. For example, two pictures give three cells,
            // and position 2 is the add tile.
            return allSelectedPicture.size() + 1;
        }

        @Override
        public Object getItem(int position) {
            return allSelectedPicture.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(final int position, View view, ViewGroup parent) {
            final ViewHolder holder;
            // Recycled cells keep their ViewHolder in the tag, so findViewById runs only when a
            // cell is first inflated.
            if (view == null) {
                holder = new ViewHolder();
                view = layoutInflater.inflate(R.layout.item_gridview_project_claim, null);
                holder.image = (ImageView) view.findViewById(R.id.child_iv);
                holder.btn = (Button) view.findViewById(R.id.child_delete);
                holder.image.setScaleType(ImageView.ScaleType.CENTER_CROP);
                view.setTag(holder);
            } else {
                holder = (ViewHolder) view.getTag();
            }
            // A position equal to the list size is the trailing add tile. It has no delete button,
            // and a tap on it opens the picker.
            if (position == allSelectedPicture.size()) {
                holder.image.setImageBitmap(BitmapFactory.decodeResource(context.getResources(), R.drawable.ic_upload_project_claim_act));
                holder.btn.setVisibility(View.GONE);
                holder.image.setOnClickListener(new View.OnClickListener() {
                    @Override
                    @Instrumented
                    public void onClick(View v) {
                        VdsAgent.onClick(this, v);
                        selectClick();
                    }
                });
                // With three pictures the add tile sits at position 3 and is hidden, so no fourth
                // pick can be started from the grid.
                if (position == 3) {
                    holder.image.setVisibility(View.GONE);
                }
            } else {
                try {
                    Glide.with(context).load("file://" + allSelectedPicture.get(position)).centerCrop().into(holder.image);
                } catch (Exception e) {

                }

                holder.btn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    @Instrumented
                    public void onClick(View v) {
                        VdsAgent.onClick(this, v);
                        // Removes the picture at this cell's captured position, then resets the
                        // adapter so every cell rebinds to its new position.
                        allSelectedPicture.remove(position);
                        gridView.setAdapter(gridAdapter);
                    }
                });
            }

            return view;
        }

        /**
         * Caches the thumbnail and delete button of one grid cell.
         */
        private class ViewHolder {
            public ImageView image;
            private Button btn;
        }
    }


    /**
     * 使用静态内部类+WeakReference避免Handler造成的内存泄漏
     */
    private static class MyHandler extends Handler {
        /**
         * Lets a late network reply arrive after the activity is gone; handleMessage then finds
         * null and drops the message.
         */
        WeakReference<ProjectClaimAct> mActivity;

        MyHandler(ProjectClaimAct activity) {
            mActivity = new WeakReference<ProjectClaimAct>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            final ProjectClaimAct theActivity = mActivity.get();
            if (theActivity != null) {
                // 200 toasts success and closes the screen. 400 toasts a network failure. 450 maps
                // the server code: -1 means not logged in, -2 means incomplete parameters, -3
                // means a bad phone format, -4 means the name or project name is over 30
                // characters, and -5 means the claim failed. Any other code only dismisses the
                // dialog, with no toast.
                switch (msg.what) {
                    case 200:
                        if (theActivity.loadingDialogProxt != null)
                            theActivity.loadingDialogProxt.dismissProgressDialog();
                        ToastUtil.ToastShortCenter(theActivity.context, "项目认领成功");
                        theActivity.finish();
                        break;
                    case 400:
                        if (theActivity.loadingDialogProxt != null)
                            theActivity.loadingDialogProxt.dismissProgressDialog();
                        ToastUtil.ToastShortCenter(theActivity.context, "请求网络失败");
                        break;
                    case 450:
                        if (theActivity.loadingDialogProxt != null)
                            theActivity.loadingDialogProxt.dismissProgressDialog();
                        switch (msg.arg1) {
                            case -1:
                                ToastUtil.ToastShortCenter(theActivity.context, "用户未登录");
                                break;
                            case -2:
                                ToastUtil.ToastShortCenter(theActivity.context, "输入参数不完整");
                                break;
                            case -3:
                                ToastUtil.ToastShortCenter(theActivity.context, "手机号格式不正确");
                                break;
                            case -4:
                                ToastUtil.ToastShortCenter(theActivity.context, "名字及项目名称个数限制(30个字)");
                                break;
                            case -5:
                                ToastUtil.ToastShortCenter(theActivity.context, "项目认领失败");
                                break;
                        }
                        break;
                }
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Starts this page's Umeng analytics session; onPause ends it.
        MobclickAgent.onResume(context);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(context);
    }
}
