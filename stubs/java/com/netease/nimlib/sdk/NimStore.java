// Stands in for the NetEase IM SDK (com.netease.nimlib), which is not served: a small working
// replacement written from this app's calls. This class is the IM cloud and this process's client
// in one in-memory store; the service classes hand their calls to it. Results and observer events
// reach the app on the main thread. The methods under "server side, for tests" let a test act as
// the other users (peers), who have no client in this process.
package com.netease.nimlib.sdk;

import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.netease.nimlib.sdk.auth.LoginInfo;
import com.netease.nimlib.sdk.auth.OnlineClient;
import com.netease.nimlib.sdk.event.model.Event;
import com.netease.nimlib.sdk.event.model.EventSubscribeRequest;
import com.netease.nimlib.sdk.friend.model.Friend;
import com.netease.nimlib.sdk.friend.model.FriendChangedNotify;
import com.netease.nimlib.sdk.msg.attachment.FileAttachment;
import com.netease.nimlib.sdk.msg.constant.AttachStatusEnum;
import com.netease.nimlib.sdk.msg.constant.MsgDirectionEnum;
import com.netease.nimlib.sdk.msg.constant.MsgStatusEnum;
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nimlib.sdk.msg.model.MessageReceipt;
import com.netease.nimlib.sdk.msg.model.QueryDirectionEnum;
import com.netease.nimlib.sdk.msg.model.RecentContact;
import com.netease.nimlib.sdk.uinfo.constant.UserInfoFieldEnum;
import com.netease.nimlib.sdk.uinfo.model.NimUserInfo;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * All accounts, messages, friends and subscriptions live only in these static maps, so they are
 * gone when the process ends, unlike the NetEase IM SDK, which keeps message history on its
 * servers and in a local database on the device.
 */
public final class NimStore {
    /** Event type of the online state; values ONLINE / OFFLINE. */
    public static final int EVENT_ONLINE_STATE = 1;
    public static final int ONLINE = 1;
    public static final int OFFLINE = 2;

    // server side
    private static final Map<String, String> sTokens = new HashMap<>();
    private static final Map<String, NimUserInfo> sUsers = new HashMap<>();
    private static final Map<String, Set<String>> sFriends = new HashMap<>();
    /** owner + "/" + session -> messages in sending order, as the owner sees them. */
    private static final Map<String, List<IMMessage>> sHistory = new HashMap<>();
    private static final Map<String, Map<String, RecentContact>> sRecents = new HashMap<>();
    /** publisher + "/" + type -> latest event. */
    private static final Map<String, Event> sEvents = new HashMap<>();
    /** subscriber -> (publisher + "/" + type -> expiry millis). */
    private static final Map<String, Map<String, Long>> sSubscriptions = new HashMap<>();

    // this process's client
    private static String sAccount;
    private static StatusCode sStatus = StatusCode.UNLOGIN;

    public static final Observers<StatusCode> onlineStatus = new Observers<>();
    public static final Observers<List<OnlineClient>> otherClients = new Observers<>();
    public static final Observers<List<IMMessage>> receiveMessage = new Observers<>();
    public static final Observers<List<MessageReceipt>> messageReceipt = new Observers<>();
    public static final Observers<List<RecentContact>> recentContact = new Observers<>();
    public static final Observers<IMMessage> msgStatus = new Observers<>();
    public static final Observers<RecentContact> recentContactDeleted = new Observers<>();
    public static final Observers<FriendChangedNotify> friendChanged = new Observers<>();
    public static final Observers<List<Event>> eventChanged = new Observers<>();

    private NimStore() {
    }

    // ---------------------------------------------------------------- auth

    public static synchronized AbortableFuture<LoginInfo> login(LoginInfo info) {
        String account = info.getAccount();
        String token = info.getToken();
        if (TextUtils.isEmpty(account) || TextUtils.isEmpty(token)) {
            return failed(ResponseCode.RES_EUIDPASS);
        }
        // The first login of an account binds its token; a later login must bring the same one.
        String known = sTokens.get(account);
        if (known != null && !known.equals(token)) {
            setStatus(StatusCode.PWD_ERROR);
            return failed(ResponseCode.RES_EUIDPASS);
        }
        if (sAccount != null && !sAccount.equals(account)) {
            logout();
        }
        // An account this store has not seen before is let in and bound to whatever token it first
        // brings, whereas the NetEase IM service only accepts accounts that the app's server has
        // registered beforehand.
        sTokens.put(account, token);
        user(account);
        setStatus(StatusCode.LOGINING);
        sAccount = account;
        setStatus(StatusCode.LOGINED);
        publish(account, new Event(EVENT_ONLINE_STATE, ONLINE, 0));
        return done(info);
    }

