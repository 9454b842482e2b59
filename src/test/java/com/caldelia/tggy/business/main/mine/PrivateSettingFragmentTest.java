/*
 * Opens the privacy screen from the mine tab's privacy entry and waits until its first switch
 * shows selected, the sign that settings are bound. For a verified woman, a tap on the
 * hide-from-home switch reaches the Store's privacy map and the switch. For an unverified one, the
 * tap opens a gate whose confirm starts AuthGuideActivity. The stored value and the switch then
 * stay off.
 */
package com.caldelia.tggy.business.main.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import com.caldelia.tggy.R;
import com.caldelia.tggy.app.BaseActivity;
import com.caldelia.tggy.business.dialog.SpecialCommonDialogFragment;
import com.caldelia.tggy.business.user.account.AccountManager;
import com.caldelia.tggy.business.user.auth.AuthGuideActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowLooper;

import server.Store;

/**
 * A woman's privacy settings, from the mine tab. Only a face-verified woman may change
 * them; any other is sent to the verification.
 */
public class PrivateSettingFragmentTest extends MineTab {

    private static BaseActivity openPrivacy() {
        BaseActivity privacy = tapMenu(openMineTab(), R.drawable.me_privacy);
        // Both tests treat private_simple_item_view turning selected as the sign that the loaded
        // settings have been bound.
        waitFor("the privacy settings", () -> privacy.findViewById(R.id.private_simple_item_view).isSelected());
        return privacy;
    }

    @Test
    public void aVerifiedWomanHidesHerselfFromTheHomeList() {
        Store.Account account = signIn("13900176301", 1);
        // Both the Store account and AccountManager are marked verified, and the unverified test
        // sets neither.
        account.confirmed = true;
        account.privacy.put("show_album", 0);
        AccountManager.getInstance().setConfirmed(1); // as a verified account's login stores it
        BaseActivity privacy = openPrivacy();
        assertFalse(privacy.findViewById(R.id.hide_home_simple_item_view).isSelected());

        privacy.findViewById(R.id.hide_home_simple_item_view).performClick();

        // The Store must hold hide_self = 1 before the switch check.
        waitFor("the stored setting", () -> account.privacy.get("hide_self") == 1);
        waitFor("the switch", () -> privacy.findViewById(R.id.hide_home_simple_item_view).isSelected());
    }

    @Test
    public void anUnverifiedWomanIsSentToTheVerificationInstead() {
        Store.Account account = signIn("13900176302", 1);
        account.privacy.put("show_album", 0);
        BaseActivity privacy = openPrivacy();

        privacy.findViewById(R.id.hide_distance_simple_item_view).performClick();
        ShadowLooper.idleMainLooper();
        // The gate dialog is a child of the settings fragment, found by its class-name tag.
        FragmentManager fm = privacy.getSupportFragmentManager().getFragments().get(0).getChildFragmentManager();
        DialogFragment gate = (DialogFragment) fm.findFragmentByTag(SpecialCommonDialogFragment.class.getName());
        assertEquals("你还未完成人脸识别认证，认证后才能进行隐私设置！",
                ((TextView) gate.getDialog().findViewById(R.id.message_text_view)).getText().toString());
        gate.getDialog().findViewById(R.id.next_button).performClick();
        ShadowLooper.idleMainLooper();

        Intent next = shadowOf(privacy).getNextStartedActivity();
        assertEquals(AuthGuideActivity.class.getName(), next.getComponent().getClassName());
        // hide_distance is still 0 in the Store, so the refused tap sent no change.
        assertEquals(Integer.valueOf(0), account.privacy.get("hide_distance"));
        assertFalse(privacy.findViewById(R.id.hide_distance_simple_item_view).isSelected());
    }
}
