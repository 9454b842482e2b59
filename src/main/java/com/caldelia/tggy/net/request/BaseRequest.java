/*
 * Base for the request classes. Fields marked RequestParam become parameters, the RequestHeader
 * field becomes a header, and the RequestUrl field holds the path. Shared values such as area
 * code, version, channel, device id, token and sex are read from singletons when each object is
 * built. They therefore reflect account state at construction, not at send time.
 */
package com.caldelia.tggy.net.request;

import com.business.util.AppUtil;
import com.business.util.DeviceUtil;

import android.os.Build;

import com.business.NoProguard;
import com.business.network.annotation.RequestHeader;
import com.business.network.annotation.RequestParam;
import com.business.network.annotation.RequestUrl;
import com.caldelia.tggy.business.user.account.AccountConfig;
import com.caldelia.tggy.business.user.account.AccountManager;
import com.caldelia.tggy.util.ChannelUtil;

public abstract class BaseRequest implements NoProguard {
    /**
     * 地区码
     */
    @RequestParam
    public String area_code = AccountConfig.getInstance().getAreaCode();

    /**
     * 版本号
     */
    @RequestParam(key = "version")
    public String version = AppUtil.getVersionName();

    /**
     * 跟写平台绑定的app的名称
     */
    @RequestParam(key = "app_name")
    public String app_name = "tgkj";

    /**
     * 跟写平台绑定的app的渠道
     */
    @RequestParam(key = "channel")
    public String channel = ChannelUtil.getChannel();

    /**
     * 客户端设备号
     */
    @RequestParam(key = "device_id")
    public String device_id = DeviceUtil.getDeviceId();

    /**
     * 系统平台 1 安卓 2 ios
     */
    @RequestParam(key = "platform")
    public String platform = "1";

    /**
     * The token is sent as a header rather than a parameter; subclasses may replace it, and the
     * login request sets it to null.
     */
    @RequestHeader(key = "authentication")
    public String authentication = AccountManager.getInstance().getAuthentication();

    /**
     * 手机型号
     */
    @RequestParam(key = "device_model")
    public String device_model = Build.MANUFACTURER + " " + Build.MODEL;
    /**
     * 性别 1 男 2 女,
     */
    @RequestParam(key = "self_sex")
    public int sex = AccountManager.getInstance().getSex();

    /**
     * Endpoint path set once per instance; each subclass passes it through the constructor.
     */
    @RequestUrl
    public final String path;

    public BaseRequest(String path) {
        this.path = path;
    }
}
