/*
 * Maps each group name to the class that loads its routes, so "cn" and "html5" resolve to their
 * loaders.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.alibaba.android.arouter.facade.template.IRouteRoot;

import java.util.Map;

public class ARouter$$Root$$app implements IRouteRoot {
  @Override
  public void loadInto(Map<String, Class<? extends IRouteGroup>> routes) {
    routes.put("cn", ARouter$$Group$$cn.class);
    routes.put("html5", ARouter$$Group$$html5.class);
  }
}
