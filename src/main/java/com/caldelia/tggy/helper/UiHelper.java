package com.caldelia.tggy.helper;

import com.caldelia.tggy.util.StatusBarHelper;

/**
 * The status bar helper under the name some screens use: see {@link StatusBarHelper}.
 */
public class UiHelper extends StatusBarHelper {
}
