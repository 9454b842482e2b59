/*
 * Connects HomeAddDialogFragment to its inflated layout. The constructor looks up five required
 * views and stores the videos and audio views into the fragment's fields. It also attaches
 * debouncing click listeners that forward to the fragment's handler methods. The binder keeps its
 * own reference to each of the five views, so unbind can detach every listener. unbind works once;
 * a second call throws IllegalStateException.
 */
package com.caldelia.tggy.business.home;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.caldelia.tggy.R;

public final class HomeAddDialogFragment_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind, and that null is how a repeated unbind is detected.
     */
    private HomeAddDialogFragment target;

    /**
     * These private references exist so unbind can remove listeners even from views that have no
     * field on the fragment.
     */
    private View myVideosView;

    private View myAudioView;

    private View myImagesView;

    private View updateProfileView;

    private View closeView;

    @UiThread
    public HomeAddDialogFragment_ViewBinding(final HomeAddDialogFragment target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws if the id is absent from source; the text names the field and
        // method for that error message.
        view = Utils.findRequiredView(source, R.id.my_videos_view, "field 'my_videos_view' and method 'my_videos_view'");
        target.my_videos_view = view;
        myVideosView = view;
        // DebouncingOnClickListener ignores a click that arrives before the previous one has been
        // handled, so a double tap does not navigate twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.my_videos_view();
            }
        });
        view = Utils.findRequiredView(source, R.id.my_audio_view, "field 'my_audio_view' and method 'myAudio'");
        target.my_audio_view = view;
        myAudioView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.myAudio();
            }
        });
        // This view, the images view and the close view only get click handlers; the fragment has
        // no field for them.
        view = Utils.findRequiredView(source, R.id.update_profile_view, "method 'update_profile_view'");
        updateProfileView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.update_profile_view();
            }
        });
        view = Utils.findRequiredView(source, R.id.my_images_view, "method 'my_images_view'");
        myImagesView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.my_images_view();
            }
        });
        view = Utils.findRequiredView(source, R.id.close_view, "method 'close_view'");
        closeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.close_view();
            }
        });
    }

    @Override
    public void unbind() {
        HomeAddDialogFragment target = this.target;
        // A second unbind fails here, before anything is modified.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // The fragment's fields are cleared first, and then each kept view loses its listener and
        // reference.
        target.my_videos_view = null;
        target.my_audio_view = null;

        myVideosView.setOnClickListener(null);
        myVideosView = null;
        myAudioView.setOnClickListener(null);
        myAudioView = null;
        myImagesView.setOnClickListener(null);
        myImagesView = null;
        updateProfileView.setOnClickListener(null);
        updateProfileView = null;
        closeView.setOnClickListener(null);
        closeView = null;
    }
}
