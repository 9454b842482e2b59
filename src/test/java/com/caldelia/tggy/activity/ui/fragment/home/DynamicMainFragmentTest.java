/*
 * Tests the broadcast feed tab of MainActivity and holds helpers that other tests share.
 * seedBroadcast writes an author and a broadcast into the store, openFeed starts the main screen
 * on the feed tab, row finds and lays out the list row showing a text, and tap resets the
 * double-tap guard before clicking. The tests cover listing and opening the author, the gender
 * filter on sexLogo, the nearby tab limited to the current city, and a banner whose inner link
 * opens the VIP screen.
 */
package com.caldelia.tggy.activity.ui.fragment.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.business.util.AppUtil;
import com.caldelia.tggy.AppTestCase;
import com.caldelia.tggy.R;
import com.caldelia.tggy.activity.ui.activity.DetailActivity;
import com.caldelia.tggy.activity.ui.activity.MainActivity;
import com.caldelia.tggy.activity.ui.activity.VipActivity;
import com.caldelia.tggy.business.city.City;
import com.caldelia.tggy.business.user.account.AccountManager;
import com.caldelia.tggy.net.response.broadcast.InviteData;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.util.ReflectionHelpers;

import java.util.Map;

import server.Json;
import server.Store;

/** The broadcast feed tab of the main screen, its gender filter and banner. */
public class DynamicMainFragmentTest extends AppTestCase {

    /** A broadcast of a new account of the given sex, as the server stores a published one. */
    public static Store.Broadcast seedBroadcast(String phone, int sex, String content) {
        // Holding the store's lock makes the new account and its broadcast appear together; the
        // nickname takes the last four phone digits, so 13800044002 becomes user4002.
        synchronized (store()) {
            Store.Account a = store().createAccount(phone, "111111");
            a.sex = sex;
            a.dataCompleted = true;
            a.nickname = "user" + phone.substring(phone.length() - 4);
            a.age = 23;
            a.cityId = 1;
            a.cityName = "北京";
            Store.Broadcast b = new Store.Broadcast();
            b.id = store().nextId();
            b.uid = a.uid;
            b.content = content;
            // The fixed date and city produce the row's day text "2030-01-01  北京" that the first
            // test checks.
            b.appointDate = "2030-01-01";
            b.cityId = 1;
            b.cityName = "北京";
            store().broadcasts.put(b.id, b);
            return b;
        }
    }

    /** The feed tab of a fresh main screen, once its first page arrived. */
    public static DynamicFragment openFeed() {
        // Tab index 1 selects the feed page, which is then found by its class-name tag.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MainActivity.class).putExtra(MainActivity.EXTRA_TAB, 1);
        MainActivity activity = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
        DynamicMainFragment page = (DynamicMainFragment) activity.getSupportFragmentManager()
                .findFragmentByTag(DynamicMainFragment.class.getName());
        // Returns the page's allFragment child, not the page itself, once it holds any item.
        waitFor("the feed", () -> !page.allFragment.items.isEmpty());
        return page.allFragment;
    }

    /** The row of the list that shows this text, laid out as on screen. */
    public static View row(DynamicFragment feed, String content) {
        RecyclerView list = feed.getView().findViewById(R.id.recycler_view);
        // Every item is scanned and the last match wins; non-InviteData items, such as the banner
        // list, are skipped.
        int at = -1;
        for (int i = 0; i < feed.items.size(); i++) {
            Object item = feed.items.get(i);
            if (item instanceof InviteData && content.equals(((InviteData) item).content)) at = i;
        }
        assertTrue("listed: " + content, at >= 0);
        // Scrolling and then laying out at a fixed 1080×1920 makes the layout manager bind the
        // row; findViewByPosition returns null for positions that are not laid out, hence the
        // assertNotNull.
        list.scrollToPosition(at);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        View row = list.getLayoutManager().findViewByPosition(at);
        assertNotNull(row);
        return row;
    }

    /** A user's tap: the app drops a second tap within half a second, as a double tap. */
    public static void tap(View view) {
        // AppUtil's private static lastClickTime is reset to 0 so the guard counts this tap as the
        // first; idling then runs the work the click posted.
        ReflectionHelpers.setStaticField(AppUtil.class, "lastClickTime", 0L);
        view.performClick();
        ShadowLooper.idleMainLooper();
    }

