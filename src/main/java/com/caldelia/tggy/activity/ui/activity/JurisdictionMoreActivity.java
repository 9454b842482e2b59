/*
 * Shows a text passed in through routing, with a fixed hint appended whose privacy policy title is
 * made into a tappable link. ARouter fills text, title and sourcePosition from intent extras.
 * ButterKnife binds titleBar and content, and initData uses both. initData builds the styled text
 * and closes the screen when text is empty. Tapping the link opens a web page for the policy URL
 * and records a stats event carrying sourcePosition.
 */
package com.caldelia.tggy.activity.ui.activity;

import com.business.stats.EventParams;
import com.business.stats.StatsAgent;

import android.content.Intent;
import android.graphics.Color;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.URLSpan;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.caldelia.tggy.R;
import com.caldelia.tggy.business.webview.WebViewFragment;
import com.caldelia.tggy.app.FragmentNavigator;
import com.caldelia.tggy.view.widget.TitleBar;

@Route(path = "/yueniao/PATH_ACTIVITY_JURISDICTIONMORE")
public class JurisdictionMoreActivity extends BaseActivity {
    private static final String privacyPolicyTitle = "《晴川社区隐私政策》";
    private static final String privacyPolicyHint = "       您可以通过查看完整的《晴川社区隐私政策》来了解更详细的隐私政策信息。";

    @BindView(R.id.title_bar)
    TitleBar titleBar;
    @Autowired(name = "from")
    String sourcePosition;
    @Autowired(name = "data")
    String text;
    @Autowired(name = "name")
    String title;
    @BindView(R.id.content)
    TextView content;

    private void onBackClick(View view) {
        finish();
    }
    /**
     * Returns null for null or empty text; otherwise it appends the hint and puts a link span over
     * the policy title. indexOf finds the first occurrence, so if text itself contains the title,
     * that earlier copy is linked instead of the one in the hint.
     */
    private SpannableStringBuilder buildPolicyText(){
        if(TextUtils.isEmpty(text)){
            return null;
        }
        String content = text + privacyPolicyHint;
        int start = content.indexOf(privacyPolicyTitle);
        int end = start + privacyPolicyTitle.length();
        SpannableStringBuilder builder = new SpannableStringBuilder(content);
        PrivacyLinkSpan span = new PrivacyLinkSpan("https://www.app-site.example/privacy.html");
        // The span covers the title characters from start up to, but not including, end.
        builder.setSpan(span, start, end, 0);
        return builder;
    }

    @Override
    protected void initData() {
        super.initData();
        titleBar.setLeftIcon(R.drawable.title_bar_back_black, this::onBackClick);
        SpannableStringBuilder builder = buildPolicyText();
        // With no text there is nothing to show, so the activity finishes before setting the title
        // or content.
        if(builder == null){
            finish();
            return;
        }
        titleBar.setCenterText(title);
        content.setText(builder);
        // LinkMovementMethod routes taps in the content view to the span's onClick; without it the
        // link would not respond.
        content.setMovementMethod(LinkMovementMethod.getInstance());
    }

    /**
     * On click, opens WebViewFragment for the span's URL, hosted in
     * com.caldelia.tggy.app.BaseActivity rather than this package's BaseActivity. It then logs
     * event "1034" with the source position.
     */
    private class PrivacyLinkSpan extends URLSpan{
        public PrivacyLinkSpan(String url) {
            super(url);
        }

        @Override
        public void onClick(View widget) {
            Intent intent = WebViewFragment.createIntent(getURL());
            intent.setClass(JurisdictionMoreActivity.this, com.caldelia.tggy.app.BaseActivity.class);
            FragmentNavigator.start(JurisdictionMoreActivity.this, intent);
            StatsAgent.getInstance().onEvent("1034", EventParams.create()
                .put("position", sourcePosition));
        }

        @Override
        public void updateDrawState(TextPaint ds) {
            super.updateDrawState(ds);
            ds.setUnderlineText(false);
            ds.setColor(Color.parseColor("#25AAED"));
        }
    }

    /**
     * Screen-level stats parameters carry the same position value as the click event.
     */
    @Override
    public EventParams createCallback() {
        return EventParams.create()
            .put("position", sourcePosition);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_jurisdiction_more;
    }

    @Override
    public String getCacheKey() {
        return "51";
    }
}
