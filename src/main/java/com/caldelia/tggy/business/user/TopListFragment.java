/*
 * Shows the ranking page: a server image, an explanation text, and two actions. loadData fills the
 * description, records whether the user has enough coins, and loads the image through Glide. The
 * image is delivered to a TopListImageListener instead of being set directly, and a request error
 * falls back to a bundled drawable. The invite button opens the share dialog. The ranking button
 * opens the ranking dialog only when coinEnough is true; otherwise it shows a message dialog whose
 * OK button, handled in onOk, also opens the share dialog.
 */
package com.caldelia.tggy.business.user;

import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.caldelia.tggy.R;
import com.caldelia.tggy.app.BaseFragment;
import com.caldelia.tggy.business.dialog.MessageDialogFragment;
import com.caldelia.tggy.business.dialog.RankingDialogFragment;
import com.caldelia.tggy.business.user.share.ShareDialogFragment;
import com.caldelia.tggy.business.user.account.UserSession;
import com.caldelia.tggy.util.StatusBarHelper;
import com.caldelia.tggy.view.widget.NextButton;

/**
 * 排行榜页面
 */
public class TopListFragment extends BaseFragment implements MessageDialogFragment.ButtonListener {

    @BindView(R.id.image)
    ImageView image;
    @BindView(R.id.invite)
    NextButton invite;
    @BindView(R.id.inviteTop)
    TextView inviteTop;
    @BindView(R.id.inviteDesc)
    TextView inviteDesc;

    /**
     * Stays false until a ranking response arrives, so tapping the ranking button before loading
     * finishes shows the not-enough-coins dialog.
     */
    private boolean coinEnough;


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_top_list;
    }

    private void loadData() {
        request(api.ranking.getUpList(), 0, response -> {
            // The response is assumed to carry a non-null data object.
            inviteDesc.setText(response.data.explain_msg);
            coinEnough = UserSession.isCoinEnough(response.data.is_coin_enough);
            // submit() starts the load without a target view, so the loaded drawable only reaches
            // the screen through TopListImageListener, which is given this fragment.
            Glide.with(image).asDrawable().load(response.data.img_url)
                    .listener(new TopListImageListener(this)).submit();

        }, error -> {
            // Without a server image, the bundled top_list drawable is shown as the background.
            image.setBackgroundResource(R.drawable.top_list);
        }, null, null);
    }

    private void initTitleBar() {
        title_bar.setVisibility(View.VISIBLE);
        title_bar.setLeftButton(R.drawable.title_bar_back_black, v -> {
            getActivity().finish();
        });
    }

    @OnClick(R.id.invite)
    void invite() {
        ShareDialogFragment.show(getChildFragmentManager());
    }

    /**
     * Used both as the dialog tag when showing it and to recognise that dialog in onOk.
     */
    private static final String COIN_NOT_ENOUGH_KEY = "coin_not_enough";

    @OnClick(R.id.inviteTop)
    void inviteTop() {
        if (coinEnough) {//果豆满足，跳转至排行榜
            RankingDialogFragment.show(getChildFragmentManager());
        } else {//果豆不满足弹出对话框
            MessageDialogFragment.Builder.create(COIN_NOT_ENOUGH_KEY, "您的果豆不足哦，邀请好友马上赚取果豆。")
                    .setOk("邀请").setCancel("取消").show(getChildFragmentManager(), null);
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initTitleBar();
        loadData();
        // Makes the status bar translucent, and from API 23 turns off light-status-bar mode so its
        // icons stay light.
        StatusBarHelper.getInstance().setTranslucent(getActivity(), true);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            StatusBarHelper.getInstance().setLightStatusBar(getActivity(), false);
        }
    }

    @Override
    public boolean onOk(@NonNull String tag, @NonNull Bundle data) {
        // TextUtils.equals is null-safe. Only the not-enough-coins dialog leads to sharing.
        if (TextUtils.equals(tag, COIN_NOT_ENOUGH_KEY)) {
            ShareDialogFragment.show(getChildFragmentManager());
        }
        return true;
    }

    @Override
    public boolean onThird(@NonNull String tag, @NonNull Bundle data) {
        // Every button callback returns true, whatever the tag.
        return true;
    }

    @Override
    public boolean onCancel(@NonNull String tag, @NonNull Bundle data) {
        return true;
    }
}
