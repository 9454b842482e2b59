package com.caldelia.tggy.business.user.account;

/**
 * The name the other request layer uses for {@link AccountConfig}.
 */
public class AccountSettings extends AccountConfig {
}
