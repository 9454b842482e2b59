package com.caldelia.tggy.app;

import com.caldelia.tggy.util.StatusBarHelper;

/**
 * The name some screens use for {@link StatusBarHelper}.
 */
public class PageExposureTracker extends StatusBarHelper {
}
