/*
 * Only builds request objects with their fields filled in; no request is sent from the builder
 * methods. Most Requests methods create a fresh request on each call and set its fields. Many
 * aliases forward to one of these builders, so changing a builder changes every alias that uses
 * it. The pay methods at the end are different: they delegate to ApiService.calls and return its
 * Observables rather than request objects.
 */
package com.caldelia.tggy.api;

import com.caldelia.tggy.constants.ApiConstants;
import com.caldelia.tggy.net.request.EmptyPagingRequest;
import com.caldelia.tggy.net.request.EmptyRequest;
import com.caldelia.tggy.net.request.LoginRequestParam;
import com.caldelia.tggy.net.request.account.LoginRequest;
import com.caldelia.tggy.net.request.account.LogoffRequest;
import com.caldelia.tggy.net.request.account.SendCodeLoginReuquest;
import com.caldelia.tggy.net.request.account.SendCodeLogoffReuquest;
import com.caldelia.tggy.net.request.account.SetPushIdRequest;
import com.caldelia.tggy.net.request.broadcast.DeleteBroadCastRequest;
import com.caldelia.tggy.net.request.broadcast.GetBroadcastDetailRequest;
import com.caldelia.tggy.net.request.broadcast.GetBroadcastRequest;
import com.caldelia.tggy.net.request.broadcast.GetBroadcastSelfPeerRequest;
import com.caldelia.tggy.net.request.common.AppActiveRequest;
import com.caldelia.tggy.net.request.common.CheckUserAnswerRequest;
import com.caldelia.tggy.net.request.common.DeleteRequest;
import com.caldelia.tggy.net.request.common.GoodsListTimesRequest;
import com.caldelia.tggy.net.request.common.UploadImageRequest;
import com.caldelia.tggy.net.request.common.UploadRequest;
import com.caldelia.tggy.net.request.homepage.AddCommentRequest;
import com.caldelia.tggy.net.request.homepage.GetCommentRequest;
import com.caldelia.tggy.net.request.thirdparty.CheckDespoitOrderRequest;
import com.caldelia.tggy.net.request.thirdparty.MakeDespoitOrderRequest;
import com.caldelia.tggy.net.request.user.AddActionRequest;
import com.caldelia.tggy.net.request.user.AddBlacklistRequest;
import com.caldelia.tggy.net.request.user.AddDevicePermissionRequest;
import com.caldelia.tggy.net.request.user.AddFeedbackRequest;
import com.caldelia.tggy.net.request.user.BalanceRequest;
import com.caldelia.tggy.net.request.user.CheckNicknameExistRequest;
import com.caldelia.tggy.net.request.user.CheckYoungModelRequest;
import com.caldelia.tggy.net.request.user.CoinToCashIndexRequest;
import com.caldelia.tggy.net.request.user.CoinToCashRequest;
import com.caldelia.tggy.net.request.user.ConfirmRealityRequest;
import com.caldelia.tggy.net.request.user.GetBlacklistRequest;
import com.caldelia.tggy.net.request.user.GetPropsListRequest;
import com.caldelia.tggy.net.request.user.GetPropsTypeListRequest;
import com.caldelia.tggy.net.request.user.InviteUserLogRequest;
import com.caldelia.tggy.net.request.user.MakeIntegralOrderRequest;
import com.caldelia.tggy.net.request.user.PrepareIntegralOrderRequest;
import com.caldelia.tggy.net.request.user.RemoveBlacklistRequest;
import com.caldelia.tggy.net.request.user.SendYoungModelCodeRequest;
import com.caldelia.tggy.net.request.user.SetAlipayAccountRequest;
import com.caldelia.tggy.net.request.user.SetPrivacyRequest;
import com.caldelia.tggy.net.request.user.SetSelfInfoRequest;
import com.caldelia.tggy.net.request.user.SetYoungModelPwdRequest;
import com.caldelia.tggy.net.request.user.SetYoungModelRequest;
import com.caldelia.tggy.net.request.user.ToCashRequest;
import com.caldelia.tggy.net.request.user.UsePropsRequest;
import com.caldelia.tggy.net.request.user.UserImgRequest;
import com.caldelia.tggy.net.request.user.VisterLogRequest;
import com.caldelia.tggy.net.response.user.CheckWechatRequest;

