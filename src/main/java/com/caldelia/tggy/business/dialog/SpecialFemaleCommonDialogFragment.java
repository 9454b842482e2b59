/*
 * Shows a modal dialog with up to two action buttons, filling its text and buttons either from a
 * server permission payload or from fields set on the builder. Callers configure a Builder, then
 * Builder.show creates the fragment, gives it the builder and listener, and shows it;
 * configureDialog later fills the bound views from that builder. When a payload is present, each
 * button carries an action tag and a click runs handleAction. Without a payload, clicks go to the
 * listener, whose boolean result decides whether the dialog dismisses. Pay, auth and profile
 * events received in handleMainEvent also close the dialog.
 */
package com.caldelia.tggy.business.dialog;

import com.business.router.ChatRequest;
import com.business.util.ClipboardUtil;
import com.business.util.ToastUtil;
import com.business.event.EventDispatcher;
import com.business.event.BaseEvent;

import android.app.Dialog;
import android.content.ClipData;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import butterknife.BindView;
import butterknife.OnClick;

import com.business.aop.annotation.TryCatchHandler;
import com.business.base.RootDialogFragment;
import com.business.router.BusinessProtocol;
import com.caldelia.tggy.R;
import com.caldelia.tggy.activity.event.AddBroadcastEvent;
import com.caldelia.tggy.activity.event.ShowContactEvent;
import com.caldelia.tggy.activity.ui.fragment.vip.FemaleTimesFragment;
import com.caldelia.tggy.activity.ui.fragment.youngmodel.YoungModelPwdFragment;
import com.caldelia.tggy.business.profile.update.ProfileUpdatedEvent;
import com.caldelia.tggy.business.login.profile.update.ProfileUpdateFragment;
import com.caldelia.tggy.business.pay.PayDialogFragment;
import com.caldelia.tggy.business.pay.PayManager;
import com.caldelia.tggy.business.pay.PayResultEvent;
import com.caldelia.tggy.business.rong.message.ConversationStickyEvent;
import com.caldelia.tggy.business.user.auth.AuthEvent;
import com.caldelia.tggy.business.user.share.ShareDialogFragment;
import com.caldelia.tggy.app.FragmentNavigator;
import com.caldelia.tggy.util.ServerStats;
import com.caldelia.tggy.util.ContactHelper;
import com.caldelia.tggy.net.response.homepage.PeerContactV2Response;
import com.caldelia.tggy.net.response.homepage.PeerPermissionResponse;
import com.caldelia.tggy.view.widget.NextButton;

import io.rong.imkit.RongIM;
import io.rong.imlib.model.Conversation;

import java.io.Serializable;

/**
 * builder and listener are set only by Builder.show, so an instance made any other way, including
 * one the system recreates, has a null builder and dismisses itself in configureDialog.
 */
public final class SpecialFemaleCommonDialogFragment extends RootDialogFragment {
    @BindView(R.id.message_text_view)
    TextView message_text_view;
    @BindView(R.id.second_next)
    NextButton second_next;
    @BindView(R.id.first_next)
    NextButton first_next;
    @BindView(R.id.icon)
    ImageView mIconView;
    @BindView(R.id.close_dialog)
    View closeDialog;
    @BindView(R.id.title)
    TextView titleView;

    @Nullable
    private Builder builder;

    /**
     * May be null; an untagged button click then just dismisses the dialog.
     */
    private DialogActionListener listener;

    /**
     * Every callback receives the builder's where value, so one listener can serve several
     * dialogs. For the two buttons, returning true lets the dialog dismiss and false keeps it
     * open; the return value of onClose is ignored.
     */
    public interface DialogActionListener {
        boolean onFirstNext(@NonNull String where);

        boolean onSecondNext(@NonNull String where);

        boolean onClose(@NonNull String where);
    }

    /**
     * Holds the display settings until show hands them to the fragment. message and title are used
     * only when no permission payload is set.
     */
    public static final class Builder implements Serializable {
        final String where;
        boolean cancelable = false;
        boolean canceledOnTouchOutside = false;
        final SpannableStringBuilder message;
        String title, firstNext, secondNext;

