package com.caldelia.tggy.business.detail.myvideos;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.media.MediaMetadataRetriever;
import android.net.Uri;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.caldelia.tggy.R;
import com.caldelia.tggy.activity.dialog.CommonDialog;
import com.caldelia.tggy.activity.ui.activity.MainActivity;
import com.caldelia.tggy.app.BaseActivity;
import com.caldelia.tggy.business.main.mine.MineFragment;
import com.caldelia.tggy.business.main.mine.MineMeAdapter;
import com.caldelia.tggy.business.main.mine.MineTab;
import com.caldelia.tggy.business.myimages.MyImagesFragmentTest;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import server.Store;

/** The own videos (Mine's video entry): upload one picked from the phone, delete it. */
public class MyVideosFemaleFragmentTest extends MineTab {

    /** Mine's handler for an entry with this icon, and the screen it opens. */
    public static BaseActivity openEntry(MainActivity main, int icon) {
        // The Mine fragment is looked up in the main screen's fragment manager. Its click handler
        // is fed a Data built from the icon, an empty label and false, instead of a tap on a
        // rendered row.
        MineFragment mine = MyImagesFragmentTest.find(main.getSupportFragmentManager(), MineFragment.class);
        mine.onItemClick(new MineMeAdapter.Data(icon, "", false));
        // Idling runs the work the click posted, so the startActivity call is recorded before it
        // is read on the next line.
        ShadowLooper.idleMainLooper();
        // getNextStartedActivity only returns the recorded intent, because Robolectric launches
        // nothing. start builds a live BaseActivity from that intent.
        return start(BaseActivity.class, shadowOf(main).getNextStartedActivity());
    }

    /** The cells of the list: the upload tile first, then the videos. */
    static int videos(RecyclerView grid) {
        // The adapter's data includes the upload tile. A size of 1 means the tile alone, and 2
        // means the tile plus one video.
        return ((MyVideosFemaleAdapter) grid.getAdapter()).getData().size();
    }

    /** The shown cell of a list position. */
    public static android.view.View cell(RecyclerView grid, int position) {
        // Idling first lets pending adapter updates bind before the grid is laid out.
        ShadowLooper.idleMainLooper();
        // A grid that already has a height is re-measured at its current size, so newly bound
        // items get view holders. A grid with no height is not laid out here.
        if (grid.getHeight() > 0) {
            grid.measure(android.view.View.MeasureSpec.makeMeasureSpec(grid.getWidth(), android.view.View.MeasureSpec.EXACTLY),
                    android.view.View.MeasureSpec.makeMeasureSpec(grid.getHeight(), android.view.View.MeasureSpec.EXACTLY));
            grid.layout(grid.getLeft(), grid.getTop(), grid.getRight(), grid.getBottom());
        }
        // findViewHolderForAdapterPosition gives null for a position that has no laid-out holder.
        // In that case the inherited row helper supplies the view.
        RecyclerView.ViewHolder holder = grid.findViewHolderForAdapterPosition(position);
        return holder != null ? holder.itemView : row(grid, position);
    }

