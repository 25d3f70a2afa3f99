/*
 * 美洽新消息广播到达时，向 MQManager 取未读消息，把列表最后一条的内容和创建时间存入 MeiQiaSpFile，再交给已设置的监听器。
 */
package cn.com.norbelio.m.broadcastreceiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.norbelio.commonality.utils.SPUtils;
import com.meiqia.core.MQManager;
import com.meiqia.core.bean.MQMessage;
import com.meiqia.core.callback.OnGetMessageListCallback;

import java.util.List;

/**
 * 美洽新消息广播（new_msg_received_action）：取最新一条未读消息，存为最后一条消息并回调
 */
public class MeiqiaBroadcastReceiver extends BroadcastReceiver {
    /**
     * 可为空；为空时只保存消息，不回调。
     */
    private OnMessageCallListener mOnMessageCallListener;

    public void setOnMessageCallListener(OnMessageCallListener onMessageCallListener) {
        mOnMessageCallListener = onMessageCallListener;
    }

    @Override
    public void onReceive(final Context context, Intent intent) {
        // 其他 action 一律忽略。
        if (!"new_msg_received_action".equals(intent.getAction())) {
            return;
        }
        MQManager.getInstance(context).getUnreadMessages(new OnGetMessageListCallback() {
            @Override
            public void onSuccess(List<MQMessage> list) {
                // 列表为空或 null 时不保存，也不回调。
                if (list == null || list.isEmpty()) {
                    return;
                }
                MQMessage mqMessage = list.get(list.size() - 1);
                SPUtils.putString(context, "MeiQiaSpFile", "LastMessage", mqMessage.getContent());
                // 创建时间以十进制字符串保存，读取方需自行转换。
                SPUtils.putString(context, "MeiQiaSpFile", "LastMessageTime", String.valueOf(mqMessage.getCreated_on()));
                if (mOnMessageCallListener != null) {
                    mOnMessageCallListener.onMessage(mqMessage);
                }
            }

            // 失败时已存的消息和时间保持不变，监听器也不会被调用。
            @Override
            public void onFailure(int code, String message) {
            }
        });
    }

    public interface OnMessageCallListener {
        void onMessage(MQMessage mqMessage);
    }
}