    public static synchronized void logout() {
        if (sAccount == null) {
            return;
        }
        String account = sAccount;
        sAccount = null;
        publish(account, new Event(EVENT_ONLINE_STATE, OFFLINE, 0));
        setStatus(StatusCode.UNLOGIN);
    }

    public static synchronized StatusCode status() {
        return sStatus;
    }

    public static synchronized String account() {
        return sAccount;
    }

    private static void setStatus(StatusCode status) {
        sStatus = status;
        onlineStatus.fire(status);
    }

    // ---------------------------------------------------------------- messages

    public static IMMessage newMessage(String sessionId, SessionTypeEnum type, MsgTypeEnum msgType, long time) {
        return new IMMessage(UUID.randomUUID().toString(), sessionId, type, account(), MsgDirectionEnum.Out, msgType, time);
    }

    public static synchronized AbortableFuture<Void> send(IMMessage message) {
        if (sAccount == null) {
            message.setStatus(MsgStatusEnum.fail);
            msgStatus.fire(message);
            return failed(ResponseCode.RES_FORBIDDEN);
        }
        return sendFrom(sAccount, message);
    }

    private static AbortableFuture<Void> sendFrom(String from, IMMessage message) {
        FileAttachment attachment = message.getAttachment();
        if (attachment != null) {
            File file = attachment.getPath() == null ? null : new File(attachment.getPath());
            if (file == null || !file.exists()) {
                message.setStatus(MsgStatusEnum.fail);
                message.setAttachStatus(AttachStatusEnum.fail);
                msgStatus.fire(message);
                return failed(ResponseCode.RES_ENONEXIST);
            }
            // "Uploading" makes the file reachable by its file URL.
            attachment.setUrl(Uri.fromFile(file).toString());
            message.setAttachStatus(AttachStatusEnum.transferred);
        }
        String to = message.getSessionId();
        message.setFromAccount(from);
        message.setTime(System.currentTimeMillis());
        message.setStatus(MsgStatusEnum.success);
        List<IMMessage> outbox = history(from, to);
        if (!outbox.contains(message)) {
            outbox.add(message);
        }
        RecentContact senderRecent = updateRecent(from, to, message, 0);

        // The receiver's copy is stored, and the receiver's observers are fired, within this same
        // call, with no network step in between; in the NetEase IM SDK a message reaches the other
        // side through its servers, some time after the send returns.
        IMMessage copy = new IMMessage(message.getUuid(), from, message.getSessionType(), from,
                MsgDirectionEnum.In, message.getMsgType(), message.getTime());
        copy.setContent(message.getContent());
        copy.setPushContent(message.getPushContent());
        copy.setPushPayload(message.getPushPayload());
        if (attachment != null) {
            copy.setAttachment(attachment.forReceiver());
            // Images and voice are fetched on arrival; files wait for downloadAttachment.
            if (message.getMsgType() != MsgTypeEnum.file) {
                download(copy);
            }
        }
        history(to, from).add(copy);
        RecentContact receiverRecent = updateRecent(to, from, copy, 1);

        if (from.equals(sAccount)) {
            msgStatus.fire(message);
            recentContact.fire(Collections.singletonList(senderRecent.copy()));
        }
        if (to.equals(sAccount)) {
            receiveMessage.fire(new ArrayList<>(Collections.singletonList(copy)));
            recentContact.fire(Collections.singletonList(receiverRecent.copy()));
        }
        return done(null);
    }

    private static RecentContact updateRecent(String owner, String contactId, IMMessage last, int addUnread) {
        Map<String, RecentContact> recents = recents(owner);
        RecentContact recent = recents.get(contactId);
        if (recent == null) {
            recent = new RecentContact(contactId, last.getSessionType());
            recents.put(contactId, recent);
        }
        recent.update(summary(last), last.getTime(), user(last.getFromAccount()).getName());
        recent.setUnreadCount(recent.getUnreadCount() + addUnread);
        return recent;
    }

