/*
 * Binds the upload-image fragment's views to its fields after the base binding has run, and clears
 * them again on unbind. There are no click listeners here, and the ok_gradient_button field is
 * filled from the view with id right_2_img_view.
 */
package com.caldelia.tggy.business.upload;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.Utils;

import com.caldelia.tggy.R;
import com.caldelia.tggy.app.BaseFragment_ViewBinding;
import com.caldelia.tggy.view.widget.SimpleImageView;

/**
 * 上传图片
 */
public final class UploadImageFragment_ViewBinding extends BaseFragment_ViewBinding
{

	/**
	 * Set to null by unbind, so a second unbind can detect that the bindings are already gone.
	 */
	private UploadImageFragment target;


	@UiThread
	public UploadImageFragment_ViewBinding(final UploadImageFragment target,
			final View source) {
		// The base binding fills the inherited fields first, so this constructor only handles
		// fields declared on the fragment itself.
		super(target, source);
		this.target = target;

        target.simple_image_view = Utils.findRequiredViewAsType(source, R.id.simple_image_view, "field 'simple_image_view'", SimpleImageView.class);
        // This view is looked up without a type check, so the field holds a plain View.
        target.ok_gradient_button = Utils.findRequiredView(source, R.id.right_2_img_view, "field 'ok_gradient_button'");
        target.burn_check_box = Utils.findRequiredViewAsType(source, R.id.burn_check_box, "field 'burn_check_box'", CheckBox.class);
        target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
        target.btOk = Utils.findRequiredViewAsType(source, R.id.bt_ok, "field 'btOk'", TextView.class);
	}

	@Override
	public void unbind() {
		UploadImageFragment target = this.target;
		if (target == null) {
			throw new IllegalStateException("Bindings already cleared.");
		}
		// The target is cleared before the fields, so any later unbind call throws instead of
		// writing into a released fragment.
		this.target = null;

		target.simple_image_view = null;
		target.ok_gradient_button = null;
		target.burn_check_box = null;
		target.ivBack = null;

		target.btOk = null;
		// The base fields are released last, mirroring the constructor, which bound them first.
		super.unbind();
	}
}
