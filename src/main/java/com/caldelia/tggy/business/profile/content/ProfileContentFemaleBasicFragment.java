/*
 * Edits the basic profile of a female user during setup, showing one row per field of a
 * SetSelfInfoRequest taken from selfInfoStore. Tapping a row takes one of two paths. List rows
 * open a ListChooseDialogFragment tagged with a KEY_ constant, and the choice comes back through
 * onChoose. Other rows open a sub-screen with startForResult and a REQUEST_ code, and the result
 * comes back through onActivityResult. Each path writes into the request and then calls
 * refreshView, which redraws the rows and calls notifyChanged on the store. Chest size is chosen
 * in two dialogs in a row, and pendingChest holds the first choice until the second arrives.
 */
package com.caldelia.tggy.business.profile.content;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;

import butterknife.BindView;
import butterknife.OnClick;

import com.caldelia.tggy.R;
import com.caldelia.tggy.business.login.profile.content.ProfileContentBaseFragment;
import com.caldelia.tggy.business.city.City;
import com.caldelia.tggy.business.city.CityManager;
import com.caldelia.tggy.business.city.CityPickerDialogFragment;
import com.caldelia.tggy.business.dialog.ListChooseDialogFragment;
import com.caldelia.tggy.business.image.ImageLoader2;
import com.caldelia.tggy.business.profile.sub.ProfileIdCardFragment;
import com.caldelia.tggy.business.profile.sub.ProfileLabelFragment;
import com.caldelia.tggy.business.profile.sub.ProfileNicknameFragment;
import com.caldelia.tggy.business.profile.sub.ProfileQqFragment;
import com.caldelia.tggy.business.profile.sub.ProfileWechatFragment;
import com.caldelia.tggy.business.upload.UploadImageFragment;
import com.caldelia.tggy.app.FragmentNavigator;
import com.caldelia.tggy.core.util.ToastHelper;
import com.caldelia.tggy.business.login.profile.ProfileOptions;
import com.caldelia.tggy.net.model.user.SetSelfInfoRequest;
import com.caldelia.tggy.view.widget.NextButton;
import com.caldelia.tggy.view.widget.SimpleItemView;

import java.util.ArrayList;
import java.util.List;

/**
 * Listens for city picks and list choices itself, so every dialog it opens reports back to the
 * callbacks at the bottom of this class.
 */
public final class ProfileContentFemaleBasicFragment extends ProfileContentBaseFragment implements CityPickerDialogFragment.CitySelectListener, ListChooseDialogFragment.ChooseCallback<Object> {
    /**
     * Tags given to each ListChooseDialogFragment; onChoose receives the same tag and switches on
     * it to pick which request field to write.
     */
    private static final String KEY_AGE = "age";
    private static final String KEY_JOB = "job";
    private static final String KEY_HEIGHT = "height";
    private static final String KEY_WEIGHT = "weight";
    private static final String KEY_CHEST = "chest";
    private static final String KEY_CUP = "cup";
    private static final String KEY_RELATIONSHIP = "relationship";
    private static final String KEY_DATE = "date";
    private static final String KEY_PAYMENT = "payment";

    /**
     * Codes passed to startForResult; onActivityResult switches on them to route each sub-screen's
     * result.
     */
    private static final int REQUEST_AVATAR = 1;
    private static final int REQUEST_NICKNAME = 2;
    private static final int REQUEST_WECHAT = 3;
    private static final int REQUEST_QQ = 4;
    private static final int REQUEST_LABEL = 5;
    private static final int REQUEST_IDCARD = 6;

