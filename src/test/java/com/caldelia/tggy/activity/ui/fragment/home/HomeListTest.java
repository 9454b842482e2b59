/*
 * Covers the home tab of MainActivity: how many tabs MainFragment's ViewPager shows for the
 * viewer's sex, which seeded profiles ChannelIndexFragment lists, paging, and a tap opening the
 * detail page. The helpers seed accounts with completed profiles, start the main screen after the
 * application's main-process setup, and read rows straight from the adapter. Other tests can reuse
 * these helpers because they are public and static.
 */
package com.caldelia.tggy.activity.ui.fragment.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;
import androidx.viewpager.widget.ViewPager;

import com.business.adapter.BaseRecycleAdapter;
import com.caldelia.tggy.AppTestCase;
import com.caldelia.tggy.R;
import com.caldelia.tggy.SgAppApplication;
import com.caldelia.tggy.activity.ui.activity.DetailActivity;
import com.caldelia.tggy.activity.ui.activity.MainActivity;
import com.caldelia.tggy.net.response.homepage.GetHomepageResponse;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import server.Store;

/**
 * The home tab of the main screen lists the other sex's completed profiles, with tabs by
 * the viewer's sex, paging, and a tap on a row opening the user's detail page.
 */
public class HomeListTest extends AppTestCase {

    /** Accounts with completed profiles in a city, named "n" + phone. */
    public static List<Store.Account> seed(String phonePrefix, int sex, int count, int cityId) {
        List<Store.Account> out = new ArrayList<>();
        synchronized (store()) {
            for (int k = 0; k < count; k++) {
                // The phone is the prefix plus a two-digit index, so "139001911" and k = 0 give
                // 13900191100; a count above 100 makes the index three digits.
                Store.Account a = store().createAccount(phonePrefix + String.format("%02d", k), "111111");
                a.sex = sex;
                a.dataCompleted = true;
                a.nickname = "n" + a.phone;
                // Ages cycle through 22 to 31 as k grows.
                a.age = 22 + k % 10;
                a.cityId = cityId;
                // Any city id other than 1 gets the Shanghai name.
                a.cityName = cityId == 1 ? "北京" : "上海";
                out.add(a);
            }
        }
        return out;
    }

    public static MainActivity startMain() {
        ((SgAppApplication) RuntimeEnvironment.getApplication()).initMainProccess();
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    public static MainFragment home(MainActivity main) {
        // MainFragment is found by its class-name tag.
        return (MainFragment) main.getSupportFragmentManager().findFragmentByTag(MainFragment.class.getName());
    }

    /** The rows of the home page shown now. */
    @SuppressWarnings("unchecked")
    public static List<GetHomepageResponse.RootData.Data> rows(RecyclerView list) {
        List<GetHomepageResponse.RootData.Data> out = new ArrayList<>();
        BaseRecycleAdapter<GetHomepageResponse.RootData.Data> adapter = (BaseRecycleAdapter<GetHomepageResponse.RootData.Data>) list.getAdapter();
        // A null adapter, as before the first load, yields an empty list, so polling callers get
        // false instead of an exception.
        for (int i = 0; adapter != null && i < adapter.getItemCount(); i++) out.add(adapter.getItem(i));
        return out;
    }

    public static boolean shows(RecyclerView list, Store.Account a) {
        // Matches the account's uid against each row's peer_uid.
        for (GetHomepageResponse.RootData.Data d : rows(list)) if (a.uid.equals(d.peer_uid)) return true;
        return false;
    }

    @Test
    public void femaleViewerBrowsesMenAndOpensOne() {
        signIn("13900190001", Store.FEMALE);
        List<Store.Account> men = seed("139001911", Store.MALE, 3, 1);
        Store.Account woman = seed("139001912", Store.FEMALE, 1, 1).get(0);

        MainActivity main = startMain();
        MainFragment home = home(main);
        ViewPager pager = home.getView().findViewById(R.id.viewpager);
        // A female viewer gets three tabs; the titles at positions 1 and 2 are checked.
        assertEquals(3, pager.getAdapter().getCount());
        assertEquals("附近", pager.getAdapter().getPageTitle(1));
        assertEquals("新人", pager.getAdapter().getPageTitle(2));

        RecyclerView list = pager.findViewById(R.id.rView);
        // The test waits until all three men are listed, then checks that the woman is absent and
        // that every row has sex 0.
        waitFor("the men in the list", () -> men.stream().allMatch(m -> shows(list, m)));
        assertFalse(shows(list, woman));
        for (GetHomepageResponse.RootData.Data d : rows(list)) assertEquals(0, d.sex);

        // The first row shows the nickname; a tap opens the detail page of that user.
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        RecyclerView.ViewHolder first = list.findViewHolderForAdapterPosition(0);
        assertEquals(rows(list).get(0).nickname, ((TextView) first.itemView.findViewById(R.id.nickname)).getText().toString());
        first.itemView.performClick();
        // The start can come after the click returns, so the test polls with peek, which does not
        // consume the intent, before reading it with get.
        waitFor("the detail page", () -> shadowOf(main).peekNextStartedActivity() != null);
        Intent detail = shadowOf(main).getNextStartedActivity();
        assertEquals(DetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals(rows(list).get(0).peer_uid, detail.getStringExtra("name"));
    }

    @Test
    public void maleViewerGetsOneTabOfWomenInPages() {
        signIn("13900190002", Store.MALE);
        List<Store.Account> women = seed("139001921", Store.FEMALE, 25, 1);

        MainActivity main = startMain();
        ViewPager pager = home(main).getView().findViewById(R.id.viewpager);
        // the first tab's title is fixed by the sex of whoever is signed in when MainFragment is first loaded
        assertEquals(1, pager.getAdapter().getCount());
        RecyclerView list = pager.findViewById(R.id.rView);
        assertTrue(list.getLayoutManager() instanceof StaggeredGridLayoutManager);

        // The first page holds 20 rows; loading more appends the next page.
        waitFor("the first page", () -> rows(list).size() == 20);
        // The channel fragment is MainFragment's first child; after loadData(false) all 25 women
        // are expected to show, so the remaining 5 arrived.
        ChannelIndexFragment channel = (ChannelIndexFragment) home(main).getChildFragmentManager().getFragments().get(0);
        channel.loadData(false);
        waitFor("the second page", () -> women.stream().allMatch(w -> shows(list, w)));
        // Every row has sex 1, so no men were appended.
        for (GetHomepageResponse.RootData.Data d : rows(list)) assertEquals(1, d.sex);
        assertNotNull(main);
    }
}
