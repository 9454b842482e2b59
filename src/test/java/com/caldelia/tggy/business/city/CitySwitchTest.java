/*
 * Checks how the home list's browsing city is chosen and how the list follows it. The city label
 * opens a city list screen for a result. The case then builds that screen from the intent, taps a
 * search result or the located row, and feeds the result back to the main screen. It waits until
 * the newcomers page shows the accounts seeded in that city. A shadow geocoder turns simulated
 * fixes into Guangzhou or nothing. The `@After` method clears the `CityLocator` singleton so a fix
 * from one case does not carry into the next.
 */
package com.caldelia.tggy.business.city;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.caldelia.tggy.AppTestCase;
import com.caldelia.tggy.R;
import com.caldelia.tggy.activity.ui.activity.MainActivity;
import com.caldelia.tggy.activity.ui.fragment.home.HomeListTest;
import com.caldelia.tggy.activity.ui.fragment.home.MainFragment;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.util.ReflectionHelpers;

import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

import server.Store;

/** The browsing city of the home list, picked from the city list; the list reloads for it. */
public class CitySwitchTest extends AppTestCase {

    /**
     * Selects page 2 of the home pager and returns its list. `instantiateItem` gives the fragment
     * already made for that position, whose view holds the list.
     */
    static RecyclerView newcomersPage(MainActivity main) {
        ViewPager pager = HomeListTest.home(main).getView().findViewById(R.id.viewpager);
        pager.setCurrentItem(2);
        androidx.fragment.app.Fragment page = (androidx.fragment.app.Fragment) pager.getAdapter().instantiateItem(pager, 2);
        return page.getView().findViewById(R.id.rView);
    }

    /** The device's geocoder: a fix north of the equator lies in Guangzhou, one south of it at sea. */
    @Implements(Geocoder.class)
    public static class GuangzhouGeocoder {
        /**
         * Reporting a geocoder as present lets code that checks `isPresent()` go on to call it.
         */
        @Implementation
        protected static boolean isPresent() {
            return true;
        }

        @Implementation
        protected List<Address> getFromLocation(double latitude, double longitude, int maxResults) {
            Address address = new Address(Locale.CHINA);
            address.setLocality("广州");
            return latitude > 0 ? Collections.singletonList(address) : Collections.emptyList();
        }
    }

    /** The located city is kept for the app's life: later cases start without one. */
    @After
    public void forgetLocatedCity() {
        // Clears the private static `instance` so the next `getInstance()` makes a fresh locator.
        ReflectionHelpers.setStaticField(CityLocator.class, "instance", null);
    }

    private static Location fix(double latitude, double longitude) {
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(latitude);
        fix.setLongitude(longitude);
        // The fix is stamped with the current time.
        fix.setTime(System.currentTimeMillis());
        return fix;
    }

    /** The name on the located row of the city list, the row's state settled. */
    private static TextView locatedRow(Activity picker) {
        RecyclerView cities = picker.findViewById(R.id.cp_city_recyclerView);
        // Each poll moves the clock 300 ms and lays the list out at 1080 by 1920, so its row views
        // exist. It ends once row 0 no longer reads as locating.
        waitFor("the located row", () -> {
            ShadowLooper.idleMainLooper(300, TimeUnit.MILLISECONDS);
            cities.measure(0, 0);
            cities.layout(0, 0, 1080, 1920);
            return !picker.getString(R.string.cp_locating).equals(row(cities).getText().toString());
        });
        return row(cities);
    }

    private static TextView row(RecyclerView cities) {
        // The city name is the second child of the located row's view.
        return (TextView) ((android.view.ViewGroup) cities.findViewHolderForAdapterPosition(0).itemView).getChildAt(1);
    }

    @Test
    public void pickingShanghaiInTheCityListReloadsTheListForIt() {
        signIn("13900200001", Store.FEMALE);
        // Two accounts are seeded for city 2 and one for city 1; city 2 is the one picked below,
        // cityId 2.
        List<Store.Account> shanghai = HomeListTest.seed("139002011", Store.MALE, 2, 2);
        Store.Account beijing = HomeListTest.seed("139002012", Store.MALE, 1, 1).get(0);
        ((com.caldelia.tggy.SgAppApplication) org.robolectric.RuntimeEnvironment.getApplication()).initMainProccess();
        waitFor("the city table", () -> CityManager.getInstance().findCity(2) != null);

        MainActivity main = HomeListTest.startMain();
        MainFragment home = HomeListTest.home(main);
        TextView cityLabel = home.getView().findViewById(R.id.main_city);
        // The label starts on 北京, and the list shows only the account seeded there.
        assertEquals("北京", cityLabel.getText().toString());
        RecyclerView list = newcomersPage(main);
        waitFor("the Beijing list", () -> HomeListTest.shows(list, beijing));
        assertFalse(shanghai.stream().anyMatch(m -> HomeListTest.shows(list, m)));

        // Tap the city name: the city list opens; search "上海" and tap the result.
        cityLabel.performClick();
        ShadowActivity.IntentForResult started = shadowOf(main).getNextStartedActivityForResult();
        // The intent hosts `CityListHistoryFragment` through its `fragment_class` extra.
        assertEquals(CityListHistoryFragment.class, started.intent.getSerializableExtra("fragment_class"));
        Activity picker = Robolectric.buildActivity(com.caldelia.tggy.app.BaseActivity.class, started.intent).setup().get();
        ((EditText) picker.findViewById(R.id.cp_search_box)).setText("上海");
        RecyclerView results = picker.findViewById(R.id.rv_city_search_result);
        // The results list is measured and laid out by hand so that row 0 has a view holder to
        // click.
        results.measure(0, 0);
        results.layout(0, 0, 1080, 1920);
        results.findViewHolderForAdapterPosition(0).itemView.performClick();
        // A tap on a result finishes the picker with the chosen city in its result intent.
        assertTrue(picker.isFinishing());
        Intent result = shadowOf(picker).getResultIntent();
        assertEquals(2, ((City) result.getSerializableExtra("city")).cityId);

        // Delivers the picker's result to the main screen as `RESULT_OK`, which updates the label
        // and reloads the list for Shanghai.
        shadowOf(main).receiveResult(started.intent, Activity.RESULT_OK, result);
        assertEquals("上海", cityLabel.getText().toString());
        waitFor("the Shanghai list", () -> shanghai.stream().allMatch(m -> HomeListTest.shows(list, m)));
        assertFalse(HomeListTest.shows(list, beijing));
    }

