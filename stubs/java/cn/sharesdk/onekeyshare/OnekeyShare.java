/*
 * Stand-in for ShareSDK's one-key share panel (cn.sharesdk.onekeyshare.OnekeyShare), which is
 * not served. It takes the share content and platform and shows nothing; no share is sent.
 */
package cn.sharesdk.onekeyshare;

import android.content.Context;

public class OnekeyShare {

    public void disableSSOWhenAuthorize() {
    }

    public void setTitle(String title) {
    }

    public void setTitleUrl(String titleUrl) {
    }

    public void setText(String text) {
    }

    public void setImageUrl(String imageUrl) {
    }

    public void setUrl(String url) {
    }

    public void setSite(String site) {
    }

    public void setSiteUrl(String siteUrl) {
    }

    public void setPlatform(String platform) {
    }

    public void show(Context context) {
    }
}
