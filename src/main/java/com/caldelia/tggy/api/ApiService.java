/*
 * Declares the app's POST endpoints as one Retrofit interface and publishes a single dynamic proxy
 * of it. On every method call the proxy fetches the current Retrofit implementation from NetHelper
 * and forwards the call with its arguments. Many static fields alias that one proxy so screens can
 * reach it under their own names. INSTANCE and its aliases give the shared object whose methods
 * combine several calls; those methods zip two Observables into one SimplePairResponse. Each
 * returned Observable only describes a request. Static fields initialize in the order written, so
 * calls must stay above every alias that reads it.
 */
package com.caldelia.tggy.api;

import com.caldelia.tggy.constants.ApiConstants.AccountPaths;
import com.caldelia.tggy.constants.ApiConstants.CheckWordPaths;
import com.caldelia.tggy.constants.ApiConstants.HomepagePaths;
import com.caldelia.tggy.constants.ApiConstants.ServicePaths;
import com.caldelia.tggy.constants.ApiConstants.ThirdParty;
import com.caldelia.tggy.constants.ApiConstants.User;
import com.caldelia.tggy.net.NetHelper;
import com.caldelia.tggy.net.model.EmptyStringResponse;
import com.caldelia.tggy.net.model.SimplePairResponse;
import com.caldelia.tggy.net.model.account.LoginResponse;
import com.caldelia.tggy.net.model.account.RegisterResponse;
import com.caldelia.tggy.net.model.broadcast.GetBroadcastResponse;
import com.caldelia.tggy.net.model.broadcast.GetBroadcastSelfPeerResponse;
import com.caldelia.tggy.net.response.common.CheckUpdateResponse;
import com.caldelia.tggy.net.model.common.GetGoodsListVipResponse;
import com.caldelia.tggy.net.model.common.GetShowPrivacyResponse;
import com.caldelia.tggy.net.model.common.UploadResponse;
import com.caldelia.tggy.net.model.homepage.GetCommentResponse;
import com.caldelia.tggy.net.model.homepage.GetHomepageRequest;
import com.caldelia.tggy.net.model.homepage.GetHomepageResponse;
import com.caldelia.tggy.net.model.homepage.PeerInfoBasicResponse;
import com.caldelia.tggy.net.model.thirdparty.CheckSignAlipayResponse;
import com.caldelia.tggy.net.model.thirdparty.GetOrderAlipayResponse;
import com.caldelia.tggy.net.model.thirdparty.GetOrderWechatPayResponse;
import com.caldelia.tggy.net.model.user.CheckCoinResponse;
import com.caldelia.tggy.net.model.user.CheckNicknameExistResponse;
import com.caldelia.tggy.net.model.user.CheckOrderResultResponse;
import com.caldelia.tggy.net.model.user.CoinRechargeResponse;
import com.caldelia.tggy.net.model.user.CoinToCashIndexResponse;
import com.caldelia.tggy.net.model.user.GetConfirmRealityPermissionResponse;
import com.caldelia.tggy.net.model.user.GetPermissionResponse;
import com.caldelia.tggy.net.model.user.GetSelfInfoResponse;
import com.caldelia.tggy.net.model.user.GetSetPermissionNicknameContactResponse;
import com.caldelia.tggy.net.model.user.GetWalletInfoResponse;
import com.caldelia.tggy.net.model.user.GoodsListRankingResponse;
import com.caldelia.tggy.net.model.user.GreetingResponse;
import com.caldelia.tggy.net.model.user.HomeRankingResponse;
import com.caldelia.tggy.net.model.user.InviteUserLogResponse;
import com.caldelia.tggy.net.model.user.InviteUserResponse;
import com.caldelia.tggy.net.model.user.PrivacyResponse;
import com.caldelia.tggy.net.model.user.RedBagDetailResponse;
import com.caldelia.tggy.net.model.user.SetSelfInfoRequest;
import com.caldelia.tggy.net.model.user.ShowBlacklistResponse;
import com.caldelia.tggy.net.model.user.TimelinessDataResponse;
import com.caldelia.tggy.net.model.user.UpListResponse;
import com.caldelia.tggy.net.model.user.UserAudioResponse;
import com.caldelia.tggy.net.model.user.UserIndexResponse;
import com.caldelia.tggy.net.model.user.UserVideoResponse;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Proxy;
import java.util.List;

