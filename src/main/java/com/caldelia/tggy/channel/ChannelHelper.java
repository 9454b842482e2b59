package com.caldelia.tggy.channel;

import com.caldelia.tggy.util.ChannelUtil;

/** The install channel under the name the pay sheet uses. */
public class ChannelHelper extends ChannelUtil {
}
