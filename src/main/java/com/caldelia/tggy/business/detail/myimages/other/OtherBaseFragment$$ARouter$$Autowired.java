/*
 * Copies an OtherBaseFragment's arguments into its fields: "list_data" is cast to an ArrayList,
 * and "name" goes into title, which keeps its existing value when the key is absent. The arguments
 * must be set before inject runs.
 */
package com.caldelia.tggy.business.detail.myimages.other;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.facade.service.SerializationService;

import java.util.ArrayList;

public class OtherBaseFragment$$ARouter$$Autowired implements ISyringe {

    private SerializationService serializationService;

    @Override
    public void inject(Object target) {
        serializationService = ARouter.getInstance().navigation(SerializationService.class);
        OtherBaseFragment substitute = (OtherBaseFragment) target;
        substitute.listData = (ArrayList<com.caldelia.tggy.net.response.homepage.PeerImgVideoResponse.RootData.Data>)substitute.getArguments().getSerializable("list_data");
        substitute.title = substitute.getArguments().getString("name", substitute.title);
    }
}