        /**
         * Passed to PayDialogFragment by the make_order action; nothing in this class reassigns
         * it, so it keeps PayManager.DEFAULT_SCENE.
         */
        String paySence = PayManager.DEFAULT_SCENE;
        //是否隐藏关闭按钮
        private boolean isGone = false;

        int icon = 0;
        @Nullable PeerPermissionResponse.Data peerPermissionResponse;

        /**
         * A non-null payload overrides message, title and button texts, and makes button clicks go
         * through handleAction instead of the listener.
         */
        public Builder setData(PeerPermissionResponse.Data peerPermissionResponse) {
            this.peerPermissionResponse = peerPermissionResponse;
            return this;
        }

        private Builder(@NonNull String where, @NonNull SpannableStringBuilder message) {
            this.where = where;
            this.message = message;
        }


        @NonNull
        public static Builder create(@NonNull String where, @NonNull SpannableStringBuilder message) {
            return new Builder(where, message);
        }

        @NonNull
        public Builder setSecondNext(@NonNull String secondNext) {
            this.secondNext = secondNext;
            return this;
        }

        @NonNull
        public Builder setFirstNext(@Nullable String firstNext) {
            this.firstNext = firstNext;
            return this;
        }

        @NonNull
        public Builder setCancelable(boolean cancelable) {
            this.cancelable = cancelable;
            return this;
        }

        @NonNull
        public Builder setCanceledOnTouchOutside(boolean canceledOnTouchOutside) {
            this.canceledOnTouchOutside = canceledOnTouchOutside;
            return this;
        }

        public Builder setIcon(int icon) {
            this.icon = icon;
            return this;
        }

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        /**
         * Passing true hides the close view; otherwise configureDialog makes it visible.
         */
        public Builder setCloseGone(boolean isGone) {
            this.isGone = isGone;
            return this;
        }


        @NonNull
        public SpecialFemaleCommonDialogFragment show(@NonNull FragmentManager fragmentManager, @Nullable DialogActionListener listener) {
            // The listener and builder are attached before show, so both are in place by the time
            // configureDialog runs and the buttons can be clicked.
            SpecialFemaleCommonDialogFragment dialogFragment = new SpecialFemaleCommonDialogFragment();
            dialogFragment.listener = listener;
            dialogFragment.builder = this;
            dialogFragment.show(fragmentManager, SpecialFemaleCommonDialogFragment.class.getName());

            return dialogFragment;
        }

    }

    @Override
    protected int getLayoutId() {
        return R.layout.special_female_common_dialog_fragment;
    }

