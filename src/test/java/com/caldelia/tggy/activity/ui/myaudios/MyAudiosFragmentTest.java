/*
 * Exercises the voice introduction page: listing, recording by press and hold, upload, the
 * short-take refusal and deletion. `openAudios` grants the recording permissions and opens the
 * page from the mine tab. `record` taps the add row, which is kept last, and replays a touch down
 * and up on the sheet's record frame, spaced by moving the main looper's clock. Results are read
 * from the list adapter, the toasts, the sheet's views and the media list of the store's account.
 * Two further cases cover a refused list load and the voice entry in the home add menu.
 */
package com.caldelia.tggy.activity.ui.myaudios;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.caldelia.tggy.R;
import com.caldelia.tggy.activity.dialog.CommonDialog;
import com.caldelia.tggy.app.BaseActivity;
import com.caldelia.tggy.app.FragmentNavigator;
import com.caldelia.tggy.business.home.ChannelIndexFragment;
import com.caldelia.tggy.business.home.HomeAddDialogFragment;
import com.caldelia.tggy.business.home.HomeFragment;
import com.caldelia.tggy.business.main.mine.MineTab;
import com.caldelia.tggy.business.myimages.MyImagesFragmentTest;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import server.Store;

/** The voice introduction (Mine's voice entry): record while held, upload, delete. */
public class MyAudiosFragmentTest extends MineTab {

    /** The voice screen with its add entry, recording allowed. */
    static BaseActivity openAudios() {
        // Granting both permissions up front keeps the page from asking for them, which would stop
        // recording from starting.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.RECORD_AUDIO, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // Opens the mine tab entry drawn with `R.drawable.pic_me_wdyy`, using the opener shared
        // with the video page tests.
        BaseActivity audios = com.caldelia.tggy.business.detail.myvideos.MyVideosFemaleFragmentTest
                .openEntry(openMineTab(), R.drawable.pic_me_wdyy);
        return audios;
    }

    static MyAudiosAdapter adapter(BaseActivity audios) {
        return (MyAudiosAdapter) ((RecyclerView) audios.findViewById(R.id.recycler_view)).getAdapter();
    }

