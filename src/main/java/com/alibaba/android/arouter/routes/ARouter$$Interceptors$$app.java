/*
 * Adds ClickInterceptor to the interceptor map passed in, under the integer key 7, so routing can
 * find it there.
 */
package com.alibaba.android.arouter.routes;

import cn.com.norbelio.m.activity.intercept.ClickInterceptor;

import com.alibaba.android.arouter.facade.template.IInterceptor;
import com.alibaba.android.arouter.facade.template.IInterceptorGroup;

import java.util.Map;

public class ARouter$$Interceptors$$app implements IInterceptorGroup {
  @Override
  public void loadInto(Map<Integer, Class<? extends IInterceptor>> interceptors) {
    interceptors.put(7, ClickInterceptor.class);
  }
}
