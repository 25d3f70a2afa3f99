// Stands in for the NetEase IM SDK (com.netease.nimlib), which is not served: a small working
// replacement written from this app's calls. State lives in NimStore, one in-memory store per process.
package com.netease.nimlib.sdk;

import android.content.Context;

import com.netease.nimlib.sdk.auth.LoginInfo;

import java.util.HashMap;
import java.util.Map;

public class NIMClient {
    private static final Map<Class<?>, Object> SERVICES = new HashMap<>();

    /** With login info the client logs in at once (auto login), reporting through the status observers. */
    public static void init(Context context, LoginInfo loginInfo, SDKOptions options) {
        if (loginInfo != null) {
            NimStore.login(loginInfo);
        }
    }

    public static StatusCode getStatus() {
        return NimStore.status();
    }

    @SuppressWarnings("unchecked")
    public static synchronized <T> T getService(Class<T> clazz) {
        Object service = SERVICES.get(clazz);
        if (service == null) {
            try {
                service = clazz.getDeclaredConstructor().newInstance();
            } catch (ReflectiveOperationException e) {
                throw new IllegalArgumentException("no NIM service " + clazz.getName(), e);
            }
            SERVICES.put(clazz, service);
        }
        return (T) service;
    }
}
