/*
 * Offers to open the system permission settings once permissions have been refused in a way the
 * request can no longer get past, as the "always_failed" message string indicates. The context
 * passed to the constructor is used for strings, the dialog, the settings service and the toast.
 * showSetting turns the permission list into readable names, one per line, and gets a
 * SettingService from AndPermission. The OK button then opens settings through that service and
 * the No button cancels it. Dismissing the dialog any other way shows only a toast.
 */
package cn.com.norbelio.m.permission;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;

import androidx.appcompat.app.AlertDialog;

import cn.com.norbelio.m.R;
import cn.com.norbelio.m.untils.ToastUtil;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.yanzhenjie.permission.AndPermission;
import com.yanzhenjie.permission.Permission;
import com.yanzhenjie.permission.SettingService;

import java.util.List;

/**
 * <p>Permission setting page.</p>
 */
public final class PermissionSetting {

    /**
     * Can be null; showSetting then returns without showing anything.
     */
    private final Context mContext;

    public PermissionSetting(Context context) {
        this.mContext = context;
    }

    public void showSetting(final List<String> permissions) {
        if (mContext == null) return;
        // Each permission string becomes a display name, so two permissions give two lines in the
        // message.
        List<String> permissionNames = Permission.transformText(mContext, permissions);
        String message = mContext.getString(R.string.permission_setting_message_permission_always_failed,
                TextUtils.join("\n", permissionNames));
        // Obtained before the dialog is built so that both button listeners act on the same
        // service instance.
        final SettingService settingService = AndPermission.permissionSetting(mContext);
        AlertDialog dialog = new AlertDialog.Builder(mContext)
                .setTitle(R.string.permission_setting_setting)
                .setMessage(message)
                .setPositiveButton(R.string.permission_setting_ok, new DialogInterface.OnClickListener() {
                    @Override
                    @Instrumented
                    public void onClick(DialogInterface dialog, int which) {
                        VdsAgent.onClick(this, dialog, which);
                        // Leaves the app for the system settings page where the user can grant the
                        // permissions by hand.
                        settingService.execute();
                    }
                })
                .setNegativeButton(R.string.permission_setting_no, new DialogInterface.OnClickListener() {
                    @Override
                    @Instrumented
                    public void onClick(DialogInterface dialog, int which) {
                        VdsAgent.onClick(this, dialog, which);
                        // Reports to the settings service that the user declined to open settings.
                        settingService.cancel();
                    }
                })
                .setOnCancelListener(new DialogInterface.OnCancelListener() {
                    @Override
                    public void onCancel(DialogInterface dialog) {
                        // Runs only when the dialog is cancelled without a button, for example
                        // with the back key; the settings service is not called.
                        ToastUtil.show(mContext, "未能获取到操作权限");
                    }
                })
                .create();
        dialog.show();
        // Reports the already shown dialog to analytics.
        VdsAgent.showDialog((Dialog) dialog);
    }
}
