/*
 * Fills OtherImagesActivity's listData from the intent's "list_data" extra and its title from the
 * "name" extra. title is read only when the intent has extras and the key is present; otherwise
 * its prior value stays.
 */
package com.caldelia.tggy.business.detail.myimages.other;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.facade.service.SerializationService;

import java.util.ArrayList;

public class OtherImagesActivity$$ARouter$$Autowired implements ISyringe {

    private SerializationService serializationService;

    @Override
    public void inject(Object target) {
        serializationService = ARouter.getInstance().navigation(SerializationService.class);
        OtherImagesActivity substitute = (OtherImagesActivity) target;
        // listData becomes null when the extra is missing.
        substitute.listData = (ArrayList<com.caldelia.tggy.net.response.homepage.PeerImgVideoResponse.RootData.Data>) substitute.getIntent().getSerializableExtra("list_data");
        substitute.title = substitute.getIntent().getExtras() == null ? substitute.title : substitute.getIntent().getExtras().getString("name", substitute.title);
    }
}
