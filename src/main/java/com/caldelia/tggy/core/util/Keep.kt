package com.caldelia.tggy.core.util

/**
 * 预混淆接口，不允许被混淆，所有的 data class 需要实现这个，防止被混淆
 */

@androidx.annotation.Keep
interface Keep
