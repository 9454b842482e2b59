/*
 * Checks the invite page's two figures and the two logs behind them. The first test makes one
 * invited friend with a paid VIP order, then expects a friend count of 1 and earnings of half the
 * fee. It opens each log through its tag's tap and checks that the friend's nickname is listed and
 * which fragment the log page hosts. The second test invites 45 accounts and pages through the
 * friend log with load-more. Pages open as Robolectric activities built from the intents the app
 * starts, because Robolectric records those intents rather than launching them.
 */
package com.caldelia.tggy.business.pay.wallet;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.caldelia.tggy.AppTestCase;
import com.caldelia.tggy.R;
import com.caldelia.tggy.app.BaseActivity;
import com.caldelia.tggy.app.FragmentNavigator;
import com.caldelia.tggy.business.pay.PayTestSupport;
import com.caldelia.tggy.business.pay.invit.InviteUserLogAmountFragment;
import com.caldelia.tggy.business.user.InviteUserLogFragment;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.constant.RefreshState;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

import server.Store;

/** The invite page shows how many friends signed up through the account and what their VIP earned it, and both logs list them. */
public class InviteFriendsFragmentTest extends AppTestCase {

    @Test
    public void theInvitePageCountsInvitedFriendsAndTheirEarningsAndBothLogsListThem() {
        Store.Account me = signIn("13916000701", 0);
        // Declared outside the lock so its id is still available for the payment step below.
        Store.Order vip = new Store.Order();
        // Store changes are made under the store's lock, as the shared payment helpers do.
        synchronized (store()) {
            Store.Account friend = store().createAccount("13916000702", "111111");
            friend.nickname = "friend0702";
            friend.inviter = me.uid;
            // the friend's one-month VIP, ordered and paid
            vip.id = "A" + store().nextId();
            vip.uid = friend.uid;
            vip.orderType = 1;
            // 6800 fen is 68.00; half of it, 3400 fen, is the 34.00 expected below.
            vip.priceFen = 6800;
            store().orders.put(vip.id, vip);
        }
        // The shared helper marks the order paid and delivers its goods the way billing would.
        PayTestSupport.markPaid(server(), vip.id);
        BaseActivity activity = openInvitePage();
        TextView friends = activity.findViewById(R.id.tag_one_count);
        // The invite numbers load asynchronously, so the test polls for the friend count before
        // reading the earnings.
        waitFor("the invite numbers", () -> "1".equals(friends.getText().toString()));
        // half of the friend's VIP fee, as the rules state
        assertEquals("34.00", ((TextView) activity.findViewById(R.id.tag_two_count)).getText().toString());

        // Each tag opens its own log; the fragment class carried in the launched page's intent
        // shows which log was opened.
        assertEquals(InviteUserLogFragment.class, listsFriend(activity, R.id.ll_tag_one));
        assertEquals(InviteUserLogAmountFragment.class, listsFriend(activity, R.id.ll_tag_two));
    }

    /** Friends for three pages: pulling up the log loads the second page, and the footer then stops loading. */
    @Test
    public void loadingTheInviteLogsNextPageEndsTheFooter() {
        Store.Account me = signIn("13916000711", 0);
        synchronized (store()) {
            // The suffix runs from 10 to 54, so every phone gets two distinct final digits. 45
            // friends fill two pages of 20 and leave 5 for a third.
            for (int i = 0; i < 45; i++) {
                store().createAccount("139160008" + (10 + i), "111111").inviter = me.uid;
            }
        }
        BaseActivity log = openLog(openInvitePage(), R.id.ll_tag_one);
        RecyclerView rows = log.findViewById(R.id.recycler_view);
        // The first page holds 20 rows.
        waitFor("the first page", () -> rows.getAdapter().getItemCount() == 20);
        SmartRefreshLayout refresh = log.findViewById(R.id.refresh_view);
        // Triggers load-more the way a pull-up would; the second of idle time lets the footer and
        // the request run.
        refresh.autoLoadMore();
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        // Two pages of 20 make 40 rows.
        waitFor("the second page", () -> rows.getAdapter().getItemCount() == 40);
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        // After the footer's finishing time has passed, the layout is back at rest rather than
        // still loading.
        assertEquals(RefreshState.None, refresh.getState());
    }

    /**
     * Starts the services before building the page, because the page needs them to load its
     * numbers.
     */
    private static BaseActivity openInvitePage() {
        PayTestSupport.startApp();
        Intent intent = FragmentNavigator.createIntent(RuntimeEnvironment.getApplication(), null, InviteFriendsFragment.class);
        return Robolectric.buildActivity(BaseActivity.class, intent).setup().get();
    }

    /** Opens a log from the invite page, as its tag's tap does. */
    private static BaseActivity openLog(BaseActivity invite, int tag) {
        // The tag's tap only records a started intent; building that intent into an activity is
        // what opens the log.
        invite.findViewById(tag).performClick();
        ShadowLooper.idleMainLooper();
        return Robolectric.buildActivity(BaseActivity.class, shadowOf(invite).getNextStartedActivity()).setup().get();
    }

    /** Opens a log from the invite page; it lists the invited friend. */
    private static Object listsFriend(BaseActivity invite, int tag) {
        BaseActivity log = openLog(invite, tag);
        RecyclerView rows = log.findViewById(R.id.recycler_view);
        // The row count can update before layout, so the test also waits for the row's view holder
        // to exist.
        waitFor("the invited friend", () -> rows.getAdapter().getItemCount() == 1
                && rows.findViewHolderForAdapterPosition(0) != null);
        // The log row shows the friend's nickname in its phone view.
        assertEquals("friend0702", ((TextView) rows.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.phone))
                .getText().toString());
        return log.getIntent().getSerializableExtra(BaseActivity.EXTRA_FRAGMENT_CLASS);
    }
}
