/*
 * Fetches one user's profile from the server through NimUserInfoCache, which also caches it, and
 * passes the profile on to the listener.
 */
package cn.com.norbelio.m.netease;

import com.netease.nimlib.sdk.RequestCallbackWrapper;
import com.netease.nimlib.sdk.ResponseCode;
import com.netease.nimlib.sdk.uinfo.model.NimUserInfo;

/**
 * 云信用户资料查询：只在取到资料时回调
 */
public class NeteaseUtils {

    public static void getUserInfo(String account, final OnUserInfoListener onUserInfoListener) {
        NimUserInfoCache.getInstance().getUserInfoFromRemote(account, new RequestCallbackWrapper<NimUserInfo>() {
            @Override
            public void onResult(int code, NimUserInfo result, Throwable exception) {
                // The wrapper reports failures and exceptions through onResult as well, so a
                // failed call, an empty result and a null listener all end silently here.
                if (code == ResponseCode.RES_SUCCESS && result != null && onUserInfoListener != null) {
                    onUserInfoListener.onUserInfo(result);
                }
            }
        });
    }

    public interface OnUserInfoListener {
        void onUserInfo(NimUserInfo userInfo);
    }
}
