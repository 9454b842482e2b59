/*
 * Gathers app, device, locale and screen details into nullable fields and turns them into JSON
 * through a shared Gson instance. The fields stay null until create() fills them in place.
 * create() returns the same instance, so a caller can chain it straight into toString(), as the
 * crash screen does.
 */
package com.caldelia.tggy.core.debug

import android.os.Build

import com.caldelia.tggy.core.lib.Libraries
import com.caldelia.tggy.core.util.AppInfo
import com.caldelia.tggy.core.util.BaseModel
import com.caldelia.tggy.core.util.DateFormatter
import com.caldelia.tggy.core.util.DeviceIdentity
import com.caldelia.tggy.core.util.ScreenDensity
import com.caldelia.tggy.core.util.ScreenMetrics
import com.caldelia.tggy.core.util.res

class DebugReport : BaseModel {
    var applicationId: String? = null
    var buildType: String? = null
    var version: String? = null
    var deviceId: String? = null
    var timestamp: String? = null
    var sdk: Int? = null
    var manufacturer: String? = null
    var model: String? = null
    var abis: List<String>? = null
    var locales: List<String>? = null
    var density: Float? = null
    var displayRealSize: String? = null
    var displaySize: String? = null

    /**
     * Overwrites every field on each call; buildType is always the fixed text "release", whatever
     * the real build is.
     */
    fun create(): DebugReport {
        applicationId = AppInfo.applicationId()
        buildType = "release"
        deviceId = DeviceIdentity.deviceId()
        version = AppInfo.versionName()
        timestamp = DateFormatter.formatNow("yyyy-MM-dd HH:mm:ss:SSS")
        sdk = Build.VERSION.SDK_INT
        manufacturer = Build.MANUFACTURER
        model = Build.MODEL
        abis = Build.SUPPORTED_ABIS.toList()

        // LocaleList is only available on newer platform versions
        val localeList = if (AppInfo.isAtLeastNougat()) {
            val configuration = res.configuration
            val localeList = configuration.locales
            // For two locales, the range 0..1 maps both, and an empty list gives the empty range
            // 0..-1, so locales becomes an empty list.
            IntRange(0, localeList.size() - 1).map { localeList[it].toString() }
        } else {
            listOf(res.configuration.locale.toString())
        }
        locales = localeList

        density = ScreenDensity.density()

        ScreenMetrics.realSize().let {
            // Each metric is a triple written as "first x second, third", so for example (1, 2, 3)
            // becomes "1x2,3".
            displayRealSize = "${it.first}x${it.second},${it.third}"
        }
        ScreenMetrics.size().let {
            displaySize = "${it.first}x${it.second},${it.third}"
        }
        return this
    }

    override fun toString(): String {
        return Libraries.gson.toJson(this)
    }
}
