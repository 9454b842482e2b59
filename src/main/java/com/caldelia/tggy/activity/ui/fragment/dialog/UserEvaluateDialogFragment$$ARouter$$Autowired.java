/*
 * Copies the two serializable fragment arguments into the autowired fields of a
 * UserEvaluateDialogFragment: the value under "data" becomes peerInfo and the value under "name"
 * becomes commentResponse.
 */
package com.caldelia.tggy.activity.ui.fragment.dialog;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.facade.service.SerializationService;

import com.caldelia.tggy.net.response.homepage.GetCommentResponse;
import com.caldelia.tggy.net.response.homepage.PeerInfoBasicResponse;

public class UserEvaluateDialogFragment$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    UserEvaluateDialogFragment substitute = (UserEvaluateDialogFragment)target;
    // These keys must match the ones written in showEvaluateDialog, and getArguments() must be
    // non-null before inject runs.
    substitute.peerInfo = (PeerInfoBasicResponse.Data)substitute.getArguments().getSerializable("data");
    substitute.commentResponse = (GetCommentResponse)substitute.getArguments().getSerializable("name");
  }
}
