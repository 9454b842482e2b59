/*
 * Tests buying a top place with coins. Each test first signs in a woman with coins and a verified
 * flag set both in the store and in AccountManager. `openTopList` then goes from the home screen's
 * rank header to the top list screen. Tapping `inviteTop` opens either RankingDialogFragment or,
 * with too few coins, a MessageDialogFragment, both in the top list's child manager. The success
 * and refusal prompts open one level deeper, in the ranking sheet's own child manager. Every
 * activity built here is kept in `opened` and torn down after the test. The store's `coins` and
 * `topUntil` show whether anything was bought.
 */
package com.caldelia.tggy.business.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.caldelia.tggy.R;
import com.caldelia.tggy.app.BaseActivity;
import com.caldelia.tggy.app.FragmentNavigator;
import com.caldelia.tggy.business.dialog.MessageDialogFragment;
import com.caldelia.tggy.business.dialog.RankingDialogFragment;
import com.caldelia.tggy.business.dialog.TopSuccessDialogFragment;
import com.caldelia.tggy.business.home.HomeFragment;
import com.caldelia.tggy.business.rong.message.ChatTestSupport;
import com.caldelia.tggy.business.user.account.AccountManager;
import com.caldelia.tggy.business.user.share.ShareDialogFragment;
import com.caldelia.tggy.storage.PreferenceStore;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import server.Store;

/**
 * The ranking. A woman taps "我要上榜" in the rank header of the home list (fragment
 * generation, hosted by app.BaseActivity), opens the top list and buys a top place with coins.
 * Too few coins, or no verification, lead to the code's prompts and nothing is bought.
 */
public class TopListFragmentTest extends ChatTestSupport {

    /** Home screen → rank header "我要上榜" → the top list, once its text has loaded. */
    private Fragment openTopList(Store.Account ranked) {
        // Stored before the home screen is built.
        PreferenceStore.getInstance().put("first_say_hello", false);
        BaseActivity home = open(FragmentNavigator.createIntent(RuntimeEnvironment.getApplication(), null, HomeFragment.class));
        View root = home.getWindow().getDecorView();
        // The header must show the ranked man's nickname as well as "我要上榜", so the rank data has
        // loaded before the tap.
        await("the rank header", () -> shows(root, ranked.nickname) && shows(root, "我要上榜"));
        find(root, "我要上榜").performClick();
        Intent next = shadowOf(home).getNextStartedActivity();
        // Checks that the tap targets BaseActivity with TopListFragment as its fragment class
        // before that intent is opened.
        assertEquals(TopListFragment.class, next.getSerializableExtra(BaseActivity.EXTRA_FRAGMENT_CLASS));
        BaseActivity screen = open(next);
        await("the top list", () -> shows(screen.getWindow().getDecorView(), "使用金币置顶,让更多人看到你"));
        // Returns the first fragment of the new screen's manager, which the caller uses as the top
        // list.
        return screen.getSupportFragmentManager().getFragments().get(0);
    }

    /**
     * Controllers of every activity built through `open`, in the order they were built.
     */
    private final List<ActivityController<BaseActivity>> opened = new ArrayList<>();

    private BaseActivity open(Intent intent) {
        ActivityController<BaseActivity> c = Robolectric.buildActivity(BaseActivity.class, intent).setup();
        opened.add(c);
        return c.get();
    }

    /** The screens stop here, so that nothing of them answers in a later test. */
    @After
    public void closeScreens() {
        // Walks from last to first, so the top list screen is torn down before the home screen
        // that started it.
        for (int i = opened.size() - 1; i >= 0; i--) {
            opened.get(i).pause().stop().destroy();
        }
    }

    private static View dialog(FragmentManager fm, String tag) {
        await(tag, () -> fm.findFragmentByTag(tag) != null);
        // The tag is the dialog class's name; the decor view of its window is returned so the text
        // lookups cover the whole dialog.
        return ((DialogFragment) fm.findFragmentByTag(tag)).getDialog().getWindow().getDecorView();
    }

    /** Taps "上榜" on the ranking dialog's row with this price. */
    private static void buy(View ranking, int price) {
        // Each offer's row shows its price as "需<price>果豆"; for price 10 the label "需10果豆" is
        // awaited and then found.
        await("the goods", () -> shows(ranking, "需" + price + "果豆"));
        View row = find(ranking, "需" + price + "果豆");
        // Walks up from the price label until an ancestor holds an `R.id.invite` view, which is
        // that row's buy button.
        while (row.findViewById(R.id.invite) == null) {
            row = (View) row.getParent();
        }
        row.findViewById(R.id.invite).performClick();
    }

