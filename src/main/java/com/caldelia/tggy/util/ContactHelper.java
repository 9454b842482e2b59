package com.caldelia.tggy.util;

import com.business.network.NetworkClient;
import com.business.network.RequestError;
import com.business.network.ResponseCallback;
import com.caldelia.tggy.net.request.homepage.PeerContactV2Request;
import com.caldelia.tggy.net.response.homepage.PeerContactV2Response;
import com.google.gson.Gson;

/**
 * Asks the server for a peer's contact (homepage/peer_contact_v2). The callback is granted the
 * answer when the server allows it; otherwise it is denied with the error body read as a
 * PeerContactV2Response (code 10010: VIP or payment needed, the body carries the pay options), or
 * with null when there is no readable body.
 */
public class ContactHelper {

    /**
     * One callback under the names the screens use: onGranted = onSuccess = onAllowed,
     * onDenied = onFailure = onError = onVipRequired. A screen overrides one of each pair.
     */
    public interface ContactCallback {
        default void onGranted(PeerContactV2Response response) {
            onSuccess(response);
        }

        default void onSuccess(PeerContactV2Response response) {
            onAllowed(response);
        }

        default void onAllowed(PeerContactV2Response response) {
        }

        default void onDenied(PeerContactV2Response response) {
            onFailure(response);
        }

        default void onFailure(PeerContactV2Response response) {
            onError(response);
        }

        default void onError(PeerContactV2Response response) {
            onVipRequired(response);
        }

        default void onVipRequired(PeerContactV2Response response) {
        }
    }

    /**
     * @param getType    1 chat, 2 contact
     * @param confirmGet 1 when the user confirmed spending for it
     * @param visitFrom  where the request comes from (1 profile, 2 chat)
     */
    public static void fetchPeerContact(String peerUid, String nickname, int getType, int confirmGet, int visitFrom,
                                        ContactCallback callback) {
        PeerContactV2Request request = new PeerContactV2Request();
        request.peer_uid = peerUid;
        request.get_type = getType;
        request.confirm_get = confirmGet;
        request.visit_from = visitFrom;
        NetworkClient.request(request, new ResponseCallback<PeerContactV2Response>() {
            @Override
            public Class<PeerContactV2Response> getResponseClass() {
                return PeerContactV2Response.class;
            }

            @Override
            public void onSuccess(PeerContactV2Response response) {
                callback.onGranted(response);
            }

            @Override
            public void onError(Throwable throwable, RequestError error) {
                PeerContactV2Response response = null;
                try {
                    if (error != null && error.data != null) {
                        response = new Gson().fromJson(error.data, PeerContactV2Response.class);
                    }
                } catch (RuntimeException notJson) {
                    response = null;
                }
                if (response != null && response.code == 0 && error != null) {
                    response.code = error.code;
                }
                callback.onDenied(response);
            }
        });
    }

    public static void fetchContact(String peerUid, String nickname, int getType, int confirmGet, ContactCallback callback) {
        fetchPeerContact(peerUid, nickname, getType, confirmGet, 1, callback);
    }

    public static void requestContact(String peerUid, String nickname, int getType, int confirmGet, ContactCallback callback) {
        fetchContact(peerUid, nickname, getType, confirmGet, callback);
    }

    public static void requestContact(String peerUid, String nickname, int getType, ContactCallback callback) {
        fetchContact(peerUid, nickname, getType, 0, callback);
    }

    public static void requestContactWithType(String peerUid, String nickname, int getType, int confirmGet, ContactCallback callback) {
        fetchContact(peerUid, nickname, getType, confirmGet, callback);
    }

    public static void refreshContact(String peerUid, String nickname, int getType, int confirmGet, ContactCallback callback) {
        fetchContact(peerUid, nickname, getType, confirmGet, callback);
    }

    public static void openContact(String peerUid, String nickname, int getType, int confirmGet, ContactCallback callback) {
        fetchContact(peerUid, nickname, getType, confirmGet, callback);
    }

    public static void fetchPeerContactSimple(String peerUid, String nickname, int getType, int confirmGet, ContactCallback callback) {
        fetchPeerContact(peerUid, nickname, getType, confirmGet, 2, callback);
    }

    /** Whether the user may chat with the peer: the contact check with get_type chat. */
    public static void checkChat(String peerUid, String nickname, int getType, ContactCallback callback) {
        fetchContact(peerUid, nickname, getType, 0, callback);
    }
}
