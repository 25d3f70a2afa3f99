/*
 * Backs a chat ListView with a list of IMMessage objects, sorting each message into one of five
 * row kinds and building or recycling the matching view. getItemViewType decides the kind, and
 * getView builds the row, adding a download widget for file messages. Rows call back through the
 * BaseNeteaseItem.Callback methods to retry sends, preview photos and scroll. One AdditionEntity
 * is shared by every bound row and updated by setCurrReadList. setListView must be called first:
 * until then, scrolling returns early and the last-row check returns false.
 */
package cn.com.norbelio.netease.adapter;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import cn.com.norbelio.m.activity.helper.ImagePreviewActivity;
import cn.com.norbelio.netease.entity.AdditionEntity;
import cn.com.norbelio.netease.widget.BaseNeteaseItem;
import cn.com.norbelio.netease.widget.NeteaseFileItem;
import cn.com.norbelio.netease.widget.NeteaseItemLeft;
import cn.com.norbelio.netease.widget.NeteaseItemRight;

import com.meiqia.meiqiasdk.R;
import com.norbelio.commonality.bean.ImagePreviewEntity;
import com.netease.nimlib.sdk.msg.constant.MsgDirectionEnum;
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nimlib.sdk.msg.model.MessageReceipt;

import java.util.ArrayList;
import java.util.List;

/**
 * 会话消息列表：收到的消息在左、发出的在右，文件消息在气泡里放文件控件，提示消息居中显示，
 * 点击提示转加盟管家
 */
public class ConversationAdapter extends BaseAdapter implements BaseNeteaseItem.Callback {
    /**
     * The five kinds run from 0 to 4 because ListView needs every value from getItemViewType to
     * lie below getViewTypeCount.
     */
    private static final int TYPE_IN = 0;
    private static final int TYPE_OUT = 1;
    private static final int TYPE_FILE_IN = 2;
    private static final int TYPE_FILE_OUT = 3;
    private static final int TYPE_TIP = 4;

    private final Activity mActivity;
    private final List<IMMessage> mMessageList;
    /**
     * One instance is passed to every row in setMessage, so a change to its read time reaches all
     * rows on the next redraw.
     */
    private final AdditionEntity mAdditionEntity = new AdditionEntity();
    private ListView mListView;
    private int mUiType;
    /**
     * -1 means no row is playing voice; stopPlayVoice is the only place here that writes it.
     */
    private int mCurrentPlayingPosition = -1;
    private OnCallListener mOnCallListener;
    private OnSpikMeiqiaListener mOnSpikMeiqiaListener;

    public ConversationAdapter(Activity activity, List<IMMessage> messageList) {
        mActivity = activity;
        mMessageList = messageList;
    }

    @Override
    public int getCount() {
        return mMessageList.size();
    }

