/*
 * Builds one AddBroadcastRequest from a posting form and sends it to the server. Each picker,
 * child screen and text watcher writes its value straight into that shared request object, then
 * calls updateSubmitState to recheck the required fields and recolor the labels. Child screens
 * return their data through onActivityResult, matched by request code. Server time fetched in
 * onViewCreated sets the range of dates the user may pick, and a failed fetch closes the screen.
 * submit sends the request and is called again after a successful payment event or a confirm
 * event.
 */
package com.caldelia.tggy.business.invite;

import com.business.network.JsonUtils;
import com.business.network.ResponseCallback;
import com.business.network.RequestError;
import com.business.stats.ParamsBuilder;
import com.business.stats.StatsAgent;
import com.business.app.AppContextHolder;
import com.business.util.DateUtils;
import com.business.util.DensityUtil;
import com.business.util.ToastUtil;
import com.business.event.BaseEvent;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Editable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.business.aop.UmengAnalysisType;
import com.business.aop.annotation.UmengAnalysis;
import com.caldelia.tggy.R;
import com.caldelia.tggy.activity.dialog.CommonDialog;
import com.caldelia.tggy.activity.event.ConfirmEvent;
import com.caldelia.tggy.activity.event.ProfileRefreshEvent;
import com.caldelia.tggy.activity.ui.fragment.BaseFragment;
import com.caldelia.tggy.activity.ui.fragment.vip.VipDialogHelper;
import com.caldelia.tggy.business.city.City;
import com.caldelia.tggy.business.city.CityPickerDialogFragment;
import com.caldelia.tggy.business.dialog.ListChooseDialogFragment;
import com.caldelia.tggy.business.invite.tag.TagsFragment;
import com.caldelia.tggy.business.invite.topic.TopicsFragment;
import com.caldelia.tggy.business.pay.PayResultEvent;
import com.caldelia.tggy.business.upload.UploadImageFragment;
import com.caldelia.tggy.business.user.account.AccountManager;
import com.caldelia.tggy.net.request.broadcast.AddBroadcastRequest;
import com.caldelia.tggy.net.response.EmptyStringResponse;
import com.caldelia.tggy.net.response.common.GetDatetimeResponse;
import com.caldelia.tggy.net.response.homepage.PeerContactV2Response;
import com.caldelia.tggy.app.FragmentNavigator;
import com.caldelia.tggy.util.StringUtils;
import com.caldelia.tggy.view.GridSpacingItemDecoration;
import com.caldelia.tggy.view.widget.NextButton;
import com.caldelia.tggy.view.widget.SimpleItemView;
import com.caldelia.tggy.view.widget.TitleBar;

import java.util.ArrayList;
import java.util.List;

