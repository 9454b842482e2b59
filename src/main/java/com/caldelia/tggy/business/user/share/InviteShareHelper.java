package com.caldelia.tggy.business.user.share;

import com.business.network.NetworkClient;
import com.business.network.RequestError;
import com.business.network.ResponseCallback;
import com.caldelia.tggy.net.request.EmptyRequest;
import com.caldelia.tggy.net.response.user.InviteUserShareResponse;

/**
 * Fetches what the user shares to invite friends (user/invite_user_share): link, title, text and
 * pictures. The answer comes on the main thread.
 */
public class InviteShareHelper {

    /** onFailure and onFail are the same event under the two names the screens use. */
    public interface ShareCallback {
        void onSuccess(InviteUserShareResponse response);

        default void onFailure() {
            onFail();
        }

        default void onFail() {
        }
    }

    private static final InviteShareHelper instance = new InviteShareHelper();

    protected InviteShareHelper() {
    }

    public static InviteShareHelper getInstance() {
        return instance;
    }

    public static InviteShareHelper instance() {
        return instance;
    }

    public void requestShareInfo(ShareCallback callback) {
        NetworkClient.request(new EmptyRequest("user/invite_user_share"), new ResponseCallback<InviteUserShareResponse>() {
            @Override
            public Class<InviteUserShareResponse> getResponseClass() {
                return InviteUserShareResponse.class;
            }

            @Override
            public void onSuccess(InviteUserShareResponse response) {
                callback.onSuccess(response);
            }

            @Override
            public void onError(Throwable throwable, RequestError error) {
                callback.onFailure();
            }
        });
    }

    public void request(ShareCallback callback) {
        requestShareInfo(callback);
    }
}
