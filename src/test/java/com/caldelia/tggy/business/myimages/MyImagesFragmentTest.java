/*
 * Tests the own-album screen opened from the mine tab, using photos put straight into the Store
 * account. photo appends a media entry, and find searches fragment managers recursively. cell lays
 * a grid out at a full 1080×1920 so its children exist. The tests delete after select-all, page
 * through 25 photos, refuse a delete with nothing selected, and upload a picture marked burn. In
 * the upload test the results of the uploader and picker screens are handed back by hand.
 */
package com.caldelia.tggy.business.myimages;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.provider.MediaStore;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.caldelia.tggy.R;
import com.caldelia.tggy.activity.images.MultiImageActivity;
import com.caldelia.tggy.activity.dialog.CommonDialog;
import com.caldelia.tggy.app.BaseActivity;
import com.caldelia.tggy.business.main.mine.MineTab;
import com.caldelia.tggy.business.upload.UploadImageFragmentTest;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboCursor;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.util.Arrays;

import server.Store;

/** Mine → "my album" lists the own photos; edit, select all and delete them; upload a photo marked burn. */
public class MyImagesFragmentTest extends MineTab {

    static void photo(Store.Account me, String url) {
        Store.Media m = new Store.Media();
        m.url = url;
        m.type = 1;
        me.media.add(m);
    }

    /** The dialog of that type shown anywhere among the screen's fragments, or null. */
    public static <T extends Fragment> T find(FragmentManager fm, Class<T> type) {
        // Searches depth first: each fragment is tested before its children and then the next
        // sibling. The first match wins, and null means none was found.
        for (Fragment f : fm.getFragments()) {
            if (type.isInstance(f)) return type.cast(f);
            T inner = find(f.getChildFragmentManager(), type);
            if (inner != null) return inner;
        }
        return null;
    }

    /** A cell of a grid; the placeholder cell layouts have no height, so the grid gets a screen's. */
    static View cell(RecyclerView grid, int position) {
        // Both dimensions are EXACTLY, unlike MineTab.row, so the grid fills a whole screen even
        // when its cells report no height.
        grid.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        grid.layout(0, 0, 1080, 1920);
        return grid.getChildAt(position);
    }

