package com.caldelia.tggy.stats;

import com.caldelia.tggy.util.ChannelUtil;

/** The install channel under the name the merged pay sheet uses. */
public class ChannelUtils extends ChannelUtil {
}
