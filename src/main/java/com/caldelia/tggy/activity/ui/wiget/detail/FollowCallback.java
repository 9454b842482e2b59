/*
 * Handles the reply to a follow request sent by CommonInfoView. On success it shows a toast, marks
 * the view as following and posts a FollowEvent with the peer id through the view's fragment. For
 * error code 10010 it parses the error body as PeerContactV2Response and opens the VIP dialog with
 * its data and the tag "15"; any other error is ignored.
 */
package com.caldelia.tggy.activity.ui.wiget.detail;

import com.business.network.JsonHelper;
import com.business.network.ResponseCallback;
import com.business.network.RequestError;
import com.business.util.ToastUtil;

import com.caldelia.tggy.activity.event.FollowEvent;
import com.caldelia.tggy.activity.ui.fragment.vip.VipDialogHelper;
import com.caldelia.tggy.net.response.EmptyStringResponse;
import com.caldelia.tggy.net.response.homepage.PeerContactV2Response;

class FollowCallback implements ResponseCallback<EmptyStringResponse> {

    /**
     * The view is held until the request completes, and its fragment field must already be set by
     * bind.
     */
    final CommonInfoView infoView;

    FollowCallback(CommonInfoView infoView) {
        this.infoView = infoView;
    }

    @Override
    public Class<EmptyStringResponse> getResponseClass() {
        return EmptyStringResponse.class;
    }

    @Override
    public void onSuccess(EmptyStringResponse response) {
        ToastUtil.show("关注成功");
        infoView.setFollowState(true);
        infoView.fragment.postEvent(new FollowEvent(true,infoView.peerUid));
    }

    @Override
    public void onError(Throwable throwable, RequestError requestError) {
        if (requestError.code == 10010) {
            PeerContactV2Response response = JsonHelper.parse(requestError.body, PeerContactV2Response.class);
            VipDialogHelper.show(infoView.fragment.getFragmentManager(),response.data,"15");
        }
    }
}
