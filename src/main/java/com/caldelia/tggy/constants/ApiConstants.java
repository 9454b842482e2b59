/*
 * Holds the server's request paths as string constants grouped into nested classes, plus one
 * method that switches the server environment. Each value is a path like the
 * "user/invite_user_share" literal that InviteShareHelper passes to EmptyRequest. The nested class
 * does not always match a path's module prefix, and a few paths sit under two constants, so the
 * value, not the class or constant name, decides which endpoint a request reaches. Every constant
 * is a compile-time String constant, so code in other classes copies the literal when it is
 * compiled and has to be rebuilt after a value changes.
 */
package com.caldelia.tggy.constants;

import com.caldelia.tggy.net.NetHelper;

/**
 * Request paths of the server API, relative to the base URL (NetHelper.getBaseUrl(), ending in
 * ".../api/v1/"). Each path is "module/action".
 */
public final class ApiConstants {
    /**
     * Each value starts with "account/", and each constant name is its action part in upper case,
     * e.g. SEND_CODE_LOGOFF is account/send_code_logoff.
     */
    public static final class AccountPaths {
        public static final String LOGIN = "account/login";
        public static final String REGISTER = "account/register";
        public static final String SEND_CODE_REGISTER = "account/send_code_register";
        public static final String SEND_CODE_LOGIN = "account/send_code_login";
        public static final String SEND_CODE_CHANGE_PSW = "account/send_code_change_psw";
        public static final String GET_BACK_PSW = "account/get_back_psw";
        public static final String CHANGE_PSW = "account/change_psw";
        public static final String SET_PUSH_ID = "account/set_push_id";
        public static final String SEND_CODE_LOGOFF = "account/send_code_logoff";
        public static final String LOGOFF = "account/logoff";
    }
    /**
     * Holds every "common/" path, not only the word check. target is common/city_list, target2 is
     * common/upload, and serviceData and serviceDataV2 are two separate endpoints.
     */
    public static final class CheckWordPaths {
        public static final String target = "common/city_list";
        public static final String appActive = "common/app_active";
        public static final String goodsListTimes = "common/get_goods_list_times";
        public static final String target2 = "common/upload";
        public static final String deleteFile = "common/delete";
        public static final String CHECK_WORD = "common/str_check_word";
        public static final String serviceData = "common/get_service_data";
        public static final String serviceDataV2 = "common/get_service_data_v2";
        public static final String TEST = "common/test";
    }
    /**
     * Every value here is a "user/" path, the same module as User and UserApi, so search all three
     * classes before adding a user path to keep one path from getting two constants.
     */
    public static final class ServicePaths {
        public static final String SET_SELF_INFO = "user/set_self_info";
        public static final String SET_ICON = "user/set_icon";
        public static final String CHECK_WECHAT = "user/check_wechat";
        public static final String SET_PRIVACY = "user/set_privacy";
        public static final String SET_PUSH_SWITCH = "user/set_push_switch";
        public static final String ADD_TAG = "user/service_add_tag";
        public static final String USER_IMG = "user/user_img";
        public static final String VISITOR_LOG = "user/visitor_log";
        public static final String TO_CASH = "user/to_cash";
        public static final String SET_YOUNG_MODEL = "user/set_young_model";
        public static final String SET_YOUNG_MODEL_PWD = "user/set_young_model_pwd";
    }
    /**
     * target, broadcastDetail and addBroadcast hold the same strings as Api.broadcastList,
     * Api.broadcastDetail and Api.addBroadcast, and editing one copy leaves the other unchanged.
     */
    public static final class BroadcastPaths {
        public static final String target = "broadcast/get_broadcast";
        public static final String target2 = "broadcast/get_broadcast_self_peer";
        public static final String broadcastDetail = "broadcast/get_broadcast_detail";
        public static final String addBroadcast = "broadcast/add_broadcast";
        public static final String deleteBroadcast = "broadcast/delete_broadcast";
    }
    /**
     * Constant names do not always mirror the path: target is homepage/get_homepage, target2 is
     * homepage/peer_info_basic and wechatMomentsShareItemView is homepage/get_comment.
     */
    public static final class HomepagePaths {
        public static final String target = "homepage/get_homepage";
        public static final String target2 = "homepage/peer_info_basic";
        public static final String peerImgVideo = "homepage/peer_img_video";
        public static final String peerContact = "homepage/peer_contact";
        /**
         * peerContact and peerContactV2 are both kept as distinct paths, so each caller chooses
         * one of them.
         */
        public static final String peerContactV2 = "homepage/peer_contact_v2";
        public static final String wechatMomentsShareItemView = "homepage/get_comment";
        public static final String addComment = "homepage/add_comment";
        public static final String addReport = "homepage/add_report";
        public static final String updateReport = "homepage/update_report";
        public static final String getReportDetail = "homepage/get_report_detail";
        public static final String applyTop = "homepage/apply_top";
        public static final String inviteAuth = "homepage/invite_auth";
        public static final String inviteUpload = "homepage/invite_upload";
        public static final String readSnapImg = "homepage/read_snap_img";
        public static final String sendChat = "homepage/send_chat";
    }
    /**
     * The one homepage path kept outside HomepagePaths.
     */
    public static final class Peer {
        public static final String PEER_INFO_NEW_USER = "homepage/peer_info_new_user";
    }
    /**
     * target here is thirdparty/query_order, and the other constant names match their action part.
     */
    public static final class ThirdParty {
        public static final String GET_NICKNAME_ICON = "thirdparty/get_nickname_icon";
        public static final String CREATE_RONG_GROUP = "thirdparty/create_rong_group";
        public static final String SET_SERVER_STATUS = "thirdparty/set_server_status";
        public static final String target = "thirdparty/query_order";
        public static final String CHECK_SIGN_ALIPAY = "thirdparty/check_sign_alipay";
    }
    /**
     * Upper-case names for more "user/" paths. The young-model read, code and check paths are
     * here, while SET_YOUNG_MODEL and SET_YOUNG_MODEL_PWD are in ServicePaths.
     */
    public static final class User {
        public static final String CHECK_NICKNAME_EXIST = "user/check_nickname_exist";
        public static final String GET_PUSH_SWITCH = "user/get_push_switch";
        public static final String REFRESH_STATE = "user/refresh_state";
        public static final String GET_PERMISSION = "user/get_permission";
        public static final String ADD_ACTION = "user/add_action";
        public static final String ADD_FAVOR = "user/add_favor";
        public static final String DEL_FAVOR = "user/del_favor";
        public static final String GET_FAVOR_DATA = "user/get_favor_data";
        public static final String GET_BE_FAVOR_DATA = "user/get_be_favor_data";
        public static final String GET_LIKE_DATA = "user/get_like_data";
        public static final String ADD_BLACKLIST = "user/add_blacklist";
        public static final String REMOVE_BLACKLIST = "user/remove_blacklist";
        public static final String ADD_DEVICE_PERMISSION = "user/add_device_permission";
        public static final String ADD_FEEDBACK = "user/add_feedback";
        public static final String ADD_SERVICE_COMMENT = "user/add_service_comment";
        public static final String BALANCE = "user/balance";
        public static final String SET_ALIPAY_ACCOUNT = "user/set_alipay_account";
        public static final String COIN_TO_CASH_INDEX = "user/coin_to_cash_index";
        public static final String COIN_TO_CASH = "user/coin_to_cash";
        public static final String CHECK_COIN = "user/check_coin";
        public static final String MAKE_COIN = "user/make_coin";
        public static final String MAKE_DEPOSIT_ORDER = "user/make_deposit_order";
        public static final String CHECK_DEPOSIT_ORDER = "user/check_deposit_order";
        /**
         * These four confirm_reality paths differ only in their suffix, so a wrong suffix reaches
         * a different endpoint without any compile error.
         */
        public static final String CONFIRM_REALITY = "user/confirm_reality";
        public static final String CONFIRM_REALITY_COUNT = "user/confirm_reality_count";
        public static final String CONFIRM_REALITY_AGAIN = "user/confirm_reality_again";
        public static final String CONFIRM_REALITY_AFTER = "user/confirm_reality_after";
        public static final String INVITE_USER_LOG = "user/invite_user_log";
        public static final String INVITE_LOG = "user/invite_log";
        public static final String RECEIVE_RED_BAG = "user/receive_red_bag";
        public static final String RED_BAG_DETAIL = "user/red_bag_detail";
        public static final String GET_YOUNG_MODEL = "user/get_young_model";
        public static final String SEND_YOUNG_MODEL_CODE = "user/send_young_model_code";
        public static final String CHECK_YOUNG_MODEL = "user/check_young_model";
    }
    /**
     * Lower-camel names for further "user/" paths. blacklist reads user/show_blacklist, while
     * adding and removing entries use User.ADD_BLACKLIST and User.REMOVE_BLACKLIST.
     */
    public static final class UserApi {
        public static final String blacklist = "user/show_blacklist";
        public static final String unlockLog = "user/unlock_log";
        public static final String relieveConfirm = "user/relieve_confirm";
        public static final String checkUserAnswer = "user/check_user_answer";
        public static final String propsList = "user/get_props_list";
        public static final String propsTypeList = "user/get_props_type_list";
        public static final String useProps = "user/use_props";
        public static final String prepareIntegralOrder = "user/prepare_integral_order";
        public static final String makeIntegralOrder = "user/make_integral_order";
        public static final String centerTask = "user/center_task";
        public static final String centerTaskChange = "user/center_task_change";
        public static final String taskListLog = "user/get_task_list_log";
    }
    /**
     * Three of the four values repeat BroadcastPaths, and only inviteJoinList
     * (broadcast/get_invite_join_list) has no other constant.
     */
    public static final class Api {
        public static final String broadcastList = "broadcast/get_broadcast";
        public static final String broadcastDetail = "broadcast/get_broadcast_detail";
        public static final String addBroadcast = "broadcast/add_broadcast";
        public static final String inviteJoinList = "broadcast/get_invite_join_list";
    }

    /**
     * Moves to the next server environment (see NetHelper.Environment); the request paths above
     * stay relative, so they follow the new base URL.
     */
    public static void toggleDebugEnvironment() {
        // Delegates entirely to the object NetHelper.getInstance() returns, and this class keeps
        // no record of which environment is active.
        NetHelper.getInstance().switchEnvironment();
    }
}