    @TryCatchHandler(afterMethod = "dismissAllowingStateLoss")
    @Override
    protected void configureDialog(@NonNull Dialog dialog) {
        super.configureDialog(dialog);
        // Nothing to render without a builder, so the dialog closes at once.
        if (builder == null) {
            dismissAllowingStateLoss();
            return;
        }

        // Payload fields win even when they are null, in which case the view shows empty text
        // rather than falling back to the builder's message or title.
        message_text_view.setText(builder.peerPermissionResponse != null ? builder.peerPermissionResponse.permission_msg : builder.message);
        titleView.setText(builder.peerPermissionResponse != null ? builder.peerPermissionResponse.permission_title : builder.title);

        PeerPermissionResponse.Data peerPermissionResponse = builder.peerPermissionResponse;
        if (peerPermissionResponse != null) {
            // Each content entry is {action tag, button text}
            if (peerPermissionResponse.contents != null && peerPermissionResponse.contents.size() == 2) {
                // Index 0 goes to the first button and index 1 to the second; the tag set here is
                // what next checks to send the click to handleAction.
                String[] firstNextText = builder.peerPermissionResponse.contents.get(0);
                first_next.text_view.setText(firstNextText[1]);
                first_next.setTag(firstNextText[0]);

                String[] secondNextText = builder.peerPermissionResponse.contents.get(1);
                second_next.text_view.setText(secondNextText[1]);
                second_next.setTag(secondNextText[0]);
            } else if (peerPermissionResponse.contents != null && peerPermissionResponse.contents.size() == 1) {
                // A single entry goes on the second button and the first is hidden. Any other
                // count, including a null or empty list, leaves both buttons without a tag or new
                // text, so their clicks reach the listener.
                String[] secondNextText = builder.peerPermissionResponse.contents.get(0);
                second_next.text_view.setText(secondNextText[1]);
                second_next.setTag(secondNextText[0]);
                first_next.setVisibility(View.GONE);
            }
        } else {
            // For example, setting only setSecondNext("OK") leaves a single visible second button.
            if (TextUtils.isEmpty(builder.secondNext)) {
                second_next.setVisibility(View.GONE);
            } else {
                second_next.text_view.setText(builder.secondNext);
            }
            if (TextUtils.isEmpty(builder.firstNext)) {
                first_next.setVisibility(View.GONE);
            } else {
                first_next.text_view.setText(builder.firstNext);
            }
        }

        // Both flags default to false, so the dialog ignores back presses and outside taps unless
        // the builder enables them.
        setCancelable(builder.cancelable);
        dialog.setCanceledOnTouchOutside(builder.canceledOnTouchOutside);

        if (builder != null && builder.isGone) {
            closeDialog.setVisibility(View.GONE);
        } else {
            closeDialog.setVisibility(View.VISIBLE);
        }
    }

