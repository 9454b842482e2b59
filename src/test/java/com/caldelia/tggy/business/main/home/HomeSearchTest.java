/*
 * Checks the home tab's nickname search. The test signs in a woman, seeds men with
 * HomeListTest.seed and starts the main process, then waits for the city table before
 * MainActivity. The intent sent by the search icon is checked and turned into a BaseActivity by
 * hand. On that screen an empty query and then one man's nickname are submitted.
 */
package com.caldelia.tggy.business.main.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.caldelia.tggy.AppTestCase;
import com.caldelia.tggy.R;
import com.caldelia.tggy.activity.ui.activity.MainActivity;
import com.caldelia.tggy.activity.ui.fragment.home.HomeListTest;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLooper;

import java.util.List;

import server.Store;

/** Searching users by nickname from the home tab's search icon. */
public class HomeSearchTest extends AppTestCase {

    @Test
    public void searchingANicknameListsThatUserOnly() {
        signIn("13900220001", Store.FEMALE);
        List<Store.Account> men = HomeListTest.seed("139002211", Store.MALE, 2, 1);

        ((com.caldelia.tggy.SgAppApplication) org.robolectric.RuntimeEnvironment.getApplication()).initMainProccess();
        // The wait makes sure city 1 is loaded before the home screen starts.
        waitFor("the city table", () -> com.caldelia.tggy.business.city.CityManager.getInstance().findCity(1) != null);
        MainActivity main = HomeListTest.startMain();
        // Drains the recorded intents, so the next getNextStartedActivity returns only what the
        // search tap starts.
        while (shadowOf(main).getNextStartedActivity() != null) {
            // earlier screens (the permission request) are not part of this search
        }
        HomeListTest.home(main).getView().findViewById(R.id.search).performClick();
        Intent started = shadowOf(main).getNextStartedActivity();
        assertEquals(HomeSearchFragment.class, started.getSerializableExtra("fragment_class"));
        // getIntExtra defaults to 0, so this fails if the check extra is missing.
        assertEquals(1, started.getIntExtra("check", 0));
        Activity search = Robolectric.buildActivity(com.caldelia.tggy.app.BaseActivity.class, started).setup().get();
        RecyclerView list = search.findViewById(R.id.rView);

        // With an empty box a search sends nothing and lists nobody.
        search.findViewById(R.id.search_view).performClick();
        ShadowLooper.idleMainLooper();
        // An empty box leaves the adapter with 0 items.
        assertEquals(0, list.getAdapter().getItemCount());

        ((EditText) search.findViewById(R.id.search_edit_text)).setText(men.get(1).nickname);
        search.findViewById(R.id.search_view).performClick();
        waitFor("the search result", () -> HomeListTest.shows(list, men.get(1)));
        // Exactly one row shows, the searched man, and not the other seeded account.
        assertEquals(1, list.getAdapter().getItemCount());
        assertTrue(search.findViewById(R.id.close_view).isShown());
    }
}
