package com.caldelia.tggy.business.login.profile;

import com.caldelia.tggy.util.FormValidator;

/**
 * The name the profile screens use for {@link FormValidator}.
 */
public class ProfileValidator extends FormValidator {
}
