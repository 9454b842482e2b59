/*
 * Shows a centred, full-width dialog with a message and an account id that can be copied.
 * showPayService packs the content and the id into the argument bundle. onAttach reads them back
 * along with a listener found through findHostOfType, and configureDialog puts the content into
 * tvContent. The close button dismisses and notifies the listener, and the copy button dismisses
 * and puts the id on the clipboard.
 */
package com.caldelia.tggy.business.dialog;

import com.business.util.ToastUtil;

import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentManager;

import butterknife.BindView;
import butterknife.OnClick;

import com.caldelia.tggy.R;
import com.caldelia.tggy.app.BaseDialogFragment;
import com.caldelia.tggy.util.CopyActions;

import org.jetbrains.annotations.NotNull;

public class PayServiceDialogFragment extends BaseDialogFragment {

  @BindView(R.id.content)
  TextView tvContent;


  private OnPaySuccessListener listener;

  public static void showPayService(@NonNull FragmentManager fragmentManager, String content, String accountId, String service) {
    showDialog(fragmentManager, content, accountId);
  }

  private static void showDialog(@NonNull FragmentManager fragmentManager, String content, String accountId) {
    PayServiceDialogFragment fragment = new PayServiceDialogFragment();
    Bundle args = new Bundle();
    // Empty or null content is left out of the bundle, so content reads back as null in onAttach.
    if (!TextUtils.isEmpty(content)) {
      args.putString(ARG_CONTENT, content);
    }

    // The id is stored even when it is null. In that case copyText reads back as null.
    args.putString(ARG_COPY_TEXT, accountId);
    fragment.setArguments(args);

    fragment.show(fragmentManager, PayServiceDialogFragment.class.getName());
  }


  @Override
  protected int getLayoutResId() {
    return R.layout.layout_femail_service;
  }


  @Override
  protected void configureDialog(@NonNull Dialog dialog) {
    super.configureDialog(dialog);


    // content was read from the arguments in onAttach.
    tvContent.setText(content);

    Window window = dialog.getWindow();
    if (null != window) {
      WindowManager.LayoutParams layoutParams = window.getAttributes();
      // The dialog spans the full screen width, its height fits the layout, and it is centred.
      layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
      layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
      layoutParams.gravity = Gravity.CENTER;
      window.setAttributes(layoutParams);
    }
  }

  private static final String ARG_CONTENT = "content";
  private static final String ARG_COPY_TEXT = "copy_text";

  String content;
  String copyText;

  @OnClick(R.id.close)
  void close() {
    dismiss();
    // The listener runs after dismiss, and only if findHostOfType returned one.
    if (listener != null) {
      listener.onSuccess();
    }
  }

  @OnClick(R.id.know)
  void copy() {

    // The dialog is dismissed before copying, so a failed copy shows only the failure toast.
    dismiss();
    try {
      ClipboardManager cmb = (ClipboardManager) getHostContext().getSystemService(Context.CLIPBOARD_SERVICE);
      cmb.setText(copyText);
      ToastUtil.show("复制成功");

      CopyActions.onCopied();
    } catch (Exception e) {
      ToastUtil.show("复制失败");
    }
  }



  @Override
  public void onAttach(@NotNull Context context) {
    super.onAttach(context);
    Bundle args = getArguments();
    if (args != null) {
      content = args.getString(ARG_CONTENT);
      copyText = args.getString(ARG_COPY_TEXT);
    }
    listener = findHostOfType(OnPaySuccessListener.class);
  }

  interface OnPaySuccessListener {

    void onSuccess();
  }

}