import io.reactivex.Observable;
import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * The Retrofit facade of the other generation's screens (the `api` field of their base classes):
 * the fields below answer with Observables of the net.model responses; every other field is
 * {@link ApiClient}'s request factory. The calls go through {@link NetHelper}'s Retrofit client,
 * looked up per call so that a switched environment applies at once.
 */
public class ApiService extends ApiClient {

    /** Every call of the Retrofit stack, one @POST each, on the same paths as the request stack. */
    public interface Calls {
        /**
         * Password login shares the login path with loginByCode, so the pair of form fields that
         * arrives is what separates the two. Here the phone goes out under the key account and the
         * password under psw.
         */
        @FormUrlEncoded @POST(AccountPaths.LOGIN)
        Observable<LoginResponse> login(@Field("account") String phone, @Field("psw") String password);

        /**
         * Code login on the same path as login, sending the phone as phone_number and the code as
         * check_code instead of account and psw.
         */
        @FormUrlEncoded @POST(AccountPaths.LOGIN)
        Observable<LoginResponse> loginByCode(@Field("phone_number") String phone, @Field("check_code") String code);

        @FormUrlEncoded @POST(AccountPaths.REGISTER)
        Observable<RegisterResponse> register(@Field("phone_number") String phone, @Field("check_code") String code, @Field("psw") String password);

        /**
         * No phone or code is sent here; unlike resetPassword, this request carries the old
         * password instead.
         */
        @FormUrlEncoded @POST(AccountPaths.CHANGE_PSW)
        Observable<EmptyStringResponse> changePassword(@Field("old_psw") String oldPassword, @Field("new_psw") String newPassword);

        /**
         * The parameter order differs from register's, but form fields go by key, so each value
         * lands under its own key whatever its position.
         */
        @FormUrlEncoded @POST(AccountPaths.GET_BACK_PSW)
        Observable<EmptyStringResponse> resetPassword(@Field("new_psw") String newPassword, @Field("check_code") String code, @Field("phone_number") String phone);

        @FormUrlEncoded @POST(AccountPaths.SEND_CODE_LOGIN)
        Observable<EmptyStringResponse> sendLoginCode(@Field("phone_number") String phone);

        @FormUrlEncoded @POST(AccountPaths.SEND_CODE_CHANGE_PSW)
        Observable<EmptyStringResponse> sendResetCode(@Field("phone_number") String phone);

        /** The register screen's code: a phone already registered is answered with 10003. */
        @FormUrlEncoded @POST(AccountPaths.SEND_CODE_REGISTER)
        Observable<EmptyStringResponse> sendVerificationCode(@Field("phone_number") String phone);

        @POST("account/logout")
        Observable<EmptyStringResponse> logout();

        /**
         * Distinct from logout: this one posts to the LOGOFF path constant, while logout uses a
         * literal path.
         */
        @POST(AccountPaths.LOGOFF)
        Observable<EmptyStringResponse> cancelAccount();

        @POST("common/check_update")
        Observable<CheckUpdateResponse> checkUpdate();

        @POST("common/get_show_privacy")
        Observable<GetShowPrivacyResponse> getShowPrivacy();

        @POST("homepage/get_greeting_list")
        Observable<GreetingResponse> getGreetingList();

        @POST("common/get_goods_list_vip")
        Observable<GetGoodsListVipResponse> getGoodsListVip();

        @POST("common/coin_recharge_index")
        Observable<CoinRechargeResponse> getCoinRechargeInfo();

        /** The top-slot goods with the coins held. */
        @POST("common/get_goods_list_ranking")
        Observable<GoodsListRankingResponse> getGoodsList();

        /** Books a top slot of the given goods type, paid with coins. */
        @FormUrlEncoded @POST(HomepagePaths.applyTop)
        Observable<EmptyStringResponse> reserve(@Field("order_type") int type);

        /** Registers an uploaded audio: type 5, description its seconds. */
        @FormUrlEncoded @POST(CheckWordPaths.target2)
        Observable<UploadResponse> addAudio(@Field("file_url") String url, @Field("type") String type, @Field("description") int seconds, @Field("to_album") int toAlbum);

        /** Registers the selfie of the face check: type 3 (face). */
        @FormUrlEncoded @POST(CheckWordPaths.target2)
        Observable<UploadResponse> verifyFace(@Field("file_url") String url, @Field("type") String type, @Field("description") int description, @Field("to_album") int toAlbum);

