package com.caldelia.tggy.util;

import android.os.Build;

import com.caldelia.tggy.business.user.account.AccountManager;
import com.caldelia.tggy.net.response.common.CheckUpdateResponse;

/**
 * Device and distribution facts sent with requests, and the payment way the server chose.
 */
public class DeviceInfo {

    public static final String channel = ChannelUtil.getChannel();
    public static final String CHANNEL = channel;
    public static final String brand = Build.BRAND;
    public static final String manufacturer = Build.MANUFACTURER;

    /** Pay type of the default channel (check_update pay_data). */
    public static int getPayType() {
        return AccountManager.getInstance().getPayType();
    }

    /** The server sends the user to its web pay page (pay_by_h5 = 1). */
    public static boolean useWebPay() {
        CheckUpdateResponse.Data data = AccountManager.getInstance().getUpdateData();
        return data != null && data.pay_data != null && data.pay_data.pay_by_h5 == 1;
    }
}
