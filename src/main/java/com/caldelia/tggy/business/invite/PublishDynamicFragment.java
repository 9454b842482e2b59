/*
 * Builds one AddBroadcastRequest from a theme, a single tag, a city, a date, free text, uploaded
 * images and a join flag, then sends it. Each picker callback writes its value into the shared
 * request, shows it on its row and calls updateSubmitButton. That method marks the submit button
 * selected only when the required fields are set. The server clock is fetched when the view is
 * created and bounds the dates that onDateSelected accepts. Sending is guarded by isSubmitting and
 * can also be started again by payment or profile events.
 */
package com.caldelia.tggy.business.invite;

import com.business.event.BaseEvent;
import com.business.network.JsonUtils;
import com.business.network.ResponseCallback;
import com.business.network.RequestError;
import com.business.stats.EventParams;
import com.business.stats.StatsAgent;
import com.business.util.DateUtils;
import com.business.util.ToastUtil;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.hjq.shape.view.ShapeTextView;
import com.caldelia.tggy.R;
import com.caldelia.tggy.activity.dialog.CommonDialog;
import com.caldelia.tggy.activity.event.ProfileRefreshEvent;
import com.caldelia.tggy.business.profile.update.ProfileUpdatedEvent;
import com.caldelia.tggy.activity.ui.fragment.BaseFragment;
import com.caldelia.tggy.activity.ui.fragment.vip.VipDialogHelper;
import com.caldelia.tggy.business.city.City;
import com.caldelia.tggy.business.city.CityPickerDialogFragment;
import com.caldelia.tggy.business.dialog.SelecteInfoPickerDialog;
import com.caldelia.tggy.business.login.profile.ProfileOptions;
import com.caldelia.tggy.business.pay.PayResultEvent;
import com.caldelia.tggy.business.upload.UploadImageFragment;
import com.caldelia.tggy.business.user.account.AccountManager;
import com.caldelia.tggy.enumeration.Gender;
import com.caldelia.tggy.net.request.broadcast.AddBroadcastRequest;
import com.caldelia.tggy.net.response.EmptyStringResponse;
import com.caldelia.tggy.net.response.common.GetDatetimeResponse;
import com.caldelia.tggy.net.response.homepage.PeerContactV2Response;
import com.caldelia.tggy.app.FragmentNavigator;
import com.caldelia.tggy.util.StringUtils;
import com.caldelia.tggy.view.widget.SimpleItemView;
import com.caldelia.tggy.view.widget.TitleBar;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

/**
 * Registers itself as the listener for the image grid and for the item, city and date dialogs, so
 * every dialog reports straight back into the shared request.
 */
public class PublishDynamicFragment extends BaseFragment implements ImagesDeleteAdapter.ImageActionListener, SelecteInfoPickerDialog.OnItemPickedListener, CityPickerDialogFragment.OnCityPickedListener, DatePickerDialogFragment.OnDateSelectedListener {
    private static final int REQUEST_PICK_IMAGE = 1;
    private static final int TYPE_TOPIC_CODE = 2;
    private static final int TYPE_DATE_CODE = 4;
    private static final int MAX_DAYS_AHEAD = 60;
    private static final int SPAN_COUNT = 3;
    @BindView(R.id.title_bar) TitleBar titleBar;
    @BindView(R.id.rv_photo) RecyclerView upload_images_layout;
    /**
     * Given this fragment as its listener, so taps in the grid reach onAddClick and remove; it is
     * the only place the image URLs live until submit copies them into the request.
     */
    private ImagesDeleteAdapter imagesAdapter = new ImagesDeleteAdapter(true, this);
    @BindView(R.id.et_content) EditText etContent;
    @BindView(R.id.tv_input_length) TextView tvInputNum;
    @BindView(R.id.enroll) CheckBox enroll;
    @BindView(R.id.ll_enroll) View  ll_enroll;
    @BindView(R.id.ok_gradient_button) ShapeTextView ok_gradient_button;
    @BindView(R.id.theme) SimpleItemView itemTheme;
    @BindView(R.id.tags) SimpleItemView itemTags;
    @BindView(R.id.city) SimpleItemView itemCity;
    @BindView(R.id.date) SimpleItemView itemDate;
    /**
     * Server clock in milliseconds from fetchServerTime; it stays 0 until that reply arrives or if
     * parsing yields 0.
     */
    private long serverTime;
    /**
     * Upper bound for picked dates; while it is 0, onDateSelected rejects every positive
     * timestamp.
     */
    private long maxDate;
    /**
     * Set before a send and cleared in both callbacks, so repeated taps or events cannot start a
     * second request while one is in flight.
     */
    private boolean isSubmitting;
    /**
     * Single request shared by all pickers; each callback writes its own field here and submit
     * sends the object as it stands.
     */
    private AddBroadcastRequest request = new AddBroadcastRequest();
    /**
     * Holds at most one tag, because onItemPicked clears it before adding; once a tag is picked,
     * request.label refers to this same list object.
     */
    private ArrayList<String> selectedTags = new ArrayList<>();

