/*
 * Shows and edits the signed-in user's profile: avatar, nickname, real name, gender, account and
 * registration date, all read from the "person" preference store. Gender changes go through a
 * Retrofit service. Avatar changes go through a chain of activity results: a permission request,
 * the camera or gallery, a crop screen, then a multipart upload. Network callbacks never touch
 * views directly; they post numeric codes to a weakly-held Handler, which dismisses the progress
 * dialog, shows a toast and may call setData to redraw from preferences. After an avatar upload
 * succeeds, the new image is also pushed to the NIM SDK user profile on a worker thread.
 */
package cn.com.norbelio.m.activity.mine;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;
import androidx.core.graphics.drawable.RoundedBitmapDrawable;
import androidx.core.graphics.drawable.RoundedBitmapDrawableFactory;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.com.norbelio.m.R;
import cn.com.norbelio.m.base.BaseObserver;
import cn.com.norbelio.m.customview.CircleImageView;
import cn.com.norbelio.m.permission.DefaultRationale;
import cn.com.norbelio.m.permission.PermissionSetting;
import cn.com.norbelio.m.untils.ButtonUtils;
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
import com.growingio.android.sdk.collection.GrowingIO;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.gyf.barlibrary.ImmersionBar;
import com.norbelio.commonality.base.BaseActivity;
import com.norbelio.commonality.bean.BaseIntEntity;
import com.norbelio.commonality.net.RetrofitUtils;
import com.norbelio.commonality.net.WebService;
import com.norbelio.commonality.publicInterface.OnFileSaveOverListener;
import com.norbelio.commonality.utils.SPUtils;
import com.norbelio.commonality.view.LoadingDialogProxy;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.nos.NosService;
import com.netease.nimlib.sdk.uinfo.UserService;
import com.netease.nimlib.sdk.uinfo.constant.UserInfoFieldEnum;
import com.umeng.analytics.MobclickAgent;
import com.yanzhenjie.permission.Action;
import com.yanzhenjie.permission.AndPermission;
import com.yanzhenjie.permission.Permission;

import io.reactivex.disposables.Disposable;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.ref.WeakReference;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.LinkedBlockingDeque;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

/**
 * @类 名：DataModifyActivity
 * @功能描述：修改个人资料
 */
public class DataModifyActivity extends BaseActivity {
    /**
     * Set to this activity in onCreate and used as the Context for toasts, dialogs, Glide and
     * preference reads, including from inner classes and the handler.
     */
    private Context context;

    /**
     * Request codes for onActivityResult: the camera capture, the gallery pick and the crop screen
     * each lead into the next step of the avatar flow.
     */
    private static final int REQUEST_CAPTURE = 100;
    private static final int REQUEST_PICK = 101;
    private static final int REQUEST_CLIP_PHOTO = 102;
    private static final int READ_EXTERNAL_STORAGE_REQUEST_CODE = 103;
    private static final int WRITE_EXTERNAL_STORAGE_REQUEST_CODE = 104;
    /**
     * Target file the camera app writes the photo into; it is kept across activity recreation so
     * the capture result can still be found.
     */
    private File tempFile;


    @ViewInject(R.id.iv_title_data_modity_back)
    private ImageView iv_back;

    @ViewInject(R.id.iv_modify_headphoto)
    private CircleImageView headImageView;// 头像
    @ViewInject(R.id.tv_modify_username)
    private TextView tv_countName;// 账号
    @ViewInject(R.id.tv_modify_name)
    private TextView tv_niclName;// 昵称
    @ViewInject(R.id.tv_modify_really_name)
    private TextView tv_realName;// 真实姓名
    @ViewInject(R.id.tv_modify_gender)
    private TextView tv_gender;// 性别
    @ViewInject(R.id.tv_modify_regist_time)
    private TextView tv_registTime;// 注册时间
    @ViewInject(R.id.btn_data_modify_unsign)
    private Button btn_unsign;

    public static final int MODIFY_NICK_REQUESTCODE = 222;//修改昵称的请求码
    public static final int MODIFY_NAME_REQUESTCODE = 333;//修改真实名字的参数

