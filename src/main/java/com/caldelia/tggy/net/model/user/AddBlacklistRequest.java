/*
 * Request body naming the target uid to add to the blacklist.
 */
package com.caldelia.tggy.net.model.user;

import com.caldelia.tggy.net.model.BaseRequest;

public final class AddBlacklistRequest extends BaseRequest {
    public String target_uid;
}
