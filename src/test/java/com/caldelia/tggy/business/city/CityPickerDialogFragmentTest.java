/*
 * Opens the city picker dialog over a main screen once the city table has loaded. It turns the
 * province wheel, picks the second city and confirms, then checks that the listener got exactly
 * that city and that the dialog closed.
 */
package com.caldelia.tggy.business.city;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import com.caldelia.tggy.AppTestCase;
import com.caldelia.tggy.R;
import com.caldelia.tggy.SgAppApplication;
import com.caldelia.tggy.activity.ui.activity.MainActivity;
import com.github.gzuliyujiang.wheelview.widget.WheelView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import server.Store;

/** Picking a city in a form with the province and city wheels. */
public class CityPickerDialogFragmentTest extends AppTestCase {

    @Test
    public void pickingProvinceThenCityReportsThatCity() {
        signIn("13900210001", Store.MALE);
        ((SgAppApplication) RuntimeEnvironment.getApplication()).initMainProccess();
        // The wait ends once city id 6 can be looked up, since the case later expects that id for
        // its pick.
        waitFor("the city table", () -> CityManager.getInstance().findCity(6) != null);
        MainActivity host = Robolectric.buildActivity(MainActivity.class).setup().get();

        List<City> picked = new ArrayList<>();
        // Each city the dialog reports is added to `picked`, so its size counts the callbacks.
        CityPickerDialogFragment.showWithListener(host.getSupportFragmentManager(), 1, picked::add);
        ShadowLooper.idleMainLooper();
        CityPickerDialogFragment dialog = (CityPickerDialogFragment) host.getSupportFragmentManager()
                .findFragmentByTag(CityPickerDialogFragment.class.getName());
        WheelView provinces = dialog.getDialog().findViewById(R.id.city_1);
        WheelView cities = dialog.getDialog().findViewById(R.id.city_2);
        // Both wheels start on 北京 before any item is clicked.
        assertEquals("北京", provinces.getCurrentItem());
        assertEquals("北京", cities.getCurrentItem());

        // The province wheel reloads the city wheel with that province's cities.
        provinces.performItemClick(null, provinces.getData().indexOf("浙江"), 0);
        // Only the two 浙江 cities of the table appear, so index 1 is 宁波.
        assertEquals(Arrays.asList("杭州", "宁波"), cities.getData());
        cities.performItemClick(null, 1, 0);
        dialog.getDialog().findViewById(R.id.title_ok).performClick();
        ShadowLooper.idleMainLooper();

        // One report with id 6 and name 宁波, and the dialog is no longer added to the fragment
        // manager.
        assertEquals(1, picked.size());
        assertEquals(6, picked.get(0).cityId);
        assertEquals("宁波", picked.get(0).cityName);
        assertFalse(dialog.isAdded());
    }
}
