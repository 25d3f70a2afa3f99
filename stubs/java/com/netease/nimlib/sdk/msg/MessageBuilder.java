// Stands in for the NetEase IM SDK (com.netease.nimlib), which is not served: a small working
// replacement written from this app's calls. State lives in NimStore, one in-memory store per process.
package com.netease.nimlib.sdk.msg;

import com.netease.nimlib.sdk.NimStore;
import com.netease.nimlib.sdk.msg.attachment.AudioAttachment;
import com.netease.nimlib.sdk.msg.attachment.FileAttachment;
import com.netease.nimlib.sdk.msg.attachment.ImageAttachment;
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;

import java.io.File;

/** Builds outgoing messages from the logged-in account; nothing is stored until sent. */
public class MessageBuilder {
    public static IMMessage createTextMessage(String sessionId, SessionTypeEnum sessionType, String text) {
        IMMessage message = NimStore.newMessage(sessionId, sessionType, MsgTypeEnum.text, System.currentTimeMillis());
        message.setContent(text);
        return message;
    }

    /** nosTokenSceneKey names a storage scene on the vendor's side; it plays no part here. */
    public static IMMessage createImageMessage(String sessionId, SessionTypeEnum sessionType, File file,
                                               String displayName, String nosTokenSceneKey) {
        return withAttachment(sessionId, sessionType, MsgTypeEnum.image, new ImageAttachment(file, displayName));
    }

    /** duration in milliseconds. */
    public static IMMessage createAudioMessage(String sessionId, SessionTypeEnum sessionType, File file, long duration) {
        return withAttachment(sessionId, sessionType, MsgTypeEnum.audio, new AudioAttachment(file, duration));
    }

    public static IMMessage createFileMessage(String sessionId, SessionTypeEnum sessionType, File file, String displayName) {
        return withAttachment(sessionId, sessionType, MsgTypeEnum.file, new FileAttachment(file, displayName));
    }

    /** A local notice shown in the conversation; it is never sent. */
    public static IMMessage createTipMessage(String sessionId, SessionTypeEnum sessionType) {
        return NimStore.newMessage(sessionId, sessionType, MsgTypeEnum.tip, System.currentTimeMillis());
    }

    /** Only an anchor for history queries: the time to query from. */
    public static IMMessage createEmptyMessage(String sessionId, SessionTypeEnum sessionType, long time) {
        return NimStore.newMessage(sessionId, sessionType, MsgTypeEnum.undef, time);
    }

    private static IMMessage withAttachment(String sessionId, SessionTypeEnum sessionType, MsgTypeEnum type,
                                            FileAttachment attachment) {
        IMMessage message = NimStore.newMessage(sessionId, sessionType, type, System.currentTimeMillis());
        message.setAttachment(attachment);
        return message;
    }
}
