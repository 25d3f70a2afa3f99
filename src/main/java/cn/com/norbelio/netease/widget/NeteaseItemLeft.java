/*
 * Row for a received message that inflates item_in_layout and leaves setup, data and click work to
 * BaseNeteaseItem, whose constructor receives the message, callback and type. Its listener and
 * callback overrides are empty, so file notifications produce no action in this row.
 */
package cn.com.norbelio.netease.widget;

import android.content.Context;

import cn.com.norbelio.netease.R;

import com.netease.nimlib.sdk.msg.attachment.FileAttachment;
import com.netease.nimlib.sdk.msg.model.IMMessage;

/**
 * <p/>
 * @ClassName: NeteaseItemLeft
 * <p/>
 * @Description: 接收到消息往左侧的回调
 **/

public class NeteaseItemLeft extends BaseNeteaseItem {
    private int uiType;

    public NeteaseItemLeft(Context context, IMMessage message, BaseNeteaseItem.Callback callback, int type) {
        super(context, message, callback, type);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.item_in_layout;
    }

    @Override
    protected void initView() {
        // Only the base class view setup runs.
        super.initView();
    }

    /**
     * Empty, so this row registers no listeners.
     */
    @Override
    protected void setListener() {

    }

    /**
     * Empty, so list refresh requests from file items have no effect here.
     */
    @Override
    public void notifyDataSetChanged() {

    }

    @Override
    public void onFileMessageExpired(FileAttachment fileAttachment) {

    }

    @Override
    public void onFileMessageDownloadFailure(FileAttachment fileAttachment, int code, String exception) {

    }
}
