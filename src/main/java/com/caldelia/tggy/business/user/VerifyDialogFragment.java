package com.caldelia.tggy.business.user;

import android.content.ClipboardManager;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentManager;

import butterknife.BindView;
import butterknife.OnClick;

import com.caldelia.tggy.R;
import com.caldelia.tggy.app.BaseDialogFragment;
import com.caldelia.tggy.core.util.ToastHelper;
import com.caldelia.tggy.storage.PreferenceStore;
import com.caldelia.tggy.view.widget.NextButton;

/**
 * The notice of {@link VerifyFragment} as a dialog: shows the server's review message and lets the
 * user copy the service WeChat id that VerifyFragment keeps under "KEY_SERVICE_WECHAT".
 */
public class VerifyDialogFragment extends BaseDialogFragment {

    private static final String KEY_TEXT = "text";

    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.desc)
    TextView desc;
    @BindView(R.id.back)
    NextButton back;
    @BindView(R.id.copy)
    TextView copy;

    private String text;

    String serviceWechat = "example_service01";

    public static void showDialog(@NonNull FragmentManager fragmentManager, String text) {
        VerifyDialogFragment dialog = new VerifyDialogFragment();
        Bundle arguments = new Bundle();
        arguments.putString(KEY_TEXT, text);
        dialog.setArguments(arguments);
        dialog.show(fragmentManager, VerifyDialogFragment.class.getName());
    }

    @Override
    protected void readArguments(@NonNull Bundle arguments) {
        super.readArguments(arguments);
        text = arguments.getString(KEY_TEXT);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.verify_fragment;
    }

    @Override
    protected void onDialogViewCreated(View contentView) {
        super.onDialogViewCreated(contentView);
        desc.setText(text);
        serviceWechat = PreferenceStore.getInstance().getString("KEY_SERVICE_WECHAT", serviceWechat);
        copy.setText("复制微信号(" + serviceWechat + ")");
        back.setOnClickListener(v -> dismiss());
    }

    @OnClick(R.id.copy)
    void copy() {
        try {
            ClipboardManager clipboardManager = (ClipboardManager) requireContext().getSystemService(Context.CLIPBOARD_SERVICE);
            clipboardManager.setText(serviceWechat);
            ToastHelper.Toaster.show(context, "复制成功");
        } catch (Exception ex) {
            ToastHelper.Toaster.show(context, "复制失败");
        }
    }
}
