package com.caldelia.tggy.business.user.share;

/**
 * The invite share request under the name some screens use: see {@link InviteShareHelper}.
 */
public class ShareApi extends InviteShareHelper {
}
