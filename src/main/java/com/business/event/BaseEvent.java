package com.business.event;

/**
 * Root of every app event posted on the bus; RootActivity, RootFragment and RootDialogFragment
 * subscribe to it and hand it to handleMainEvent/handleAsyncEvent.
 */
public class BaseEvent {
}
