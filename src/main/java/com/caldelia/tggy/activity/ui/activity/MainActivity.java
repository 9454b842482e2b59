/*
 * Hosts the four tab pages in one content container and shows the new-user VIP offer with a live
 * countdown. initData adds the tabs unselected and attaches the selection listener before it
 * selects the tab named by the launching intent, so the first page appears through the same
 * showPage path a user's tap takes. onNewIntent repeats that selection for later intents. Each
 * page fragment is tagged with its class name, and that tag is how a reselected tab finds its page
 * to refresh. The offer timer is rebuilt on every VipChangedEvent and cancelled in onDestroy.
 */
package com.caldelia.tggy.activity.ui.activity;

import android.content.Intent;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.business.event.BaseEvent;
import com.google.android.material.tabs.TabLayout;
import com.caldelia.tggy.R;
import com.caldelia.tggy.activity.ui.fragment.home.DynamicMainFragment;
import com.caldelia.tggy.activity.ui.fragment.home.MainFragment;
import com.caldelia.tggy.activity.ui.fragment.vip.NewVipFragment;
import com.caldelia.tggy.app.FragmentNavigator;
import com.caldelia.tggy.business.main.mine.MineFragment;
import com.caldelia.tggy.business.rong.message.MessageFragment;
import com.caldelia.tggy.business.user.account.AccountManager;
import com.caldelia.tggy.business.vip.VipChangedEvent;
import com.caldelia.tggy.net.response.common.CheckUpdateResponse;

import java.util.Locale;

/**
 * The main screen: four tabs (home, broadcasts, messages, mine) whose fragments share the content
 * container, and the new-user VIP offer with its countdown while the user is not VIP.
 */
@Route(path = "/yueniao/MainActivity")
public class MainActivity extends BaseActivity {

    /** Index of the tab to show, see {@link MainFragment#createIntentForTab(int)}. */
    public static final String EXTRA_TAB = "tab";

    /**
     * A tab page that reloads its content when its tab is selected again.
     */
    public interface Refreshable {
        void refreshCurrentPage();
    }

    /**
     * Titles in tab order. Index i here matches TAB_PAGES[i] and the EXTRA_TAB index, so both
     * arrays must keep the same length and order.
     */
    private static final String[] TAB_TITLES = {"首页", "动态", "消息", "我的"};
    /**
     * Creating a generic Class array needs this unchecked cast. The array's length is the bound
     * selectTab checks an index against.
     */
    @SuppressWarnings("unchecked")
    private static final Class<? extends Fragment>[] TAB_PAGES = new Class[]{
            MainFragment.class, DynamicMainFragment.class, MessageFragment.class, MineFragment.class};

    TabLayout tabLayout;
    ImageView popIcon;
    ImageView vipImage;
    TextView countDown;
    View newVipView;

