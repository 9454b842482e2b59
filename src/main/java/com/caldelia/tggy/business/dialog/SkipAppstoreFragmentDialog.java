/*
 * Shows a dialog with a description that sends the user to this app's page in an app store, or
 * simply closes. showDialog stores the text before showing; configureDialog sizes the window and
 * applies the text. One onClick handles both buttons by view id, and both paths end by dismissing.
 */
package com.caldelia.tggy.business.dialog;

import com.business.util.DensityUtil;
import com.business.util.ToastUtil;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;

import butterknife.BindView;
import butterknife.OnClick;

import com.caldelia.tggy.R;
import com.caldelia.tggy.app.BaseDialogFragment;

public class SkipAppstoreFragmentDialog extends BaseDialogFragment {

    @BindView(R.id.tv_desc)
    TextView tvDesc;

    /**
     * Assigned only by showDialog, so it is null if the dialog is rebuilt some other way.
     */
    private String description;
    public static void showDialog(String description, FragmentManager fragmentManager) {

        SkipAppstoreFragmentDialog fragment = new SkipAppstoreFragmentDialog();
        fragment.description = description;
        fragment.show(fragmentManager,SkipAppstoreFragmentDialog.class.getSimpleName());

    }

    @Override
    protected void configureDialog(Dialog dialog) {
        super.configureDialog(dialog);
        Window window = dialog.getWindow();
        if (window != null) {
            View decorView = window.getDecorView();
            decorView.setPadding(0, 0, 0, 0);
            WindowManager.LayoutParams attributes = window.getAttributes();
            // The width is the screen width minus 23dp on each side; for example, 1080px at 3px
            // per dp gives 1080 - 138 = 942px. The height wraps the content.
            attributes.width = DensityUtil.getScreenWidth() - 2 * DensityUtil.dp2px(23.0F);
            attributes.height = WindowManager.LayoutParams.WRAP_CONTENT;
            window.setAttributes(attributes);
        }

        // A null or empty description keeps whatever text the layout itself defines.
        if (!TextUtils.isEmpty(description)){
            tvDesc.setText(description);
        }

    }

    @Override
    protected int getLayoutResId() {
        return R.layout.dialog_skip_appstore;
    }

    @OnClick({R.id.close_dialog, R.id.second_next})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.close_dialog:
                this.dismissAllowingStateLoss();
                break;
            case R.id.second_next:
                //跳转应用商店界面
                try {
                    // A market URI naming this package opens its store page; with no store
                    // installed, startActivity throws and the catch shows a toast asking the user
                    // to go to the store manually.
                    Uri uri = Uri.parse("market://details?id=" + hostContext.getPackageName());
                    Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(intent);
                } catch (Exception e) {
                    ToastUtil.showToast("自动跳转失败,请手动到应用市场");
                    e.printStackTrace();
                }
                // The dialog closes whether or not the store opened.
                this.dismissAllowingStateLoss();
                break;
        }
    }


}
