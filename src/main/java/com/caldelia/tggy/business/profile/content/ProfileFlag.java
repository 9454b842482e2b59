/*
 * Serializable holder of on/off switches and hint text for nickname and contact entry, both
 * enabled by default.
 */
package com.caldelia.tggy.business.profile.content;

import java.io.Serializable;

public final class ProfileFlag implements Serializable {
    public boolean nicknameEnabled = true;
    public String nicknameHint;
    public boolean contactEnabled = true;
    public String contactHint;
}
