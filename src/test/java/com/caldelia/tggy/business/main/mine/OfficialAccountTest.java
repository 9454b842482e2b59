/*
 * Opens the mine tab and waits until the own nickname is bound. It then lays out the menu by hand
 * and clicks the entry with the official-account icon. Confirming the dialog that opens copies
 * store().serviceWechat to the clipboard. The test checks the clipboard text and the toast shown
 * when WeChat cannot be opened.
 */
package com.caldelia.tggy.business.main.mine;

import static org.junit.Assert.assertEquals;

import android.content.ClipboardManager;
import android.content.Context;
import android.widget.TextView;

import com.caldelia.tggy.R;
import com.caldelia.tggy.activity.ui.activity.MainActivity;
import com.caldelia.tggy.business.dialog.SpecialCommonDialogFragment;
import com.caldelia.tggy.business.myimages.MyImagesFragmentTest;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Mine → "follow the official account" copies the account and tries to open WeChat. */
public class OfficialAccountTest extends MineTab {

    @Test
    public void officialAccountIsCopied() {
        signIn("13800180061", 0);
        MainActivity main = openMineTab();
        // The menu is used only after the own profile is on screen, shown by a non-empty nickname.
        waitFor("the own data", () -> main.findViewById(R.id.nickname_text_view) != null
                && ((TextView) main.findViewById(R.id.nickname_text_view)).length() > 0);
        androidx.recyclerview.widget.RecyclerView menu = main.findViewById(R.id.recycler_view_2);
        // Without a measure and layout the rows have no height. An exact width of 1080 and a
        // height of up to 1920 give them room, so getChildAt(i) lines up with adapter position i.
        menu.measure(android.view.View.MeasureSpec.makeMeasureSpec(1080, android.view.View.MeasureSpec.EXACTLY),
                android.view.View.MeasureSpec.makeMeasureSpec(1920, android.view.View.MeasureSpec.AT_MOST));
        menu.layout(0, 0, 1080, menu.getMeasuredHeight());
        MineMeAdapter adapter = (MineMeAdapter) menu.getAdapter();
        for (int i = 0; i < adapter.getItemCount(); i++) {
            // The loop doesn't stop at a match, so every entry with this icon is clicked.
            if (adapter.getItem(i).icon == R.drawable.pic_me_gzgzh) menu.getChildAt(i).performClick();
        }
        org.robolectric.shadows.ShadowLooper.idleMainLooper();
        // The dialog may sit in a child fragment manager, so the recursive find is used.
        SpecialCommonDialogFragment dialog = MyImagesFragmentTest.find(main.getSupportFragmentManager(), SpecialCommonDialogFragment.class);
        dialog.getDialog().findViewById(R.id.next_button).performClick();

        ClipboardManager clipboard = (ClipboardManager) RuntimeEnvironment.getApplication().getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals(store().serviceWechat, clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        // no WeChat on this device: the app asks to install it after copying
        assertEquals("请先安装微信", ShadowToast.getTextOfLatestToast());
    }
}
