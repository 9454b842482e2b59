/*
 * Shows a dialog about another user in which the viewer can select up to six evaluation labels and
 * submit them, blacklist the user, or open a report screen. show() stores the peer info and the
 * comment response as arguments, readArguments restores them into fields, and configureDialog then
 * fills the header and the label views. Clicking a label toggles it and keeps the OK button's
 * selected state equal to whether any label is selected. The OK click reads that state to decide
 * between submitting the selected comment ids and showing a hint. Permission flags and hint texts
 * all come from commentResponse.data.
 */
package com.caldelia.tggy.business.user;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentManager;

import butterknife.BindView;
import butterknife.BindViews;
import butterknife.OnClick;

import com.caldelia.tggy.R;
import com.caldelia.tggy.app.BaseDialogFragment;
import com.caldelia.tggy.business.image.ImageLoader2;
import com.caldelia.tggy.app.FragmentNavigator;
import com.caldelia.tggy.core.util.ToastHelper;
import com.caldelia.tggy.net.model.homepage.GetCommentResponse;
import com.caldelia.tggy.net.model.homepage.PeerInfoBasicResponse;
import com.caldelia.tggy.business.user.account.UserSession;
import com.caldelia.tggy.util.StringUtil;
import com.caldelia.tggy.view.widget.GradientButton;

import java.util.ArrayList;
import java.util.List;

public final class UserEvaluateDialogFragment extends BaseDialogFragment {
    private static final String KEY_DATA = "data";
    private static final String KEY_COMMENT_RESPONSE = "get_comment_response";

    /**
     * Restored in readArguments from the arguments that show() wrote; supplies the peer uid for
     * every request and the header contents.
     */
    private PeerInfoBasicResponse.Data peerInfo;
    /**
     * Holds the permission flags (1 means allowed), the server hint messages and the label list
     * that drive every click handler.
     */
    private GetCommentResponse commentResponse;

    @BindView(R.id.nickname_text_view)
    TextView nickname_text_view;
    @BindView(R.id.avatar_image_view)
    ImageView avatar_image_view;
    @BindView(R.id.vip_view)
    View vip_view;
    @BindView(R.id.ok_gradient_button)
    View ok_gradient_button;
    @BindView(R.id.report_view)
    View report_view;
    /**
     * Order matters: index i is paired with comment_data.get(i) in configureDialog.
     */
    @BindViews({R.id.user_evaluate_item_view_1, R.id.user_evaluate_item_view_2, R.id.user_evaluate_item_view_3, R.id.user_evaluate_item_view_4, R.id.user_evaluate_item_view_5, R.id.user_evaluate_item_view_6})
    List<UserEvaluateItemView> user_evaluate_item_views;

    /**
     * Both objects travel as Serializable fragment arguments so readArguments can recover them;
     * the class name is used as the fragment tag.
     */
    public static void show(@NonNull FragmentManager fragmentManager, @NonNull PeerInfoBasicResponse.Data data, @NonNull GetCommentResponse response) {
        UserEvaluateDialogFragment fragment = new UserEvaluateDialogFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable(KEY_DATA, data);
        bundle.putSerializable(KEY_COMMENT_RESPONSE, response);
        fragment.setArguments(bundle);
        fragment.show(fragmentManager, UserEvaluateDialogFragment.class.getName());
    }

    /**
     * 拉黑
     */
    @OnClick(R.id.blacklist_view)
    void blacklist_view() {
        if (peerInfo == null) {
            return;
        }
        // Success shows a toast and closes the dialog; the error, completion and subscription
        // callbacks are empty, so a failure leaves the dialog open with no message.
        request(ApiService.blacklist.addBlacklist(peerInfo.peer_uid), 1,
                data -> {
                    ToastHelper.toaster.show(context, "添加成功");
                    dismiss();
                }, error -> {

                }, () -> {

                }, disposable -> {

                });
    }