public final class InvitePostFragment extends BaseFragment implements CityPickerDialogFragment.OnCityPickedListener, DatePickerDialogFragment.OnDateSelectedListener, ListChooseDialogFragment.ChooseCallback<Integer>, ImagesDeleteAdapter.ImageActionListener {
    /**
     * Request codes let onActivityResult tell which child screen a result came from.
     */
    private static final int REQUEST_CODE_TAGS = 3;
    /**
     * Used both to compute maxDate from the server time and in the toast shown for an out-of-range
     * date.
     */
    private static final int MAX_APPOINT_DAYS = 60;
    /** Labels of a broadcast's appoint_time, the part of the day it is for. */
    static final List<String> APPOINT_TIMES = java.util.Arrays.asList("全天", "上午", "下午", "晚上");
    private static final int REQUEST_CODE_SUPPLEMENT = 4;
    private static final int REQUEST_CODE_TOPIC = 2;
    private static final int REQUEST_CODE_UPLOAD = 1;
    /**
     * Compared with the tag passed to onChosen; only a choice carrying this tag rechecks the
     * submit state.
     */
    private static final String CHOOSE_TAG_TIME = "time";
    /**
     * Set while a submit request is in flight so repeated taps or events send nothing; both
     * response callbacks clear it.
     */
    private boolean isSubmitting;
    /**
     * Server time in milliseconds, the earliest date onDateSelected accepts. It stays 0 until
     * fetchServerTime succeeds.
     */
    private long minDate;
    /**
     * Last accepted moment, inclusive. It stays 0 unless the parsed server time is nonzero.
     */
    private long maxDate;
    @BindView(R.id.city_simple_item_view)
    SimpleItemView city_simple_item_view;
    @BindView(R.id.date_simple_item_view)
    SimpleItemView date_simple_item_view;
    @BindView(R.id.enroll)
    CheckBox enroll;
    @BindView(R.id.ll_enroll)
    View ll_enroll;
    @BindView(R.id.ok_gradient_button)
    NextButton ok_gradient_button;
    @BindView(R.id.supplement_edittext_view)
    EditText supplementEditView;
    @BindView(R.id.supplement_number)
    TextView supplement_number;
    @BindView(R.id.tags)
    SimpleItemView tags;
    @BindView(R.id.tags_title)
    TextView tagsTitle;
    @BindView(R.id.title_bar)
    TitleBar titleBar;
    @BindView(R.id.topic)
    SimpleItemView topic;
    @BindView(R.id.upload_images_layout)
    RecyclerView upload_images_layout;
    private ImagesDeleteAdapter imagesAdapter;
    /**
     * Chosen tags. It is passed to the tags screen and, after a tags result, is the same list
     * object as request.label.
     */
    private ArrayList<String> tagList;
    /**
     * The single request shared by all handlers. It is sent as it stands on submit, so values such
     * as confirm_add = 1 stay set for later sends.
     */
    private AddBroadcastRequest request;

    /**
     * Back icon in the title bar closes the host activity without saving anything.
     */
    private void onTitleBarBack(View view) {
        this.finishActivity();
    }

    /**
     * Each field's text is dark gray once its request value is set and light gray while it is
     * empty. City counts as empty when city_id is 0.
     */
    private void updateTextColors() {
        this.city_simple_item_view.rightTitleView.setTextColor(Color.parseColor(this.request.city_id != 0 ? "#FF61605F" : "#FFCECECE"));
        this.date_simple_item_view.rightTitleView.setTextColor(Color.parseColor(!TextUtils.isEmpty(this.request.appoint_date) ? "#FF61605F" : "#FFCECECE"));
        this.topic.title_text_view.setTextColor(Color.parseColor(!TextUtils.isEmpty(this.request.content) ? "#FF61605F" : "#FFCECECE"));
        TextView tagsTitleView = this.tags.title_text_view;
        List<String> label = this.request.label;
        // Set to 1 when request.label is null or empty, so both tag views use the light color in
        // either case.
        byte labelEmpty;
        String titleColor;
        if (label != null && !label.isEmpty()) {
            labelEmpty = 0;
        } else {
            labelEmpty = 1;
        }

        if (labelEmpty != 0) {
            titleColor = "#FFCECECE";
        } else {
            titleColor = "#FF61605F";
        }

        tagsTitleView.setTextColor(Color.parseColor(titleColor));
        TextView tagsCountView = this.tags.rightTitleView;
        List<String> currentLabel = this.request.label;
        if (currentLabel != null && !currentLabel.isEmpty()) {
            labelEmpty = 0;
        } else {
            labelEmpty = 1;
        }

        String countColor;
        if (labelEmpty != 0) {
            countColor = "#FFCECECE";
        } else {
            countColor = "#FF61605F";
        }

        tagsCountView.setTextColor(Color.parseColor(countColor));
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // -1 is Activity.RESULT_OK. Cancelled results and results with no data go to the
        // superclass unchanged.
        if (resultCode == -1 && data != null) {
            ArrayList<String> urls;
            switch(requestCode) {
            case REQUEST_CODE_UPLOAD:
                urls = data.getStringArrayListExtra("url");
                // An empty or missing url list leaves the adapter unchanged and breaks out without
                // calling the superclass.
                if (urls != null && !urls.isEmpty()) {
                    this.imagesAdapter.addItems(urls);
                    return;
                }
                break;
            case REQUEST_CODE_TOPIC:
                String topicText = data.getStringExtra("topic");
                this.topic.title_text_view.setText(topicText);
                this.request.content = topicText;
                this.updateSubmitState();
                return;
            case REQUEST_CODE_TAGS:
                // The list is cleared first, so a result without tags leaves no tags chosen rather
                // than keeping the old ones.
                this.tagList.clear();
                ArrayList<String> chosenTags = data.getStringArrayListExtra("result");
                int tagCount;
                if (chosenTags != null && !chosenTags.isEmpty()) {
                    this.tagList.addAll(chosenTags);
                    tagCount = chosenTags.size();
                } else {
                    tagCount = 0;
                }

                // When the formatted text is empty, the tags row falls back to the taginfo string.
                SpannableStringBuilder tagText = TagTextFormatter.format(this.tagList);
                String tagTitle;
                if (tagText.length() == 0) {
                    tagTitle = this.getString(R.string.taginfo);
                } else {
                    tagTitle = tagText.toString();
                }

                // label now refers to tagList itself, so the next tags result, which clears
                // tagList, also changes label.
                this.request.label = this.tagList;
                SimpleItemView tagsItem = this.tags;
                // The counter shows the chosen count out of 3; for example, two tags give "2/3".
                StringBuilder countText = new StringBuilder();
                countText.append(tagCount);
                countText.append("/3");
                tagsItem.rightTitleView.setText(countText.toString());
                this.tags.title_text_view.setText(tagTitle);
                this.updateSubmitState();
                return;
            case REQUEST_CODE_SUPPLEMENT:
                // The supplement text is stored, then control falls into the default branch so the
                // superclass also gets the result.
                String supplementText = data.getStringExtra("result");
                this.request.ex_content = supplementText;
                // falls through
            default:
                super.onActivityResult(requestCode, resultCode, data);
                return;
            }
        } else {
            super.onActivityResult(requestCode, resultCode, data);
        }

    }

