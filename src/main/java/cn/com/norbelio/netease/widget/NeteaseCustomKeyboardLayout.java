/*
 * Builds two custom input panels in code, an emotion grid and a voice recorder, and switches
 * between them and the system soft keyboard for one EditText. init wires up the EditText and the
 * callback, and must run before the panels can insert text or reopen the soft keyboard. Showing a
 * panel goes through showKeyboard, which hides the soft keyboard and the other panel; going back
 * to typing goes through openSoftKeyboard. Both paths ask the callback to scroll the chat to the
 * bottom.
 */
package cn.com.norbelio.netease.widget;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.com.norbelio.netease.utils.NeteaseEmotionUtil;

/**
 * 输入框下方的自定义键盘：表情键盘和语音键盘，与系统软键盘三者只显示一个
 */
public class NeteaseCustomKeyboardLayout extends LinearLayout {
    private static final int KEYBOARD_HEIGHT_DP = 220;

    private final GridView mEmotionKeyboard;
    private final NeteaseRecorderKeyboardLayout mRecorderKeyboard;
    private Activity mActivity;
    private EditText mContentEt;
    private Callback mCallback;

    public NeteaseCustomKeyboardLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        // Both panels share this height; at density 3 the 220 dp become 660 px, so swapping panels
        // keeps the layout the same size.
        int height = (int) (KEYBOARD_HEIGHT_DP * getResources().getDisplayMetrics().density);

        mEmotionKeyboard = new GridView(context);
        // Sixteen codes in seven columns give three rows of 7, 7 and 2.
        mEmotionKeyboard.setNumColumns(7);
        mEmotionKeyboard.setGravity(Gravity.CENTER);
        final String[] codes = NeteaseEmotionUtil.EMOTION_CODES;
        mEmotionKeyboard.setAdapter(new ArrayAdapter<String>(context, android.R.layout.simple_list_item_1, codes) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                TextView textView = (TextView) super.getView(position, convertView, parent);
                textView.setGravity(Gravity.CENTER);
                textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 24);
                // The cell shows the emotion character, but a click inserts the bracketed code,
                // which NeteaseEmotionUtil.getEmotionText turns back into the character for
                // display.
                textView.setText(NeteaseEmotionUtil.getEmotionChar(codes[position]));
                return textView;
            }
        });
        mEmotionKeyboard.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (mContentEt != null) {
                    // getSelectionStart is -1 when the text has no cursor, so the code is then
                    // inserted at the start.
                    int start = Math.max(mContentEt.getSelectionStart(), 0);
                    mContentEt.getText().insert(start, codes[position]);
                }
            }
        });
        addView(mEmotionKeyboard, new LayoutParams(LayoutParams.MATCH_PARENT, height));

        mRecorderKeyboard = new NeteaseRecorderKeyboardLayout(context);
        addView(mRecorderKeyboard, new LayoutParams(LayoutParams.MATCH_PARENT, height));
        // Both panels stay hidden until a toggle shows one.
        mEmotionKeyboard.setVisibility(GONE);
        mRecorderKeyboard.setVisibility(GONE);
    }

    /**
     * 点输入框时收起自定义键盘，换成系统软键盘
     */
    @SuppressLint("ClickableViewAccessibility")
    public void init(Activity activity, EditText contentEt, Callback callback) {
        mActivity = activity;
        mContentEt = contentEt;
        mCallback = callback;
        // The same callback also receives the recorder's finish, too-short and no-permission
        // results.
        mRecorderKeyboard.setCallback(callback);
        mContentEt.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Acting only on ACTION_UP switches once per tap; returning false still lets the
                // EditText handle the touch and place its cursor.
                if (event.getAction() == MotionEvent.ACTION_UP
                        && (isEmotionKeyboardVisible() || isVoiceKeyboardVisible())) {
                    mEmotionKeyboard.setVisibility(GONE);
                    mRecorderKeyboard.setVisibility(GONE);
                    openSoftKeyboard();
                }
                return false;
            }
        });
    }

    public boolean isEmotionKeyboardVisible() {
        return mEmotionKeyboard.getVisibility() == VISIBLE;
    }

    public boolean isVoiceKeyboardVisible() {
        return mRecorderKeyboard.getVisibility() == VISIBLE;
    }

    /**
     * 表情键盘显示时换回软键盘，否则收起软键盘显示表情键盘
     */
    public void toggleEmotionOriginKeyboard() {
        // If the emotion panel is showing, it is hidden and typing resumes; otherwise the panel
        // replaces whatever input is showing.
        if (isEmotionKeyboardVisible()) {
            mEmotionKeyboard.setVisibility(GONE);
            openSoftKeyboard();
        } else {
            showKeyboard(mEmotionKeyboard);
        }
    }

    public void toggleVoiceOriginKeyboard() {
        if (isVoiceKeyboardVisible()) {
            mRecorderKeyboard.setVisibility(GONE);
            openSoftKeyboard();
        } else {
            showKeyboard(mRecorderKeyboard);
        }
    }

    public void closeAllKeyboard() {
        mEmotionKeyboard.setVisibility(GONE);
        mRecorderKeyboard.setVisibility(GONE);
        closeSoftKeyboard();
    }

    private void showKeyboard(View keyboard) {
        // The soft keyboard is hidden first, and the two visibility calls leave at most the
        // requested panel visible.
        closeSoftKeyboard();
        mEmotionKeyboard.setVisibility(keyboard == mEmotionKeyboard ? VISIBLE : GONE);
        mRecorderKeyboard.setVisibility(keyboard == mRecorderKeyboard ? VISIBLE : GONE);
        if (mCallback != null) {
            mCallback.scrollContentToBottom();
        }
    }

    private void openSoftKeyboard() {
        if (mContentEt == null) {
            return;
        }
        // Focus is requested first because showSoftInput acts on a view that has input focus.
        mContentEt.requestFocus();
        InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(mContentEt, InputMethodManager.SHOW_IMPLICIT);
        if (mCallback != null) {
            mCallback.scrollContentToBottom();
        }
    }

    private void closeSoftKeyboard() {
        InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        View focus = mActivity != null ? mActivity.getCurrentFocus() : null;
        // Hides the keyboard using the token of the activity's focused view, falling back to this
        // layout's own token when init has not run or nothing has focus.
        imm.hideSoftInputFromWindow(focus != null ? focus.getWindowToken() : getWindowToken(), 0);
    }

    /**
     * 录音结果和滚动到底部的回调
     */
    public interface Callback extends NeteaseRecorderKeyboardLayout.Callback {
        void scrollContentToBottom();
    }
}
