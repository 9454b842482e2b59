/*
 * Fills UrlBurnFragment's autowired fields from its arguments Bundle, using the same "data" and
 * "name" keys that newInstance writes.
 */
package com.caldelia.tggy.business.detail.urlviewer;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class UrlBurnFragment$$ARouter$$Autowired implements ISyringe {

    private SerializationService serializationService;

    @Override
    public void inject(Object target) {
        serializationService = ARouter.getInstance().navigation(SerializationService.class);
        UrlBurnFragment substitute = (UrlBurnFragment) target;
        // getArguments must be non-null here. If "name" is missing, position keeps its current
        // value.
        substitute.urlData = (UrlData) substitute.getArguments().getSerializable("data");
        substitute.position = substitute.getArguments().getString("name", substitute.position);
    }
}
