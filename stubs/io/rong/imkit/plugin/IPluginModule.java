// Stand-in for RongCloud IMKit (io.rong.imkit.plugin.IPluginModule): one button of the input bar's "+" board
// (picture, red packet …). A plugin that needs an activity result starts it with
// RongExtension.startActivityForPluginResult and gets it in onActivityResult.
package io.rong.imkit.plugin;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;

import androidx.fragment.app.Fragment;

import io.rong.imkit.RongExtension;

public interface IPluginModule {
    Drawable obtainDrawable(Context context);

    String obtainTitle(Context context);

    /** The button was tapped in the conversation shown by currentFragment. */
    void onClick(Fragment currentFragment, RongExtension extension);

    void onActivityResult(int requestCode, int resultCode, Intent data);
}
