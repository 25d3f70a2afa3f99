/*
 * Checks a channel-specific version file over HTTP and, when its version differs from the
 * installed one, offers a dialog that downloads, verifies and installs the new APK. checkUpdate
 * picks the URL from the channel meta-data and posts either the parsed JSON (what 100) or a
 * failure (what 200) to MyHandler. MyHandler fills mVersionCode, mVersionDesc and mVersionPath,
 * then calls isUpdate and, if needed, showNoticeDialog. The dialog's confirm button asks for
 * storage permission; once it is granted, downloadAPK saves the file, isSignedLikeInstalledApp
 * checks it against the running app, and installApk hands it to the system installer. The types
 * flag stored by checkUpdate decides whether the quiet outcomes, already up to date or failed, are
 * shown as toasts.
 */
package cn.com.norbelio.m.untils;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.provider.Settings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.core.content.FileProvider;

import cn.com.norbelio.m.R;
import cn.com.norbelio.m.permission.DefaultRationale;
import cn.com.norbelio.m.permission.PermissionSetting;

import com.yanzhenjie.permission.Action;
import com.yanzhenjie.permission.AndPermission;
import com.yanzhenjie.permission.Permission;

import java.io.File;
import java.lang.ref.WeakReference;
import java.text.MessageFormat;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

public class UpdateManager {

    private Context mContext;
    //返回的安装包url
    private String mVersionPath;
    //返回的安装包版本号
    private String mVersionCode;
    //返回的更新内容
    private String mVersionDesc;

    /**
     * Set by checkUpdate and read later in MyHandler: true shows toasts for "already latest" and
     * for failures, false keeps those two outcomes silent.
     */
    private boolean types;
    private ProgressDialog progressDialog;
    private AlertDialog alertDialog;
    /**
     * Handler() without a Looper argument binds to the thread that constructs this object, so the
     * instance has to be created on a thread with a Looper, normally the main thread, where the
     * JSON handling and dialog work then run.
     */
    private MyHandler mHandler = new MyHandler(this);

    public UpdateManager(Context context) {
        this.mContext = context;

    }