    /**
     * Shows one page fragment at a time in R.id.content, tagged by its class name.
     */
    private FragmentNavigator pages;
    /**
     * The running offer countdown, or null while the offer is hidden. It is kept so it can be
     * cancelled before a new one starts and when the activity is destroyed.
     */
    private CountDownTimer vipTimer;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    protected void initData() {
        super.initData();
        pages = new FragmentNavigator(getSupportFragmentManager(), R.id.content);
        for (String title : TAB_TITLES) {
            // Added with setSelected false, so no tab is selected yet and the first selection,
            // made by selectTab, reaches the listener registered below.
            tabLayout.addTab(tabLayout.newTab().setText(title), false);
        }
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                showPage(tab.getPosition());
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
                // Looks the page up by the tag showPage gave it, its class name. A page that was
                // never shown, or is not Refreshable, is left alone.
                Fragment page = getSupportFragmentManager().findFragmentByTag(TAB_PAGES[tab.getPosition()].getName());
                if (page instanceof Refreshable) {
                    ((Refreshable) page).refreshCurrentPage();
                }
            }
        });
        popIcon.setVisibility(View.GONE);
        // Runs after the listener is attached, so selecting the tab shows its page.
        selectTab(getIntent());
        showNewVipOffer();
        // The signed-in user's chat connection (the messages tab reconnects on pull-to-refresh).
        AccountManager.getInstance().connectRong();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        selectTab(intent);
    }

    /**
     * Reads the tab index from the intent. It falls back to 0 when the intent or the extra is
     * missing, or when the index is outside 0..3; for example 7 or -1 becomes the home tab.
     * Selecting a tab that is not yet selected shows its page through onTabSelected. An already
     * selected tab fires no selection event, so its page is shown directly instead.
     */
    private void selectTab(Intent intent) {
        int index = intent == null ? 0 : intent.getIntExtra(EXTRA_TAB, 0);
        if (index < 0 || index >= TAB_PAGES.length) {
            index = 0;
        }
        TabLayout.Tab tab = tabLayout.getTabAt(index);
        if (tab != null && !tab.isSelected()) {
            tab.select();
        } else {
            showPage(index);
        }
    }

    private void showPage(int index) {
        Class<? extends Fragment> page = TAB_PAGES[index];
        // The page fragments get no arguments, and the class name doubles as the tag that
        // onTabReselected searches for.
        pages.showFragment(page, page.getName(), null);
    }

    /**
     * The offer of check_update shows while the user is not VIP, with the seconds it has left.
     */
    private void showNewVipOffer() {
        // The previous countdown is stopped first, so repeated calls never leave two timers
        // writing to the same view.
        if (vipTimer != null) {
            vipTimer.cancel();
            vipTimer = null;
        }
        CheckUpdateResponse.NewVipData offer = AccountManager.getInstance().getNewVipData();
        // The offer stays hidden when there is none, when the user is already VIP, or when no
        // seconds are left.
        if (offer == null || AccountManager.getInstance().isVip || offer.rest_time_second <= 0) {
            newVipView.setVisibility(View.GONE);
            return;
        }
        newVipView.setVisibility(View.VISIBLE);
        // Counts the offer's seconds down in 1-second ticks. The 1000L makes the multiplication
        // long, so a large second count cannot overflow an int.
        vipTimer = new CountDownTimer(offer.rest_time_second * 1000L, 1000L) {
            @Override
            public void onTick(long millisUntilFinished) {
                long s = millisUntilFinished / 1000L;
                // For example, 3725 seconds left prints 01:02:05 (3725/3600 = 1, 3725/60 % 60 = 2,
                // 3725 % 60 = 5). Hours are not wrapped, so 100 hours prints as 100.
                countDown.setText(String.format(Locale.CHINA, "%02d:%02d:%02d", s / 3600, s / 60 % 60, s % 60));
            }

            @Override
            public void onFinish() {
                newVipView.setVisibility(View.GONE);
            }
        }.start();
    }

    /**
     * Opens the offer dialog, tagged by its simple class name.
     */
    void newVip() {
        new NewVipFragment().show(getSupportFragmentManager(), NewVipFragment.class.getSimpleName());
    }

    void popIconClick() {
        popIcon.setVisibility(View.GONE);
    }

    @Override
    public void handleMainEvent(BaseEvent event) {
        super.handleMainEvent(event);
        // A VIP change re-runs the offer check, which hides the offer once the user is VIP.
        if (event instanceof VipChangedEvent) {
            showNewVipOffer();
        }
    }

    @Override
    public void onBackPressed() {
        if (!FragmentNavigator.handleBackPressed(getSupportFragmentManager())) {
            // The main screen stays in memory: back sends the task to the background.
            moveTaskToBack(true);
        }
    }

    @Override
    protected void onDestroy() {
        // Stopped here because the timer's callbacks write to this activity's views.
        if (vipTimer != null) {
            vipTimer.cancel();
        }
        super.onDestroy();
    }
}
