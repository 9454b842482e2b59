/*
 * Tests the image upload screen with a real picture answering its gallery request. `picture`
 * writes a small JPEG to the app cache and returns its file Uri. `pickAndUpload` grants the
 * storage permissions, hosts UploadImageFragment in BaseActivity with the given screen's extras,
 * and answers the ACTION_PICK it starts with that Uri. It then waits for the screen to finish. The
 * test checks that the result holds exactly one file URL, that this URL became the account's icon,
 * and that its key exists in the server's file storage.
 */
package com.caldelia.tggy.business.upload;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;

import com.caldelia.tggy.AppTestCase;
import com.caldelia.tggy.app.BaseActivity;
import com.caldelia.tggy.app.FragmentNavigator;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;

import server.Store;

/**
 * A picture picked from the device is cropped, stored on the server's file storage and
 * registered; the avatar picker (Mine → edit → avatar) stores it as the account's icon.
 */
public class UploadImageFragmentTest extends AppTestCase {

    /** A small picture in the app's files, as the media store would hand it out. */
    public static Uri picture(String name) throws IOException {
        // Written to the cache directory and returned as a file: Uri, which stands in for what a
        // gallery would return.
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
        Bitmap bitmap = Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888);
        // A 40×40 bitmap filled with one opaque colour, compressed as JPEG at quality 90, is
        // enough for the crop and upload steps.
        bitmap.eraseColor(0xFF3366CC);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        return Uri.fromFile(file);
    }

    /** Opens the upload screen and answers the gallery's pick intent with the picture. */
    public static BaseActivity pickAndUpload(Intent screen, Uri picture) {
        // Granted before the activity starts, so the fragment goes straight to the picker without
        // asking for permissions.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // Only the extras of the passed intent are used; the hosted class is always
        // UploadImageFragment inside BaseActivity.
        Intent intent = FragmentNavigator.createIntent(RuntimeEnvironment.getApplication(), screen.getExtras(), UploadImageFragment.class);
        BaseActivity activity = Robolectric.buildActivity(BaseActivity.class, intent).setup().get();
        ShadowActivity shadow = shadowOf(activity);
        // `setup()` must already have started the gallery request; a null here means the screen
        // did not ask for a picture.
        ShadowActivity.IntentForResult pick = shadow.getNextStartedActivityForResult();
        assertNotNull("the gallery is asked for a picture", pick);
        assertEquals(Intent.ACTION_PICK, pick.intent.getAction());
        // Answers RESULT_OK with the picture as the data Uri, which starts the crop and upload.
        shadow.receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(picture));
        // The screen finishing marks the end of the upload and registration; its result is read
        // afterwards.
        waitFor("upload", activity::isFinishing);
        return activity;
    }

    @Test
    public void pickedAvatarIsCroppedStoredAndRegistered() throws IOException {
        Store.Account me = signIn("13800180011", 0);
        BaseActivity activity = pickAndUpload(UploadImageFragment.newIntent(false, false, true), picture("avatar.jpg"));

        ShadowActivity shadow = shadowOf(activity);
        assertEquals(Activity.RESULT_OK, shadow.getResultCode());
        ArrayList<String> urls = shadow.getResultIntent().getStringArrayListExtra(UploadImageFragment.KEY_URL);
        assertEquals(1, urls.size());
        assertTrue(urls.get(0), urls.get(0).startsWith(server().filesUrl()));
        assertEquals(urls.get(0), me.icon);
        // The storage key is the URL without the files prefix: for a URL of filesUrl + "a.jpg",
        // the key looked up is "a.jpg".
        assertTrue(store().files.containsKey(urls.get(0).substring(server().filesUrl().length())));
    }
}