    @OnClick(R.id.ok_gradient_button)
    void ok_gradient_button() {
        // The OK button is selected exactly when at least one label is selected, as maintained by
        // the label click handler and reset in configureDialog.
        if (ok_gradient_button.isSelected()) {
            // 写评价
            List<Integer> list = new ArrayList<>();
            // Only selected views that have data contribute; for example, labels 1 and 3 selected
            // with comment ids 7 and 9 give the list [7, 9].
            for (UserEvaluateItemView view : user_evaluate_item_views) {
                if (view.isSelected() && view.getCommentData() != null) {
                    list.add(view.getCommentData().comment_id);
                }
            }
            request(ApiService.evaluate.comment(peerInfo.peer_uid, list), 1,
                    data -> {
                        ToastHelper.toaster.show(context, "评价成功");
                        dismiss();
                    }, null, null, null);
        } else {
            // 弹框提示
            if (StringUtil.hasText(commentResponse.data.comment_msg)) {
                ToastHelper.toaster.show(context, commentResponse.data.comment_msg);
            } else {
                boolean selected = false;
                for (UserEvaluateItemView view : user_evaluate_item_views) {
                    if (view.isSelected()) {
                        selected = true;
                        break;
                    }
                }
                if (!selected) {
                    ToastHelper.toaster.show(context, "请至少选择一个评价");
                }
            }
        }
    }

    @OnClick(R.id.report_view)
    void report_view() {
        // With permission the report screen opens for this peer and the dialog closes; without it
        // the server's report message is shown if there is one, else the click does nothing.
        if (commentResponse.data.report_permission == 1) {
            FragmentNavigator.navigator.navigate(this, UserReportFragment.newIntentForUser(peerInfo.peer_uid, null));
            dismiss();
        } else if (StringUtil.hasText(commentResponse.data.report_msg)) {
            ToastHelper.toaster.show(context, commentResponse.data.report_msg);
        }
    }

    @OnClick({R.id.user_evaluate_item_view_1, R.id.user_evaluate_item_view_2, R.id.user_evaluate_item_view_3, R.id.user_evaluate_item_view_4, R.id.user_evaluate_item_view_5, R.id.user_evaluate_item_view_6})
    void user_evaluate_item_views(@NonNull UserEvaluateItemView view) {
        // After each toggle all six views are rescanned instead of tracking one view, so
        // deselecting one of two selected labels still leaves OK selected.
        if (commentResponse.data.comment_permission == 1) {
            view.toggle();
            boolean selected = false;
            for (UserEvaluateItemView view1 : user_evaluate_item_views) {
                if (view1.isSelected()) {
                    selected = true;
                    break;
                }
            }
            ok_gradient_button.setSelected(selected);
        } else {
            if (StringUtil.hasText(commentResponse.data.comment_msg)) {
                ToastHelper.toaster.show(context, commentResponse.data.comment_msg);
            }
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.user_evaluate_dialog_fragment;
    }

    @Override
    protected void readArguments(@NonNull Bundle bundle) {
        super.readArguments(bundle);
        checkRequiredArguments(bundle, KEY_DATA, KEY_COMMENT_RESPONSE);
        peerInfo = (PeerInfoBasicResponse.Data) bundle.getSerializable(KEY_DATA);
        commentResponse = (GetCommentResponse) bundle.getSerializable(KEY_COMMENT_RESPONSE);
    }

    /**
     * Depends on peerInfo and commentResponse already being read and the views already bound.
     */
    @Override
    protected void configureDialog(@NonNull Dialog dialog) {
        super.configureDialog(dialog);
        ImageLoader2.loadAvatar(avatar_image_view, peerInfo.icon, peerInfo.sex);
        nickname_text_view.setText(peerInfo.nickname);
        vip_view.setVisibility(UserSession.isTrue(peerInfo.is_vip) ? View.VISIBLE : View.GONE);
        // Bounded by both sizes: 4 comments fill and reveal views 1 to 4 and leave 5 and 6 as the
        // layout defines them, while 10 comments fill only the first six.
        for (int i = 0; i < commentResponse.data.comment_data.size() && i < user_evaluate_item_views.size(); ++i) {
            GetCommentResponse.Data.CommentData data = commentResponse.data.comment_data.get(i);
            UserEvaluateItemView view = user_evaluate_item_views.get(i);
            view.setData(data);
            view.setVisibility(View.VISIBLE);
        }
        // Starts unselected because no label has been selected yet.
        ok_gradient_button.setSelected(false);
        // The report view's selected state reflects report permission.
        report_view.setSelected(commentResponse.data.report_permission == 1);
    }
}