        /** Submits the checked selfie for the real-person verification; the server decides. */
        @FormUrlEncoded @POST(User.CONFIRM_REALITY)
        Observable<EmptyStringResponse> submitFace(@Field("img_url") String url);

        /**
         * deleteAudio, deleteVideo and deleteByUrl build the same request to the same path with
         * the same single field. The server cannot tell them apart, and only the URL says which
         * file goes.
         */
        @FormUrlEncoded @POST(CheckWordPaths.deleteFile)
        Observable<EmptyStringResponse> deleteAudio(@Field("file_url") String url);

        @FormUrlEncoded @POST(CheckWordPaths.deleteFile)
        Observable<EmptyStringResponse> deleteVideo(@Field("file_url") String url);

        @FormUrlEncoded @POST(CheckWordPaths.deleteFile)
        Observable<EmptyStringResponse> deleteByUrl(@Field("file_url") String url);

        /**
         * A null sex is dropped from the form, so the request then carries no sex filter at all.
         * Offset and limit page the list: offset 20 with limit 10 asks for the third page of ten.
         */
        @FormUrlEncoded @POST("broadcast/get_broadcast")
        Observable<GetBroadcastResponse> getBroadcasts(@Field("offset") int offset, @Field("limit") int limit, @Field("sex") Integer sex, @Field("city_id") int cityId);

        /**
         * Pages one peer's broadcasts with the same offset and limit scheme; the peer uid and the
         * broadcast id are strings and are left out when null.
         */
        @FormUrlEncoded @POST("broadcast/get_broadcast_self_peer")
        Observable<GetBroadcastSelfPeerResponse> getSelfPeer(@Field("offset") int offset, @Field("limit") int limit, @Field("peer_uid") String peerUid, @Field("boradcast_id") String broadcastId);

        @POST("homepage/get_homepage")
        Observable<GetHomepageResponse> getHomepage(@Body GetHomepageRequest request);

        @POST("homepage/get_ranking")
        Observable<HomeRankingResponse> getRanking();

        /**
         * The key is related_uid here but peer_uid in the neighbouring calls, so copy each key
         * exactly when adding calls.
         */
        @FormUrlEncoded @POST("homepage/get_comment")
        Observable<GetCommentResponse> getComment(@Field("related_uid") String peerUid);

        @FormUrlEncoded @POST("homepage/peer_info_basic")
        Observable<PeerInfoBasicResponse> getPeerInfoBasic(@Field("peer_uid") String peerUid);

        @FormUrlEncoded @POST(HomepagePaths.peerContact)
        Observable<com.caldelia.tggy.net.model.homepage.PeerContactResponse> getPeerContact(@Field("peer_uid") String peerUid);

        @FormUrlEncoded @POST(HomepagePaths.inviteAuth)
        Observable<EmptyStringResponse> inviteAuth(@Field("peer_uid") String peerUid);

        @FormUrlEncoded @POST(HomepagePaths.inviteUpload)
        Observable<EmptyStringResponse> inviteUpload(@Field("peer_uid") String peerUid);

        /**
         * Each element of typeIds becomes its own type_ids pair in the form. For example, [1, 4]
         * sends type_ids=1&type_ids=4, and an empty list sends no type_ids at all.
         */
        @FormUrlEncoded @POST(HomepagePaths.addComment)
        Observable<EmptyStringResponse> comment(@Field("related_uid") String peerUid, @Field("type_ids") List<Integer> typeIds);

        /**
         * getUserIndex, refreshUserIndex and userIndex send the identical request; getMineData
         * uses getUserIndex.
         */
        @POST("user/user_index")
        Observable<UserIndexResponse> getUserIndex();

        @POST("user/user_index")
        Observable<UserIndexResponse> refreshUserIndex();

        @POST("user/user_index")
        Observable<UserIndexResponse> userIndex();

        @POST("user/get_timeliness_data")
        Observable<TimelinessDataResponse> getTimelinessData();

        @POST("user/get_self_info")
        Observable<GetSelfInfoResponse> getSelfInfo();

        /** Read back after set_self_info: tells whether the new data waits for review. */
        @POST("user/get_self_info")
        Observable<GetSelfInfoResponse> commitSelfInfo();

        /**
         * Paired with getSelfInfo by getSelfInfoAndPermission, which waits for both answers.
         */
        @POST("user/get_set_permission_nickname_contact")
        Observable<GetSetPermissionNicknameContactResponse> getSetPermissionNicknameContact();

