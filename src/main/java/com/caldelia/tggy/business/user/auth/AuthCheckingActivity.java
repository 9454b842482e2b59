/*
 * Notice screen shown after a verification request, displaying a fixed message with one
 * highlighted run of characters. The title-bar back icon and the OK button both just finish the
 * activity.
 */
package com.caldelia.tggy.business.user.auth;

import android.graphics.Color;
import android.graphics.Typeface;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.caldelia.tggy.R;
import com.caldelia.tggy.activity.ui.activity.BaseActivity;
import com.caldelia.tggy.view.widget.TitleBar;

@Route(path = "/yueniao/AuthCheckingActivity")
public class AuthCheckingActivity extends BaseActivity {
    @BindView(R.id.title_bar)
    TitleBar titleBar;
    @BindView(R.id.tv_tips)
    TextView tvTips;

    @Override
    protected int getLayoutId() {
        return R.layout.auth_guide_checking_fragment;
    }

    private void initTitleBar() {
        titleBar.setLeftIcon(R.drawable.title_bar_back_black, this::onBackClick);
    }

    private void onBackClick(View view) {
        finish();
    }

    @Override
    protected void initView() {
        super.initView();
        initTitleBar();
        String text = "你的认证申请已提交人工审核，请耐心等待";
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(text);
        // These offsets index into text: characters 7 through 12 get the color and bold style,
        // since end is exclusive. Editing the message means moving these numbers too.
        int start = 7;
        int end = 13;
        spannableStringBuilder.setSpan(new ForegroundColorSpan(Color.parseColor("#FF731C")),start,end,0);
        spannableStringBuilder.setSpan(new StyleSpan(Typeface.BOLD),start,end,0);

        tvTips.setText(spannableStringBuilder);
    }

    /**
     * Bound by the generated view binding, which forwards debounced OK-button clicks here.
     */
    @OnClick(R.id.ok_gradient_button)
    public void onClick() {
        finish();
    }

}
