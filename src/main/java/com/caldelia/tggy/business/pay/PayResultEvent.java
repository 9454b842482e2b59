package com.caldelia.tggy.business.pay;

import com.business.event.BaseEvent;

/**
 * Outcome of a payment.
 */
public class PayResultEvent extends BaseEvent {

    /** 1 WeChat, 2 Alipay, 3 balance/other. */
    public final int type;
    /** 1 paid, 2 failed. */
    public final int result;
    public final int resultCode;
    public final int status;
    public final int target;
    /** Scene or channel the payment came from. */
    public final String tag;

    public PayResultEvent(int type, int result) {
        this(type, result, null);
    }

    public PayResultEvent(int type, int result, String tag) {
        this.type = type;
        this.result = result;
        this.resultCode = result;
        this.status = result;
        this.target = result;
        this.tag = tag;
    }
}
