package com.caldelia.tggy.business.main.mine;

import com.business.event.BaseEvent;

/**
 * The server asks the user to confirm being a real person (user/confirm_reality).
 */
public class ConfirmRealityEvent extends BaseEvent {
}
