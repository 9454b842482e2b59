/*
 * Lets the user build a set of two to five self photos for a second reality check, then submit
 * their URLs. The page shows a three-column grid backed by PhotoAdapter. That list holds the
 * picked photos, plus one shared "add" placeholder at the front while there are fewer than five.
 * Tapping any cell records its position and opens UploadImageFragment for a result, and
 * onActivityResult puts the returned photo in that slot and refreshes the title-bar submit button.
 * A successful submit posts a FaceEvent and closes the page, and leaving through the back dialog
 * posts FaceEvent(3).
 */
package com.caldelia.tggy.activity.ui;

import com.business.stats.StatsAgent;
import com.business.network.ResponseCallback;
import com.business.network.RequestError;
import com.business.util.DensityUtil;
import com.business.util.ToastUtil;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.business.adapter.BaseRecycleAdapter;
import com.business.adapter.CommonViewHolder;
import com.business.aop.UmengAnalysisType;
import com.business.aop.annotation.SingleClick;
import com.business.aop.annotation.UmengAnalysis;
import com.caldelia.tggy.R;
import com.caldelia.tggy.app.BaseActivity;
import com.caldelia.tggy.business.dialog.LoadingDialogFragment;
import com.caldelia.tggy.business.dialog.SpecialCommonDialogFragment;
import com.caldelia.tggy.business.upload.UploadImageFragment;
import com.caldelia.tggy.business.user.account.AccountManager;
import com.caldelia.tggy.business.user.face.FaceEvent;
import com.caldelia.tggy.app.FragmentNavigator;
import com.caldelia.tggy.util.ImageLoader;
import com.caldelia.tggy.enumeration.Gender;
import com.caldelia.tggy.net.request.user.ConfirmRealityAgainRequest;
import com.caldelia.tggy.net.response.UploadRzSelfImagesResponse;
import com.caldelia.tggy.net.response.user.GetConfirmRealityResponse;
import com.caldelia.tggy.view.GridSpacingItemDecoration;
import com.caldelia.tggy.view.widget.TitleBar;

import java.util.ArrayList;

@Route(path = "/yueniao/ConfirmPhotoActivity")
public class ConfirmPhotoActivity extends BaseActivity {
    @BindView(R.id.title_bar)
    TitleBar titleBar;
    @BindView(R.id.desTips)
    TextView desTips;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;

    PhotoAdapter photoAdapter;

    private final static int requestCodePick = 1000;

    /**
     * Shared sentinel for the "add photo" cell. bindItem recognises it by its file_url, while
     * getRealImageUrls recognises it by object identity.
     */
    private static final UploadRzSelfImagesResponse.Data addPlaceholder = new UploadRzSelfImagesResponse.Data();

    static {
        addPlaceholder.file_url = "upload";
        addPlaceholder.is_self = 0;
    }

    @Autowired(name = "name")
    String sourceName;

