/*
 * Binds the upload-video fragment's player view and OK button after the base binding runs. It
 * routes OK taps through a debounced listener to the fragment's handler, and on unbind it clears
 * the fields, detaches that listener and releases the base fields.
 */
package com.caldelia.tggy.business.upload;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.caldelia.tggy.R;
import com.caldelia.tggy.app.BaseFragment_ViewBinding;
import com.caldelia.tggy.view.widget.GradientButton;
import com.caldelia.tggy.view.widget.SimpleVideoView;

/**
 * 上传视频
 */
public final class UploadVideoFragment_ViewBinding extends BaseFragment_ViewBinding
{

	private UploadVideoFragment target;
	/**
	 * Kept so unbind can remove the click listener after the fragment's field has been nulled.
	 */
	private View okGradientButtonView;


	@UiThread
	public UploadVideoFragment_ViewBinding(final UploadVideoFragment target,
			final View source) {
		super(target, source);
		this.target = target;

        target.simple_video_view = Utils.findRequiredViewAsType(source, R.id.simple_video_view, "field 'simple_video_view'", SimpleVideoView.class);
        // A single lookup serves both the field, cast to GradientButton, and the click handler.
        View view = Utils.findRequiredView(source, R.id.ok_gradient_button, "field 'ok_gradient_button' and method 'ok_gradient_button'");
        target.ok_gradient_button = Utils.castView(view, R.id.ok_gradient_button, "field 'ok_gradient_button'", GradientButton.class);
        okGradientButtonView = view;
        // Debounced taps call the fragment's handler, which then checks the button's selected
        // state itself.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.ok_gradient_button();
            }
        });
	}

	@Override
	public void unbind() {
		UploadVideoFragment target = this.target;
		if (target == null) {
			throw new IllegalStateException("Bindings already cleared.");
		}
		// Clearing the target first makes a second unbind throw. The fields and listener are
		// released afterwards, and the base fields last.
		this.target = null;

		target.simple_video_view = null;
		target.ok_gradient_button = null;

		okGradientButtonView.setOnClickListener(null);
		okGradientButtonView = null;
		super.unbind();
	}
}
