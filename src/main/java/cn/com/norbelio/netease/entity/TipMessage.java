/*
 * Wraps a single locally built tip message; ConversationAdapter gives tip messages their own
 * centered row, and a click on that row calls the OnSpikMeiqiaListener.
 */
package cn.com.norbelio.netease.entity;

import com.netease.nimlib.sdk.msg.MessageBuilder;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;

/**
 * 品牌不能在线沟通时插在会话列表里的提示，只在本地显示，点击转加盟管家
 */
public class TipMessage {
    private final IMMessage iMessage;

    public TipMessage() {
        iMessage = MessageBuilder.createTipMessage("", SessionTypeEnum.P2P);
        iMessage.setContent("该品牌暂未开通在线咨询，点击这里联系加盟管家");
    }

    public IMMessage getIMessage() {
        return iMessage;
    }
}
