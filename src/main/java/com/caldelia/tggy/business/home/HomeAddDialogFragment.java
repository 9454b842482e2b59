/*
 * Shows a full-screen dialog with shortcuts to my audios, my videos, my images and profile
 * editing. HomeAddDialogFragment_ViewBinding wires the clicks to the handlers below; each handler
 * navigates and then dismisses the dialog. Each time onStartDialog runs, the visibility of two
 * entries is set again: a VIP account hides the videos entry, and a logged-out user does not see
 * the audio entry.
 */
package com.caldelia.tggy.business.home;

import android.app.Dialog;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentManager;

import butterknife.BindView;
import butterknife.OnClick;

import com.caldelia.tggy.R;
import com.caldelia.tggy.app.BaseDialogFragment;
import com.caldelia.tggy.business.user.account.AccountManager;
import com.caldelia.tggy.business.myaudios.MyAudiosFragment;
import com.caldelia.tggy.business.myimages.MyImagesFragment;
import com.caldelia.tggy.business.myvideos.MyVideosMaleFragment;
import com.caldelia.tggy.business.profile.update.ProfileUpdateFragment;
import com.caldelia.tggy.app.FragmentNavigator;
import com.caldelia.tggy.business.user.account.UserSession;

public final class HomeAddDialogFragment extends BaseDialogFragment {

    @BindView(R.id.my_videos_view)
    View my_videos_view;

    @BindView(R.id.my_audio_view)
    View my_audio_view;

    /**
     * Creates a new instance on every call and uses the class name as the fragment tag.
     */
    public static void show(@NonNull FragmentManager manager) {
        HomeAddDialogFragment fragment = new HomeAddDialogFragment();
        fragment.show(manager, HomeAddDialogFragment.class.getName());
    }

    @Override
    protected int getLayoutId() {
        return R.layout.home_add_dialog_fragment;
    }

    /**
     * Only ever hides the videos entry; for a non-VIP account it keeps whatever visibility the
     * layout gives it.
     */
    private void updateVisibility() {
        if (AccountManager.getInstance().isVip()) {
            my_videos_view.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onStartDialog(@NonNull Dialog dialog) {
        super.onStartDialog(dialog);
        // Runs after the super call, which lets the bound view fields be used here.
        updateVisibility();

        final Window window = dialog.getWindow();
        if (window != null) {
            WindowManager.LayoutParams params = window.getAttributes();
            // -1 is MATCH_PARENT, so the dialog window fills the screen in both width and height.
            params.width = -1;
            params.height = -1;
            window.setAttributes(params);
        }

        // Unlike the videos entry, the audio entry is set in both directions, so it tracks the
        // login state each time the dialog starts.
        if (!UserSession.isLoggedIn()) {
            my_audio_view.setVisibility(View.GONE);
        } else {
            my_audio_view.setVisibility(View.VISIBLE);

        }
    }

    @OnClick(R.id.close_view)
    void close_view() {
        dismiss();
    }

    @OnClick(R.id.my_audio_view)
    void myAudio() {
        // Navigation is started from this fragment before dismiss, while the fragment is still
        // attached.
        FragmentNavigator.Navigator.navigate(this, MyAudiosFragment.class);
        dismiss();
    }

    @OnClick(R.id.my_videos_view)
    void my_videos_view() {
        FragmentNavigator.Navigator.navigate(this, MyVideosMaleFragment.class);
        dismiss();
    }

    @OnClick(R.id.my_images_view)
    void my_images_view() {
        // The images screen is opened through createIntent with argument 0, not by passing a
        // class.
        FragmentNavigator.Navigator.navigate(this, MyImagesFragment.createIntent(0));
        dismiss();
    }

    @OnClick(R.id.update_profile_view)
    void update_profile_view() {
        FragmentNavigator.Navigator.navigate(this, ProfileUpdateFragment.class);
        dismiss();
    }
}
