/*
 * Copies the canceledOnTouchOutside flag from a LoadingDialogFragment's argument bundle into its
 * field, using the key "name" to match the @Autowired annotation.
 */
package com.caldelia.tggy.business.dialog;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class LoadingDialogFragment$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    this.serializationService = ARouter.getInstance().navigation(SerializationService.class);
    LoadingDialogFragment substitute = (LoadingDialogFragment)target;
    // The current field value is the default, so a bundle without the key leaves the field
    // unchanged. Arguments must already be set, as showLoading does.
    substitute.canceledOnTouchOutside = substitute.getArguments().getBoolean("name", substitute.canceledOnTouchOutside);
  }
}
