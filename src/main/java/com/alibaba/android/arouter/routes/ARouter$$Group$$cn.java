/*
 * Registers three activity routes of the "cn" group into the routing table passed to loadInto.
 * Each path key maps to a RouteMeta naming the target activity, its stored path, the group name
 * and the intent extras the route declares. ARouter$$Root$$app maps the name "cn" to this class,
 * which is how routing reaches these entries.
 */
package com.alibaba.android.arouter.routes;

import cn.com.norbelio.m.activity.message.NeteaseConversationActivity;
import cn.com.norbelio.m.activity.operation.H5CouponActivity;
import cn.com.norbelio.m.activity.project.ProjectDetailsActivity;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;

import java.util.Map;

public class ARouter$$Group$$cn implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // Each anonymous HashMap pairs an extra name with a numeric type code. The last two arguments
    // are the same for all three routes.
    atlas.put("/cn/com/norbelio/m/activity/ProjectDetailsActivity", RouteMeta.build(RouteType.ACTIVITY, ProjectDetailsActivity.class, "/cn/com/norbelio/m/activity/projectdetailsactivity", "cn", new java.util.HashMap<String, Integer>(){{put("projectId", 8); }}, -1, -2147483648));
    atlas.put("/cn/com/jmw/m/activity/operation/H5CouponActivity", RouteMeta.build(RouteType.ACTIVITY, H5CouponActivity.class, "/cn/com/norbelio/m/activity/operation/h5couponactivity", "cn", new java.util.HashMap<String, Integer>(){{put("urlPath", 8); put("projectId", 8); put("projectTitle", 8); }}, -1, -2147483648));
    // This route declares seven extras. The "type" and "isService" codes differ from the code
    // shared by the other five.
    atlas.put("/cn/com/norbelio/netease/activity/NeteaseConversationActivity", RouteMeta.build(RouteType.ACTIVITY, NeteaseConversationActivity.class, "/cn/com/norbelio/netease/activity/neteaseconversationactivity", "cn", new java.util.HashMap<String, Integer>(){{put("projectLogo", 8); put("targetId", 8); put("sessionId", 8); put("projectName", 8); put("type", 3); put("merchantsId", 8); put("isService", 0); }}, -1, -2147483648));
  }
}