        /** The answer carries the service and public WeChat ids (net.response's SetSelfInfoResponse). */
        @POST(ServicePaths.SET_SELF_INFO)
        Observable<com.caldelia.tggy.net.response.user.SetSelfInfoResponse> setSelfInfo(@Body SetSelfInfoRequest request);

        @FormUrlEncoded @POST(User.CHECK_NICKNAME_EXIST)
        Observable<CheckNicknameExistResponse> checkNicknameExist(@Field("nickname") String nickname);

        @POST("user/get_privacy")
        Observable<PrivacyResponse> getPrivacy();

        @FormUrlEncoded @POST(ServicePaths.SET_PRIVACY)
        Observable<EmptyStringResponse> setPrivacy(@Field("privacy_type") String type, @Field("privacy_value") int value);

        /**
         * related_url is omitted from the form when null, so actions without a file can pass null
         * there.
         */
        @FormUrlEncoded @POST(User.GET_PERMISSION)
        Observable<GetPermissionResponse> getPermission(@Field("action_type") int actionType, @Field("peer_uid") String peerUid, @Field("related_url") String url);

        @FormUrlEncoded @POST(User.ADD_ACTION)
        Observable<EmptyStringResponse> supportPeer(@Field("action_type") int actionType, @Field("related_id") String relatedId);

        @POST("user/get_confirm_reality_permission")
        Observable<GetConfirmRealityPermissionResponse> getConfirmRealityPermission();

        @FormUrlEncoded @POST(User.INVITE_USER_LOG)
        Observable<InviteUserLogResponse> getInviteUserLog(@Field("get_type") int getType);

        @POST("user/invite_user_index")
        Observable<InviteUserResponse> inviteIndex();

        @POST("user/show_blacklist")
        Observable<ShowBlacklistResponse> showBlacklist();

        @FormUrlEncoded @POST(User.ADD_BLACKLIST)
        Observable<EmptyStringResponse> addBlacklist(@Field("target_uid") String uid);

        @FormUrlEncoded @POST(User.REMOVE_BLACKLIST)
        Observable<EmptyStringResponse> removeFromBlacklist(@Field("target_uid") String uid);

        /**
         * The floats are sent in their string form, so 116.4f goes out as 116.4.
         */
        @FormUrlEncoded @POST(User.REFRESH_STATE)
        Observable<EmptyStringResponse> updateLocation(@Field("city_id") int cityId, @Field("lon") float lon, @Field("lat") float lat);

        @POST("user/recover_burn")
        Observable<EmptyStringResponse> recoverBurned();

        @FormUrlEncoded @POST("user/user_audio")
        Observable<UserAudioResponse> getAudios(@Field("offset") int offset, @Field("limit") int limit);

        @FormUrlEncoded @POST("user/user_video")
        Observable<UserVideoResponse> getMyVideos(@Field("offset") int offset, @Field("limit") int limit);

        /**
         * Same path and fields as getMyVideos, so the two build identical requests.
         */
        @FormUrlEncoded @POST("user/user_video")
        Observable<UserVideoResponse> getUserVideos(@Field("offset") int offset, @Field("limit") int limit);

        @POST("user/get_up_list")
        Observable<UpListResponse> getUpList();

        /**
         * Uses the same offset and limit paging as the media lists, plus a get_type value sent as
         * given.
         */
        @FormUrlEncoded @POST(User.BALANCE)
        Observable<GetWalletInfoResponse> getWalletInfo(@Field("offset") int offset, @Field("limit") int limit, @Field("get_type") int getType);

        @FormUrlEncoded @POST(User.SET_ALIPAY_ACCOUNT)
        Observable<EmptyStringResponse> setAlipayAccount(@Field("alipay_account") String account, @Field("alipay_name") String name);

        /**
         * Takes no argument and sends no form, so this request itself names no amount.
         */
        @POST(ServicePaths.TO_CASH)
        Observable<EmptyStringResponse> withdraw();

        @POST(User.COIN_TO_CASH_INDEX)
        Observable<CoinToCashIndexResponse> coinToCashIndex();

        @FormUrlEncoded @POST(User.COIN_TO_CASH)
        Observable<EmptyStringResponse> coinToCash(@Field("amount") int amount);

        @FormUrlEncoded @POST(User.CHECK_COIN)
        Observable<CheckCoinResponse> checkCoin(@Field("order_type") int orderType, @Field("file_url") String fileUrl);

