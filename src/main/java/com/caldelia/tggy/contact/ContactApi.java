package com.caldelia.tggy.contact;

import com.caldelia.tggy.util.ContactHelper;

/**
 * The contact request under the name some screens use: see {@link ContactHelper}.
 */
public class ContactApi extends ContactHelper {
}
