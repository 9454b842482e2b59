package com.caldelia.tggy.enumeration;

/**
 * The name some screens use for the flag checks of {@link Gender}.
 */
public class BooleanFlags extends Gender {
}
