package network;

import com.caldelia.tggy.api.ApiService;
import com.caldelia.tggy.net.model.user.GetPermissionResponse;

import io.reactivex.Observable;

/**
 * The permission call of the url viewers under the name they use: see {@link ApiService}.
 */
public final class AudioListApi {

    private AudioListApi() {
    }

    /** The viewer's action type with the item's owner and url; the answer tells whether it may be shown. */
    public static Observable<GetPermissionResponse> getPermission(int actionType, String peerUid, String url) {
        return ApiService.calls.getPermission(actionType, peerUid, url);
    }
}
