package com.caldelia.tggy.util;

/**
 * The name some screens use for {@link StringUtil}.
 */
public class UserUtil extends StringUtil {
}
