/*
 * Edits the basic male profile section: avatar, nickname, age, city, job and labels, all on the
 * object returned by getRequest(). Age and job use tagged list dialogs, and city uses
 * CityPickerDialogFragment. Avatar, nickname and labels start screens for a result. Each path
 * writes into the request and then calls refreshItems. Nickname and label results go through
 * selfInfoStore.update, while the avatar result sets icon directly on the request. refreshItems
 * does nothing without a request, and the handlers that write to the request first check that it
 * is not null.
 */
package com.caldelia.tggy.business.profile.content;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import com.caldelia.tggy.R;
import com.caldelia.tggy.business.login.profile.content.ProfileContentBaseFragment;
import com.caldelia.tggy.business.city.City;
import com.caldelia.tggy.business.city.CityManager;
import com.caldelia.tggy.business.city.CityPickerDialogFragment;
import com.caldelia.tggy.business.dialog.ListChooseDialogFragment;
import com.caldelia.tggy.business.image.ImageLoader2;
import com.caldelia.tggy.business.profile.sub.ProfileLabelFragment;
import com.caldelia.tggy.business.profile.sub.ProfileNicknameFragment;
import com.caldelia.tggy.business.upload.UploadImageFragment;
import com.caldelia.tggy.app.FragmentNavigator;
import com.caldelia.tggy.core.util.ToastHelper;
import com.caldelia.tggy.business.login.profile.ProfileOptions;
import com.caldelia.tggy.net.model.user.SetSelfInfoRequest;
import com.hjq.shape.view.ShapeTextView;
import com.caldelia.tggy.view.widget.SimpleItemView;

import java.util.List;

public final class ProfileContentMaleBasicFragment extends ProfileContentBaseFragment implements ListChooseDialogFragment.ChooseCallback<Object>, CityPickerDialogFragment.CitySelectListener {

    /**
     * Request codes only need to be distinct; each is matched in onActivityResult, and codes not
     * listed there go to the base class.
     */
    private static final int REQUEST_NICKNAME = 1;
    private static final int REQUEST_LABEL = 2;
    private static final int REQUEST_AVATAR = 3;
    private static final int REQUEST_BASIC_INFO = 6;
    /**
     * Tags matched by value in onItemsChosen to route a dialog choice to age or work.
     */
    private static final String TAG_AGE = "age";
    private static final String TAG_JOB = "job";
    @BindView(R.id.subtitle_text_view)
    TextView subtitle_text_view;
    /**
     * The next button here is a ShapeTextView rather than a NextButton.
     */
    @BindView(R.id.next_button)
    ShapeTextView next_button;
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
    @BindView(R.id.label_simple_item_view)
    SimpleItemView label_simple_item_view;

    @Override
    protected int getLayoutId() {
        return R.layout.profile_male_basic_fragment;
    }

    /**
     * Each text row is overwritten only when its computed text is non-empty, so a value with no
     * mapped text leaves that row showing whatever it showed before. For example, if getAgeText
     * returns an empty string, the age row keeps its previous text.
     */
    private void refreshItems() {
        if (getRequest() == null) {
            return;
        }
        //头像
        ImageLoader2.load(avatar_image_view, getRequest().icon, 0);

        //昵称
        if (!TextUtils.isEmpty(getRequest().nickname)) {
            nickname_simple_item_view.rightTitleView.setText(getRequest().nickname);
        }

        //年龄
        if (!TextUtils.isEmpty(ProfileOptions.getInstance().getAgeText(getRequest().age, ""))) {
            age_simple_item_view.rightTitleView.setText(ProfileOptions.getInstance().getAgeText(getRequest().age, ""));
        }

        //地区
        if (!TextUtils.isEmpty(CityManager.getInstance().getCityName(getRequest().city_id, null, "", false))) {
            city_simple_item_view.rightTitleView.setText(CityManager.getInstance().getCityName(getRequest().city_id, null, "", false));
        }

        //职业
        if (!TextUtils.isEmpty(ProfileOptions.getInstance().getJobText(getRequest().work, ""))) {
            job_simple_item_view.rightTitleView.setText(ProfileOptions.getInstance().getJobText(getRequest().work, ""));
        }

        //标签
        if (!TextUtils.isEmpty(ProfileOptions.getInstance().getMaleLabelsText(getRequest().label, "、", ""))) {
            label_simple_item_view.rightTitleView.setText(ProfileOptions.getInstance().getMaleLabelsText(getRequest().label, "、", ""));
        }

        // Observers are notified only when a store is present, and only after all rows have been
        // redrawn.
        if (selfInfoStore != null) {
            selfInfoStore.notifyChanged();
        }

    }