    @Override
    public IMMessage getItem(int position) {
        return mMessageList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getViewTypeCount() {
        // Must equal the number of TYPE_ constants, so every value getItemViewType returns stays
        // in range.
        return 5;
    }

    @Override
    public int getItemViewType(int position) {
        IMMessage message = mMessageList.get(position);
        // Tip messages are checked first, so they show as tips whatever their direction; an
        // incoming file message gives 2 and an outgoing text gives 1.
        if (message.getMsgType() == MsgTypeEnum.tip) {
            return TYPE_TIP;
        }
        boolean in = message.getDirect() == MsgDirectionEnum.In;
        if (message.getMsgType() == MsgTypeEnum.file) {
            return in ? TYPE_FILE_IN : TYPE_FILE_OUT;
        }
        return in ? TYPE_IN : TYPE_OUT;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        IMMessage message = mMessageList.get(position);
        int type = getItemViewType(position);
        if (type == TYPE_TIP) {
            return getTipView(message, convertView);
        }
        // ListView only passes back a view made for the same type, so a recycled TYPE_IN row is a
        // NeteaseItemLeft and the cast holds.
        BaseNeteaseItem item = (BaseNeteaseItem) convertView;
        // 文件控件的下载状态不会在复用时复原，所以文件消息每次新建
        if (item == null || type == TYPE_FILE_IN || type == TYPE_FILE_OUT) {
            item = type == TYPE_IN || type == TYPE_FILE_IN
                    ? new NeteaseItemLeft(mActivity, message, this, mUiType)
                    : new NeteaseItemRight(mActivity, message, this, mUiType);
        }
        // New and recycled rows are both bound here, with the position and the shared
        // AdditionEntity.
        item.setMessage(message, position, mActivity, mAdditionEntity);
        if (type == TYPE_FILE_IN || type == TYPE_FILE_OUT) {
            // Because file rows are never reused, each fresh chat_box receives exactly one file
            // widget.
            NeteaseFileItem fileItem = new NeteaseFileItem(mActivity);
            ((ViewGroup) item.findViewById(R.id.chat_box)).addView(fileItem);
            fileItem.initFileItem(message, item);
            // Only transferred and transferring have their own states; any other attach status
            // shows the initial download state.
            switch (message.getAttachStatus()) {
                case transferred:
                    fileItem.downloadSuccessState();
                    break;
                case transferring:
                    fileItem.downloadingState();
                    break;
                default:
                    fileItem.downloadInitState();
                    break;
            }
        }
        return item;
    }

    private View getTipView(IMMessage message, View convertView) {
        // Only TYPE_TIP rows reach here, and their recycled views are the TextView built below.
        TextView tipTv = (TextView) convertView;
        if (tipTv == null) {
            tipTv = new TextView(mActivity);
            int padding = (int) (12 * mActivity.getResources().getDisplayMetrics().density);
            tipTv.setPadding(padding, padding, padding, padding);
            tipTv.setGravity(Gravity.CENTER);
            tipTv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
            tipTv.setTextColor(Color.parseColor("#FF999999"));
            tipTv.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT,
                    AbsListView.LayoutParams.WRAP_CONTENT));
            // The listener is set once, when the view is built, and it reads mOnSpikMeiqiaListener
            // at click time, so a listener set later still takes effect.
            tipTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mOnSpikMeiqiaListener != null) {
                        mOnSpikMeiqiaListener.spikMeiqia();
                    }
                }
            });
        }
        tipTv.setText(message.getContent());
        return tipTv;
    }

    public void setListView(ListView listView) {
        mListView = listView;
    }

    /**
     * 101 为查看历史记录
     */
    public void setUiType(int uiType) {
        // Rows receive this value only in their constructor, so rows already built keep the value
        // they were made with.
        mUiType = uiType;
    }

    /**
     * 对方的已读回执：本会话最后已读的时间之前发出的消息显示已读
     */
    public void setCurrReadList(List<MessageReceipt> receipts) {
        for (MessageReceipt receipt : receipts) {
            // Keeps the largest receipt time among receipts from this conversation; with a stored
            // 100 and receipts of 150 then 120 from this session, it ends at 150.
            if (receipt.getTime() > mAdditionEntity.getLastReadTime() && isOfThisSession(receipt.getSessionId())) {
                mAdditionEntity.setLastReadTime(receipt.getTime());
            }
        }
        // Redraws even when no receipt raised the time, for example when the receipt list is
        // empty.
        notifyDataSetChanged();
    }

    private boolean isOfThisSession(String sessionId) {
        // A linear scan; while no messages are loaded, every receipt counts as another session and
        // is ignored.
        for (IMMessage message : mMessageList) {
            if (message.getSessionId().equals(sessionId)) {
                return true;
            }
        }
        return false;
    }

    public void setOnCallListener(OnCallListener onCallListener) {
        mOnCallListener = onCallListener;
    }

    public void setOnSpikMeiqiaListener(OnSpikMeiqiaListener onSpikMeiqiaListener) {
        mOnSpikMeiqiaListener = onSpikMeiqiaListener;
    }

    @Override
    public void scrollContentToBottom() {
        if (mListView != null) {
            // Posting runs the jump on a later pass of the UI thread's message queue, after the
            // current work, such as a data change, has returned.
            mListView.post(new Runnable() {
                @Override
                public void run() {
                    mListView.setSelection(getCount() - 1);
                }
            });
        }
    }

    @Override
    public void retrySend(IMMessage imMessage) {
        if (mOnCallListener != null) {
            mOnCallListener.onRetrySendMessage(imMessage);
        }
    }

    @Override
    public void photoPreview(String path) {
        ArrayList<ImagePreviewEntity> images = new ArrayList<>();
        images.add(new ImagePreviewEntity(path));
        Intent intent = new Intent(mActivity, ImagePreviewActivity.class);
        intent.putParcelableArrayListExtra(ImagePreviewActivity.IMAGE_DATA, images);
        intent.putExtra(ImagePreviewActivity.POSITION, 0);
        mActivity.startActivity(intent);
    }

    @Override
    public void stopPlayVoice() {
        // After clearing to -1 and redrawing, getCurrentPlayingItemPosition reports no playing row
        // on every rebind.
        mCurrentPlayingPosition = -1;
        notifyDataSetChanged();
    }

    @Override
    public int getCurrentPlayingItemPosition() {
        return mCurrentPlayingPosition;
    }

    @Override
    public boolean isLastItemAndVisible(int position) {
        // The last row counts as visible when the row above it is on screen: with 10 messages,
        // position 9 and a last visible position of 8, this returns true.
        return mListView != null && position == getCount() - 1 && mListView.getLastVisiblePosition() >= position - 1;
    }

    /**
     * 点击发送失败的消息重发
     */
    public interface OnCallListener {
        void onRetrySendMessage(IMMessage message);
    }

    /**
     * 点击提示消息转加盟管家
     */
    public interface OnSpikMeiqiaListener {
        void spikMeiqia();
    }
}
