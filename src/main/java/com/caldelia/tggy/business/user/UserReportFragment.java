/*
 * Shows a report form against a user, either creating a new report or editing an existing one,
 * depending on whether a report id arrived in the launching Intent. onReadArguments fixes the mode
 * by setting reportId, with -1 meaning a new report. onViewCreated then builds one selectable row
 * per report type and, in edit mode, loads the saved report to prefill the text, images and
 * selected type. Two payloads, addRequest and updateRequest, collect the chosen type, image urls
 * and text as the user edits. A submit from the title bar or the bottom button sends the payload
 * that matches the mode, and a successful send shows a toast and leaves the screen.
 */
package com.caldelia.tggy.business.user;

import com.business.network.ResponseCallback;
import com.business.network.RequestError;
import com.business.util.ToastUtil;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import com.caldelia.tggy.R;
import com.caldelia.tggy.activity.dialog.CommonDialog;
import com.caldelia.tggy.app.BaseRequestFragment;
import com.caldelia.tggy.business.dialog.SpecialFemaleCommonDialogFragment;
import com.caldelia.tggy.business.login.profile.ProfileOptions;
import com.caldelia.tggy.business.upload.UploadImageFragment;
import com.caldelia.tggy.business.upload.UploadImagesLayout;
import com.caldelia.tggy.business.user.account.AccountManager;
import com.caldelia.tggy.app.FragmentNavigator;
import com.caldelia.tggy.enumeration.Gender;
import com.caldelia.tggy.net.request.homepage.AddReportRequest;
import com.caldelia.tggy.net.request.homepage.GetReportDetailRequest;
import com.caldelia.tggy.net.request.homepage.UpdateReportRequest;
import com.caldelia.tggy.net.response.EmptyStringResponse;
import com.caldelia.tggy.net.response.homepage.GetCommentResponse;
import com.caldelia.tggy.net.response.homepage.GetReportDetailResponse;
import com.caldelia.tggy.net.response.user.GetRegisterDataResponse;
import com.caldelia.tggy.view.widget.NextButton;
import com.caldelia.tggy.view.widget.SimpleItemView;

import java.util.ArrayList;
import java.util.List;

/**
 * 举报
 */
public final class UserReportFragment extends BaseRequestFragment<EmptyStringResponse> implements UploadImagesLayout.UploadImagesListener {
    /**
     * Request code shared by onAddClick and onActivityResult, so the image picker's result can be
     * told apart from other results.
     */
    private static final int REQUEST_UPLOAD_IMAGE = 1;

    private static final String TYPE_KEY = "type";
    private static final String UID_KEY = "uid";
    private static final String REPORT_ID_KEY = "REPORT_ID";
    private static final String VISIT_OVERDUE_KEY = "visit_overdue";
    /**
     * Optional data from the caller; its report_limit entries decide which report types show a
     * notice dialog instead of being selected.
     */
    private GetCommentResponse.Data visitOverdue;
    /**
     * New-report payload: report_type, img_urls and content are filled while the user edits, and
     * the target fields just before sending.
     */
    private final AddReportRequest addRequest = new AddReportRequest();
    /**
     * Edit payload, seeded from the loaded report detail and then overwritten by later type picks
     * and image changes.
     */
    private final UpdateReportRequest updateRequest = new UpdateReportRequest();
    /**
     * -1 means a new report; any other value is the id of a report being edited and selects the
     * update path throughout.
     */
    private int reportId;
    private String targetUid;
    private int targetType;

    /**
     * Holds the rows in the reverse of the report type list order, because onViewCreated walks the
     * list backwards.
     */
    private final List<SimpleItemView> typeItemViews = new ArrayList<>();

    @BindView(R.id.upload_images_layout)
    UploadImagesLayout upload_images_layout;

    @BindView(R.id.content_linear_layout)
    LinearLayout content_linear_layout;
    @BindView(R.id.edit_text)
    EditText edit_text;
    @BindView(R.id.ok_gradient_button)
    NextButton nextButton;

    @BindView(R.id.tv_num)
    TextView tvNum;

    /**
     * Cleared when the loaded report has allow_reload 0, which blocks resubmission from the bottom
     * button.
     */
    private boolean allowReload = true;

    /**
     * Intent for reporting a user; no report id is put, so the fragment opens in new-report mode
     * with the default target type.
     */
    public static Intent newIntentForUser(@NonNull String targetUid, GetCommentResponse.Data visitOverdue) {
        return new Intent()
                .putExtra("fragment_class", UserReportFragment.class)
                .putExtra(UID_KEY, targetUid)
                .putExtra(VISIT_OVERDUE_KEY, visitOverdue)
                ;
    }