import java.util.ArrayList;
import java.util.List;

/**
 * Builds the filled-in request objects of the server API; the screens send them with their
 * callback (NetworkClient.request and its wrappers). Every accessor field is the same factory
 * except {@link #goodsService}, whose goods list is the coin one.
 */
public class ApiClient {

    /**
     * The object getInstance returns. The constructor is protected, so only subclasses and this
     * package can create others.
     */
    private static final ApiClient instance = new ApiClient();

    /**
     * All these names point to the one Requests object. The shown Requests class has no fields, so
     * sharing it across screens shares no state.
     */
    public static final Requests api = new Requests(), accountApi = api, userApi = api, userService = api,
            userApiService = api, apiService = api, apiRequests = api, blacklistApi = api, blacklist = api,
            broadcastApi = api, broadcastService = api, inviteApi = api, joinApi = api, signUpApi = api,
            interactApi = api, commentApi = api, homepageApi = api, report = api, commonApi = api,
            mediaApi = api, captchaApi = api, goodsApi = api, target2 = api, payApi = api, orderApi = api,
            orderService = api, thirdPartyApi = api, propsApi = api, account = api, common = api,
            user = api, image = api, fileApi = api, videoApi = api, userRequest = api, audioRequests = api,
            userRequests = api, service = api, ImageRequests = api, UserRequests = api, upload = api, userAudio = api;
    /**
     * A separate instance, because the only method it changes is getGoodsList.
     */
    public static final Requests goodsService = new CoinGoods();

    protected ApiClient() {
    }

    public static ApiClient getInstance() {
        return instance;
    }

    /** The broadcast calls under their type name. */
    public interface BroadcastApi {
        /**
         * In Requests both methods build the same delete request.
         */
        DeleteBroadCastRequest deleteBroadcast(int broadcastId, int cityId);

        DeleteBroadCastRequest delete(int broadcastId, int cityId);
    }

    public static final class Common {
        /**
         * A static shortcut to the common/get_datetime request through the shared factory.
         */
        public static EmptyRequest getServerTime() {
            return api.getDatetime();
        }
    }

    public static class Requests implements BroadcastApi {

        // ---- account ----

        public LoginRequest loginByPassword(String phone, String password) {
            // Sets only account and psw; login_type is left as the request type sets it, unlike
            // loginByToken.
            LoginRequest request = new LoginRequest();
            request.account = phone;
            request.psw = password;
            return request;
        }

        /** login_type 0 with check_code: the server logs in (or registers) the phone whose SMS code matches. */
        public LoginRequestParam loginByCode(String phone, String code) {
            LoginRequestParam request = new LoginRequestParam(ApiConstants.AccountPaths.LOGIN);
            // The authentication field is cleared, and the phone goes into both account and
            // phoneNumber alongside the SMS code.
            request.authentication = null;
            request.account = phone;
            request.phoneNumber = phone;
            request.checkCode = code;
            return request;
        }

        /** One-tap login: the operator token stands for the phone number (login_type 3, authorised). */
        public LoginRequest loginByToken(String token) {
            LoginRequest request = new LoginRequest();
            request.account = token;
            // No password is set; the token takes the place the phone number has in
            // loginByPassword.
            request.login_type = 3;
            return request;
        }

        public SendCodeLoginReuquest sendSmsCode(String phone) {
            SendCodeLoginReuquest request = new SendCodeLoginReuquest();
            request.phoneNumber = phone;
            return request;
        }

