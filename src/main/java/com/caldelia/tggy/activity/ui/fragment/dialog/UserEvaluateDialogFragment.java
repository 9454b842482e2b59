/*
 * Shows a dialog in which the current user picks one evaluation for another user and submits it.
 * showEvaluateDialog packs the peer's profile and the comment list into the argument bundle, and
 * those values are read back into peerInfo and commentResponse. configureDialog then sizes the
 * window, fills in the header, and sets up a three-column grid of CommentAdapter items. Tapping an
 * item makes its comment_id the only entry in selectedIds, and the submit button sends that list
 * with the peer uid, closing the dialog on success. Selection is disabled when the peer is the
 * current user, and the button is shown only for another user when comment_permission is 1.
 */
package com.caldelia.tggy.activity.ui.fragment.dialog;

import com.business.network.RequestSender;
import com.business.network.ResponseCallback;
import com.business.network.RequestError;
import com.business.stats.EventTracker;
import com.business.util.DisplayUtils;
import com.business.util.ToastUtils;

import android.app.Dialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.business.adapter.BaseRecycleAdapter;
import com.business.adapter.CommonViewHolder;
import com.business.base.RootDialogFragment;
import com.caldelia.tggy.R;
import com.caldelia.tggy.api.ApiClient;
import com.caldelia.tggy.business.user.UserNewEvaluateItemView;
import com.caldelia.tggy.business.user.account.AccountManager;
import com.caldelia.tggy.util.ImageLoader;
import com.caldelia.tggy.util.UserHelper;
import com.caldelia.tggy.net.response.EmptyStringResponse;
import com.caldelia.tggy.net.response.homepage.GetCommentResponse;
import com.caldelia.tggy.net.response.homepage.PeerInfoBasicResponse;
import com.caldelia.tggy.view.GridSpacingItemDecoration;
import com.caldelia.tggy.view.widget.NextButton;

import java.util.ArrayList;
import java.util.List;

