package com.caldelia.tggy.business.pay;


/**
 * Outcome of a payment, as the coin screens post it.
 */
public class PayEvent extends PayResultEvent {

    public PayEvent(int type, int result, String tag) {
        super(type, result, tag);
    }
}
