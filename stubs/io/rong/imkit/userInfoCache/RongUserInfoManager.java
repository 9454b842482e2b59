// Stand-in for RongCloud IMKit (io.rong.imkit.userInfoCache.RongUserInfoManager): names and portraits of
// users, from the kit's cache (filled by the app and by received messages) or the app's UserInfoProvider.
package io.rong.imkit.userInfoCache;

import io.rong.imkit.RongContext;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.UserInfo;

public class RongUserInfoManager {
    private static final RongUserInfoManager INSTANCE = new RongUserInfoManager();

    public static RongUserInfoManager getInstance() {
        return INSTANCE;
    }

    /** The user's info, or null when neither the cache nor the app's provider knows the user. */
    public UserInfo getUserInfo(String userId) {
        if (userId == null) {
            return null;
        }
        UserInfo info = RongIMClient.getInstance().getUserInfo(userId);
        return info != null ? info : RongContext.getInstance().queryUserInfo(userId);
    }

    public void setUserInfo(UserInfo userInfo) {
        RongIMClient.getInstance().putUserInfo(userInfo);
    }
}
