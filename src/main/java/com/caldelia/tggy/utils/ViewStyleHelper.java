package com.caldelia.tggy.utils;

import com.caldelia.tggy.util.VipStyleHelper;

/**
 * The VIP styling helpers under the name some screens use: see {@link VipStyleHelper}.
 */
public class ViewStyleHelper extends VipStyleHelper {
}
