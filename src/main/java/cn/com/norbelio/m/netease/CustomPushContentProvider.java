package cn.com.norbelio.m.netease;

import com.netease.nimlib.sdk.msg.model.IMMessage;

import java.util.Map;

/**
 * 自定义推送内容提供者
 */
public interface CustomPushContentProvider {
    /**
     * 获取自定义推送文案
     */
    String getPushContent(IMMessage message);

    /**
     * 获取自定义推送附加字段
     */
    Map<String, Object> getPushPayload(IMMessage message);
}
