/*
 * When ARouter injects a TopicsFragment, fills its topicName from the fragment arguments' "name"
 * entry; it also fetches ARouter's SerializationService.
 */
package com.caldelia.tggy.business.invite.topic;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class TopicsFragment$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    TopicsFragment substitute = (TopicsFragment)target;
    // With getString's default argument, the field keeps its current value when the arguments have
    // no "name". The fragment must already have arguments set.
    substitute.topicName = substitute.getArguments().getString("name", substitute.topicName);
  }
}