    public PublishDynamicFragment() {
        // Starts as an empty list; submit replaces it with the adapter's images just before
        // sending.
        request.img_data = new ArrayList<>();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_publish_dynamic;
    }

    private void onBackClicked(View view) {
        finishActivity();
    }

    @Override
    public String getStatPageName() {
        return "15";
    }

    /**
     * Sends the current request without checking the button state, so calls that come from
     * handleMainEvent go out with whatever fields are set. On success it posts a sticky
     * ProfileRefreshEvent(1), sets RESULT_OK and closes the screen. On error it shows error.target
     * and may open the VIP dialog.
     */
    private void submit() {
        if (isSubmitting) return;
        StatsAgent.getInstance().onEvent("1057");
        isSubmitting = true;
        showLoadingDialog(false, false);
        // Images are copied at send time, so adds and removes in the grid need no separate sync
        // with the request.
        request.img_data = imagesAdapter.getImages();
        sendRequest(request, new ResponseCallback<EmptyStringResponse>() {
            @Override
            public void onError(Throwable e, RequestError error) {
                ToastUtil.show(error.target);
                // 10010: the server answered with contact data for the VIP prompt
                if (error.code == 10010) {
                    // The error's second payload is parsed as JSON into a PeerContactV2Response,
                    // and its data is handed to the VIP dialog.
                    PeerContactV2Response peerContactResponse = JsonUtils.fromJson(error.target2, PeerContactV2Response.class);
                    VipDialogHelper.show(getFragmentManager(), peerContactResponse.data, "15");
                }
                // Cleared on error so the user can try again.
                isSubmitting = false;
                hideLoadingDialog();
            }

            @Override
            public Class<EmptyStringResponse> getResponseClass() {
                return EmptyStringResponse.class;
            }

            @Override
            public void onSuccess(EmptyStringResponse response) {
                ToastUtil.show(response.msg);
                postStickyEvent(new ProfileRefreshEvent(1));
                setActivityResult(Activity.RESULT_OK, null);
                finishActivity();
                isSubmitting = false;
                hideLoadingDialog();
            }
        });

    }

    /**
     * Closes the screen on failure, because the date range cannot be set without the server clock.
     */
    private void fetchServerTime() {
        sendRequest(ApiRequests.Common.getServerTime(), new ResponseCallback<GetDatetimeResponse>() {
            @Override
            public void onError(Throwable e, RequestError error) {
                ToastUtil.show("获取系统时间失败，请稍后重试");
                finishActivity();
            }

            @Override
            public Class<GetDatetimeResponse> getResponseClass() {
                return GetDatetimeResponse.class;
            }

            @Override
            public void onSuccess(GetDatetimeResponse response) {
                serverTime = DateUtils.parse(response.data.time_now, "yyyy-MM-dd HH:mm:ss");
                // A 0 result returns early and leaves maxDate at its previous value.
                if (serverTime == 0) return;
                // last selectable moment: 60 days after the server time
                maxDate = serverTime + DateUtils.daysToMillis(60) - 1;

            }
        });
    }

    /**
     * Worked example: with a date, a city and a theme set but no tag, a non-VIP user gets false
     * and a VIP user gets true. The typed extra text plays no part in this check.
     */
    private void updateSubmitButton() {
        boolean selected = StringUtils.isNotEmpty(request.appoint_date) && request.city_id != 0 && StringUtils.isNotEmpty(request.content) && !(selectedTags.isEmpty() && !AccountManager.getInstance().isVip());
        ok_gradient_button.setSelected(selected);
    }

