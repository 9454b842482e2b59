/*
 * Shows a full-width menu dialog pinned to the bottom of the screen, with entries for profile
 * update, my images, my videos and my audio. While the dialog is configured, the video entry is
 * hidden when the account's video-hidden flag is set, and the audio entry is shown only for
 * non-male users. Each click handler opens its screen with FragmentNavigator and then dismisses
 * the dialog. The images, videos and audio handlers first log stats event "1055" with a position
 * value that tells them apart. Callers open it through the static show method, which tags the
 * fragment with the class name.
 */
package com.caldelia.tggy.activity.dialog;

import com.business.stats.EventParams;
import com.business.stats.StatsAgent;

import android.app.Dialog;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentManager;

import butterknife.BindView;
import butterknife.OnClick;

import com.caldelia.tggy.R;
import com.caldelia.tggy.activity.ui.myaudios.MyAudiosFragment;
import com.caldelia.tggy.app.BaseDialogFragment;
import com.caldelia.tggy.business.myimages.MyImagesFragment;
import com.caldelia.tggy.business.detail.myvideos.MyVideosFemaleFragment;
import com.caldelia.tggy.business.login.profile.update.ProfileUpdateFragment;
import com.caldelia.tggy.business.user.account.AccountManager;
import com.caldelia.tggy.app.FragmentNavigator;
import com.caldelia.tggy.enumeration.Gender;

public final class HomeAddDialogFragment extends BaseDialogFragment {

    @BindView(R.id.my_videos_view)
    View my_videos_view;
    @BindView(R.id.my_audio_view)
    View my_audio_view;

    @Override
    protected int getLayoutResId() {
        return R.layout.home_add_dialog_fragment;
    }

    @Override
    protected void configureDialog(@NonNull Dialog dialog) {
        super.configureDialog(dialog);

        // This only ever sets GONE, so when the flag is clear the entry keeps the visibility from
        // the layout.
        hideVideoViewIfNeeded();

        Window window = dialog.getWindow();
        // getWindow() can return null, so the size and gravity change is skipped rather than
        // crashing.
        if (window != null) {
            WindowManager.LayoutParams wl = window.getAttributes();
            wl.width = WindowManager.LayoutParams.MATCH_PARENT;
            wl.height = WindowManager.LayoutParams.WRAP_CONTENT;
            wl.gravity = Gravity.BOTTOM;
            window.setAttributes(wl);
        }

        // Both branches are set explicitly, so the result depends only on the current gender and
        // not on any earlier state.
        if (Gender.isMale()) {
            my_audio_view.setVisibility(View.GONE);
        } else {
            my_audio_view.setVisibility(View.VISIBLE);
        }
    }

    private void hideVideoViewIfNeeded() {
        if (AccountManager.getInstance().isVideoHidden()) {
            my_videos_view.setVisibility(View.GONE);
        }
    }

    @OnClick(R.id.update_profile_view)
    void update_profile_view() {
        FragmentNavigator.open(this, ProfileUpdateFragment.class);
        // Dismiss comes after open because FragmentNavigator is given this fragment as the launch
        // context.
        dismiss();
    }

    @OnClick(R.id.my_images_view)
    void my_images_view() {
        // Positions "1" (videos), "2" (images) and "3" (audio) share one event id, so only this
        // parameter shows which entry was tapped.
        StatsAgent.getInstance().onEvent("1055", EventParams.create().put("position","2"));
        FragmentNavigator.openWith(this, MyImagesFragment.createIntent(0));
        dismiss();
    }

    @OnClick(R.id.my_videos_view)
    void my_videos_view() {
        StatsAgent.getInstance().onEvent("1055", EventParams.create().put("position","1"));
        FragmentNavigator.open(this, MyVideosFemaleFragment.class);
        dismiss();
    }


    @OnClick(R.id.my_audio_view)
    void myAudio(){
        StatsAgent.getInstance().onEvent("1055", EventParams.create().put("position","3"));
        FragmentNavigator.open(this, MyAudiosFragment.class);
        dismiss();
    }

    public static void show(@NonNull FragmentManager fm) {
        HomeAddDialogFragment fragment = new HomeAddDialogFragment();
        // The class name is the fragment tag, so every shown instance of this dialog uses the same
        // tag.
        fragment.show(fm, HomeAddDialogFragment.class.getName());
    }
}
