package com.caldelia.tggy.business.login.profile;

/**
 * The name some screens use for {@link ProfileOptions}.
 */
public class ProfileManager extends ProfileOptions {
    private ProfileManager() {
    }
}
