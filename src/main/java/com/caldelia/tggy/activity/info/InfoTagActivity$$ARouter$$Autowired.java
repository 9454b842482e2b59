/*
 * Copies routing extras into InfoTagActivity: the tag type, the previously chosen ids and the
 * screen title.
 */
package com.caldelia.tggy.activity.info;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.facade.service.SerializationService;

import java.util.ArrayList;

public class InfoTagActivity$$ARouter$$Autowired implements ISyringe {

    private SerializationService serializationService;

    @Override
    public void inject(Object target) {
        serializationService = ARouter.getInstance().navigation(SerializationService.class);
        InfoTagActivity substitute = (InfoTagActivity) target;
        // Without a "name" extra, tagType keeps its default 0, which initData treats as an unknown
        // type and finishes on.
        substitute.tagType = substitute.getIntent().getIntExtra("name", substitute.tagType);
        // getSerializableExtra yields null when the extra is absent. The unchecked cast assumes
        // the sender passed an ArrayList of Integer.
        substitute.selectedIds = (ArrayList<Integer>) substitute.getIntent().getSerializableExtra("list_data");
        // Guards against a null extras bundle and otherwise falls back to the current title.
        substitute.title = substitute.getIntent().getExtras() == null ? substitute.title : substitute.getIntent().getExtras().getString("data", substitute.title);
    }
}
