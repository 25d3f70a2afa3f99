/*
 * Blocks an ARouter navigation if it starts within 500 ms of the last one this interceptor let
 * through. Only allowed navigations reset lastTime, so tapping repeatedly does not extend the
 * window. For example, with one allowed at t=1000, t=1400 is interrupted and t=1501 continues.
 */
package cn.com.norbelio.m.activity.intercept;

import android.content.Context;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.facade.annotation.Interceptor;
import com.alibaba.android.arouter.facade.callback.InterceptorCallback;
import com.alibaba.android.arouter.facade.template.IInterceptor;

/**
 * Description: 两次点击事件小于500ms视为无效
 */

@Interceptor(name = "多次快速点击拦截去", priority = 7)
public class ClickInterceptor implements IInterceptor {
    private long lastTime = 0;

    @Override
    public void process(Postcard postcard, InterceptorCallback callback) {
        if (System.currentTimeMillis() - lastTime > 500) {//两次点击事件小于500ms视为无效
            lastTime = System.currentTimeMillis();
            callback.onContinue(postcard);
        } else {
            callback.onInterrupt(new RuntimeException("快速点击拦击"));
        }
    }

    @Override
    public void init(Context context) {

    }
}
