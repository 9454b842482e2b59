package com.caldelia.tggy.business.user.account;

import com.caldelia.tggy.enumeration.Gender;

import android.app.Activity;
import android.net.Uri;
import android.text.TextUtils;

import com.business.network.JsonUtils;
import com.business.network.RequestError;
import com.business.network.RequestExecutor;
import com.business.network.ResponseCallback;
import com.business.router.ChatRequest;
import com.business.event.Messenger;
import com.caldelia.tggy.activity.citypicker.model.HotCity;
import com.caldelia.tggy.business.city.City;
import com.caldelia.tggy.net.request.EmptyRequest;
import com.caldelia.tggy.net.request.common.GoodsListTimesRequest;
import com.caldelia.tggy.net.response.account.LoginResponse;
import com.caldelia.tggy.net.response.common.CheckUpdateResponse;
import com.caldelia.tggy.net.response.common.GoodsListTimesResponse;
import com.caldelia.tggy.net.response.user.UserIndexResponse;
import com.caldelia.tggy.storage.PreferenceStore;
import com.caldelia.tggy.util.JumpHelper;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

import io.rong.imkit.RongIM;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.UserInfo;

/**
 * The signed-in account: its identity and tokens, kept in the preference store, and the
 * server-driven state of the session (check_update, user_index, VIP, city).
 */
public class AccountManager {

    private static final String KEY_TOKEN = "account_token";
    private static final String KEY_UID = "account_uid";
    private static final String KEY_IM_TOKEN = "account_im_token";
    private static final String KEY_NICKNAME = "account_nickname";
    private static final String KEY_ICON = "account_icon";
    private static final String KEY_SEX = "account_sex";
    private static final String KEY_PHONE = "account_phone";
    private static final String KEY_VIP = "account_vip";
    private static final String KEY_CONFIRMED = "account_confirmed";
    private static final String KEY_COMPLETED = "account_data_completed";
    private static final String KEY_CITY_ID = "account_city_id";
    private static final String KEY_CITY_NAME = "account_city_name";
    private static final String KEY_LAST_CITY_ID = "account_last_city_id";
    private static final String KEY_ACCOUNT_TYPE = "account_type";
    private static final String KEY_SHOW_PRIVACY = "account_show_privacy";
    private static final String KEY_HISTORY_CITIES = "account_history_cities";
    private static final String KEY_AUTO_SWITCH_CITY = "account_auto_switch_city";
    private static final String KEY_CITY_CHANGE_SHOWN = "account_city_change_shown";
    private static final String KEY_LOCATION_FAIL_HANDLED = "account_location_fail_handled";
    private static final String KEY_SERVICE_ACCOUNT = "account_service";

    /** Kept history of picked cities. */
    private static final int MAX_HISTORY_CITIES = 3;

    private static final AccountManager INSTANCE = new AccountManager();

    private String token;
    private String uid;
    private String imToken;
    private String phoneNumber;
    private int cityId;
    private String cityName;
    private int dataCompleted;
    private int accountType;
    private boolean cityChangeSuppressed;

    private CheckUpdateResponse.Data updateData;
    private UserIndexResponse userIndex;
    private GoodsListTimesResponse goodsListTimes;
    private final List<HotCity> historyCities = new ArrayList<>();

    public String nickname;
    public String nickName;
    public String icon;
    public String avatar;
    public String avatarUrl;
    public String selfImageUrl;
    public int avatarPlaceholder = com.caldelia.tggy.R.drawable.placehold_img;
    /** 1 male, 2 female, as the server sends it. */
    public int sex;
    public int gender;
    public String userId;
    public boolean isVip;
    public boolean vipFlag;
    public boolean isSuperVip;
    public String vipOverdue;
    public String expireDate;
    public boolean isConfirmed;
    public boolean verified;
    public boolean authenticated;
    public boolean realNameVerified;
    public boolean faceVerified;
    public boolean needConfirm;
    public boolean needConfirmReality;
    public boolean realityConfirmed;
    public boolean privileged;
    public boolean hasNewProps;
    public boolean propsChanged;
    public boolean showMaleGuide;
    public boolean locationDialogShown;
    public int hideBlacklist;
    public int minorModeOn;
    public int youngModelStatus = -1;
    public int parentModel;
    /** Customer-service staff account. */
    public boolean userType;
    public City currentCity;

