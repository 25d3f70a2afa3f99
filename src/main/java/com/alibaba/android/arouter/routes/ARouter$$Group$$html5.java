/*
 * Adds the one route of the "html5" group, linking its path to H5Activity with the extras
 * show_return and urlPath.
 */
package com.alibaba.android.arouter.routes;

import cn.com.norbelio.m.activity.operation.H5Activity;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;

import java.util.Map;

public class ARouter$$Group$$html5 implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // The map key keeps its mixed case, while the stored path argument is lowercase.
    atlas.put("/html5/activityInterface", RouteMeta.build(RouteType.ACTIVITY, H5Activity.class, "/html5/activityinterface", "html5", new java.util.HashMap<String, Integer>(){{put("show_return", 8); put("urlPath", 8); }}, -1, -2147483648));
  }
}
