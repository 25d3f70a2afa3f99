package com.norbelio.commonality.constant;

/**
 * @类名: Im
 * @功能描述: Im 常量
 */
public interface Im {

    int TYPE_CONVERSATION = 100;                        //聊天记录首页历史记录类型
    int TYPE_CLOUD_HISTORY = TYPE_CONVERSATION + 1;     //系统消息类型

}