    @Override
    public void handleMainEvent(BaseEvent event) {
        // A payment result of 1 resends the same request. A ConfirmEvent first sets confirm_add to
        // 1 and then resends.
        if (event instanceof PayResultEvent && ((PayResultEvent)event).resultCode == 1) {
            this.submit();
        } else if (event instanceof ConfirmEvent) {
            AddBroadcastRequest addRequest = this.request;
            addRequest.confirm_add = 1;
            this.submit();
        }

    }

    @Override
    public String getStatPageName() {
        // Page name "15", the same value passed to the VIP dialog when a submit fails.
        return "15";
    }

    // The click is also recorded by UmengAnalysisAspect through the annotation.
    @UmengAnalysis(
        eventName = "addInvitePost",
        type = UmengAnalysisType.INC_EVENT
    )
    @OnClick({R.id.ok_gradient_button})
    void ok_gradient_button() {
        // The selected state is set only by updateSubmitState, when all required fields are
        // filled; otherwise the tap does nothing.
        if (this.ok_gradient_button.isSelected()) {
            this.submit();
        }
    }

    @OnClick({R.id.city_simple_item_view})
    void city_simple_item_view() {
        // Each form entry logs event "1056" with its own position code before acting.
        this.trackPosition("3");
        CityPickerDialogFragment.show(this.getChildFragmentManager(), 0);
    }

    @OnClick({R.id.date_simple_item_view})
    void date_simple_item_view() {
        this.trackPosition("4");
        Long selectedDate;
        // Reopens the picker on the date already chosen, parsed in the same yyyy-MM-dd pattern
        // that onDateSelected writes.
        if (StringUtils.isEmpty(this.request.appoint_date)) {
            selectedDate = null;
        } else {
            selectedDate = DateUtils.parseDate(this.request.appoint_date, "yyyy-MM-dd");
        }

        DatePickerDialogFragment.showDialog(this.getChildFragmentManager(), selectedDate);
    }

