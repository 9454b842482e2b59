/*
 * Fills CreateUserInfoActivity.entryType from the launching Intent's "name" int extra through
 * ARouter's ISyringe injection hook.
 */
package com.caldelia.tggy.activity.info;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.facade.service.SerializationService;

public class CreateUserInfoActivity$$ARouter$$Autowired implements ISyringe {

    private SerializationService serializationService;

    @Override
    public void inject(Object target) {
        serializationService = ARouter.getInstance().navigation(SerializationService.class);
        CreateUserInfoActivity substitute = (CreateUserInfoActivity) target;
        // getIntExtra falls back to the field's current value, so without a "name" extra entryType
        // keeps its initial -1.
        substitute.entryType = substitute.getIntent().getIntExtra("name", substitute.entryType);
    }
}
