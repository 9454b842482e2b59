/*
 * Bottom-anchored dialog of actions against one user id: add to blacklist, report, or cancel.
 * showForUser stores the uid in the arguments, and readArguments copies it into the uid field,
 * which each action request uses. Blacklisting sends a request and shows a toast on success.
 * Reporting first fetches report info, then either opens the report screen with that data or shows
 * the server's message.
 */
package com.caldelia.tggy.business.user;

import com.business.network.ResponseCallback;
import com.business.network.RequestError;
import com.business.util.ToastUtil;

import android.app.Dialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentManager;

import butterknife.OnClick;

import com.caldelia.tggy.R;
import com.caldelia.tggy.app.BaseDialogFragment;
import com.caldelia.tggy.app.FragmentNavigator;
import com.caldelia.tggy.net.response.EmptyStringResponse;
import com.caldelia.tggy.net.response.homepage.GetCommentResponse;

public final class UserMoreDialogFragment extends BaseDialogFragment {
    /**
     * The dialog is shown with this class's name as its fragment tag.
     */
    public static void showForUser(@NonNull FragmentManager fragmentManager, @NonNull String uid) {
        UserMoreDialogFragment fragment = new UserMoreDialogFragment();
        Bundle bundle = new Bundle();
        bundle.putString("uid", uid);
        fragment.setArguments(bundle);
        fragment.show(fragmentManager, UserMoreDialogFragment.class.getName());
    }

    @Override
    protected void configureDialog(@NonNull Dialog dialog) {
        super.configureDialog(dialog);
        // The window can be null, so layout is only changed when it exists: full width, content
        // height, pinned to the bottom edge.
        Window window = dialog.getWindow();
        if (window != null) {
            WindowManager.LayoutParams attr = window.getAttributes();
            attr.width = WindowManager.LayoutParams.MATCH_PARENT;
            attr.height = WindowManager.LayoutParams.WRAP_CONTENT;
            attr.gravity = Gravity.BOTTOM;
            window.setAttributes(attr);
        }
    }

    /**
     * Set only in readArguments from the "uid" argument; null if that argument is absent.
     */
    private String uid;

    @Override
    protected int getLayoutResId() {
        return R.layout.user_more_dialog_fragment;
    }

    @OnClick(R.id.cancel_view)
    void cancel_view() {
        // Allowing state loss lets the dialog close even after the host's state has been saved.
        dismissAllowingStateLoss();
    }

    @OnClick(R.id.blacklist_view)
    void blacklist_view() {
        requestWithLoading(1, eventBus.blacklist.addToBlacklist(uid), new ResponseCallback<EmptyStringResponse>() {

            @Override
            public Class<EmptyStringResponse> getResponseClass() {
                return EmptyStringResponse.class;
            }

            @Override
            public void onSuccess(EmptyStringResponse response) {
                ToastUtil.show("添加成功");
            }

            @Override
            public void onFailure(Throwable throwable, RequestError error) {
            }
        });
    }

    @OnClick(R.id.report_view)
    void report_view() {
        requestWithLoading(1, eventBus.report.getReportInfo(uid), new ResponseCallback<GetCommentResponse>() {

            @Override
            public Class<GetCommentResponse> getResponseClass() {
                return GetCommentResponse.class;
            }

            @Override
            public void onSuccess(GetCommentResponse response) {
                // report_permission of 1 opens the report screen with the fetched data and closes
                // this dialog. Any other value shows report_msg when it is non-empty. For example,
                // permission 0 with an empty message leaves the dialog open and shows nothing.
                if (response.data.report_permission == 1) {
                    FragmentNavigator.startFragment(UserMoreDialogFragment.this, UserReportFragment.newIntentForUser(uid, response.data));
                    // The dialog closes only after the report screen has been started from it.
                    dismiss();
                } else if (!TextUtils.isEmpty(response.data.report_msg)) {
                    ToastUtil.show(response.data.report_msg);
                }
            }

            @Override
            public void onFailure(Throwable throwable, RequestError error) {
            }
        });
    }

    @Override
    protected void readArguments(@NonNull Bundle savedInstanceState) {
        super.readArguments(savedInstanceState);
        // The key matches the one written in showForUser.
        uid = savedInstanceState.getString("uid");
    }
}
