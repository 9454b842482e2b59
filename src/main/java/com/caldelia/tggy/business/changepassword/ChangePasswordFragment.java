/*
 * Change-password screen that asks for the old password. Three password fields drive one OK
 * button, and the button's selected state records whether the form passes validation. Every edit
 * in any field reruns onTextChanged, which recomputes that flag. A tap on the button either starts
 * the request through the base class or explains why it cannot. startRequest leads to
 * createRequest, and on success the user is logged out and sent to the login screen as the new
 * root.
 */
package com.caldelia.tggy.business.changepassword;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import com.caldelia.tggy.R;
import com.caldelia.tggy.app.BaseFragment2;
import com.caldelia.tggy.business.user.account.AccountManager;
import com.caldelia.tggy.business.login.LoginRegisterFragment;
import com.caldelia.tggy.app.FragmentNavigator;
import com.caldelia.tggy.core.util.ToastHelper;
import com.caldelia.tggy.util.FormValidator;
import com.caldelia.tggy.net.model.EmptyStringResponse;
import com.caldelia.tggy.util.StringUtil;
import com.caldelia.tggy.view.widget.GradientButton;

import io.reactivex.Observable;

//修改密码
public final class ChangePasswordFragment extends BaseFragment2<EmptyStringResponse> {

	@BindView(R.id.old_password_edit_text)
	EditText old_password_edit_text;

	@BindView(R.id.new_password_edit_text)
	EditText new_password_edit_text;

	@BindView(R.id.new_password_confirm_edit_text)
	EditText new_password_confirm_edit_text;

	@BindView(R.id.ok_gradient_button)
	GradientButton ok_gradient_button;

	@Override
	protected int getLayoutId() {
		return R.layout.change_password_fragment;
	}


	@Override
	public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);

		this.title_bar.setVisibility(View.VISIBLE);
		this.title_bar.setCenterText("修改密码");
		this.title_bar.setLeftButton(R.drawable.title_bar_back_black, v -> activity.onBackPressed());
	}

	@Override
	protected Observable<EmptyStringResponse> createRequest(@NonNull LoadParams params) {
		// Only the old and new passwords are sent; the confirmation field is checked locally in
		// onTextChanged and is not part of the request.
		return api.account.changePassword(old_password_edit_text.getText().toString(), new_password_edit_text.getText().toString());
	}

	@Override
	protected void onRequestSuccess(@NonNull EmptyStringResponse response, @NonNull LoadParams params) throws Exception {
		super.onRequestSuccess(response, params);
		ToastHelper.Toaster.show(context, "修改成功");
		// Logout runs before navigation, so the login screen opens after the account has already
		// been logged out.
		AccountManager.getInstance().logout();
		FragmentNavigator.INSTANCE.startAsRoot(this, LoginRegisterFragment.createIntent(false));
	}

	@OnTextChanged({R.id.old_password_edit_text, R.id.new_password_edit_text, R.id.new_password_confirm_edit_text})
	void onTextChanged() {

		// The button counts as ready only when all three fields pass isValidPassword and new
		// equals confirm; for example, new "abc12345" with confirm "abc1234" leaves it unselected
		// even if both pass validation.
		ok_gradient_button.setSelected(FormValidator.isValidPassword(old_password_edit_text.getText().toString()) &&
				FormValidator.isValidPassword(new_password_edit_text.getText().toString()) &&
				FormValidator.isValidPassword(new_password_confirm_edit_text.getText().toString()) &&
				StringUtil.isEqual(new_password_edit_text.getText().toString(), new_password_confirm_edit_text.getText().toString()));

	}

	@OnClick(R.id.ok_gradient_button)
	void ok_gradient_button() {

		// The selected flag set in onTextChanged doubles as the validity check, so no field is
		// validated again here.
		if (ok_gradient_button.isSelected()) {
			startRequest();
		} else {
			// A mismatch gets its own message; any other failure, such as an old password rejected
			// by isValidPassword, gets the generic one.
			if (!StringUtil.isEqual(new_password_edit_text.getText().toString(), new_password_confirm_edit_text.getText().toString())) {
				ToastHelper.Toaster.show(context, "两次密码输入不一致");
			} else {
				ToastHelper.Toaster.show(context, "输入不正确");
			}
		}
	}
}
