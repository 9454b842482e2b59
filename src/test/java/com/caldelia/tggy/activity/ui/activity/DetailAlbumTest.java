/*
 * Robolectric tests that seed the in-process server store with a peer who has album media, open
 * her detail page and drive the album row. They cover four cases: a hidden album for a non-VIP
 * versus a VIP, the refusal for a same-sex viewer, the full-screen burn viewer's hold tip, and
 * what burns a held photo. Each test signs in, changes the store under its lock, opens the page,
 * lays out the RecyclerView so its children exist, idles the main looper past the double-tap
 * window and then clicks. withPhoto and holdABurnPhoto hold the shared setup, and burnPage finds
 * the burn fragment's view again after each step.
 */
package com.caldelia.tggy.activity.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.caldelia.tggy.AppTestCase;
import com.caldelia.tggy.R;
import com.caldelia.tggy.business.detail.urlviewer.UrlBurnFragment;
import com.caldelia.tggy.business.detail.urlviewer.UrlViewerActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import server.Store;

/** The peer's album on the detail page (photos, burn photos, videos), full screen and burn-after-reading. */
public class DetailAlbumTest extends AppTestCase {

    /**
     * Creates a female peer through DetailActivityTest.peer and gives her one media item of type
     * 1, with a url built from her phone, snap set from the burn flag and the album privacy set
     * from showAlbum; the same account is returned so callers can add more media to it.
     */
    public static Store.Account withPhoto(String phone, int showAlbum, boolean burn) {
        Store.Account she = DetailActivityTest.peer(phone, Store.FEMALE, "相册");
        // The store is read by the server side too, so every change to it happens while holding
        // its monitor.
        synchronized (store()) {
            Store.Media m = new Store.Media();
            m.url = "http://localhost/files/album" + phone + ".jpg";
            m.type = 1;
            m.snap = burn;
            she.media.add(m);
            // The hidden-album test passes 0 here and expects the row gone for a non-VIP; the
            // other tests pass 1 and can see the photo.
            she.privacy.put("show_album", showAlbum);
        }
        return she;
    }

    @Test
    public void aHiddenAlbumStaysHiddenWithoutVipAndShowsForAVip() {
        signIn("13800131271", Store.MALE);
        Store.Account she = withPhoto("13800131272", 0, false);
        DetailActivity activity = DetailActivityTest.open(she.uid, "3");
        // the server sends no photos of a hidden album: the album row is not shown, nothing unlocked
        assertEquals(View.GONE, DetailActivityTest.page(activity).findViewById(R.id.photo_view).getVisibility());

        // Signing in a second account makes it the viewer, and the same peer's page is then opened
        // again for it.
        Store.Account vip = signIn("13800131273", Store.MALE);
        // vipUntil one hour past the current time makes this account a VIP for the whole test.
        vip.vipUntil = System.currentTimeMillis() + 3600_000L;
        activity = DetailActivityTest.open(she.uid, "3");
        View album = DetailActivityTest.page(activity).findViewById(R.id.photo_view);
        assertEquals(View.VISIBLE, album.getVisibility());
        assertEquals(View.GONE, album.findViewById(R.id.privacy).getVisibility());
        // The VIP sees the album with no unlock recorded, so viewing it did not go through a paid
        // unlock.
        assertTrue(vip.unlocks.isEmpty());
    }