        /**
         * Same shape as sendSmsCode, but a different request type, for the logoff code.
         */
        public SendCodeLogoffReuquest sendVerificationCode(String phone) {
            SendCodeLogoffReuquest request = new SendCodeLogoffReuquest();
            request.phoneNumber = phone;
            return request;
        }

        /**
         * Carries the chosen reason together with the SMS code sent through sendVerificationCode.
         */
        public LogoffRequest logOff(String reason, String checkCode) {
            LogoffRequest request = new LogoffRequest();
            request.reason = reason;
            request.check_code = checkCode;
            return request;
        }

        /**
         * A request with no parameters is an EmptyRequest holding only its path.
         */
        public EmptyRequest getLogoffReasons() {
            return new EmptyRequest("account/get_logoff_reason");
        }

        public EmptyRequest logout() {
            return new EmptyRequest("account/logout");
        }

        public SetPushIdRequest bindPushId(String pushId) {
            SetPushIdRequest request = new SetPushIdRequest();
            request.push_id = pushId;
            return request;
        }

        // ---- teen mode ----

        public SetYoungModelPwdRequest setYoungModePassword(String password) {
            // The password goes to the constructor here, while checkYoungModePassword sets it as a
            // field.
            return new SetYoungModelPwdRequest(password);
        }

        public SetYoungModelRequest checkYoungModePassword(String password) {
            // Sets only the password. setParentModel uses the same request type with only get_type
            // set.
            SetYoungModelRequest request = new SetYoungModelRequest();
            request.password = password;
            return request;
        }

        /** 1 switches teen mode on, 0 off. */
        public SetYoungModelRequest setParentModel(int switchOn) {
            SetYoungModelRequest request = new SetYoungModelRequest();
            // For example, setParentModel(1) sends get_type 1.
            request.get_type = switchOn;
            return request;
        }

        public CheckYoungModelRequest firstInCheck(String code) {
            return new CheckYoungModelRequest(code);
        }

        public SendYoungModelCodeRequest getResetCode(String phone) {
            return new SendYoungModelCodeRequest(phone);
        }

        // ---- common ----

        public AppActiveRequest reportInstall() {
            // AppActiveRequest takes no values from the caller.
            return new AppActiveRequest();
        }

        public EmptyRequest checkUpdate() {
            return new EmptyRequest("common/check_update");
        }

        public EmptyRequest getDatetime() {
            return new EmptyRequest("common/get_datetime");
        }

        public GoodsListTimesRequest createGoodsTimesRequest() {
            return new GoodsListTimesRequest();
        }

        /** The VIP goods. */
        public EmptyRequest getGoodsList() {
            // getGoodsList and getVipGoodsList build the same path here. CoinGoods overrides only
            // getGoodsList, so getVipGoodsList called on goodsService still asks for the VIP list.
            return new EmptyRequest("common/get_goods_list_vip");
        }

        public EmptyRequest getVipGoodsList() {
            return new EmptyRequest("common/get_goods_list_vip");
        }

        /** Registers an uploaded file: type as UploadRequestType, description (burn flag, seconds or price), to_album 0/1. */
        public UploadRequest uploadMedia(String fileUrl, int type, int description, int toAlbum) {
            UploadRequest request = new UploadRequest();
            request.file_url = fileUrl;
            request.type = type;
            request.description = description;
            request.to_album = toAlbum;
            return request;
        }

        /** A voice introduction: type 5, description = its length in seconds. */
        public UploadRequest addAudio(String fileUrl, int type, int seconds, int toAlbum) {
            return uploadMedia(fileUrl, type, seconds, toAlbum);
        }

        /**
         * uploadFile, uploadBase64 and uploadRzSelfImages pass their arguments unchanged to
         * uploadMedia, so all of them set the same four fields.
         */
        public UploadRequest uploadFile(String fileUrl, int type, int description, int toAlbum) {
            return uploadMedia(fileUrl, type, description, toAlbum);
        }

