/*
 * Lets the user set a job and a nickname as homepage search filters, editing a GetHomepageRequest
 * taken from the launching intent and returning it as the activity result. Tapping a row opens a
 * list chooser or a text dialog in the child fragment manager. The choice comes back through
 * onItemsChosen or onEditTextConfirmed, which show it in that row's subtitle and write it into
 * homepageRequest. The OK button sets RESULT_OK with the request and then leaves through
 * onBackPressed.
 */
package com.caldelia.tggy.business.home;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import com.caldelia.tggy.R;
import com.caldelia.tggy.app.BaseFragment;
import com.caldelia.tggy.business.dialog.EditTextDialogFragment;
import com.caldelia.tggy.business.dialog.ListChooseDialogFragment;
import com.caldelia.tggy.business.login.profile.ProfileOptions;
import com.caldelia.tggy.net.model.homepage.GetHomepageRequest;
import com.caldelia.tggy.view.widget.SimpleItemView;

import java.util.List;

public final class HomeSearchMaleFragment extends BaseFragment implements ListChooseDialogFragment.ChooseCallback<Integer>, EditTextDialogFragment.EditTextCallback {

    /**
     * This tag is given to the nickname dialog, and onEditTextConfirmed matches it to recognise
     * that dialog's result.
     */
    private static final String NICKNAME_TAG = "nickname";
    @BindView(R.id.nickname_simple_item_view)
    SimpleItemView nickname_simple_item_view;
    @BindView(R.id.job_simple_item_view)
    SimpleItemView job_simple_item_view;

    private GetHomepageRequest homepageRequest;

    public HomeSearchMaleFragment() {
    }

    public static Intent createIntent(@NonNull GetHomepageRequest request) {
        return new Intent().putExtra("fragment_class", HomeSearchMaleFragment.class)
                .putExtra("get_homepage_request", request);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.home_search_male_fragment;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        title_bar.setVisibility(View.VISIBLE);
        title_bar.setCenterText("条件搜索");
        title_bar.setLeftButton(R.drawable.title_bar_back_black, v -> activity.onBackPressed());
    }

    @Override
    protected void readArguments(@NonNull Intent intent, @NonNull Bundle savedInstanceState) {
        super.readArguments(intent, savedInstanceState);
        requireExtras(intent, new String[]{"get_homepage_request"});
        homepageRequest = (GetHomepageRequest) intent.getSerializableExtra("get_homepage_request");
    }

    @OnClick({R.id.job_simple_item_view})
    void job_simple_item_view() {
        ListChooseDialogFragment.show(getChildFragmentManager(), "请选择职业", ProfileOptions.getInstance().jobs, null);
    }

    @OnClick({R.id.nickname_simple_item_view})
    void nickname_simple_item_view() {
        // The dialog is prefilled with the row's current subtitle, so reopening it shows the last
        // confirmed nickname; input is capped at 12 characters.
        EditTextDialogFragment.Builder.create(NICKNAME_TAG, "请输入昵称")
                .setText(nickname_simple_item_view.subtitle_text_view.getText().toString())
                .setMaxLength(12)
                .show(getChildFragmentManager(), null);
    }

    @OnClick({R.id.ok_gradient_button})
    void ok_gradient_button() {
        // The result is set before leaving so that it is delivered when the activity finishes.
        activity.setResult(Activity.RESULT_OK, new Intent().putExtra("get_homepage_request", homepageRequest));
        activity.onBackPressed();
    }

    /**
     * Only index 0 of each list is read, so a single choice is expected, and an empty list would
     * throw IndexOutOfBoundsException. The label shown comes from right, and the value stored in
     * work comes from witnessIds.
     */
    @Override
    public void onItemsChosen(@NonNull List<Integer> titles, @NonNull List<Integer> witnessIds, @NonNull List<String> right, @Nullable String action) {
        job_simple_item_view.subtitle_text_view.setText(right.get(0));
        homepageRequest.work = witnessIds.get(0);
    }

    @Override
    public void onEditTextConfirmed(@NonNull String tag, @NonNull String text, @NonNull Bundle bundle) {
        // Only NICKNAME_TAG is handled; results with any other tag are ignored.
        switch (tag) {
            case NICKNAME_TAG:
                nickname_simple_item_view.subtitle_text_view.setText(text);
                homepageRequest.nickname = text;
                break;
            default:
        }
    }

    /**
     * Cancelling leaves both the subtitle and homepageRequest unchanged.
     */
    @Override
    public void onEditTextCancelled(@NonNull String tag, @NonNull Bundle bundle) {

    }
}
