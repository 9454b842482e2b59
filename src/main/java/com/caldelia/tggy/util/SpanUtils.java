package com.caldelia.tggy.util;

/**
 * The VIP styling helpers under the name some screens use: see {@link VipStyleHelper}.
 */
public class SpanUtils extends VipStyleHelper {
}
