package com.caldelia.tggy.business.pay;

import android.content.Context;

/**
 * The payment driver under the name some screens use: see {@link PayManager}.
 */
public class PayHelper extends PayManager {

    public PayHelper(Context context) {
        super(context);
    }
}
