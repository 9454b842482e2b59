package com.caldelia.tggy.business.invite;

import com.caldelia.tggy.util.VipStyleHelper;

/**
 * The VIP styling helpers under the name some screens use: see {@link VipStyleHelper}.
 */
public class LabelFormatter extends VipStyleHelper {
}