    /**
     * Intent for editing an existing report; no uid is needed because onReadArguments reads it
     * only when no report id is present.
     */
    public static Intent newIntentForReport(@NonNull int reportId) {
        return new Intent()
                .putExtra("fragment_class", UserReportFragment.class)
                .putExtra(REPORT_ID_KEY, reportId);
    }

    /**
     * Like newIntentForUser, but it also sets the target type instead of leaving the default of 1.
     */
    public static Intent newIntentWithTargetAndOverdue(@NonNull String targetUid, int targetType, GetCommentResponse.Data visitOverdue) {
        return new Intent()
                .putExtra("fragment_class", UserReportFragment.class)
                .putExtra(UID_KEY, targetUid)
                .putExtra(TYPE_KEY, targetType)
                .putExtra(VISIT_OVERDUE_KEY, visitOverdue);
    }

    {
        // Gives the new-report payload an empty image list until onImagesChanged replaces it with
        // the layout's list.
        addRequest.img_urls = new ArrayList<>();
    }

    @Override
    protected void initData() {
        super.initData();
    }

    @Override
    public String getStatPageName() {
        return "46";
    }

    @Override
    protected int getContentLayoutRes() {
        return R.layout.user_report_fragment;
    }

    @OnClick(R.id.ok_gradient_button)
    void ok_gradient_button() {
        // Bottom button: a new report always goes through, while an edit goes through only while
        // allowReload holds.
        if (reportId == -1) {
            submitAddReport();
        } else {
            if (allowReload) {
                submitUpdateReport();
            } else {
                ToastUtil.show("不能再次提交!");
            }
        }
    }

    @OnTextChanged(R.id.edit_text)
    void onInputChange() {
        // The counter uses trimmed text, so for "  ab " it shows 2/100; no length limit is
        // enforced here.
        String txt = edit_text.getText().toString().trim();
        tvNum.setText(txt.length() + "/100");
        // The button style depends on both the text and the images, so it is re-evaluated after
        // each change.
        updateNextButtonState();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        title_bar.setVisibility(View.VISIBLE);
        title_bar.setLeftImage(R.drawable.title_bar_back_black, this::onBackClick);
        title_bar.right_text_view.setVisibility(View.GONE);
        title_bar.setCenterText("举报");

        title_bar.setRightText("提交", this::onSubmitClick);

        // In edit mode the bottom button reads as a resubmit.
        if (reportId != -1) {
            nextButton.text_view.setText("重新提交");
        }
        // Starts in the useThinkEnableBackground style; updateNextButtonState switches to orange
        // only once text and images are both present.
        nextButton.useThinkEnableBackground();

        final List<GetRegisterDataResponse.Data.Type> types = ProfileOptions.getInstance().reportTypes;
        // Walking backwards while always inserting at child index 5 leaves the rows in list order:
        // for types A, B, C, C goes in first, then B pushes it down, then A lands at index 5,
        // giving A, B, C.
        for (int i = types.size() - 1; i >= 0; i--) {
            final GetRegisterDataResponse.Data.Type type = types.get(i);
            final SimpleItemView typeItem = new SimpleItemView(hostContext);
            typeItem.title_text_view.setText(type.type_name);
            typeItem.setRightType(3);

            // The first type is preselected and written into the new-report payload, so a new
            // report has a type even if no row is clicked.
            if (i == 0) {
                typeItem.setSelected(true);
                addRequest.report_type = type.type_id;
            }

            // The tag carries the type so that click handling and fillReportDetail can read it
            // back from the view.
            typeItem.setTag(type);
            typeItem.setOnClickListener(this::onReportTypeClick);
            typeItemViews.add(typeItem);

            content_linear_layout.addView(typeItem, 5);
        }

        // Returns at once in new-report mode; in edit mode it prefills the form when the response
        // arrives.
        loadReportDetail();

        // From here on, image adds and image clicks call back into this fragment.
        upload_images_layout.listener = this;
    }

    @Override
    protected void onReadArguments(@NonNull Intent args, @NonNull Bundle data) {
        super.onReadArguments(args, data);

        // The report id decides the mode; the uid is checked as required only when no id is
        // present.
        reportId = args.getIntExtra(REPORT_ID_KEY, -1);
        if (reportId == -1) {
            checkRequiredExtras(args, UID_KEY);
            targetUid = args.getStringExtra(UID_KEY);
            // Target type defaults to 1 when the caller did not supply one.
            targetType = args.getIntExtra(TYPE_KEY, 1);
            // May be null; onReportTypeClick treats a null or empty report_limit as no
            // restriction.
            visitOverdue = (GetCommentResponse.Data) args.getSerializableExtra(VISIT_OVERDUE_KEY);
        }
    }

