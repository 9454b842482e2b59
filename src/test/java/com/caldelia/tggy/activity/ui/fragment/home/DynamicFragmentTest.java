/*
 * Opens broadcast list fragments inside a bare BaseActivity from the intents the app builds, with
 * broadcasts written straight into the test store. Four cases are covered: the account's own list
 * with deletion through the row menu and a confirm dialog, a sign-up on one's own broadcast
 * opening the joiner's detail page, another user's list with its title and nickname, and the list
 * of broadcasts the account joined. The row, tap and seedBroadcast helpers come from
 * DynamicMainFragmentTest, so rows get a real layout and taps pass the app's double-tap guard.
 */
package com.caldelia.tggy.activity.ui.fragment.home;

import static com.caldelia.tggy.activity.ui.fragment.home.DynamicMainFragmentTest.row;
import static com.caldelia.tggy.activity.ui.fragment.home.DynamicMainFragmentTest.seedBroadcast;
import static com.caldelia.tggy.activity.ui.fragment.home.DynamicMainFragmentTest.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.caldelia.tggy.AppTestCase;
import com.caldelia.tggy.R;
import com.caldelia.tggy.activity.ui.activity.DetailActivity;
import com.caldelia.tggy.activity.ui.activity.MyJoinInviteFragment;
import com.caldelia.tggy.app.BaseActivity;
import com.caldelia.tggy.business.invite.InviteDetailFragment;
import com.caldelia.tggy.business.rong.message.ChatTestSupport;
import com.caldelia.tggy.view.widget.TitleBar;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import server.Store;

/** My broadcasts and deleting one, a user's broadcasts, the ones I signed up for. */
public class DynamicFragmentTest extends AppTestCase {

    /**
     * Retargets whatever intent the app built at BaseActivity, so every fragment is hosted the
     * same way, and returns the first fragment added; the cast is unchecked, so a wrong T fails
     * with ClassCastException where the result is assigned.
     */
    private static <T> T host(Intent intent) {
        intent.setClass(RuntimeEnvironment.getApplication(), BaseActivity.class);
        BaseActivity activity = Robolectric.buildActivity(BaseActivity.class, intent).setup().get();
        @SuppressWarnings("unchecked")
        T fragment = (T) activity.getSupportFragmentManager().getFragments().get(0);
        return fragment;
    }

    /**
     * Unlike seedBroadcast, this adds a broadcast for an existing account and sets no appointment
     * date; the store's monitor is held so the id counter and the map change together.
     */
    private static Store.Broadcast mine(Store.Account me, String content) {
        synchronized (store()) {
            Store.Broadcast b = new Store.Broadcast();
            b.id = store().nextId();
            b.uid = me.uid;
            b.content = content;
            b.cityId = 1;
            b.cityName = "北京";
            store().broadcasts.put(b.id, b);
            return b;
        }
    }

    @Test
    public void myBroadcastsAndDeletingOne() {
        Store.Account me = signIn("13800047001", Store.FEMALE);
        Store.Broadcast b = mine(me, "我的第一条动态");
        mine(me, "我的第二条动态");
        seedBroadcast("13800047002", Store.MALE, "别人的动态");
        DynamicFragment list = host(DynamicFragment.newDynamicIntent(me.uid, null));
        // The other user's broadcast must not appear, so the count is exactly 2.
        waitFor("my broadcasts", () -> list.items.size() == 2);
        assertEquals("我的动态", list.mTitleBar.center_text_view.getText().toString());

        View row = row(list, "我的第一条动态");
        tap(row.findViewById(R.id.report));
        // The row keeps its menu in a private popupWindow field, read by reflection; tapping the
        // menu's content view is what brings up the confirm dialog.
        PopupWindow menu = ReflectionHelpers.getField(row, "popupWindow");
        tap(menu.getContentView());
        // The confirm dialog sits in the parent fragment manager under the tag CommonDialog;
        // next_button confirms the delete.
        DialogFragment confirm = (DialogFragment) list.getParentFragmentManager().findFragmentByTag("CommonDialog");
        tap(confirm.getDialog().findViewById(R.id.next_button));
        // After confirming, the list reloads to one item and the store no longer holds the
        // broadcast's id.
        waitFor("the reloaded list", () -> list.items.size() == 1);
        assertFalse(store().broadcasts.containsKey(b.id));
    }

