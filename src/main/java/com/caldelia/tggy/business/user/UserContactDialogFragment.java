/*
 * Dialog that shows a peer's contact string with copy, close and safety-tips actions. The static
 * show methods pack their values into arguments, and readArguments restores them into the fields
 * that configureDialog and the click handlers use. When a peer uid is present, configureDialog
 * also requests the peer's contact, replaces the shown text with the answer and passes it to a
 * host implementing PeerContactListener. Copying puts the current text on the clipboard and closes
 * the dialog.
 */
package com.caldelia.tggy.business.user;

import com.business.util.AppUtil;
import com.business.util.ClipboardUtil;
import com.business.util.ToastUtil;

import android.app.Dialog;
import android.content.ClipData;
import android.content.DialogInterface;
import android.graphics.Paint;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentManager;

import butterknife.BindView;
import butterknife.OnClick;

import com.caldelia.tggy.R;
import com.caldelia.tggy.app.BaseDialogFragment;
import com.caldelia.tggy.app.FragmentNavigator;
import com.caldelia.tggy.net.model.homepage.PeerContactResponse;
import com.caldelia.tggy.net.model.homepage.PeerInfoBasicResponse;
import com.caldelia.tggy.net.response.homepage.PeerPermissionResponse;

public final class UserContactDialogFragment extends BaseDialogFragment {

    private static final String KEY_DATA = "data";
    private static final String KEY_TIPS = "tips";
    private static final String KEY_PEER_UID = "peer_uid";
    @BindView(R.id.close_dialog)
    ImageView closeDialog;
    @BindView(R.id.wechat_text_view)
    TextView wechatTextView;
    @BindView(R.id.tv_safe_detail)
    TextView tv_safe_detail;

    private String data;
    private String tips;
    private String peerUid;

    /**
     * This variant passes tips but no peer uid, so no contact request is made. The values are
     * stored with putSerializable, yet getString in readArguments still reads them because they
     * are Strings.
     */
    public static void show13(@NonNull FragmentManager fm, @NonNull String data, @NonNull String tips) {
        UserContactDialogFragment dialogFragment = new UserContactDialogFragment();
        Bundle arguments = new Bundle();
        arguments.putSerializable(KEY_DATA, data);
        arguments.putSerializable(KEY_TIPS, tips);
        dialogFragment.setArguments(arguments);
        dialogFragment.show(fm, UserContactDialogFragment.class.getName());
    }

    /**
     * Shows the peer's contact as the profile has it, then the one homepage/peer_contact answers;
     * a host that is a {@link PeerContactListener} hears of the answer.
     */
    public static void showDialog(@NonNull FragmentManager fm, @NonNull PeerInfoBasicResponse.Data peerData) {
        // No tips are stored here, so tips stays null if the safety page is opened from this
        // dialog.
        UserContactDialogFragment dialogFragment = new UserContactDialogFragment();
        Bundle arguments = new Bundle();
        arguments.putString(KEY_DATA, peerData.wechat);
        arguments.putString(KEY_PEER_UID, peerData.peer_uid);
        dialogFragment.setArguments(arguments);
        dialogFragment.show(fm, UserContactDialogFragment.class.getName());
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.look_wechat_dialog_fragment;
    }

    @Override
    protected void configureDialog(@NonNull Dialog dialog) {
        super.configureDialog(dialog);
        wechatTextView.setText(data);

        // setFlags replaces all paint flags with underline alone, which is why anti-aliasing is
        // switched on again on the next line.
        tv_safe_detail.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        tv_safe_detail.getPaint().setAntiAlias(true);//抗锯齿
        if (peerUid != null) {
            // Runs only when a peer uid was passed; the answer overwrites both the shown text and
            // data, so a later copy uses the server's value rather than the profile's.
            addDisposable(api.homepageApi.getPeerContact(peerUid), 0, response -> {
                data = response.data.wechat;
                wechatTextView.setText(data);
                PeerContactListener listener = findHostOfType(PeerContactListener.class);
                if (listener != null) {
                    listener.onPeerContactLoaded(response);
                }
            }, null, null, null);
        }
    }

    @Override
    protected void readArguments(@NonNull Bundle arguments) {
        super.readArguments(arguments);
        // Only the data key is required; tips and the peer uid may be missing and are then read as
        // null.
        checkRequiredArguments(arguments, KEY_DATA);
        data = arguments.getString(KEY_DATA);
        tips=arguments.getString(KEY_TIPS);
        peerUid = arguments.getString(KEY_PEER_UID);
    }

    @OnClick(R.id.close_dialog)
    void close_view() {
        dismiss();
    }

    @Override
    public void dismiss() {
        super.dismiss();
    }

    @Override
    public void dismissAllowingStateLoss() {
        super.dismissAllowingStateLoss();
    }

    @Override
    public void onDismiss() {
        super.onDismiss();
    }

    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        super.onDismiss(dialog);
    }

    @OnClick(R.id.tv_safe_detail)
    void skipDetail() {
        FragmentNavigator.navigate(this, UserLookWeChatSafeTipsFragment.newIntent(tips));
    }

    @OnClick(R.id.second_next)
    void wechat_copy_view() {
        // With null data the tap does nothing and the dialog stays open.
        if (data != null) {
            ClipboardUtil.getClipboardManager().setPrimaryClip(ClipData.newPlainText(AppUtil.getAppName(), data));
            ToastUtil.showToast("");
            dismiss();
        }
    }

    public interface PeerContactListener {
        void onPeerContactLoaded(PeerContactResponse response);
    }

    public interface PeerPermissionCallback {
        void onPermission(PeerPermissionResponse permissionResponse);
    }

}
