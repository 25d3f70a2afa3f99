/*
 * Copies the intent extras into the fields of NeteaseConversationActivity when that activity's
 * onCreate calls ARouter's inject. Each string key must match the name given in the field's
 * @Autowired annotation. The service fetched first is stored but not read again in this class.
 */
package cn.com.norbelio.m.activity.message;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class NeteaseConversationActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    NeteaseConversationActivity substitute = (NeteaseConversationActivity)target;
    substitute.mTargetSessionId = substitute.getIntent().getStringExtra("sessionId");
    substitute.projectName = substitute.getIntent().getStringExtra("projectName");
    substitute.projectLogo = substitute.getIntent().getStringExtra("projectLogo");
    // The int and boolean extras fall back to the field's current value, so a missing "type"
    // leaves 0. The string extras have no fallback, so a missing key gives null.
    substitute.type = substitute.getIntent().getIntExtra("type", substitute.type);
    substitute.merchantsId = substitute.getIntent().getStringExtra("merchantsId");
    substitute.isService = substitute.getIntent().getBooleanExtra("isService", substitute.isService);
    substitute.targetId = substitute.getIntent().getStringExtra("targetId");
  }
}
