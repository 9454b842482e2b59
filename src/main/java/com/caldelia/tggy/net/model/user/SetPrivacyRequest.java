/*
 * Request body setting one privacy option, named by a string type, to an integer value.
 */
package com.caldelia.tggy.net.model.user;

import com.caldelia.tggy.net.model.BaseRequest;

public class SetPrivacyRequest extends BaseRequest {
    /**
     * 隐私设置类型
     */
    public String privacy_type;

    /**
     * 是否打开隐私设置
     */
    public int privacy_value;
}