    private void trackClick(String action){
        StatsAgent.getInstance().onEventWithParams("1056",EventParams.create().put("position",action));
    }


    @Override
    public void onDateSelected(long dateStamp) {
        // Rejects anything before the server time or after maxDate; on rejection the request keeps
        // its earlier date.
        if (dateStamp < serverTime || dateStamp > maxDate) {
            ToastUtil.show("只能选择从今天起 " + MAX_DAYS_AHEAD + " 天以内的日期");
            return;
        }
        // Stored as a day string, which date_simple_item_view parses back so the picker reopens on
        // this day.
        request.appoint_date = DateUtils.format(dateStamp, "yyyy-MM-dd");
        itemDate.rightTitleView.setText(request.appoint_date);
        itemDate.rightTitleView.setTextColor(Color.parseColor("#FF828282"));
        itemDate.rightTitleView.setVisibility(View.VISIBLE);
        updateSubmitButton();

    }

    @Override
    public void onItemPicked(Object result, String selectValue, String type) {
        // "2" matches the TYPE_TOPIC_CODE + "" passed by goTopics, and "3" matches the literal
        // passed by getTags; any other type is ignored.
        if (type.equals("2")) {
            itemTheme.rightTitleView.setText(selectValue);
            itemTheme.rightTitleView.setTextColor(Color.parseColor("#FF828282"));
            itemTheme.rightTitleView.setVisibility(View.VISIBLE);
            // The chosen theme text becomes request.content, which updateSubmitButton requires to
            // be non-empty.
            request.content = selectValue;
            updateSubmitButton();
        } else if (type.equals("3")) {
            // Only one tag is kept: clearing first makes a new pick replace the old one instead of
            // adding to it.
            selectedTags.clear();
            selectedTags.add(selectValue);
            itemTags.rightTitleView.setText(selectValue);
            itemTags.rightTitleView.setTextColor(Color.parseColor("#FF828282"));
            itemTags.rightTitleView.setVisibility(View.VISIBLE);
            request.label = selectedTags;
            updateSubmitButton();
        }
    }

    @Override
    public void onCityPicked(@NonNull City city) {
        itemCity.rightTitleView.setText(city.cityName);
        itemCity.rightTitleView.setTextColor(Color.parseColor("#FF828282"));
        itemCity.rightTitleView.setVisibility(View.VISIBLE);
        // updateSubmitButton treats a city_id of 0 as unset.
        request.city_id = city.cityId;
        updateSubmitButton();

    }

    @Override
    public void handleMainEvent(BaseEvent event) {
        // A payment result with target 1 resends the same request. A ProfileUpdatedEvent first
        // sets confirm_add to 1 and then resends.
        if (event instanceof PayResultEvent && ((PayResultEvent) event).target == 1) {
            submit();
        } else if (event instanceof ProfileUpdatedEvent) {
            request.confirm_add = 1;
            submit();
        }
    }

    @Override
    public void onAddClick() {
        trackClick("6");
        // Passes 6 as a limit, plus a count of 7 minus the adapter's item count; for example, 3
        // items give 4. The results come back through onActivityResult under REQUEST_PICK_IMAGE.
        FragmentNavigator.navigateForResult(this, UploadImageFragment.newIntentWithMultiImage(false, false, false, 6, AccountManager.getInstance().getGender(), 6 - imagesAdapter.getItemCount() + 1), REQUEST_PICK_IMAGE);
    }

    @OnClick(R.id.city)
    void city_simple_item_view() {
        trackClick("3");
        CityPickerDialogFragment.show(getChildFragmentManager(), 0);
    }

    @OnClick(R.id.date)
    void date_simple_item_view() {
        trackClick("4");
        // Reopens the picker on the day picked earlier, or passes null when no date has been
        // picked yet.
        Long date = StringUtils.isEmpty(request.appoint_date) ? null : DateUtils.parseDate(request.appoint_date, "yyyy-MM-dd");
        DatePickerDialogFragment.showDialog(getChildFragmentManager(), date);
    }