    private static String summary(IMMessage message) {
        switch (message.getMsgType()) {
            case image:
                return "[图片]";
            case audio:
                return "[语音]";
            case file:
                return "[文件]";
            default:
                return message.getContent();
        }
    }

    /** The owner's messages with the anchor's session, oldest first, up to limit. */
    public static synchronized List<IMMessage> query(IMMessage anchor, long toTime, QueryDirectionEnum direction, int limit, boolean asc) {
        List<IMMessage> result = new ArrayList<>();
        if (sAccount == null) {
            return result;
        }
        for (IMMessage message : history(sAccount, anchor.getSessionId())) {
            if (message.getUuid().equals(anchor.getUuid())) {
                continue;
            }
            boolean inRange = direction == QueryDirectionEnum.QUERY_OLD
                    ? message.getTime() <= anchor.getTime() && message.getTime() >= toTime
                    : message.getTime() >= anchor.getTime() && (toTime <= 0 || message.getTime() <= toTime);
            if (inRange) {
                result.add(message);
            }
        }
        // The limit keeps the messages nearest to the anchor.
        if (result.size() > limit) {
            result = direction == QueryDirectionEnum.QUERY_OLD
                    ? new ArrayList<>(result.subList(result.size() - limit, result.size()))
                    : new ArrayList<>(result.subList(0, limit));
        }
        if (!asc) {
            Collections.reverse(result);
        }
        return result;
    }

    public static synchronized AbortableFuture<Void> download(IMMessage message) {
        FileAttachment attachment = message.getAttachment();
        String url = attachment == null ? null : attachment.getUrl();
        File source = url == null ? null : new File(Uri.parse(url).getPath());
        if (source == null || !source.exists()) {
            message.setAttachStatus(AttachStatusEnum.fail);
            return failed(ResponseCode.RES_ENONEXIST);
        }
        attachment.setPath(source.getAbsolutePath());
        message.setAttachStatus(AttachStatusEnum.transferred);
        return done(null);
    }

    public static synchronized void updateStatus(IMMessage message) {
        if (sAccount == null) {
            return;
        }
        for (IMMessage stored : history(sAccount, message.getSessionId())) {
            if (stored.getUuid().equals(message.getUuid())) {
                stored.setStatus(message.getStatus());
            }
        }
    }

    public static synchronized List<RecentContact> recentContacts() {
        List<RecentContact> result = new ArrayList<>();
        for (RecentContact recent : recents(sAccount).values()) {
            result.add(recent.copy());
        }
        Collections.sort(result, (a, b) -> Long.compare(b.getTime(), a.getTime()));
        return result;
    }

    public static synchronized void clearUnread(String sessionId) {
        RecentContact recent = sAccount == null ? null : recents(sAccount).get(sessionId);
        if (recent != null && recent.getUnreadCount() > 0) {
            recent.setUnreadCount(0);
            recentContact.fire(Collections.singletonList(recent.copy()));
        }
    }

    public static synchronized int totalUnread() {
        int total = 0;
        if (sAccount != null) {
            for (RecentContact recent : recents(sAccount).values()) {
                total += recent.getUnreadCount();
            }
        }
        return total;
    }

    public static synchronized void deleteRecent(RecentContact contact) {
        RecentContact removed = sAccount == null ? null : recents(sAccount).remove(contact.getContactId());
        if (removed != null) {
            recentContactDeleted.fire(removed.copy());
        }
    }

    /** reader has read what peer sent up to time: the peer's copies become remote-read. */
    private static void receipt(String reader, String peer, long time) {
        for (IMMessage message : history(peer, reader)) {
            if (message.getDirect() == MsgDirectionEnum.Out && message.getTime() <= time) {
                message.setRemoteRead(true);
            }
        }
        if (peer.equals(sAccount)) {
            messageReceipt.fire(Collections.singletonList(new MessageReceipt(reader, time)));
        }
    }

    public static synchronized void sendReceipt(String sessionId, IMMessage message) {
        if (sAccount != null && message.getDirect() == MsgDirectionEnum.In) {
            receipt(sAccount, sessionId, message.getTime());
        }
    }

    // ---------------------------------------------------------------- friends and users

