/*
 * Connects DetailFemaleTopView's fields to views found by id and wires the avatar and audio-row
 * clicks to clickAvatar and playview. unbind clears the fields and both listeners.
 */
package com.caldelia.tggy.activity.ui.wiget.detail;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.caldelia.tggy.R;

public class DetailFemaleTopView_ViewBinding implements Unbinder {
    private DetailFemaleTopView target;
    /**
     * Kept separately so unbind can remove the listeners after the target's fields are nulled.
     */
    private View avatarClickView;
    private View audioClickView;

    @UiThread
    public DetailFemaleTopView_ViewBinding(DetailFemaleTopView target) {
        this(target,target);
    }

    @UiThread
    public DetailFemaleTopView_ViewBinding(DetailFemaleTopView target, View source) {
        this.target = target;
        // Finds the avatar first as a plain View for the listener, then castView checks that it is
        // an ImageView before assigning it.
        View view = Utils.findRequiredView(source, R.id.avatar_view, "field 'avatarView' and method 'clickAvatar'");
        target.avatarView = Utils.castView(view, R.id.avatar_view, "field 'avatarView'", ImageView.class);
        avatarClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.clickAvatar();
            }
        });
        target.textView = Utils.findRequiredViewAsType(source, R.id.voice, "field 'textView'", TextView.class);
        // The audio row is stored as a plain View, since only its visibility and clicks are used.
        View lvview  = Utils.findRequiredView(source, R.id.ll_audio, "field 'llAudio' and method 'playview'");
        target.llAudio = lvview;
        audioClickView =lvview;
        lvview.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.playview();
            }
        });
        // The play icon is required too; its background provides the animation driven in playview.
        target.ivAudio =Utils.findRequiredViewAsType(source, R.id.playview, "field 'ivAudio'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        DetailFemaleTopView target = this.target;
        // Calling unbind twice throws, because target is cleared on the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.avatarView = null;
        target.textView = null;
        target.llAudio = null;
        target.ivAudio = null;
        // Listeners are removed so taps after unbind cannot reach the view's handlers, which use
        // the nulled fields.
        avatarClickView.setOnClickListener(null);
        avatarClickView = null;
        audioClickView.setOnClickListener(null);
        audioClickView = null;
    }
}