    protected AccountManager() {
    }

    public static AccountManager getInstance() {
        return INSTANCE;
    }

    public static AccountManager getCurrent() {
        return INSTANCE;
    }

    private static PreferenceStore store() {
        return PreferenceStore.getInstance();
    }

    /**
     * Reads the stored account into memory. Called once from the application.
     */
    public void init() {
        PreferenceStore s = store();
        token = s.get(KEY_TOKEN, "");
        uid = s.get(KEY_UID, "");
        imToken = s.get(KEY_IM_TOKEN, "");
        nickname = nickName = s.get(KEY_NICKNAME, "");
        icon = avatar = avatarUrl = selfImageUrl = s.get(KEY_ICON, "");
        sex = gender = s.get(KEY_SEX, Gender.UNKNOWN);
        phoneNumber = s.get(KEY_PHONE, "");
        isVip = vipFlag = s.get(KEY_VIP, false);
        isConfirmed = verified = authenticated = realNameVerified = faceVerified = s.get(KEY_CONFIRMED, false);
        dataCompleted = s.get(KEY_COMPLETED, 0);
        cityId = s.get(KEY_CITY_ID, 0);
        cityName = s.get(KEY_CITY_NAME, "");
        accountType = s.get(KEY_ACCOUNT_TYPE, 0);
        userType = s.get(KEY_SERVICE_ACCOUNT, false);
        userId = uid;
        historyCities.clear();
        String json = s.get(KEY_HISTORY_CITIES, "");
        if (!TextUtils.isEmpty(json)) {
            try {
                List<HotCity> list = JsonUtils.GSON.fromJson(json, new TypeToken<List<HotCity>>() {
                }.getType());
                if (list != null) {
                    historyCities.addAll(list);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    // ---- login state ----

    public boolean isLoggedIn() {
        return !TextUtils.isEmpty(token) && !TextUtils.isEmpty(uid);
    }

    public boolean isLogin() {
        return isLoggedIn();
    }

    public boolean hasLoginInfo() {
        return isLoggedIn();
    }

    public boolean isLoggedOut() {
        return !isLoggedIn();
    }

    public boolean isGuest() {
        return !isLoggedIn();
    }

    /**
     * Stores a login answer. Returns whether the profile is complete, i.e. whether the user can go
     * to the main screen; an invalid answer stores nothing and returns false.
     */
    public boolean saveLogin(LoginResponse response) {
        if (response == null || !response.isValid()) {
            return false;
        }
        LoginResponse.Data d = response.data;
        saveAccount(d.token, TextUtils.isEmpty(d.uid) ? d.self_uid : d.uid, d.im_token, d.nickname, d.icon,
                d.sex, d.is_vip, d.is_confirmed, d.data_completed, d.city_id, d.city_name, d.account_type);
        minorModeOn = parentModel = d.minor_mode_on;
        youngModelStatus = -1;
        needConfirm = d.need_confirm == 1;
        return isProfileComplete();
    }

    public boolean saveLogin(String phone, com.caldelia.tggy.net.model.account.LoginResponse response) {
        if (response == null || !response.isValid()) {
            return false;
        }
        com.caldelia.tggy.net.model.account.LoginResponse.Data d = response.data;
        saveAccount(d.token, d.uid, d.im_token, d.nickname, d.icon, d.sex, d.is_vip, d.is_confirmed,
                d.data_completed, d.city_id, d.city_name, d.account_type);
        setPhoneNumber(phone);
        return isProfileComplete();
    }

    public boolean saveLogin(String phone, LoginResponse response) {
        boolean completed = saveLogin(response);
        if (isLoggedIn()) {
            setPhoneNumber(phone);
        }
        return completed;
    }

    /**
     * Login of the register and password screens: stores the answer and tells whether the
     * profile is complete.
     */
    public boolean handleLogin(String phone, com.caldelia.tggy.net.model.account.LoginResponse response) {
        return saveLogin(phone, response);
    }

    private void setPhoneNumber(String phone) {
        phoneNumber = phone == null ? "" : phone;
        store().put(KEY_PHONE, phoneNumber);
    }

    private void saveAccount(String token, String uid, String imToken, String nickname, String icon, int sex,
                             int isVip, int isConfirmed, int dataCompleted, int cityId, String cityName,
                             int accountType) {
        this.token = token;
        this.uid = uid == null ? "" : uid;
        this.userId = this.uid;
        this.imToken = imToken;
        this.nickname = this.nickName = nickname;
        this.icon = this.avatar = this.avatarUrl = this.selfImageUrl = icon;
        this.sex = this.gender = sex;
        this.isVip = this.vipFlag = isVip == 1;
        this.isConfirmed = this.verified = this.authenticated = this.realNameVerified = this.faceVerified = isConfirmed == 1;
        this.dataCompleted = dataCompleted;
        this.cityId = cityId;
        this.cityName = cityName;
        this.accountType = accountType;
        PreferenceStore s = store();
        s.put(KEY_TOKEN, token);
        s.put(KEY_UID, this.uid);
        s.put(KEY_IM_TOKEN, imToken);
        s.put(KEY_NICKNAME, nickname);
        s.put(KEY_ICON, icon);
        s.put(KEY_SEX, sex);
        s.put(KEY_VIP, this.isVip);
        s.put(KEY_CONFIRMED, this.isConfirmed);
        s.put(KEY_COMPLETED, dataCompleted);
        s.put(KEY_CITY_ID, cityId);
        s.put(KEY_CITY_NAME, cityName);
        s.put(KEY_ACCOUNT_TYPE, accountType);
        if (cityId != 0) {
            s.put(KEY_LAST_CITY_ID, cityId);
        }
    }

    /**
     * Forgets the account here and in the IM, and opens the login screen.
     */
    public void logout() {
        clearAccount();
        ChatRequest chatRequest = new ChatRequest("/yueniao/MobileLoginActivity");
        chatRequest.toLogin = Boolean.TRUE;
        chatRequest.data = "";
        Messenger.post(chatRequest);
    }

    /**
     * Forgets the stored account and disconnects the IM, without any navigation.
     */
    public void clearAccount() {
        try {
            RongIM.getInstance().logout();
        } catch (Throwable e) {
            e.printStackTrace();
        }
        PreferenceStore s = store();
        for (String key : new String[]{KEY_TOKEN, KEY_UID, KEY_IM_TOKEN, KEY_NICKNAME, KEY_ICON, KEY_SEX,
                KEY_PHONE, KEY_VIP, KEY_CONFIRMED, KEY_COMPLETED, KEY_ACCOUNT_TYPE, KEY_SERVICE_ACCOUNT}) {
            s.remove(key);
        }
        token = uid = imToken = phoneNumber = "";
        userId = "";
        nickname = nickName = icon = avatar = avatarUrl = selfImageUrl = null;
        sex = gender = 0;
        isVip = vipFlag = isSuperVip = false;
        isConfirmed = verified = authenticated = realNameVerified = faceVerified = false;
        dataCompleted = 0;
        accountType = 0;
        userType = false;
        updateData = null;
        userIndex = null;
        goodsListTimes = null;
    }

    public void clearLogin() {
        logout();
    }

    public void clear() {
        clearAccount();
    }

    // ---- identity ----

    public String getToken() {
        return token;
    }

    /**
     * Value of the "authentication" header: the login token, "" when signed out.
     */
    public String getAuthentication() {
        return token == null ? "" : token;
    }

    public String getUid() {
        return uid;
    }

    public String getUserId() {
        return uid;
    }

    public String getRongToken() {
        return imToken;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    /**
     * The phone number with its middle digits masked, or the uid when no phone is known.
     */
    public String getDisplayAccount() {
        if (!TextUtils.isEmpty(phoneNumber) && phoneNumber.length() >= 7) {
            return phoneNumber.substring(0, 3) + "****" + phoneNumber.substring(phoneNumber.length() - 4);
        }
        return TextUtils.isEmpty(phoneNumber) ? uid : phoneNumber;
    }

    public int getSex() {
        return sex;
    }

    public int getGender() {
        return sex;
    }

    public boolean isFemale() {
        return Gender.isFemale(sex);
    }

    public boolean isSelf(String peerUid) {
        return !TextUtils.isEmpty(uid) && TextUtils.equals(uid, peerUid);
    }

    public boolean isSelf() {
        return isLoggedIn();
    }

    public boolean isCurrentUser(String peerUid) {
        return isSelf(peerUid);
    }

    public boolean isOwner() {
        return isLoggedIn();
    }

    /**
     * True when the peer may be shown: not the signed-in user.
     */
    public boolean checkPeer(String peerUid) {
        return !isSelf(peerUid);
    }

    public UserInfo getCurrentUser() {
        return new UserInfo(uid, nickname, TextUtils.isEmpty(icon) ? null : Uri.parse(icon));
    }

    public void setIcon(String icon) {
        this.icon = this.avatar = this.avatarUrl = this.selfImageUrl = icon;
        store().put(KEY_ICON, icon);
    }

    public void setNickname(String nickname) {
        this.nickname = this.nickName = nickname;
        store().put(KEY_NICKNAME, nickname);
    }

    public void setVip(int vip) {
        isVip = vipFlag = vip == 1;
        store().put(KEY_VIP, isVip);
    }

    public void setConfirmed(int confirmed) {
        isConfirmed = verified = authenticated = realNameVerified = faceVerified = confirmed == 1;
        store().put(KEY_CONFIRMED, isConfirmed);
    }

    public boolean isVip() {
        return isVip;
    }

    public boolean isVipUser() {
        return isVip;
    }

    public boolean isVerified() {
        return isConfirmed;
    }

    public boolean isProfileComplete() {
        return dataCompleted == 1;
    }

    public int getUserType() {
        return accountType;
    }

    /**
     * Upload level of the signed-in user: 1 for VIP, 0 otherwise.
     */
    public int getUserLevel() {
        return isVip ? 1 : 0;
    }

    public int getUploadFlag() {
        return getUserLevel();
    }

    public String getWechatAccount() {
        if (userIndex != null && userIndex.data != null && userIndex.data.self_info != null) {
            return userIndex.data.self_info.service_wechat;
        }
        return updateData == null ? null : updateData.general_wechat;
    }

    public String getCustomerServiceId() {
        if (userIndex != null && userIndex.data != null && userIndex.data.self_info != null
                && userIndex.data.self_info.service_data != null) {
            return userIndex.data.self_info.service_data.uid;
        }
        return updateData == null ? null : updateData.server_id;
    }

    /**
     * Referer header of the web pages: the app's package.
     */
    public String getReferer() {
        return "https://" + com.business.app.AppContextHolder.getContext().getPackageName();
    }

    public int getAvatarPlaceholder() {
        return avatarPlaceholder;
    }

    public String getVipPicUrl() {
        CheckUpdateResponse.NewVipData data = getNewVipData();
        return data == null ? null : data.img_url;
    }

    public void updateSelfInfo(com.caldelia.tggy.net.model.user.SetSelfInfoRequest request) {
        if (request == null) {
            return;
        }
        if (!TextUtils.isEmpty(request.nickname)) {
            setNickname(request.nickname);
        }
        if (!TextUtils.isEmpty(request.icon)) {
            setIcon(request.icon);
        }
        if (request.sex != 0) {
            sex = gender = request.sex;
            store().put(KEY_SEX, sex);
        }
        if (request.city_id != 0) {
            setCurrentCityId(request.city_id);
        }
    }

    // ---- server state ----

    /**
     * Sends check_update and keeps its answer (pay channels, service account, VIP offer, update
     * state) before the caller hears of it.
     */
    public void checkUpdate(ResponseCallback<CheckUpdateResponse> callback) {
        RequestExecutor.execute(new EmptyRequest("common/check_update"), new ResponseCallback<CheckUpdateResponse>() {
            @Override
            public Class<CheckUpdateResponse> getResponseClass() {
                return CheckUpdateResponse.class;
            }

            @Override
            public void onSuccess(CheckUpdateResponse response) {
                if (response != null && response.data != null) {
                    updateData = response.data;
                    userType = response.data.account_type == 1;
                    store().put(KEY_SERVICE_ACCOUNT, userType);
                }
                if (callback != null) {
                    callback.onSuccess(response);
                }
            }

            @Override
            public void onFailure(Throwable e, RequestError error) {
                if (callback != null) {
                    callback.onFailure(e, error);
                }
            }
        });
    }

    public CheckUpdateResponse.Data getUpdateData() {
        return updateData;
    }

    /**
     * Refreshes the stored login: check_update and the user index.
     */
    public void syncAccount() {
        if (!isLoggedIn()) {
            return;
        }
        refreshUserInfo();
    }

    public void refresh() {
        refreshUserInfo();
    }

    public void refreshUser() {
        refreshUserInfo();
    }

    /**
     * Reloads user_index and copies the self info into the account.
     */
    public void refreshUserInfo() {
        if (!isLoggedIn()) {
            return;
        }
        RequestExecutor.execute(new EmptyRequest("user/user_index"), new ResponseCallback<UserIndexResponse>() {
            @Override
            public Class<UserIndexResponse> getResponseClass() {
                return UserIndexResponse.class;
            }

            @Override
            public void onSuccess(UserIndexResponse response) {
                setUserIndex(response);
            }

            @Override
            public void onFailure(Throwable e, RequestError error) {
            }
        });
    }

    public UserIndexResponse getUserIndex() {
        return userIndex;
    }

    public void setUserIndex(UserIndexResponse response) {
        userIndex = response;
        if (response == null || response.data == null || response.data.self_info == null) {
            return;
        }
        UserIndexResponse.Data.SelfInfo info = response.data.self_info;
        setNickname(info.nickname);
        setIcon(info.icon);
        setVip(info.is_vip);
        setConfirmed(info.is_confirmed);
        vipOverdue = expireDate = info.vip_overdue;
        if (info.sex != 0) {
            sex = gender = info.sex;
            store().put(KEY_SEX, sex);
        }
        if (!TextUtils.isEmpty(info.phone_number)) {
            setPhoneNumber(info.phone_number);
        }
    }

    public CheckUpdateResponse.NewVipData getNewVipData() {
        if (updateData == null || updateData.activity_data == null) {
            return null;
        }
        return updateData.activity_data.new_vip;
    }

    /**
     * Pay channels from check_update, null when the server sent none.
     */
    public List<CheckUpdateResponse.PayData.Channel> getPayChannels() {
        if (updateData == null || updateData.pay_data == null) {
            return null;
        }
        return updateData.pay_data.pay_channel;
    }

    public int getDefaultPayType() {
        return updateData == null || updateData.pay_data == null ? 0 : updateData.pay_data.pay_index;
    }

    public int getPayTypeIndex() {
        return getDefaultPayType();
    }

    /**
     * The channel at the default index, or the index itself when no channel list came.
     */
    public int getPayType() {
        List<CheckUpdateResponse.PayData.Channel> channels = getPayChannels();
        int index = getDefaultPayType();
        if (channels != null && index >= 0 && index < channels.size()) {
            return channels.get(index).channel;
        }
        return index;
    }

    public GoodsListTimesResponse getGoodsListTimes() {
        return goodsListTimes;
    }

    public GoodsListTimesResponse getTimesGoods() {
        return goodsListTimes;
    }

    /**
     * Loads the chat-card goods (get_goods_list_times) and keeps them.
     */
    public void requestGoodsListTimes(ResponseCallback<GoodsListTimesResponse> callback) {
        RequestExecutor.execute(new GoodsListTimesRequest(), new ResponseCallback<GoodsListTimesResponse>() {
            @Override
            public Class<GoodsListTimesResponse> getResponseClass() {
                return GoodsListTimesResponse.class;
            }

            @Override
            public void onSuccess(GoodsListTimesResponse response) {
                goodsListTimes = response;
                if (callback != null) {
                    callback.onSuccess(response);
                }
            }

            @Override
            public void onFailure(Throwable e, RequestError error) {
                if (callback != null) {
                    callback.onFailure(e, error);
                }
            }
        });
    }

    public void loadTimesGoods(ResponseCallback<GoodsListTimesResponse> callback) {
        requestGoodsListTimes(callback);
    }

    // ---- IM ----

    public void connectRong() {
        if (TextUtils.isEmpty(imToken)) {
            return;
        }
        RongIM.connect(imToken, new RongIMClient.ConnectCallback() {
            @Override
            public void onSuccess(String userId) {
                RongIM.getInstance().setCurrentUserInfo(getCurrentUser());
            }

            @Override
            public void onError(RongIMClient.ConnectionErrorCode code) {
            }

            @Override
            public void onDatabaseOpened(RongIMClient.DatabaseOpenStatus status) {
            }
        });
    }

    /**
     * An account in its deletion cooling-off period may only talk to customer service: connects
     * the IM with the identity of the refused login and opens the service conversation.
     */
    public void loginIm(Activity activity, String imToken, String nickname, String icon, String uid) {
        if (TextUtils.isEmpty(imToken)) {
            return;
        }
        UserInfo user = new UserInfo(uid, nickname, TextUtils.isEmpty(icon) ? null : Uri.parse(icon));
        RongIM.connect(imToken, new RongIMClient.ConnectCallback() {
            @Override
            public void onSuccess(String userId) {
                RongIM.getInstance().setCurrentUserInfo(user);
                if (activity != null && !activity.isFinishing()) {
                    JumpHelper.openCustomerService(activity, getCustomerServiceId());
                }
            }

            @Override
            public void onError(RongIMClient.ConnectionErrorCode code) {
            }

            @Override
            public void onDatabaseOpened(RongIMClient.DatabaseOpenStatus status) {
            }
        });
    }

    public void reactivateAccount(Activity activity, String imToken, String nickname, String icon, String uid) {
        loginIm(activity, imToken, nickname, icon, uid);
    }

    public void stopPlayback() {
        com.business.media.AudioPlayer.getInstance().stop();
    }

    // ---- city ----

    public int getCityId() {
        if (currentCity != null && currentCity.cityId != 0) {
            return currentCity.cityId;
        }
        return cityId;
    }

    public String getCity() {
        return currentCity != null ? currentCity.cityName : cityName;
    }

    public int getUserCityId() {
        return cityId;
    }

    public int getLastCityId() {
        return store().get(KEY_LAST_CITY_ID, cityId);
    }

    public int getDefaultCityId() {
        int last = getLastCityId();
        return last != 0 ? last : cityId;
    }

    public void setCurrentCityId(int cityId) {
        store().put(KEY_LAST_CITY_ID, cityId);
    }

    public void addHistoryCity(HotCity city) {
        if (city == null) {
            return;
        }
        for (int i = historyCities.size() - 1; i >= 0; i--) {
            if (TextUtils.equals(historyCities.get(i).getName(), city.getName())) {
                historyCities.remove(i);
            }
        }
        historyCities.add(0, city);
        while (historyCities.size() > MAX_HISTORY_CITIES) {
            historyCities.remove(historyCities.size() - 1);
        }
        store().put(KEY_HISTORY_CITIES, JsonUtils.GSON.toJson(historyCities));
    }

    public void addHotCity(HotCity city) {
        addHistoryCity(city);
    }

    public void addRecentCity(HotCity city) {
        addHistoryCity(city);
    }

    public List<HotCity> getHistoryCities() {
        return new ArrayList<>(historyCities);
    }

    public boolean isAutoSwitchCity() {
        return store().get(KEY_AUTO_SWITCH_CITY, false);
    }

    public void setLocationCityAuto(boolean auto) {
        store().put(KEY_AUTO_SWITCH_CITY, auto);
    }

    public void setCityChangeSuppressed(boolean suppressed) {
        cityChangeSuppressed = suppressed;
    }

    /**
     * The change-city prompt appears once per city, not while suppressed, and not for the city
     * already in use.
     */
    public boolean isCityChangeAllowed(int newCityId) {
        return !cityChangeSuppressed && newCityId != 0 && newCityId != getCityId()
                && store().get(KEY_CITY_CHANGE_SHOWN, 0) != newCityId;
    }

    public void markCityChangeShown() {
        store().put(KEY_CITY_CHANGE_SHOWN, getLastCityId());
    }

    public boolean canShowLocationFail() {
        return !store().get(KEY_LOCATION_FAIL_HANDLED, false);
    }

    public void markLocationFailHandled() {
        store().put(KEY_LOCATION_FAIL_HANDLED, true);
    }

    // ---- switches ----

    public void setShowPrivacy(boolean show) {
        store().put(KEY_SHOW_PRIVACY, show);
    }

    /**
     * Review mode: the server says the app is under review (is_in_check), then paid and social
     * extras are hidden.
     */
    public boolean isRestricted() {
        return updateData != null && updateData.is_in_check == 1;
    }

    public boolean isRestrictedMode() {
        return isRestricted();
    }

    public boolean isLiteMode() {
        return isRestricted();
    }

    public boolean isSimplePostMode() {
        return isRestricted();
    }

    public boolean isOperationHidden() {
        return isRestricted();
    }

    public boolean isBadgeHidden() {
        return isRestricted();
    }

    public boolean isVerifiedBadgeHidden() {
        return isRestricted();
    }

    public boolean isBannerHidden() {
        return isRestricted();
    }

    public boolean isVideoHidden() {
        return isRestricted();
    }

    public boolean isBurnHidden() {
        return isRestricted();
    }

    public boolean isBurnDisabled() {
        return isRestricted();
    }

    public boolean isEnrollHidden() {
        return isRestricted();
    }

    public boolean isProfileHidden() {
        return isRestricted();
    }

    public boolean shouldHideVip() {
        return isRestricted();
    }

    public boolean shouldHideService() {
        return isRestricted();
    }

    public boolean isMineImageVisible() {
        return !isRestricted();
    }

    /**
     * The broadcast feed is shown when check_update asks for it.
     */
    public boolean isDynamicEnabled() {
        return updateData == null || updateData.show_broadcast == 1;
    }

    /**
     * Teen mode is on: the state of the login answer, of get_young_model, or as the teen-mode
     * screen last switched it (parentModel).
     */
    public boolean isTeenagerMode() {
        return parentModel == 1;
    }

    /**
     * The server offers teen mode (check_update minor_mode_do).
     */
    public boolean isYoungModelEnabled() {
        return updateData != null && updateData.minor_mode_do == 1;
    }

    /**
     * Asks the server for the teen-mode state (1 on, 0 off, -1 no password set yet) and keeps it
     * in youngModelStatus and parentModel.
     */
    public void checkYoungModel() {
        RequestExecutor.execute(new EmptyRequest("user/get_young_model"),
                new ResponseCallback<com.caldelia.tggy.net.response.user.GetYoungModelResponse>() {
                    @Override
                    public Class<com.caldelia.tggy.net.response.user.GetYoungModelResponse> getResponseClass() {
                        return com.caldelia.tggy.net.response.user.GetYoungModelResponse.class;
                    }

                    @Override
                    public void onSuccess(com.caldelia.tggy.net.response.user.GetYoungModelResponse response) {
                        if (response != null && response.data != null) {
                            minorModeOn = response.data.minor_mode_on;
                            youngModelStatus = parentModel = response.data.minor_mode_on;
                        }
                    }

                    @Override
                    public void onFailure(Throwable e, RequestError error) {
                    }
                });
    }
}
