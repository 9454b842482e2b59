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

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import server.Store;

/** The invite page shows how many friends signed up through the account and what their VIP earned it, and both logs list them. */
public class InviteFriendsFragmentTest extends AppTestCase {

    @Test
    public void theInvitePageCountsInvitedFriendsAndTheirEarningsAndBothLogsListThem() {
        Store.Account me = signIn("13916000701", 0);
        Store.Order vip = new Store.Order();
        synchronized (store()) {
            Store.Account friend = store().createAccount("13916000702", "111111");
            friend.nickname = "friend0702";
            friend.inviter = me.uid;
            // the friend's one-month VIP, ordered and paid
            vip.id = "A" + store().nextId();
            vip.uid = friend.uid;
            vip.orderType = 1;
            vip.priceFen = 6800;
            store().orders.put(vip.id, vip);
        }
        PayTestSupport.markPaid(server(), vip.id);
        PayTestSupport.startApp();
        Intent intent = FragmentNavigator.createIntent(RuntimeEnvironment.getApplication(), null, InviteFriendsFragment.class);
        BaseActivity activity = Robolectric.buildActivity(BaseActivity.class, intent).setup().get();
        TextView friends = activity.findViewById(R.id.tag_one_count);
        waitFor("the invite numbers", () -> "1".equals(friends.getText().toString()));
        // half of the friend's VIP fee, as the rules state
        assertEquals("34.00", ((TextView) activity.findViewById(R.id.tag_two_count)).getText().toString());

        assertEquals(InviteUserLogFragment.class, listsFriend(activity, R.id.ll_tag_one));
        assertEquals(InviteUserLogAmountFragment.class, listsFriend(activity, R.id.ll_tag_two));
    }

    /** Opens a log from the invite page; it lists the invited friend. */
    private static Object listsFriend(BaseActivity invite, int tag) {
        invite.findViewById(tag).performClick();
        ShadowLooper.idleMainLooper();
        Intent next = shadowOf(invite).getNextStartedActivity();
        BaseActivity log = Robolectric.buildActivity(BaseActivity.class, next).setup().get();
        RecyclerView rows = log.findViewById(R.id.recycler_view);
        waitFor("the invited friend", () -> rows.getAdapter().getItemCount() == 1
                && rows.findViewHolderForAdapterPosition(0) != null);
        assertEquals("friend0702", ((TextView) rows.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.phone))
                .getText().toString());
        return next.getSerializableExtra(BaseActivity.EXTRA_FRAGMENT_CLASS);
    }
}
