package com.business.app;

/**
 * AppContextHolder under the name some callers use.
 */
public class CorratApp extends AppContextHolder {
}
