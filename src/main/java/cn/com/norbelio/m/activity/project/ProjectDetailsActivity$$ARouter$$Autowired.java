/*
 * Sets ProjectDetailsActivity.projectId from the "projectId" string extra of the intent that
 * started it, whenever inject is called. It also fetches the router's SerializationService into a
 * field.
 */
package cn.com.norbelio.m.activity.project;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class ProjectDetailsActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    ProjectDetailsActivity substitute = (ProjectDetailsActivity)target;
    // getStringExtra gives null when the extra is absent, so projectId can be null.
    substitute.projectId = substitute.getIntent().getStringExtra("projectId");
  }
}