    @OnClick({R.id.enroll})
    void goEnroll(View view) {
        this.trackPosition("7");
        // Toggles the view: a selected box becomes unselected and allow_join 0, an unselected one
        // becomes selected and allow_join 1.
        int allowJoin = !view.isSelected() ? 1 : 0;
        view.setSelected(allowJoin != 0);
        this.request.allow_join = allowJoin;
        this.updateSubmitState();
    }

    @OnClick({R.id.tags})
    void goTags() {
        this.trackPosition("2");
        // The current tags go along under "result", the same key the tags screen's result is read
        // from.
        Intent intent = FragmentNavigator.createIntent(this.requireContext(), null, TagsFragment.class);
        intent.putStringArrayListExtra("result", this.tagList);
        FragmentNavigator.startForResult(this, intent, REQUEST_CODE_TAGS);
    }

    @OnClick({R.id.topic})
    void goTopics() {
        this.trackPosition("1");
        FragmentNavigator.startForResult(this, TopicsFragment.newIntent(this.request.content), REQUEST_CODE_TOPIC);
    }

    @Override
    public void onAddClick() {
        this.trackPosition("6");
        // The last argument is 9 minus the adapter's item count plus 1; for example, 4 items give
        // 6.
        FragmentNavigator.startForResult(this, UploadImageFragment.newIntentWithMultiImage(false, false, false, 6, AccountManager.getInstance().getUploadFlag(), 9 - this.imagesAdapter.getItemCount() + 1), REQUEST_CODE_UPLOAD);
    }

    @Override
    public void onCityPicked(@NonNull City city) {
        this.city_simple_item_view.rightTitleView.setText(city.cityName);
        // Any nonzero cityId counts as a chosen city in updateSubmitState.
        this.request.city_id = city.cityId;
        this.updateSubmitState();
    }

    @Override
    public void onChosen(@NonNull List<Integer> positions, @NonNull List<Integer> values, @NonNull List<String> names, @Nullable String tag) {
        // No request field changes here; only the submit state and colors are refreshed.
        if (CHOOSE_TAG_TIME.equals(tag)) {
            this.updateSubmitState();
        }

    }

    @Override
    public void onDateSelected(long date) {
        // The bounds are inclusive. With server time T, a date from T up to T plus 60 days minus 1
        // ms is stored as yyyy-MM-dd; any other date only shows a toast.
        if (date >= this.minDate && date <= this.maxDate) {
            this.request.appoint_date = DateUtils.format(date, "yyyy-MM-dd");
            this.date_simple_item_view.rightTitleView.setText(this.request.appoint_date);
            this.updateSubmitState();
        } else {
            ToastUtil.show("只能选择从今天起 " + MAX_APPOINT_DAYS + " 天以内的日期");
        }
    }

