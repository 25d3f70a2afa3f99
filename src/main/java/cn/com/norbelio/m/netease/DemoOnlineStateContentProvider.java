/*
 * Builds online-state text for a contact from the cached state, in either a short bracketed form
 * or a detailed form.
 */
package cn.com.norbelio.m.netease;

import android.text.TextUtils;

import com.norbelio.commonality.publicInterface.OnlineStateContentProvider;

public class DemoOnlineStateContentProvider implements OnlineStateContentProvider {
    @Override
    public String getSimpleDisplay(String account) {
        String content = getDisplayContent(account, true);
        // Non-empty text is wrapped, so "X" becomes "[X]"; empty text stays empty, with no
        // brackets.
        if (!TextUtils.isEmpty(content)) {
            content = "[" + content + "]";
        }
        return content;
    }

    @Override
    public String getDetailDisplay(String account) {
        return getDisplayContent(account, false);
    }

    private String getDisplayContent(String account, boolean simple) {
        // No text is produced for a null account or for the current user's own account.
        if (account == null || account.equals(JmwImCache.getAccount())) {
            return "";
        }
        // The subscription is checked before the cached state is read.
        OnlineStateEventManager.checkSubscribe(account);
        final OnlineState state = OnlineStateEventCache.getOnlineState(account);
        final String content = OnlineStateEventManager.getOnlineClientContent(JmwImCache.getContext(), state, simple);
        return content;
    }
}