    @Test
    public void aSameSexPeersPhotoIsNotOpened() {
        signIn("13800131278", Store.FEMALE);
        Store.Account she = withPhoto("13800131279", 1, false);
        RecyclerView photos = DetailActivityTest.page(DetailActivityTest.open(she.uid, "3"))
                .findViewById(R.id.photo_view).findViewById(R.id.recycler_view);
        // Robolectric does not lay views out on its own; measuring and laying out at 1080x1920
        // makes the RecyclerView attach its rows so getChildAt(0) is not null.
        photos.measure(0, 0);
        photos.layout(0, 0, 1080, 1920);
        ShadowLooper.idleMainLooper(60, java.util.concurrent.TimeUnit.SECONDS); // a tap, not a double tap
        photos.getChildAt(0).performClick();
        ShadowLooper.idleMainLooper();
        // The same-sex refusal shows only as a toast, and no viewer activity is started.
        assertEquals("同性不能查看", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    @Test
    public void aBurnPhotoOpensFullScreenWithTheHoldTime() {
        signIn("13800131274", Store.MALE);
        Store.Account she = withPhoto("13800131275", 1, true);
        synchronized (store()) {
            // The video is added after the burn photo, so it sits at position 1 and the photo at
            // position 0, which the next asserts rely on.
            Store.Media video = new Store.Media();
            video.url = "http://localhost/files/video13800131275.mp4";
            video.type = 2;
            she.media.add(video);
        }
        DetailActivity activity = DetailActivityTest.open(she.uid, "3");
        RecyclerView photos = DetailActivityTest.page(activity).findViewById(R.id.photo_view).findViewById(R.id.recycler_view);
        photos.measure(0, 0);
        photos.layout(0, 0, 1080, 1920);
        // the video shows as a video (its play mark), the burn photo blurred
        assertEquals(View.VISIBLE, photos.getChildAt(1).findViewById(R.id.playview).getVisibility());
        assertEquals(View.VISIBLE, photos.getChildAt(0).findViewById(R.id.blurn).getVisibility());
        ShadowLooper.idleMainLooper(60, java.util.concurrent.TimeUnit.SECONDS); // a tap, not a double tap
        photos.getChildAt(0).performClick();
        ShadowLooper.idleMainLooper();

        Intent viewer = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(UrlViewerActivity.class.getName(), viewer.getComponent().getClassName());
        // Robolectric only records the started intent, so the viewer is built from that intent and
        // set up by hand.
        UrlViewerActivity full = Robolectric.buildActivity(UrlViewerActivity.class, viewer).setup().get();
        ShadowLooper.idleMainLooper();
        Fragment page = null;
        // The last UrlBurnFragment in the manager's list is kept; if there were none, page would
        // stay null and the next line would throw.
        for (Fragment f : full.getSupportFragmentManager().getFragments()) if (f instanceof UrlBurnFragment) page = f;
        assertEquals("按住屏幕查看2秒", ((TextView) page.getView().findViewById(R.id.long_tip)).getText().toString());
        // the VIP upsell on this page is for women only
        assertEquals(View.GONE, page.getView().findViewById(R.id.burn_vip).getVisibility());
    }

    /** Opens her burn photo full screen and holds a finger on it until it shows; returns the viewer. */
    private static ActivityController<UrlViewerActivity> holdABurnPhoto(String myPhone, String herPhone) throws Exception {
        signIn(myPhone, Store.MALE);
        Store.Account she = withPhoto(herPhone, 1, true);
        // A real 40x40 RGB image is encoded as PNG with ImageIO, so the viewer has bytes it can
        // decode.
        java.awt.image.BufferedImage picture = new java.awt.image.BufferedImage(40, 40, java.awt.image.BufferedImage.TYPE_INT_RGB);
        java.io.ByteArrayOutputStream png = new java.io.ByteArrayOutputStream();
        javax.imageio.ImageIO.write(picture, "png", png);
        synchronized (store()) {
            Store.StoredFile file = new Store.StoredFile();
            file.name = "burn" + herPhone + ".png";
            file.contentType = "image/png";
            file.bytes = png.toByteArray();
            store().files.put(file.name, file);
            // The first media item, the burn photo made by withPhoto, is pointed at the file just
            // stored, so the viewer loads it from the test server.
            she.media.get(0).url = server().filesUrl() + file.name;
        }
        DetailActivity activity = DetailActivityTest.open(she.uid, "3");
        RecyclerView photos = DetailActivityTest.page(activity).findViewById(R.id.photo_view).findViewById(R.id.recycler_view);
        photos.measure(0, 0);
        photos.layout(0, 0, 1080, 1920);
        ShadowLooper.idleMainLooper(60, java.util.concurrent.TimeUnit.SECONDS); // a tap, not a double tap
        photos.getChildAt(0).performClick();
        ShadowLooper.idleMainLooper();

        Intent viewer = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        ActivityController<UrlViewerActivity> full = Robolectric.buildActivity(UrlViewerActivity.class, viewer).setup();
        ShadowLooper.idleMainLooper();
        View page = burnPage(full);
        View burnt = page.findViewById(R.id.burnt_view);
        View hold = page.findViewById(R.id.long_click_view);
        // Holding only starts once the burnt overlay is hidden.
        waitFor("the photo", () -> burnt.getVisibility() == View.GONE);
        // the finger goes down and holds; the photo shows
        long now = SystemClock.uptimeMillis();
        // The down event comes before performLongClick, so the view has a pressed finger when the
        // long click fires; the lift test later ends this gesture with an ACTION_UP.
        hold.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 10, 10, 0));
        hold.performLongClick();
        assertEquals(View.GONE, burnt.getVisibility());
        // The controller is returned rather than the activity so callers can drive the lifecycle,
        // for example pause it.
        return full;
    }

    /**
     * Looks the burn fragment up again on each call, so callers read its views as they are after a
     * lifecycle step.
     */
    private static View burnPage(ActivityController<UrlViewerActivity> full) {
        Fragment page = null;
        for (Fragment f : full.get().getSupportFragmentManager().getFragments()) if (f instanceof UrlBurnFragment) page = f;
        return page.getView();
    }

    @Test
    public void aBurnPhotoHeldWhenTheScreenPausesIsBurnt() throws Exception {
        ActivityController<UrlViewerActivity> full = holdABurnPhoto("13800131276", "13800131277");
        // leaving the app while holding burns the photo, as lifting the finger does
        full.pause();
        assertEquals(View.VISIBLE, burnPage(full).findViewById(R.id.burnt_view).getVisibility());
        // Besides showing the burnt overlay, pausing hides the hold surface, so the photo cannot
        // be held again.
        assertEquals(View.GONE, burnPage(full).findViewById(R.id.long_click_view).getVisibility());
    }

    @Test
    public void liftingTheFingerBurnsThePhotoAndStopsTheCountdown() throws Exception {
        ActivityController<UrlViewerActivity> full = holdABurnPhoto("13800131280", "13800131281");
        View page = burnPage(full);
        long now = SystemClock.uptimeMillis();
        page.findViewById(R.id.long_click_view).dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 10, 10, 0));
        // Idling 20 ms runs only the tasks due within that window, enough for the overlay to come
        // back after the lift.
        ShadowLooper.idleMainLooper(20, java.util.concurrent.TimeUnit.MILLISECONDS);
        assertEquals(View.VISIBLE, page.findViewById(R.id.burnt_view).getVisibility());
        // the countdown has stopped: nothing of it is left to run on the main thread
        ShadowLooper.idleMainLooper(500, java.util.concurrent.TimeUnit.MILLISECONDS);
        // Robolectric's shadow looper reports Duration.ZERO when no task is queued, so this proves
        // no countdown step is still pending.
        assertEquals(java.time.Duration.ZERO, shadowOf(android.os.Looper.getMainLooper()).getNextScheduledTaskTime());
        // the server learns the photo was viewed
        Store.Account me = store().byPhone("13800131280");
        // The view record reaches the store through a request that finishes off the main thread,
        // so it is polled with waitFor rather than asserted at once.
        waitFor("the view record", () -> !me.burned.isEmpty());
    }
}
