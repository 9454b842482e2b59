/*
 * Wires the four menu entries in HomeAddDialogFragment's layout to the fragment's click methods
 * and fills the two view fields the fragment keeps. Every entry is a required view, so a missing
 * id throws while the binding is built. The binding holds its own reference to each entry, so
 * unbind can detach all four listeners, including those for the two entries that have no field on
 * the fragment. unbind nulls the fragment's fields, then clears the listeners, and throws
 * IllegalStateException if it is called again.
 */
package com.caldelia.tggy.activity.dialog;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.caldelia.tggy.R;

public final class HomeAddDialogFragment_ViewBinding implements Unbinder {
    private HomeAddDialogFragment target;

    private View myVideosView;
    private View myAudioView;
    private View updateProfileView;
    private View myImagesView;

    @UiThread
    public HomeAddDialogFragment_ViewBinding(final HomeAddDialogFragment target, View source) {
        this.target = target;

        View view;
        // The field and the click method here share the name my_videos_view; the field receives
        // the view and the listener calls the method.
        view = Utils.findRequiredView(source, R.id.my_videos_view, "field 'my_videos_view' and method 'my_videos_view'");
        target.my_videos_view = view;
        myVideosView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.my_videos_view();
            }
        });
        // The field is named my_audio_view but the click goes to myAudio(), so renaming either one
        // means changing this binding too.
        view = Utils.findRequiredView(source, R.id.my_audio_view, "field 'my_audio_view' and method 'myAudio'");
        target.my_audio_view = view;
        myAudioView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.myAudio();
            }
        });
        // Update-profile and my-images are bound to methods only, so this binding's references are
        // the only way to reach them later.
        view = Utils.findRequiredView(source, R.id.update_profile_view, "method 'update_profile_view'");
        updateProfileView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.update_profile_view();
            }
        });
        view = Utils.findRequiredView(source, R.id.my_images_view, "method 'my_images_view'");
        myImagesView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.my_images_view();
            }
        });
    }

    @Override
    public void unbind() {
        HomeAddDialogFragment target = this.target;
        // A null target means the bindings were already cleared; this guard keeps the listener
        // cleanup below from running twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.my_videos_view = null;
        target.my_audio_view = null;

        myVideosView.setOnClickListener(null);
        myVideosView = null;
        myAudioView.setOnClickListener(null);
        myAudioView = null;
        updateProfileView.setOnClickListener(null);
        updateProfileView = null;
        myImagesView.setOnClickListener(null);
        myImagesView = null;
    }
}