    /**
     * Matches on broadcast_id and ignores items of other types.
     */
    private static boolean lists(DynamicFragment feed, Store.Broadcast b) {
        for (Object item : feed.items) {
            if (item instanceof InviteData && ((InviteData) item).broadcast_id == b.id) return true;
        }
        return false;
    }

    @Test
    public void feedShowsOthersBroadcastsFiltersBySexAndOpensTheAuthor() {
        signIn("13800044001", Store.MALE);
        Store.Broadcast hers = seedBroadcast("13800044002", Store.FEMALE, "周末一起去爬山");
        Store.Broadcast his = seedBroadcast("13800044003", Store.MALE, "找人打羽毛球");
        DynamicFragment feed = openFeed();
        assertTrue(lists(feed, hers) && lists(feed, his));
        View row = row(feed, "周末一起去爬山");
        assertEquals("2030-01-01  北京", ((TextView) row.findViewById(R.id.day)).getText().toString());
        assertEquals("user4002", ((TextView) row.findViewById(R.id.nickname)).getText().toString());

        // The item opens its author's page.
        row.findViewById(R.id.dynamic).performClick();
        // Read from the application's shadow because the start comes from the feed's row inside
        // MainActivity.
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(DetailActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(hers.uid, next.getStringExtra("name"));

        // The gender icon filters the feed: first men only.
        DynamicMainFragment page = (DynamicMainFragment) feed.getParentFragment();
        // One tap on sexLogo switches the feed to men only: afterwards her broadcast is gone, his
        // stays, and genderFilter reads 0.
        tap(page.sexLogo);
        waitFor("the men's feed", () -> !lists(feed, hers) && lists(feed, his));
        assertEquals(0, feed.genderFilter);
    }

    @Test
    public void theNearbyTabListsOnlyTheBroadcastsOfTheCurrentCity() {
        signIn("13800044021", Store.MALE);
        Store.Broadcast beijing = seedBroadcast("13800044022", Store.FEMALE, "北京的动态");
        Store.Broadcast shanghai = seedBroadcast("13800044023", Store.FEMALE, "上海的动态");
        synchronized (store()) {
            // Moves the second broadcast to city 2 under the store's lock.
            shanghai.cityId = 2;
            shanghai.cityName = "上海";
        }
        // currentCity lives on the AccountManager singleton, so it is saved here and restored in
        // finally even when an assertion fails.
        City before = AccountManager.getInstance().currentCity;
        AccountManager.getInstance().currentCity = new City(2, "上海", "310100", 2, "上海", -1, -1, -1);
        try {
            // The nearby list is the neighborFragment of the same page that openFeed waited on.
            DynamicFragment nearby = ((DynamicMainFragment) openFeed().getParentFragment()).neighborFragment;
            // The test waits for the Shanghai broadcast to appear before checking that the Beijing
            // one is absent.
            waitFor("the nearby feed", () -> lists(nearby, shanghai));
            assertFalse(lists(nearby, beijing));
        } finally {
            AccountManager.getInstance().currentCity = before;
        }
    }

    @Test
    public void bannerOfTheFeedOpensItsTarget() {
        signIn("13800044011", Store.FEMALE);
        seedBroadcast("13800044012", Store.MALE, "一起看电影");
        // An inner link to user/charge_vip, which the test expects to open VipActivity.
        Map<String, Object> banner = Json.obj("title", "会员", "img_url", "", "link_type", "inner", "link_url", "user/charge_vip");
        synchronized (store()) {
            // The banners list is shared across the store, so the banner is removed in finally.
            store().banners.add(banner);
        }
        try {
            DynamicFragment feed = openFeed();
            // With a banner present, the first feed item is the banner list rather than a
            // broadcast.
            assertTrue(feed.items.get(0) instanceof java.util.List);
            RecyclerView list = feed.getView().findViewById(R.id.recycler_view);
            list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
            list.layout(0, 0, 1080, 1920);
            // The laid-out list's first child is the banner row; the first child of its ViewPager2
            // is the inner RecyclerView, which needs its own 1080×300 layout before any page view
            // exists.
            com.youth.banner.Banner shown = list.getChildAt(0).findViewById(R.id.banner);
            RecyclerView pages = (RecyclerView) shown.getViewPager2().getChildAt(0);
            pages.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY));
            pages.layout(0, 0, 1080, 300);
            pages.getChildAt(0).performClick();
            Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            assertEquals(VipActivity.class.getName(), next.getComponent().getClassName());
        } finally {
            synchronized (store()) {
                store().banners.remove(banner);
            }
        }
    }
}
