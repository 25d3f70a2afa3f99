/*
 * startCountDown saves the shown text, disables the button and posts mTick through the view's own
 * message queue. Each tick lowers mLeft once a second, and finishCountDown puts the text and
 * enabled state back before calling the two empty hooks that subclasses may override.
 */
package cn.com.norbelio.m.customview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Button;

/**
 * SMS-code button: startCountDown disables it and shows the seconds left, then it shows its
 * first text again and can be pressed again.
 */
public class CountDownTimerButton extends Button {

    private static final int SECONDS = 60;
    private CharSequence mNormalText;
    private int mLeft;

    /**
     * Reposts itself until mLeft reaches 0: starting from 60, the ticks show 59 down to 1, and the
     * sixtieth tick ends the countdown.
     */
    private final Runnable mTick = new Runnable() {
        @Override
        public void run() {
            mLeft--;
            if (mLeft > 0) {
                setText(mLeft + "秒后重新获取");
                postDelayed(this, 1000);
            } else {
                finishCountDown();
            }
        }
    };

    public CountDownTimerButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void startCountDown() {
        // A second call during a countdown does nothing, so mNormalText is never overwritten with
        // the countdown text.
        if (mLeft > 0) {
            return;
        }
        mNormalText = getText();
        mLeft = SECONDS;
        setEnabled(false);
        setText(mLeft + "秒后重新获取");
        postDelayed(mTick, 1000);
        onCountDownStart();
    }

    private void finishCountDown() {
        removeCallbacks(mTick);
        mLeft = 0;
        setText(mNormalText);
        setEnabled(true);
        onCountDownFinish();
    }

    protected void onCountDownStart() {
    }

    protected void onCountDownFinish() {
    }
}
