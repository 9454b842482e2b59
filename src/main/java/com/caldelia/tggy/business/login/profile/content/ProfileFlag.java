/*
 * Serializable holder of two switches, both on by default, and optional hint texts for the
 * nickname and contact inputs.
 */
package com.caldelia.tggy.business.login.profile.content;

import java.io.Serializable;

public final class ProfileFlag implements Serializable {
    public boolean nicknameEnabled = true;
    public boolean contactEnabled = true;
    public String nicknameHint;
    public String contactHint;
}
