package com.caldelia.tggy.business.myimages;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.caldelia.tggy.R;
import com.caldelia.tggy.activity.dialog.CommonDialog;
import com.caldelia.tggy.app.BaseActivity;
import com.caldelia.tggy.business.main.mine.MineTab;

import org.junit.Test;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import server.Store;

/** Job 16: Mine → "my album" lists the own photos; edit, select all and delete them. */
public class MyImagesFragmentTest extends MineTab {

    static void photo(Store.Account me, String url) {
        Store.Media m = new Store.Media();
        m.url = url;
        m.type = 1;
        me.media.add(m);
    }

    /** The dialog of that type shown anywhere among the screen's fragments, or null. */
    public static <T extends Fragment> T find(FragmentManager fm, Class<T> type) {
        for (Fragment f : fm.getFragments()) {
            if (type.isInstance(f)) return type.cast(f);
            T inner = find(f.getChildFragmentManager(), type);
            if (inner != null) return inner;
        }
        return null;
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

        album.findViewById(R.id.right_text_view).performClick();
        album.findViewById(R.id.allselect).performClick();
        ShadowLooper.idleMainLooper();
        album.findViewById(R.id.deletebutton).performClick();
        ShadowLooper.idleMainLooper();
        CommonDialog confirm = find(album.getSupportFragmentManager(), CommonDialog.class);
        confirm.getDialog().findViewById(R.id.next_button).performClick();

        waitFor("deleted", () -> me.media.isEmpty());
        waitFor("the toast", () -> "删除成功".equals(ShadowToast.getTextOfLatestToast()));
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
        assertEquals("请选择要删除的照片", ShadowToast.getTextOfLatestToast());
        assertTrue(me.media.size() == 1);
    }
}
