/*
 * Fills ConfirmPhotoActivity's fields from the Intent that launched it. ARouter calls inject on
 * the activity, and after that the activity can read sourceName.
 */
package com.caldelia.tggy.activity.ui;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class ConfirmPhotoActivity$$ARouter$$Autowired implements ISyringe {
    private SerializationService serializationService;

    @Override
    public void inject(Object target) {
        serializationService = ARouter.getInstance().navigation(SerializationService.class);
        ConfirmPhotoActivity activity = (ConfirmPhotoActivity) target;
        // Keeps the field's current value when the Intent has no extras or no "name" string.
        activity.sourceName = activity.getIntent().getExtras() == null ? activity.sourceName : activity.getIntent().getExtras().getString("name", activity.sourceName);
    }
}
