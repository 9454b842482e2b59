/*
 * Copies two integers from the target fragment's arguments bundle into its channelType and
 * genderType fields, keeping each field's current value when its key is absent.
 */
package com.caldelia.tggy.activity.ui.fragment.home;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class ChannelIndexFragment$$ARouter$$Autowired implements ISyringe {
    private SerializationService serializationService;

    @Override
    public void inject(Object target) {
        serializationService = ARouter.getInstance().navigation(SerializationService.class);
        ChannelIndexFragment substitute = (ChannelIndexFragment) target;
        // The keys match the @Autowired names on the fields: "name" feeds channelType and "data"
        // feeds genderType.
        substitute.channelType = substitute.getArguments().getInt("name", substitute.channelType);
        substitute.genderType = substitute.getArguments().getInt("data", substitute.genderType);
    }
}
