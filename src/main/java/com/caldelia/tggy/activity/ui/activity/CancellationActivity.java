/*
 * First screen of account cancellation. In initData it finds a warning sentence inside each of two
 * layout texts, colors it to the end of the text and, from API 28, bolds it, then wires the
 * title-bar back icon to finish. The submit button routes to the reason screen, and the back view
 * calls onBackPressed.
 */
package com.caldelia.tggy.activity.ui.activity;

import com.business.router.ChatRequest;

import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Build;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.text.style.TypefaceSpan;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.caldelia.tggy.R;
import com.caldelia.tggy.view.widget.TitleBar;

@Route(path = "/yueniao/CancellationActivity")
public class CancellationActivity extends BaseActivity {

    @BindView(R.id.title_bar)
    TitleBar titleBar;

    @BindView(R.id.tag1)
    TextView tag1;

    @BindView(R.id.tag2)
    TextView tag2;

    @BindView(R.id.submit)
    TextView submit;

    /**
     * These must match text in the tag1 and tag2 layout strings exactly, since initData locates
     * them by search.
     */
    private static final String warningTextOne = "钱包余额等全部资产将会被清空，同一手机号再次注册无法承继该资产；";
    private static final String warningTextTwo = "存续期内的会员身份将直接失效，同一手机号再次注册无法承继该权益；";

    @Override
    protected int getLayoutId() {
        return R.layout.activity_cancellation;
    }

    @Override
    public boolean needsServices() {
        return true;
    }

    private void onBackClicked(View v) {
        finish();
    }

    @OnClick(R.id.back)
    void Back() {
       onBackPressed();
    }

    @Override
    public String getCacheKey() {
        return "53";
    }

    @OnClick(R.id.submit)
    void submit() {
       // This path must equal the @Route path on CancellationReasonActivity for the navigation to
       // resolve.
       com.business.router.target.navigate(this, new ChatRequest("/yueniao/CancellationReasonActivity"));
    }

    @Override
    protected void initData() {
        super.initData();
        // Highlight the warning sentence from its start to the end of the text
        String text = (String) tag1.getText();
        SpannableStringBuilder spannableString = new SpannableStringBuilder(text);
        int index = text.indexOf(warningTextOne);
        spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#FF5E5E")),
                index
                , text.length(), 0);
        // The TypefaceSpan(Typeface) constructor exists only from API 28, so older devices get the
        // color alone.
        if(  Build.VERSION.SDK_INT>=28)
        {
            spannableString.setSpan(new TypefaceSpan(Typeface.DEFAULT_BOLD),
                    index
                    , text.length(), 0);
        }
        tag1.setText(spannableString);

        String text2 = (String) tag2.getText();
        SpannableStringBuilder spannableString2 = new SpannableStringBuilder(text2);
        int index2 = text2.indexOf(warningTextTwo);
        spannableString2.setSpan(new ForegroundColorSpan(Color.parseColor("#FF5E5E")),
                index2
                , text2.length(), 0);

        if(  Build.VERSION.SDK_INT>=28)
        {
            spannableString2.setSpan(new TypefaceSpan(Typeface.DEFAULT_BOLD),
                    index2
                    , text2.length(), 0);
        }
        tag2.setText(spannableString2);


        titleBar.setLeftIcon(R.drawable.title_bar_back_black,this::onBackClicked);
    }
}
