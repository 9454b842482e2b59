/*
 * Shows a full-screen dialog that cannot be cancelled and displays a picture. The picture URL
 * comes from AccountManager. Tapping the picture opens the payment dialog for the membership data
 * that AccountManager holds. A separate close view dismisses the dialog.
 */
package com.caldelia.tggy.activity.ui.fragment.vip;

import com.business.util.DensityUtil;

import android.app.Dialog;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.business.base.RootDialogFragment;
import com.caldelia.tggy.R;
import com.caldelia.tggy.business.pay.PayDialogFragment;
import com.caldelia.tggy.business.pay.PayManager;
import com.caldelia.tggy.business.user.account.AccountManager;
import com.caldelia.tggy.util.ImageLoader;
import com.caldelia.tggy.net.response.common.CheckUpdateResponse;

public class NewVipFragment extends RootDialogFragment {

    @BindView(R.id.image)
    ImageView image;

    @Override
    protected void configureDialog(Dialog dialog) {
        super.configureDialog(dialog);
        // Back presses and taps outside the dialog do not close it, so the close view is the only
        // way out.
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);

        Window window = dialog.getWindow();
        if(window != null) {
            WindowManager.LayoutParams params = window.getAttributes();
            // The window is sized to the full screen in pixels from DensityUtil; if the dialog has
            // no window, it keeps its default size.
            params.width = DensityUtil.getScreenWidth();
            params.height = DensityUtil.getScreenHeight();
            window.setAttributes(params);
        }

        // The image view is loaded from the account's picture URL each time the dialog is
        // configured.
        ImageLoader.loadImage(image,AccountManager.getInstance().getVipPicUrl(),false);
    }

    @OnClick(R.id.image)
    void clickVip() {
        CheckUpdateResponse.NewVipData vipData =AccountManager.getInstance().getNewVipData();
        // With no membership data, a tap on the picture does nothing.
        if(vipData == null) return;
        // Price and order type come from the membership data, the peer and action arguments are
        // null, and the source is the default pay source.
        PayDialogFragment.showPayDialog(getFragmentManager(), vipData.price, vipData.order_type, true, null, null, null, PayManager.DEFAULT_SOURCE);

    }
    @OnClick(R.id.close)
    void close() {
        // Dismisses even if the fragment state is already saved, so no exception is thrown late in
        // the lifecycle.
        dismissAllowingStateLoss();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_new_vip_fragment;
    }
}