    /**
     * Filled by the generated binding class when the view is bound and set to null again on
     * unbind, so none of these are usable before onViewCreated or after unbind.
     */
    @BindView(R.id.subtitle_text_view)
    TextView subtitle_text_view;
    @BindView(R.id.next_button)
    NextButton next_button;
    @BindView(R.id.avatar_view)
    View avatar_view;
    @BindView(R.id.avatar_image_view)
    ImageView avatar_image_view;
    @BindView(R.id.avatar_text_view)
    TextView avatar_text_view;
    @BindView(R.id.nickname_simple_item_view)
    SimpleItemView nickname_simple_item_view;
    @BindView(R.id.age_simple_item_view)
    SimpleItemView age_simple_item_view;
    @BindView(R.id.city_simple_item_view)
    SimpleItemView city_simple_item_view;
    @BindView(R.id.job_simple_item_view)
    SimpleItemView job_simple_item_view;
    @BindView(R.id.height_simple_item_view)
    SimpleItemView height_simple_item_view;
    @BindView(R.id.weight_simple_item_view)
    SimpleItemView weight_simple_item_view;
    @BindView(R.id.chest_simple_item_view)
    SimpleItemView chest_simple_item_view;
    @BindView(R.id.contact_wx)
    SimpleItemView contactWx;
    @BindView(R.id.contact_qq)
    SimpleItemView qq;
    @BindView(R.id.idcard)
    SimpleItemView idcard;
    @BindView(R.id.feeling)
    SimpleItemView feeling;
    @BindView(R.id.dating)
    SimpleItemView dating;
    @BindView(R.id.tags)
    SimpleItemView tags;

    // Chest size chosen first, kept until the cup size is chosen
    private int pendingChest;

    @Override
    protected int getLayoutResId() {
        return R.layout.profile_female_basic_fragment;
    }

    /**
     * Returns without drawing when the store or its request is null. A row is written only when
     * its formatted text is non-empty, so an unset field leaves the row showing whatever text it
     * already had.
     */
    @SuppressLint("SetTextI18n")
    private void refreshView() {
        if (selfInfoStore == null) {
            return;
        }
        @Nullable SetSelfInfoRequest set = selfInfoStore.get();
        if (set == null) {
            return;
        }

        // The avatar is loaded on every refresh, unlike the text rows, which are written only when
        // non-empty.
        ImageLoader2.load(avatar_image_view, set.icon, 1);
        if (!TextUtils.isEmpty(set.nickname)) {
            nickname_simple_item_view.rightTitleView.setText(set.nickname);
        }
        if (!TextUtils.isEmpty(ProfileOptions.getInstance().getAgeText(set.age, ""))) {
            age_simple_item_view.rightTitleView.setText(ProfileOptions.getInstance().getAgeText(set.age, ""));
        }
        if (!TextUtils.isEmpty(CityManager.getInstance().getCityName(set.city_id, null, "", false))) {
            city_simple_item_view.rightTitleView.setText(CityManager.getInstance().getCityName(set.city_id, null, "", false));
        }
        if (!TextUtils.isEmpty(ProfileOptions.getInstance().getJobText(set.work, ""))) {
            job_simple_item_view.rightTitleView.setText(ProfileOptions.getInstance().getJobText(set.work, ""));
        }
        if (!TextUtils.isEmpty(ProfileOptions.getInstance().getHeightText(set.height, ""))) {
            height_simple_item_view.rightTitleView.setText(ProfileOptions.getInstance().getHeightText(set.height, ""));
        }
        if (!TextUtils.isEmpty(ProfileOptions.getInstance().getWeightText(set.weight, ""))) {
            weight_simple_item_view.rightTitleView.setText(ProfileOptions.getInstance().getWeightText(set.weight, ""));
        }
        // The chest row joins chest text and cup text. If the chest text is empty but the cup text
        // is not, the row shows the cup text alone, and it is skipped only when both are empty.
        if (!TextUtils.isEmpty(ProfileOptions.getInstance().getChestText(set.chest_circumference, "") + ProfileOptions.getInstance().getBreastText(set.breast, ""))) {
            chest_simple_item_view.rightTitleView.setText(ProfileOptions.getInstance().getChestText(set.chest_circumference, "") + ProfileOptions.getInstance().getBreastText(set.breast, ""));
        }
        if (!TextUtils.isEmpty(set.wechat)) {
            contactWx.rightTitleView.setText(set.wechat);
        }
        if (!TextUtils.isEmpty(set.qq)) {
            qq.rightTitleView.setText(set.qq);
        }
        if (!TextUtils.isEmpty(ProfileOptions.getInstance().getRelationshipText(set.is_single, ""))) {
            feeling.rightTitleView.setText(ProfileOptions.getInstance().getRelationshipText(set.is_single, ""));
        }
        if (!TextUtils.isEmpty(ProfileOptions.getInstance().getDateTypeText(set.date_type, "、", ""))) {
            dating.rightTitleView.setText(ProfileOptions.getInstance().getDateTypeText(set.date_type, "、", ""));
        }
        if (!TextUtils.isEmpty(ProfileOptions.getInstance().getLabelText(set.label, "、", ""))) {
            tags.rightTitleView.setText(ProfileOptions.getInstance().getLabelText(set.label, "、", ""));
        }
        // Runs at the end of every redraw, including the first one from onViewCreated, so each
        // edit path that ends in refreshView also signals the store.
        selfInfoStore.notifyChanged();
    }

