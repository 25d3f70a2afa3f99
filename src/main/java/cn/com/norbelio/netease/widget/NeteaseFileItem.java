/*
 * Displays one chat message's file attachment as a row with its name and size in KB, downloads the
 * attachment on tap through the SDK's MsgService, and opens the downloaded file on a later tap.
 * initFileItem must run first, because every click and every displayFileInfo call reads the
 * message it stores. Taps on the right icon are forwarded to the root row, and the root row
 * chooses an action from the message's attach status. The download*State methods are called from
 * outside to set the progress bar, the icon and the labels for each download phase.
 */
package cn.com.norbelio.netease.widget;

import android.content.Context;
import android.os.Build;
import android.os.StrictMode;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import cn.com.norbelio.netease.utils.L;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.norbelio.commonality.utils.SystemUtils;
import com.meiqia.meiqiasdk.R;
import com.meiqia.meiqiasdk.widget.CircularProgressBar;
import com.netease.nimlib.sdk.AbortableFuture;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.attachment.FileAttachment;
import com.netease.nimlib.sdk.msg.constant.AttachStatusEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;

import java.io.File;

/**
 * <p/>
 * @Description: 文件类型的item
 */
public class NeteaseFileItem extends NeteaseBaseCustomCompositeView implements View.OnTouchListener {
    private View root;
    private IMMessage mIMmessage;
    private FileAttachment mFileMessage;
    /**
     * Handle returned by downloadAttachment; its callback hides the progress bar whether the
     * download succeeds, fails or throws.
     */
    private AbortableFuture<Void> mAbortableFuture;
    private CircularProgressBar mProgressBar;

    private TextView mTitleTv;
    private TextView mSubTitleTv;
    private View mRightIv;
    private boolean isCancel;
    private Callback mCallback;

    public NeteaseFileItem(Context context) {
        super(context);
    }

    public NeteaseFileItem(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public NeteaseFileItem(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.mq_item_file_layout;
    }

    @Override
    protected void initView() {
        root = findViewById(R.id.root);
        mProgressBar = (CircularProgressBar) findViewById(R.id.progressbar);
        mTitleTv = (TextView) findViewById(R.id.mq_file_title_tv);
        mSubTitleTv = (TextView) findViewById(R.id.mq_file_sub_title_tv);
        mRightIv = findViewById(R.id.mq_right_iv);
    }

    @Override
    protected void processLogic() {

    }

    @Override
    protected void setListener() {
        // Root and right icon share onClick; progress bar touches go to onTouch, which does not
        // consume them.
        root.setOnClickListener(this);
        mRightIv.setOnClickListener(this);
        mProgressBar.setOnTouchListener(this);
    }

    @Override
    @Instrumented
    public void onClick(View v) {
        VdsAgent.onClick(this, v);
        // Until initFileItem supplies an attachment, taps do nothing.
        if (mFileMessage == null) {
            return;
        }
        int id = v.getId();
        if (id == R.id.mq_right_iv) {
            // Re-dispatches to the root so both views follow the same status switch.
            root.performClick();
        } else if (id == R.id.root) {
            if (mIMmessage == null) {
                return;
            }
            switch (mIMmessage.getAttachStatus()) {
                case def:
                    // Marking the message transferring before starting means a second tap lands in
                    // the transferring branch instead of starting another download.
                    mIMmessage.setAttachStatus(AttachStatusEnum.transferring);
                    mProgressBar.setVisibility(View.VISIBLE);

                    mAbortableFuture = NIMClient.getService(MsgService.class).downloadAttachment(mIMmessage, false);
                    // Progress values arrive through setProgress from outside; this callback only
                    // hides the bar when the request ends.
                    mAbortableFuture.setCallback(new RequestCallback<Void>() {
                        @Override
                        public void onSuccess(Void param) {
                            mProgressBar.setVisibility(View.GONE);
                        }

                        @Override
                        public void onFailed(int code) {
                            mProgressBar.setVisibility(View.GONE);
                        }

                        @Override
                        public void onException(Throwable exception) {
                            mProgressBar.setVisibility(View.GONE);
                        }
                    });
                    break;
                case fail:
                    /**
                     * 下载失败 重新点击一次即可
                     */
                    mIMmessage.setAttachStatus(AttachStatusEnum.def);
                    // After the reset to def, this re-enters onClick and takes the def branch, so
                    // one tap on a failed item restarts the download.
                    root.performClick();
                    break;
                case transferred:
                    openFile();
                    break;
                case transferring:
                    mProgressBar.setVisibility(View.VISIBLE);
                    mIMmessage.setAttachStatus(AttachStatusEnum.transferring);

                    break;

            }
        }
    }

    /**
     * The cast assumes a file attachment; any other attachment type throws ClassCastException
     * here.
     */
    public void initFileItem(IMMessage message, Callback callback) {
        mIMmessage = message;
        mFileMessage = (FileAttachment) message.getAttachment();
        mCallback = callback;
    }

    private void openFile() {
        // A builder with no detections yields an empty policy, which replaces the process VM
        // policy; on API 24 and later this also clears file-URI exposure detection.
        if (android.os.Build.VERSION.SDK_INT >= 24) {
            StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
            StrictMode.setVmPolicy(builder.build());
        }
        // Opens the local path where the attachment is saved.
        SystemUtils.openFile(getContext(), new File(mFileMessage.getPathForSave()));
    }

    public interface Callback {
        void notifyDataSetChanged();

        void onFileMessageExpired(FileAttachment fileAttachment);

        void onFileMessageDownloadFailure(FileAttachment fileAttachment, int code, String exception);
    }


    public void setProgress(int progress) {
        mProgressBar.setProgress(progress);
    }


    /**
     * Resets the bar to 0 and hides it before refreshing the labels.
     */
    public void downloadInitState() {
        mProgressBar.setProgress(0);
        mProgressBar.setVisibility(View.GONE);
        displayFileInfo();
    }

    /**
     * Shows the labels, hides the progress bar, fills it to 100 and hides the right icon.
     */
    public void downloadSuccessState() {
        displayFileInfo();
        mProgressBar.setVisibility(View.GONE);
        setProgress(100);
        mRightIv.setVisibility(GONE);
    }

    public void downloadFailedState() {
        mProgressBar.setVisibility(View.GONE);

    }

    public void downloadingState() {
        mRightIv.setVisibility(GONE);
        mProgressBar.setVisibility(View.VISIBLE);
        displayFileInfo();
    }

    private void displayFileInfo() {
        FileAttachment messageAttachment = (FileAttachment) mIMmessage.getAttachment();
        if (messageAttachment != null) {
            mTitleTv.setText(messageAttachment.getDisplayName());
            L.i("文件名称" + messageAttachment.getDisplayName());
            // Integer division truncates the size, so 5000 bytes shows as "4kb" and anything under
            // 1024 bytes shows as "0kb".
            mSubTitleTv.setText(String.format("%skb", messageAttachment.getSize() / 1024));
        } else {
            L.e("文件不存在");
        }
        mProgressBar.setVisibility(View.GONE);
    }


    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Returning false lets the progress bar's normal touch handling run.
        event.getAction();
        return false;
    }
}
