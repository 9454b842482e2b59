package com.business.event;

/**
 * EventDispatcher under the name some callers use.
 */
public class Messenger extends EventDispatcher {
}