    @Test
    public void aSignUpOnMyBroadcastOpensThatUsersPage() {
        Store.Account me = signIn("13800047021", Store.FEMALE);
        Store.Broadcast b = mine(me, "周末去爬山");
        Store.Account joiner = ChatTestSupport.account("13800047022", Store.MALE);
        // The broadcast object is the one held in the store, so adding the joiner here is seen by
        // the server.
        b.joiners.add(joiner.uid);
        DynamicFragment list = host(DynamicFragment.newDynamicIntent(me.uid, null));
        waitFor("my broadcasts", () -> list.items.size() == 1);

        // My broadcast opens its page with the sign-ups; a tap on one opens that user's page.
        tap(row(list, "周末去爬山").findViewById(R.id.dynamic));
        // The started intent is hosted again in BaseActivity to reach InviteDetailFragment.
        InviteDetailFragment page = host(shadowOf(list.getActivity()).getNextStartedActivity());
        androidx.recyclerview.widget.RecyclerView signUps = page.getView().findViewById(R.id.recycler_view);
        waitFor("the sign-up", () -> signUps.getAdapter() != null && signUps.getAdapter().getItemCount() == 1);
        // Views are not laid out on their own here; measuring at 1080 wide and up to 1920 tall and
        // then laying out creates the child rows, so getChildAt(0) exists.
        signUps.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST));
        signUps.layout(0, 0, 1080, 1920);
        tap(signUps.getChildAt(0));
        Intent detail = shadowOf(page.getActivity()).getNextStartedActivity();
        assertEquals(DetailActivity.class.getName(), detail.getComponent().getClassName());
        // The detail intent carries the joiner's uid in the name extra, and the data extra is
        // expected to be "6".
        assertEquals(joiner.uid, detail.getStringExtra("name"));
        assertEquals("6", detail.getStringExtra("data"));
    }

    @Test
    public void aUsersBroadcasts() {
        signIn("13800047011", Store.MALE);
        Store.Broadcast hers = seedBroadcast("13800047012", Store.FEMALE, "她的动态");
        synchronized (store()) {
            // A store write, so it is made under the store's lock like the seeding code.
            hers.exContent = "补充内容";
        }
        OtherDynamicFragment list = host(DynamicFragment.newOtherDynamicIntent(hers.uid, ""));
        waitFor("her broadcasts", () -> list.items.size() == 1);
        assertEquals("她的动态", ((TextView) row(list, "她的动态").findViewById(R.id.content)).getText().toString());
        assertEquals("TA的动态", list.mTitleBar.center_text_view.getText().toString());
        // The nickname comes from seedBroadcast's rule of the last four phone digits: 13800047012
        // gives user7012.
        assertEquals("user7012", list.nickname.getText().toString());
    }

    @Test
    public void broadcastsISignedUpFor() {
        Store.Account me = signIn("13800048001", Store.MALE);
        Store.Broadcast joined = seedBroadcast("13800048002", Store.FEMALE, "报名了的动态");
        seedBroadcast("13800048003", Store.FEMALE, "没报名的动态");
        joined.joiners.add(me.uid);
        // A plain intent naming the fragment in the fragment_class extra is enough for
        // BaseActivity to host it.
        MyJoinInviteFragment list = host(new Intent().putExtra("fragment_class", MyJoinInviteFragment.class));
        // The empty view hides once any row is shown; the count of 1 then shows that the broadcast
        // the account did not join is left out.
        waitFor("my sign-ups", () -> list.getView().findViewById(R.id.ll_empty).getVisibility() == View.GONE);
        androidx.recyclerview.widget.RecyclerView rows = list.getView().findViewById(R.id.recycler_view);
        assertEquals(1, rows.getAdapter().getItemCount());
    }
}
