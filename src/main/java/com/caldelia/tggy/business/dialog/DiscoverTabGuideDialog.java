/*
 * Shows a full-screen guide that cannot be cancelled and steps through three images, one per tap
 * on its root view. setupDialog sizes the window, resets the step to the first image and positions
 * it. onGuideStep advances the step and re-lays out the image. After the last image it records
 * completion in SpUtils and dismisses. showIfAbsent adds the dialog only when no fragment with the
 * same tag is present.
 */
package com.caldelia.tggy.business.dialog;

import com.business.util.SpUtils;

import android.app.Dialog;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import butterknife.BindView;
import butterknife.OnClick;

import com.business.aop.annotation.SingleClick;
import com.business.base.RootDialogFragment;
import com.caldelia.tggy.R;

public final class DiscoverTabGuideDialog extends RootDialogFragment {

    public static final String TAG = "DiscoverTabGuideDialog";

    @BindView(R.id.guide_image)
    ImageView guideImage;

    /**
     * The array order is the order shown, and its length decides when the guide ends.
     */
    private static final int[] GUIDE_IMAGES = {
            R.drawable.pic_guidance1,
            R.drawable.pic_guidance2,
            R.drawable.pic_guidance3
    };

    /**
     * Index into GUIDE_IMAGES of the image on screen; setupDialog resets it to 0.
     */
    private int stepIndex;

    /**
     * 点击（即 onGuideStep）时，根据点击次数切换不同的图片资源。
     * <p>
     * 第一次点击调用 → 第二张图片。
     * <p>
     * 第二次点击调用 → 第三张图片。
     * <p>
     * 第三次点击调用 → 关闭弹窗并设置已引导。
     */
    @SingleClick
    @OnClick(R.id.guide_root)
    void onGuideStep() {
        stepIndex++;
        // With three images, taps move the index 0→1→2, and the third tap makes it 3, which ends
        // the guide instead of indexing past the array.
        if (stepIndex >= GUIDE_IMAGES.length) {
            SpUtils.put("KEY_DISCOVER_TAB_GUIDANCE_COMPLETED", true);
            // Dismissing with state loss allowed means the last tap closes the guide even after
            // the host has saved its state.
            dismissAllowingStateLoss();
            return;
        }
        guideImage.setImageResource(GUIDE_IMAGES[stepIndex]);
        updateGuideLayout(stepIndex);
    }

    private void updateGuideLayout(int step) {
        if (guideImage == null) {
            return;
        }
        // The cast assumes the image sits in a FrameLayout. When no params are set yet, new
        // full-size ones are used and then overwritten below.
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) guideImage.getLayoutParams();
        if (params == null) {
            params = new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT);
        }

        // The first image is wrap-sized and anchored at the bottom end, 73dp above the bottom and
        // 9dp from the end edge. Later images span the full width at the bottom with no margins.
        if (step == 0) {
            params.width = ViewGroup.LayoutParams.WRAP_CONTENT;
            params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            params.gravity = Gravity.END | Gravity.BOTTOM;
            params.leftMargin = 0;
            params.topMargin = 0;
            params.rightMargin = 0;
            params.bottomMargin = dpToPx(73);
            params.setMarginStart(0);
            params.setMarginEnd(dpToPx(9));
            guideImage.setPadding(0, 0, 0, 0);
        } else {
            params.width = FrameLayout.LayoutParams.MATCH_PARENT;
            params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            params.gravity = Gravity.BOTTOM;
            params.setMargins(0, 0, 0, 0);
            params.setMarginStart(0);
            params.setMarginEnd(0);
            guideImage.setPadding(0, 0, 0, 0);
        }
        guideImage.setLayoutParams(params);
    }

    /**
     * Rounds to the nearest pixel, e.g. 73dp at density 2.0 gives 146 + 0.5 = 146.5, truncated to
     * 146, and 9dp at 1.5 gives 13.5 + 0.5 = 14.
     */
    private int dpToPx(int dp) {
        float density = guideImage.getResources().getDisplayMetrics().density;
        return (int) (dp * density + 0.5f);
    }

    public static void showIfAbsent(@NonNull FragmentManager fragmentManager) {
        // A destroyed manager or an existing fragment with TAG makes this a no-op, so repeated
        // calls show at most one guide through this method.
        if (fragmentManager.isDestroyed()) {
            return;
        }
        Fragment fragment = fragmentManager.findFragmentByTag(DiscoverTabGuideDialog.TAG);
        if (fragment != null) {
            return;
        }

        // 显示弹窗
        DiscoverTabGuideDialog dialog = new DiscoverTabGuideDialog();
        dialog.show(fragmentManager, DiscoverTabGuideDialog.TAG);
    }

    @Override
    protected void setupDialog(@NonNull Dialog dialog) {
        super.setupDialog(dialog);

        // Back presses and outside taps are both disabled, so taps through the three steps are the
        // only way to close the guide.
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);

        // 设置窗口样式
        Window window = dialog.getWindow();
        if (window != null) {
            android.view.WindowManager.LayoutParams layoutParams = window.getAttributes();
            layoutParams.width = android.view.WindowManager.LayoutParams.MATCH_PARENT;
            layoutParams.height = android.view.WindowManager.LayoutParams.MATCH_PARENT;
            layoutParams.gravity = Gravity.BOTTOM;
            window.setAttributes(layoutParams);
        }

        // Resetting here makes every setup start from the first image and its layout.
        stepIndex = 0;
        guideImage.setImageResource(GUIDE_IMAGES[stepIndex]);
        updateGuideLayout(stepIndex);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_discover_tab_guide;
    }
}
