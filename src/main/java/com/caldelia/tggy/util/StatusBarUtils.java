package com.caldelia.tggy.util;

/**
 * The status bar helper under the name some screens use: see {@link StatusBarHelper}.
 */
public class StatusBarUtils extends StatusBarHelper {
}