    @OnClick(R.id.tags)
    void getTags() {
        trackClick("2");
        // LinkedHashMap keeps the option order, with each option keyed by its list index; a null
        // or empty option list gives an empty map.
        LinkedHashMap<Integer, String> themes = new LinkedHashMap<>();
        List<String> strings;
        if (Gender.isMale(AccountManager.getInstance().getGender())) {
            strings = ProfileOptions.getInstance().maleTags;
        } else {
            strings = ProfileOptions.getInstance().femaleTags;
        }
        if (strings != null && !strings.isEmpty()) {
            for (int i = 0; i < strings.size(); i++) {
                themes.put(i, strings.get(i));
            }
        }
        SelecteInfoPickerDialog.showDialog(getChildFragmentManager(), themes, "请选择标签", 0, "3", this);
    }

    @OnClick(R.id.enroll)
    void goEnroll(View view) {
        trackClick("7");
        // Flips the view's selected state rather than the CheckBox's checked state; allow_join
        // follows it as 1 or 0.
        boolean b = !view.isSelected();
        view.setSelected(b);
        request.allow_join = b ? 1 : 0;
        updateSubmitButton();
    }

    @OnClick(R.id.theme)
    void goTopics() {
        trackClick("1");
        // Builds the map the same way as getTags, but from the topic lists, and the dialog reports
        // back with type "2".
        LinkedHashMap<Integer, String> themes = new LinkedHashMap<>();
        List<String> strings;
        if (Gender.isMale(AccountManager.getInstance().getGender())) {
            strings = ProfileOptions.getInstance().maleTopics;
        } else {
            strings = ProfileOptions.getInstance().femaleTopics;
        }
        if (strings != null && !strings.isEmpty()) {
            for (int i = 0; i < strings.size(); i++) {
                themes.put(i, strings.get(i));
            }
        }
        SelecteInfoPickerDialog.showDialog(getChildFragmentManager(), themes, "请选择主题", 0, TYPE_TOPIC_CODE + "", this);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Results that are not RESULT_OK, or that carry no data, go to the base class unchanged.
        if (resultCode != Activity.RESULT_OK || data == null) {
            super.onActivityResult(requestCode, resultCode, data);
            return;
        }
        if (requestCode == REQUEST_PICK_IMAGE) {
            // Picked image URLs come back in the "url" extra and are appended to the grid; a null
            // or empty list adds nothing.
            ArrayList<String> images = data.getStringArrayListExtra("url");
            if (images != null && !images.isEmpty()) {
                imagesAdapter.addItems(images);
            }
        } else {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        titleBar.setVisibility(View.VISIBLE);
        titleBar.setCenterText(getString(R.string.publish_dynamic));
        // Started before the rest of setup; until it answers, serverTime and maxDate are both 0.
        fetchServerTime();
        titleBar.setLeftIcon(R.drawable.title_bar_back_black, v -> onBackClicked(v));
        ll_enroll.setVisibility(AccountManager.getInstance().isEnrollHidden() ? View.GONE : View.VISIBLE);
        // VIP users get today's device date preset, no label and allow_join 0, which fills the
        // date requirement and removes the tag requirement in updateSubmitButton.
        if (AccountManager.getInstance().isVip()) {
            request.appoint_date = DateUtils.format(System.currentTimeMillis(), "yyyy-MM-dd");
            request.label = null;
            request.allow_join = 0;
        }
        // The row starts selected, but request.allow_join is written only when goEnroll toggles
        // it.
        enroll.setSelected(true);
        upload_images_layout.setLayoutManager(new GridLayoutManager(requireHostContext(), SPAN_COUNT));
        upload_images_layout.setAdapter(imagesAdapter);

        etContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                int length = s.length();
                // Shows the current length against a fixed 100 and copies the text to ex_content,
                // which updateSubmitButton does not check.
                tvInputNum.setText(length + "/" + 100);
                request.ex_content = s.toString();
            }
        });

    }

    @OnClick(R.id.ok_gradient_button)
    void publishDynamic() {
        // Clicks are ignored while the button is not selected, so its selected state is the gate
        // for manual submits.
        if (ok_gradient_button.isSelected())
            submit();
    }

    @Override
    public void remove(String url) {
        // The image is removed only on confirm; close does nothing.
        CommonDialog.showCancel(getFragmentManager(), new CommonDialog.ActionListener() {
            @Override
            public void next() {
                imagesAdapter.removeItem(url);
            }

            @Override
            public void close() {

            }
        }, "确认删除照片", "确认");
    }
}
