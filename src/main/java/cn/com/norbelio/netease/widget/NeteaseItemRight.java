/*
 * Row for outgoing messages; it supplies the right-hand layout and leaves the listener hook, the
 * redraw notice and both file-transfer notices empty.
 */
package cn.com.norbelio.netease.widget;

import android.content.Context;

import cn.com.norbelio.netease.R;

import com.netease.nimlib.sdk.msg.attachment.FileAttachment;
import com.netease.nimlib.sdk.msg.model.IMMessage;

/**
 * @Description: 自己发出的消息，显示在右侧
 **/
public class NeteaseItemRight extends BaseNeteaseItem {

    public NeteaseItemRight(Context context, IMMessage message, BaseNeteaseItem.Callback callback, int type) {
        // ConversationAdapter builds this row for outgoing text and file messages; the last
        // argument is its ui type.
        super(context, message, callback, type);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.item_out_layout;
    }

    @Override
    protected void setListener() {

    }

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
