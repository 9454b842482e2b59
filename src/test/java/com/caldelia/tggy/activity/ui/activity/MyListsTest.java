package com.caldelia.tggy.activity.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.caldelia.tggy.AppTestCase;
import com.caldelia.tggy.R;
import com.caldelia.tggy.SgAppApplication;
import com.caldelia.tggy.activity.ui.fragment.FavBeListFragment;
import com.caldelia.tggy.activity.ui.wiget.SgRefreshLayout;
import com.caldelia.tggy.app.BaseActivity;
import com.caldelia.tggy.app.FragmentNavigator;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import server.Goods;
import server.Store;

/** My follows, followers and likes, and the users I unlocked (and when), opened as Mine opens them. */
public class MyListsTest extends AppTestCase {

    /**
     * Runs the application's main-process setup, then builds and sets up a BaseActivity from
     * FragmentNavigator's intent for the given fragment class.
     */
    static BaseActivity host(Class<? extends Fragment> type) {
        ((SgAppApplication) RuntimeEnvironment.getApplication()).initMainProccess();
        Intent intent = FragmentNavigator.createIntent(RuntimeEnvironment.getApplication(), null, type);
        return Robolectric.buildActivity(BaseActivity.class, intent).setup().get();
    }

    /**
     * Waits until the adapter holds at least the given number of items, then lays the list out so
     * its rows are attached; callers then index rows by child position.
     */
    static RecyclerView shownList(BaseActivity activity, int items) {
        RecyclerView list = activity.findViewById(R.id.recycler_view);
        waitFor("list", () -> list.getAdapter() != null && list.getAdapter().getItemCount() >= items);
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        return list;
    }

    /**
     * position is an index among the attached rows, which after shownList's layout start at the
     * top of the list.
     */
    static String name(RecyclerView list, int position) {
        return ((TextView) list.getChildAt(position).findViewById(R.id.tv_name)).getText().toString();
    }

    /** Taps the item and returns the page the router opened. */
    static Intent tap(BaseActivity activity, View item) {
        item.performClick();
        ShadowLooper.idleMainLooper();
        Intent next = shadowOf(activity).getNextStartedActivity();
        // The router may start the page from the activity or from the application context, so the
        // activity's record is checked first and the application's second.
        return next != null ? next : shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    @Test
    public void myFollowsAndFollowersOpenTheirDetailPages() {
        Store.Account me = signIn("13800131301", Store.MALE);
        Store.Account she = DetailActivityTest.peer("13800131302", Store.FEMALE, "我关注的");
        Store.Account fan = DetailActivityTest.peer("13800131303", Store.FEMALE, "关注我的");
        synchronized (store()) {
            me.favors.add(she.uid);
            // she is in my favors, so she is on my follows list; fan has me in her favors, so she
            // is on my followers list.
            fan.favors.add(me.uid);
        }

        BaseActivity follows = host(FavListFragment.class);
        RecyclerView list = shownList(follows, 1);
        assertEquals("我关注的", name(list, 0));
        Intent detail = tap(follows, list.getChildAt(0));
        assertEquals(DetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals(she.uid, detail.getStringExtra("name"));

        BaseActivity fans = host(FavBeListFragment.class);
        list = shownList(fans, 1);
        assertEquals("关注我的", name(list, 0));
        detail = tap(fans, list.getChildAt(0));
        assertEquals(fan.uid, detail.getStringExtra("name"));
    }

    @Test
    public void followersWhoCameSinceTheLastVisitCanBePagedInOnReturn() {
        Store.Account me = signIn("13800131310", Store.MALE);
        Store.Account first = DetailActivityTest.peer("13800131311", Store.FEMALE, "关注我的");
        synchronized (store()) {
            first.favors.add(me.uid);
        }
        ((SgAppApplication) RuntimeEnvironment.getApplication()).initMainProccess();
        Intent intent = FragmentNavigator.createIntent(RuntimeEnvironment.getApplication(), null, FavBeListFragment.class);
        ActivityController<BaseActivity> fans = Robolectric.buildActivity(BaseActivity.class, intent).setup();
        RecyclerView list = shownList(fans.get(), 1);

        // Twenty more followers join after the first load, with phones built from the loop index
        // (i = 0 gives suffix 10, i = 19 gives 29), so 21 follow me in all.
        for (int i = 0; i < 20; i++) {
            Store.Account fan = DetailActivityTest.peer("138001314" + (10 + i), Store.FEMALE, "粉丝" + i);
            synchronized (store()) {
                fan.favors.add(me.uid);
            }
        }
        // Pausing and resuming the host reloads the list; it shows 20 of the 21 followers, and
        // loading more brings the 21st.
        fans.pause().resume();
        waitFor("the first page", () -> list.getAdapter().getItemCount() == 20);
        SgRefreshLayout pages = fans.get().findViewById(R.id.sgrefreshlayout);
        pages.autoLoadMore(0);
        waitFor("the next page", () -> list.getAdapter().getItemCount() == 21);
    }

    @Test
    public void myLikesListTheBroadcastsILiked() {
        Store.Account me = signIn("13800131304", Store.MALE);
        Store.Account she = DetailActivityTest.peer("13800131305", Store.FEMALE, "发广播的");
        synchronized (store()) {
            Store.Broadcast b = new Store.Broadcast();
            b.id = store().nextId();
            b.uid = she.uid;
            b.cityId = 1;
            b.cityName = "北京";
            b.content = "周末看电影";
            // Being among the broadcast's supporters puts it on my likes list.
            b.supporters.add(me.uid);
            store().broadcasts.put(b.id, b);
        }
        BaseActivity likes = host(AllLikeFragment.class);
        assertNotNull(shownList(likes, 1).getChildAt(0));
    }

    @Test
    public void usersIUnlockedOpenTheirDetailPagesAndAnEmptyLogSaysSo() {
        Store.Account me = signIn("13800131306", Store.MALE);
        Store.Account she = DetailActivityTest.peer("13800131307", Store.FEMALE, "解锁过的");
        BaseActivity empty = host(UnlockLogFragment.class);
        // Before any unlock, the log shows its empty view.
        waitFor("empty view", () -> empty.findViewById(R.id.ll_empty).getVisibility() == View.VISIBLE);

        // Paid three days earlier (3 × 86,400,000 ms).
        long paid = System.currentTimeMillis() - 3 * 86_400_000L;
        synchronized (store()) {
            me.unlocks.put(Goods.unlockKey(Store.OT_ALBUM, she.uid), paid);
        }
        BaseActivity unlocked = host(UnlockLogFragment.class);
        RecyclerView list = shownList(unlocked, 1);
        assertEquals("解锁过的", name(list, 0));
        // The row shows only the first 10 characters of the store's time string for the paid time.
        assertEquals("解锁时间：" + Store.time(paid).substring(0, 10),
                ((TextView) list.getChildAt(0).findViewById(R.id.tv_unlock_time)).getText().toString());
        Intent detail = tap(unlocked, list.getChildAt(0));
        assertEquals(she.uid, detail.getStringExtra("name"));
        // The detail intent carries a from extra with the value the test expects for the unlock
        // log.
        assertEquals("16", detail.getStringExtra("from"));
    }
}
