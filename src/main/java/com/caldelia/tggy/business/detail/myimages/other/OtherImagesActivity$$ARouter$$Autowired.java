package com.caldelia.tggy.business.detail.myimages.other;

import aY5Ps.b4GPu.a3sG5.a3sG5.aY5Ps.a3sG5;
import aY5Ps.b4GPu.a3sG5.a3sG5.aixeD.aY5Ps.anzud;
import aY5Ps.b4GPu.a3sG5.a3sG5.aixeD.aixeD.aaeyeS_2;

import java.util.ArrayList;

public class OtherImagesActivity$$ARouter$$Autowired implements anzud {

    private aaeyeS_2 serializationService;

    @Override
    public void inject(Object target) {
        serializationService = a3sG5.am81Fi().blSZsr(aaeyeS_2.class);
        OtherImagesActivity substitute = (OtherImagesActivity) target;
        substitute.listData = (ArrayList<com.caldelia.tggy.net.response.homepage.PeerImgVideoResponse.RootData.Data>) substitute.getIntent().getSerializableExtra("list_data");
        // If the extras are null or lack "name", the current title stays. list_data has no such
        // fallback and becomes null when absent.
        substitute.title = substitute.getIntent().getExtras() == null ? substitute.title : substitute.getIntent().getExtras().getString("name", substitute.title);
    }
}
