/*
 * Copies text to the system clipboard, using the ClipData-based ClipboardManager on API 11 and
 * later and android.text.ClipboardManager below that.
 */
package cn.com.norbelio.m.untils;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.Build;

public class SystemUtils {

  /**
   * 复制剪贴板
   */
  public static void copyText(Context context, String text){
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
      ClipboardManager cmb = (ClipboardManager) context.getSystemService(
          Context.CLIPBOARD_SERVICE);
      ClipData clip = ClipData.newPlainText("label", text);
      // Only this branch skips a null clipboard service; the older branch calls setText directly.
      if (cmb != null) {
        cmb.setPrimaryClip(clip);
      }
    } else {
      android.text.ClipboardManager cmb = (android.text.ClipboardManager) context.getSystemService(
          Context.CLIPBOARD_SERVICE);
      cmb.setText(text);
    }
  }
}