public final class UserEvaluateDialogFragment extends
        RootDialogFragment {

    @Autowired(name = "data")
    PeerInfoBasicResponse.Data peerInfo;

    @Autowired(name = "name")
    GetCommentResponse commentResponse;

    @BindView(R.id.avatar_image_view)
    ImageView avatar_image_view;

    @BindView(R.id.nickname_text_view)
    TextView nickname_text_view;

    @BindView(R.id.vip_view)
    View vip_view;

    @BindView(R.id.ok_gradient_button)
    NextButton ok_gradient_button;

    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;

    @BindView(R.id.iv_close)
    ImageView ivClose;

    private CommentAdapter adapter;

    public static void showEvaluateDialog(@NonNull FragmentManager fragmentManager,
                                          @NonNull PeerInfoBasicResponse.Data peerInfo,
                                          @NonNull GetCommentResponse commentResponse) {
        final UserEvaluateDialogFragment dialogFragment = new UserEvaluateDialogFragment();
        final Bundle arguments = new Bundle();
        arguments.putSerializable("data", peerInfo);
        arguments.putSerializable("name", commentResponse);
        dialogFragment.setArguments(arguments);
        dialogFragment.show(fragmentManager, UserEvaluateDialogFragment.class.getName());
    }

    private void onCloseClicked(View view) {
        dismiss();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.user_evaluate_dialog_fragment;
    }

    @Override
    protected void configureDialog(@NonNull Dialog dialog) {
        super.configureDialog(dialog);
        Window window = dialog.getWindow();
        if (window != null) {
            WindowManager.LayoutParams lp = dialog.getWindow().getAttributes();
            // The width is the screen width minus 23dp on each side. For example, on a 1080px
            // screen where dp2px(23) is 69, the width is 1080 - 69 * 2 = 942px.
            lp.width = DisplayUtils.getScreenWidth() -
                    DisplayUtils.dp2px(23) * 2;
            lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
            // Clearing the decor view's padding lets the content fill the computed width.
            window.getDecorView().setPadding(0, 0, 0, 0);
            window.setAttributes(lp);
        }
        // peerInfo and commentResponse.data are dereferenced with no null checks, so both
        // arguments must be present.
        ImageLoader.loadAvatar(avatar_image_view, peerInfo.icon, peerInfo.sex);
        nickname_text_view.setText(peerInfo.nickname);
        vip_view.setVisibility(View.GONE);
        // The submit button is only shown for another user's profile when commenting is permitted
        if (UserHelper.isSameUser(AccountManager.getInstance().getUid(), peerInfo.peer_uid) == false && commentResponse.data.comment_permission == 1) {
            ok_gradient_button.useOrangeBackground();
            ok_gradient_button.setVisibility(View.VISIBLE);
        } else {
            ok_gradient_button.useThinkEnableBackground();
            ok_gradient_button.setVisibility(View.GONE);
        }
        // The adapter works directly on commentResponse.data.comment_data, laid out three items
        // per row with spacing values of 10dp and 15dp.
        adapter = new CommentAdapter(commentResponse.data.comment_data);
        GridLayoutManager layoutManager = new GridLayoutManager(getContext(), 3);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.addItemDecoration(new GridSpacingItemDecoration(DisplayUtils.dp2px(10), DisplayUtils.dp2px(15)));
        recyclerView.setAdapter(adapter);
        ivClose.setOnClickListener(this::onCloseClicked);
    }

    /**
     * The analytics event is sent first. With nothing selected, the handler shows the server's
     * comment_msg if one exists, and a fixed message otherwise. With a selection, it posts the
     * selected id list for peer_uid.
     */
    @OnClick(R.id.ok_gradient_button)
    void ok_gradient_button() {
        EventTracker.getInstance().onEvent("1022");
        if (adapter.selectedIds.isEmpty()) {
            if (!TextUtils.isEmpty(commentResponse.data.comment_msg)) {
                ToastUtils.show(commentResponse.data.comment_msg);
            } else {
                ToastUtils.show("\u8bf7\u81f3\u5c11\u9009\u62e9\u4e00\u4e2a\u8bc4\u4ef7");
            }
        } else {
            RequestSender.send(ApiClient.getInstance().userApi.submitComment(peerInfo.peer_uid, adapter.selectedIds), new ResponseCallback<EmptyStringResponse>() {
                @Override
                public Class<EmptyStringResponse> getResponseClass() {
                    return EmptyStringResponse.class;
                }

                @Override
                public void onSuccess(EmptyStringResponse emptyStringResponse) {
                    ToastUtils.show("\u8bc4\u4ef7\u6210\u529f");
                    // dismissAllowingStateLoss is used because the response can arrive after the
                    // fragment's state has been saved, where a plain dismiss would throw.
                    dismissAllowingStateLoss();
                }

                // On failure nothing is shown and the dialog stays open.
                @Override
                public void onError(Throwable throwable, RequestError error) {
                }
            });
        }
    }

    /**
     * This grid adapter over the comment options owns the selection, which holds at most one
     * comment_id because every accepted tap clears the list before adding.
     */
    private class CommentAdapter extends BaseRecycleAdapter<GetCommentResponse.Data.CommentData> {

        private final List<Integer> selectedIds = new ArrayList<>();
        /**
         * One listener is shared by every item, and the tapped position is recovered from the view
         * tag set in bindItem.
         */
        private View.OnClickListener clickListener = this::onItemClick;

        public CommentAdapter(List<GetCommentResponse.Data.CommentData> list) {
            super(list);
        }

        private void onItemClick(View view) {
            if (UserHelper.isSameUser(AccountManager.getInstance().getUid(), peerInfo.peer_uid)) {
                return;
            }
            // A non-empty comment_msg combined with comment_permission other than 1 blocks
            // selection and shows the message instead. For example, permission 0 with a message
            // shows the toast, while permission 0 with an empty message still allows selection.
            if (!TextUtils.isEmpty(commentResponse.data.comment_msg) && commentResponse.data.comment_permission != 1) {
                ToastUtils.show(commentResponse.data.comment_msg);
            } else {
                // Only one evaluation can be selected at a time
                int position = (int) view.getTag();
                GetCommentResponse.Data.CommentData data = getItem(position);
                selectedIds.clear();
                selectedIds.add(data.comment_id);
                // A full refresh redraws both the previously selected item as unselected and the
                // new one as selected.
                notifyDataSetChanged();
            }
        }

        @Override
        protected int getItemLayoutId(int viewtype) {
            return R.layout.evaluate_item_view;
        }

        @Override
        protected void bindItem(@NonNull CommonViewHolder holder, int position) {
            GetCommentResponse.Data.CommentData data = getItem(position);
            // The tag is the bound position, which onItemClick reads back as an int; rebinding
            // after each notify keeps it current.
            holder.itemView.setTag(position);
            holder.itemView.setOnClickListener(clickListener);
            UserNewEvaluateItemView itemView = (UserNewEvaluateItemView) holder.itemView;
            // The cast requires the root of evaluate_item_view to be a UserNewEvaluateItemView.
            // Selection is matched by comment_id, not by position.
            itemView.updateState(selectedIds.contains(data.comment_id), data);
        }
    }
}
