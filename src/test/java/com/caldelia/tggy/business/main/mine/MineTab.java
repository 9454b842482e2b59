package com.caldelia.tggy.business.main.mine;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.caldelia.tggy.AppTestCase;
import com.caldelia.tggy.R;
import com.caldelia.tggy.SgAppApplication;
import com.caldelia.tggy.activity.ui.activity.MainActivity;
import com.caldelia.tggy.app.BaseActivity;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

/**
 * The way into the screens of the mine tab: the main screen on its mine tab, a tap on one of its menu
 * entries (told apart by icon) and the screen that tap opens.
 */
public abstract class MineTab extends AppTestCase {

    /** The signed-in user's main screen, started as after a login, showing the mine tab. */
    protected static MainActivity openMineTab() {
        ((SgAppApplication) RuntimeEnvironment.getApplication()).initMainProccess();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MainActivity.class)
                .putExtra(MainActivity.EXTRA_TAB, 3);
        MainActivity main = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
        RecyclerView menu = main.findViewById(R.id.recycler_view_2);
        waitFor("the mine menu", () -> menu.getAdapter() != null);
        return main;
    }

    /** Taps the menu entry with this icon and starts the screen it opens. */
    protected static BaseActivity tapMenu(MainActivity main, int icon) {
        RecyclerView menu = main.findViewById(R.id.recycler_view_2);
        MineMeAdapter adapter = (MineMeAdapter) menu.getAdapter();
        for (int i = 0; i < adapter.getItemCount(); i++) {
            if (adapter.getItem(i).icon == icon) {
                row(menu, i).performClick();
                ShadowLooper.idleMainLooper();
                return start(BaseActivity.class, shadowOf(main).getNextStartedActivity());
            }
        }
        throw new AssertionError("no menu entry with icon " + icon);
    }

    /** A row of a list; the placeholder layouts leave lists no height on a phone screen: give it room. */
    protected static View row(RecyclerView list, int position) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 1080, list.getMeasuredHeight());
        return list.getChildAt(position);
    }

    /** Starts the screen of an intent that a screen started. */
    protected static <T extends android.app.Activity> T start(Class<T> type, Intent intent) {
        assertNotNull("a screen was opened", intent);
        T activity = Robolectric.buildActivity(type, intent).setup().get();
        ShadowLooper.idleMainLooper();
        return activity;
    }
}
