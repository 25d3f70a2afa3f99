/*
 * Shows a dialog explaining why the listed permissions are needed, then lets the user resume or
 * abandon the paused permission request. The permission strings become readable names, one per
 * line, inside the dialog message. The positive button resumes the request through the
 * RequestExecutor and the negative button cancels it. If the dialog is dismissed without either
 * button, only a toast is shown. Clicks and the dialog display are also reported to the VdsAgent
 * analytics hooks.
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
import com.yanzhenjie.permission.Permission;
import com.yanzhenjie.permission.Rationale;
import com.yanzhenjie.permission.RequestExecutor;

import java.util.List;

/**
 * Describe:显示一个Dialog提示用户授予权限
 */
public final class DefaultRationale implements Rationale {

    @Override
    public void showRationale(final Context context, List<String> permissions, final RequestExecutor executor) {
        // Permission.transformText maps each permission string to a display name, and joining them
        // with "\n" puts each name on its own line in the formatted message.
        String message = context.getString(R.string.permission_setting_message_permission_rationale,
                TextUtils.join("\n", Permission.transformText(context, permissions)));

        AlertDialog dialog = new AlertDialog.Builder(context)
                .setTitle(R.string.permission_setting_title_dialog)
                .setMessage(message)
                .setPositiveButton(R.string.permission_setting_resume, new DialogInterface.OnClickListener() {
                    @Override
                    @Instrumented
                    public void onClick(DialogInterface dialog, int which) {
                        VdsAgent.onClick(this, dialog, which);
                        // Continues the permission request that was paused so this rationale could
                        // be shown.
                        executor.execute();
                    }
                })
                .setNegativeButton(R.string.permission_setting_cancel, new DialogInterface.OnClickListener() {
                    @Override
                    @Instrumented
                    public void onClick(DialogInterface dialog, int which) {
                        VdsAgent.onClick(this, dialog, which);
                        // Ends the pending request, so the system permission prompt is not shown.
                        executor.cancel();
                    }
                })
                .setOnCancelListener(new DialogInterface.OnCancelListener() {
                    @Override
                    public void onCancel(DialogInterface dialog) {
                        // This runs only when the dialog is cancelled, for example with the back
                        // key, and not after a button click; the executor is not called here.
                        ToastUtil.show(context, "未能获取到操作权限");
                    }
                })
                .create();
        dialog.show();
        // Reports the dialog to analytics after it has been shown.
        VdsAgent.showDialog((Dialog) dialog);
    }
}