    public static synchronized AbortableFuture<Void> addFriend(String account) {
        if (sAccount == null) {
            return failed(ResponseCode.RES_FORBIDDEN);
        }
        friends(account).add(sAccount);
        if (friends(sAccount).add(account)) {
            friendChanged.fire(new FriendChangedNotify(Collections.singletonList(new Friend(account)), new ArrayList<>()));
        }
        return done(null);
    }

    public static synchronized List<String> friendAccounts() {
        return sAccount == null ? new ArrayList<>() : new ArrayList<>(friends(sAccount));
    }

    public static synchronized boolean isFriend(String account) {
        return sAccount != null && friends(sAccount).contains(account);
    }

    public static synchronized List<NimUserInfo> users(List<String> accounts) {
        List<NimUserInfo> result = new ArrayList<>();
        for (String account : accounts) {
            if (!TextUtils.isEmpty(account)) {
                result.add(user(account));
            }
        }
        return result;
    }

    public static synchronized AbortableFuture<Void> updateUser(Map<UserInfoFieldEnum, Object> fields) {
        if (sAccount == null) {
            return failed(ResponseCode.RES_FORBIDDEN);
        }
        NimUserInfo info = user(sAccount);
        for (Map.Entry<UserInfoFieldEnum, Object> field : fields.entrySet()) {
            String value = field.getValue() == null ? null : String.valueOf(field.getValue());
            if (field.getKey() == UserInfoFieldEnum.Name) {
                info.setName(value);
            } else if (field.getKey() == UserInfoFieldEnum.AVATAR) {
                info.setAvatar(value);
            }
        }
        return done(null);
    }

    public static synchronized AbortableFuture<String> upload(File file) {
        if (sAccount == null) {
            return failed(ResponseCode.RES_FORBIDDEN);
        }
        if (file == null || !file.exists()) {
            return failed(ResponseCode.RES_ENONEXIST);
        }
        // The returned address is the local file URL, so it only resolves on this device, whereas
        // the NetEase IM SDK's upload gives back a URL on its cloud storage.
        return done(Uri.fromFile(file).toString());
    }

    // ---------------------------------------------------------------- events (online state)

    public static synchronized AbortableFuture<List<String>> subscribe(EventSubscribeRequest request) {
        if (sAccount == null) {
            return failed(ResponseCode.RES_FORBIDDEN);
        }
        long now = System.currentTimeMillis();
        Map<String, Long> subscriptions = subscriptions(sAccount);
        List<Event> current = new ArrayList<>();
        for (String publisher : request.getPublishers()) {
            String key = publisher + "/" + request.getEventType();
            Long expiry = subscriptions.put(key, now + request.getExpiry() * 1000);
            if (request.isSyncCurrentValue() && (expiry == null || expiry <= now) && sEvents.containsKey(key)) {
                current.add(sEvents.get(key));
            }
        }
        // A new subscription that asks to sync gets the present state at once; every subscription
        // gets later changes.
        if (!current.isEmpty()) {
            eventChanged.fire(current);
        }
        // The list of publishers that could not be subscribed is always empty here; the NetEase IM
        // SDK returns in this list the accounts it failed to subscribe.
        return done(new ArrayList<>());
    }

    public static synchronized AbortableFuture<Event> publishOwn(Event event) {
        if (sAccount == null) {
            return failed(ResponseCode.RES_FORBIDDEN);
        }
        return done(publish(sAccount, event));
    }

    private static Event publish(String publisher, Event event) {
        Event stamped = new Event(event.getEventType(), event.getEventValue(), event.getExpiry(),
                publisher, System.currentTimeMillis());
        String key = publisher + "/" + event.getEventType();
        sEvents.put(key, stamped);
        Long expiry = sAccount == null ? null : subscriptions(sAccount).get(key);
        if (expiry != null && expiry > System.currentTimeMillis()) {
            eventChanged.fire(Collections.singletonList(stamped));
        }
        return stamped;
    }

    // ---------------------------------------------------------------- server side, for tests

    /** Forgets every account, message and subscription, and logs out; registered observers stay. */
    public static synchronized void reset() {
        sTokens.clear();
        sUsers.clear();
        sFriends.clear();
        sHistory.clear();
        sRecents.clear();
        sEvents.clear();
        sSubscriptions.clear();
        sAccount = null;
        sStatus = StatusCode.UNLOGIN;
    }