        public UploadRequest uploadBase64(String fileUrl, int type, int description, int toAlbum) {
            return uploadMedia(fileUrl, type, description, toAlbum);
        }

        /** Registers several uploaded pictures at once, each with its burn flag. */
        public UploadImageRequest uploadImages(ArrayList<String> fileUrls, int type, ArrayList<Integer> descriptions, int toAlbum) {
            UploadImageRequest request = new UploadImageRequest();
            // Both lists are assigned, not copied, so a change to them before sending also changes
            // the request.
            request.file_url = fileUrls;
            request.type = type;
            request.description = descriptions;
            request.to_album = toAlbum;
            return request;
        }

        /** The selfie of the verification (type 8): answered with the stored URL and is_self. */
        public UploadRequest uploadRzSelfImages(String fileUrl, int type, int description, int toAlbum) {
            return uploadMedia(fileUrl, type, description, toAlbum);
        }

        public EmptyRequest inviteUser() {
            return new EmptyRequest("user/invite_user_index");
        }

        /**
         * deleteImage, delete and deleteAudio forward here, so every kind of file is deleted by
         * its URL alone.
         */
        public DeleteRequest deleteFile(String fileUrl) {
            DeleteRequest request = new DeleteRequest();
            request.file_url = fileUrl;
            return request;
        }

        public DeleteRequest deleteImage(String fileUrl) {
            return deleteFile(fileUrl);
        }

        public DeleteRequest delete(String fileUrl) {
            return deleteFile(fileUrl);
        }

        public DeleteRequest deleteAudio(String fileUrl) {
            return deleteFile(fileUrl);
        }

        public CheckUserAnswerRequest checkUserRequest(int answer) {
            CheckUserAnswerRequest request = new CheckUserAnswerRequest();
            request.answer = answer;
            return request;
        }

        public AddDevicePermissionRequest reportPermissionState(int permissionType, int result) {
            // Built by ReportApi rather than in this class.
            return ReportApi.permissionResult(permissionType, result);
        }

        // ---- broadcasts ----

        public GetBroadcastRequest getBroadcasts(int page, Integer sex, int cityId) {
            // sex is boxed, so a caller may pass null for it.
            GetBroadcastRequest request = new GetBroadcastRequest(page);
            request.sex = sex;
            request.city_id = cityId;
            return request;
        }

        public GetBroadcastSelfPeerRequest getUserBroadcasts(int page, String peerUid, String broadcastId) {
            // Fixes the page size at 20.
            return getPeerBroadcasts(page, peerUid, broadcastId, 20);
        }

        public GetBroadcastSelfPeerRequest getPeerBroadcasts(int page, String peerUid, String broadcastId, int limit) {
            GetBroadcastSelfPeerRequest request = new GetBroadcastSelfPeerRequest(page, limit);
            request.peer_uid = peerUid;
            request.boradcast_id = broadcastId;
            request.limit = limit;
            return request;
        }

        public GetBroadcastDetailRequest getDetail(int page, int broadcastId) {
            GetBroadcastDetailRequest request = new GetBroadcastDetailRequest(page);
            request.broadcast_id = broadcastId;
            return request;
        }

        @Override
        public DeleteBroadCastRequest deleteBroadcast(int broadcastId, int cityId) {
            // deleteInvite and delete forward here, so an invite is deleted through the same
            // broadcast request.
            DeleteBroadCastRequest request = new DeleteBroadCastRequest();
            request.broadcast_id = broadcastId;
            request.city_id = cityId;
            return request;
        }

        public DeleteBroadCastRequest deleteInvite(int broadcastId, int cityId) {
            return deleteBroadcast(broadcastId, cityId);
        }

        @Override
        public DeleteBroadCastRequest delete(int broadcastId, int cityId) {
            return deleteBroadcast(broadcastId, cityId);
        }

