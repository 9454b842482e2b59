/*
 * Composes and publishes an invitation: the user picks a theme, a date and a city and enters a
 * title and a description, and each choice is written straight into one AddBroadcastRequest2. When
 * the view is created, the fragment fetches the server time and uses it to bound the selectable
 * dates. The pickers and text watchers update the request and then call updateSubmitState, which
 * marks the publish button selected once date, city, theme and description are all set.
 * publishDynamic checks the fields in order before submitBroadcast sends the request, and payment
 * or confirmation events received later resend the same request object.
 */
package com.caldelia.tggy.business.invite;

import com.caldelia.tggy.api.CommonRequests;

import com.business.util.DateUtils;
import com.business.util.ToastUtils;
import com.business.event.BaseEvent;
import com.business.network.JsonUtils;
import com.business.network.ResponseCallback;
import com.business.stats.EventParams;
import com.business.stats.EventTracker;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import com.hjq.shape.view.ShapeTextView;
import com.caldelia.tggy.R;
import com.caldelia.tggy.activity.event.ConfirmAddEvent;
import com.caldelia.tggy.activity.event.RefreshEvent;
import com.caldelia.tggy.activity.ui.fragment.BaseFragment;
import com.caldelia.tggy.activity.ui.fragment.vip.VipDialog;
import com.caldelia.tggy.business.city.City;
import com.caldelia.tggy.business.city.CityPickerDialogFragment;
import com.caldelia.tggy.business.dialog.SelecteInfoPickerDialog;
import com.caldelia.tggy.business.invite.tag.InviteTagsFragment;
import com.caldelia.tggy.business.pay.PayResultEvent;
import com.caldelia.tggy.business.user.account.AccountManager;
import com.caldelia.tggy.net.request.broadcast.AddBroadcastRequest2;
import com.caldelia.tggy.net.response.EmptyStringResponse;
import com.caldelia.tggy.net.response.common.GetDatetimeResponse;
import com.caldelia.tggy.net.response.homepage.PeerContactV2Response;
import com.caldelia.tggy.app.ActivityLauncher;
import com.caldelia.tggy.util.StringUtils;
import com.caldelia.tggy.view.widget.TitleBar;
import com.business.network.RequestError;

import java.util.ArrayList;

