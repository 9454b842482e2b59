package com.caldelia.tggy.business.rong.message;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;

import com.business.util.BoolPrefs;
import com.caldelia.tggy.AppTestCase;
import com.caldelia.tggy.SgAppApplication;
import com.caldelia.tggy.business.user.account.AccountManager;
import com.caldelia.tggy.net.response.account.LoginResponse;

import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import io.rong.imkit.KitIds;
import io.rong.imkit.RongExtension;
import io.rong.imkit.RongIM;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import server.Store;

/** What the chat tests share: accounts, the IM connection and the conversation screen. */
public abstract class ChatTestSupport extends AppTestCase {

    /** The app as it runs after the privacy consent: network, IM kit and its message types set up. */
    @Before
    public void startApp() {
        BoolPrefs.putBoolean("AGREE_PRIVACE", true);
        ((SgAppApplication) RuntimeEnvironment.getApplication()).initMainProccess();
    }

    /** An account with a complete profile that is not signed in here. */
    public static Store.Account account(String phone, int sex) {
        synchronized (store()) {
            Store.Account a = store().createAccount(phone, "111111");
            a.sex = sex;
            a.dataCompleted = true;
            a.nickname = "user" + phone.substring(phone.length() - 4);
            a.age = 25;
            a.cityId = 1;
            a.cityName = "北京";
            store().newToken(a);
            return a;
        }
    }

    /** Signs this account in here (as a login stores it) and connects the IM, as the main screen does. */
    public static void signInAndConnect(Store.Account a) {
        LoginResponse response = new LoginResponse();
        response.data = new LoginResponse.Data();
        response.data.token = a.token;
        response.data.uid = a.uid;
        response.data.im_token = a.imToken;
        response.data.nickname = a.nickname;
        response.data.sex = a.sex;
        response.data.data_completed = 1;
        response.data.city_id = a.cityId;
        response.data.city_name = a.cityName;
        AccountManager.getInstance().saveLogin(a.phone, response);
        AccountManager.getInstance().connectRong();
        waitFor("IM connected as " + a.uid, () -> a.uid.equals(RongIM.getInstance().getCurrentUserId())
                && RongIM.getInstance().getCurrentConnectionStatus() == RongIMClient.ConnectionStatusListener.ConnectionStatus.CONNECTED);
    }

    /** waitFor, letting the app's delayed steps (posted with a delay) run as the time passes. */
    public static void await(String what, BooleanSupplier condition) {
        waitFor(what, () -> {
            ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
            return condition.getAsBoolean();
        });
    }

    public static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    /** The intent RongIM sends for a conversation (rong://<package>/conversation/<type>?targetId=…). */
    public static Intent conversationIntent(Conversation.ConversationType type, String targetId, String title) {
        RongIM.getInstance().startConversation(app(), type, targetId, title);
        Intent intent = shadowOf(app()).getNextStartedActivity();
        assertNotNull(intent);
        return intent;
    }

    public static ActivityController<RongConversationActivity> openConversation(Intent intent) {
        return Robolectric.buildActivity(RongConversationActivity.class, intent).setup();
    }

    public static <T extends View> T kitView(Activity activity, String name) {
        T view = activity.findViewById(KitIds.find(activity, name));
        assertNotNull(name, view);
        return view;
    }

    public static void type(Activity activity, String text) {
        RongExtension bar = kitView(activity, "rc_extension");
        input(bar).setText(text);
        find(bar, "发送").performClick();
    }

    /** The input box of the kit's input bar. */
    private static EditText input(View view) {
        if (view instanceof EditText) {
            return (EditText) view;
        }
        EditText found = null;
        for (int i = 0; found == null && view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            found = input(((ViewGroup) view).getChildAt(i));
        }
        return found;
    }

    /** The first TextView under the view that reads exactly this text. */
    public static TextView find(View view, String text) {
        if (view instanceof TextView && ((TextView) view).getText().toString().equals(text)) {
            return (TextView) view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                TextView found = find(group.getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Whether a shown TextView under the view reads exactly (or contains) this text. */
    public static boolean shows(View view, String text) {
        if (view == null || view.getVisibility() != View.VISIBLE) {
            return false;
        }
        if (view instanceof TextView && ((TextView) view).getText().toString().contains(text)) {
            return true;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                if (shows(group.getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }
}
