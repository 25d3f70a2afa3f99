/*
 * Keeps an application Context and looks up one NIM user's profile asynchronously, handing the
 * first returned profile to a listener.
 */
package cn.com.norbelio.netease.helper;

import android.content.Context;

import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.uinfo.UserService;
import com.netease.nimlib.sdk.uinfo.model.NimUserInfo;

import java.util.ArrayList;
import java.util.List;

public class NeteaseHelper {
    private static Context mContext;

    public static void init(Context context) {
        mContext = context;
    }


    /**
     * Wraps the single account in a list for fetchUserInfo. The listener fires only on a non-empty
     * success, so failures, exceptions and empty results produce no callback at all.
     */
    public static void getUserInfo(String accid, final OnUserInfoListener onUserInfoListener) {
        List<String> accounts = new ArrayList<>();
        accounts.add(accid);

        NIMClient.getService(UserService.class).fetchUserInfo(accounts).setCallback(new RequestCallback<List<NimUserInfo>>() {
            @Override
            public void onSuccess(List<NimUserInfo> nimUserInfos) {
                // Only the first entry is passed on; for a one-account request that is the profile
                // asked for.
                if (nimUserInfos != null && nimUserInfos.size() > 0) {
                    if (onUserInfoListener != null) {
                        onUserInfoListener.onUserInfoResult(nimUserInfos.get(0));
                    }
                }
            }

            @Override
            public void onFailed(int i) {

            }

            @Override
            public void onException(Throwable throwable) {

            }
        });
    }

    /**
     * Receives the first profile returned for the requested account.
     */
    public interface OnUserInfoListener {
        void onUserInfoResult(NimUserInfo userInfo);
    }
}