    @OnClick({R.id.supplement_edittext_view})
    void supplement() {
        this.trackPosition("5");
        // The field is made focusable and focused on tap, then the soft keyboard is shown for it.
        this.supplementEditView.setFocusable(true);
        this.supplementEditView.setFocusableInTouchMode(true);
        this.supplementEditView.requestFocus();
        this.supplementEditView.requestFocusFromTouch();
        this.showKeyboard();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // 0 is View.VISIBLE and 8 is View.GONE, the values used for all visibility choices below.
        this.titleBar.setVisibility(0);
        this.titleBar.setCenterText(this.getString(R.string.publish_dynamic));
        this.titleBar.setLeftIcon(R.drawable.title_bar_back_black, (clickedView) -> {
            this.onTitleBarBack(clickedView);
        });
        // Images are laid out in a 3-column grid with 3 dp spacing, backed by the adapter created
        // in the constructor.
        this.upload_images_layout.setLayoutManager(new GridLayoutManager(this.getHostContext(), 3));
        RecyclerView imagesLayout = this.upload_images_layout;
        GridSpacingItemDecoration spacing = new GridSpacingItemDecoration(DensityUtil.dp2px(3.0F), DensityUtil.dp2px(3.0F));
        imagesLayout.addItemDecoration(spacing);
        this.upload_images_layout.setAdapter(this.imagesAdapter);
        // Fetches the date bounds before the user can pick a date. Until the fetch succeeds, both
        // bounds are 0.
        this.fetchServerTime();
        View enrollLayout = this.ll_enroll;
        byte enrollVisibility;
        if (AccountManager.getInstance().isEnrollHidden()) {
            enrollVisibility = 8;
        } else {
            enrollVisibility = 0;
        }

        enrollLayout.setVisibility(enrollVisibility);
        // The enroll box starts selected; request.allow_join is not set here.
        this.enroll.setSelected(true);
        SimpleItemView tagsItem = this.tags;
        byte tagsVisibility;
        if (AccountManager.getInstance().isSimplePostMode()) {
            tagsVisibility = 8;
        } else {
            tagsVisibility = 0;
        }

        tagsItem.setVisibility(tagsVisibility);
        TextView tagsTitleView = this.tagsTitle;
        byte tagsTitleVisibility;
        if (AccountManager.getInstance().isSimplePostMode()) {
            tagsTitleVisibility = 8;
        } else {
            tagsTitleVisibility = 0;
        }

        tagsTitleView.setVisibility(tagsTitleVisibility);
        SimpleItemView dateItem = this.date_simple_item_view;
        byte dateVisibility;
        if (!AccountManager.getInstance().isSimplePostMode()) {
            dateVisibility = 0;
        } else {
            dateVisibility = 8;
        }

        dateItem.setVisibility(dateVisibility);
        // Simple post mode hides the date and tag rows, so the date is set to today on the device
        // clock. Labels are cleared and joining is turned off, and updateSubmitState then waives
        // the tag requirement.
        if (AccountManager.getInstance().isSimplePostMode()) {
            this.request.appoint_date = DateUtils.format(System.currentTimeMillis(), "yyyy-MM-dd");
            AddBroadcastRequest addRequest = this.request;
            addRequest.label = null;
            addRequest.allow_join = 0;
        }

        this.city_simple_item_view.title_text_view.setTypeface(Typeface.DEFAULT_BOLD);
        this.date_simple_item_view.title_text_view.setTypeface(Typeface.DEFAULT_BOLD);
        // On each edit, the counter shows the length, for example 42 characters gives "(42/100)".
        // The text is also copied into ex_content, replacing any supplement result.
        this.supplementEditView.addTextChangedListener(new TextWatcher() {
            @Override
            public void afterTextChanged(Editable editable) {
                int length = editable.length();
                TextView numberView = supplement_number;
                StringBuilder numberText = new StringBuilder();
                numberText.append("(");
                numberText.append(length);
                numberText.append("/100)");
                numberView.setText(numberText.toString());
                request.ex_content = editable.toString();
            }

            @Override
            public void beforeTextChanged(CharSequence sequence, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence sequence, int start, int before, int count) {
            }
        });
        // Sets the initial gray colors for the still-empty fields.
        this.updateTextColors();
    }

    @Override
    public void remove(String imagePath) {
        // Deletion waits for confirmation; only next() removes the image, and close() does
        // nothing.
        CommonDialog.showCancel(this.getFragmentManager(), new CommonDialog.ActionListener() {
            @Override
            public void close() {
            }

            @Override
            public void next() {
                imagesAdapter.removeItem(imagePath);
            }
        }, "确认删除照片", "确认");
    }

    private void updateSubmitState() {
        boolean canSubmit;
        // Required fields are a date, a nonzero city, topic content, and at least one tag unless
        // in simple post mode. Images, supplement text and allow_join are optional.
        if ((StringUtils.isNotEmpty(this.request.appoint_date) && this.request.city_id != 0 && StringUtils.isNotEmpty(this.request.content) && (!this.tagList.isEmpty() || AccountManager.getInstance().isSimplePostMode()))) {
            canSubmit = true;
        } else {
            canSubmit = false;
        }

        this.ok_gradient_button.setSelected(canSubmit);
        TextView buttonText = this.ok_gradient_button.text_view;
        String buttonColor;
        if (canSubmit) {
            buttonColor = "#FFFFFF";
        } else {
            // Semi-transparent white dims the button text while submission is blocked.
            buttonColor = "#99FFFFFF";
        }

        buttonText.setTextColor(Color.parseColor(buttonColor));
        this.updateTextColors();
    }

