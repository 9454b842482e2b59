package com.caldelia.tggy.helper;

import com.caldelia.tggy.util.ContactHelper;

/**
 * The contact request under the name some screens use: see {@link ContactHelper}.
 */
public class ContactInfo extends ContactHelper {
}
