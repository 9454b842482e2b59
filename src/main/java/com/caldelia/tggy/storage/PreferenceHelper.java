package com.caldelia.tggy.storage;

/**
 * The name some screens use for {@link PreferenceStore}.
 */
public class PreferenceHelper extends PreferenceStore {
}
