/*
 * Shows a read-only tips text under a title bar whose left button goes back. newIntent packs this
 * class under "fragment_class" and the text under KEY_TIPS into an Intent. onReadArguments reads
 * the text from the bundle it is given, and onViewCreated, after the title bar is set up, puts
 * that text into tvTips.
 */
package com.caldelia.tggy.business.user;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;

import com.caldelia.tggy.R;
import com.caldelia.tggy.app.BaseFragment;

public final class UserLookWeChatSafeTipsFragment extends BaseFragment {
    /**
     * The same key names the extra written in newIntent and the bundle entry read in
     * onReadArguments.
     */
    public static final String KEY_TIPS = "key_tips";
    @BindView(R.id.tv_tips)
    TextView tvTips;

    private String tips;

    /**
     * Handler for the title bar's left button, which hands back navigation to the host activity.
     */
    private void onBackClicked(View v) {
        hostActivity.onBackPressed();
    }

    public static Intent newIntent(@NonNull String tips) {
        return new Intent().putExtra("fragment_class", UserLookWeChatSafeTipsFragment.class).putExtra(KEY_TIPS, tips);
    }

    @Override
    protected void onReadArguments(@NonNull Intent intent, @NonNull Bundle savedInstanceState) {
        super.onReadArguments(intent, savedInstanceState);
        // If the bundle has no KEY_TIPS entry, tips stays null.
        tips = savedInstanceState.getString(KEY_TIPS);
    }

    @Override
    protected void initData() {
        super.initData();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        title_bar.setVisibility(View.VISIBLE);
        title_bar.setLeftButton(R.drawable.title_bar_back_black, this::onBackClicked);
        title_bar.setCenterText("温馨提示");
        // tvTips is assigned by the generated view binding, and tips comes from onReadArguments.
        tvTips.setText(tips);
    }

    @Override
    protected int getContentLayoutRes() {
        return R.layout.fragment_safe_detail_tips;
    }

}