    /**
     * With types true, every outcome is reported; with false, only an available update produces
     * visible output, the dialog.
     */
    public void checkUpdate(boolean types) {//types=true 时提示检查结果
        String path = "http://app-updates.example/app/android/res/app_version_other.txt";

        try {
            // The channel name from the manifest meta-data selects which version file to read; an
            // unknown name and a NameNotFoundException both leave the default file chosen above.
            switch (AppTools.getMetaDataValue(mContext, "UMENG_CHANNEL")) {
                case "jmw":
                    path = "http://app-updates.example/app/android/res/app_android_version.txt";
                    break;
                case "mjmw":
                    path = "http://app-updates.example/app/android/res/app_version_mobile.txt";
                    break;
                case "huawei":
                    path = "http://app-updates.example/app/android/res/app_version_huawei.txt";
                    break;
                case "xiaomi":
                    path = "http://app-updates.example/app/android/res/app_version_xiaomi.txt";
                    break;
                case "oppo":
                    path = "http://app-updates.example/app/android/res/app_version_oppo.txt";
                    break;
                case "vivo":
                    path = "http://app-updates.example/app/android/res/app_version_vivo.txt";
                    break;
                case "yingyongbao":
                    path = "http://app-updates.example/app/android/res/app_version_tencent.txt";
                    break;
                case "yingyongbaoqd":
                    path = "http://app-updates.example/app/android/res/app_version_yingyongbaoqd.txt";
                    break;
                case "ali":
                    path = "http://app-updates.example/app/android/res/app_version_ali.txt";
                    break;
                case "360":
                    path = "http://app-updates.example/app/android/res/app_version_360.txt";
                    break;
                case "shenma":
                    path = "http://app-updates.example/app/android/res/app_version_shenma.txt";
                    break;
                case "other":
                    path = "http://app-updates.example/app/android/res/app_version_other.txt";
                    break;
                case "samsung":
                    path = "http://app-updates.example/app/android/res/app_version_samsung.txt";
                    break;
                case "meizu":
                    path = "http://app-updates.example/app/android/res/app_version_meizu.txt";
                    break;
                case "leshi":
                    path = "http://app-updates.example/app/android/res/app_version_leshi.txt";
                    break;
                case "jiaohuan01":
                    path = "http://app-updates.example/app/android/res/app_version_jiaohuan01.txt";
                    break;
                case "xiaomisousuo":
                    path = "http://app-updates.example/app/android/res/app_version_xiaomisousuo.txt";
                    break;
                case "mumayi":
                    path = "http://app-updates.example/app/android/res/app_version_mumayi.txt";
                    break;
                default://默认渠道
                    path = "http://app-updates.example/app/android/res/app_version_other.txt";
                    break;
            }
        } catch (PackageManager.NameNotFoundException e) {//默认渠道地址
        }

        // Stored before the request is sent, because the handler runs after this method returns
        // and reads the flag of the latest call.
        this.types = types;

        RequestParams params = new RequestParams(path);//path为服务器获取数据接口地址;
        params.setConnectTimeout(5000);//连接超时为5s
        params.setCacheMaxAge(0);//配置当前请求缓存的ttl都为不缓存，单位毫秒。
        params.setCacheSize(0);//不使用缓存

        x.http().get(params, new Callback.CommonCallback<String>() {

            @Override
            public void onSuccess(String result) {
                //获取返回结果,交给Handler处理
                try {
                    // A body that is not a JSON object throws here and is reported exactly like a
                    // request failure, through what 200.
                    JSONObject jsonObject = new JSONObject(result);
                    Message msg = Message.obtain();
                    msg.what = 100;
                    msg.obj = jsonObject;
                    mHandler.sendMessage(msg);
                } catch (JSONException e) {
                    mHandler.sendEmptyMessage(200);
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {//统一处理错误信息
                // Request failures, including a connection not made within the 5 s limit, all map
                // to what 200.
                mHandler.sendEmptyMessage(200);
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
     * Static and holding only a WeakReference, so a pending message does not keep the
     * UpdateManager and its Context alive; if the manager has been collected, the message is
     * dropped.
     */
    private static class MyHandler extends Handler {
        WeakReference<UpdateManager> mUpdateManager;

        MyHandler(UpdateManager updateManager) {
            mUpdateManager = new WeakReference<UpdateManager>(updateManager);
        }

        @Override
        public void handleMessage(Message msg) {
            UpdateManager updateManager = mUpdateManager.get();
            if (updateManager != null) {
                switch (msg.what) {
                    case 100://表示获取信息成功了
                        JSONObject jsonObject = (JSONObject) msg.obj;

                        //更新说明
                        try {
                            // getString throws if a key is missing. The catch below then shows the
                            // failure toast when types is true.
                            updateManager.mVersionCode = jsonObject.getString("version");
                            updateManager.mVersionDesc = jsonObject.getString("version_desc");
                            updateManager.mVersionDesc = jsonObject.getString("version_desc");
                            // The url value is only stored here and is used later by downloadAPK
                            // as the download address.
                            updateManager.mVersionPath = jsonObject.getString("url");
                            //判断是否需要更新
                            if (updateManager.isUpdate()) {//需要更新,弹出dialog
                                updateManager.showNoticeDialog();
                            } else {
                                if (updateManager.types) {
                                    ToastUtil.show(updateManager.mContext, "已是最新版本");
                                }
                            }
                        } catch (Exception e) {//报错
                            e.printStackTrace();
                            if (updateManager.types) {
                                ToastUtil.show(updateManager.mContext, "获取版本信息失败，请稍后再试");
                            }
                        }
                        break;
                    case 200://获取版本信息错误
                        if (updateManager.types) {
                            ToastUtil.show(updateManager.mContext, "获取版本信息失败，请稍后再试");
                        }
                        break;
                }
            }

        }
    }

    /**
     * Returns true whenever the server string differs from the installed versionName, using plain
     * string equality rather than ordering, so an older server version also counts: server "2.0.9"
     * with installed "2.1.0" gives true, while "2.1.0" with "2.1.0" gives false. If the package
     * lookup fails, it reports no update.
     */
    private boolean isUpdate() {

        //版本更新
        String myVersionCode = mVersionCode;//服务器返回的版本号
        PackageInfo packageInfo; //用来存储设备安装的应用包信息
        String appVersionName = null;

        try {
            packageInfo = mContext.getPackageManager().getPackageInfo(mContext.getPackageName(), 0);
            appVersionName = packageInfo.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            return false;
        }
        return !myVersionCode.equals(appVersionName);
    }


    /**
     * Builds the update prompt from the fields MyHandler filled; the dialog is kept in alertDialog
     * so both click listeners can dismiss it.
     */
    private void showNoticeDialog() {

        AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
        View dialogView = LayoutInflater.from(mContext).inflate(R.layout.dialog_version_update, null);
        builder.setView(dialogView);
        alertDialog = builder.create();

        Window alertWindow = alertDialog.getWindow();
        if (alertWindow != null) {
            // Without this, the default dialog frame would be drawn behind the inflated layout.
            alertWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));//透明背景
        }

        TextView mTextView = dialogView.findViewById(R.id.tv_dialog_update_version);//版本号
        mTextView.setText(MessageFormat.format("最新版本: V{0}", mVersionCode));
        TextView mTextViewBody = dialogView.findViewById(R.id.tv_dialog_update_body);//升级说明
        mTextViewBody.setText(mVersionDesc);
        dialogView.findViewById(R.id.mImgClose).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialog.dismiss();
            }
        });
        dialogView.findViewById(R.id.btn_dialog_update_true).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // ButtonUtils debounces by view id, so a second quick tap does nothing instead of
                // starting a second permission request and download.
                if (ButtonUtils.isFastDoubleClick(v.getId())) return;//防止快速点击
                alertDialog.dismiss();
                // The download itself starts only from the granted callback in requestPermission.
                requestPermission(Permission.Group.STORAGE);
            }
        });
        alertDialog.show();
    }


    @SuppressLint("SdCardPath")
    private void downloadAPK() {
        RequestParams params = new RequestParams(mVersionPath);
        L.i(params.toString());
        params.setAutoRename(true);
        // Every download targets this same fixed file name.
        params.setSaveFilePath("/mnt/sdcard/" + "app_update.apk");


        x.http().get(params, new Callback.ProgressCallback<File>() {
            @Override
            public void onWaiting() {
            }

            @Override
            public void onStarted() {
                // The dialog is created when the transfer starts; onLoading is empty, so the
                // dialog only spins and never shows byte counts.
                progressDialog = new ProgressDialog(mContext);
                progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
                progressDialog.setMessage("正在下载中...");
                progressDialog.setIndeterminate(false);// 设置为确定的滚动条，true为模糊

                progressDialog.show();
            }

            @Override
            public void onLoading(long total, long current, boolean isDownloading) {
            }

            @Override
            public void onSuccess(File result) {
                if (progressDialog != null && progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
                //校验安装包的包名与签名是否与当前应用一致
                if (!isSignedLikeInstalledApp(result)) {
                    ToastUtil.show(mContext, "安装包校验失败，请稍后再试");
                    return;
                }
                //下载安装
                if (Build.VERSION.SDK_INT >= 26) {//android 8.0及以上
                    // From API 26, the app needs the user's permission to install packages;
                    // without it, the settings screen for this package is opened first.
                    boolean b = mContext.getPackageManager().canRequestPackageInstalls();
                    if (b) {
                        installApk(result);
                    } else {
                        Uri packageUri = Uri.parse("package:cn.com.norbelio.m");
                        Intent intent = new Intent(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES, packageUri);
                        mContext.startActivity(intent);
                        installApk(result);
                    }
                } else {
                    installApk(result);
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                L.e(ex.toString());
                ToastUtil.show(mContext, "下载失败，请检查网络和SD卡权限");
                // Guarded because onError can run before onStarted has created the dialog.
                if (progressDialog != null) progressDialog.dismiss();
            }

            @Override
            public void onCancelled(CancelledException cex) {
            }

            @Override
            public void onFinished() {
            }
        });


    }

    /**
     * Accepts the archive only if it declares this app's package name and its signer set equals
     * the installed app's signer set. The arrays are compared as sets, so order does not matter:
     * installed {A} with archive {A} passes, while archive {A, B} fails. A null file, an
     * unreadable archive or empty signatures all give false.
     */
    @SuppressWarnings("deprecation")
    private boolean isSignedLikeInstalledApp(File file) {
        if (file == null) return false;
        PackageManager pm = mContext.getPackageManager();
        PackageInfo archiveInfo = pm.getPackageArchiveInfo(file.getAbsolutePath(), PackageManager.GET_SIGNATURES);
        if (archiveInfo == null || archiveInfo.signatures == null || archiveInfo.signatures.length == 0
                || !mContext.getPackageName().equals(archiveInfo.packageName)) {
            return false;
        }
        try {
            PackageInfo installedInfo = pm.getPackageInfo(mContext.getPackageName(), PackageManager.GET_SIGNATURES);
            Signature[] installed = installedInfo.signatures;
            return installed != null && installed.length > 0
                    && new HashSet<>(Arrays.asList(installed)).equals(new HashSet<>(Arrays.asList(archiveInfo.signatures)));
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * FLAG_ACTIVITY_NEW_TASK lets the installer start even when mContext is not an Activity.
     */
    private void installApk(File file) {

        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_VIEW);  // 执行动作
        intent.addCategory(Intent.CATEGORY_DEFAULT);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

        if (android.os.Build.VERSION.SDK_INT > 23) {
            Uri apkUri =
                    FileProvider.getUriForFile(mContext.getApplicationContext(), "cn.com.norbelio.m.provider", file);
            intent.setDataAndType(apkUri, "application/vnd.android.package-archive"); // 执行的数据类型
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);// 给目标应用一个临时授权
        } else {
            intent.setDataAndType(Uri.fromFile(file), "application/vnd.android.package-archive"); // 执行的数据类型
        }
        // Starting only when some activity resolves the intent avoids ActivityNotFoundException on
        // devices with no handler for the APK type.
        if (mContext.getPackageManager().queryIntentActivities(intent, 0).size() > 0) {
            mContext.startActivity(intent);
        }
    }

    /**
     * 动态申请权限
     */
    private void requestPermission(String[]... permissions) {
            // On grant, this starts downloadAPK; on denial, it shows a toast and, when the
            // permissions are permanently denied, passes the list to PermissionSetting so the user
            // can open settings.
            AndPermission.with(mContext)
                    .permission(permissions)
                    .rationale(new DefaultRationale())
                    .onGranted(new Action() {
                        @Override
                        public void onAction(List<String> permissions) {
                            downloadAPK();
                        }
                    })
                    .onDenied(new Action() {
                        @Override
                        public void onAction(@NonNull List<String> permissions) {
                            ToastUtil.show(mContext, mContext.getString(R.string.permission_setting_denied_tips));

                            if (AndPermission.hasAlwaysDeniedPermission(mContext, permissions)) {
                                new PermissionSetting(mContext).showSetting(permissions);
                            }
                        }
                    })
                    .start();
        }

}
