/*
 * Wires the three click targets of the upload dialog layout to the matching fragment methods and
 * detaches them again on unbind. It keeps the target and each view in fields so unbind can clear
 * them.
 */
package com.caldelia.tggy.business.upload;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.caldelia.tggy.R;

public class UploadDialogFragment_ViewBinding implements Unbinder {

	private UploadDialogFragment target;

	private View viewPaishe;

	private View viewPhotos;

	private View viewCancelBtn;

	/**
	 * Each view is looked up with findRequiredView, so a layout missing paishe, photos or
	 * cancel_btn fails here rather than at click time. DebouncingOnClickListener forwards only the
	 * first of a rapid burst of taps, so the dialog is not dismissed or reported twice.
	 */
	@UiThread
	public UploadDialogFragment_ViewBinding(UploadDialogFragment target, View source) {
		this.target = target;
		View view;
		view = Utils.findRequiredView(source, R.id.paishe, "method 'paishe'");
		viewPaishe = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
				target.paishe();
			}

		});
		view = Utils.findRequiredView(source, R.id.photos, "method 'photos'");
		viewPhotos = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
				target.photos();
			}

		});
		view = Utils.findRequiredView(source, R.id.cancel_btn, "method 'cancel_btn'");
		viewCancelBtn = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
				target.cancel_btn();
			}

		});
	}

    /**
     * A second call throws IllegalStateException because target is already null. Listeners are
     * removed before the view fields are cleared, so the views no longer call back into the
     * fragment.
     */
    @Override
    @CallSuper
    public void unbind() {
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		target = null;

		viewPaishe.setOnClickListener(null);
		viewPaishe = null;
		viewPhotos.setOnClickListener(null);
		viewPhotos = null;
		viewCancelBtn.setOnClickListener(null);
		viewCancelBtn = null;
	}

}
