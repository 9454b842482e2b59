/*
 * Lets a new user pick a sex during profile creation and confirms the choice before moving on.
 * Tapping a row or its checkbox goes through selectSex, which marks one side selected, clears the
 * other and logs event 1042. The next button reads that selected state and writes the sex into
 * both AccountManager and selfInfoRequest. It then logs event 1043 and opens a non-cancelable
 * confirm dialog with the action "update". That dialog calls back into shouldDismissOnOk, which
 * routes on to the user-info screen and finishes, while any back press offers to clear the account
 * and leave.
 */
package com.caldelia.tggy.business.login.profile.create;

import com.business.network.ResponseCallback;
import com.business.network.RequestError;
import com.business.router.ChatRequest;
import com.business.stats.EventParams;
import com.business.stats.StatsAgent;
import com.business.util.ToastUtil;

import android.content.Intent;
import android.text.SpannableStringBuilder;
import android.view.View;
import android.widget.CheckBox;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.caldelia.tggy.R;
import com.caldelia.tggy.api.ApiClient;
import com.caldelia.tggy.activity.dialog.CommonDialog;
import com.caldelia.tggy.activity.ui.activity.BaseActivity;
import com.caldelia.tggy.business.dialog.SpecialCommonDialogFragment;
import com.caldelia.tggy.business.user.account.AccountManager;
import com.caldelia.tggy.net.request.user.SetSelfInfoRequest;
import com.caldelia.tggy.net.response.EmptyStringResponse;
import com.caldelia.tggy.view.widget.NextButton;
import com.caldelia.tggy.view.widget.TitleBar;

