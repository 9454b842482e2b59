/*
 * Copies the "name" entry of the fragment's arguments bundle into its position field and keeps the
 * field's current value when that key is absent, after first looking up the router's serialization
 * service.
 */
package com.caldelia.tggy.business.pay.wallet;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.facade.service.SerializationService;

public class InviteFriendsFragment$$ARouter$$Autowired
        implements ISyringe {

    private SerializationService serializationService;

    @Override
    public void inject(Object target) {
        serializationService = ARouter.getInstance().navigation(SerializationService.class);
        InviteFriendsFragment substitute = (InviteFriendsFragment) target;
        // The fragment must already have an arguments bundle, since getString is called on the
        // result of getArguments() with no null check.
        substitute.position = substitute.getArguments().getString("name", substitute.position);
    }
}