public class PublishInviteFragment extends BaseFragment implements SelecteInfoPickerDialog.OnItemPickedListener,
        CityPickerDialogFragment.OnCityPickedListener, DatePickerDialogFragment.OnDateSelectedListener {
    /**
     * Request code for the theme picker screen; onActivityResult matches it to apply the chosen
     * theme.
     */
    private static final int REQUEST_TOPICS = 2;

    private static final int POSITION_DATE = 4;
    private static final int POSITION_CITY = 3;
    private static final int POSITION_TOPICS = 1;

    @BindView(R.id.ok_gradient_button)
    ShapeTextView ok_gradient_button;
    @BindView(R.id.title_bar)
    TitleBar titleBar;
    @BindView(R.id.city)
    LinearLayout itemCity;
    @BindView(R.id.theme)
    LinearLayout itemTheme;
    @BindView(R.id.date)
    LinearLayout itemDate;
    @BindView(R.id.tv_input_length)
    TextView tvInputNum;
    @BindView(R.id.tv_title_num)
    TextView tvTitleNum;
    @BindView(R.id.et_title)
    EditText etTitle;
    @BindView(R.id.et_content)
    EditText etContent;


    @BindView(R.id.tv_theme)
    TextView tvTheme;
    @BindView(R.id.tv_date)
    TextView tvDate;
    @BindView(R.id.tv_city)
    TextView tvCity;

    /**
     * One request object collects every input and is resent as-is on retries from handleMainEvent,
     * so confirm_add stays 1 once it has been set.
     */
    private AddBroadcastRequest2 request = new AddBroadcastRequest2();
    private ArrayList<String> imageUrls = new ArrayList<>();
    /**
     * Blocks overlapping sends; both response callbacks reset it, so a failed send can be retried.
     */
    private boolean submitting;
    private static final int DATE_RANGE_DAYS = 7;
    /**
     * Server time in milliseconds, which opens the selectable date window; it is 0 until the
     * server time has loaded.
     */
    private long minDate;
    private long maxDate;


    public PublishInviteFragment() {
        request.img_data = new ArrayList<>();
        // The image list starts empty, so the request carries an empty list rather than null.
        request.broadcast_type = 2;

    }


    private void submitBroadcast() {
        if (submitting) {
            return;
        }
        // The event is tracked only after the in-flight guard, so ignored duplicate taps are not
        // counted.
        EventTracker.getInstance().onEvent("1057");
        submitting = true;
        showLoadingDialog(false, false);
        sendRequest(request, new ResponseCallback<EmptyStringResponse>() {

            @Override
            public void onError(Throwable throwable, RequestError data) {
                ToastUtils.show(data.msg);
                // Only error code 10010 parses the error payload as PeerContactV2Response and
                // opens the VIP dialog; every other error just shows its message.
                if (data.code == 10010) {
                    EventTracker.getInstance().onEvent("1091", EventParams.create().put("position", "3"));
                    PeerContactV2Response response = JsonUtils.fromJson(data.data, PeerContactV2Response.class);
                    VipDialog.show(getFragmentManager(),response.data,"15");
                }
                submitting = false;
                hideLoadingDialog();
            }

            @Override
            public Class<EmptyStringResponse> getResponseClass() {
                return EmptyStringResponse.class;
            }

            @Override
            public void onSuccess(EmptyStringResponse response) {
                EventTracker.getInstance().onEvent("1091", EventParams.create().put("position", "1"));
                ToastUtils.show(response.msg);
                // A refresh event and an OK result are issued before the screen closes, so
                // listeners and the caller learn that publishing succeeded.
                postEvent(new RefreshEvent(1));
                setActivityResult(Activity.RESULT_OK, null);
                finishActivity();
                submitting = false;
                hideLoadingDialog();
            }
        });
    }

    private void updateSubmitState() {
        // The selected state is what publishDynamic checks before sending; the title (label) is
        // not part of it.
        ok_gradient_button.setSelected(StringUtils.isNotEmpty(this.request.appoint_date)
                && this.request.city_id != 0
                && StringUtils.isNotEmpty(this.request.content)
                && StringUtils.isNotEmpty(this.request.ex_content));
    }

    private void trackClick(String position) {
        EventTracker.getInstance().onEvent("1056", EventParams.create().put("position", position));
    }

    private void loadServerTime() {
        sendRequest(CommonRequests.getDatetime(), new ResponseCallback<GetDatetimeResponse>() {
            @Override
            public void onError(Throwable throwable, RequestError data) {
               // Without the server time the date window cannot be computed, so the screen closes
               // instead of staying open.
               ToastUtils.show("获取系统时间失败，请稍后重试");

              finishActivity();
            }

            @Override
            public Class<GetDatetimeResponse> getResponseClass() {
                return GetDatetimeResponse.class;
            }

            @Override
            public void onSuccess(GetDatetimeResponse response) {
                minDate = DateUtils.parseDateTime(response.data.time_now, "yyyy-MM-dd HH:mm:ss");
                // A parsed value of 0 is treated as a failure and maxDate is left unchanged, so
                // with both bounds at 0 no later date passes the check in onDateSelected.
                if (minDate == 0) {
                    return;
                }
                // 可选日期范围：从服务器当前时间起 7 天内
                maxDate = minDate + DateUtils.daysToMillis(DATE_RANGE_DAYS) - 1;
            }
        });
    }

    private void onBackClicked(View v) {
        EventTracker.getInstance().onEvent("1091", EventParams.create().put("position", "2"));
        finishActivity();
    }

    @Override
    public void onItemPicked(Object id, String name, String preName) {
        // Only picks tagged with preName "2" set the theme; picks with any other tag are ignored.
        if (preName.equals("2")) {
            tvTheme.setText(name);
            request.content = name;
            updateSubmitState();
        }
    }

    public EventParams getExtraParams() {
        EventParams params = EventParams.create();
        params.put("position", "2");
        return params;
    }

    /**
     * Applies the same inclusive minDate..maxDate bounds as onDateSelected and only shows a toast
     * when a date falls outside them.
     */
    public void onDateOutOfRange(long dateInMilli) {
        if (dateInMilli < minDate || dateInMilli > maxDate) {
            ToastUtils.show("只能选择从今天起 7 天以内的日期");
        }
    }

    @Override
    public void onDateSelected(long dateInMilli) {
        // Both bounds are inclusive; the date is stored as yyyy-MM-dd for the request but shown as
        // yyyy/MM/dd.
        if (dateInMilli >= minDate && dateInMilli <= maxDate) {
            request.appoint_date = DateUtils.format(dateInMilli, "yyyy-MM-dd");

            tvDate.setText(DateUtils.format(dateInMilli, "yyyy/MM/dd"));
            updateSubmitState();
        } else {
            ToastUtils.show("只能选择从今天起 7 天以内的日期");
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_invite_dynamic;
    }

    @Override
    public String getPageName() {
        return "101";
    }

    @Override
    public void handleMainEvent(BaseEvent result) {
        // A PayResultEvent with status 1 resends the request unchanged, while a ConfirmAddEvent
        // first sets confirm_add to 1; while a send is already in flight, the submitting guard
        // drops either one.
        if (result instanceof PayResultEvent && ((PayResultEvent) result).status == 1) {
            submitBroadcast();
        } else if (result instanceof ConfirmAddEvent) {
            request.confirm_add = 1;
            submitBroadcast();
        }
    }

    @Override
    public void onCityPicked(@NonNull City city) {
        tvCity.setText(city.cityName);
        // A nonzero city_id marks a city as chosen, because updateSubmitState and publishDynamic
        // both treat 0 as no city.
        request.city_id = city.cityId;
        updateSubmitState();
    }

    @OnClick(R.id.city)
    void city_simple_item_view() {
        trackClick("3");
        CityPickerDialogFragment.show(getChildFragmentManager(), 0);
    }

    @OnClick(R.id.date)
    void date_simple_item_view() {
        trackClick("4");
        Long initDate;
        // With no date chosen yet the picker opens at the server time; otherwise the stored
        // yyyy-MM-dd string is parsed back to milliseconds.
        if (StringUtils.isEmpty(request.appoint_date)) {
            initDate = minDate;
        } else {
            initDate = DateUtils.parseDate(request.appoint_date, "yyyy-MM-dd");
        }
        // The picker opens on the initial date; onDateSelected keeps the minDate..maxDate window.
        DatePickerDialogFragment.showDialog(getChildFragmentManager(), initDate);
    }

    @OnClick(R.id.theme)
    void goTopics() {
        trackClick("1");
        Intent intent = ActivityLauncher.createIntent(requireContext(), null, InviteTagsFragment.class);
        // The current theme is sent under the same "result" key that the picked themes come back
        // under.
        intent.putExtra("result", request.content);
        ActivityLauncher.startForResult(this, intent, REQUEST_TOPICS);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Results that are not OK or carry no data go to the superclass, while an OK result with
        // another request code is dropped.
        if (resultCode == Activity.RESULT_OK && data != null) {
            if (requestCode == REQUEST_TOPICS) {
                ArrayList<String> results = data.getStringArrayListExtra("result");
                // Only the first returned theme is used, and an empty or missing list leaves the
                // current theme unchanged.
                if (results != null && !results.isEmpty()) {
                    tvTheme.setText(results.get(0));
                    request.content = results.get(0);
                }
                updateSubmitState();
            }
        } else {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        titleBar.setVisibility(View.VISIBLE);
        titleBar.setCenterText("发布邀约");
        loadServerTime();
        // The back arrow tracks its own event before closing the screen.
        titleBar.setLeftButton(R.drawable.title_bar_back_black, this::onBackClicked);
        AccountManager accountManager = AccountManager.getInstance();
        if (accountManager.isRestricted()) {
            // For restricted accounts the date is preset to today by the device clock rather than
            // the server time, which satisfies the date requirement without the picker.
            request.appoint_date = DateUtils.format(System.currentTimeMillis(), "yyyy-MM-dd");
            request.label = null;
        }

        etTitle.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                int len = s.length();
                // The counter only shows the current length against 15.
                tvTitleNum.setText(len + "/15");
                // Each edit replaces label with a fresh one-element list holding the whole title,
                // which overrides the null set for restricted accounts.
                ArrayList<String> labels = new ArrayList<>();
                labels.add(s.toString());
                request.label = labels;
                updateSubmitState();
            }
        });
        etContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                int len = s.length();
                tvInputNum.setText(len + "/100");
                // The text is trimmed, so a description of only whitespace counts as empty in both
                // checks.
                request.ex_content = s.toString().trim();
                updateSubmitState();
            }
        });

    }

    /**
     * 发布
     */
    @OnClick({R.id.ok_gradient_button})
    void publishDynamic() {
        // The fields are checked in the order theme, date, city, description, and only the first
        // missing one is reported.
        if (!StringUtils.isNotEmpty(this.request.content)) {
            ToastUtils.show("请选择邀约主题");
            return;
        }
        if (!StringUtils.isNotEmpty(this.request.appoint_date)) {
            ToastUtils.show("请选择邀约日期");
            return;
        }
        if (this.request.city_id == 0) {
            ToastUtils.show("请选择邀约城市");
            return;
        }
        if (!StringUtils.isNotEmpty(this.request.ex_content)) {
            ToastUtils.show("请填写活动介绍");
            return;
        }

        // The selected state is refreshed only when an input changes, so this guards the send with
        // the state last computed by updateSubmitState.
        if (this.ok_gradient_button.isSelected()) {
            submitBroadcast();
        }
    }
}
