package com.business.router;

/**
 * Router under the name some callers use.
 */
public class IntentUtil extends Router {
}
