package com.caldelia.tggy.util;

/**
 * The name some screens use for {@link JumpHelper}.
 */
public class AppHelper extends JumpHelper {
}