    /** A video file of this size that the media store describes as 720x1280. */
    static Uri video(String name, int bytes) throws IOException {
        // The file goes into the test application's cache directory. Reusing a name overwrites the
        // earlier file.
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            // The content is all zero bytes, so only the size the caller passes shapes the file.
            out.write(new byte[bytes]);
        }
        // The shadow retriever answers these keys for this path, so the app reads a width of 720
        // and a height of 1280 without decoding a real video.
        ShadowMediaMetadataRetriever.addMetadata(file.getPath(), MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH, "720");
        ShadowMediaMetadataRetriever.addMetadata(file.getPath(), MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT, "1280");
        return Uri.fromFile(file);
    }

    /** Taps the upload tile, answers the gallery with the video: the upload screen with it loaded. */
    static BaseActivity pick(BaseActivity videos, RecyclerView grid, Uri video) {
        // Both storage permissions are granted before the tap, so any permission check behind the
        // upload tile passes without a prompt.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // Position 0 is always the upload tile, because the videos follow it.
        cell(grid, 0).performClick();
        ShadowLooper.idleMainLooper();
        // The upload screen is started for a result. Its intent is taken from the shadow, because
        // nothing launches it.
        ShadowActivity.IntentForResult upload = shadowOf(videos).getNextStartedActivityForResult();
        assertNotNull("the upload screen opens", upload);
        BaseActivity screen = start(BaseActivity.class, upload.intent);
        // The upload screen starts the gallery for a result as soon as it is created, so the
        // request is already recorded here.
        ShadowActivity.IntentForResult gallery = shadowOf(screen).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_PICK, gallery.intent.getAction());
        assertEquals("video/*", gallery.intent.getType());
        // With a null video the answer is an empty Intent with no data, which is the case
        // pickerRefusesWhatItCannotUse relies on. Otherwise the Uri becomes the result's data.
        shadowOf(screen).receiveResult(gallery.intent, Activity.RESULT_OK, video == null ? new Intent() : new Intent().setData(video));
        // Idling lets the screen finish handling the result, such as loading the video, before it
        // is returned.
        ShadowLooper.idleMainLooper();
        return screen;
    }

    @Test
    public void pickedVideoIsUploadedListedAndDeleted() throws IOException {
        Store.Account me = signIn("15700060001", 1);
        BaseActivity videos = openEntry(openMineTab(), R.drawable.pic_me_wdsp);
        RecyclerView grid = videos.findViewById(R.id.recycler_view);
        // The wait ends once the adapter exists and holds only the upload tile, meaning the empty
        // list has loaded.
        waitFor("the upload tile", () -> grid.getAdapter() != null && videos(grid) == 1);

        BaseActivity upload = pick(videos, grid, video("clip.mp4", 4096));
        // The confirm button must be selected before it is clicked, which shows the picked video
        // was accepted.
        assertTrue(upload.findViewById(R.id.ok_gradient_button).isSelected());
        upload.findViewById(R.id.ok_gradient_button).performClick();
        waitFor("the upload", upload::isFinishing);
        assertEquals("上传成功", ShadowToast.getTextOfLatestToast());
        assertEquals(1, me.media.size());
        Store.Media stored = me.media.get(0);
        // A stored video has type 2. Its description is the price, which is 0 here because no
        // price was chosen.
        assertEquals(2, stored.type);
        assertEquals(0, stored.description);
        // Stripping the server's files URL prefix from the stored url leaves the key under which
        // the uploaded bytes sit in the store's files map.
        assertTrue(store().files.containsKey(stored.url.substring(server().filesUrl().length())));

        // Robolectric does not carry a finished screen's result back to the screen that started
        // it. The upload screen's result intent is therefore handed to the videos screen directly,
        // which makes the list reload.
        shadowOf(videos).receiveResult(upload.getIntent(), Activity.RESULT_OK, shadowOf(upload).getResultIntent());
        waitFor("the video after the upload tile", () -> videos(grid) == 2);

        // This header button is tapped before the cell. The cell tap that follows then opens the
        // delete confirmation.
        videos.findViewById(R.id.right_img_view).performClick();
        cell(grid, 1).performClick();
        ShadowLooper.idleMainLooper();
        CommonDialog confirm = MyImagesFragmentTest.find(videos.getSupportFragmentManager(), CommonDialog.class);
        // The confirmation is a CommonDialog in the videos screen. Its next_button confirms the
        // deletion.
        confirm.getDialog().findViewById(R.id.next_button).performClick();
        // The server removes the media first, and only then does the list shrink back to the
        // upload tile.
        waitFor("deleted", () -> me.media.isEmpty());
        waitFor("the list without it", () -> videos(grid) == 1);
    }

    /**
     * The price sheet (0/20/50/80/100; nothing in the code opens it yet) answers the upload screen:
     * the chosen price goes to the server with the video.
     */
    @Test
    public void priceChosenInThePriceSheetIsSentWithTheVideo() throws IOException {
        Store.Account me = signIn("15700060002", 1);
        BaseActivity videos = openEntry(openMineTab(), R.drawable.pic_me_wdsp);
        RecyclerView grid = videos.findViewById(R.id.recycler_view);
        waitFor("the upload tile", () -> grid.getAdapter() != null && videos(grid) == 1);
        BaseActivity upload = pick(videos, grid, video("priced.mp4", 2048));

        Fragment screen = upload.getSupportFragmentManager().findFragmentById(android.R.id.content);
        // The sheet is shown on the child fragment manager of the upload screen's content
        // fragment.
        com.caldelia.tggy.business.dialog.VideoPayDialogFragment.show(screen.getChildFragmentManager());
        ShadowLooper.idleMainLooper();
        com.caldelia.tggy.business.dialog.VideoPayDialogFragment sheet = MyImagesFragmentTest.find(
                upload.getSupportFragmentManager(), com.caldelia.tggy.business.dialog.VideoPayDialogFragment.class);
        RecyclerView prices = sheet.getDialog().findViewById(R.id.rview);
        // With prices 0, 20, 50, 80 and 100, position 2 is 50, the value checked at the end.
        cell(prices, 2).performClick();
        // No tap on the upload screen's confirm button follows. The test expects the upload to
        // finish after sure alone.
        sheet.getDialog().findViewById(R.id.sure).performClick();

        waitFor("the upload", upload::isFinishing);
        assertEquals(1, me.media.size());
        // The description carries the chosen price, 50 here, where it was 0 in the first test.
        assertEquals(50, me.media.get(0).description);
    }

    /** A gallery answer that names no file, and an album without a 5 to 15 second video. */
    @Test
    public void pickerRefusesWhatItCannotUse() {
        signIn("15700060003", 1);
        BaseActivity videos = openEntry(openMineTab(), R.drawable.pic_me_wdsp);
        RecyclerView grid = videos.findViewById(R.id.recycler_view);
        waitFor("the upload tile", () -> grid.getAdapter() != null && videos(grid) == 1);
        // A gallery answer without data is refused with a toast, and the upload screen closes.
        BaseActivity upload = pick(videos, grid, null);
        assertEquals("文件获取失败，请选择其他文件", ShadowToast.getTextOfLatestToast());
        assertTrue(upload.isFinishing());

        // The album screen is started directly with a plain intent. The test expects its album
        // check to find no 5 to 15 second video, show a toast and close.
        com.caldelia.tggy.activity.images.MultiVideoActivity album = start(
                com.caldelia.tggy.activity.images.MultiVideoActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), com.caldelia.tggy.activity.images.MultiVideoActivity.class));
        waitFor("the album check", album::isFinishing);
        assertEquals("相册内未检索到5～15秒时长的视频", ShadowToast.getTextOfLatestToast());
    }
}
