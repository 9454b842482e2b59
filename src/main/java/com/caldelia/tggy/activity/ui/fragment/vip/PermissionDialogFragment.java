/*
 * Shows a dialog that cannot be cancelled and explains a missing permission toward another user.
 * It offers one or two action buttons taken from the server data. A static entry point sets the
 * data, the pay source and a close listener before showing the dialog, and a static flag blocks a
 * second dialog while one is open. configureDialog fills the texts and stores each button's action
 * key in its view tag. A click reads that tag and handleAction carries out the action. The dialog
 * also closes itself when a payment or authentication event with value 1 arrives.
 */
package com.caldelia.tggy.activity.ui.fragment.vip;

import com.business.router.ChatRequest;
import com.business.event.BaseEvent;
import com.business.util.ClipboardUtil;
import com.business.util.DensityUtil;
import com.business.util.ToastUtil;

import android.app.Dialog;
import android.content.ClipData;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import butterknife.BindView;
import butterknife.OnClick;

import com.business.base.RootDialogFragment;
import com.business.router.Router;
import com.caldelia.tggy.R;
import com.caldelia.tggy.activity.event.ShowContactEvent;
import com.caldelia.tggy.business.login.profile.update.ProfileUpdateFragment;
import com.caldelia.tggy.business.pay.PayDialogFragment;
import com.caldelia.tggy.business.pay.PayManager;
import com.caldelia.tggy.business.pay.PayResultEvent;
import com.caldelia.tggy.business.user.auth.AuthEvent;
import com.caldelia.tggy.business.user.share.ShareDialogFragment;
import com.caldelia.tggy.util.ContactService;
import com.caldelia.tggy.app.FragmentNavigator;
import com.caldelia.tggy.util.ServiceHelper;
import com.caldelia.tggy.net.response.homepage.PeerContactV2Response;
import com.caldelia.tggy.net.response.homepage.PeerPermissionResponse;

import io.rong.imkit.RongIM;
import io.rong.imlib.model.Conversation;

import java.util.List;

public class PermissionDialogFragment extends RootDialogFragment {

    public static void showPermissionDialog(
            FragmentManager fragmentManager, PeerPermissionResponse.Data permissionData, String source, CloseListener listener) {
        // Only one permission dialog is shown at a time
        if (permissionData == null || isShowing) return;
        // The flag is set before show() and cleared in each dismiss path below, so a dialog that
        // never reaches a dismiss call would block every later one.
        isShowing = true;
        PermissionDialogFragment dialogFragment = new PermissionDialogFragment();
        // These fields are set directly on the instance before show(), so configureDialog can read
        // them when it runs.
        dialogFragment.permissionData = permissionData;
        dialogFragment.source = source;
        dialogFragment.listener = listener;
        dialogFragment.show(fragmentManager, PermissionDialogFragment.class.getSimpleName());
    }

    @BindView(R.id.close)
    ImageView close;

    @BindView(R.id.permission_title)
    TextView permissionTitle;
    @BindView(R.id.permission_des)
    TextView permissionDes;
    @BindView(R.id.wechat)
    TextView wechat;
    @BindView(R.id.change_vip)
    TextView changeVip;

    @BindView(R.id.view_bg)
    View viewBg;
    @BindView(R.id.ll_change_vip)
    View llChangeVip;

    /**
     * Static, so the flag is shared by every instance of this dialog in the process.
     */
    protected static boolean isShowing;
    protected PermissionDialogFragment.CloseListener listener;

    protected PeerPermissionResponse.Data permissionData;
    /**
     * Used as the pay source for "make_order" unless showPermissionDialog supplies another value.
     */
    protected String source = PayManager.DEFAULT_SOURCE;

    @Override
    public String getCacheKey() {
        // The same "69" is sent as the extra when "charge_vip" opens the membership screen.
        return "69";
    }

