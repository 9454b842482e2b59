/*
 * Shows a bottom-anchored choice dialog and reports the user's pick to a ChoiceListener. open
 * creates the dialog, stores the listener and shows it. The paishe button reports true, the photos
 * button reports false, and cancel reports nothing; each button dismisses the dialog.
 */
package com.caldelia.tggy.business.upload;

import android.app.Dialog;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;

import androidx.fragment.app.FragmentManager;

import butterknife.OnClick;

import com.business.base.RootDialogFragment;
import com.caldelia.tggy.R;

@Deprecated
public class UploadDialogFragment extends RootDialogFragment {

	private ChoiceListener listener;

	public interface ChoiceListener {
		void onChoice(boolean isShot);
	}

	/**
	 * The listener lives only in this field and is not saved in arguments, so a dialog re-created
	 * by the system after a restore has a null listener; the null checks below cover that case.
	 */
	public static void open(FragmentManager manager, ChoiceListener listener) {
		UploadDialogFragment dialog = new UploadDialogFragment();
		dialog.listener = listener;
		dialog.show(manager, UploadDialogFragment.class.getSimpleName());
	}

	/**
	 * Moves the window to the bottom of the screen after the base setup; if there is no window,
	 * the base configuration is left as it is.
	 */
	@Override
	protected void configureDialog(Dialog dialog) {
		super.configureDialog(dialog);
		Window window = dialog.getWindow();
		if (window != null) {
			WindowManager.LayoutParams lp = window.getAttributes();
			lp.gravity = Gravity.BOTTOM;
			window.setAttributes(lp);
		}
	}

	@Override
	protected int getLayoutId() {
		return R.layout.upload_dialog;
	}

	@OnClick(R.id.cancel_btn)
	void cancel_btn() {
		dismissAllowingStateLoss();
	}

	/**
	 * Reports true to the listener before dismissing; the photos handler below does the same with
	 * false.
	 */
	@OnClick(R.id.paishe)
	void paishe() {
		if (listener != null) {
			listener.onChoice(true);
		}
		dismissAllowingStateLoss();
	}

	@OnClick(R.id.photos)
	void photos() {
		if (listener != null) {
			listener.onChoice(false);
		}
		dismissAllowingStateLoss();
	}
}
