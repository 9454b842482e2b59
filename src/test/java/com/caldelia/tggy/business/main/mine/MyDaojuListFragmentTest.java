/*
 * Tests the props screen and the task center with help from PayTestSupport. open starts the app,
 * hosts MyDaojuListFragment and waits until at least two prop rows are bound. It keeps the
 * fragment in props, because every dialog here lives in that fragment's child manager. One test
 * exchanges points for the first prop and uses it. The other starts with no points, follows the
 * charge dialog to the task center and to buying coins, then claims a finished task's reward and
 * checks the points on screen and in the Store.
 */
package com.caldelia.tggy.business.main.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.caldelia.tggy.AppTestCase;
import com.caldelia.tggy.R;
import com.caldelia.tggy.activity.ui.BuyCoinDialogFragment;
import com.caldelia.tggy.app.BaseActivity;
import com.caldelia.tggy.app.FragmentNavigator;
import com.caldelia.tggy.business.dialog.CoinChargeDialog;
import com.caldelia.tggy.business.dialog.CommonTipsDialog;
import com.caldelia.tggy.business.pay.PayTestSupport;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import server.Store;

/**
 * Props (list, exchange for points, use), with the dialog that too few points open, and
 * the task center it leads to (tasks and their rewards).
 */
public class MyDaojuListFragmentTest extends AppTestCase {

    /**
     * Set by open. Dialog lookups go through its getChildFragmentManager(), not the activity's
     * manager.
     */
    private Fragment props;

    private BaseActivity open() {
        PayTestSupport.startApp();
        Intent intent = FragmentNavigator.createIntent(RuntimeEnvironment.getApplication(), null, MyDaojuListFragment.class);
        BaseActivity activity = Robolectric.buildActivity(BaseActivity.class, intent).setup().get();
        props = activity.getSupportFragmentManager().getFragments().get(0);
        RecyclerView list = activity.findViewById(R.id.recycler_view);
        // Both tests touch rows 0 and 1, so the wait needs at least two items.
        waitFor("the props", () -> list.getAdapter() != null && list.getAdapter().getItemCount() >= 2);
        return activity;
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /**
     * Finds the CommonTipsDialog by its class-name tag and checks that its message equals title.
     * It then confirms and idles the looper, so the confirmation's work starts before the caller
     * waits on the result.
     */
    private static void confirmTips(FragmentManager fm, String title) {
        CommonTipsDialog tips = (CommonTipsDialog) fm.findFragmentByTag(CommonTipsDialog.class.getName());
        View dialog = tips.getDialog().getWindow().getDecorView();
        assertEquals(title, text(dialog, R.id.message_text_view));
        dialog.findViewById(R.id.next_button).performClick();
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void aPropIsExchangedForPointsAndUsed() {
        Store.Account me = signIn("13916000401", 0);
        // 120 points cover one exchange, and 20 remain afterwards, so the exchange costs 100
        // points.
        me.integral = 120;
        BaseActivity activity = open();
        RecyclerView list = activity.findViewById(R.id.recycler_view);
        assertEquals("置顶卡", text(PayTestSupport.row(list, 0), R.id.title));
        assertEquals("待使用·0", text(PayTestSupport.row(list, 0), R.id.tv_num));

        PayTestSupport.tapRow(list, 0, R.id.tv_recharge);
        waitFor("the exchange offer", () -> props.getChildFragmentManager().findFragmentByTag(CommonTipsDialog.class.getName()) != null);
        confirmTips(props.getChildFragmentManager(), "兑换置顶卡");
        // The counter only goes from 0 to 1 once the exchange has gone through.
        waitFor("the exchanged prop", () -> "待使用·1".equals(text(PayTestSupport.row(list, 0), R.id.tv_num)));
        assertEquals("兑换成功", ShadowToast.getTextOfLatestToast());
        assertEquals(20, me.integral);

        PayTestSupport.tapRow(list, 0, R.id.tv_use);
        confirmTips(props.getChildFragmentManager(), "使用“置顶卡”");
        waitFor("the used prop", () -> "待使用·0".equals(text(PayTestSupport.row(list, 0), R.id.tv_num)));
        // Using the prop sets topUntil on the server account to a moment after now.
        assertTrue(me.topUntil > System.currentTimeMillis());
    }

    @Test
    public void tooFewPointsLeadToTheTaskCenterOrToCoins() {
        Store.Account me = signIn("13916000402", 0);
        BaseActivity activity = open();
        RecyclerView list = activity.findViewById(R.id.recycler_view);
        // Row 1 holds no props, so using it only shows a toast.
        PayTestSupport.tapRow(list, 1, R.id.tv_use);
        assertEquals("暂无可用道具，快去兑换吧", ShadowToast.getTextOfLatestToast());

        PayTestSupport.tapRow(list, 0, R.id.tv_recharge);
        FragmentManager fm = props.getChildFragmentManager();
        // The charge dialog's tag is the class name plus ":daoju", and every lookup below must use
        // this same string.
        String tag = CoinChargeDialog.class.getName() + ":daoju";
        waitFor("the charge dialog", () -> fm.findFragmentByTag(tag) != null);
        // With no points the exchange was refused, so prop 1's count is still 0.
        assertEquals(0, me.props.getOrDefault(1, 0).intValue());
        View buttons = ((DialogFragment) fm.findFragmentByTag(tag)).getDialog().getWindow().getDecorView();
        buttons.findViewWithTag("integral_task").performClick();
        ShadowLooper.idleMainLooper();
        // The task center's intent is read from the application's shadow, not the props
        // activity's.
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(TaskCenterActivity.class.getName(), next.getComponent().getClassName());

        // A second exchange tap shows the charge dialog again for the coin button.
        PayTestSupport.tapRow(list, 0, R.id.tv_recharge);
        waitFor("the charge dialog again", () -> fm.findFragmentByTag(tag) != null);
        ((DialogFragment) fm.findFragmentByTag(tag)).getDialog().getWindow().getDecorView()
                .findViewWithTag("charge_coin").performClick();
        ShadowLooper.idleMainLooper();
        // The coin dialog is added to the same child manager under its simple class name.
        assertTrue(fm.findFragmentByTag(BuyCoinDialogFragment.class.getSimpleName()) instanceof BuyCoinDialogFragment);

        // The task center, where a done task gives its points and an open one does not.
        TaskCenterActivity tasks = Robolectric.buildActivity(TaskCenterActivity.class, next).setup().get();
        RecyclerView taskList = tasks.findViewById(R.id.recycler_view);
        // Four task rows are expected. Row 0 can be claimed and row 3 is not finished.
        waitFor("the tasks", () -> taskList.getAdapter() != null && taskList.getAdapter().getItemCount() == 4);
        assertEquals("当前积分：0", text(tasks.getWindow().getDecorView(), R.id.tv_current_integral));
        assertEquals("领取", text(PayTestSupport.row(taskList, 0), R.id.tv_task_button));
        PayTestSupport.tapRow(taskList, 3, R.id.tv_task_button);
        waitFor("the refusal", () -> "任务未完成".equals(ShadowToast.getTextOfLatestToast()));
        PayTestSupport.tapRow(taskList, 0, R.id.tv_task_button);
        // Claiming row 0 raises the points from 0 to 20, on screen and in the Store, and disables
        // that row's button.
        waitFor("the reward", () -> "当前积分：20".equals(text(tasks.getWindow().getDecorView(), R.id.tv_current_integral)));
        assertEquals(20, me.integral);
        assertFalse(PayTestSupport.row(taskList, 0).findViewById(R.id.tv_task_button).isEnabled());
    }
}
