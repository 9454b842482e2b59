/*
 * Shows and edits a user's basic profile: avatar, nickname, age, city, job, height, contact ID,
 * relationship status and labels, all kept in one SetSelfInfoRequest taken from infoProvider.
 * Pickers, dialogs and child screens write the chosen value into that shared request and then call
 * refreshViews, which redraws the rows, notifies the provider and marks the fields listed in
 * new_user_refuse. Typed nickname and contact text goes through a delayed message and a server
 * check, and is stored in the request only when the check passes. checkRequiredFields highlights
 * each missing field and returns whether the form is complete.
 */
package com.caldelia.tggy.business.login.profile.content;

import com.business.network.ResponseCallback;
import com.business.network.RequestError;
import com.business.router.ChatRequest;
import com.business.util.DensityUtil;
import com.business.util.ToastUtil;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import com.hjq.shape.layout.ShapeLinearLayout;
import com.caldelia.tggy.R;
import com.caldelia.tggy.activity.info.fragment.CreateInputInfoFragment;
import com.caldelia.tggy.business.city.City;
import com.caldelia.tggy.business.city.CityManager;
import com.caldelia.tggy.business.city.CityPickerDialogFragment;
import com.caldelia.tggy.business.dialog.EditPhotoDialog;
import com.caldelia.tggy.business.dialog.ListChooseDialogFragment;
import com.caldelia.tggy.business.dialog.SelecteInfoPickerDialog;
import com.caldelia.tggy.business.login.profile.ProfileContentPresenter;
import com.caldelia.tggy.business.login.profile.ProfileOptions;
import com.caldelia.tggy.business.upload.UploadImageFragment;
import com.caldelia.tggy.app.FragmentNavigator;
import com.caldelia.tggy.util.ImageLoader;
import com.caldelia.tggy.enumeration.Gender;
import com.caldelia.tggy.net.request.user.SetSelfInfoRequest;
import com.caldelia.tggy.net.response.EmptyStringResponse;
import com.caldelia.tggy.net.response.user.CheckNicknameExistResponse;
import com.caldelia.tggy.view.widget.NextButton;
import com.caldelia.tggy.view.widget.SimpleItemView;

import java.util.ArrayList;
import java.util.List;

/**
 * 用户个人基本信息Fragment
 */
public final class ProfileContentFemaleBasicFragment extends ProfileContentBaseFragment implements CityPickerDialogFragment.OnCityPickedListener, ListChooseDialogFragment.ChooseCallback<Object>, SelecteInfoPickerDialog.OnItemPickedListener {

    /**
     * Nickname last written into etName by refreshViews. It stops the same text being set again,
     * and it is restored into the request when the server reports a typed nickname as taken.
     */
    private String lastNickname;

    /**
     * Tappable avatar container; showCheckFailures resets its background when it applies the
     * avatar refusal mark.
     */
    @BindView(R.id.avatar_view)
    View avatar_view;
    @BindView(R.id.simple_avatar)
    SimpleItemView simple_avatar;
    @BindView(R.id.avatar_image_view)
    ImageView avatar_image_view;
    @BindView(R.id.next_button)
    NextButton next_button;
    @BindView(R.id.subtitle_text_view)
    TextView subtitle_text_view;
    @BindView(R.id.ll_wx_invalid)
    ShapeLinearLayout llWx;
    @BindView(R.id.ll_name_invalid)
    ShapeLinearLayout llName;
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
    @BindView(R.id.feeling)
    SimpleItemView feeling;
    @BindView(R.id.tags)
    SimpleItemView tags;
    @BindView(R.id.scroll_layout)
    ScrollView scrollView;
    @BindView(R.id.et_wx)
    EditText contactWx;
    @BindView(R.id.et_name)
    EditText etName;
    @BindView(R.id.fl_contact_warm)
    FrameLayout fl_contact_warm;
    @BindView(R.id.tv_contact_warm_txt)
    TextView tv_contact_warm_txt;
    @BindView(R.id.fl_name_warm)
    FrameLayout fl_name_warm;
    @BindView(R.id.tv_name_warm_txt)
    TextView tv_name_warm_txt;
    @BindView(R.id.icon_image_check_fail)
    ImageView image_check_fail;

