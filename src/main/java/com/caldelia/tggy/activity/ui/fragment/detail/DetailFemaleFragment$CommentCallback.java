package com.caldelia.tggy.activity.ui.fragment.detail;

import com.business.network.ResponseCallback;
import com.business.network.RequestError;

import com.caldelia.tggy.activity.ui.fragment.dialog.UserEvaluateDialogFragment;
import com.caldelia.tggy.net.response.homepage.GetCommentResponse;

/**
 * Holds the fragment until the request finishes. The dialog is shown only if the fragment is still
 * attached, and errors are dropped.
 */
class DetailFemaleFragment$CommentCallback implements ResponseCallback<GetCommentResponse> {
    final DetailFemaleFragment fragment;

    DetailFemaleFragment$CommentCallback(DetailFemaleFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public Class<GetCommentResponse> getResponseClass() {
        return GetCommentResponse.class;
    }

    @Override
    public void onSuccess(GetCommentResponse response) {
        if (!fragment.isAdded()) return;
        UserEvaluateDialogFragment.showEvaluateDialog(fragment.getChildFragmentManager(), fragment.peerInfo.data, response);
    }

    @Override
    public void onError(Throwable t, RequestError error) {
    }
}
