package com.caldelia.tggy.core.util

import java.io.Serializable

/**
 * 定义所有数据 Model 要继承的公共接口
 */
interface BaseModel : Keep, Serializable {

}