    private static Store.Account woman(String phone, int coins, boolean verified) {
        Store.Account me = account(phone, Store.FEMALE);
        synchronized (store()) {
            me.coins = coins;
            me.confirmed = verified;
        }
        signInAndConnect(me);
        // Sets the app-side flag to match the store, as 1 or 0.
        AccountManager.getInstance().setConfirmed(verified ? 1 : 0);
        return me;
    }

    @Test
    public void aVerifiedWomanBuysATopPlaceWithCoins() {
        Store.Account ranked = account("15700030011", Store.MALE);
        Store.Account me = woman("15700030012", 30, true);
        Fragment topList = openTopList(ranked);

        topList.getView().findViewById(R.id.inviteTop).performClick();
        FragmentManager fm = topList.getChildFragmentManager();
        View ranking = dialog(fm, RankingDialogFragment.class.getName());
        await("the coins held", () -> shows(ranking, "30果豆"));
        buy(ranking, 10);

        await("the top place", () -> "置顶成功".equals(ShadowToast.getTextOfLatestToast()));
        RankingDialogFragment sheet = (RankingDialogFragment) fm.findFragmentByTag(RankingDialogFragment.class.getName());
        View success = dialog(sheet.getChildFragmentManager(), TopSuccessDialogFragment.class.getName());
        assertTrue(shows(success, "预约上榜成功"));
        synchronized (store()) {
            // Price 10 taken from 30 coins leaves 20; `topUntil` must also lie in the future.
            assertEquals(20, me.coins);
            assertTrue(me.topUntil > System.currentTimeMillis());
        }
    }

    @Test
    public void tooFewCoinsOpenTheInvitationAndBuyNothing() {
        Store.Account ranked = account("15700030021", Store.MALE);
        Store.Account me = woman("15700030022", 5, true);
        Fragment topList = openTopList(ranked);

        topList.getView().findViewById(R.id.inviteTop).performClick();
        FragmentManager fm = topList.getChildFragmentManager();
        // With 5 coins, tapping `inviteTop` brings up the short-of-coins prompt in place of the
        // ranking sheet, and its OK opens the share sheet.
        View prompt = dialog(fm, MessageDialogFragment.class.getName());
        assertTrue(shows(prompt, "您的果豆不足哦，邀请好友马上赚取果豆。"));
        prompt.findViewById(R.id.ok_text_view).performClick();
        await("the share sheet", () -> fm.findFragmentByTag(ShareDialogFragment.class.getName()) != null);
        assertNotNull(fm.findFragmentByTag(ShareDialogFragment.class.getName()));
        synchronized (store()) {
            assertEquals(5, me.coins);
            // Neither coins nor `topUntil` changed: 5 and 0.
            assertEquals(0, me.topUntil);
        }
    }

    @Test
    public void anUnverifiedWomanOrAPriceAboveHerCoinsIsTurnedAway() {
        Store.Account ranked = account("15700030031", Store.MALE);
        Store.Account me = woman("15700030032", 30, false);
        Fragment topList = openTopList(ranked);

        topList.getView().findViewById(R.id.inviteTop).performClick();
        FragmentManager fm = topList.getChildFragmentManager();
        View ranking = dialog(fm, RankingDialogFragment.class.getName());
        // The prompts of this test open in the ranking sheet's child manager, so that manager is
        // fetched once here.
        FragmentManager sheet = fm.findFragmentByTag(RankingDialogFragment.class.getName()).getChildFragmentManager();
        buy(ranking, 10);
        View prompt = dialog(sheet, MessageDialogFragment.class.getName());
        assertTrue(shows(prompt, "认证的女生才可以上榜哦~"));
        prompt.findViewById(R.id.cancel_text_view).performClick();
        await("the prompt closed", () -> sheet.findFragmentByTag(MessageDialogFragment.class.getName()) == null);

        // Only the app-side flag changes here; the store still holds the account as unverified.
        // The next refusal therefore comes from the price, 60 against 30 coins.
        AccountManager.getInstance().setConfirmed(1);
        buy(ranking, 60);
        prompt = dialog(sheet, MessageDialogFragment.class.getName());
        assertTrue(shows(prompt, "可用果豆不足！"));
        synchronized (store()) {
            // Both refusals left the account as it was: 30 coins and a `topUntil` of 0.
            assertEquals(30, me.coins);
            assertEquals(0, me.topUntil);
        }
    }
}
