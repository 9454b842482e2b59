/*
 * Opens the invite page in a BaseActivity, taps its link to open the poster sheet as a child
 * dialog of the page, then taps each sheet item. The test checks what each item leaves behind: the
 * clipboard for the link, a file and a media-scan broadcast for the poster, no started activity
 * for WeChat, and a failure toast for QQ.
 */
package com.caldelia.tggy.business.user.share;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;

import com.caldelia.tggy.AppTestCase;
import com.caldelia.tggy.R;
import com.caldelia.tggy.app.BaseActivity;
import com.caldelia.tggy.app.FragmentNavigator;
import com.caldelia.tggy.business.pay.PayTestSupport;
import com.caldelia.tggy.business.pay.wallet.InviteFriendsFragment;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

import server.Store;

/** The invite poster sheet of the invite page: copy the link, save the poster; WeChat and QQ are not installed. */
public class SharePostsDialogFragmentTest extends AppTestCase {

    @Test
    // a phone's height: on Robolectric's default screen the sheet's 320dp pager leaves the poster no room to draw
    @Config(qualifiers = "w360dp-h800dp")
    public void copyTheLinkSaveThePosterNoWeChatNoQq() {
        Store.Account me = signIn("15700040021", Store.MALE);
        // PayTestSupport.startApp prepares the app for the invite page, which BaseActivity then
        // hosts through FragmentNavigator.
        PayTestSupport.startApp();
        BaseActivity activity = Robolectric.buildActivity(BaseActivity.class,
                FragmentNavigator.createIntent(RuntimeEnvironment.getApplication(), null, InviteFriendsFragment.class)).setup().get();
        Fragment page = activity.getSupportFragmentManager().getFragments().get(0);

        activity.findViewById(R.id.link_submit).performClick();
        String tag = SharePostsDialogFragment.class.getName();
        // The sheet is added to the page's child fragments after the link tap, and its dialog is
        // read only once it exists.
        waitFor("poster sheet", () -> page.getChildFragmentManager().findFragmentByTag(tag) != null);
        ShadowLooper.idleMainLooper();
        Dialog sheet = ((DialogFragment) page.getChildFragmentManager().findFragmentByTag(tag)).getDialog();

        sheet.findViewById(R.id.save_link_item_view).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals("复制成功", ShadowToast.getTextOfLatestToast());
        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        // The copied link is the server's base URL followed by share?inviter= and my uid.
        assertEquals(server().baseUrl() + "share?inviter=" + me.uid, clipboard.getPrimaryClip().getItemAt(0).getText().toString());

        // storage allowed before: the poster is written to the app's files and announced to the gallery
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        sheet.findViewById(R.id.save_share_item_view).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals("保存成功", ShadowToast.getTextOfLatestToast());
        // The poster is written under the app's files directory, in an "acme" folder.
        assertTrue(new File(new File(activity.getFilesDir(), "acme"), "0qwqwq.jpg").isFile());
        // The latest broadcast is the media scan request for the saved poster.
        Intent scan = shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents().get(
                shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents().size() - 1);
        assertEquals(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, scan.getAction());

        // WeChat is not installed: its SDK opens nothing
        sheet.findViewById(R.id.wechat_share_item_view).performClick();
        ShadowLooper.idleMainLooper();
        assertNull(shadowOf(activity).getNextStartedActivity());

        sheet.findViewById(R.id.qq_share_item_view).performClick();
        ShadowLooper.idleMainLooper();
        // QQ's path ends in a failure toast.
        assertEquals("分享失败", ShadowToast.getTextOfLatestToast());
    }
}
