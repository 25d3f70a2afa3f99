/*
 * Base dialog that applies a shared style, reads the signed-in user's stored profile fields from
 * the "person" preferences, and hides the soft keyboard. On each show it centres its window at a
 * fixed 300dp width with wrapped height. mContext is kept from construction and is used by every
 * preference and resource lookup.
 */
package cn.com.norbelio.m.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Rect;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import androidx.annotation.NonNull;

import cn.com.norbelio.m.R;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.norbelio.commonality.utils.SPUtils;

public class BaseDialog extends Dialog {
    private Context mContext;

    public BaseDialog(@NonNull Context context) {
        super(context, R.style.dialog);
        mContext = context;
    }

    /**
     * Logged in means the stored "id" is non-empty; a missing or empty id counts as logged out.
     */
    public boolean isLogin(){
        return !TextUtils.isEmpty(SPUtils.getString(mContext, "person", "id"));
    }

    public String getUserId() {
        return SPUtils.getString(mContext, "person", "id");
    }

    public String getRealName() {
        return SPUtils.getString(mContext, "person", "realName");
    }

    public String getNickName() {
        return SPUtils.getString(mContext, "person", "nickName");
    }

    public void closeKeybord(EditText edt,Context context) {
        InputMethodManager imm = (InputMethodManager)context.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(edt.getWindowToken(), 0);
    }

    public void closeKeybord() {
        InputMethodManager imm = (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(getWindow().getDecorView().getWindowToken(), 0);
        }
    }
    public Boolean isEnabledGrowing(){
        return SPUtils.getGrowingBoolean(mContext, "appConfig", "growingEnabled");
    }

    /**
     * Compares the display height with the bottom of the window's visible frame. Any difference
     * returns true, for example a frame cut from 1920 to 1200 pixels.
     */
    public boolean isSoftShowing() {
        //获取当屏幕内容的高度
        int screenHeight = mContext.getResources().getDisplayMetrics().heightPixels;
        //获取View可见区域的bottom
        Rect rect = new Rect();
        getWindow().getDecorView().getWindowVisibleDisplayFrame(rect);

        return screenHeight - rect.bottom != 0;

    }
    @Override
    public void show() {
        super.show();
        VdsAgent.showDialog((Dialog) this);
        // The layout runs after super.show() so it acts on the window that show created. The 300dp
        // width is rounded to pixels: at density 2.0 it gives 600 + 0.5 → 600, and at 2.625 it
        // gives 787.5 + 0.5 → 788.
        WindowManager.LayoutParams params = getWindow().getAttributes();
        if (params != null) {
            params.gravity = Gravity.CENTER;
            //设置Window宽度为300dp
            params.width = (int) ( TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 300.0f, mContext.getResources().getDisplayMetrics ()) + 0.5f);
            //设置Window高度自适应
            params.height = WindowManager.LayoutParams.WRAP_CONTENT;
            // Clears the decor view's padding so the content gets the full 300dp width.
            getWindow().getDecorView().setPadding(0, 0, 0, 0);
            getWindow().setAttributes(params);
        }
    }
}
