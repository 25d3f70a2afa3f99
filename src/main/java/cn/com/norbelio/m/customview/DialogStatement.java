/*
 * Title-less dialog showing the terms layout; its OK button dismisses it, while back presses and
 * outside touches follow the Dialog defaults.
 */
package cn.com.norbelio.m.customview;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.Window;

import cn.com.norbelio.m.R;

/**
 * The sign-up terms (服务条款); the button closes it.
 */
public class DialogStatement extends Dialog {

    public DialogStatement(Context context) {
        super(context);
        // Requested before setContentView, as a window feature must be.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_statement);
        findViewById(R.id.btn_dialog_statement_ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }
}
