/*
 * Shows a service-rating dialog where the user picks one of five faces in a horizontal list, may
 * type a comment, and submits both as an AddServiceCommentRequest. The adapter and the dialog
 * share selectedScore. Tapping a row writes its position there and redraws the list, and submit
 * turns that position into the score it sends. The listener given to showCustomerService hears the
 * outcome, and the dialog closes itself after a reply or a tap on the close icon.
 */
package com.caldelia.tggy.business.dialog;

import com.business.network.ResponseCallback;
import com.business.network.RequestError;
import com.business.util.DensityUtil;
import com.business.util.ToastUtil;

import android.app.Dialog;
import android.graphics.Rect;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.business.adapter.BaseRecycleAdapter;
import com.business.adapter.CommonViewHolder;
import com.business.base.RootDialogFragment;
import com.caldelia.tggy.R;
import com.caldelia.tggy.net.request.user.AddServiceCommentRequest;
import com.caldelia.tggy.net.response.BaseResponse;
import com.caldelia.tggy.view.widget.NextButton;

import java.util.ArrayList;
import java.util.List;

public class CustomerServiceDialog extends RootDialogFragment {
    /**
     * Zero-based index into ratingItems, not the score that is sent. The default 3 preselects the
     * fourth face, which would be submitted as 4.
     */
    private int selectedScore = 3;
    private OnServiceListener listener;

    /**
     * Static and ordered from least to most satisfied, so an item's position doubles as its
     * rating. Every RatingAdapter binds to this same list.
     */
    private static final List<RatingItem> ratingItems = new ArrayList<>();

    static {
        // Each entry holds a label, the icon shown when it is selected and the icon shown
        // otherwise.
        ratingItems.add(new RatingItem("很不满意", R.drawable.ic_pj_hbmy2, R.drawable.ic_pj_hbmy1));
        ratingItems.add(new RatingItem("不满意", R.drawable.ic_pj_bmy2, R.drawable.ic_pj_bmy1));
        ratingItems.add(new RatingItem("一般", R.drawable.ic_pj_yb2, R.drawable.ic_pj_yb1));
        ratingItems.add(new RatingItem("满意", R.drawable.ic_pj_my2, R.drawable.ic_pj_my1));
        ratingItems.add(new RatingItem("非常满意", R.drawable.ic_pj_fcmy, R.drawable.ic_pj_fcmy1));
    }

    @BindView(R.id.edit_text)
    AppCompatEditText edit_text;
    @BindView(R.id.recycler_view)
    RecyclerView recycler_view;
    @BindView(R.id.ok_gradient_button)
    NextButton ok_gradient_button;
    @BindView(R.id.close_dialog)
    ImageView close_dialog;

    /**
     * The listener is kept only in this field, set after construction rather than passed through
     * fragment arguments.
     */
    public static void showCustomerService(FragmentManager fragmentManager, OnServiceListener success) {
        CustomerServiceDialog serviceDialog = new CustomerServiceDialog();
        serviceDialog.listener = success;
        serviceDialog.show(fragmentManager, CustomerServiceDialog.class.getSimpleName());
    }

    @Override
    protected void configureDialog(Dialog dialog) {
        super.configureDialog(dialog);

        RatingAdapter adapter = new RatingAdapter();
        recycler_view.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        recycler_view.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                // Each item gets 5 dp on both sides, so neighbouring faces sit 10 dp apart and the
                // outer ones sit 5 dp from the edges.
                int spacing = DensityUtil.dp2px(5f);
                outRect.set(spacing, 0, spacing, 0);
            }
        });
        recycler_view.setAdapter(adapter);
    }

    @OnClick(R.id.close_dialog)
    void close() {
        // Closing without submitting also reports through success(), not onFailure().
        dismissAllowingStateLoss();
        if (listener != null)
            listener.success();
    }

    @OnClick(R.id.ok_gradient_button)
    void subimit() {
        AddServiceCommentRequest request = new AddServiceCommentRequest();
        // Shifts the zero-based position to a score from 1 to 5: the first face is sent as 1 and
        // the default index 3 as 4.
        request.score = selectedScore + 1;

        String s = edit_text.getText().toString();
        // An empty box leaves comment unset instead of sending an empty string.
        if (!TextUtils.isEmpty(s)) {
            request.comment = s;
        }

        postEventWithCallback(request, new ResponseCallback<BaseResponse>() {
            @Override
            public void onError(Throwable e, RequestError requestError) {
                // On a failed request the listener is told first, then a toast appears and the
                // dialog closes.
                if (listener != null)
                    listener.onFailure();
                ToastUtil.show("提交失败");
                dismissAllowingStateLoss();
            }

            @Override
            public Class<BaseResponse> getResponseClass() {
                return BaseResponse.class;
            }

            @Override
            public void onSuccess(BaseResponse response) {
                // Success follows the same order: listener, then thank-you toast, then dismissal.
                if (listener != null)
                    listener.success();
                ToastUtil.show("感谢评价");
                dismissAllowingStateLoss();
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_customer_service;
    }

    private static class RatingItem {
        public String text;
        public Integer selectedIcon;
        public Integer normalIcon;

        public RatingItem(String text, Integer selectedIcon, Integer normalIcon) {
            this.text = text;
            this.selectedIcon = selectedIcon;
            this.normalIcon = normalIcon;
        }
    }

    private class RatingAdapter extends BaseRecycleAdapter<RatingItem> {

        public RatingAdapter() {
            super(ratingItems);
        }

        /**
         * Storing the position and redrawing every row lets bindItem move the highlight from the
         * old face to the new one.
         */
        private void selectItem(int position, View view) {
            selectedScore = position;
            notifyDataSetChanged();
        }

        @Override
        protected void bindItem(@NonNull CommonViewHolder holder, int position) {
            // Both the label's selected state and the icon choice come from comparing this row's
            // position with selectedScore.
            holder.getView(R.id.text).setSelected(position == selectedScore);
            holder.setChildText(R.id.text, getItem(position).text);
            ((ImageView) holder.getView(R.id.img)).setImageResource(position == selectedScore ? getItem(position).selectedIcon : getItem(position).normalIcon);
            // The handler captures the position at bind time. It stays correct because each
            // selection rebinds every row.
            holder.itemView.setOnClickListener((v) -> selectItem(position, v));
        }

        @Override
        protected int getItemLayoutId(int viewType) {
            return R.layout.item_custom_service_xx;
        }
    }

    /**
     * success() fires after a successful submit and after the close icon; onFailure() fires only
     * after a failed request.
     */
    public interface OnServiceListener {
        void success();

        void onFailure();
    }
}