    /**
     * onViewCreated hides this button when there is no listener, and the null check covers a click
     * anyway.
     */
    @OnClick(R.id.next_button)
    void next_button() {
        if (nextStepListener != null) {
            nextStepListener.onNextStep();
        }
    }

    /**
     * Only the positive button opens the upload screen. Cancelling just closes the dialog and
     * leaves the request untouched.
     */
    @OnClick(R.id.avatar_view)
    void avatar_view() {
        new AlertDialog.Builder(getContext())
                .setTitle("修改头像")
                .setMessage("修改头像需后台审核后才能显示！")
                .setPositiveButton("去修改", (dialog, which) -> {
                    dialog.dismiss();
                    FragmentNavigator.navigator.startForResult(this, UploadImageFragment.newInstance(false, false, true), REQUEST_AVATAR);
                })
                .setNegativeButton("取消", (dialog, which) -> dialog.dismiss())
                .show();
    }

    /**
     * With no config, the tap does nothing. If nicknames are disabled or there is no self info,
     * the config's hint is shown as a toast instead of opening the editor.
     */
    @OnClick(R.id.nickname_simple_item_view)
    void nickname_simple_item_view() {
        if (getConfig() == null) {
            return;
        }
        if (!getConfig().nicknameEnabled || getSelfInfo() == null) {
            ToastHelper.toaster.show(context, getConfig().nicknameHint);
            return;
        }
        FragmentNavigator.navigator.startForResult(this, ProfileNicknameFragment.createIntent(getSelfInfo(), true), REQUEST_NICKNAME);
    }

    /**
     * The chosen value reaches onChoose under KEY_AGE. The job, height and weight rows below work
     * the same way with their own keys.
     */
    @OnClick(R.id.age_simple_item_view)
    void age_simple_item_view() {
        ListChooseDialogFragment.show(getChildFragmentManager(), "请选择年龄", ProfileOptions.getInstance().ageOptions, KEY_AGE);
    }

    @OnClick(R.id.city_simple_item_view)
    void city_simple_item_view() {
        if (getSelfInfo() != null) {
            // Passes the current city id to the picker; the pick arrives in onCitySelected.
            CityPickerDialogFragment.show(getChildFragmentManager(), getSelfInfo().city_id);
        }
    }

    @OnClick(R.id.job_simple_item_view)
    void job_simple_item_view() {
        ListChooseDialogFragment.show(getChildFragmentManager(), "请选择身份", ProfileOptions.getInstance().jobOptions, KEY_JOB);
    }

    @OnClick(R.id.height_simple_item_view)
    void height_simple_item_view() {
        ListChooseDialogFragment.show(getChildFragmentManager(), "请选择身高", ProfileOptions.getInstance().heightOptions, KEY_HEIGHT);
    }

    @OnClick(R.id.weight_simple_item_view)
    void weight_simple_item_view() {
        ListChooseDialogFragment.show(getChildFragmentManager(), "请选择体重", ProfileOptions.getInstance().weightOptions, KEY_WEIGHT);
    }