    /**
     * "input_method" is the InputMethodManager service name; flag 0 requests the keyboard without
     * extra options.
     */
    private void showKeyboard() {
        ((InputMethodManager)AppContextHolder.getContext().getSystemService("input_method")).showSoftInput(this.supplementEditView, 0);
    }

    private void submit() {
        // Ignored while a previous submit is pending; event "1057" is logged only for submits
        // actually sent.
        if (!this.isSubmitting) {
            StatsAgent.getInstance().trackEvent("1057");
            this.isSubmitting = true;
            this.showLoadingDialog(false, false);
            // Images are copied in from the adapter just before sending, so deletions made up to
            // this point are included.
            this.request.img_data = this.imagesAdapter.getImages();
            this.registerSubscriber(this.request, new ResponseCallback<EmptyStringResponse>() {
                @Override
                public void onFailure(Throwable e, RequestError error) {
                    ToastUtil.show(error.message);
                    // For error code 10010, error.data is parsed as a PeerContactV2Response and
                    // its data feeds a VIP dialog, after the error message toast.
                    if (error.code == 10010) {
                        PeerContactV2Response response = JsonUtils.fromJson(error.data, PeerContactV2Response.class);
                        VipDialogHelper.show(InvitePostFragment.this.getFragmentManager(), response.data, "15");
                    }

                    // Clearing the flag and the loading dialog allows another attempt.
                    isSubmitting = false;
                    hideLoadingDialog();
                }

                @Override
                public Class<EmptyStringResponse> getResponseClass() {
                    return EmptyStringResponse.class;
                }

                @Override
                public void onSuccess(@NonNull EmptyStringResponse response) {
                    ToastUtil.show(response.msg);
                    // On success, a sticky ProfileRefreshEvent(1) is posted and result OK is set
                    // for the caller before the screen closes.
                    postStickyEvent(new ProfileRefreshEvent(1));
                    setActivityResult(-1, null);
                    finishActivity();
                    isSubmitting = false;
                    hideLoadingDialog();
                }
            });
        }
    }

    private void fetchServerTime() {
        this.registerSubscriber(ApiRequests.commonApi.getDatetime(), new ResponseCallback<GetDatetimeResponse>() {
            @Override
            public void onFailure(Throwable e, RequestError error) {
                // Without server time no date can be validated, so a failure shows a toast and
                // closes the screen.
                ToastUtil.show("获取系统时间失败，请稍后重试");
                InvitePostFragment.this.finishActivity();
            }

            @Override
            public Class<GetDatetimeResponse> getResponseClass() {
                return GetDatetimeResponse.class;
            }

            @Override
            public void onSuccess(@NonNull GetDatetimeResponse response) {
                // The server's "yyyy-MM-dd HH:mm:ss" time becomes the lower bound; a parse result
                // of 0 leaves maxDate unset.
                minDate = DateUtils.parseTime(response.data.time_now, "yyyy-MM-dd HH:mm:ss");
                if (minDate != 0L) {
                    // Last selectable moment lies MAX_APPOINT_DAYS days after the server time.
                    maxDate = minDate + DateUtils.daysToMillis(MAX_APPOINT_DAYS) - 1L;
                }
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.invite_post_fragment;
    }

    private void trackPosition(String position) {
        // Logs event "1056" with the tapped field's position code.
        StatsAgent.getInstance().trackEventWithParams("1056", ParamsBuilder.create().put("position", position));
    }

    public InvitePostFragment() {
        // The adapter reports add and remove taps back to this fragment through
        // ImageActionListener.
        this.imagesAdapter = new ImagesDeleteAdapter(true, this);
        this.tagList = new ArrayList<>();
        AddBroadcastRequest addRequest = new AddBroadcastRequest();
        this.request = addRequest;
        // img_data starts as an empty list; submit replaces it with the adapter's images.
        addRequest.img_data = new ArrayList<>();
    }
}
