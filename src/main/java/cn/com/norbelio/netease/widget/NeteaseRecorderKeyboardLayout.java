/*
 * Records microphone audio while the button is held and reports the result through Callback. A
 * touch down starts a MediaRecorder writing an AMR file to the cache; the matching up or cancel
 * stops it and decides whether to send, report the recording as too short, or discard it. A
 * non-null mRecorder marks a recording in progress, which guards stopRecord after a failed start.
 */
package cn.com.norbelio.netease.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.media.MediaRecorder;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.io.File;

/**
 * 语音键盘：按住录音，松开发送，不足 1 秒算太短，拖出按钮再松开则取消
 */
public class NeteaseRecorderKeyboardLayout extends LinearLayout {
    private static final int MIN_SECONDS = 1;

    private final TextView mRecordTv;
    private Callback mCallback;
    private MediaRecorder mRecorder;
    private File mAudioFile;
    private long mStartTime;

    public NeteaseRecorderKeyboardLayout(Context context) {
        this(context, null);
    }

    @SuppressLint("ClickableViewAccessibility")
    public NeteaseRecorderKeyboardLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER);
        mRecordTv = new TextView(context);
        mRecordTv.setText("按住 说话");
        mRecordTv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        int padding = (int) (16 * getResources().getDisplayMetrics().density);
        mRecordTv.setPadding(padding * 2, padding, padding * 2, padding);
        addView(mRecordTv);
        mRecordTv.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        startRecord();
                        break;
                    case MotionEvent.ACTION_UP:
                        // Coordinates are relative to the button, so lifting a finger that was
                        // dragged outside its bounds counts as cancelling.
                        boolean inside = event.getX() >= 0 && event.getX() <= v.getWidth()
                                && event.getY() >= 0 && event.getY() <= v.getHeight();
                        stopRecord(inside);
                        break;
                    case MotionEvent.ACTION_CANCEL:
                        stopRecord(false);
                        break;
                    default:
                        break;
                }
                // Consuming the down event is what makes the view receive the following up or
                // cancel.
                return true;
            }
        });
    }

    public void setCallback(Callback callback) {
        mCallback = callback;
    }

    private void startRecord() {
        File dir = new File(getContext().getCacheDir(), "netease_audio");
        dir.mkdirs();
        // The file is named by the current time in milliseconds, inside a netease_audio cache
        // folder; mkdirs just returns false when that folder already exists.
        mAudioFile = new File(dir, System.currentTimeMillis() + ".amr");
        mRecorder = new MediaRecorder();
        try {
            mRecorder.setAudioSource(MediaRecorder.AudioSource.MIC);
            mRecorder.setOutputFormat(MediaRecorder.OutputFormat.AMR_NB);
            mRecorder.setAudioEncoder(MediaRecorder.AudioEncoder.AMR_NB);
            mRecorder.setOutputFile(mAudioFile.getAbsolutePath());
            mRecorder.prepare();
            mRecorder.start();
            // The start time is taken only after start succeeds, so the measured duration excludes
            // setup.
            mStartTime = SystemClock.elapsedRealtime();
            mRecordTv.setText("松开 发送");
        } catch (Exception e) {
            // 没有录音权限时 prepare 或 start 会失败
            mRecorder.release();
            // Setting the recorder to null makes the later up or cancel event return early in
            // stopRecord.
            mRecorder = null;
            if (mCallback != null) {
                mCallback.onAudioRecorderNoPermission();
            }
        }
    }

    private void stopRecord(boolean send) {
        if (mRecorder == null) {
            return;
        }
        boolean recorded = true;
        try {
            mRecorder.stop();
        } catch (RuntimeException e) {
            // 刚开始就停止时录不到数据
            recorded = false;
        }
        // Release and reset happen whether or not stop threw, so a new press can start a fresh
        // recorder.
        mRecorder.release();
        mRecorder = null;
        mRecordTv.setText("按住 说话");
        // Whole seconds, truncated: 1.9 s of audio counts as 1 and is sent, while 0.9 s counts as
        // 0 and is reported as too short.
        int seconds = (int) ((SystemClock.elapsedRealtime() - mStartTime) / 1000);
        if (!send) {
            // Cancelling deletes the file without any callback.
            mAudioFile.delete();
        } else if (!recorded || seconds < MIN_SECONDS) {
            mAudioFile.delete();
            if (mCallback != null) {
                mCallback.onAudioRecorderTooShort();
            }
        } else if (mCallback != null) {
            // On success the file is kept and its path is passed to the callback.
            mCallback.onAudioRecorderFinish(seconds, mAudioFile.getAbsolutePath());
        }
    }

    public interface Callback {
        void onAudioRecorderFinish(int seconds, String filePath);

        void onAudioRecorderTooShort();

        void onAudioRecorderNoPermission();
    }
}