    private static final String JOB_KEY = "job";
    private static final String AGE_KEY = "age";
    private static final String WEIGHT_KEY = "weight";
    private static final String HEIGHT_KEY = "height";
    private static final String DATE_KEY = "date";
    private static final String PAYMENT_KEY = "payment";
    private static final String RELATIONSHIP_KEY = "relationship";
    private static final String CHEST_KEY = "chest";
    private static final String EMPTY_VALUE = "";
    /**
     * Marks "no avatar chosen yet". An icon equal to this counts as missing in
     * checkRequiredFields, and any other icon clears the avatar row highlight in refreshViews.
     */
    private String defaultAvatarUrl = "https://image.sample-cdn.example/image/1e38aa60906b11ecacea00163e2ed808.png";

    /**
     * Used both as the startForResult request code for the upload screen and as the avatar code in
     * new_user_refuse.
     */
    private static final int TYPE_AVATAR = 1;
    /**
     * Message "what" values for the delayed server checks. They are kept apart from the request
     * codes so onMessageReceived can dispatch on them.
     */
    private static final int TYPE_WECHAT_CHECK = 7;
    private static final int TYPE_NAME_CHECK = 8;

    private static final int TYPE_LABEL = 5;
    private static final int TYPE_PAYMENT = 6;
    /**
     * Used both as the request code for the contact editor and as the contact code in
     * new_user_refuse.
     */
    private static final int TYPE_WECHAT = 3;
    private static final int TYPE_RELATIONSHIP = 2;
    /**
     * Chest value held between two dialogs. The CHEST_KEY choice stores it, and the later "cup"
     * choice copies it into the request together with the cup.
     */
    private int chestCircumference;
    /**
     * Guards the one-time watcher registration inside refreshViews. refreshViews runs on view
     * creation and after every pick, so without this flag each call would add another watcher and
     * start another server check per keystroke.
     */
    private boolean listenersAttached = false;

    /**
     * post defers the scroll until after the current call returns, so the highlights set in
     * checkRequiredFields are in place before the view scrolls.
     */
    private void postScrollToBottom() {
        scrollView.post(() -> scrollToBottom());
    }