        /** add_action: 1 like a broadcast, 2 sign up for it, 3 like a user, 4 burn, 5 share, 21 check-in. */
        public AddActionRequest requestInteract(int actionType, String relatedId) {
            // The one builder behind interact, doAction, joinInvite, join, signUp, share and
            // shareReward. The action type, not the method name, decides the action; for example,
            // signUp(5, id) and share(5, id) build the same request.
            AddActionRequest request = new AddActionRequest();
            request.action_type = actionType;
            request.related_id = relatedId;
            return request;
        }

        public AddActionRequest interact(int actionType, String relatedId) {
            return requestInteract(actionType, relatedId);
        }

        public AddActionRequest doAction(int actionType, String relatedId) {
            return requestInteract(actionType, relatedId);
        }

        public AddActionRequest joinInvite(int actionType, String relatedId) {
            return requestInteract(actionType, relatedId);
        }

        public AddActionRequest join(int actionType, String relatedId) {
            return requestInteract(actionType, relatedId);
        }

        public AddActionRequest signUp(int actionType, String relatedId) {
            return requestInteract(actionType, relatedId);
        }

        public AddActionRequest share(int actionType, String relatedId) {
            return requestInteract(actionType, relatedId);
        }

        public AddActionRequest shareReward(int actionType, String relatedId) {
            return requestInteract(actionType, relatedId);
        }

        // ---- homepage ----

        public GetCommentRequest getComment(String peerUid) {
            GetCommentRequest request = new GetCommentRequest();
            // getComments and getReportInfo return this same request for the peer.
            request.related_uid = peerUid;
            return request;
        }

        public GetCommentRequest getComments(String peerUid) {
            return getComment(peerUid);
        }

        /** The report permission comes with the comment data. */
        public GetCommentRequest getReportInfo(String peerUid) {
            return getComment(peerUid);
        }

        public AddCommentRequest submitComment(String peerUid, List<Integer> typeIds) {
            AddCommentRequest request = new AddCommentRequest();
            request.related_uid = peerUid;
            // The list of type ids is assigned as given, not copied.
            request.type_ids = typeIds;
            return request;
        }

        // ---- user ----

        public EmptyRequest userIndex() {
            // getUserIndex forwards here.
            return new EmptyRequest("user/user_index");
        }

        public EmptyRequest getUserIndex() {
            return userIndex();
        }

        public EmptyRequest getSelfInfo() {
            return new EmptyRequest("user/get_self_info");
        }

        public EmptyRequest getSetPermissionNicknameContact() {
            return new EmptyRequest("user/get_set_permission_nickname_contact");
        }

        public EmptyRequest getConfirmRealityPermission() {
            return new EmptyRequest("user/get_confirm_reality_permission");
        }

        public ConfirmRealityRequest confirmReality(String imgUrl) {
            ConfirmRealityRequest request = new ConfirmRealityRequest();
            request.img_url = imgUrl;
            return request;
        }

        /**
         * checkNickname forwards here.
         */
        public CheckNicknameExistRequest checkNicknameExist(String nickname) {
            CheckNicknameExistRequest request = new CheckNicknameExistRequest();
            request.nickname = nickname;
            return request;
        }

        public CheckNicknameExistRequest checkNickname(String nickname) {
            return checkNicknameExist(nickname);
        }

        /**
         * Fills only the nickname field of the profile request. submitNickname forwards here.
         */
        public SetSelfInfoRequest updateNickname(String nickname) {
            SetSelfInfoRequest request = new SetSelfInfoRequest();
            request.nickname = nickname;
            return request;
        }

        public SetSelfInfoRequest submitNickname(String nickname) {
            return updateNickname(nickname);
        }

        public CheckWechatRequest checkWechat(String wechat) {
            CheckWechatRequest request = new CheckWechatRequest();
            request.wechat = wechat;
            return request;
        }

        public CheckWechatRequest updateItem(String wechat) {
            return checkWechat(wechat);
        }

        public EmptyRequest getPrivacy() {
            return new EmptyRequest("user/get_privacy");
        }

