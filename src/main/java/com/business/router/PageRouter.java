package com.business.router;

/**
 * Router under the name some callers use.
 */
public class PageRouter extends Router {
}
