/*
 * Holds only a uid; it is not a BaseResponse, so it has no code or validity check.
 */
package com.caldelia.tggy.net.response;

import com.business.NoProguard;

public class OpenInstallResponse implements NoProguard {
    public String uid;
}