    /** Taps the add entry (the last row) and holds the record frame for this long. */
    static AudioAddDialogFragment record(BaseActivity audios, Duration held) {
        // The add entry is the last row, so its index is the data size minus one; on an empty
        // voice list that is row 0.
        RecyclerView list = audios.findViewById(R.id.recycler_view);
        com.caldelia.tggy.business.detail.myvideos.MyVideosFemaleFragmentTest
                .cell(list, adapter(audios).getData().size() - 1).performClick();
        // The click posts the sheet; idling lets the fragment manager add it before it is looked
        // up.
        ShadowLooper.idleMainLooper();
        AudioAddDialogFragment sheet = MyImagesFragmentTest.find(audios.getSupportFragmentManager(), AudioAddDialogFragment.class);
        View frame = sheet.getDialog().findViewById(R.id.fl_record);
        // Both events share this down time, which marks them as one gesture; the up event's own
        // time is read after the clock has moved.
        long down = SystemClock.uptimeMillis();
        frame.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, 10, 10, 0));
        // Moves the main looper's clock forward by the hold time and runs any tasks due in that
        // span, such as the seconds counter ticks.
        ShadowLooper.idleMainLooper(held.toMillis(), java.util.concurrent.TimeUnit.MILLISECONDS);
        frame.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, 10, 10, 0));
        // Runs the work posted by the release, such as stopping the recorder and the
        // under-three-seconds check.
        ShadowLooper.idleMainLooper();
        return sheet;
    }

    @Test
    public void heldRecordingIsUploadedListedAndDeleted() throws Exception {
        Store.Account me = signIn("15700060011", 1);
        BaseActivity audios = openAudios();
        // A single row at the start is the add entry alone, since this account has no clips yet.
        waitFor("the add entry", () -> adapter(audios).getData().size() == 1);

        // 5500 ms held shows "5s", counted in whole seconds.
        AudioAddDialogFragment sheet = record(audios, Duration.ofMillis(5500));
        assertEquals("5s", ((android.widget.TextView) sheet.getDialog().findViewById(R.id.tv_seconds)).getText().toString());
        // the media recorder of the test machine writes nothing: the microphone's bytes
        java.lang.reflect.Field recorded = AudioAddDialogFragment.class.getDeclaredField("recordFile");
        // `recordFile` is private to the sheet, so it is reached by reflection; 1024 zero bytes
        // give the upload a non-empty file.
        recorded.setAccessible(true);
        File clip = (File) recorded.get(sheet);
        try (FileOutputStream out = new FileOutputStream(clip)) {
            out.write(new byte[1024]);
        }
        sheet.getDialog().findViewById(R.id.iv_ok).performClick();

        // Two rows means the uploaded clip plus the add entry.
        waitFor("the clip in the list", () -> adapter(audios).getData().size() == 2);
        assertEquals("上传成功", ShadowToast.getTextOfLatestToast());
        Store.Media stored = me.media.get(0);
        // Type 5 is the media type the store records for this upload; the description holds the 5
        // seconds shown on the sheet.
        assertEquals(5, stored.type);
        assertEquals(5, stored.description);

        audios.findViewById(R.id.right_img_view).performClick();
        RecyclerView list = audios.findViewById(R.id.recycler_view);
        // The clip is row 0, ahead of the add entry; in the mode the title bar's right image turns
        // on, tapping it asks for confirmation first.
        com.caldelia.tggy.business.detail.myvideos.MyVideosFemaleFragmentTest.cell(list, 0).performClick();
        ShadowLooper.idleMainLooper();
        CommonDialog confirm = MyImagesFragmentTest.find(audios.getSupportFragmentManager(), CommonDialog.class);
        confirm.getDialog().findViewById(R.id.next_button).performClick();
        // The store drops the clip before the success toast is checked, so both are awaited
        // separately.
        waitFor("deleted", () -> me.media.isEmpty());
        waitFor("the toast", () -> "删除成功".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void recordingUnderThreeSecondsIsRefused() {
        Store.Account me = signIn("15700060012", 1);
        BaseActivity audios = openAudios();
        waitFor("the add entry", () -> adapter(audios).getData().size() == 1);

        // Held 2 seconds, under the 3-second minimum: the sheet toasts a refusal, hides its
        // confirm button and uploads nothing.
        AudioAddDialogFragment sheet = record(audios, Duration.ofSeconds(2));
        assertEquals("录制时间不能少于3秒", ShadowToast.getTextOfLatestToast());
        assertEquals(View.GONE, sheet.getDialog().findViewById(R.id.iv_ok).getVisibility());
        assertTrue(me.media.isEmpty());
    }

    @Test
    public void aQuickTapRecordsNothingLater() {
        signIn("15700060013", 1);
        BaseActivity audios = openAudios();
        waitFor("the add entry", () -> adapter(audios).getData().size() == 1);

        // A 50 ms tap is also refused at once.
        AudioAddDialogFragment sheet = record(audios, Duration.ofMillis(50));
        assertEquals("录制时间不能少于3秒", ShadowToast.getTextOfLatestToast());
        // Runs the clock 16 seconds on, past the 15-second take the comment below names, to show
        // no timer started by the tap ends in a recording.
        ShadowLooper.idleMainLooper(16, java.util.concurrent.TimeUnit.SECONDS);
        // no 15-second take appears after the tap
        assertEquals(View.GONE, sheet.getDialog().findViewById(R.id.iv_ok).getVisibility());
        assertEquals("长按录音", ((android.widget.TextView) sheet.getDialog().findViewById(R.id.tv_seconds)).getText().toString());
    }

    @Test
    public void aRefusedListLoadLeavesOneAddEntry() {
        Store.Account me = signIn("15700060014", 1);
        com.caldelia.tggy.activity.ui.activity.MainActivity main = openMineTab();
        // Locks the store while its tokens are dropped, so the change does not interleave with
        // other code that synchronizes on the same store.
        synchronized (store()) {
            store().dropTokens(me); // the session has ended: the voice list is refused
        }
        BaseActivity audios = com.caldelia.tggy.business.detail.myvideos.MyVideosFemaleFragmentTest
                .openEntry(main, R.drawable.pic_me_wdyy);
        MyAudiosFragment page = MyImagesFragmentTest.find(audios.getSupportFragmentManager(), MyAudiosFragment.class);
        // The loading dialog lives in the page's child fragment manager; its removal marks the
        // refused load as finished.
        waitFor("the refused list", () -> page.getChildFragmentManager()
                .findFragmentByTag(com.caldelia.tggy.business.dialog.LoadingDialogFragment.class.getName()) == null);

        assertEquals(1, adapter(audios).getData().size());
        // The one row left has item type 1, the type of the add entry row the other cases start
        // with.
        assertEquals(1, adapter(audios).getData().get(0).getItemType());
    }

    @Test
    public void theHomeAddMenuOffersASignedInUserTheVoiceEntry() {
        signIn("15700060013", 1);
        // Hosts `HomeFragment` alone in `BaseActivity` through a `FragmentNavigator` intent, with
        // no main screen around it.
        BaseActivity home = Robolectric.buildActivity(BaseActivity.class, FragmentNavigator.createIntent(
                RuntimeEnvironment.getApplication(), null, HomeFragment.class)).setup().get();
        waitFor("the home list", () -> MyImagesFragmentTest.find(home.getSupportFragmentManager(), ChannelIndexFragment.class) != null);
        MyImagesFragmentTest.find(home.getSupportFragmentManager(), ChannelIndexFragment.class)
                .getView().findViewById(R.id.add_view).performClick();
        // Runs the add button's posted work so the menu dialog is added before it is looked up.
        ShadowLooper.idleMainLooper();
        HomeAddDialogFragment menu = MyImagesFragmentTest.find(home.getSupportFragmentManager(), HomeAddDialogFragment.class);
        assertEquals(View.VISIBLE, menu.getDialog().findViewById(R.id.my_audio_view).getVisibility());
    }
}