    /**
     * 刷新view数据展示
     */
    private void refreshViews() {
        // Returns quietly if there is no provider or no request, leaving the views as they are.
        if (infoProvider == null) {
            return;
        }
        final SetSelfInfoRequest request = infoProvider.get();
        if (request == null) {
            return;
        }
        // Loads the avatar at 32dp square; the sex field is passed so the loader can choose a
        // gender-based placeholder.
        ImageLoader.loadAvatar(avatar_image_view
                , request.icon, DensityUtil.dp2px(32.0F), DensityUtil.dp2px(32.0F), request.sex);

        if (!TextUtils.equals(request.icon, defaultAvatarUrl)) {
            simple_avatar.clearBackground();
        }

        // setText fires the name watcher. Because the new text equals request.nickname, the
        // watcher schedules no check. Comparing against lastNickname also stops an unchanged name
        // from being rewritten, which would reset what the user is typing.
        if (!TextUtils.isEmpty(request.nickname) && !request.nickname.equals(lastNickname)) {
            etName.setText(request.nickname);
            lastNickname = request.nickname;
        }

        // Each picker row is filled only when its option text resolves to something non-empty. An
        // unset value leaves the row untouched, so any highlight from checkRequiredFields stays
        // until the field is filled.
        if (!TextUtils.isEmpty(ProfileOptions.getInstance().getAgeText(request.age, EMPTY_VALUE))) {
            age_simple_item_view.setRightTitle(ProfileOptions.getInstance().getAgeText(request.age, EMPTY_VALUE));
            age_simple_item_view.clearBackground();
        }

        if (!TextUtils.isEmpty(CityManager.getInstance().getCityName(request.city_id, null, "", false))) {
            city_simple_item_view.setRightTitle(CityManager.getInstance().getCityName(request.city_id, null, "", false));
            city_simple_item_view.clearBackground();
        }

        if (!TextUtils.isEmpty(ProfileOptions.getInstance().getJobText(request.work, EMPTY_VALUE))) {
            job_simple_item_view.setRightTitle(ProfileOptions.getInstance().getJobText(request.work, EMPTY_VALUE));
            job_simple_item_view.clearBackground();
        }

        if (!TextUtils.isEmpty(ProfileOptions.getInstance().getHeightText(request.height, EMPTY_VALUE))) {
            height_simple_item_view.setRightTitle(ProfileOptions.getInstance().getHeightText(request.height, EMPTY_VALUE));
            height_simple_item_view.clearBackground();
        }

        // A stored contact ID resets the contact box to the plain grey background, which undoes
        // the orange warning set by checkRequiredFields.
        if (!TextUtils.isEmpty(request.wechat)) {
            contactWx.setText(request.wechat);
            llWx.getShapeDrawableBuilder().setSolidColor(Color.parseColor("#F4F4F4")).intoBackground();
        }

        if (!TextUtils.isEmpty(ProfileOptions.getInstance().getRelationshipText(request.is_single, EMPTY_VALUE))) {
            feeling.setRightTitle(ProfileOptions.getInstance().getRelationshipText(request.is_single, EMPTY_VALUE));
            feeling.clearBackground();
        }

        if (!TextUtils.isEmpty(ProfileOptions.getInstance().getLabelText(request.label, "", EMPTY_VALUE))) {
            tags.setRightTitle(ProfileOptions.getInstance().getLabelText(request.label, "", EMPTY_VALUE));
            tags.clearBackground();
        }

        // Tells the provider the request may have changed, so listeners such as progress or
        // next-button state can update.
        infoProvider.notifyInfoChanged();

        // Runs on every refresh, so the refusal marks follow the current new_user_refuse. The
        // checks below remove a code from it once its field is corrected.
        showCheckFailures(request.new_user_refuse);

        if (!listenersAttached) {
            etName.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    // A check is scheduled only when the text differs from the stored nickname and
                    // is not empty. The stored nickname changes only after the server accepts a
                    // name, so each keystroke on a new name schedules again.
                    if (getSelfInfoRequest() != null && !s.toString().equals(getSelfInfoRequest().nickname) && !s.toString().isEmpty()) {
                        scheduleNameCheck();
                    }
                }

                @Override
                public void afterTextChanged(Editable s) {

                }
            });

            contactWx.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    // Same rule for the contact field: non-empty text that differs from the stored
                    // wechat value schedules a delayed check.
                    if (getSelfInfoRequest() != null && !s.toString().equals(getSelfInfoRequest().wechat) && !s.toString().isEmpty()) {
                        scheduleWechatCheck();
                    }

                }

                @Override
                public void afterTextChanged(Editable s) {

                }
            });
            listenersAttached = true;
        }
    }

    private void checkNicknameExists() {
        // Reads the current trimmed text rather than the text that triggered the watcher, so the
        // check uses whatever is in the box when the delayed message fires.
        String trim = etName.getText().toString().trim();
        if (TextUtils.isEmpty(trim)) {
            return;
        }
        final String nickname = trim;

        registerSubscriber(ApiRequests.user.checkNickname(nickname), new ResponseCallback<CheckNicknameExistResponse>() {
            @Override
            public Class<CheckNicknameExistResponse> getResponseClass() {
                return CheckNicknameExistResponse.class;
            }

            @Override
            public void onSuccess(CheckNicknameExistResponse response) {
                // The request may be gone by the time the response arrives, in which case the
                // result is dropped.
                if (getSelfInfoRequest() == null) {
                    return;
                }
                // If the name is taken, the server message is shown and the request's nickname
                // goes back to lastNickname, so a rejected name is never stored.
                if (Gender.isTrue(response.data.nickname_exist)) {
                    tv_name_warm_txt.setText(response.msg);
                    fl_name_warm.setVisibility(View.VISIBLE);
                    llName.getShapeDrawableBuilder().setSolidColor(Color.parseColor("#FFFFE0CC")).intoBackground();
                    if (!TextUtils.isEmpty(lastNickname)) {
                        getSelfInfoRequest().nickname = lastNickname;
                    }
                } else {
                    fl_name_warm.setVisibility(View.GONE);
                    llName.getShapeDrawableBuilder().setSolidColor(Color.parseColor("#F4F4F4")).intoBackground();
                    // On acceptance the trimmed name is stored and nickname refusal code 2 is
                    // cleared. The (Integer) cast makes this List.remove(Object), which removes
                    // the value 2; without it, remove(int) would remove whatever sits at index 2.
                    getSelfInfoRequest().nickname = nickname;
                    getSelfInfoRequest().new_user_refuse.remove((Integer) 2);
                    if (infoProvider != null) {
                        infoProvider.notifyInfoChanged();
                    }
                }

            }

            // A failed nickname check changes nothing: the warning and the stored nickname stay as
            // they were.
            @Override
            public void onFailure(Throwable e, RequestError pubRequestError) {

            }
        });
    }


    private void scrollToBottom() {
        scrollView.fullScroll(ScrollView.FOCUS_DOWN);
    }

    // Rejection codes from review: 1 avatar, 2 nickname, 3 contact
    private void showCheckFailures(ArrayList<Integer> new_user_refuse) {
        // The avatar and name marks are reset first, so a code dropped from the list since the
        // last refresh no longer shows as refused.
        avatar_view.setBackgroundResource(R.color.transparent);
        image_check_fail.setVisibility(View.GONE);
        llName.setBackgroundResource(R.color.transparent);
        fl_name_warm.setVisibility(View.GONE);
        if (new_user_refuse.contains(TYPE_AVATAR)) {
            avatar_view.setBackgroundColor(Color.parseColor(""));
            image_check_fail.setVisibility(View.VISIBLE);
        }
        if (new_user_refuse.contains(2)) {
            llName.getShapeDrawableBuilder().setSolidColor(Color.parseColor("")).intoBackground();
            fl_name_warm.setVisibility(View.VISIBLE);
        }

        if (new_user_refuse.contains(TYPE_WECHAT)) {
            fl_contact_warm.setVisibility(View.VISIBLE);
            llWx.getShapeDrawableBuilder().setSolidColor(Color.parseColor("")).intoBackground();
        }
    }

    /**
     * Same delayed-check flow as the nickname. Here the request failing is itself the "not
     * accepted" signal, and success stores the trimmed ID and clears contact refusal code 3.
     */
    private void checkWechatExists() {
        String trim = contactWx.getText().toString().trim();
        if (TextUtils.isEmpty(trim)) {
            return;
        }
        final String wechat = trim;
        registerSubscriber(ApiRequests.user.checkWechat(wechat), new ResponseCallback<EmptyStringResponse>() {
            @Override
            public void onFailure(Throwable e, RequestError pubRequestError) {
                // Any failure, whether a rejection or a network error, shows the contact warning
                // and the orange background. The request's wechat value is left unchanged.
                fl_contact_warm.setVisibility(View.VISIBLE);
                llWx.getShapeDrawableBuilder().setSolidColor(Color.parseColor("#FFFFE0CC")).intoBackground();
            }

            @Override
            public Class<EmptyStringResponse> getResponseClass() {
                return EmptyStringResponse.class;
            }

            @Override
            public void onSuccess(EmptyStringResponse response) {
                if (getSelfInfoRequest() == null) {
                    return;
                }
                fl_contact_warm.setVisibility(View.GONE);
                llWx.getShapeDrawableBuilder().setSolidColor(Color.parseColor("#F4F4F4")).intoBackground();
                getSelfInfoRequest().wechat = wechat;
                getSelfInfoRequest().new_user_refuse.remove((Integer) TYPE_WECHAT);
                if (infoProvider != null) {
                    infoProvider.notifyInfoChanged();
                }
            }
        });
    }

    /**
     * Passes TYPE_NAME_CHECK with a delay of 1500 to sendDelayedMessage; onMessageReceived
     * performs the check when the message arrives.
     */
    void scheduleNameCheck() {
        sendDelayedMessage(TYPE_NAME_CHECK, 1500);
    }

    void scheduleWechatCheck() {
        sendDelayedMessage(TYPE_WECHAT_CHECK, 1500);
    }

    /**
     * 检查必填的信息
     */
    public Boolean checkRequiredFields() {
        // Returns false when there is no request, so the form counts as incomplete rather than
        // failing.
        if (getSelfInfoRequest() == null) {
            return false;
        }
        // emptyFields counts every missing required field. warningFields counts only the contact,
        // relationship and label fields, which sit lower in the form and may be off screen.
        int emptyFields = 0;
        int warningFields = 0;
        if (TextUtils.isEmpty(getSelfInfoRequest().nickname)) {
            emptyFields++;
            llName.getShapeDrawableBuilder().setSolidColor(Color.parseColor(""));
        }
        if (TextUtils.isEmpty(ProfileOptions.getInstance().getAgeText(getSelfInfoRequest().age, EMPTY_VALUE))) {
            emptyFields++;
            age_simple_item_view.setHighlightBackground();
        }
        if (TextUtils.isEmpty(CityManager.getInstance().getCityName(getSelfInfoRequest().city_id, null, "", false))) {
            emptyFields++;
            city_simple_item_view.setHighlightBackground();
        }
        if (TextUtils.isEmpty(ProfileOptions.getInstance().getJobText(getSelfInfoRequest().work, EMPTY_VALUE))) {
            emptyFields++;
            job_simple_item_view.setHighlightBackground();

        }
        // The avatar counts as missing while the icon still equals the default URL, even though it
        // is not empty.
        if (TextUtils.equals(defaultAvatarUrl, getSelfInfoRequest().icon)) {
            emptyFields++;
            simple_avatar.setHighlightBackground();
        }
        if (TextUtils.isEmpty(ProfileOptions.getInstance().getHeightText(getSelfInfoRequest().height, EMPTY_VALUE))) {
            emptyFields++;
            height_simple_item_view.setHighlightBackground();
        }
        if (TextUtils.isEmpty(getSelfInfoRequest().wechat)) {
            emptyFields++;
            warningFields++;
            llWx.getShapeDrawableBuilder().setSolidColor(Color.parseColor("#FFFFE0CC")).intoBackground();
        }

        if (TextUtils.isEmpty(ProfileOptions.getInstance().getRelationshipText(getSelfInfoRequest().is_single, EMPTY_VALUE))) {
            emptyFields++;
            feeling.setHighlightBackground();
            warningFields++;
        }
        if (TextUtils.isEmpty(ProfileOptions.getInstance().getLabelText(getSelfInfoRequest().label, "", EMPTY_VALUE))) {
            emptyFields++;
            tags.setHighlightBackground();
            warningFields++;
        }

        // Example: if only the contact is missing, emptyFields=1 and warningFields=1, so the view
        // scrolls down and the method returns false. If only the age is missing, emptyFields=1 and
        // warningFields=0, so it returns false without scrolling.
        if (emptyFields > 0) {
            if (warningFields > 0) {
                postScrollToBottom();
            }
            return false;
        } else {
            return true;
        }
    }

    @Override
    public void onMessageReceived(Message message) {
        // removeMessage is called with the same type before the check runs, so any copy of that
        // message still queued from later typing is cleared first.
        super.onMessageReceived(message);
        if (message.what == TYPE_NAME_CHECK) {
            removeMessage(TYPE_NAME_CHECK);
            checkNicknameExists();
        } else if (message.what == TYPE_WECHAT_CHECK) {
            removeMessage(TYPE_WECHAT_CHECK);
            checkWechatExists();
        }
    }

    @Override
    public void onItemPicked(Object item, String dialogTitle, String tag) {
        // Picker callback. The tag passed to showDialog selects the request field, and item is
        // cast to int because these pickers hold integer option values. Unknown tags are ignored.
        SetSelfInfoRequest request = infoProvider.get();
        switch (tag) {
            case AGE_KEY:
                request.age = (int) item;
                Log.e("", "" + request.age);
                refreshViews();
                break;
            case RELATIONSHIP_KEY:
                request.is_single = (int) item;
                refreshViews();
                break;
            case WEIGHT_KEY:
                request.weight = (int) item;
                refreshViews();
                break;
            case HEIGHT_KEY:
                request.height = (int) item;
                refreshViews();
                break;
            case JOB_KEY:
                request.work = (int) item;
                refreshViews();
                break;
            default:
        }
    }

    @Override
    public String getStatPageName() {
        return "55";
    }

    @Override
    protected int getContentLayoutRes() {
        return R.layout.profile_female_basic_fragment;
    }

    @Override
    public void onCityPicked(@NonNull City city) {
        if (infoProvider == null) {
            return;
        }
        if (getSelfInfoRequest() != null) {
            getSelfInfoRequest().city_id = city.cityId;
        }
        refreshViews();
    }

    @Override
    public void onChosen(@NonNull List<Integer> ids, @NonNull List<Object> data, @NonNull List<String> listNames, @Nullable String tag) {
        // List dialog callback. data.get(0) is the first chosen value, and a null tag, provider or
        // request ends the call with no change.
        if (tag == null) {
            return;
        }
        ProfileContentPresenter info = this.infoProvider;
        if (info == null) {
            return;
        }
        SetSelfInfoRequest request = info.get();
        if (request == null) {
            return;
        }
        switch (tag) {
            case AGE_KEY:
                request.age = (int) data.get(0);
                refreshViews();
                break;
            case HEIGHT_KEY:
                request.height = (int) data.get(0);
                refreshViews();
                break;
            case WEIGHT_KEY:
                request.weight = (int) data.get(0);
                refreshViews();
                break;
            case RELATIONSHIP_KEY:
                request.is_single = (int) data.get(0);
                refreshViews();
                break;
            case PAYMENT_KEY:
                request.pay_type = (String) data.get(0);
                refreshViews();
                break;
            case JOB_KEY: {
                request.work = (int) data.get(0);
                refreshViews();
                break;
            }
            // Chest and cup are a two-step pick: the chest value is kept in chestCircumference and
            // a cup list is opened at once. The request itself is written only in the "cup" branch
            // below.
            case CHEST_KEY:
                chestCircumference = (int) data.get(0);
                ListChooseDialogFragment.showWithSingleKey(
                        getChildFragmentManager(),
                        EMPTY_VALUE, ProfileOptions.getInstance().cupOptions, String.valueOf(chestCircumference), EMPTY_VALUE
                );
                break;
            case "cup":
                // Stores the chest value kept from the earlier step together with the cup. If this
                // branch runs without a prior chest pick, the field's current value (0 at first)
                // is used.
                request.chest_circumference = chestCircumference;
                request.breast = (String) data.get(0);
                refreshViews();
                break;
            default:
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Cancelled results, or results without data, go to the superclass untouched.
        if (resultCode != Activity.RESULT_OK || data == null) {
            super.onActivityResult(requestCode, resultCode, data);
            return;
        }
        if (infoProvider == null) {
            return;
        }
        switch (requestCode) {
            // The contact editor returns the new ID in the "name" extra. Storing it clears contact
            // refusal code 3 directly, with no server check.
            case TYPE_WECHAT:
                if (getSelfInfoRequest() != null) {
                    getSelfInfoRequest().wechat = data.getStringExtra("name");
                    getSelfInfoRequest().new_user_refuse.remove((Integer) TYPE_WECHAT);
                }
                if (infoProvider != null) {
                    infoProvider.updateInfo(getSelfInfoRequest());
                }
                refreshViews();
                break;
            case TYPE_AVATAR: {
                // Only the first uploaded URL becomes the icon. An empty or missing list leaves
                // the icon unchanged, but the provider is still updated and the views refreshed.
                ArrayList<String> urls = data.getStringArrayListExtra("url");
                if (urls != null && !urls.isEmpty()) {
                    if (getSelfInfoRequest() != null) {
                        getSelfInfoRequest().icon = urls.get(0);
                        getSelfInfoRequest().new_user_refuse.remove((Integer) TYPE_AVATAR);
                    }
                }
                if (infoProvider != null) {
                    infoProvider.updateInfo(getSelfInfoRequest());
                }
                refreshViews();
                break;
            }
            case TYPE_LABEL:
                // The label picker returns the selected label IDs in "list_data", and they replace
                // the request's label list as a whole.
                ArrayList<Integer> requestIds = data.getIntegerArrayListExtra("list_data");
                if (getSelfInfoRequest() != null) {
                    getSelfInfoRequest().label = requestIds;
                    if (infoProvider != null) {
                        infoProvider.updateInfo(getSelfInfoRequest());
                    }
                }
                refreshViews();
                break;
            default:
                super.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        subtitle_text_view.setVisibility(View.VISIBLE);
        // The next button is shown only when a navigator is attached.
        next_button.setVisibility(navigator == null ? View.GONE : View.VISIBLE);
        // Fills the views from the request and registers the text watchers for the first time.
        refreshViews();
    }

    @OnClick(R.id.age_simple_item_view)
    void age_simple_item_view() {
        // Age options start at 18
        int index = getSelfInfoRequest() != null && getSelfInfoRequest().age != 0 ? infoProvider.get().age - 18 : 4;
        SelecteInfoPickerDialog.showDialog(
                getChildFragmentManager(),
                ProfileOptions.getInstance().ageOptions, "", index, AGE_KEY,
                this);
    }

    @OnClick(R.id.city_simple_item_view)
    void city_simple_item_view() {
        if (getSelfInfoRequest() != null) {
            // The current city_id is passed in so the picker can start on it. The chosen city
            // returns through onCityPicked.
            CityPickerDialogFragment.show(getChildFragmentManager(), getSelfInfoRequest().city_id);
        }
    }

    @OnClick(R.id.job_simple_item_view)
    void job_simple_item_view() {
        // When a job is set, the wheel starts at the position of its text in jobOptions minus one;
        // a work value of -1 starts it at 0.
        int index = getSelfInfoRequest().work != -1 ? ProfileOptions.getInstance().indexOf(ProfileOptions.getInstance().jobOptions, ProfileOptions.getInstance().getJobText(getSelfInfoRequest().work, EMPTY_VALUE)) - 1 : 0;
        SelecteInfoPickerDialog.showDialog(
                getChildFragmentManager(),
                ProfileOptions.getInstance().jobOptions, "", index, JOB_KEY,
                this);
    }

    @OnClick(R.id.height_simple_item_view)
    void height_simple_item_view() {
        // Height options start at 150
        int index = getSelfInfoRequest().height != 0 ? infoProvider.get().height - 150 : 10;
        SelecteInfoPickerDialog.showDialog(
                getChildFragmentManager(),
                ProfileOptions.getInstance().heightOptions, "", index, HEIGHT_KEY,
                this);
    }

    @OnClick(R.id.weight_simple_item_view)
    void weight_simple_item_view() {
        SelecteInfoPickerDialog.showDialog(
                getChildFragmentManager(),
                ProfileOptions.getInstance().weightOptions, "", getSelfInfoRequest().weight - 35, WEIGHT_KEY,
                this);
    }

    @OnClick(R.id.wechat_simple_item_view)
    void wechat_simple_item_view() {
        if (getFlag() == null) {
            return;
        }
        // The contact editor opens only when contact editing is enabled; otherwise the hint from
        // the flag is shown as a toast.
        if (getFlag().contactEnabled && getSelfInfoRequest() != null) {
            FragmentNavigator.startForResult(this, CreateInputInfoFragment.createIntent(true, getSelfInfoRequest().wechat), TYPE_WECHAT);
        } else {
            ToastUtil.show(getFlag().contactHint);
        }
    }

    @OnClick(R.id.relationship_simple_item_view)
    void relationship_simple_item_view() {
        // Same index rule as the job row: the position of the current relationship text minus one,
        // or 0 when is_single is -1.
        int index = getSelfInfoRequest().is_single != -1 ? ProfileOptions.getInstance().indexOf(ProfileOptions.getInstance().relationshipOptions, ProfileOptions.getInstance().getRelationshipText(getSelfInfoRequest().is_single, EMPTY_VALUE)) - 1 : 0;
        SelecteInfoPickerDialog.showDialog(
                getChildFragmentManager(),
                ProfileOptions.getInstance().relationshipOptions, "", index, RELATIONSHIP_KEY,
                this);
    }

    @OnClick(R.id.label_simple_item_view)
    void label_simple_item_view() {
        if (getSelfInfoRequest() != null) {
            final ChatRequest data = new ChatRequest("");
            // The current labels are passed as selectedIds so they start selected in the picker.
            // The result comes back through onActivityResult under TYPE_LABEL.
            data.selectedIds = getSelfInfoRequest().label == null ? null : (ArrayList) getSelfInfoRequest().label;
            data.type = 2;
            data.title = "";
            com.business.router.LabelPicker.open(ProfileContentFemaleBasicFragment.this, data, TYPE_LABEL);
        }
    }

    @OnClick(R.id.next_button)
    void next_button() {
        if (navigator != null) {
            navigator.onNext();
        }
    }

    @OnClick(R.id.avatar_view)
    void avatar_view() {
        // Opens the upload screen only after the user confirms in the photo dialog. Its result
        // arrives in onActivityResult under TYPE_AVATAR.
        EditPhotoDialog.showEditPhoto(getFragmentManager(), new EditPhotoDialog.OnPhotoEditListener() {
            @Override
            public void onConfirm() {
                FragmentNavigator.startForResult(ProfileContentFemaleBasicFragment.this
                        , UploadImageFragment.newIntent(false, false, true)
                        , TYPE_AVATAR);
            }
        });
    }

}
