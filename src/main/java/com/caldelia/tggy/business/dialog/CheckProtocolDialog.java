/*
 * Shows a centred consent prompt whose sentence carries two bold, tappable links, and reports the
 * agree and disagree buttons to a host ProtocolCallback. configureDialog sizes the window and
 * builds the styled text by locating each link title inside fullText. Tapping a link opens its
 * page in BaseActivity hosting WebViewFragment. The callback, looked up in onAttach, decides by
 * its return value whether a button closes the dialog.
 */
package com.caldelia.tggy.business.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.StyleSpan;
import android.text.style.URLSpan;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentManager;

import butterknife.BindView;
import butterknife.OnClick;

import com.caldelia.tggy.R;
import com.caldelia.tggy.app.BaseActivity;
import com.caldelia.tggy.app.BaseDialogFragment;
import com.caldelia.tggy.business.webview.WebViewFragment;
import com.caldelia.tggy.app.FragmentNavigator;

public final class CheckProtocolDialog extends BaseDialogFragment {
  @BindView(R.id.tv_protocol) TextView content;

  /**
   * Each title below must occur in fullText, because its index places the spans; indexOf uses the
   * first match.
   */
  private String fullText = "请先阅读和同意《用户协议》和《隐私政策》";
  private String userAgreementTitle = "《用户协议》";
  private String privacyPolicyTitle = "《隐私政策》";
  private ProtocolCallback callback;

  public static void show(@NonNull FragmentManager fm) {
    new CheckProtocolDialog().show(fm, CheckProtocolDialog.class.getName());
  }

  @Override protected void configureDialog(@NonNull Dialog dialog) {
    super.configureDialog(dialog);
    dialog.setCanceledOnTouchOutside(true);
    dialog.setCancelable(true);
    // Cancel is enabled on both the Dialog and the fragment, so a back press or an outside tap
    // closes the prompt even without a callback.
    setCancelable(true);
    Window window = dialog.getWindow();
    if (window != null) {
      WindowManager.LayoutParams layoutParams = window.getAttributes();
      layoutParams.width = ViewGroup.LayoutParams.WRAP_CONTENT;
      layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
      layoutParams.gravity = Gravity.CENTER;
      window.setAttributes(layoutParams);
    }
    SpannableStringBuilder spannableString = new SpannableStringBuilder(fullText);
    // For the text shown, the user-agreement title covers indexes 7 to 13 and the privacy title
    // covers 14 to 20, end exclusive. A title absent from fullText makes indexOf return -1, which
    // setSpan rejects.
    int start = fullText.indexOf(userAgreementTitle);
    // 为"《用户协议》"部分设置ClickableSpan
    spannableString.setSpan(new ProtocolSpan("https://www.app.example/user_agreement.html"), start, start + userAgreementTitle.length(),
      Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
    spannableString.setSpan(new StyleSpan(Typeface.BOLD), start, start + userAgreementTitle.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
    start = fullText.indexOf(privacyPolicyTitle);
    spannableString.setSpan(new ProtocolSpan("https://www.app.example/privacy.html"), start, start + privacyPolicyTitle.length(),
      Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
    spannableString.setSpan(new StyleSpan(Typeface.BOLD), start, start + privacyPolicyTitle.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
    content.setText(spannableString);
    // LinkMovementMethod delivers taps on the text to the spans' onClick. Without it the links
    // would only be styled.
    content.setMovementMethod(LinkMovementMethod.getInstance());
  }

  /**
   * Bound to disagree. With no callback nothing happens here; otherwise the dialog closes only
   * when onCancel returns true.
   */
  @OnClick(R.id.disagree) void close() {
    if (callback != null) {
      if (callback.onCancel()) dismiss();
    }
  }

  /**
   * Bound to agree; the dialog closes only when onAgree returns true.
   */
  @OnClick(R.id.agree) void ok() {
    if (callback != null) {
      if (callback.onAgree()) dismiss();
    }
  }

  @Override public void onAttach(Context context) {
    super.onAttach(context);
    callback = findHostOfType(ProtocolCallback.class);
  }

  @Override protected int getLayoutResId() {
    return R.layout.dialog_check_protocol;
  }

  public interface ProtocolCallback {
    boolean onAgree();

    boolean onCancel();
  }

  /**
   * An inner, non-static class, so that onClick can reach the dialog's getHostContext. It
   * overrides both the drawing and the click handling of URLSpan.
   */
  private class ProtocolSpan extends URLSpan {
    public ProtocolSpan(String url) {
      super(url);
    }

    @Override public void updateDrawState(@NonNull TextPaint ds) {
      super.updateDrawState(ds);
      ds.setUnderlineText(false); // 去掉下划线
      // Replaces the theme link colour that super.updateDrawState applied.
      ds.setColor(Color.parseColor("#FF191919"));
    }

    /**
     * Replaces URLSpan's default view intent. The URL goes to WebViewFragment.newIntent, and the
     * intent is redirected to BaseActivity before it is started through FragmentNavigator.
     */
    @Override public void onClick(@NonNull View widget) {
      Intent intent = WebViewFragment.newIntent(getURL());
      intent.setClass(getHostContext(), BaseActivity.class);
      FragmentNavigator.startActivity(getHostContext(), intent);
    }
  }
}
