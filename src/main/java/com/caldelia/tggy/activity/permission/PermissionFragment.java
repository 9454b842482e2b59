/*
 * Shows a consent dialog that cannot be cancelled and whose message turns two document titles into
 * bold, tappable links, each opening its page in a web view hosted by BaseActivity. show() creates
 * the fragment and stores the caller's listener. configureDialog locks cancellation and builds the
 * styled text. The close and next buttons each pick a listener, dismiss the dialog and then report
 * cancel or confirm.
 */
package com.caldelia.tggy.activity.permission;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.StyleSpan;
import android.text.style.URLSpan;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentManager;

import butterknife.BindView;
import butterknife.OnClick;

import com.business.base.RootDialogFragment;
import com.caldelia.tggy.R;
import com.caldelia.tggy.app.BaseActivity;
import com.caldelia.tggy.business.webview.WebViewFragment;
import com.caldelia.tggy.app.FragmentNavigator;

public class PermissionFragment extends RootDialogFragment{

    /**
     * Set only by show(); may be null, in which case resolveListener looks to the activity
     * instead.
     */
    private PermissionListener listener;

    /**
     * The listener lives only in this field, so a fragment the system recreates comes back with a
     * null listener; its buttons then fall back to the host activity, or only close the dialog.
     */
    public static void show(FragmentManager fragmentManager,PermissionListener listener){
        PermissionFragment fragment = new PermissionFragment();
        fragment.listener = listener;
        fragment.show(fragmentManager,PermissionFragment.class.getSimpleName());
    }

    /**
     * Both titles below must appear verbatim in this text; if one is edited away, indexOf gives -1
     * and setSpan throws IndexOutOfBoundsException.
     */
    private static final String MESSAGE = "尊敬的用户您好，我们非常重视您的个人信息和隐私保护，为了更好的保障您的个人权益，在您使用我们的产品前，请务必审慎阅读《晴空乐园服务协议》与《晴空乐园隐私政策》内的所有条款，尤其是：\n" +
            "1.我们对您的个人信息的收集/保存/使用/对外提供/保护等规则条款，以及您的用户权利等条款。\n" +
            "2.约定我们的限制责任、免责条款。\n" +
            "3.我们产品接入的第三方SDK相关信息。\n" +
            "4.其他以颜色或加粗进行标识的重要条款。\n" +
            "5.特别提醒：为了更好地提供服务和保障账号安全，在您使用APP的过程中，我们需要申请包括不限于IME1、IDFA、Android ID、MAC、OAID、IMSI网络信息与位置信息、网络IP地址、型网络状态信息、网络地址、运营商类型、手机设备类型、手机设备厂商等信息\n" +
            "您点击“同意并继续”按钮的行为即表示您已阅读完毕并同意以上协议的全部内容。\n" +
            "如您同意以上协议内容，请点击“同意并继续”，开始使用我们的产品与服务！";

    private static final String PRIVACY_NAME = "《晴空乐园隐私政策》";
    private static final String AGREEMENT_NAME = "《晴空乐园服务协议》";

    /**
     * Inner, not static, so onClick can reach the fragment's getHostContext().
     */
    private class AgreementLinkSpan extends URLSpan {

        public AgreementLinkSpan(String url) {
            super(url);
        }

        @Override
        public void onClick(@NonNull View widget) {
            // createIntent carries the URL; the class set next makes BaseActivity the target that
            // FragmentNavigator starts.
            Intent intent = WebViewFragment.createIntent(getURL());
            intent.setClass(getHostContext(), BaseActivity.class);
            FragmentNavigator.start(getHostContext(), intent);
        }

        @Override
        public void updateDrawState(@NonNull TextPaint ds) {
            // Runs the default link styling first so the two overrides below win.
            super.updateDrawState(ds);
            ds.setUnderlineText(false);
            ds.setColor(Color.parseColor("#FFFF731C"));
        }
    }

    @BindView(R.id.content)
    TextView content;

    @Override
    protected int getLayoutId() {
        return R.layout.layout_permission;
    }

    @Override
    protected void configureDialog(Dialog dialog) {
        super.configureDialog(dialog);
        // Together these leave the two buttons as the only way to close the dialog: no outside
        // touch, back key or fragment-level cancel.
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);
        setCancelable(false);


        // Turn both agreement titles in the message into bold links to their pages
        SpannableStringBuilder builder = new SpannableStringBuilder(MESSAGE);
        // Each span covers [start, start + title length); for a title found at index 60 with 10
        // characters, that is 60 to 70.
        int agreement1 = MESSAGE.indexOf(AGREEMENT_NAME);
        int privacy1 = MESSAGE.indexOf(PRIVACY_NAME);

        // Link and bold spans share the same range, so the whole title is both styled and
        // clickable.
        builder.setSpan(new AgreementLinkSpan("https://www.legal.example/user_agreement.html"), agreement1, agreement1 + AGREEMENT_NAME.length(),Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        builder.setSpan(new StyleSpan(Typeface.BOLD),agreement1,agreement1+AGREEMENT_NAME.length(),Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        builder.setSpan(new AgreementLinkSpan("https://www.legal.example/privacy.html"), privacy1, privacy1 + PRIVACY_NAME.length(),Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        builder.setSpan(new StyleSpan(Typeface.BOLD),privacy1,privacy1 + PRIVACY_NAME.length(),Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        content.setText(builder);
        // Without this movement method, taps never reach the spans' onClick.
        content.setMovementMethod(LinkMovementMethod.getInstance());


    }

    @OnClick(R.id.close)
    void cancel(){
        // Resolved before dismissing, so the callback runs only after the dismissal has been
        // requested.
        PermissionListener current = resolveListener();
        // Dismissed before the callback. With no listener the dialog still closes.
        dismissAllowingStateLoss();
        if (current!=null){
            current.cancel();
        }
    }

    @OnClick(R.id.next_button)
    void ok(){
        PermissionListener current = resolveListener();
        // Same order as cancel: dismiss first, then confirm only if a listener exists.
        dismissAllowingStateLoss();
        if (current!=null){
            current.confirm();
        }
    }

    /**
     * An explicit listener wins; the activity is used only when the field is null and it
     * implements the interface, otherwise null.
     */
    private PermissionListener resolveListener(){
        if (listener==null && getActivity() instanceof PermissionListener){
            return (PermissionListener) getActivity();
        }
        return listener;
    }

    /**
     * Callbacks for the two button outcomes, each called at most once per click after dismissal.
     */
    public interface PermissionListener{
        void confirm();
        void cancel();
    }
}
