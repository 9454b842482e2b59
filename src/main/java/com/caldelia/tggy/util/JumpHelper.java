package com.caldelia.tggy.util;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.business.app.AppContextHolder;
import com.business.stats.StatsAgent;
import com.business.util.ToastUtil;
import com.caldelia.tggy.business.user.account.AccountManager;
import com.caldelia.tggy.net.NetHelper;

import io.rong.imkit.RongIM;

/**
 * Jumps out of the current screen: to WeChat after an id was copied, to the customer-service
 * conversation, to the invite page.
 */
public class JumpHelper {

    private static final String WECHAT_PACKAGE = "com.tencent.mm";

    /** The invite page of the server. */
    public static String getInviteUrl() {
        return NetHelper.getBaseUrl() + "user/invite_user_index";
    }

    public static String getSharePageUrl() {
        return getInviteUrl();
    }

    /**
     * Opens WeChat, or tells the user it is not installed.
     */
    public static void openWechat() {
        Context context = AppContextHolder.getContext();
        Intent intent = new Intent(Intent.ACTION_MAIN);
        intent.addCategory(Intent.CATEGORY_LAUNCHER);
        intent.setComponent(new ComponentName(WECHAT_PACKAGE, "com.tencent.mm.ui.LauncherUI"));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        if (context.getPackageManager().resolveActivity(intent, 0) == null) {
            ToastUtil.show("请先安装微信");
            return;
        }
        context.startActivity(intent);
    }

    public static void openWeChat() {
        openWechat();
    }

    /**
     * Opens the private conversation with customer service; an empty id means the account's
     * service.
     */
    public static void openCustomerService(Activity activity, String serviceId) {
        String id = TextUtils.isEmpty(serviceId) ? AccountManager.getInstance().getCustomerServiceId() : serviceId;
        if (activity == null || TextUtils.isEmpty(id)) {
            ToastUtil.show("正在加载中，请稍等!");
            return;
        }
        RongIM.getInstance().startPrivateChat(activity, id, "客服");
    }

    public static void openServer(Activity activity, String serviceId) {
        openCustomerService(activity, serviceId);
    }

    public static void openServiceChat(Activity activity, String serviceId) {
        openCustomerService(activity, serviceId);
    }

    public static void reportToServer(Activity activity, String serviceId) {
        openCustomerService(activity, serviceId);
    }

    /** The WeChat id was copied: counted, then WeChat opens. */
    public static void afterCopyWechat() {
        reportWechatCopied();
        openWechat();
    }

    public static void onCopied() {
        afterCopyWechat();
    }

    public static void onCopySucceeded() {
        afterCopyWechat();
    }

    public static void reportWechatCopied() {
        StatsAgent.getInstance().onEvent("copy_wechat");
    }

    public static void reportCopyWechat() {
        reportWechatCopied();
    }

    public static boolean isServiceAccount() {
        return AccountManager.getInstance().userType;
    }

    /**
     * Moves the root view below the status bar.
     */
    public static void setupRootView(Activity activity, View root) {
        if (activity == null || root == null) {
            return;
        }
        int id = activity.getResources().getIdentifier("status_bar_height", "dimen", "android");
        int height = id > 0 ? activity.getResources().getDimensionPixelSize(id) : 0;
        root.setPadding(root.getPaddingLeft(), root.getPaddingTop() + height, root.getPaddingRight(), root.getPaddingBottom());
    }
}
