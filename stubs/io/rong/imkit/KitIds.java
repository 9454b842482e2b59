// Stand-in for RongCloud IMKit: looks up the view ids of the kit's views (rc_list, rc_extension …) by name
// in the app's resources, where the app's R declares them; an id the app does not declare gets a fresh one.
package io.rong.imkit;

import android.content.Context;
import android.view.View;

public final class KitIds {
    private KitIds() {
    }

    /** The app's R.id.<name>, or 0 when the app declares no such id. */
    public static int find(Context context, String name) {
        return context.getResources().getIdentifier(name, "id", context.getPackageName());
    }

    /** The app's R.id.<name>, or a generated id. */
    public static int id(Context context, String name) {
        int id = find(context, name);
        return id != 0 ? id : View.generateViewId();
    }
}