    @OnClick(R.id.chest_simple_item_view)
    void chest_simple_item_view() {
        // This opens only the first of two dialogs; onChoose opens the cup dialog once a chest
        // size is picked.
        ListChooseDialogFragment.show(getChildFragmentManager(), "请选择胸围", ProfileOptions.getInstance().chestOptions, KEY_CHEST);
    }

    @OnClick(R.id.contact_wx)
    void wechat_simple_item_view() {
        if (getConfig() == null) {
            return;
        }
        // Both contact rows use the same contactEnabled flag and contactHint message, so one
        // switch in config gates WeChat and QQ together.
        if (!getConfig().contactEnabled || getSelfInfo() == null) {
            ToastHelper.toaster.show(context, getConfig().contactHint);
            return;
        }
        FragmentNavigator.navigator.startForResult(this, ProfileWechatFragment.createIntent(getSelfInfo(), true), REQUEST_WECHAT);
    }

    @OnClick(R.id.contact_qq)
    void qq_simple_item_view() {
        if (getConfig() == null) {
            return;
        }
        if (!getConfig().contactEnabled || getSelfInfo() == null) {
            ToastHelper.toaster.show(context, getConfig().contactHint);
            return;
        }
        FragmentNavigator.navigator.startForResult(this, ProfileQqFragment.createIntent(getSelfInfo(), true), REQUEST_QQ);
    }

    @OnClick(R.id.idcard)
    void idcard_simple_item_view() {
        if (getConfig() == null) {
            return;
        }
        // Unlike the nickname and contact rows, no enabled flag is checked here, only whether self
        // info exists.
        if (getSelfInfo() != null) {
            FragmentNavigator.navigator.startForResult(this, ProfileIdCardFragment.createIntent(getSelfInfo(), true), REQUEST_IDCARD);
        } else {
            ToastHelper.toaster.show(context, getConfig().contactHint);
        }
    }

    @OnClick(R.id.feeling)
    void relationship_simple_item_view() {
        ListChooseDialogFragment.show(getChildFragmentManager(), "请选择感情状况", ProfileOptions.getInstance().relationshipOptions, KEY_RELATIONSHIP);
    }

    @OnClick(R.id.dating)
    void date_simple_item_view() {
        if (getSelfInfo() != null) {
            // Opens in multi-select mode, with the indices of the current date_type values
            // preselected, so the user edits the existing set instead of starting empty.
            ListChooseDialogFragment.show(getChildFragmentManager(), "请选择约会内容(多选)", ProfileOptions.getInstance().dateOptions, true, ProfileOptions.getInstance().getDateTypeIndices(getSelfInfo().date_type), KEY_DATE);
        }
    }

