package com.caldelia.tggy.business.rong.module;

import android.net.Uri;
import android.text.TextUtils;

import com.business.network.ApiRequester;
import com.business.network.RequestError;
import com.business.network.ResponseCallback;
import com.business.stats.StatsAgent;
import com.caldelia.tggy.net.request.thirdparty.GetNicknameIconRequest;
import com.caldelia.tggy.net.response.thirdparty.GetNicknameIconResponse;

import java.util.Collections;
import java.util.List;

import io.rong.imkit.RongIM;
import io.rong.imkit.userInfoCache.RongUserInfoManager;
import io.rong.imlib.model.UserInfo;

/**
 * The app's side of the IM kit: keeps the kit's user cache (names and portraits shown in the
 * conversation list and the conversations) filled from the server, and sets the current user.
 */
public final class RongModule {

    private static final RongModule INSTANCE = new RongModule();

    private RongModule() {
    }

    public static RongModule getInstance() {
        return INSTANCE;
    }

    /**
     * A conversation with this user is opened: loads the user's name and portrait into the kit's
     * cache unless it holds them already.
     */
    public void open(String uid) {
        if (TextUtils.isEmpty(uid) || RongUserInfoManager.getInstance().getUserInfo(uid) != null) {
            return;
        }
        loadUserInfo(Collections.singletonList(uid), null);
    }

    /**
     * A discussion is opened: loads the names and portraits of its members into the kit's cache;
     * onLoaded (may be null) runs once they are there.
     */
    public void openDiscussion(List<String> memberIds, Runnable onLoaded) {
        if (memberIds == null || memberIds.isEmpty()) {
            if (onLoaded != null) {
                onLoaded.run();
            }
            return;
        }
        loadUserInfo(memberIds, onLoaded);
    }

    /** The user's name or portrait changed: reloads them into the kit's cache. */
    public void refreshUserInfo(String uid) {
        if (TextUtils.isEmpty(uid)) {
            return;
        }
        loadUserInfo(Collections.singletonList(uid), null);
    }

    /** The signed-in user; the kit attaches it to the messages this user sends. */
    public void setCurrentUser(UserInfo userInfo) {
        if (userInfo == null || TextUtils.isEmpty(userInfo.getUserId())) {
            return;
        }
        RongIM.getInstance().setCurrentUserInfo(userInfo);
        RongIM.getInstance().refreshUserInfoCache(userInfo);
    }

    /** Counts an IM event in the statistics. */
    public void trackEvent(String eventId) {
        StatsAgent.getInstance().trackEvent(eventId);
    }

    private void loadUserInfo(List<String> uids, final Runnable onLoaded) {
        GetNicknameIconRequest request = new GetNicknameIconRequest();
        request.peer_uid.addAll(uids);
        ApiRequester.send(request, new ResponseCallback<GetNicknameIconResponse>() {
            @Override
            public Class<GetNicknameIconResponse> getResponseClass() {
                return GetNicknameIconResponse.class;
            }

            @Override
            public void onSuccess(GetNicknameIconResponse response) {
                if (response != null && response.data != null) {
                    for (GetNicknameIconResponse.Data data : response.data) {
                        if (data == null || TextUtils.isEmpty(data.uid)) {
                            continue;
                        }
                        Uri portrait = TextUtils.isEmpty(data.icon) ? null : Uri.parse(data.icon);
                        RongIM.getInstance().refreshUserInfoCache(new UserInfo(data.uid, data.nickname, portrait));
                    }
                }
                if (onLoaded != null) {
                    onLoaded.run();
                }
            }

            @Override
            public void onError(Throwable t, RequestError error) {
            }
        });
    }
}