    // Runs the action named by a button's tag
    private void handleAction(String action) {
        // An empty tag does nothing; a tag matching no case also falls through and leaves the
        // dialog open.
        if (TextUtils.isEmpty(action)) return;

        switch (action) {
            // The dialog stays open here; an AuthEvent with status 1 in handleMainEvent closes it.
            case "confirm_reality": {
                BusinessProtocol.startUp(new ChatRequest("/yueniao/AuthGuideActivity"));
                break;
            }
            case "buy_times": {
                // Opens the purchase page only when a payload exists, but dismisses in either
                // case.
                if (builder != null && builder.peerPermissionResponse != null) {
                    FemaleTimesFragment.show5(getFragmentManager(), builder.peerPermissionResponse.mPeerId, builder.peerPermissionResponse.mNickName);
                }
                dismissAllowingStateLoss();
                break;
            }
            case "add_broadcast": {
                postTypedEvent(new AddBroadcastEvent());
                dismissAllowingStateLoss();
                break;
            }
            case "copy_wechat": {
                // Copies the payload's service_wechat text, shows a toast and reports the copy;
                // the dialog stays open.
                if (builder == null || builder.peerPermissionResponse == null)
                    break;
                ClipData clipData = ClipData.newPlainText(null, builder.peerPermissionResponse.service_wechat);
                ClipboardUtil.getManager().setPrimaryClip(clipData);
                ToastUtil.show("复制成功");
                ServerStats.reportCopyWechat();
                break;
            }
            case "to_server": {
                ServerStats.reportToServer(getHostActivity(), "");
                dismissAllowingStateLoss();
                break;
            }
            case "to_wechat": {
                postTypedEvent(new ShowContactEvent(1));
                dismissAllowingStateLoss();
                break;
            }
            case "to_chat": {
                if (builder == null || builder.peerPermissionResponse == null)
                    break;
                // On success, opens a private conversation with the payload's peer, passing the
                // response under "hasPermission", then dismisses. The activity check covers a
                // callback arriving after the fragment has detached. On failure nothing happens
                // and the dialog stays open.
                ContactHelper.requestContact(builder.peerPermissionResponse.mPeerId, builder.peerPermissionResponse.mNickName, 1, 1, new ContactHelper.ContactCallback() {
                    @Override
                    public void onSuccess(PeerContactV2Response data) {
                        FragmentActivity activity = getHostActivity();
                        if (activity != null) {
                            Bundle bundle = new Bundle();
                            bundle.putSerializable("hasPermission", data);
                            RongIM.getInstance().startConversation(activity, Conversation.ConversationType.PRIVATE, builder.peerPermissionResponse.mPeerId, builder.peerPermissionResponse.mNickName, bundle);
                        }
                        dismissAllowingStateLoss();
                    }

                    @Override
                    public void onFailure(PeerContactV2Response data) {

                    }
                });
                break;
            }
            // Stays open here; it is closed later by the ProfileUpdatedEvent handled in
            // handleMainEvent.
            case "update_info": {
                FragmentNavigator.openPage(this, ProfileUpdateFragment.class);
                break;
            }
            case "close_and_update_info": {
                // Opens the same page as update_info but closes the dialog right away instead of
                // waiting for ProfileUpdatedEvent.
                FragmentNavigator.openPage(this, ProfileUpdateFragment.class);
                dismissAllowingStateLoss();
                break;
            }

            case "cancel": {
                // Dismisses first, then reports the close to the listener, like the close view
                // does in the opposite order.
                dismissAllowingStateLoss();
                if (listener != null && builder != null)
                    listener.onClose(builder.where);
                break;
            }
            case "make_order": {
                // Opens the pay dialog with the payload's price and order data, passing this
                // action string through. The dialog stays open until a PayResultEvent with result
                // 1 closes it.
                if (builder != null && builder.peerPermissionResponse != null && getFragmentManager() != null) {
                    PeerPermissionResponse.Data data = builder.peerPermissionResponse;
                    PayDialogFragment.showPayDialog(getFragmentManager(), data.price, data.order_type, false, data.mPeerId, action, data.real_deposit_num, builder.paySence);
                }
                break;
            }
            case "send_msg": {
                EventDispatcher.post(new ConversationStickyEvent());
                dismissAllowingStateLoss();
                break;
            }
            case "share_immediately": {
                dismissAllowingStateLoss();
                ShareDialogFragment.showShareDialogWithImage(getFragmentManager(), "1", builder.peerPermissionResponse.mPeerId);
                break;
            }

            case "charge_vip": {
                // Opens the route with extra "70", the same value getCacheKey returns; the dialog
                // stays open.
                ChatRequest chatRequest = new ChatRequest("/yueniao/VipActivity");
                chatRequest.extra = "70";
                BusinessProtocol.startUp(chatRequest);
                break;
            }
            case "set_minor_mode": {
                // Opens the password page and leaves the dialog open.
                FragmentNavigator.openFragment(this, YoungModelPwdFragment.createIntent(true, "输入密码"));
                break;
            }
        }
    }

    @OnClick({R.id.second_next, R.id.first_next})
    void next(View view) {
        Object tag = view.getTag();
        if (tag instanceof String) {
            handleAction((String) tag);
            return;
        }
        if (listener == null) {
            dismissAllowingStateLoss();
            return;
        }
        switch (view.getId()) {
            case R.id.first_next:
                if (builder != null && listener.onFirstNext(builder.where)) {
                    dismissAllowingStateLoss();
                }
                break;
            case R.id.second_next:
                if (builder != null && listener.onSecondNext(builder.where)) {
                    dismissAllowingStateLoss();
                }
                break;
        }
    }


    @OnClick(R.id.close_dialog)
    void closeDialog() {
        if (listener != null && builder != null) {
            listener.onClose(builder.where);
        }
        dismissAllowingStateLoss();
    }


    @Override
    public void handleMainEvent(BaseEvent event) {
        super.handleMainEvent(event);
        if (event instanceof PayResultEvent && ((PayResultEvent) event).result == 1) {
            dismissAllowingStateLoss();
        } else if (event instanceof AuthEvent && ((AuthEvent) event).status == 1) {
            dismissAllowingStateLoss();
        } else if (event instanceof ProfileUpdatedEvent) {
            dismissAllowingStateLoss();
        }
    }

    @Override
    public String getCacheKey() {
        return "70";
    }
}