    @OnClick(R.id.tags)
    void label_simple_item_view() {
        // Does nothing at all, with no toast, when there is no self info.
        if (getSelfInfo() != null) {
            FragmentNavigator.navigator.startForResult(this, ProfileLabelFragment.createIntent(getSelfInfo(), true), REQUEST_LABEL);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        // Only a successful result carrying data is handled here; cancelled or empty results go
        // straight to super. When the store is null, the method returns without calling super.
        if (resultCode == Activity.RESULT_OK && data != null) {
            if (selfInfoStore == null) {
                return;
            }
            switch (requestCode) {
                case REQUEST_AVATAR:
                    // The avatar screen returns the uploaded URLs under "url". The first is written
                    // into the self info icon, and the rest of the request is not replaced.
                    if (data.hasExtra("url") && getSelfInfo() != null) {
                        getSelfInfo().icon = data.getStringArrayListExtra("url").get(0);
                    }
                    refreshView();
                    return;
                case REQUEST_NICKNAME:
                    // The nickname and id card screens return the whole edited request under
                    // "set_self_info_request", and it is passed to selfInfoStore.update before
                    // redrawing.
                    selfInfoStore.update((SetSelfInfoRequest) data.getSerializableExtra("set_self_info_request"));
                    refreshView();
                    return;
                case REQUEST_IDCARD:
                    selfInfoStore.update((SetSelfInfoRequest) data.getSerializableExtra("set_self_info_request"));
                    refreshView();
                    return;
                case REQUEST_WECHAT:
                case REQUEST_QQ:
                    selfInfoStore.update((SetSelfInfoRequest) data.getSerializableExtra("set_self_info_request"));
                    refreshView();
                case REQUEST_LABEL:
                    selfInfoStore.update((SetSelfInfoRequest) data.getSerializableExtra("set_self_info_request"));
                    refreshView();
                    return;
                default:
                    // Codes this class did not issue are passed on to the base class.
                    super.onActivityResult(requestCode, resultCode, data);
                    return;
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        subtitle_text_view.setVisibility(View.VISIBLE);
        // The next button appears only when a step listener is attached.
        next_button.setVisibility(nextStepListener == null ? View.GONE : View.VISIBLE);

        // When chest editing is disabled in ProfileOptions, the row is removed from the layout and
        // its dialogs can no longer be opened.
        if (!ProfileOptions.getInstance().isChestEnabled()) {
            chest_simple_item_view.setVisibility(View.GONE);
        }

        // Fills the rows from the current request once visibility is settled.
        refreshView();
    }

    @Override
    public void onCitySelected(@NonNull City city) {
        if (selfInfoStore == null) {
            return;
        }
        // Writes the new city id into getSelfInfo(); if that is null the pick is dropped, but the
        // rows are still redrawn.
        if (getSelfInfo() != null) {
            getSelfInfo().city_id = city.cityId;
        }
        refreshView();
    }

    @Override
    public void onChoose(@NonNull List<Integer> indexes, @NonNull List<Object> values, @NonNull List<String> texts, @Nullable String key) {
        // A null key or store ignores the choice. For single-select keys, only values.get(0) is
        // read, cast to the type its field holds.
        if (key != null && selfInfoStore != null) {
            SetSelfInfoRequest set = selfInfoStore.get();
            if (set == null) {
                return;
            }
            switch (key) {
                case KEY_AGE: {
                    set.age = (Integer) values.get(0);
                    refreshView();
                    break;
                }
                case KEY_JOB: {
                    set.work = (Integer) values.get(0);
                    refreshView();
                    break;
                }
                case KEY_HEIGHT: {
                    set.height = (Integer) values.get(0);
                    refreshView();
                    break;
                }
                case KEY_WEIGHT: {
                    set.weight = (Integer) values.get(0);
                    refreshView();
                    break;
                }
                // Nothing is written to the request yet. The chest value waits in pendingChest
                // while the cup dialog opens, so dismissing the cup dialog keeps the old chest and
                // cup.
                case KEY_CHEST: {
                    pendingChest = (Integer) values.get(0);
                    ListChooseDialogFragment.show(getChildFragmentManager(), "请选择罩杯", ProfileOptions.getInstance().cupOptions, KEY_CUP);
                }
                break;
                case KEY_CUP: {
                    // Both fields are written together: choosing chest 85 and then a cup stores
                    // chest_circumference 85 and breast as that cup value.
                    set.chest_circumference = pendingChest;
                    set.breast = (String) values.get(0);
                    refreshView();
                    break;
                }
                case KEY_RELATIONSHIP: {
                    set.is_single = (Integer) values.get(0);
                    refreshView();
                    break;
                }
                case KEY_DATE: {
                    // Copies every selected value into a new Integer list that replaces date_type
                    // whole, so an empty selection clears it.
                    List<Integer> integers = new ArrayList<>();
                    for (Object value : values) {
                        integers.add((Integer) value);
                    }
                    set.date_type = integers;
                    refreshView();
                    break;
                }
                case KEY_PAYMENT: {
                    set.pay_type = (String) values.get(0);
                    refreshView();
                    break;
                }
            }
        }
    }
}