    //状态栏
    @BindView(R.id.mViewStatus)
    View mViewStatus;

    private LoadingDialogProxy loadingDialogProxy;

    private WebService.UserService mUserService;
    private List<Disposable> mDisposableList;

    /**
     * Created during construction, so it is bound to the looper of the main thread; messages sent
     * from network callbacks therefore run their UI work on the main thread.
     */
    private MyHandler mHandler = new MyHandler(this);

    /**
     * Holds the activity only through a WeakReference, so queued messages do not keep a destroyed
     * activity reachable; once it has been collected, incoming messages are ignored.
     */
    private static class MyHandler extends Handler {
        WeakReference<DataModifyActivity> mActivity;

        MyHandler(DataModifyActivity activity) {
            mActivity = new WeakReference<DataModifyActivity>(activity);
        }

        /**
         * Every branch first dismisses the shared progress dialog, then reacts to the code: 100
         * redraws the profile, 200 reloads the avatar from the stored "logo" URL, 420 clears the
         * login data and closes the screen, and the other codes only show a toast.
         */
        @Override
        public void handleMessage(Message msg) {
            DataModifyActivity mainActivity = mActivity.get();
            if (mainActivity != null) {
                switch (msg.what) {
                    case 100:
                        if (mainActivity.loadingDialogProxy != null) {
                            mainActivity.loadingDialogProxy.dismissProgressDialog();
                        }
                        mainActivity.setData();
                        break;
                    case 110:
                        if (mainActivity.loadingDialogProxy != null) {
                            mainActivity.loadingDialogProxy.dismissProgressDialog();
                        }
                        ToastUtil.show(mainActivity.context, "操作失败!");
                        break;
                    case 200:
                        if (mainActivity.loadingDialogProxy != null) {
                            mainActivity.loadingDialogProxy.dismissProgressDialog();
                        }
                        ToastUtil.ToastLongCenter(mainActivity.context, "上传头像成功!");
                        // Glide can throw if the activity is already being torn down; the
                        // exception is swallowed so the handler never crashes on a late message.
                        try {
                            Glide.with(mainActivity.context).load(OperatingSharedPreferences.getString(mainActivity.context, "person", "logo")).dontAnimate().into(mainActivity.headImageView);
                        } catch (Exception e) {
                            return;
                        }
                        break;

                    case 400:
                        //请求失败

                        if (mainActivity.loadingDialogProxy != null) {
                            mainActivity.loadingDialogProxy.dismissProgressDialog();
                        }
                        ToastUtil.show(mainActivity.context, "请求网络失败!");
                        break;
                    case 210:
                        if (mainActivity.loadingDialogProxy != null) {
                            mainActivity.loadingDialogProxy.dismissProgressDialog();
                        }
                        ToastUtil.ToastLongCenter(mainActivity.context, "上传失败!图片不能超过2M");
                        break;

                    case 420:
                        //登录过期了
                        if (mainActivity.loadingDialogProxy != null) {
                            mainActivity.loadingDialogProxy.dismissProgressDialog();
                        }
                        ToastUtil.ToastLongCenter(mainActivity.context, "您的登录状态已过期或在其他设备登录，请重新登录");
                        // The session is treated as expired, so stored user data is wiped before
                        // finishing, sending the user back out of the profile screen.
                        ClearSignIn.clearPeopleData(mainActivity.context);
                        mainActivity.finish();
                        break;
                    case 220:
                        if (mainActivity.loadingDialogProxy != null) {
                            mainActivity.loadingDialogProxy.dismissProgressDialog();
                        }
                        ToastUtil.ToastLongCenter(mainActivity.context, "上传头像失败!");
                        break;

                }
            }
        }

    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_data_modify);
        // ButterKnife must bind mViewStatus before the next line, because ImmersionBar uses that
        // view as the status-bar spacer.
        ButterKnife.bind(this);
        ImmersionBar.with(this).statusBarColor(R.color.white).statusBarView(mViewStatus).statusBarDarkFont(true).init();
        // xUtils fills the @ViewInject fields here; it must run before any of those views
        // (iv_back, headImageView and the others) are used below.
        x.view().inject(this);
        // The Retrofit service that modityGender uses; the list on the next line collects its
        // subscriptions so they can be released in onDestroy.
        mUserService = RetrofitUtils.getInstance().createService(WebService.UserService.class);
        mDisposableList = new ArrayList<>();
        context = this;