    /** A user's profile as the app's server registers it. */
    public static synchronized NimUserInfo putUser(String account, String name, String avatar, String extension) {
        NimUserInfo info = user(account);
        info.setName(name);
        info.setAvatar(avatar);
        info.setExtension(extension);
        return info;
    }

    /** Peer from sends a text message to to. */
    public static synchronized IMMessage sendAs(String from, String to, String text) {
        IMMessage message = new IMMessage(UUID.randomUUID().toString(), to, SessionTypeEnum.P2P, from,
                MsgDirectionEnum.Out, MsgTypeEnum.text, System.currentTimeMillis());
        message.setContent(text);
        sendFrom(from, message);
        return message;
    }

    /** Peer reader has read everything peer sent to it so far. */
    public static synchronized void readAs(String reader, String peer) {
        receipt(reader, peer, System.currentTimeMillis());
    }

    /** Peer account comes online or goes offline. */
    public static synchronized void setOnline(String account, boolean online) {
        publish(account, new Event(EVENT_ONLINE_STATE, online ? ONLINE : OFFLINE, 0));
    }

    // ---------------------------------------------------------------- helpers

    private static NimUserInfo user(String account) {
        NimUserInfo info = sUsers.get(account);
        if (info == null) {
            info = new NimUserInfo(account);
            sUsers.put(account, info);
        }
        return info;
    }

    private static Set<String> friends(String account) {
        Set<String> friends = sFriends.get(account);
        if (friends == null) {
            friends = new LinkedHashSet<>();
            sFriends.put(account, friends);
        }
        return friends;
    }

    private static List<IMMessage> history(String owner, String session) {
        String key = owner + "/" + session;
        List<IMMessage> list = sHistory.get(key);
        if (list == null) {
            list = new ArrayList<>();
            sHistory.put(key, list);
        }
        return list;
    }

    private static Map<String, RecentContact> recents(String owner) {
        Map<String, RecentContact> recents = sRecents.get(owner);
        if (recents == null) {
            recents = new HashMap<>();
            if (owner != null) {
                sRecents.put(owner, recents);
            }
        }
        return recents;
    }

    private static Map<String, Long> subscriptions(String subscriber) {
        Map<String, Long> map = sSubscriptions.get(subscriber);
        if (map == null) {
            map = new HashMap<>();
            sSubscriptions.put(subscriber, map);
        }
        return map;
    }

    static void post(Runnable runnable) {
        new Handler(Looper.getMainLooper()).post(runnable);
    }

    public static <T> AbortableFuture<T> done(T value) {
        return new Result<>(ResponseCode.RES_SUCCESS, value);
    }

    public static <T> AbortableFuture<T> failed(int code) {
        return new Result<>(code, null);
    }

    /** The observers of one kind; each event reaches those registered when it is delivered. */
    public static final class Observers<T> {
        private final List<Observer<T>> mList = new CopyOnWriteArrayList<>();

        public void register(Observer<T> observer, boolean register) {
            if (observer == null) {
                return;
            }
            if (!register) {
                mList.remove(observer);
            } else if (!mList.contains(observer)) {
                mList.add(observer);
            }
        }

        void fire(final T event) {
            post(() -> {
                for (Observer<T> observer : mList) {
                    observer.onEvent(event);
                }
            });
        }
    }

    /** A finished call: its outcome goes to the callback on the main thread. */
    private static final class Result<T> implements AbortableFuture<T> {
        private final int mCode;
        private final T mValue;
        private volatile boolean mAborted;

        Result(int code, T value) {
            mCode = code;
            mValue = value;
        }

        @Override
        public void setCallback(final RequestCallback<T> callback) {
            if (callback == null) {
                return;
            }
            post(() -> {
                if (mAborted) {
                    return;
                }
                if (mCode == ResponseCode.RES_SUCCESS) {
                    callback.onSuccess(mValue);
                } else {
                    callback.onFailed(mCode);
                }
            });
        }

        @Override
        public boolean abort() {
            // Aborting only keeps the callback from running, because the work has already been
            // done by the time the future exists; in the NetEase IM SDK, aborting an upload or
            // download stops the transfer itself.
            mAborted = true;
            return true;
        }
    }
}