    /**
     * True while a submit request is in flight. It is set in CommitClickListener.onClick and
     * cleared by both CommitCallback outcomes, so repeated taps send only one request.
     */
    volatile boolean submitting = false;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_confirm_photo;
    }

    @Override
    public String getPageId() {
        return "42";
    }

    @Override
    protected void initData() {
        super.initData();
        SpannableStringBuilder des = new SpannableStringBuilder("您相册中的照片没有通过“真人认证”，需再上传2~5张本人照片，才能通过审核~");
        // Indices 7 to 16, end exclusive, mark the styled phrase. Any change to the text means
        // recounting these offsets.
        int ss = 7;
        int es = 16;
        des.setSpan(new ForegroundColorSpan(Color.parseColor("#181716")), ss, es, 0);
        des.setSpan(new StyleSpan(Typeface.BOLD), ss, es, 0);

        titleBar.setLeftIcon(R.drawable.title_bar_back_black, this::onBackClick);
        desTips.setText(des);

        photoAdapter = new PhotoAdapter();
        recyclerView.setLayoutManager(new GridLayoutManager(this, 3));
        recyclerView.addItemDecoration(new GridSpacingItemDecoration(DensityUtil.dp2px(5f), DensityUtil.dp2px(5f)));
        recyclerView.setAdapter(photoAdapter);
        // Runs after photoAdapter is assigned, because updateSubmitButton reads it.
        updateSubmitButton();
    }

    private void updateSubmitButton() {
        int selfCount = photoAdapter.countSelfPhotos();
        titleBar.right_text_view.setText("提交");
        // The button is grey below two self photos and dark otherwise. The listener is attached
        // either way, and onClick repeats the check and shows a toast instead of submitting. Each
        // call replaces the previous listener with a new one.
        titleBar.right_text_view.setTextColor(Color.parseColor(selfCount < 2 ? "#B9B9B9" : "#181716"));
        titleBar.right_text_view.setOnClickListener(new CommitClickListener(this));
    }

    private void onBackClick(View view) {
        back();
    }

    private void back() {
        SpannableStringBuilder message = new SpannableStringBuilder("现在退出将不能完成“真人认证”哦~");
        // Offsets 9 to 15 colour the quoted phrase, including both quote marks.
        int s = 9;
        int e = 15;
        message.setSpan(new ForegroundColorSpan(Color.parseColor("#FF5001")), s, e, 0);
        SpecialCommonDialogFragment.Builder.create("back_finish", message)
                .setOk("继续认证")
                .setCancel("退出")
                .show(getSupportFragmentManager(), new ConfirmPhotoActivity.BackDialogListener(this));
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Canceled or failed picks leave the grid untouched.
        if (resultCode != RESULT_OK)
            return;
        if (requestCode != requestCodePick || data == null)
            return;
        UploadRzSelfImagesResponse.Data imageData = (UploadRzSelfImagesResponse.Data) data.getSerializableExtra("url");
        // A null "url" extra is reported to the user as a duplicate photo, and the grid stays as
        // it is.
        if (imageData == null)
            ToastUtil.show("不能上传重复照片");
        else {
            // Fills the slot saved by the most recent onImageClick.
            photoAdapter.replacePhoto(imageData);
            updateSubmitButton();
        }
    }

    @Override
    public void onBackPressed() {
        back();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the static URL collection held by UploadImageFragment when this page is
        // destroyed, so its contents do not carry over to a later visit.
        UploadImageFragment.uploadedUrls.clear();
    }

    class PhotoAdapter extends BaseRecycleAdapter<UploadRzSelfImagesResponse.Data> {

        /**
         * Position of the last tapped cell. It is set from the view tag and consumed by
         * replacePhoto.
         */
        private int selectedIndex = 0;
        private View.OnClickListener imageClickListener = this::onImageClick;

        PhotoAdapter() {
            super(new ArrayList<>());
            ensurePlaceholder();
        }

        /**
         * Removes the placeholder, then puts it back at index 0 only while fewer than five items
         * remain, so a full set of five photos has no add cell. Example: [P, A] with a new photo B
         * picked for slot 0 becomes [B, A], then [P, B, A].
         */
        private void ensurePlaceholder() {
            items.remove(addPlaceholder);
            if (items.size() < 5)
                //添加占位图
                items.add(0, addPlaceholder);
        }


        private void onImageClick(View v) {
            // The tag holds the adapter position written in bindItem, which becomes the slot
            // replaced when the result comes back.
            selectedIndex = (int) v.getTag();
            // The result arrives in onActivityResult under requestCodePick. The gender flag is
            // true unless the user is male.
            FragmentNavigator.startForResult(ConfirmPhotoActivity.this, UploadImageFragment.newIntentWithLevel(false, !Gender.isMale(), false, 8, AccountManager.getInstance().getUserLevel()).setClass(ConfirmPhotoActivity.this, BaseActivity.class), requestCodePick);
        }

        @Override
        protected int getItemLayoutId(int viewType) {
            return R.layout.confirm_upload_photo;
        }

        @Override
        protected void bindItem(@NonNull CommonViewHolder holder, int position) {
            UploadRzSelfImagesResponse.Data model = (UploadRzSelfImagesResponse.Data) getItem(position);
            holder.getView(R.id.image).setOnClickListener(imageClickListener);
            // The tag is rewritten on every bind, so recycled views always carry their current
            // position.
            holder.getView(R.id.image).setTag(position);

            // Compares by URL text, so any item whose file_url equals the placeholder's is drawn
            // as the empty add cell.
            if (TextUtils.equals(model.file_url, addPlaceholder.file_url)) {
                holder.getView(R.id.image).setBackgroundResource(R.drawable.real_empty);
                holder.getView(R.id.passtext).setVisibility(View.GONE);
                holder.getView(R.id.benren).setVisibility(View.GONE);
            } else {
                boolean isSelf = Gender.isTrue(model.is_self);
                ImageLoader.load((ImageView) holder.getView(R.id.image), model.file_url, false);
                holder.getView(R.id.benren).setVisibility(isSelf ? View.VISIBLE : View.GONE);
                holder.getView(R.id.passtext).setVisibility(View.VISIBLE);
                // Each real photo shows a pass or fail badge based on is_self, and the extra self
                // marker shows only when it passes.
                holder.getView(R.id.passtext).setBackgroundResource(isSelf ? R.drawable.pic_rz_success : R.drawable.pic_rz_fail);
            }
        }

        void replacePhoto(UploadRzSelfImagesResponse.Data data) {
            // An in-range slot is overwritten in place. An index past the end appends the photo
            // instead.
            if (items.size() > selectedIndex) {
                items.remove(selectedIndex);
                items.add(selectedIndex, data);
            } else {
                items.add(data);
            }
            ensurePlaceholder();
            // Refreshes the whole grid because the placeholder may have been added or removed,
            // which can shift every position.
            notifyDataSetChanged();
        }

        ArrayList<String> getRealImageUrls() {
            ArrayList<String> urls = new ArrayList<>();
            for (UploadRzSelfImagesResponse.Data model : items) {
                // Uses an identity check, unlike bindItem's URL comparison, so only the
                // placeholder object itself is left out.
                if (model != addPlaceholder)
                    urls.add(model.file_url);
            }
            return urls;
        }

        /**
         * Scans every item, including the placeholder, which carries is_self 0, and counts those
         * whose is_self passes Gender.isTrue.
         */
        int countSelfPhotos() {
            int count = 0;
            for (UploadRzSelfImagesResponse.Data data : items) {
                if (Gender.isTrue(data.is_self))
                    count++;
            }
            return count;
        }
    }

    private static class CommitClickListener implements View.OnClickListener {
        final ConfirmPhotoActivity activity;

        CommitClickListener(ConfirmPhotoActivity activity) {
            this.activity = activity;
        }

        @SingleClick
        @UmengAnalysis(eventName = "newConfirmCommit", type = UmengAnalysisType.INC_EVENT)
        @Override
        public void onClick(View v) {
            // Rechecks the two-self-photo rule here because the grey button still receives clicks.
            if (activity.photoAdapter.countSelfPhotos() < 2) {
                ToastUtil.show("需有2张本人标签的照片才能提交哦~");
            } else {
                // Ignores taps while a request is running.
                if (activity.submitting)
                    return;
                StatsAgent.getInstance().onEvent("1075");
                LoadingDialogFragment fg = LoadingDialogFragment.showLoading(activity.getSupportFragmentManager(), false, false);
                // The flag is raised before the request is posted, so a quick second tap returns
                // early.
                activity.submitting = true;
                ConfirmRealityAgainRequest request = new ConfirmRealityAgainRequest();
                request.img_urls = activity.photoAdapter.getRealImageUrls();
                activity.postEventWithCallback(request, new CommitCallback(fg));
            }
        }

         /**
          * Inner class of the listener. It reaches the page through the listener's activity field.
          */
         class CommitCallback implements ResponseCallback<GetConfirmRealityResponse> {
             final  LoadingDialogFragment fragment;

             CommitCallback(LoadingDialogFragment fragment) {
                 this.fragment = fragment;
             }

             @Override
             public void onError(Throwable t, RequestError error) {
                 // Clears the flag and hides the loading dialog so the user can try again. The
                 // page stays open.
                 activity.submitting = false;
                 if (fragment != null)
                     fragment.dismissAllowingStateLoss();
             }

             @Override
             public Class<GetConfirmRealityResponse> getResponseClass() {
                 return GetConfirmRealityResponse.class;
             }

             @Override
             public void onSuccess(GetConfirmRealityResponse result) {
                 activity.submitting = false;
                 if (fragment != null)
                     fragment.dismissAllowingStateLoss();
                 // Posts FaceEvent(1) when the server's result passes Gender.isTrue and
                 // FaceEvent(2) otherwise, then closes the page.
                 activity.postTypedEvent(new FaceEvent(Gender.isTrue(result.data.result) ? 1 : 2));
                 activity.finish();
             }
         }
    }


    private static class BackDialogListener implements SpecialCommonDialogFragment.DismissCallback {

        final ConfirmPhotoActivity activity;

        BackDialogListener(ConfirmPhotoActivity activity) {
            this.activity = activity;
        }


        @UmengAnalysis(eventName = "newConfirmBack", eventType = "newConfrimOk", type = UmengAnalysisType.INC_EVENT)
        @Override
        public boolean shouldDismissOnOk(@NonNull String tag) {
            // Only closes the dialog, leaving the user on this page to continue.
            return true;
        }

        @UmengAnalysis(eventName = "newConfirmBack", eventType = "newConfrimCancel", type = UmengAnalysisType.INC_EVENT)
        @Override
        public boolean shouldDismissOnCancel(@NonNull String tag) {
            // Exit path: reports FaceEvent(3), which differs from the 1 and 2 sent after a submit,
            // and closes the page.
            activity.postTypedEvent(new FaceEvent(3));
            activity.finish();
            return true;
        }
    }

}
