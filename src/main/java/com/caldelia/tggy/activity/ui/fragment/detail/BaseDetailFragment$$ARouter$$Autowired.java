/*
 * Fills a BaseDetailFragment's peerInfo from its argument bundle by casting the Serializable
 * stored under "data" to PeerInfoBasicResponse, after looking up ARouter's SerializationService.
 * It reads getArguments() directly, so the fragment's arguments must be set before inject runs,
 * and a missing "data" entry leaves peerInfo null.
 */
package com.caldelia.tggy.activity.ui.fragment.detail;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

import com.caldelia.tggy.net.response.homepage.PeerInfoBasicResponse;

public class BaseDetailFragment$$ARouter$$Autowired implements ISyringe {

  private SerializationService serializationService;

  @Override public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    BaseDetailFragment substitute = (BaseDetailFragment)target;
    substitute.peerInfo = (PeerInfoBasicResponse) substitute.getArguments().getSerializable("data");
  }
}
