/*
 * Application start-up. It reads the debuggable flag and the sales channel into two static fields,
 * then initialises analytics, ARouter, xUtils, NIMClient and the UI kit in that order. When saved
 * credentials exist, NIMClient is given them to log in at once.
 */
package cn.com.norbelio.m;

import android.app.Application;
import android.content.pm.ApplicationInfo;
import android.text.TextUtils;

import cn.com.norbelio.m.netease.NimUIKitImpl;
import cn.com.norbelio.m.untils.ChannelUtils;

import com.alibaba.android.arouter.launcher.ARouter;
import com.norbelio.commonality.utils.SPUtils;
import com.umeng.commonsdk.UMConfigure;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.SDKOptions;
import com.netease.nimlib.sdk.auth.LoginInfo;

import org.xutils.x;

public class JmwApplication extends Application {

    /**
     * 可调试的安装包（测试包）
     */
    public static boolean isDebug;
    /**
     * 百度渠道包
     */
    public static boolean isBaiduPackage;

    @Override
    public void onCreate() {
        super.onCreate();
        // Must be set before initARouter and x.Ext.setDebug, which read it; it is true only for
        // packages built debuggable.
        isDebug = (getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
        // The channel is saved first so the getCurrChannel calls below return it.
        ChannelUtils.saveCurrChannel(this);
        isBaiduPackage = "baidu".equals(ChannelUtils.getCurrChannel());
        // 友盟：渠道取自 UMENG_CHANNEL（留言请求的 apps_market 读它）；此处没有友盟 appkey，用占位值
        UMConfigure.preInit(this, "placeholder", ChannelUtils.getCurrChannel());
        initARouter();
        x.Ext.init(this);
        x.Ext.setDebug(isDebug);
        // 有保存的云信帐号时自动登录
        NIMClient.init(this, loginInfo(), new SDKOptions());
        NimUIKitImpl.init(this);
    }

    private void initARouter() {
        if (isDebug) {
            ARouter.openLog();
            ARouter.openDebug();
        }
        ARouter.init(this);
    }

    /**
     * Reads the same preference keys as MainActivity.loginIm and returns null if either value is
     * empty, so NIMClient.init then gets no login info.
     */
    private LoginInfo loginInfo() {
        String account = SPUtils.getString(this, "SpNeteaseImFile", "NeteaseImUserAccound");
        String token = SPUtils.getString(this, "SpNeteaseImFile", "NeteaseImToken");
        if (TextUtils.isEmpty(account) || TextUtils.isEmpty(token)) {
            return null;
        }
        return new LoginInfo(account, token);
    }
}
