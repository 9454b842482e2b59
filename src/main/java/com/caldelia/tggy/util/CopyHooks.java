package com.caldelia.tggy.util;

/**
 * The name some screens use for {@link JumpHelper}.
 */
public class CopyHooks extends JumpHelper {
}
