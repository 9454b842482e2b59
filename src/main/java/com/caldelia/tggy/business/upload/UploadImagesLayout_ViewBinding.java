/*
 * Binds the upload-images layout's add tile and three thumbnails. It sets a debounced click
 * listener on each one that calls the matching handler on the layout, and it fills the image_views
 * list. It keeps its own reference to every view that got a listener, so unbind can detach all
 * four listeners after clearing the layout's fields.
 */
package com.caldelia.tggy.business.upload;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.caldelia.tggy.R;

public class UploadImagesLayout_ViewBinding implements Unbinder
{

	/**
	 * Null after unbind, which makes a repeated unbind throw.
	 */
	private UploadImagesLayout target;
	private View addViewButton;
	private View imageView1Button;
	private View imageView2Button;
	private View imageView3Button;

	@UiThread
	public UploadImagesLayout_ViewBinding(UploadImagesLayout target) {
		// Used when the layout binds itself, so the layout is also the root searched for child
		// ids.
		this(target, target);
	}

	@UiThread
	public UploadImagesLayout_ViewBinding(final UploadImagesLayout target,
			View source) {
		this.target = target;

        View view;
        // A single lookup serves both the add_view field and its click handler.
        view = Utils.findRequiredView(source, R.id.add_view, "field 'add_view' and method 'add_view'");
        target.add_view = view;
        addViewButton = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.add_view();
            }
        });
        // Each thumbnail is looked up here only for its click handler. The image_views list is
        // filled separately below.
        view = Utils.findRequiredView(source, R.id.image_view_1, "method 'image_view_1'");
        imageView1Button = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.image_view_1();
            }
        });
        view = Utils.findRequiredView(source, R.id.image_view_2, "method 'image_view_2'");
        imageView2Button = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.image_view_2();
            }
        });
        view = Utils.findRequiredView(source, R.id.image_view_3, "method 'image_view_3'");
        imageView3Button = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.image_view_3();
            }
        });

		// findRequiredViewAsType throws when a view is missing, so the filtered list always ends
		// up with all three views, in slot order.
		target.image_views = Utils.listFilteringNull(Utils.findRequiredViewAsType(source, R.id.image_view_1, "field 'image_views'", ImageView.class),
				Utils.findRequiredViewAsType(source, R.id.image_view_2, "field 'image_views'", ImageView.class),
				Utils.findRequiredViewAsType(source, R.id.image_view_3, "field 'image_views'", ImageView.class));
	}

	/**
	 * Unlike the fragment bindings, there is no base binding to release, so unbind only clears
	 * this layout's state.
	 */
	@CallSuper
	@Override
	public void unbind() {
		UploadImagesLayout target = this.target;
		if (target == null) {
			throw new IllegalStateException("Bindings already cleared.");
		}
		this.target = null;

		target.add_view = null;
		target.image_views = null;

		// Listeners are detached from the retained views so the released layout is no longer
		// reachable through them.
		addViewButton.setOnClickListener(null);
		addViewButton = null;
		imageView1Button.setOnClickListener(null);
		imageView1Button = null;
		imageView2Button.setOnClickListener(null);
		imageView2Button = null;
		imageView3Button.setOnClickListener(null);
		imageView3Button = null;

	}
}