        /**
         * Repeats checkCoin's order_type and file_url and adds the peer uid, so a caller can pass
         * the values it just checked.
         */
        @FormUrlEncoded @POST(User.MAKE_COIN)
        Observable<EmptyStringResponse> payCoin(@Field("order_type") int orderType, @Field("file_url") String fileUrl, @Field("peer_uid") String peerUid);

        @FormUrlEncoded @POST(User.RECEIVE_RED_BAG)
        Observable<RedBagDetailResponse> receiveRedPacket(@Field("order_id") String redPacketId);

        @FormUrlEncoded @POST("thirdparty/get_order_alipay")
        Observable<GetOrderAlipayResponse> getOrderAlipay(@Field("order_type") int orderType);

        @FormUrlEncoded @POST("thirdparty/get_order_wechat_pay")
        Observable<GetOrderWechatPayResponse> getOrderWechatPay(@Field("order_type") int orderType);

        /**
         * Looks up an order by the id sent as order_id.
         */
        @FormUrlEncoded @POST(ThirdParty.target)
        Observable<CheckOrderResultResponse> checkOrderResult(@Field("order_id") String orderId);

        @FormUrlEncoded @POST(ThirdParty.CHECK_SIGN_ALIPAY)
        Observable<CheckSignAlipayResponse> checkSignAlipay(@Field("result") String result);
    }

    /**
     * The JDK proxy implements Calls without a hand-written class. Its handler resolves the real
     * Retrofit service on every invocation instead of caching it, so calls made through any alias
     * below reach whichever service NetHelper holds at that moment.
     */
    public static final Calls calls = (Calls) Proxy.newProxyInstance(Calls.class.getClassLoader(),
            new Class<?>[]{Calls.class}, (proxy, method, args) -> {
                try {
                    // args is null for methods without parameters, and Method.invoke treats a null
                    // array as an empty argument list, so calls such as logout() forward as well.
                    return method.invoke(NetHelper.getInstance().getService(Calls.class), args);
                } catch (InvocationTargetException e) {
                    // Reflection wraps whatever the real service throws in
                    // InvocationTargetException. Rethrowing the cause lets a runtime exception
                    // reach the caller as itself instead of wrapped.
                    throw e.getCause();
                }
            });

    /**
     * Every name here is the same proxy object, so the names differ only in how screens refer to
     * it. Each alias reads calls during static initialization, which is why this line must follow
     * calls.
     */
    public static final Calls account = calls, logoutApi = calls, common = calls, commonApi = calls,
            configApi = calls, deleteAudioApi = calls, deleteService = calls, audioApi = calls, videoApi = calls,
            AudioUploadApi = calls, RankingApi = calls, broadcast = calls, home = calls, homepage = calls,
            homepageApi = calls, evaluate = calls, user = calls, userApi = calls, audioListApi = calls,
            image = calls, videoService = calls, ranking = calls, blacklist = calls, service = calls,
            uploadApi = calls, faceApi = calls;

    /**
     * One shared ApiService, reachable as INSTANCE, mine or profileApi; all three hold the same
     * object.
     */
    public static final ApiService INSTANCE = new ApiService(), mine = INSTANCE, profileApi = INSTANCE;

    /**
     * Protected, so outside this package and its subclasses the shared INSTANCE is the way in.
     */
    protected ApiService() {
    }

    /**
     * zip subscribes to both requests and emits one pair only after each has emitted. The user
     * index goes into the pair's first slot and the timeliness data into the second. If either
     * request fails, the combined Observable fails and no pair is emitted.
     */
    public Observable<SimplePairResponse<UserIndexResponse, TimelinessDataResponse>> getMineData() {
        return Observable.zip(calls.getUserIndex(), calls.getTimelinessData(), SimplePairResponse::new);
    }

    /**
     * Same pairing as getMineData: the self info goes first and the nickname and contact
     * permission second, and one failure fails the whole pair.
     */
    public Observable<SimplePairResponse<GetSelfInfoResponse, GetSetPermissionNicknameContactResponse>> getSelfInfoAndPermission() {
        return Observable.zip(calls.getSelfInfo(), calls.getSetPermissionNicknameContact(), SimplePairResponse::new);
    }

    /**
     * A plain pass-through to getGreetingList, kept as a method so callers holding INSTANCE need
     * not touch calls.
     */
    public Observable<GreetingResponse> getGreetings() {
        return calls.getGreetingList();
    }
}
