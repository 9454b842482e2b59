/*
 * Handles the reply to an unfollow request. On success it shows a toast, returns the view to not
 * following and posts FollowEvent(false) with the peer id through the fragment. Errors are
 * ignored, so the flag and label keep their following state.
 */
package com.caldelia.tggy.activity.ui.wiget.detail;

import com.business.network.ResponseCallback;
import com.business.network.RequestError;
import com.business.util.ToastUtil;

import com.caldelia.tggy.activity.event.FollowEvent;
import com.caldelia.tggy.net.response.EmptyStringResponse;

class UnfollowCallback implements ResponseCallback<EmptyStringResponse> {

    final CommonInfoView infoView;

    UnfollowCallback(CommonInfoView infoView) {
        this.infoView = infoView;
    }

    @Override
    public Class<EmptyStringResponse> getResponseClass() {
        return EmptyStringResponse.class;
    }

    @Override
    public void onSuccess(EmptyStringResponse response) {
        ToastUtil.show("取消关注成功");
        infoView.setFollowState(false);
        infoView.fragment.postEvent(new FollowEvent(false,infoView.peerUid));
    }

    @Override
    public void onError(Throwable throwable, RequestError requestError) {

    }
}
