package com.caldelia.tggy.util;

/**
 * The contact request under the name some screens use: see {@link ContactHelper}.
 */
public class ContactRepository extends ContactHelper {
}