    @Test
    public void albumListsPhotosAndDeletesTheSelectedOnes() {
        Store.Account me = signIn("13800180021", 1);
        photo(me, server().filesUrl() + "a.jpg");
        photo(me, server().filesUrl() + "b.jpg");
        BaseActivity album = tapMenu(openMineTab(), R.drawable.pic_me_wdxc);
        RecyclerView grid = album.findViewById(R.id.recycler_view);
        // two photos and the upload cell
        waitFor("the album", () -> grid.getAdapter() != null && grid.getAdapter().getItemCount() == 3);

        // The right text enters edit mode, which select-all and delete work in.
        album.findViewById(R.id.right_text_view).performClick();
        album.findViewById(R.id.allselect).performClick();
        ShadowLooper.idleMainLooper();
        album.findViewById(R.id.deletebutton).performClick();
        ShadowLooper.idleMainLooper();
        // The confirmation is found recursively, because it may sit in a child manager.
        CommonDialog confirm = find(album.getSupportFragmentManager(), CommonDialog.class);
        confirm.getDialog().findViewById(R.id.next_button).performClick();

        waitFor("deleted", () -> me.media.isEmpty());
        waitFor("the toast", () -> "删除成功".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void aPhotoMarkedBurnInThePickerIsStoredAsBurn() throws IOException {
        Store.Account me = signIn("13800180023", 1);
        // the gallery holds one picture (Robolectric's media store would need native SQLite, which Arm lacks)
        ShadowContentResolver.registerProviderInternal(MediaStore.AUTHORITY, null);
        RoboCursor gallery = new RoboCursor();
        gallery.setColumnNames(Arrays.asList("_id", "_data", "_display_name", "mime_type"));
        // One gallery row with id 1 points at the file from UploadImageFragmentTest.picture.
        gallery.setResults(new Object[][]{{1L, UploadImageFragmentTest.picture("burn.jpg").getPath(), "burn.jpg", "image/jpeg"}});
        shadowOf(RuntimeEnvironment.getApplication().getContentResolver()).setCursor(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, gallery);
        // Storage permissions are granted up front, so the picker can read the gallery without a
        // prompt.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        BaseActivity album = tapMenu(openMineTab(), R.drawable.pic_me_wdxc);
        RecyclerView grid = album.findViewById(R.id.recycler_view);
        // An empty album shows only the upload cell, and that cell is tapped next.
        waitFor("the album", () -> grid.getAdapter() != null && grid.getAdapter().getItemCount() == 1);

        cell(grid, 0).performClick();
        // The upload cell starts the uploader for a result, and the uploader starts the picker.
        // Each is built from its recorded intent with start.
        ShadowActivity.IntentForResult upload = shadowOf(album).getNextStartedActivityForResult();
        BaseActivity uploader = start(BaseActivity.class, upload.intent);
        ShadowActivity.IntentForResult pick = shadowOf(uploader).getNextStartedActivityForResult();
        MultiImageActivity picker = start(MultiImageActivity.class, pick.intent);
        RecyclerView pictures = picker.findViewById(R.id.recycler_view);
        waitFor("the pictures", () -> pictures.getAdapter() != null && pictures.getAdapter().getItemCount() == 1);
        // Marks the first picture burn and confirms. The picker's result is then handed to the
        // uploader, which uploads it.
        cell(pictures, 0).findViewById(R.id.burn).performClick();
        picker.findViewById(R.id.right_text_view).performClick();
        shadowOf(uploader).receiveResult(pick.intent, Activity.RESULT_OK, shadowOf(picker).getResultIntent());

        waitFor("the upload", uploader::isFinishing);
        assertEquals(1, me.media.size());
        // The single stored medium has snap set, the Store's burn mark.
        assertTrue(me.media.get(0).snap);
    }

    @Test
    public void theNextPageOfPhotosIsAddedBelowTheFirst() {
        Store.Account me = signIn("13800180024", 1);
        // 25 photos with pages of 20: the first load gives 20 plus the upload cell (21), and the
        // next page adds the last 5 (26).
        for (int i = 0; i < 25; i++) {
            photo(me, server().filesUrl() + "p" + i + ".jpg");
        }
        BaseActivity album = tapMenu(openMineTab(), R.drawable.pic_me_wdxc);
        RecyclerView grid = album.findViewById(R.id.recycler_view);
        // the upload cell and the first page of 20
        waitFor("the album", () -> grid.getAdapter() != null
                && ((com.chad.library.adapter.base.BaseQuickAdapter<?, ?>) grid.getAdapter()).getData().size() == 21);

        // reaching the end of the grid asks for the rest
        cell(grid, 0);
        // The layout done by cell above brings the grid's end into view, which asks for the next
        // page.
        waitFor("the second page", () -> ((com.chad.library.adapter.base.BaseQuickAdapter<?, ?>) grid.getAdapter()).getData().size() == 26);
    }

    @Test
    public void deletingWithNothingSelectedAsksForASelection() {
        Store.Account me = signIn("13800180022", 0);
        photo(me, server().filesUrl() + "c.jpg");
        BaseActivity album = tapMenu(openMineTab(), R.drawable.pic_me_wdxc);
        RecyclerView grid = album.findViewById(R.id.recycler_view);
        waitFor("the album", () -> grid.getAdapter() != null && grid.getAdapter().getItemCount() == 2);
        album.findViewById(R.id.right_text_view).performClick();
        album.findViewById(R.id.deletebutton).performClick();
        // The toast comes right after the tap, and the one photo stays in the Store.
        assertEquals("请选择要删除的照片", ShadowToast.getTextOfLatestToast());
        assertTrue(me.media.size() == 1);
    }
}
