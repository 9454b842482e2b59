/*
 * Tests liking and signing up for broadcasts, using the feed helpers openFeed, row, seedBroadcast
 * and tap from the feed test. The results are read from each Store.Broadcast's supporters and
 * joiners sets. openDetail hosts InviteDetailFragment2 in a BaseActivity and waits until its theme
 * text is filled. The test also covers refusals: a same-sex sign-up is refused on the device, and
 * a broadcast with allowJoin set to 0 is refused by the server.
 */
package com.caldelia.tggy.business.invite;

import static com.caldelia.tggy.activity.ui.fragment.home.DynamicMainFragmentTest.openFeed;
import static com.caldelia.tggy.activity.ui.fragment.home.DynamicMainFragmentTest.row;
import static com.caldelia.tggy.activity.ui.fragment.home.DynamicMainFragmentTest.seedBroadcast;
import static com.caldelia.tggy.activity.ui.fragment.home.DynamicMainFragmentTest.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.TextView;

import com.caldelia.tggy.AppTestCase;
import com.caldelia.tggy.R;
import com.caldelia.tggy.activity.ui.fragment.dialog.DynamicBmDialog;
import com.caldelia.tggy.activity.ui.fragment.home.DynamicFragment;
import com.caldelia.tggy.app.BaseActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import server.Store;

/** Like a broadcast and sign up for it, in the feed and on its detail page. */
public class InviteDetailFragment2Test extends AppTestCase {

    private static InviteDetailFragment2 openDetail(Store.Broadcast b) {
        // newIntent supplies the broadcast id. setClass then redirects the intent to BaseActivity,
        // which hosts the fragment.
        Intent intent = InviteDetailFragment2.newIntent(b.id).setClass(RuntimeEnvironment.getApplication(), BaseActivity.class);
        BaseActivity host = Robolectric.buildActivity(BaseActivity.class, intent).setup().get();
        // The detail fragment is taken as the host's first fragment.
        InviteDetailFragment2 detail = (InviteDetailFragment2) host.getSupportFragmentManager().getFragments().get(0);
        // The theme text stays empty until the detail loads, so a non-empty theme means the
        // broadcast arrived.
        waitFor("the detail", () -> detail.tvTheme.getText().length() > 0);
        return detail;
    }

    @Test
    public void likeAndSignUpInTheFeed() {
        Store.Account me = signIn("13800045001", Store.MALE);
        Store.Broadcast b = seedBroadcast("13800045002", Store.FEMALE, "周六去看展");
        DynamicFragment feed = openFeed();

        // The row is looked up by its text before each tap, because the feed may rebind rows after
        // an update.
        tap(row(feed, "周六去看展").findViewById(R.id.op_like));
        waitFor("the like", () -> "已赞，可在「我的-我赞过」查看这条内容～".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(b.supporters.contains(me.uid));
        // After one like, the count shown on the row is "1".
        assertEquals("1", ((TextView) row(feed, "周六去看展").findViewById(R.id.like_count_text_view)).getText().toString());

        tap(row(feed, "周六去看展").findViewById(R.id.baoming));
        waitFor("the sign-up", () -> b.joiners.contains(me.uid));
        // The tip dialog is accepted under either the feed's child or its parent fragment manager.
        waitFor("the tip", () -> feed.getChildFragmentManager().findFragmentByTag("DynamicBmDialog") != null
                || feed.getParentFragmentManager().findFragmentByTag("DynamicBmDialog") != null);

        // A second tap is answered on the device.
        tap(row(feed, "周六去看展").findViewById(R.id.baoming));
        // The toast is checked without waiting, so no server round trip lies behind it.
        assertEquals("已报名", ShadowToast.getTextOfLatestToast());
        // The set still holds one joiner, so the second tap added nothing on the server.
        assertEquals(1, b.joiners.size());
    }

    @Test
    public void signUpOnTheDetailPage() {
        Store.Account me = signIn("13800045011", Store.FEMALE);
        Store.Broadcast b = seedBroadcast("13800045012", Store.MALE, "一起喝咖啡");
        InviteDetailFragment2 detail = openDetail(b);
        assertEquals("一起喝咖啡", detail.tvTheme.getText().toString());
        assertEquals("北京", detail.tvCity.getText().toString());
        // A selected button means sign-up is available. After the reload it turns unselected.
        assertTrue(detail.okButton.isSelected());

        detail.okButton.performClick();
        waitFor("the sign-up", () -> b.joiners.contains(me.uid));
        waitFor("the reloaded detail", () -> !detail.okButton.isSelected());
    }

    @Test
    public void sameSexAndRefusedSignUpsAreNotStored() {
        Store.Account me = signIn("13800045021", Store.MALE);
        Store.Broadcast same = seedBroadcast("13800045022", Store.MALE, "男生局开黑");
        DynamicFragment feed = openFeed();
        tap(row(feed, "男生局开黑").findViewById(R.id.baoming));
        // The same-sex refusal is also checked at once, without waiting for the server.
        assertEquals("不能报名同性发布的动态", ShadowToast.getTextOfLatestToast());

        Store.Broadcast closed = seedBroadcast("13800045023", Store.FEMALE, "不收报名的动态");
        // Setting allowJoin to 0 in the store makes the server refuse the sign-up made from the
        // detail page.
        closed.allowJoin = 0;
        InviteDetailFragment2 detail = openDetail(closed);
        detail.okButton.performClick();
        waitFor("the refusal", () -> "报名失败".equals(ShadowToast.getTextOfLatestToast()));
        // Neither refused sign-up left a joiner on its broadcast.
        assertTrue(same.joiners.isEmpty());
        assertFalse(closed.joiners.contains(me.uid));
    }
}