    @Override
    public void onCitySelected(@NonNull City city) {
       // city_id changes only when a request exists, but refreshItems is called either way and
       // returns early on its own without a request.
       if(getRequest()!=null){
           getRequest().city_id = city.cityId;
       }
        refreshItems();
    }

    @OnClick(R.id.age_simple_item_view)
    void age_simple_item_view() {
        // A single-choice age dialog; its result comes back through onItemsChosen under TAG_AGE.
        ListChooseDialogFragment.show(getChildFragmentManager(), "请选择年龄", ProfileOptions.getInstance().ageOptions, TAG_AGE);
    }

    @OnClick(R.id.avatar_view)
    void avatar_view() {
        // The upload screen's result is read under REQUEST_AVATAR, where only the first entry of
        // its url list is used.
        FragmentNavigator.Navigator.startForResult(this, UploadImageFragment.createIntent(false, false, true), REQUEST_AVATAR);
    }

    @OnClick(R.id.city_simple_item_view)
    void city_simple_item_view() {
        if(getRequest()!=null) {
            // The picker receives the current city_id and reports back through onCitySelected;
            // nothing opens without a request.
            CityPickerDialogFragment.show(getChildFragmentManager(), getRequest().city_id);
        }

    }

    @OnClick(R.id.job_simple_item_view)
    void job_simple_item_view() {
        ListChooseDialogFragment.show(getChildFragmentManager(), "请选择职业", ProfileOptions.getInstance().jobOptions, TAG_JOB);
    }

    @OnClick(R.id.label_simple_item_view)
    void label_simple_item_view() {
        if(getRequest()!=null) {
            // Labels open only when a request exists; the returned request is handed to the store
            // under REQUEST_LABEL.
            FragmentNavigator.Navigator.startForResult(this, ProfileLabelFragment.createIntent(getRequest(), false), REQUEST_LABEL);
        }
    }

    @OnClick(R.id.next_button)
    void next_button() {
        if (nextStepListener != null) {
            nextStepListener.onNextStep();
        }
    }

    @OnClick(R.id.nickname_simple_item_view)
    void nickname_simple_item_view() {
        // Without options the tap is ignored. Otherwise, editing needs both nicknameEnabled and a
        // request, and the nicknameHint toast is shown whenever either is missing.
        if (getOptions() == null) {
            return;
        }
        if (getOptions().nicknameEnabled && getRequest() != null) {
            FragmentNavigator.Navigator.startForResult(this, ProfileNicknameFragment.createIntent(getRequest(), false), REQUEST_NICKNAME);
        } else {
            ToastHelper.Toaster.show(context, getOptions().nicknameHint);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only OK results that carry an Intent are consumed; cancelled or empty results go to the
        // base class.
        if (resultCode == Activity.RESULT_OK && data != null) {
            switch (requestCode) {
                case REQUEST_NICKNAME:
                case REQUEST_LABEL:
                    //回显数据
                    if(selfInfoStore!=null) {
                        // Nickname and label results share this branch: the screen returns the
                        // edited request under set_self_info_request and it is handed to the
                        // store.
                        selfInfoStore.update((SetSelfInfoRequest) data.getSerializableExtra("set_self_info_request"));
                    }
                    refreshItems();
                    break;
                case REQUEST_AVATAR:
                    if (data.hasExtra("url") && getRequest() != null) {
                        // The avatar screen returns a string list under url, and its first element
                        // becomes icon, so the list must be non-empty whenever the extra is
                        // present.
                        getRequest().icon = data.getStringArrayListExtra("url").get(0);
                    }
                    refreshItems();
                    break;
                case REQUEST_BASIC_INFO:
                    // Handled the same way as the nickname and label results.
                    if(selfInfoStore!=null) {
                        selfInfoStore.update((SetSelfInfoRequest) data.getSerializableExtra("set_self_info_request"));
                    }
                    refreshItems();
                    break;
                default:
                    super.onActivityResult(requestCode, resultCode, data);
                    break;
            }
        } else {
            super.onActivityResult(requestCode, resultCode, data);
        }

    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The button is hidden when no listener is set, since its handler would do nothing.
        next_button.setVisibility(nextStepListener == null ? View.GONE : View.VISIBLE);
        refreshItems();
    }

    @Override
    public void onItemsChosen(@NonNull List<Integer> indexes, @NonNull List<Object> results, @NonNull List<String> names, @Nullable String tag) {
        // A choice is dropped when the dialog had no tag or there is no request to write into.
        if (tag == null || getRequest() == null) {
            return;
        }
        switch (tag) {
            case TAG_AGE:
                // The first result is the chosen option's value; age and work both store it as an
                // Integer.
                getRequest().age = (Integer) results.get(0);
                refreshItems();
                break;
            case TAG_JOB:
                getRequest().work = (Integer) results.get(0);
                refreshItems();
                break;
            default:
                break;
        }
    }
}
