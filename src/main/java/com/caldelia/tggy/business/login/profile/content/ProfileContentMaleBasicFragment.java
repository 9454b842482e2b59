/*
 * Edits a male user's basic profile during sign-up: avatar, nickname, age, city, job and labels.
 * Each picker, dialog or launched screen writes its result into the shared request returned by
 * getSelfInfoRequest. refreshViews then redraws the rows from that request and tells infoProvider
 * the info changed. Nickname edits are checked against the server 1500 ms later through the
 * fragment's message queue, and a typed nickname reaches the request only when the server reports
 * it free. When the request is null, most picks and results change nothing.
 */
package com.caldelia.tggy.business.login.profile.content;

import com.business.network.ResponseCallback;
import com.business.stats.StatsAgent;
import com.business.stats.StatsParams;

import com.business.network.RequestError;
import com.business.router.ChatRequest;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import com.business.router.IntentUtil;
import com.hjq.shape.layout.ShapeLinearLayout;
import com.hjq.shape.view.ShapeTextView;
import com.caldelia.tggy.R;
import com.caldelia.tggy.business.city.City;
import com.caldelia.tggy.business.city.CityManager;
import com.caldelia.tggy.business.city.CityPickerDialogFragment;
import com.caldelia.tggy.business.dialog.SelecteInfoPickerDialog;
import com.caldelia.tggy.business.login.profile.ProfileOptions;
import com.caldelia.tggy.business.upload.UploadImageFragment;
import com.caldelia.tggy.app.FragmentNavigator;
import com.caldelia.tggy.util.ImageLoader;
import com.caldelia.tggy.enumeration.Gender;
import com.caldelia.tggy.net.response.user.CheckNicknameExistResponse;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.Set;

