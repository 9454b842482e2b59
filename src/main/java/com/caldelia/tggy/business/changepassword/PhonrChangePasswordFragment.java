/*
 * Resets the password by phone. The user first asks for a text code, then submits the code, the
 * phone number and a new password entered twice. Sending a code goes through executeRequest with
 * type 1, and on success starts a 60-second timer that keeps the send button disabled. The final
 * submit goes through startRequest and createRequest, and success logs the user out and makes the
 * login screen the root. Two eye toggles switch each password field between hidden and visible.
 * The timer is cancelled in onDestroyView because its callbacks write to bound views.
 */
package com.caldelia.tggy.business.changepassword;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import com.caldelia.tggy.R;
import com.caldelia.tggy.app.BaseFragment2;
import com.caldelia.tggy.business.user.account.AccountManager;
import com.caldelia.tggy.business.login.AreaCodePicker;
import com.caldelia.tggy.business.login.LoginRegisterFragment;
import com.caldelia.tggy.app.FragmentNavigator;
import com.caldelia.tggy.core.util.ToastHelper;
import com.caldelia.tggy.analytics.Analytics;
import com.caldelia.tggy.util.FormValidator;
import com.caldelia.tggy.net.model.EmptyStringResponse;
import com.caldelia.tggy.util.StringUtil;

import io.reactivex.Observable;

public final class PhonrChangePasswordFragment extends BaseFragment2<EmptyStringResponse> {

	@BindView(R.id.phone_number_edit_text)
	EditText phone_number_edit_text;

	@BindView(R.id.verification_code_edit_text)
	EditText verification_code_edit_text;

	@BindView(R.id.send_verification_code_view)
	TextView send_verification_code_view;

	@BindView(R.id.new_password_edit_text)
	EditText new_password_edit_text;

	@BindView(R.id.new_password_confirm_edit_text)
	EditText new_password_confirm_edit_text;

	@BindView(R.id.areaCode)
	TextView areaCode;

	private AreaCodePicker areaCodePicker;

	@Override
	protected int getLayoutId() {
		return R.layout.phone_chnage_password_fragment;
	}

	@Override
	public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		Analytics.PageTracker.track(Analytics.PageTracker.CHANGE_PASSWORD_BY_PHONE);
		this.title_bar.setVisibility(View.VISIBLE);
		this.title_bar.setCenterText("修改密码");
		this.title_bar.setLeftButton(R.drawable.title_bar_back_black, v -> activity.onBackPressed());

		areaCodePicker = new AreaCodePicker(getChildFragmentManager(), areaCode);

	}

	/**
	 * 6 * 10 * 1000 is 60,000 ms, ticking every 1,000 ms; integer division turns 59,400 ms left
	 * into 59 in the label.
	 */
	private final CountDownTimer countDownTimer = new CountDownTimer(6 * 10 * 1000, 1000) {

		@Override
		public void onTick(long millisUntilFinished) {
			// Disabling on every tick keeps the button off for the whole countdown.
			send_verification_code_view.setEnabled(false);
			send_verification_code_view.setText((millisUntilFinished / 1000) + "秒后重试");
		}

		@Override
		public void onFinish() {
			send_verification_code_view.setEnabled(true);
			send_verification_code_view.setText("发送验证码");
		}
	};

	@Override
	public void onDestroyView() {
		// Cancelling before super.onDestroyView stops ticks from writing to
		// send_verification_code_view after its view is gone.
		countDownTimer.cancel();
		super.onDestroyView();
	}

	/**
	 * Returns 1, the same type value that requestVerificationCode passes to executeRequest.
	 */
	@Override
	protected int getRequestType(@NonNull LoadParams params) {
		return 1;
	}

	@OnClick(R.id.send_verification_code_view)
	void send_verification_code_view() {

		// Only this path checks the phone with isValidPhone; next_button checks only that the
		// phone is not empty.
		if (FormValidator.isValidPhone(phone_number_edit_text.getText().toString())) {
			requestVerificationCode();
		} else {
			ToastHelper.Toaster.show(context, "手机号不合法");
		}
	}

	private void requestVerificationCode() {
		// Only the success handler is given and the other three are passed as null; the timer
		// starts only after the code request succeeds.
		executeRequest(api.account.sendResetCode(phone_number_edit_text.getText().toString()), 1, rs -> {
			ToastHelper.Toaster.show(context, "验证码发送成功");
			countDownTimer.start();
		}, null, null, null);
	}

	@OnClick({R.id.login_look, R.id.login_re_look})
	void look(View view) {

		final int id = view.getId();
		if (id == R.id.login_look) {
			// A selected eye means the text is shown, so tapping it hides the text again; an
			// unselected eye, as at start, reveals the text on the first tap.
			new_password_edit_text.setTransformationMethod(view.isSelected() ? PasswordTransformationMethod.getInstance() : HideReturnsTransformationMethod.getInstance());
		} else if (id == R.id.login_re_look) {
			new_password_confirm_edit_text.setTransformationMethod(view.isSelected() ? PasswordTransformationMethod.getInstance() :
					HideReturnsTransformationMethod.getInstance());
		}
		// Flipped after the check above, so the selected state keeps matching the current
		// visibility.
		view.setSelected(!view.isSelected());
	}

	@Override
	protected Observable<EmptyStringResponse> createRequest(@NonNull LoadParams params) {
		// Argument order is new password, code, phone; the area code handled by areaCodePicker is
		// not part of this request.
		return api.account.resetPassword(new_password_edit_text.getText().toString(), verification_code_edit_text.getText().toString(), phone_number_edit_text.getText().toString());
	}

	@Override
	protected void onRequestSuccess(@NonNull EmptyStringResponse response, @NonNull LoadParams params) throws Exception {
		super.onRequestSuccess(response, params);
		ToastHelper.Toaster.show(context, "修改成功");
		AccountManager.getInstance().logout();
		FragmentNavigator.INSTANCE.startAsRoot(this, LoginRegisterFragment.createIntent(false));
	}

	@OnClick(R.id.next_button)
	void next_button() {

		// Submit needs a non-empty phone and code, a new password accepted by isValidPassword, and
		// an exact String.equals match with the confirmation; for example, "abc12345" against
		// "abc12345 " fails on the trailing space.
		if (StringUtil.isNotEmpty(phone_number_edit_text.getText().toString()) && StringUtil.isNotEmpty(verification_code_edit_text.getText().toString()) &&
				FormValidator.isValidPassword(new_password_edit_text.getText().toString()) && new_password_edit_text.getText().toString().equals(new_password_confirm_edit_text.getText()
						.toString())) {
			startRequest();
		} else {
			ToastHelper.Toaster.show(context, "输入有误");
		}
	}

	@OnClick({R.id.loginBack})
	void back() {
		// getActivity returns null once the fragment is detached, and the guard skips finish in
		// that case.
		if (getActivity() != null) {
			getActivity().finish();
		}
	}
}
