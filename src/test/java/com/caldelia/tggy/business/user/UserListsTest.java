/*
 * Checks the visitors list as the Mine tab hosts it: a fragment class is wrapped by
 * FragmentNavigator in a BaseActivity intent. peer and host are shared helpers that other user
 * tests call to create counterpart accounts and open lists. The test adds a visitor entry straight
 * to my account in the store and expects his nickname in the first row.
 */
package com.caldelia.tggy.business.user;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.caldelia.tggy.AppTestCase;
import com.caldelia.tggy.R;
import com.caldelia.tggy.SgAppApplication;
import com.caldelia.tggy.app.BaseActivity;
import com.caldelia.tggy.app.FragmentNavigator;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import server.Store;

/** My visitors, opened as Mine opens the list (app.BaseActivity). */
public class UserListsTest extends AppTestCase {

    /**
     * Creates an account with password "111111" and a completed profile of the given sex and
     * nickname at age 23, so the lists and pages show it as a full profile.
     */
    static Store.Account peer(String phone, int sex, String nickname) {
        synchronized (store()) {
            Store.Account a = store().createAccount(phone, "111111");
            a.sex = sex;
            a.dataCompleted = true;
            a.nickname = nickname;
            a.age = 23;
            return a;
        }
    }

    static BaseActivity host(Class<? extends Fragment> type) {
        ((SgAppApplication) RuntimeEnvironment.getApplication()).initMainProccess();
        // The null passes no extra arguments to the fragment.
        Intent intent = FragmentNavigator.createIntent(RuntimeEnvironment.getApplication(), null, type);
        return Robolectric.buildActivity(BaseActivity.class, intent).setup().get();
    }

    static RecyclerView list(BaseActivity activity) {
        return activity.findViewById(R.id.recycler_view);
    }

    @Test
    public void visitorsListWhoOpenedMyPage() {
        Store.Account me = signIn("13800131003", Store.FEMALE);
        Store.Account he = peer("13800131004", Store.MALE, "来访者");
        synchronized (store()) {
            // A visitor entry holds the visitor's uid and the time of the visit.
            me.visitors.add(server.Json.obj("uid", he.uid, "time", System.currentTimeMillis()));
        }

        BaseActivity activity = host(UserVisitLogFragment.class);
        RecyclerView list = list(activity);
        waitFor("visitors", () -> list.getAdapter() != null && list.getAdapter().getItemCount() >= 1);
        // The RecyclerView creates no child views until it is measured and laid out, so
        // getChildAt(0) needs this step.
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        assertEquals("来访者", ((TextView) list.getChildAt(0).findViewById(R.id.name)).getText().toString());
    }
}
