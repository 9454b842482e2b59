/*
 * Drives the profile editors end to end against the Store behind the test server. Each test signs
 * in an account and opens an editor in a BaseActivity built from a FragmentNavigator intent. It
 * then edits fields, waits for the screen to finish and checks the saved values on the Store
 * account. The renames helper covers the nickname flow for two kinds of account, and one test
 * recovers from a failed first load. The last test drives the other editor, whose child screens
 * return their values as activity results that the test hands back with receiveResult.
 */
package com.caldelia.tggy.business.login.profile.update;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import com.caldelia.tggy.AppTestCase;
import com.caldelia.tggy.R;
import com.caldelia.tggy.app.BaseActivity;
import com.caldelia.tggy.app.FragmentNavigator;
import com.caldelia.tggy.business.upload.UploadImageFragmentTest;
import com.caldelia.tggy.business.user.account.AccountManager;
import com.caldelia.tggy.view.widget.StateLayout;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.util.Arrays;
import java.util.HashMap;
import java.util.concurrent.TimeUnit;

import server.Store;

/** Mine → "edit_view" opens the profile editor; a new nickname is checked and saved. */
public class ProfileUpdateFragmentTest extends AppTestCase {

    /**
     * setup() creates, starts and resumes the host, but the profile data arrives later, so callers
     * wait for R.id.et_name before reading any field.
     */
    static BaseActivity open() {
        Intent intent = FragmentNavigator.createIntent(RuntimeEnvironment.getApplication(), null, ProfileUpdateFragment.class);
        return Robolectric.buildActivity(BaseActivity.class, intent).setup().get();
    }

    @Test
    public void editingTheNicknameSavesIt() {
        // Passes 0 where the next test passes Store.FEMALE, so the same rename path runs for two
        // kinds of account.
        renames(signIn("13800180001", 0));
    }

    @Test
    public void aWomanWithAFullProfileRenamesHerself() {
        Store.Account me = signIn("13800180002", Store.FEMALE);
        // Store fields are changed inside the store()'s monitor, as elsewhere in these tests, so
        // they don't interleave with code holding the same lock.
        synchronized (store()) {
            me.wechat = "wx_13800180002";
            me.height = 165;
            me.work = 2;
            me.isSingle = 1;
            me.label.addAll(Arrays.asList(1, 2, 4));
        }
        renames(me);
    }

    /** The first load fails on the server; the failure view's refresh asks again and the editor opens. */
    @Test
    public void refreshingAfterAFailedLoadOpensTheEditor() {
        Store.Account me = signIn("13800180003", 0);
        synchronized (store()) {
            me.privacy = null; // get_self_info then fails with a server error
        }
        BaseActivity activity = open();
        // The StateLayout inside the only hosted fragment adds failureView as its direct child on
        // failure, and the parent check on the next line tests for exactly that.
        StateLayout state = activity.getSupportFragmentManager().getFragments().get(0).requireView().findViewById(R.id.state_layout);
        waitFor("failure view", () -> state.failureView.getParent() == state);
        synchronized (store()) {
            // The map is restored before the refresh click, so the second get_self_info can
            // succeed.
            me.privacy = new HashMap<>();
        }
        state.failureRefreshView.performClick();
        waitFor("profile page", () -> activity.findViewById(R.id.et_name) != null);
        assertEquals(me.nickname, ((EditText) activity.findViewById(R.id.et_name)).getText().toString());
    }

    /** The editor shows the account's nickname; a new one is checked by the server and saved. */
    private static void renames(Store.Account me) {
        BaseActivity activity = open();
        waitFor("profile page", () -> activity.findViewById(R.id.et_name) != null);
        EditText name = activity.findViewById(R.id.et_name);
        assertEquals(me.nickname, name.getText().toString());

        name.setText("新名字");
        // Idling two seconds lets a delayed nickname check run. The wait then polls the fragment's
        // get().nickname until the server-checked name is stored there.
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        waitFor("nickname check", () -> "新名字".equals(
                ((ProfileUpdateFragment) activity.getSupportFragmentManager().getFragments().get(0)).get().nickname));
        // The title bar's right text saves. The activity finishing marks success, and then the
        // toast and the Store account are checked.
        activity.findViewById(R.id.right_text_view).performClick();
        waitFor("saved", () -> activity.isFinishing());
        assertEquals("更新成功", ShadowToast.getTextOfLatestToast());
        assertEquals("新名字", me.nickname);
    }

    /** The other generation's editor (its Mine → "update_profile_view"): a new nickname and avatar are saved. */
    @Test
    public void theOtherEditorSavesANewNicknameAndAvatar() throws IOException {
        Store.Account me = signIn("13800180002", 0);
        // The editor from the other package shows item views (nickname_simple_item_view,
        // avatar_view) instead of an et_name field.
        BaseActivity editor = Robolectric.buildActivity(BaseActivity.class, FragmentNavigator.createIntent(RuntimeEnvironment.getApplication(),
                null, com.caldelia.tggy.business.profile.update.ProfileUpdateFragment.class)).setup().get();
        waitFor("profile page", () -> editor.findViewById(R.id.nickname_simple_item_view) != null);

        editor.findViewById(R.id.nickname_simple_item_view).performClick();
        // Robolectric only records the started nickname screen, so the test builds it from the
        // intent, saves there and passes its result intent back.
        ShadowActivity.IntentForResult edit = shadowOf(editor).getNextStartedActivityForResult();
        BaseActivity nickname = Robolectric.buildActivity(BaseActivity.class, edit.intent).setup().get();
        ((EditText) nickname.findViewById(R.id.edit_text)).setText("新名字");
        nickname.findViewById(R.id.right_text_view).performClick();
        waitFor("nickname check", nickname::isFinishing);
        shadowOf(editor).receiveResult(edit.intent, Activity.RESULT_OK, shadowOf(nickname).getResultIntent());
        ShadowLooper.idleMainLooper();

        editor.findViewById(R.id.avatar_view).performClick();
        ShadowActivity.IntentForResult pick = shadowOf(editor).getNextStartedActivityForResult();
        // pickAndUpload drives the picker and upload screens. The first "url" entry of their
        // result is the avatar the account must end up with.
        BaseActivity upload = UploadImageFragmentTest.pickAndUpload(pick.intent, UploadImageFragmentTest.picture("avatar.jpg"));
        shadowOf(editor).receiveResult(pick.intent, Activity.RESULT_OK, shadowOf(upload).getResultIntent());
        String avatar = shadowOf(upload).getResultIntent().getStringArrayListExtra("url").get(0);
        ShadowLooper.idleMainLooper();

        editor.findViewById(R.id.right_text_view).performClick();
        waitFor("saved", editor::isFinishing);
        assertEquals("新名字", me.nickname);
        assertEquals(avatar, me.icon);
        // The avatar must reach both the server account and the local AccountManager.
        assertEquals(avatar, AccountManager.getInstance().icon);
    }
}