    private void onBackClick(View view) {
        hostActivity.onBackPressed();
    }

    private void onReportTypeClick(View view) {
        // A notice is possible only when the caller passed report_limit entries.
        boolean showVisitDialog = visitOverdue != null && visitOverdue.report_limit != null && !visitOverdue.report_limit.isEmpty();
        GetRegisterDataResponse.Data.Type type = (GetRegisterDataResponse.Data.Type) view.getTag();

        boolean isFree = false;
        if (showVisitDialog) {
            for (GetCommentResponse.Data.CommentShowDialog commentDialog : visitOverdue.report_limit) {
                // A matching entry needs the same type id, a show_dialog that Gender.isTrue
                // accepts, and non-empty text; the first such entry shows its text and ends the
                // search.
                if (type.type_id == commentDialog.type_id
                        && Gender.isTrue(commentDialog.show_dialog)
                        && !TextUtils.isEmpty(commentDialog.dialog_content)) {
                    SpecialFemaleCommonDialogFragment.Builder.create("report_limit", new SpannableStringBuilder(commentDialog.dialog_content))
                            .setTitle("温馨提醒")
                            .setSecondNext("我知道了")
                            .show(getChildFragmentManager(),
                                    new SpecialFemaleCommonDialogFragment.DialogActionListener() {
                                        @Override
                                        public boolean onSecondNext(@NonNull String id) {
                                            return true;
                                        }

                                        @Override
                                        public boolean onClose(@NonNull String id) {
                                            return true;
                                        }

                                        @Override
                                        public boolean onFirstNext(@NonNull String id) {
                                            return true;
                                        }
                                    });
                    // When a notice is shown, the previous selection and the payload types stay
                    // unchanged.
                    isFree = true;
                    break;
                }
            }
        }

        // Otherwise only the clicked row stays selected, and both payloads take its type id so
        // either submit path sends the choice.
        if (!isFree) {
            for (SimpleItemView itemView : typeItemViews) {
                itemView.setSelected(itemView == view);
                addRequest.report_type = type.type_id;
                updateRequest.report_type = type.type_id;
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only an OK result with data for the upload request is handled here; everything else goes
        // to the base class.
        if (resultCode == Activity.RESULT_OK && data != null) {
            switch (requestCode) {
                case REQUEST_UPLOAD_IMAGE:
                    // Each returned url is appended to the image layout; a null or empty list adds
                    // nothing.
                    final ArrayList<String> urls = data.getStringArrayListExtra("url");
                    if (urls != null && !urls.isEmpty()) {
                        for (String url : urls) {
                            upload_images_layout.addImage(url);
                        }
                    }
                    break;
                default:
                    super.onActivityResult(requestCode, resultCode, data);
                    break;
            }
        } else {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * The title-bar submit picks its path from reportId alone.
     */
    private void onSubmitClick(View view) {
        if (reportId == -1) {
            submitAddReport();
        } else {
            submitUpdateReport();
        }
    }

    private void submitAddReport() {
        // Images are checked before text, so a form missing both reports only the missing
        // screenshot.
        if (addRequest.img_urls == null || addRequest.img_urls.isEmpty()) {
            ToastUtil.show("请上传截图证据");
            return;
        }

        if (TextUtils.isEmpty(edit_text.getText().toString().trim())) {
            ToastUtil.show("请填写举报原因");
            return;
        }

        // Target fields are copied at send time; content is sent untrimmed even though the check
        // above uses trimmed text.
        addRequest.target_uid = this.targetUid;
        addRequest.target_type = this.targetType;
        addRequest.content = edit_text.getText().toString();

        requestWithLoading(1, addRequest, new ResponseCallback<EmptyStringResponse>() {
            @Override
            public Class<EmptyStringResponse> getResponseClass() {
                return EmptyStringResponse.class;
            }

            @Override
            public void onSuccess(EmptyStringResponse data) {
                // Success goes through onResponse, which shows the toast and closes the screen.
                onResponse(data);
            }

            @Override
            public void onFailure(Throwable throwable, RequestError error) {
                UserReportFragment.this.onError(throwable);
            }
        });
    }

    private void submitUpdateReport() {
        // Same checks as the add path, but against the edit payload, whose image list comes from
        // the loaded report or from the layout.
        if (updateRequest.img_urls == null || updateRequest.img_urls.isEmpty()) {
            ToastUtil.show("请上传截图证据");
            return;
        }

        if (TextUtils.isEmpty(edit_text.getText().toString().trim())) {
            ToastUtil.show("请填写举报原因");
            return;
        }

        // Only the content is refreshed here; type, id and images were already written by loading,
        // type clicks and image changes.
        updateRequest.content = edit_text.getText().toString();

        requestWithLoading(1, updateRequest, new ResponseCallback<EmptyStringResponse>() {
            @Override
            public Class<EmptyStringResponse> getResponseClass() {
                return EmptyStringResponse.class;
            }

            @Override
            public void onSuccess(EmptyStringResponse data) {
                onResponse(data);
            }

            @Override
            public void onFailure(Throwable throwable, RequestError error) {
                UserReportFragment.this.onError(throwable);
            }
        });
    }

    @Override
    protected void onResponse(@NonNull EmptyStringResponse response) {
        super.onResponse(response);
        ToastUtil.show("提交成功");
        // Either kind of submit returns to the previous screen after success.
        hostActivity.onBackPressed();
    }

    private void loadReportDetail() {
        if (reportId == -1) {
            return;
        }

        requestWithLoading(1, new GetReportDetailRequest(reportId), new ResponseCallback<GetReportDetailResponse>() {
            @Override
            public Class<GetReportDetailResponse> getResponseClass() {
                return GetReportDetailResponse.class;
            }

            @Override
            public void onSuccess(GetReportDetailResponse data) {
                // Seeding the edit payload with the saved values means an unchanged resubmit sends
                // what the server already holds.
                updateRequest.report_type = data.data.report_type;
                updateRequest.content = data.data.content;
                updateRequest.report_id = reportId;
                updateRequest.img_urls = data.data.img_urls;

                fillReportDetail(data);
            }

            // A failed load is reported and the form stays empty, still bound to this report id.
            @Override
            public void onFailure(Throwable throwable, RequestError error) {
                updateRequest.report_id = reportId;
                UserReportFragment.this.onError(throwable);
            }
        });
    }

    private void fillReportDetail(GetReportDetailResponse response) {
        // Setting the text fires the bound TextWatcher, so the counter and button style update
        // too.
        edit_text.setText(response.data.content);
        if (response.data.img_urls != null && !response.data.img_urls.isEmpty()) {
            for (String url : response.data.img_urls) {
                upload_images_layout.addImage(url);
            }
        }

        final List<GetRegisterDataResponse.Data.Type> types = ProfileOptions.getInstance().reportTypes;
        for (int i = types.size() - 1; i >= 0; i--) {
            // item views were added in reverse order, so the type comes from each view's tag
            final GetRegisterDataResponse.Data.Type type = (GetRegisterDataResponse.Data.Type) typeItemViews.get(i).getTag();
            typeItemViews.get(i).setSelected(response.data.report_type == type.type_id);
        }
        // allow_reload 0 stops the bottom button from resubmitting and hides it; INVISIBLE keeps
        // its space in the layout.
        if (response.data.allow_reload == 0) {
            allowReload = false;
            nextButton.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public void onImagesChanged(@NonNull List<String> urls) {
        // Both payloads get the same list reference, so either submit path sees the current
        // images.
        addRequest.img_urls = urls;
        updateRequest.img_urls = urls;
        updateNextButtonState();
    }

    private void updateNextButtonState() {
        // The orange style needs non-empty trimmed text and at least one image in the new-report
        // list; anything less keeps the other style.
        if (TextUtils.isEmpty(edit_text.getText().toString().trim())) {
            nextButton.useThinkEnableBackground();
        } else {
            if (addRequest.img_urls == null || addRequest.img_urls.isEmpty()) {
                nextButton.useThinkEnableBackground();
            } else {
                nextButton.useOrangeBackground();
            }
        }
    }

    @Override
    public void onAddClick() {
        // Opens the image picker for a result; the urls come back in onActivityResult under
        // REQUEST_UPLOAD_IMAGE.
        FragmentNavigator.startForResult(this,
                UploadImageFragment.newIntentWithMultiImage(
                        false, false, false,
                        7, AccountManager.getInstance().getUserType(), 3),
                REQUEST_UPLOAD_IMAGE);
    }

    @Override
    public void onImageClick(int position) {
        // The image is removed only after the user confirms; closing the dialog does nothing.
        CommonDialog.showCancel(getFragmentManager(), new CommonDialog.ActionListener() {
            @Override
            public void next() {
                upload_images_layout.removeImage(position);
            }

            @Override
            public void close() {

            }
        }, "确认删除图片", "确认");
    }

}