    @Test
    @Config(shadows = GuangzhouGeocoder.class)
    public void withLocationOnTheLocatedCityIsPickedFromTheCityList() {
        signIn("13900200101", Store.FEMALE);
        // Seeds one account in city 3, which is 广州 in the city table.
        Store.Account guangzhou = HomeListTest.seed("139002111", Store.MALE, 1, 3).get(0);
        waitFor("the city table", () -> CityManager.getInstance().findCity(3) != null);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION);
        LocationManager locations = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
        // A fix south of the equator, for which the shadow geocoder finds no address, so the
        // located row reports failure.
        shadowOf(locations).simulateLocation(fix(-30, -140));
        MainActivity main = HomeListTest.startMain();
        TextView cityLabel = HomeListTest.home(main).getView().findViewById(R.id.main_city);

        // A fix where no place is found: the city list opens and its located row says that locating failed.
        cityLabel.performClick();
        Activity picker = Robolectric.buildActivity(com.caldelia.tggy.app.BaseActivity.class,
                shadowOf(main).getNextStartedActivityForResult().intent).setup().get();
        assertEquals(picker.getString(R.string.cp_locate_failed), locatedRow(picker).getText().toString());
        // The first picker is closed before the second tap opens a new one.
        picker.finish();

        // A fix in Guangzhou: the located row shows it, and a tap on it switches the home list.
        shadowOf(locations).simulateLocation(fix(23.13, 113.26));
        cityLabel.performClick();
        ShadowActivity.IntentForResult started = shadowOf(main).getNextStartedActivityForResult();
        picker = Robolectric.buildActivity(com.caldelia.tggy.app.BaseActivity.class, started.intent).setup().get();
        TextView located = locatedRow(picker);
        assertEquals("广州", located.getText().toString());
        ((android.view.View) located.getParent()).performClick();
        assertTrue(picker.isFinishing());
        shadowOf(main).receiveResult(started.intent, Activity.RESULT_OK, shadowOf(picker).getResultIntent());
        assertEquals("广州", cityLabel.getText().toString());
        RecyclerView list = newcomersPage(main);
        waitFor("the Guangzhou list", () -> HomeListTest.shows(list, guangzhou));
    }

    /** Location granted on the home page: once that page is closed, later answers no longer reach it. */
    @Test
    public void aClosedHomePageNoLongerHearsTheLocator() {
        signIn("13900200103", Store.FEMALE);
        ((com.caldelia.tggy.SgAppApplication) RuntimeEnvironment.getApplication()).initMainProccess();
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        // Tells the home page that the GPS permission was granted, which starts its locating.
        HomeListTest.home(main.get()).onResult("location_gps", true);
        ShadowLooper.idleMainLooper();
        main.pause().stop().destroy();
        // Clears sticky events left by earlier work, so only an event posted after this point can
        // pass the final check.
        EventBus.getDefault().removeAllStickyEvents();
        boolean[] answered = {false};
        // Locates again without the page; waiting for the callback makes sure the answer has come
        // before the bus is read.
        CityLocator.getInstance().locate(event -> answered[0] = true);
        waitFor("the locator's answer", () -> answered[0]);
        // With the page destroyed, the answer left no sticky `LocationEvent` on the bus.
        assertNull(EventBus.getDefault().getStickyEvent(LocationEvent.class));
    }

    @Test
    @Config(shadows = GuangzhouGeocoder.class)
    public void backFromTheCityListAfterAFixReportsTheFix() {
        signIn("13900200102", Store.FEMALE);
        waitFor("the city table", () -> CityManager.getInstance().findCity(3) != null);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION);
        LocationManager locations = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
        shadowOf(locations).simulateLocation(fix(23.13, 113.26));
        MainActivity main = HomeListTest.startMain();

        // The city list finds Guangzhou; back, without picking a city, tells the home list so.
        HomeListTest.home(main).getView().findViewById(R.id.main_city).performClick();
        Activity picker = Robolectric.buildActivity(com.caldelia.tggy.app.BaseActivity.class,
                shadowOf(main).getNextStartedActivityForResult().intent).setup().get();
        assertEquals("广州", locatedRow(picker).getText().toString());
        // The title bar's left text closes the picker without a city being picked.
        picker.findViewById(R.id.left_text_view).performClick();
        assertTrue(picker.isFinishing());
        // The result still carries `KEY_LOCATION_SUCCESSFUL` true because the located row had
        // found 广州.
        assertTrue(shadowOf(picker).getResultIntent().getBooleanExtra(CityListHistoryFragment.KEY_LOCATION_SUCCESSFUL, false));
    }
}
