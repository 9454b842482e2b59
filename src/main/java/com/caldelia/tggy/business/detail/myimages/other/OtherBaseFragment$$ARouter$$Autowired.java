package com.caldelia.tggy.business.detail.myimages.other;

import aY5Ps.b4GPu.a3sG5.a3sG5.aY5Ps.a3sG5;
import aY5Ps.b4GPu.a3sG5.a3sG5.aixeD.aY5Ps.anzud;
import aY5Ps.b4GPu.a3sG5.a3sG5.aixeD.aixeD.aaeyeS_2;

import java.util.ArrayList;

public class OtherBaseFragment$$ARouter$$Autowired implements anzud {

    private aaeyeS_2 serializationService;

    @Override
    public void inject(Object target) {
        serializationService = a3sG5.am81Fi().blSZsr(aaeyeS_2.class);
        OtherBaseFragment substitute = (OtherBaseFragment) target;
        // list_data has no default, so a missing key leaves listData null.
        substitute.listData = (ArrayList<com.caldelia.tggy.net.response.homepage.PeerImgVideoResponse.RootData.Data>)substitute.getArguments().getSerializable("list_data");
        // If "name" is missing, the field keeps its current value.
        substitute.title = substitute.getArguments().getString("name", substitute.title);
    }
}