@Route(path = "/yueniao/ProfileSexActivity")
public final class ProfileSexActivity extends BaseActivity implements
        SpecialCommonDialogFragment.DismissCallback {

    private static final int SEX_MALE = 1;
    private static final int SEX_FEMALE = 2;
    @BindView(R.id.female_view)
    View female_view;
    @BindView(R.id.male_view)
    View male_view;
    @BindView(R.id.title_bar)
    TitleBar title_bar;
    @BindView(R.id.male_textview)
    View maleTextView;
    @BindView(R.id.female_textview)
    View femaleTextView;
    @BindView(R.id.llTop)
    View topView;
    @BindView(R.id.next_button)
    NextButton nextButton;
    @BindView(R.id.cb_female)
    CheckBox cbFemale;
    @BindView(R.id.cb_male)
    CheckBox cbMale;


    /**
     * When a dialog that uses this activity as its callback reports this action, shouldDismissOnOk
     * runs logout().
     */
    private static final String ACTION_LOGOUT = "logout";

    /**
     * Keeps the row selection and the checkboxes in step, so after any tap exactly one side is
     * selected. It also switches the next button to its orange background. Event 1042 records
     * position "2" for female and "1" for male.
     */
    private void selectSex(boolean female) {
        nextButton.useOrangeBackground();
        female_view.setSelected(female);
        cbFemale.setChecked(female);
        male_view.setSelected(!female);
        cbMale.setChecked(!female);

        StatsAgent.getInstance().onEvent("1042", EventParams.create().put("position", female ? "2" : "1"));
    }

    private void onTitleBackClick(View view) {
        onBackPressed();
    }


    private void logout() {
        // The result is only used on success, when the local account is cleared; on error nothing
        // happens and the account stays as it was.
        postEventWithCallback(ApiClient.getInstance().apiRequests.logout(), new ResponseCallback<EmptyStringResponse>() {

            @Override
            public Class<EmptyStringResponse> getResponseClass() {
                return EmptyStringResponse.class;
            }

            @Override
            public void onError(Throwable throwable, RequestError error) {
            }

            @Override
            public void onSuccess(EmptyStringResponse emptyResponse) {
                AccountManager.getInstance().clearAccount();
            }
        });
    }

    /**
     * Carried on to the next screen. next_button overwrites its sex, and onActivityResult replaces
     * the whole object when a child screen returns one with request code 1 or 2.
     */
    private SetSelfInfoRequest selfInfoRequest = SetSelfInfoRequest.create(1);


    @Override
    protected void initData() {
        super.initData();
        // The title bar is hidden, so on this screen going back comes from the bottom_back view or
        // the system back key.
        title_bar.setVisibility(View.GONE);
        title_bar.setCenterText("");
        nextButton.useThinkEnableBackground();
        title_bar.setLeftIcon(R.drawable.title_bar_back_black, this::onTitleBackClick);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.profile_sex_fragment;
    }

    /**
     * Called when the confirm dialog's OK is pressed, and always returns true so the dialog
     * closes. For "update", the chosen sex is sent as the target of a router request to the
     * user-info screen. The activity then finishes, so the user cannot come back here to change
     * the choice.
     */
    @Override
    public boolean shouldDismissOnOk(@NonNull String action) {
        //处理退出登录
        switch (action) {
            case ACTION_LOGOUT:
                logout();
                break;
            case "update":
                ChatRequest chatRequest = new ChatRequest("/yueniao/CreateUserInfoActivity");
                chatRequest.target = selfInfoRequest.sex;
                com.business.router.target.post(chatRequest);
                finish();
                break;
            default:
                break;

        }
        return true;
    }

    /**
     * Cancel only closes the dialog. The sex already written in next_button stays in place until
     * next is pressed again and overwrites it.
     */
    @Override
    public boolean shouldDismissOnCancel(@NonNull String action) {
        return true;
    }

    @OnClick({R.id.ll_female, R.id.cb_female})
    void female_view() {
        selectSex(true);
    }

    @OnClick({R.id.ll_male, R.id.cb_male})
    void male_view() {
        selectSex(false);
    }

    @OnClick(R.id.next_button)
    void next_button() {
        // The selection is read back from the views rather than kept in a separate field; with
        // nothing selected only a toast is shown and no dialog opens.
        if (!female_view.isSelected() && !male_view.isSelected()) {
            ToastUtil.show("");
        } else {
            if (female_view.isSelected()) {
                // One chained assignment stores female as 1 and male as 0 in both the account
                // singleton and the request, while the event position uses "2" and "1" instead.
                AccountManager.getInstance().sex = selfInfoRequest.sex = 1;
                StatsAgent.getInstance().onEvent("1043", EventParams.create().put("position", "2"));

            } else {
                StatsAgent.getInstance().onEvent("1043", EventParams.create().put("position", "1"));
                AccountManager.getInstance().sex = selfInfoRequest.sex = 0;
            }
            // 显示确认弹窗
            SpecialCommonDialogFragment.Builder.create("update", new SpannableStringBuilder("请慎重选择你的性别，一经确认将无法修改"))
                    .setOk("")
                    .setCancel("")
                    .setCancelable(false)
                    .setCanceledOnTouchOutside(false)
                    .show(getSupportFragmentManager(), this);
        }
    }

    @Override
    public String getCacheKey() {
        return "56";
    }

    /**
     * selfInfoRequest is only replaced on a successful result that carries data, and only for
     * request codes 1 and 2; everything else falls through to the base class. The extra is cast
     * without a check, so under that key it must hold a SetSelfInfoRequest.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode != RESULT_OK || data == null) {
            super.onActivityResult(requestCode, resultCode, data);
            return;
        }
        switch (requestCode) {
            case 1:
            case 2:
                selfInfoRequest = (SetSelfInfoRequest) data.getSerializableExtra("set_self_info_request");
                break;
            default:
                super.onActivityResult(requestCode, resultCode, data);
                break;
        }
    }


    @Override
    public boolean isImmersive() {
        return true;
    }

    /**
     * Shares the system back path, so this view also shows the logout prompt.
     */
    @OnClick(R.id.bottom_back)
    void onBack() {
        onBackPressed();
    }

    /**
     * Replaces default back handling completely: super is never called, so the activity only
     * closes through the dialog's close action, which clears the account before finishing. next()
     * does nothing, which leaves the user on this screen.
     */
    @Override
    public void onBackPressed() {
        // 显示弹窗
        CommonDialog.show2(getSupportFragmentManager(), new CommonDialog.ActionListener() {
            @Override
            public void close() {
                AccountManager.getInstance().clearAccount();
                finish();
            }

            @Override
            public void next() {

            }
        }, "资料未完善，确定要退出登录吗？", "", "", true);
    }
}
