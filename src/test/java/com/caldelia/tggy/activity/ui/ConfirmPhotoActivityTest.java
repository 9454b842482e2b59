package com.caldelia.tggy.activity.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import androidx.recyclerview.widget.RecyclerView;

import com.caldelia.tggy.AppTestCase;
import com.caldelia.tggy.R;
import com.caldelia.tggy.app.BaseActivity;
import com.caldelia.tggy.business.dialog.SpecialCommonDialogFragment;
import com.caldelia.tggy.business.myimages.MyImagesFragmentTest;
import com.caldelia.tggy.business.upload.UploadImageFragmentTest;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;

import server.Store;

/**
 * After a failed face check the route of UploadFaceFragment opens the manual review, which
 * wants two photos the server recognises as the user's own. The face comparison is an outside
 * service that is absent here, so the stand-in recognises none and the submission stays refused.
 * (The face SDK's licence is refused too, so a user never gets this far from the mine tab; the
 * screen is started as that route starts it.)
 */
public class ConfirmPhotoActivityTest extends AppTestCase {

    static ConfirmPhotoActivity open() {
        Intent route = new Intent(RuntimeEnvironment.getApplication(), ConfirmPhotoActivity.class);
        return Robolectric.buildActivity(ConfirmPhotoActivity.class, route).setup().get();
    }

    /** Taps the add cell (always first), picks the picture on the upload screen, hands back its answer. */
    static void addPhoto(ConfirmPhotoActivity review, Uri picture) {
        RecyclerView grid = review.findViewById(R.id.recycler_view);
        com.caldelia.tggy.business.detail.myvideos.MyVideosFemaleFragmentTest.cell(grid, 0).findViewById(R.id.image).performClick();
        ShadowActivity.IntentForResult upload = shadowOf(review).getNextStartedActivityForResult();
        BaseActivity screen = UploadImageFragmentTest.pickAndUpload(upload.intent, picture);
        shadowOf(review).receiveResult(upload.intent, shadowOf(screen).getResultCode(), shadowOf(screen).getResultIntent());
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void photosNotRecognisedOrRepeatedAreNotEnough() throws IOException {
        Store.Account me = signIn("15700060022", 1);
        ConfirmPhotoActivity review = open();
        Uri photo = UploadImageFragmentTest.picture("other.jpg");
        addPhoto(review, photo);
        addPhoto(review, photo);
        assertEquals("不能上传重复照片", ShadowToast.getTextOfLatestToast());

        review.findViewById(R.id.right_text_view).performClick();
        assertEquals("需有2张本人标签的照片才能提交哦~", ShadowToast.getTextOfLatestToast());
        assertTrue(me.pendingReview.isEmpty());

        review.onBackPressed();
        ShadowLooper.idleMainLooper();
        SpecialCommonDialogFragment ask = MyImagesFragmentTest.find(review.getSupportFragmentManager(), SpecialCommonDialogFragment.class);
        assertTrue(ask.isAdded());
        assertTrue(!review.isFinishing());
    }
}
