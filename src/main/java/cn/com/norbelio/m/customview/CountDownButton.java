/*
 * Forwards the parent's count-down start and finish hooks to an OnCountDownListener; when no
 * listener is set, both hooks do nothing.
 */
package cn.com.norbelio.m.customview;

import android.content.Context;
import android.util.AttributeSet;

/**
 * Count-down button that also tells a listener when the count starts and ends.
 */
public class CountDownButton extends CountDownTimerButton {

    /**
     * May be null, and it can be set or replaced at any time, even during a count.
     */
    private OnCountDownListener mOnCountDownListener;

    public CountDownButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnCountDownListener(OnCountDownListener listener) {
        mOnCountDownListener = listener;
    }

    @Override
    protected void onCountDownStart() {
        if (mOnCountDownListener != null) {
            mOnCountDownListener.countDownStart();
        }
    }

    @Override
    protected void onCountDownFinish() {
        if (mOnCountDownListener != null) {
            mOnCountDownListener.countDownFinish();
        }
    }

    public interface OnCountDownListener {
        void countDownStart();

        void countDownFinish();
    }
}
