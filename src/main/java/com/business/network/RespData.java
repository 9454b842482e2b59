package com.business.network;

import java.io.Serializable;

/**
 * Envelope of a signed response: the encrypted params and their signature.
 */
public class RespData implements Serializable {

    public String params;
    public String sign;
}
