/*
 * Copies the "data", "name" and "from" string extras of a JurisdictionMoreActivity's launch intent
 * into its text, title and sourcePosition fields through ARouter's injector interface. If the
 * intent has no extras bundle, or a key is missing, that field keeps its current value.
 */
package com.caldelia.tggy.activity.ui.activity;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class JurisdictionMoreActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    JurisdictionMoreActivity substitute = (JurisdictionMoreActivity)target;
    // getString's second argument makes a missing key fall back to the field's existing value.
    substitute.text = substitute.getIntent().getExtras() == null ? substitute.text : substitute.getIntent().getExtras().getString("data", substitute.text);
    substitute.title = substitute.getIntent().getExtras() == null ? substitute.title : substitute.getIntent().getExtras().getString("name", substitute.title);
    substitute.sourcePosition = substitute.getIntent().getExtras() == null ? substitute.sourcePosition : substitute.getIntent().getExtras().getString("from", substitute.sourcePosition);
  }
}
