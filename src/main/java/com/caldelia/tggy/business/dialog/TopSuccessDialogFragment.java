/*
 * Shows a centred success dialog in one of three modes, chosen by a static entry point. Each mode
 * fixes the top image, whether the action button shows, and an integer type code. showDialog
 * writes the texts and mode into fields of a new instance, and onSetupDialog reads them to hide
 * empty texts, pick the visible button, size the window and log a page view. The close icon and
 * the know button notify the host's SuccessCallback. The action button opens the auth guide or the
 * share dialog instead. Click events are logged only for types 1 and 2.
 */
package com.caldelia.tggy.business.dialog;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentManager;

import butterknife.BindView;
import butterknife.OnClick;

import com.caldelia.tggy.R;
import com.caldelia.tggy.app.BaseDialogFragment;
import com.caldelia.tggy.business.auth.AuthGuideFragment;
import com.caldelia.tggy.business.user.share.ShareDialogFragment;
import com.caldelia.tggy.app.FragmentNavigator;
import com.caldelia.tggy.analytics.Analytics;
import com.caldelia.tggy.view.widget.NextButton;

public class TopSuccessDialogFragment extends BaseDialogFragment {

	/**
	 * The host implements this to hear that the dialog was closed through the close icon or the
	 * know button. The goInvite path never calls it.
	 */
	interface SuccessCallback {
		void onSuccess();
	}

	private SuccessCallback listener;

	public static void showCoinSuccess(@NonNull FragmentManager fragmentManager, String title, String subTitle, String message) {
		showDialog(fragmentManager, title, subTitle, message, R.drawable.top_coin, true, 1);
	}

	public static void showAuthSuccess(@NonNull FragmentManager fragmentManager, String title, String subTitle, String message) {
		showDialog(fragmentManager, title, subTitle, message, R.drawable.home_aut, true, 2);
	}

	public static void showCrownSuccess(@NonNull FragmentManager fragmentManager, String title, String subTitle, String message) {
		// The crown mode has type -1 and no action button, so only the know button shows. No
		// analytics events or page views fire, because every tracking branch checks for 1 or 2.
		showDialog(fragmentManager, title, subTitle, message, R.drawable.crown, false, -1);
	}

	/**
	 * The values go into plain fields before show(), and onSetupDialog reads them when the dialog
	 * view is built. The fragment tag is the class name.
	 */
	private static void showDialog(@NonNull FragmentManager fragmentManager, String title, String subTitle, String message, int imageRes, boolean showInvite, int type) {
		TopSuccessDialogFragment dialogFragment = new TopSuccessDialogFragment();
		dialogFragment.titleText = title;
		dialogFragment.subTitleText = subTitle;
		dialogFragment.messageText = message;
		dialogFragment.showInvite = showInvite;
		dialogFragment.imageRes = imageRes;
		dialogFragment.type =type;
		dialogFragment.show(fragmentManager, TopSuccessDialogFragment.class.getName());
	}

	@BindView(R.id.close)
	ImageView close;
	@BindView(R.id.title)
	TextView title;
	@BindView(R.id.subTitle)
	TextView subTitle;
	@BindView(R.id.message)
	TextView message;
	@BindView(R.id.know)
	TextView know;
	@BindView(R.id.goInvite)
	NextButton goInvite;
	@BindView(R.id.topImage)
	ImageView topImage;

	private int imageRes;

	private boolean showInvite;
	private String titleText;
	private String subTitleText;
	private String messageText;

	/**
	 * Mode code: 1 for coin, 2 for auth, -1 for crown. It selects the analytics events, the action
	 * target and the button label.
	 */
	private int  type ;

	@Override
	protected int getLayoutId() {
		return R.layout.layout_success_top;
	}

	@OnClick({R.id.close, R.id.know})
	void close() {
		dismiss();
		if (listener != null) {
			listener.onSuccess();
		}
		if(type == 1){
			Analytics.EventTracker.track("event_name_coin_recharge_invitation", "click_cancel");
		}else if(type == 2){
			Analytics.EventTracker.track("event_name_click_home_auth","click_cancel");
		}
	}

	@OnClick(R.id.goInvite)
	void goInvite() {
		// Only type 2 opens the auth guide. Coin and any other type open the share dialog on
		// the manager that hosts this fragment.
		if(type == 2){
			FragmentNavigator.navigator.navigate(this,AuthGuideFragment.class);
		}else{
			ShareDialogFragment.show(getFragmentManager());
		}
		if(type == 1){
			Analytics.EventTracker.track("event_name_coin_recharge_invitation", "click_invitation");
		}else if(type == 2){
			Analytics.EventTracker.track("event_name_click_home_auth","click_auth");
		}
		dismiss();
	}

	@Override
	protected void onSetupDialog(@NonNull Dialog dialog) {
		super.onSetupDialog(dialog);
		// Each text view is hidden when its text is null or empty. Passing null for subTitle
		// collapses that row.
		if (TextUtils.isEmpty(titleText)) {
			title.setVisibility(View.GONE);
		} else {
			title.setText(titleText);
		}
		if (TextUtils.isEmpty(subTitleText)) {
			subTitle.setVisibility(View.GONE);
		} else {
			subTitle.setText(subTitleText);
		}
		if (TextUtils.isEmpty(messageText)) {
			message.setVisibility(View.GONE);
		} else {
			message.setText(messageText);
		}

		// goInvite and know are mutually exclusive. When showInvite is true, goInvite shows and
		// know is hidden; when false, the reverse.
		goInvite.setVisibility(showInvite? View.VISIBLE : View.GONE);
		if(type == 2){
			goInvite.text_view.setText("马上去认证");
		}
		know.setVisibility(showInvite ? View.GONE : View.VISIBLE);
		topImage.setImageResource(imageRes);
		// Stretches the window to full width at content height, centred. This step is skipped if
		// the dialog has no window.
		Window window = dialog.getWindow();
		if (window != null) {
			WindowManager.LayoutParams attributes = window.getAttributes();
			attributes.width = WindowManager.LayoutParams.MATCH_PARENT;
			attributes.height = WindowManager.LayoutParams.WRAP_CONTENT;
			attributes.gravity = Gravity.CENTER;
			window.setAttributes(attributes);
		}
		if(type == 1){
			Analytics.PageTracker.track(Analytics.PageTracker.COIN_PAGE);
		}else if(type == 2){
			Analytics.PageTracker.track(Analytics.PageTracker.AUTH_PAGE);
		}
	}

	@Override
	public void onAttach(Context context) {
		super.onAttach(context);
		// The host lookup runs on every attach. The listener stays null if none is found, and
		// close() checks for that.
		listener = findListener(SuccessCallback.class);
	}
}
