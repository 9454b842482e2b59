package com.caldelia.tggy.business.city;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.caldelia.tggy.AppTestCase;
import com.caldelia.tggy.R;
import com.caldelia.tggy.activity.ui.activity.MainActivity;
import com.caldelia.tggy.activity.ui.fragment.home.HomeListTest;
import com.caldelia.tggy.activity.ui.fragment.home.MainFragment;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;

import java.util.List;

import server.Store;

/** Job 20: the browsing city of the home list, picked from the city list; the list reloads for it. */
public class CitySwitchTest extends AppTestCase {

    static RecyclerView newcomersPage(MainActivity main) {
        ViewPager pager = HomeListTest.home(main).getView().findViewById(R.id.viewpager);
        pager.setCurrentItem(2);
        androidx.fragment.app.Fragment page = (androidx.fragment.app.Fragment) pager.getAdapter().instantiateItem(pager, 2);
        return page.getView().findViewById(R.id.rView);
    }

    @Test
    public void pickingShanghaiInTheCityListReloadsTheListForIt() {
        signIn("13900200001", Store.FEMALE);
        List<Store.Account> shanghai = HomeListTest.seed("139002011", Store.MALE, 2, 2);
        Store.Account beijing = HomeListTest.seed("139002012", Store.MALE, 1, 1).get(0);
        ((com.caldelia.tggy.SgAppApplication) org.robolectric.RuntimeEnvironment.getApplication()).initMainProccess();
        waitFor("the city table", () -> CityManager.getInstance().findCity(2) != null);

        MainActivity main = HomeListTest.startMain();
        MainFragment home = HomeListTest.home(main);
        TextView cityLabel = home.getView().findViewById(R.id.main_city);
        assertEquals("北京", cityLabel.getText().toString());
        RecyclerView list = newcomersPage(main);
        waitFor("the Beijing list", () -> HomeListTest.shows(list, beijing));
        assertFalse(shanghai.stream().anyMatch(m -> HomeListTest.shows(list, m)));

        // Tap the city name: the city list opens; search "上海" and tap the result.
        cityLabel.performClick();
        ShadowActivity.IntentForResult started = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(CityListHistoryFragment.class, started.intent.getSerializableExtra("fragment_class"));
        Activity picker = Robolectric.buildActivity(com.caldelia.tggy.app.BaseActivity.class, started.intent).setup().get();
        ((EditText) picker.findViewById(R.id.cp_search_box)).setText("上海");
        RecyclerView results = picker.findViewById(R.id.rv_city_search_result);
        results.measure(0, 0);
        results.layout(0, 0, 1080, 1920);
        results.findViewHolderForAdapterPosition(0).itemView.performClick();
        assertTrue(picker.isFinishing());
        Intent result = shadowOf(picker).getResultIntent();
        assertEquals(2, ((City) result.getSerializableExtra("city")).cityId);

        shadowOf(main).receiveResult(started.intent, Activity.RESULT_OK, result);
        assertEquals("上海", cityLabel.getText().toString());
        waitFor("the Shanghai list", () -> shanghai.stream().allMatch(m -> HomeListTest.shows(list, m)));
        assertFalse(HomeListTest.shows(list, beijing));
    }
}