public final class ProfileContentMaleBasicFragment extends ProfileContentBaseFragment
        implements CityPickerDialogFragment.OnCityPickedListener,
        SelecteInfoPickerDialog.OnItemPickedListener {
    /**
     * Message code for the delayed nickname check; onTextChange queues it and onMessageReceived
     * consumes it.
     */
    private static final int MSG_CHECK_NICKNAME = 4;

    /**
     * Keys passed to the picker dialog and handed back as the tag in onItemPicked, to tell an age
     * pick from a job pick.
     */
    private static final String AGE_KEY = "age";
    private static final String JOB_KEY = "job";

    /**
     * Request codes matched in onActivityResult to route each returned Intent to the field it
     * fills.
     */
    private static final int REQUEST_NICKNAME = 1;
    private static final int REQUEST_LABEL = 2;
    private static final int REQUEST_AVATAR = 3;

    @BindView(R.id.next_button)
    ShapeTextView next_button;
    @BindView(R.id.avatar_image_view)
    ImageView avatar_image_view;
    @BindView(R.id.fl_name_invalid)
    FrameLayout flNameInvalid;
    @BindView(R.id.tv_invalid_content)
    TextView tvInvalidContent;
    @BindView(R.id.ll_name_invalid)
    ShapeLinearLayout llNameInvalid;
    @BindView(R.id.et_name)
    EditText etName;
    @BindView(R.id.tv_age)
    TextView tv_age;
    @BindView(R.id.tv_city)
    TextView tvCity;
    @BindView(R.id.tv_job)
    TextView tvJob;
    @BindView(R.id.tv_tag)
    TextView tvTag;

    /**
     * Nickname last copied from the request into the text box; it is also restored into the
     * request when the server says a typed name is taken. refreshViews skips setText while the
     * request still holds this value.
     */
    private String lastNickname;
    /**
     * Guards refreshViews so the nickname watcher is attached once, however many times the views
     * are refreshed.
     */
    private boolean textWatcherAdded = false;

    @Override
    public String getStatPageName() {
        return "54";
    }

    @Override
    protected int getContentLayoutRes() {
        return R.layout.profile_male_basic_fragment;
    }

    @Override
    public void onMessageReceived(Message msg) {
        super.onMessageReceived(msg);
        if (msg.what == MSG_CHECK_NICKNAME) {
            // Other queued check messages are dropped, so edits made in quick succession lead to
            // one server check rather than one per queued message.
            removeMessage(MSG_CHECK_NICKNAME);
            checkNicknameExist();
        }
    }

    /**
     * 昵称变化后，开始延时检测
     */
    void onTextChange() {
        // Called on every text change, including changes made by setText in refreshViews once the
        // watcher is attached.
        sendDelayedMessage(MSG_CHECK_NICKNAME, 1500l);
    }

    /**
     * 后台检测昵称是否存在
     */
    private void checkNicknameExist() {
        // The trimmed text is both the value sent and the value stored on success, so ' abc ' is
        // checked and saved as 'abc'. Blank text sends nothing.
        String str = etName.getText().toString().trim();
        if (str.isEmpty()) {
            return;
        }
        registerSubscriber(ApiRequests.userApi.checkNicknameExist(str), new ResponseCallback<CheckNicknameExistResponse>() {

            @Override
            public Class<CheckNicknameExistResponse> getResponseClass() {
                return CheckNicknameExistResponse.class;
            }

            @Override
            public void onError(Throwable error, RequestError requestError) {
            }

            @Override
            public void onSuccess(CheckNicknameExistResponse data) {
                // The request can be gone by the time the response arrives; in that case the
                // result is ignored.
                if (getSelfInfoRequest() == null) {
                    return;
                }
                // A taken name shows the server message on a tinted background and puts the last
                // nickname shown back into the request, if there is one. A free name hides the
                // warning, becomes the nickname and notifies the provider.
                if (Gender.isTrue(data.data.nickname_exist)) {
                    tvInvalidContent.setText(data.msg);
                    flNameInvalid.setVisibility(View.VISIBLE);
                    llNameInvalid.getShapeDrawableBuilder().setSolidColor(Color.parseColor("#FFFFE0CC")).intoBackground();
                    if (!TextUtils.isEmpty(lastNickname)) {
                        getSelfInfoRequest().nickname = lastNickname;
                    }
                } else {
                    flNameInvalid.setVisibility(View.GONE);
                    llNameInvalid.getShapeDrawableBuilder().setSolidColor(Color.parseColor("#F4F4F4")).intoBackground();
                    getSelfInfoRequest().nickname = str;
                    if (infoProvider != null) {
                        infoProvider.onInfoChanged();
                    }
                }
            }
        });
    }

    /**
     * Logs event 1040 with a code naming the tapped row; for example, the avatar click below sends
     * 1.
     */
    private void recordClick(String position) {
        StatsAgent.getInstance().onEvent("1040",
                StatsParams.create().put("position", position));
    }

    @OnClick(R.id.avatar_image_view)
    void avatar_view() {
        recordClick("1");
        FragmentNavigator.startForResult(this, UploadImageFragment.newIntent(false, false, true), REQUEST_AVATAR);
    }

    @OnClick(R.id.tv_age)
    void age_simple_item_view() {
        recordClick("3");
        // Preselected option index: 12 when no age is set, otherwise age minus 18, so an age of 25
        // selects index 7.
        int i = 12;
        if (getSelfInfoRequest() != null && getSelfInfoRequest().age != 0) {
            i = infoProvider.get().age - 18;
        }
        SelecteInfoPickerDialog.showDialog(getChildFragmentManager(), ProfileOptions.getInstance().ageOptions, "", i, AGE_KEY, this);
    }

    @OnClick(R.id.tv_city)
    void city_simple_item_view() {
        recordClick("4");
        if (getSelfInfoRequest() != null) {
            CityPickerDialogFragment.show(getChildFragmentManager(), getSelfInfoRequest().city_id);
        }
    }

    @OnClick(R.id.tv_job)
    void job_simple_item_view() {
        recordClick("5");
        if (getSelfInfoRequest() != null) {
            // position of the current job among the options
            int i = 0;
            Set<Integer> set = ProfileOptions.getInstance().jobOptions.keySet();
            // The index is counted in the key set's iteration order; if work is not among the
            // keys, i ends equal to the number of keys.
            for (Iterator<Integer> iterator = set.iterator(); iterator.hasNext(); ) {
                // Comparing the Integer key with the int work unboxes the key, so the values
                // compare numerically.
                if (iterator.next() == getSelfInfoRequest().work) {
                    break;
                }
                i++;
            }
            SelecteInfoPickerDialog.showDialog(getChildFragmentManager(), ProfileOptions.getInstance().jobOptions, "", i, JOB_KEY, this);
        }
    }

    @OnClick(R.id.tv_tag)
    void label_simple_item_view() {
        recordClick("6");
        if (getSelfInfoRequest() != null) {
            // The label picker is launched through a ChatRequest of type 3 that carries the
            // current labels as the preselection, or null when none are set. The chosen list comes
            // back under REQUEST_LABEL.
            ChatRequest chatRequest = new ChatRequest("");
            ArrayList<Integer> arrayList = null;
            chatRequest.selectedList = getSelfInfoRequest().label == null ? arrayList : (ArrayList) getSelfInfoRequest().label;
            chatRequest.type = 3;
            chatRequest.title = "";

            IntentUtil.startForResult(this, chatRequest, REQUEST_LABEL);
        }
    }

    @OnClick(R.id.next_button)
    void next_button() {
        // Advancing happens only when a navigator is set, but click event 1041 is logged either
        // way.
        if (navigator != null) {
            navigator.next();
        }
        StatsAgent.getInstance().onEvent("1041",
                StatsParams.create().put("position", "1"));
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Without a navigator there is nothing to advance to, so the next button is hidden.
        next_button.setVisibility(this.navigator == null ? View.GONE : View.VISIBLE);
        refreshViews();
    }

    private void refreshViews() {
        // With no request nothing is drawn, and on this path the nickname watcher is not attached.
        if (getSelfInfoRequest() == null) {
            return;
        }
        ImageLoader.load(avatar_image_view, getSelfInfoRequest().icon, false, R.drawable.home_mrt);
        // The text is set only when the request's nickname differs from lastNickname, so the
        // user's typing is not overwritten by the same value. Once the watcher is attached, this
        // setText also schedules a nickname check.
        if (!TextUtils.isEmpty(getSelfInfoRequest().nickname) && !getSelfInfoRequest().nickname.equals(lastNickname)) {
            etName.setText(getSelfInfoRequest().nickname);
            lastNickname = getSelfInfoRequest().nickname;
        }

        // Each row is updated only when its lookup gives non-empty text, so an unset value leaves
        // the row's existing text in place.
        if (!TextUtils.isEmpty(ProfileOptions.getInstance().getAgeText(getSelfInfoRequest().age, ""))) {
            tv_age.setText(ProfileOptions.getInstance().getAgeText(getSelfInfoRequest().age, ""));
        }
        if (!TextUtils.isEmpty(CityManager.getInstance()
                .getCityName(getSelfInfoRequest().city_id, null, "", false))) {
            tvCity.setText(CityManager.getInstance()
                    .getCityName(getSelfInfoRequest().city_id, null, "", false));
        }

        if (!TextUtils.isEmpty(ProfileOptions.getInstance().getJobText(getSelfInfoRequest().work, ""))) {
            tvJob.setText(ProfileOptions.getInstance().getJobText(getSelfInfoRequest().work, ""));
        }
        if (!TextUtils.isEmpty(ProfileOptions.getInstance().getLabelText(getSelfInfoRequest().label, "", ""))) {
            tvTag.setText(ProfileOptions.getInstance().getLabelText(getSelfInfoRequest().label, "", ""));
        }

        if (infoProvider != null) {
            infoProvider.onInfoChanged();
        }

        // The watcher is added after the first setText above, so filling the box on first display
        // does not start a check.
        if (!textWatcherAdded) {
            etName.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                }

                @Override
                public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                    onTextChange();
                }

                @Override
                public void afterTextChanged(Editable editable) {

                }
            });
            textWatcherAdded = true;
        }
    }

    @Override
    public void onItemPicked(Object data, String key, String tag) {
        // The tag is the key given to showDialog; a null or unknown tag is ignored.
        if (tag == null) {
            return;
        }
        if (getSelfInfoRequest() == null) {
            return;
        }
        switch (tag) {
            case JOB_KEY:
                // The picked data is cast to int, so the dialog must return an Integer for both
                // keys.
                getSelfInfoRequest().work = (int) data;
                refreshViews();
                break;
            case AGE_KEY:
                getSelfInfoRequest().age = (int) data;
                refreshViews();
                break;
            default:
        }
    }

    @Override
    public void onCityPicked(@NonNull City city) {
        if (getSelfInfoRequest() != null) {
            // refreshViews runs even without a request; in that case it returns at once.
            getSelfInfoRequest().city_id = city.cityId;
        }
        refreshViews();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Cancelled results and results without data go to the base class unchanged.
        if (resultCode != Activity.RESULT_OK || data == null) {
            super.onActivityResult(requestCode, resultCode, data);
            return;
        }
        switch (requestCode) {
            case REQUEST_NICKNAME:
                if (getSelfInfoRequest() != null) {
                    // The nickname screen returns its value under the name extra, and the value is
                    // stored without the server check used for typed names.
                    getSelfInfoRequest().nickname = data.getStringExtra("name");
                }
                if (infoProvider != null) {
                    infoProvider.updateInfo(getSelfInfoRequest());
                }
                refreshViews();
                break;
            case REQUEST_LABEL:
                // The list is null when the extra is absent and is stored as is.
                ArrayList<Integer> list = data.getIntegerArrayListExtra("list_data");
                if (getSelfInfoRequest() != null) {
                    getSelfInfoRequest().label = list;
                    if (infoProvider != null) {
                        infoProvider.updateInfo(getSelfInfoRequest());
                    }
                }
                refreshViews();
                break;
            case REQUEST_AVATAR:
                ArrayList<String> arrayList = data.getStringArrayListExtra("url");
                // Only the first returned url becomes the icon. An absent or empty list leaves the
                // icon unchanged, but the views are still refreshed.
                if (arrayList != null && !arrayList.isEmpty()) {
                    if (getSelfInfoRequest() != null) {
                        getSelfInfoRequest().icon = arrayList.get(0);
                    }
                }
                if (infoProvider != null) {
                    infoProvider.updateInfo(getSelfInfoRequest());
                }
                refreshViews();
                break;
            default:
                super.onActivityResult(requestCode, resultCode, data);
        }
    }
}
