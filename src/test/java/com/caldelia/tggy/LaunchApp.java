/*
 * Runs the app's start-up under Robolectric and prints what each screen shows instead of asserting
 * anything. start builds LaunchActivity, drains the main looper and prints its views and owned
 * dialogs. It then clicks next_button on the dialog that print returned, and builds and prints
 * whichever activity the application recorded as started next. The Activity overload of print
 * walks the decor view and the matching dialogs, and the View overload recurses through the tree.
 * loadClass turns the recorded class name back into a type that can be built.
 */
package com.caldelia.tggy;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.caldelia.tggy.business.launch.LaunchActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

/**
 * Starts the program as a user would here (the README's start command): the server stand-in, then
 * LaunchActivity under Robolectric. Prints what the first screen shows, taps agree on the privacy
 * consent and prints the screen that follows (the SMS sign-in for a new user).
 */
public class LaunchApp extends AppTestCase {

    @Test
    public void start() {
        System.out.println("== server stand-in at " + server().baseUrl());
        // setup() runs create, start and resume, so the views exist before anything is printed.
        LaunchActivity launch = Robolectric.buildActivity(LaunchActivity.class).setup().get();
        // Draining the looper lets posted work, such as showing the consent dialog, run before
        // print looks for dialogs.
        ShadowLooper.idleMainLooper();
        // consent is the last shown dialog owned by launch, or null if there is none; a null here
        // makes the click below throw NullPointerException.
        Dialog consent = print(launch);

        System.out.println("== tap agree (the consent's next_button)");
        consent.findViewById(R.id.next_button).performClick();
        // Giving a duration also advances the looper clock by five seconds, so work posted with a
        // delay after the tap runs as well.
        ShadowLooper.idleMainLooper(5, TimeUnit.SECONDS);

        // Only starts recorded on the application's shadow are seen here; getNextStartedActivity
        // removes the earliest one from its queue.
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        if (next == null) {
            System.out.println("== no next screen");
            return;
        }
        @SuppressWarnings("unchecked")
        Class<? extends Activity> type = (Class<? extends Activity>) loadClass(next.getComponent().getClassName());
        // Building with next hands the intent and its extras to the started screen.
        print(Robolectric.buildActivity(type, next).setup().get());
    }

    /** Prints the visible texts of the activity and of its shown dialogs; returns the last dialog. */
    private static Dialog print(Activity activity) {
        System.out.println("== screen " + activity.getClass().getSimpleName());
        print(activity.getWindow().getDecorView());
        Dialog last = null;
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            // isShowing drops dismissed dialogs that ShadowDialog still lists, and the owner check
            // drops dialogs of other activities; when several match, the one latest in list order
            // is returned.
            if (dialog.isShowing() && dialog.getOwnerActivity() == activity) {
                System.out.println("== dialog");
                print(dialog.getWindow().getDecorView());
                last = dialog;
            }
        }
        return last;
    }

    private static void print(View view) {
        // isShown is false when this view or any ancestor is not visible, so a hidden subtree is
        // skipped together with all its children.
        if (!view.isShown()) {
            return;
        }
        if (view instanceof TextView) {
            TextView text = (TextView) view;
            // Non-empty text is printed as is; only an empty EditText falls back to its hint,
            // printed in square brackets.
            if (text.getText().length() > 0) {
                System.out.println("  " + text.getText());
            } else if (view instanceof EditText && text.getHint() != null && text.getHint().length() > 0) {
                System.out.println("  [" + text.getHint() + "]");
            }
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i));
            }
        }
    }

    private static Class<?> loadClass(String name) {
        try {
            return Class.forName(name);
        } catch (ClassNotFoundException e) {
            // Wrapping the checked exception lets start call this without declaring
            // ClassNotFoundException.
            throw new IllegalStateException(e);
        }
    }
}
