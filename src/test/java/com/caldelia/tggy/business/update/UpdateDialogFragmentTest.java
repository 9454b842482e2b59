/*
 * Drives the update check under settings, which sends `check_update`, whose answer comes from
 * `store().release`. With no release pending, the app answers with the "already newest" toast.
 * With `needUpdate` at 1, UpdateDialogFragment shows the release text, and confirming it hands
 * exactly one request to Android's DownloadManager. The test reaches settings through the mine
 * tab's menu, with helpers from MineTab.
 */
package com.caldelia.tggy.business.update;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.DownloadManager;
import android.content.Context;
import android.widget.TextView;

import com.caldelia.tggy.R;
import com.caldelia.tggy.app.BaseActivity;
import com.caldelia.tggy.business.main.mine.MineTab;
import com.caldelia.tggy.business.myimages.MyImagesFragmentTest;

import org.junit.After;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDownloadManager;
import org.robolectric.shadows.ShadowToast;

/** Settings → "check for updates", answered by check_update. */
public class UpdateDialogFragmentTest extends MineTab {

    @After
    public void noRelease() {
        // Turns the release check back off and clears the download URL after each test, so a later
        // test gets the "already newest" answer by default.
        store().release.needUpdate = 0;
        store().release.downloadUrl = "";
    }

    @Test
    public void newestVersionSaysSo() {
        signIn("13800180041", 0);
        BaseActivity settings = tapMenu(openMineTab(), R.drawable.pic_me_setting);
        settings.findViewById(R.id.update_simple_item_view).performClick();
        waitFor("the answer", () -> "当前已是最新版本".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void newReleaseIsOfferedAndDownloaded() {
        store().release.needUpdate = 1;
        store().release.content = "修复了一些问题";
        // The APK link points at the test server's file storage, the URL that the download request
        // is given.
        store().release.downloadUrl = server().filesUrl() + "app.apk";
        signIn("13800180042", 0);
        BaseActivity settings = tapMenu(openMineTab(), R.drawable.pic_me_setting);
        settings.findViewById(R.id.update_simple_item_view).performClick();
        waitFor("the dialog", () -> MyImagesFragmentTest.find(settings.getSupportFragmentManager(), UpdateDialogFragment.class) != null);
        UpdateDialogFragment dialog = MyImagesFragmentTest.find(settings.getSupportFragmentManager(), UpdateDialogFragment.class);
        TextView message = dialog.getDialog().findViewById(R.id.message_text_view);
        assertEquals("修复了一些问题", message.getText().toString());

        dialog.getDialog().findViewById(R.id.ok_text_view).performClick();
        DownloadManager dm = (DownloadManager) RuntimeEnvironment.getApplication().getSystemService(Context.DOWNLOAD_SERVICE);
        ShadowDownloadManager shadow = shadowOf(dm);
        // Checks through Robolectric's shadow that the OK button enqueued exactly one download.
        assertEquals(1, shadow.getRequestCount());
    }
}
