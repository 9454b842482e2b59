package com.caldelia.tggy.activity.ui.fragment.detail;

import com.caldelia.tggy.activity.event.ShowContactEvent;
import com.caldelia.tggy.activity.ui.fragment.vip.VipDialogHelper;
import com.caldelia.tggy.business.pay.PayManager;
import com.caldelia.tggy.business.user.UserContactDialogFragment;
import com.caldelia.tggy.util.ContactRepository;
import com.caldelia.tggy.net.response.homepage.PeerContactV2Response;

/**
 * Callback for the plain contact request started by clickWechat.
 */
class DetailFemaleFragment$ContactCallback implements ContactRepository.ContactCallback {
    final DetailFemaleFragment fragment;

    DetailFemaleFragment$ContactCallback(DetailFemaleFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(PeerContactV2Response response) {
        // A null success response is ignored. Otherwise the VIP dialog opens on getFragmentManager
        // rather than the child manager.
        if (response == null) return;
        VipDialogHelper.show(fragment.getFragmentManager(), response.data, PayManager.CONTACT);
    }

    @Override
    public void onError(PeerContactV2Response response) {
        // Code 10010 becomes a sticky ShowContactEvent(1). Any other error shows the contact
        // dialog while attached, otherwise the page closes.
        if (response.code != 10010) {
            if (fragment.isAdded()) {
                PeerContactV2Response.Data data = response.data;
                UserContactDialogFragment.show13(fragment.getChildFragmentManager(), data.wechat, data.activity_content.confirm_content);
            } else {
                fragment.back();
            }
        } else {
            fragment.postStickyEvent(new ShowContactEvent(1));
        }
    }
}