    @Override
    protected void configureDialog(Dialog dialog) {
        super.configureDialog(dialog);
        // Without data there is nothing to show, so the dialog closes at once.
        if (permissionData == null) {
            dismissAllowingStateLoss();
            return;
        }
        permissionTitle.setText(permissionData.permission_title);
        permissionDes.setText(permissionData.permission_msg);
        boolean singleOption = false;
        // Each content entry is a string array holding the action key at index 0 and the button
        // label at index 1. With two entries the first drives the wechat button and the second
        // drives the change-vip row. With one entry only the change-vip row is used. For a null
        // list or any other size the wechat button stays visible, and no tags are set.
        if (permissionData.contents != null && permissionData.contents.size() == 2) {
            String[] strings = permissionData.contents.get(0);
            wechat.setText(strings[1]);
            wechat.setTag(strings[0]);
            String[] strings2 = permissionData.contents.get(1);
            changeVip.setText(strings2[1]);
            // The tag goes on the row container and not on the label, because the click is bound
            // to ll_change_vip and operation() reads the tag of the clicked view.
            llChangeVip.setTag(strings2[0]);
        } else if (permissionData.contents != null && permissionData.contents.size() == 1) {
            singleOption = true;
            String[] strings = permissionData.contents.get(0);
            changeVip.setText(strings[1]);
            llChangeVip.setTag(strings[0]);
        }
        wechat.setVisibility(singleOption ? View.GONE : View.VISIBLE);
        viewBg.setBackgroundResource(singleOption ? R.drawable.pic_pop_hongbao_n_1 : R.drawable.pic_pop_hongbao_n);
        ViewGroup.LayoutParams layoutParams = viewBg.getLayoutParams();
        // Height follows the aspect ratio of the chosen background image
        int width = DensityUtil.dp2px(331f);
        // At 331 px width this gives about 439 px high for two options or about 336 px for one
        // option, and the int cast drops the fraction.
        int height = (int) (width * (singleOption ? 1.0151057f : 1.3262839f));
        layoutParams.width = width;
        layoutParams.height = height;
        viewBg.setLayoutParams(layoutParams);

        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);
        // Both the Dialog and the DialogFragment are made non-cancelable, so back presses and
        // outside taps cannot close the dialog without a listener callback.
        this.setCancelable(false);
    }

    @OnClick(R.id.close)
    void close() {
        // The listener is told before dismissal; the listener is not called when the dialog closes
        // through other actions or events.
        if (listener != null) {
            listener.close();
        }
        dismissAllowingStateLoss();
    }

    @OnClick({R.id.wechat, R.id.ll_change_vip})
    void operation(View view) {
        // An unset tag is null, and handleAction ignores null and empty keys.
        Object tag = view.getTag();
        handleAction((String) tag);
    }

    private void handleAction(String action) {
        if (TextUtils.isEmpty(action)) return;
        switch (action) {
            case "confirm_reality":
                Router.navigate(new ChatRequest("/yueniao/AuthGuideActivity"));
                break;
            // Opens the membership screen but leaves this dialog open.
            case "charge_vip":
                ChatRequest request = new ChatRequest("/yueniao/VipActivity");
                request.extra = "69";
                Router.navigate(request);
                break;
            case "update_info":
                FragmentNavigator.navigateTo(this, ProfileUpdateFragment.class);
                break;
            // Dismisses first and then notifies the listener, which is the reverse of the order in
            // close().
            case "cancel":
                dismissAllowingStateLoss();
                if (listener != null) {
                    listener.close();
                }
                break;
            case "copy_wechat":
                // The dialog stays open after copying; the copy is also reported through
                // ServiceHelper.
                ClipboardUtil.getClipboardManager().setPrimaryClip(ClipData.newPlainText(null, permissionData.service_wechat));
                ToastUtil.show("复制成功");
                ServiceHelper.reportWechatCopied();
                break;
            case "to_wechat":
                postTypedEvent(new ShowContactEvent(1));
                dismissAllowingStateLoss();
                break;
            case "buy_times":
                // The peer id and nickname from the permission data are passed on before this
                // dialog closes.
                FemaleTimesFragment.show5(getFragmentManager(), permissionData.mPeerId, permissionData.mNickName);
                dismissAllowingStateLoss();
                break;
            case "share_immediately":
                ShareDialogFragment.showShareDialogWithImage(getFragmentManager(), "1", permissionData.mPeerId);
                dismissAllowingStateLoss();
                break;
            // The dialog stays open while paying; a PayResultEvent with result 1 closes it in
            // handleMainEvent.
            case "make_order":
                FragmentManager fragmentManager = getFragmentManager();
                if (fragmentManager != null) {
                    // The action key "make_order" itself is passed to the pay dialog, along with
                    // the peer id and the deposit number.
                    PayDialogFragment.showPayDialog(fragmentManager, permissionData.price, permissionData.order_type, false, permissionData.mPeerId, action, permissionData.real_deposit_num, source);
                }
                break;
            case "to_server":
                ServiceHelper.openServiceChat(getHostActivity(), "");
                dismissAllowingStateLoss();
                break;
            case "to_chat":
                // The dialog is dismissed only in onSuccess after the private conversation starts;
                // on failure it stays open.
                if (permissionData != null) {
                    ContactService.openContact(permissionData.mPeerId, permissionData.mNickName, 1, 1, new ContactService.ContactCallback() {
                        @Override
                        public void onSuccess(PeerContactV2Response response) {
                            // The host activity is checked for null in case it is gone by the time
                            // the async callback runs.
                            FragmentActivity activity = getHostActivity();
                            if (activity != null) {
                                Bundle bundle = new Bundle();
                                // The contact response is passed to the conversation under the key
                                // "hasPermission".
                                bundle.putSerializable("hasPermission", response);
                                RongIM.getInstance().startConversation(activity, Conversation.ConversationType.PRIVATE, permissionData.mPeerId, permissionData.mNickName, bundle);
                            }
                            dismissAllowingStateLoss();
                        }

                        @Override
                        public void onFailure(PeerContactV2Response response) {

                        }

                    });
                }
                break;
            default:
                break;
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_permission_dialog;
    }

    @Override
    public void handleMainEvent(BaseEvent callback) {
        super.handleMainEvent(callback);
        // A pay result or auth state equal to 1 closes the dialog; other events only reach the
        // parent handler.
        if (callback instanceof PayResultEvent && ((PayResultEvent) callback).result == 1) {
            dismissAllowingStateLoss();
        } else if (callback instanceof AuthEvent && ((AuthEvent) callback).state == 1) {
            dismissAllowingStateLoss();
        }
    }

    @Override
    public void dismiss() {
        // Each dismiss path clears the static flag so the next showPermissionDialog call is
        // allowed.
        isShowing = false;
        super.dismiss();
    }

    @Override
    public void dismissAllowingStateLoss() {
        isShowing = false;
        super.dismissAllowingStateLoss();
    }

    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        // Also covers dismissals that do not go through the two overrides above.
        isShowing = false;
        super.onDismiss(dialog);
    }

    /**
     * Called from the close button and from the "cancel" action only.
     */
    public interface CloseListener {
        void close();
    }
}