        loadingDialogProxy = new LoadingDialogProxy(context);

        iv_back.setOnClickListener(new View.OnClickListener() {

            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                finish();
            }
        });

        //创建临时保存拍照图片的文件
        createCameraTempFile(savedInstanceState);

        // Tapping the avatar row opens the camera/gallery chooser popup.
        findViewById(R.id.rl_modify_headphoto).setOnClickListener(new View.OnClickListener() {

            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                uploadHeadImage();
            }
        });
        // The nickname and real-name rows open their own editors; when those return,
        // onActivityResult calls setData to redraw from preferences whatever the result code.
        findViewById(R.id.rl_modify_name).setOnClickListener(new View.OnClickListener() {

            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                startActivityForResult(new Intent(DataModifyActivity.this, ModifyNickActivity.class), MODIFY_NICK_REQUESTCODE);
            }
        });
        findViewById(R.id.rl_modify_really_name).setOnClickListener(new View.OnClickListener() {

            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                startActivityForResult(new Intent(DataModifyActivity.this, ModifyNameActivity.class), MODIFY_NAME_REQUESTCODE);
            }
        });
        findViewById(R.id.rl_modify_gender).setOnClickListener(new View.OnClickListener() {

            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                // Builds a two-choice gender dialog from a layout; builder.show() returns the
                // dialog so each choice can dismiss it.
                final View dialog_view = LayoutInflater.from(context).inflate(R.layout.dialog_person_gender, null);
                AlertDialog.Builder builder = new AlertDialog.Builder(context);
                builder.setView(dialog_view);
                final AlertDialog dialog = builder.show();
                TextView tv_male = (TextView) dialog_view.findViewById(R.id.tv_dialog_person_gender_male);
                TextView tv_female = (TextView) dialog_view.findViewById(R.id.tv_dialog_person_gender_female);
                tv_male.setOnClickListener(new View.OnClickListener() {

                    @Override
                    @Instrumented
                    public void onClick(View v) {
                        VdsAgent.onClick(this, v);
                        // isFastDoubleClick, keyed by the view id, drops rapid repeat taps so only
                        // one request is sent.
                        if (!ButtonUtils.isFastDoubleClick(v.getId())) {
                            loadingDialogProxy.showProgressDialog();
                            // Gender is sent as a string code: "0" for male and "1" for female,
                            // matching the mapping used in setData.
                            modityGender("0");
                            dialog.dismiss();
                        }
                    }
                });
                tv_female.setOnClickListener(new View.OnClickListener() {
                    @Override
                    @Instrumented
                    public void onClick(View v) {
                        VdsAgent.onClick(this, v);
                        if (!ButtonUtils.isFastDoubleClick(v.getId())) {
                            loadingDialogProxy.showProgressDialog();
                            modityGender("1");
                            dialog.dismiss();
                        }
                    }
                });
            }
        });
        // Fills the account field once from the stored "realTelephone" value; it is not redrawn by
        // setData.
        tv_countName.setText(OperatingSharedPreferences.getString(context, "person", "realTelephone"));
        try {
            // regTime is stored as seconds since the epoch, so it is multiplied by 1000 for Date.
            // For example, "1500000000" becomes 1500000000000 ms. A missing or non-numeric value
            // makes parseLong throw, and the date is then left blank.
            Long timeStamp = Long.parseLong(OperatingSharedPreferences.getString(context, "person", "regTime"));
            Date date = new Date(timeStamp * 1000);
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
            tv_registTime.setText(sdf.format(date));
        } catch (Exception e) {
            e.printStackTrace();
        }
        // First draw of the avatar, names, gender and the logout button from the stored profile.
        setData();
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
        ImmersionBar.with(this).destroy();
        if (loadingDialogProxy != null) {
            loadingDialogProxy.dismissProgressDialog();
        }
        // Releases every RxJava subscription gathered by modityGender through onDisposable.
        destroyDisposable(mDisposableList);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        //保存拍照临时文件，重建时在createCameraTempFile中恢复
        outState.putSerializable("tempFile", tempFile);
    }

    /**
     * Redraws the profile from the "person" preferences and sets the logout handler. It is called
     * from onCreate, after handler code 100 and after the nickname and real-name editors return.
     * If the Glide call throws, the method returns early and the text fields and logout button are
     * left untouched.
     */
    private void setData() {
        try {
            // Loads the stored avatar URL as a bitmap and falls back to the default image both
            // while loading and on error; the custom target replaces the plain bitmap with a
            // circular drawable.
            Glide.with(context).load(OperatingSharedPreferences.getString(context, "person", "logo")).asBitmap().dontAnimate().diskCacheStrategy(DiskCacheStrategy.RESULT).placeholder(R.drawable.ic_mine_defoult_headimage).error(R.drawable.ic_mine_defoult_headimage).into(new BitmapImageViewTarget(headImageView) {
                @Override
                protected void setResource(Bitmap resource) {
                    RoundedBitmapDrawable circularBitmapDrawable = RoundedBitmapDrawableFactory.create(context.getResources(), resource);
                    circularBitmapDrawable.setCircular(true);
                    headImageView.setImageDrawable(circularBitmapDrawable);
                }
            });
        } catch (Exception e) {
            return;
        }
        // Empty nickname or real name is shown as the "not filled" text. Gender shows male for
        // "0", female for "1" and the "not filled" text for any other value, including empty.
        String condition = "";
        //昵称
        condition = OperatingSharedPreferences.getString(context, "person", "nickName");
        if (!condition.isEmpty()) {
            tv_niclName.setText(condition);
        } else {
            tv_niclName.setText("未填写");
        }

        //真实姓名
        condition = OperatingSharedPreferences.getString(context, "person", "realName");
        if (!condition.isEmpty()) {
            tv_realName.setText(condition);
        } else {
            tv_realName.setText("未填写");
        }
        //性别
        condition = OperatingSharedPreferences.getString(context, "person", "gender");
        if ("0".equals(condition)) {
            tv_gender.setText("男");
        } else if ("1".equals(condition)) {
            tv_gender.setText("女");
        } else {
            tv_gender.setText("未填写");
        }

        // The listener is set again on each setData call, which replaces the previous one, so
        // logout still fires once per confirmed tap.
        btn_unsign.setOnClickListener(new View.OnClickListener() {

            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                if (!ButtonUtils.isFastDoubleClick(v.getId())) {
                    AlertDialog.Builder builder = new AlertDialog.Builder(context);
                    builder.setTitle("注销提示").setMessage("确认退出登录？").setPositiveButton("确定", new DialogInterface.OnClickListener() {
                        @Override
                        @Instrumented
                        public void onClick(DialogInterface dialog, int which) {
                            VdsAgent.onClick(this, dialog, which);
                            // When GrowingIO is enabled, its user id is cleared before the local
                            // login data, so later analytics are not tied to the old user.
                            if (isEnabledGrowing()) {
                                GrowingIO.getInstance().clearUserId();
                            }
                            ClearSignIn.clearPeopleData(context);
                            finish();
                        }
                    }).setNegativeButton("取消", null);
                    builder.show();
                }
            }
        });

    }

    /**
     * Sends the new gender to the server along with the stored id, login time and validate code.
     * The result is turned into handler codes: 1 → 100 (saves the gender and redraws), -1 → 420
     * (login expired), any other code → 110, and a transport error → 400.
     */
    private void modityGender(final String value) {
        mUserService.modifyMessage(OperatingSharedPreferences.getString(context, "person", "id"), "2", OperatingSharedPreferences.getString(context, "person", "logintime"), value, OperatingSharedPreferences.getString(context, "person", "validatecode")).compose(RetrofitUtils.compose()).subscribe(new BaseObserver<BaseIntEntity>() {

            @Override
            protected void onSuccess(BaseIntEntity baseIntEntity) {
                int codee = baseIntEntity.getCode();
                if (codee == 1) {
                    mHandler.sendEmptyMessage(100);
                    // The preference is updated only when the server reports code 1, so a failed
                    // request leaves the shown and stored gender unchanged.
                    OperatingSharedPreferences.setString(context, "person", "gender", value);
                } else if (codee == -1) {
                    mHandler.sendEmptyMessage(420);
                } else
                    mHandler.sendEmptyMessage(110);
            }

            @Override
            protected void onHandlerError(Throwable e) {
                mHandler.sendEmptyMessage(400);
                L.e("修改个人资料请求失败" + e.getMessage());
                e.printStackTrace();
            }

            // Each subscription is kept so onDestroy can dispose of it if the activity closes
            // before the response arrives.
            @Override
            protected void onDisposable(Disposable disposable) {
                mDisposableList.add(disposable);
            }


        });
    }

    /**
     * uploadHeadImage:(上传头像). <br/>
     */
    @SuppressWarnings("deprecation")
    private void uploadHeadImage() {
        // Shows a bottom popup with camera, gallery and cancel choices and dims the activity
        // window to half opacity while it is open.
        View popupView = LayoutInflater.from(this).inflate(R.layout.upload_headphoto_popupwindow, null);
        TextView btn_cammer = (TextView) popupView.findViewById(R.id.btn_camera);
        TextView btn_photo = (TextView) popupView.findViewById(R.id.btn_photo);
        TextView btn_cancel = (TextView) popupView.findViewById(R.id.btn_cancel);

        final PopupWindow popupWindow = new PopupWindow(popupView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // A background drawable plus setOutsideTouchable lets a tap outside the popup dismiss it.
        popupWindow.setBackgroundDrawable(getResources().getDrawable(android.R.color.transparent));
        popupWindow.setOutsideTouchable(true);

        View rootview = LayoutInflater.from(this).inflate(R.layout.activity_data_modify, null);
        popupWindow.showAtLocation(rootview, Gravity.BOTTOM, 0, 0);
        VdsAgent.showAtLocation(popupWindow, rootview, Gravity.BOTTOM, 0, 0);

        // The same LayoutParams object is changed to alpha 0.5 now and back to 1 in the dismiss
        // listener, so every way of closing the popup restores full opacity.
        final WindowManager.LayoutParams params = getWindow().getAttributes();
        params.alpha = 0.5f;
        getWindow().setAttributes(params);

        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                params.alpha = 1f;
                getWindow().setAttributes(params);
            }
        });

        btn_cammer.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                // Type 1 leads to the camera and type 2 (below) to the gallery; both request the
                // camera and storage permission groups.
                requestPermission(1, Permission.Group.CAMERA, Permission.Group.STORAGE);
                popupWindow.dismiss();
            }
        });

        btn_photo.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                requestPermission(2, Permission.Group.CAMERA, Permission.Group.STORAGE);
                popupWindow.dismiss();
            }
        });

        btn_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                popupWindow.dismiss();
            }
        });
    }


    /**
     * Runs the AndPermission request for the given groups. Once granted, it opens the camera for
     * type 1 or the gallery for type 2; any other type does nothing. If a permission is denied, it
     * shows a toast, and when a permission is permanently denied it also offers the system
     * settings screen.
     */
    private void requestPermission(final int type, String[]... permissions) {
        AndPermission.with(this)
                .permission(permissions)
                .rationale(new DefaultRationale())
                .onGranted(new Action() {
                    @Override
                    public void onAction(List<String> permissions) {
                        if (1 == type) {
                            gotoCamera();
                        } else if (2 == type) {
                            gotoPhoto();
                        }
                    }
                })
                .onDenied(new Action() {
                    @Override
                    public void onAction(@NonNull List<String> permissions) {
                        ToastUtil.show(context, getString(R.string.permission_setting_denied_tips));
                        // hasAlwaysDeniedPermission is true only when the user blocked the prompt
                        // from appearing again, so asking again would not work and settings is the
                        // only way left.
                        if (AndPermission.hasAlwaysDeniedPermission(context, permissions)) {
                            // 这里使用一个Dialog展示没有这些权限应用程序无法继续运行，询问用户是否去设置中授权。
                            new PermissionSetting(context).showSetting(permissions);
                        }
                    }
                })
                .start();
    }

    /**
     * Starts the camera with EXTRA_OUTPUT pointing at tempFile, so the full-size photo is written
     * there rather than returned in the result intent.
     */
    private void gotoCamera() {
        try {
            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(tempFile));
            startActivityForResult(intent, REQUEST_CAPTURE);
        } catch (Exception e) {
            ToastUtil.show(context, "未能获取到操作权限");
        }
    }

    /**
     * Opens a chooser over apps that can pick from the external image store; the picked item's URI
     * comes back in the result intent's data.
     */
    private void gotoPhoto() {
        try {
            Intent intent = Intent.createChooser(new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI), "请选择图片");
            startActivityForResult(intent, REQUEST_PICK);
        } catch (Exception e) {
            ToastUtil.show(context, "未能获取到操作权限");
        }
    }


    /**
     * Chains the avatar steps: a camera or gallery result goes to the crop screen, and the crop
     * result is turned into a file path and uploaded. A result that is not RESULT_OK stops the
     * chain at that step.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            case REQUEST_CAPTURE://调用相机拍照
                if (resultCode == Activity.RESULT_OK) {
                    // The camera puts nothing in the intent, so the path comes from tempFile
                    // instead of data.
                    gotoClipActivity(Uri.fromFile(tempFile));
                }
                break;
            case REQUEST_PICK://直接从相册获取
                if (resultCode == Activity.RESULT_OK) {
                    gotoClipActivity(data.getData());
                }
                break;
            case REQUEST_CLIP_PHOTO://取到裁剪结果
                if (resultCode == Activity.RESULT_OK) {
                    // The crop screen returns the cropped image as the intent data; a null URI
                    // ends the flow without uploading.
                    Uri uri = data.getData();
                    if (null == uri) {
                        return;
                    }
                    uploadPhoto(getRealFilePathFromUri(getApplicationContext(), uri));
                }
                break;

            case MODIFY_NICK_REQUESTCODE://修改昵称
                setData();
                break;
            case MODIFY_NAME_REQUESTCODE://修改真实姓名
                setData();
                break;
        }
    }

    /**
     * Passes the image URI to SelectHeadphotoActivity as its intent data; a null URI, such as a
     * gallery result with no data, starts nothing.
     */
    public void gotoClipActivity(Uri uri) {
        if (uri == null) {
            return;
        }

        Intent intent = new Intent(DataModifyActivity.this, SelectHeadphotoActivity.class);
        intent.setData(uri);
        startActivityForResult(intent, REQUEST_CLIP_PHOTO);
    }

    public static String getRealFilePathFromUri(Context context, Uri contentUri) {
        if (null == contentUri) return null;
        String filePath = null;
        String uriAuthority = contentUri.getScheme();
        if (null == uriAuthority) {
            //本地文件夹
            filePath = contentUri.getPath();
        } else if ("file".equals(uriAuthority)) {
            //拍照等产生的file赋值
            filePath = contentUri.getPath();
        } else if ("content".equals(uriAuthority)) {
            //从图库选择的文件赋值
            String[] proj = {MediaStore.Images.Media.DATA};
            // Asks only for the DATA column; the cursor may be null, so it is checked and closed
            // before the method returns.
            Cursor cursor = context.getContentResolver().query(contentUri, proj, null, null, null);
            if (null != cursor) {
                if (cursor.moveToFirst()) {
                    int columnIndex = cursor.getColumnIndex(MediaStore.Images.Media.DATA);
                    if (columnIndex > -1) {
                        filePath = cursor.getString(columnIndex);
                    }
                }
                cursor.close();
            }
        }
        return filePath;
    }

    /**
     * createCameraTempFile:(创建临时图片文件). <br/>
     *
     * @param savedInstanceState 保存的状态，可能包含之前的临时文件
     */
    private void createCameraTempFile(Bundle savedInstanceState) {
        // When restoring, the saved File is reused so a photo taken before recreation is still
        // found at the same path.
        if ((null != savedInstanceState) && savedInstanceState.containsKey("tempFile")) {
            tempFile = (File) savedInstanceState.getSerializable("tempFile");
        } else {
            // A new file name is the current time in milliseconds, e.g. 1700000000000.jpg, inside
            // an "image" folder on external storage that checkDirPath creates if needed.
            tempFile = new File(checkDirPath(Environment.getExternalStorageDirectory().getPath() + "/image/"), System.currentTimeMillis() + ".jpg");
        }
    }

    /**
     * checkDirPath:(检查目录路径，不存在的话则新建一个目录). <br/>
     *
     * @param dirPath 目录路径
     *
     * @return 目录路径，为空时返回空字符串
     */
    private static String checkDirPath(String dirPath) {
        // An empty path returns "" without touching the filesystem; otherwise mkdirs also creates
        // any missing parent folders. Its boolean result is not checked.
        if (TextUtils.isEmpty(dirPath)) {
            return "";
        }
        File fileDir = new File(dirPath);
        if (!fileDir.exists()) {
            fileDir.mkdirs();
        }
        return dirPath;
    }

    /**
     * uploadPhoto:(上传头像到服务器). <br/>
     */
    private void uploadPhoto(String uri) {
        //上传到服务器
        String url_img = JmwApi.JMW_UPLOAD_PHOTO;
        // Builds a multipart POST with the user id and the image sent as image/jpeg under the part
        // name "imageFile".
        RequestParams params = new RequestParams(url_img);
        params.addBodyParameter("user_id", OperatingSharedPreferences.getString(context, "person", "id"));
        final File file = new File(uri);
        params.addBodyParameter("imageFile", file, "image/jpeg", null);
        params.setMultipart(true);

        // No response cache, a 7-second connect timeout and no automatic retries, so a failure is
        // reported once through onError.
        params.setCacheMaxAge(0);
        params.setConnectTimeout(7000);
        params.setMaxRetryCount(0);

        // The reply is JSON with an "imageFile" URL. A non-empty URL is stored as "logo" and
        // "headerUrl" and posts 200, then the URL is passed on to the IM profile update. If
        // parsing fails, JsonToObjectUtils reads a result code from the reply: 1 posts 210 (image
        // too large) and anything else posts 220.
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(final String result) {
                L.i(result);
                try {
                    JSONObject object = new JSONObject(result);
                    L.i(object.toString());
                    if (!"".equals(object.getString("imageFile"))) {
                        OperatingSharedPreferences.setString(context, "person", "logo", object.getString("imageFile"));
                        SPUtils.putString(DataModifyActivity.this, "person", "headerUrl", object.getString("imageFile"));
                        mHandler.sendEmptyMessage(200);
                    }

                    //得到新的头像地址后，更新网易IM头像
                    String nosUrl = object.get("imageFile") + "";
                    if (!TextUtils.isEmpty(nosUrl)) {
                        if (nosUrl.contains("https")) {
                            nosUrl = nosUrl.replace("https", "http");
                        }
                        updateNeteaseImHeader(nosUrl);
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                    if (1 == JsonToObjectUtils.jsonRequestToJsonObjectString(result)) {
                        mHandler.sendEmptyMessage(210);
                    } else {
                        mHandler.sendEmptyMessage(220);
                    }
                }
            }

            // Any transport failure is reported as code 400 so the handler dismisses the progress
            // dialog and shows the network-failure toast.
            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                mHandler.sendEmptyMessage(400);
            }

            @Override
            public void onCancelled(Callback.CancelledException arg0) {

            }

            @Override
            public void onFinished() {
            }
        });


    }


    /**
     * 更新网易im用户头像
     *
     * @param imageFile 头像地址
     */
    private void updateNeteaseImHeader(final String imageFile) {
        // Glide's get() blocks until the bitmap is ready, so the download must run off the main
        // thread. A new pool is built on every call and shut down once its task is queued.
        ThreadPoolExecutor taskPool = new ThreadPoolExecutor(1, 2, 10, TimeUnit.SECONDS, new LinkedBlockingDeque<Runnable>());
        // Runs on the pool thread: downloads the avatar, saves it as a JPEG, uploads it to
        // NosService, then sets the IM user's name and avatar. Each step starts only in the
        // success callback of the previous one, and a failure only logs.
        taskPool.execute(new Runnable() {
            @Override
            public void run() {
                // The map is filled inside the upload success callback, which is why it is
                // declared final out here.
                final Map<UserInfoFieldEnum, Object> fields = new HashMap<>(16);
                try {
                    // Blocks this worker thread until Glide has decoded the image at 200×200; a
                    // failed load throws ExecutionException and ends the chain without an upload.
                    Bitmap bitmap = Glide.with(DataModifyActivity.this).load(imageFile).asBitmap().into(200, 200).get();
                    // saveBitmapFile calls the listener synchronously on this worker thread; if
                    // the storage permission or mounted storage is missing, it never calls it and
                    // nothing is uploaded.
                    saveBitmapFile(bitmap, new OnFileSaveOverListener() {
                        @Override
                        public void saveFile(File file) {
                            NIMClient.getService(NosService.class).upload(file, "image/jpeg").setCallback(new RequestCallback() {
                                @Override
                                public void onSuccess(Object o) {
                                    // The name field is sent together with the avatar, using the
                                    // nickname stored under "person"; the avatar value is whatever
                                    // object the NOS upload returned.
                                    fields.put(UserInfoFieldEnum.Name, SPUtils.getString(DataModifyActivity.this, "person", "nickName"));
                                    fields.put(UserInfoFieldEnum.AVATAR, o);
                                    NIMClient.getService(UserService.class).updateUserInfo(fields).setCallback(new RequestCallback<Void>() {
                                        @Override
                                        public void onSuccess(Void aVoid) {
                                        }

                                        @Override
                                        public void onFailed(int i) {
                                            com.norbelio.commonality.utils.L.i("更新用户头像信息失败" + i);
                                        }

                                        @Override
                                        public void onException(Throwable throwable) {
                                            com.norbelio.commonality.utils.L.i("更新头像异常");
                                            throwable.printStackTrace();
                                        }
                                    });
                                }

                                @Override
                                public void onFailed(int i) {
                                    com.norbelio.commonality.utils.L.i("更改头像失败" + i);
                                }

                                @Override
                                public void onException(Throwable throwable) {
                                    com.norbelio.commonality.utils.L.i("上传头像异常" + throwable);
                                    throwable.printStackTrace();
                                }
                            });
                        }
                    });
                } catch (ExecutionException e) {
                    e.printStackTrace();
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
        });
        taskPool.shutdown();
    }

    /**
     * Writes the bitmap as JPEG at quality 90 to a fixed header.jpg in a fixed folder on external
     * storage, overwriting any earlier copy, then hands the File to the listener. It only does so
     * when write permission is granted and storage is mounted; an IOException skips the listener.
     */
    public void saveBitmapFile(final Bitmap bitmap, final OnFileSaveOverListener onFileSaveOverListener) {
        int state = ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        //如果外部存储可写
        if (state == PackageManager.PERMISSION_GRANTED && Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            File dirFile = new File(Environment.getExternalStorageDirectory() + File.separator + "中国加盟网");
            dirFile.mkdirs();
            File file = new File(Environment.getExternalStorageDirectory() + File.separator + "中国加盟网" + File.separator + "header.jpg");
            FileOutputStream fos = null;
            try {
                fos = new FileOutputStream(file);
                // The stream is flushed and closed here only when compress succeeds. The finally
                // block closes it again in every case, which also covers a failed compress or an
                // exception.
                if (bitmap.compress(Bitmap.CompressFormat.JPEG, 90, fos)) {
                    fos.flush();
                    fos.close();
                }
                // The listener is called even if compress returned false, so it may receive an
                // incomplete file.
                onFileSaveOverListener.saveFile(file);
            } catch (IOException e) {
                e.printStackTrace();
            } finally {
                if (fos != null) {
                    try {
                        fos.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
        }
    }
}
