package com.caldelia.tggy.activity.ui.fragment.vip;

/**
 * The pay/VIP dialog under the name some screens use: see {@link VipDialogHelper}.
 */
public class VipDialog extends VipDialogHelper {
}