        /**
         * privacyType names the setting and value is what it is set to.
         */
        public SetPrivacyRequest setPrivacy(String privacyType, int value) {
            SetPrivacyRequest request = new SetPrivacyRequest();
            request.privacy_type = privacyType;
            request.privacy_value = value;
            return request;
        }

        /**
         * The offset comes first here and in getWalletInfo, while getInviteUserLog takes getType
         * first, so the argument order differs between these builders.
         */
        public UserImgRequest getImages(int offset, int getType) {
            UserImgRequest request = new UserImgRequest(offset);
            request.get_type = getType;
            return request;
        }

        public UserImgRequest images(int offset, int getType) {
            return getImages(offset, getType);
        }

        public EmptyPagingRequest fetchVideos(int offset) {
            // Paged lists with no other parameters use EmptyPagingRequest with their path and the
            // offset.
            return new EmptyPagingRequest("user/user_video", offset);
        }

        public EmptyPagingRequest getUserAudios(int offset) {
            return new EmptyPagingRequest("user/user_audio", offset);
        }

        public VisterLogRequest getVisitLog(int offset) {
            return new VisterLogRequest(offset);
        }

        /** get_type 1 invited users, 2 amounts, 3 VIP days. */
        public InviteUserLogRequest getInviteUserLog(int getType, int offset) {
            InviteUserLogRequest request = new InviteUserLogRequest(offset);
            request.get_type = getType;
            return request;
        }

        public InviteUserLogRequest inviteUserLog(int getType, int offset) {
            return getInviteUserLog(getType, offset);
        }

        /** get_type 1 the cash view, 2 the other income. */
        public BalanceRequest getWalletInfo(int offset, int getType) {
            // Both values go to the constructor in the order offset, then getType.
            return new BalanceRequest(offset, getType);
        }

        /**
         * The account and the holder's name travel in one request.
         */
        public SetAlipayAccountRequest bindAlipay(String account, String name) {
            SetAlipayAccountRequest request = new SetAlipayAccountRequest();
            request.alipay_account = account;
            request.alipay_name = name;
            return request;
        }

        public AddFeedbackRequest feedback(String content) {
            AddFeedbackRequest request = new AddFeedbackRequest();
            request.content = content;
            return request;
        }

        public CoinToCashIndexRequest fetchCoinToCashIndex(int getType) {
            return new CoinToCashIndexRequest(getType);
        }

        /**
         * Coins are withdrawn as an int amount; the balance below takes its amount as a String.
         */
        public CoinToCashRequest withdrawCoins(int amount) {
            return new CoinToCashRequest(amount);
        }

        public ToCashRequest withdrawBalance(String amount) {
            return new ToCashRequest(amount);
        }

        public GetBlacklistRequest blacklistRequest() {
            return new GetBlacklistRequest();
        }

        /**
         * add and addToBlacklist, like remove and removeFromBlacklist below, build the same
         * request, keyed only by target_uid.
         */
        public AddBlacklistRequest add(String uid) {
            AddBlacklistRequest request = new AddBlacklistRequest();
            request.target_uid = uid;
            return request;
        }

        public AddBlacklistRequest addToBlacklist(String uid) {
            return add(uid);
        }

        public RemoveBlacklistRequest remove(String uid) {
            RemoveBlacklistRequest request = new RemoveBlacklistRequest();
            request.target_uid = uid;
            return request;
        }

        public RemoveBlacklistRequest removeFromBlacklist(String uid) {
            return remove(uid);
        }

        // ---- props ----

        public GetPropsListRequest getPropsList() {
            return new GetPropsListRequest();
        }

        public GetPropsTypeListRequest createPropsTypeListRequest() {
            return new GetPropsTypeListRequest();
        }

        /**
         * createUsePropsRequest forwards here.
         */
        public UsePropsRequest useProps(int propType) {
            return new UsePropsRequest(propType);
        }

        public UsePropsRequest createUsePropsRequest(int propType) {
            return useProps(propType);
        }

        /**
         * prepareIntegralOrder and makeIntegralOrder set the same two fields on different request
         * types.
         */
        public PrepareIntegralOrderRequest prepareIntegralOrder(int orderType, int relatedId) {
            PrepareIntegralOrderRequest request = new PrepareIntegralOrderRequest();
            request.order_type = orderType;
            request.related_id = relatedId;
            return request;
        }

        public MakeIntegralOrderRequest makeIntegralOrder(int orderType, int relatedId) {
            MakeIntegralOrderRequest request = new MakeIntegralOrderRequest();
            request.order_type = orderType;
            request.related_id = relatedId;
            return request;
        }

        // ---- orders (paid from the balance or coins; the server answers 10010 when they do not cover it) ----

        public MakeDespoitOrderRequest createOrder(int orderType, String peerUid) {
            // The one builder behind every order alias. The overloads that take the uid first swap
            // the arguments back, and those without a uid leave peer_uid null; for example,
            // payByBalance("u1", 3) builds the same request as createOrder(3, "u1").
            MakeDespoitOrderRequest request = new MakeDespoitOrderRequest();
            request.order_type = orderType;
            request.peer_uid = peerUid;
            return request;
        }

        public MakeDespoitOrderRequest createOrder(String peerUid, int orderType) {
            return createOrder(orderType, peerUid);
        }

        public MakeDespoitOrderRequest createBalanceOrder(String peerUid, int orderType) {
            return createOrder(orderType, peerUid);
        }

        public MakeDespoitOrderRequest payByBalance(String peerUid, int orderType) {
            return createOrder(orderType, peerUid);
        }

        public MakeDespoitOrderRequest createDepositOrder(int orderType) {
            return createOrder(orderType, null);
        }

        public MakeDespoitOrderRequest buyGoods(int orderType) {
            return createOrder(orderType, null);
        }

        public MakeDespoitOrderRequest balancePay(int orderType) {
            return createOrder(orderType, null);
        }

        public MakeDespoitOrderRequest payOrder(int orderType) {
            return createOrder(orderType, null);
        }

        public CheckDespoitOrderRequest checkDepositOrder(int orderType) {
            // checkOrder forwards here.
            CheckDespoitOrderRequest request = new CheckDespoitOrderRequest();
            request.order_type = orderType;
            return request;
        }

        public CheckDespoitOrderRequest checkOrder(int orderType) {
            return checkDepositOrder(orderType);
        }

        // ---- the VIP screen's Retrofit pay calls (see ApiService) ----

        public io.reactivex.Observable<com.caldelia.tggy.net.model.thirdparty.GetOrderWechatPayResponse> getOrderWechatPay(int orderType) {
            // Unlike the builders above, these four return the Observable from ApiService.calls
            // rather than a request object.
            return ApiService.calls.getOrderWechatPay(orderType);
        }

        public io.reactivex.Observable<com.caldelia.tggy.net.model.thirdparty.GetOrderAlipayResponse> getOrderAlipay(int orderType) {
            return ApiService.calls.getOrderAlipay(orderType);
        }

        public io.reactivex.Observable<com.caldelia.tggy.net.model.user.CheckOrderResultResponse> checkOrderResult(String orderId) {
            return ApiService.calls.checkOrderResult(orderId);
        }

        public io.reactivex.Observable<com.caldelia.tggy.net.model.thirdparty.CheckSignAlipayResponse> checkSignAlipay(String result) {
            return ApiService.calls.checkSignAlipay(result);
        }
    }

    /** The goods list of the coin shop. */
    static final class CoinGoods extends Requests {
        @Override
        public EmptyRequest getGoodsList() {
            // The only override. Every other method of goodsService behaves as in Requests.
            return new EmptyRequest("common/get_goods_list_coin");
        }
    }
}
