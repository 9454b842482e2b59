/*
 * Shows a detail-screen title bar with back, share and more buttons and an optional centred title,
 * and passes taps to a TitleBarCallback set by its owner. Child views are bound when inflation
 * finishes, so setup or updateBar must be called after that. The more button opens a popup placed
 * under it. Its height and rows follow the compact flag from the last updateBar, and the label and
 * icon of its second row follow the flag from setBlack. Tapping either row calls the callback,
 * records a stats event and dismisses the popup.
 */
package com.caldelia.tggy.activity.ui.wiget.detail;

import com.business.stats.StatsAgent;
import com.business.app.AppContextHolder;
import com.business.util.DensityUtil;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.DrawableRes;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.business.aop.UmengAnalysisType;
import com.business.aop.annotation.UmengAnalysis;
import com.github.penfeizhou.animation.loader.AssetStreamLoader;
import com.github.penfeizhou.animation.webp.WebPDrawable;
import com.caldelia.tggy.R;
import com.caldelia.tggy.view.widget.ActionPopupWindow;

public class DetailTitleBar extends RelativeLayout {
    @BindView(R.id.back)
    ImageView back;
    @BindView(R.id.more)
    ImageView more;
    @BindView(R.id.share)
    ImageView share;
    @BindView(R.id.center_text_view)
    TextView centerView;
    /**
     * Only setBlack writes this. Each time the popup opens, it is read to pick the text and icon
     * of the second row, and a click on that row does not change it.
     */
    private boolean black;
    private TitleBarCallback callback;
    /**
     * This stays true unless updateBar was last called with false. It decides the popup height and
     * whether the second row and its divider are shown.
     */
    private boolean compact = true;
    /**
     * Holds the most recent popup so that row clicks can dismiss it. Each tap on more replaces it
     * with a new instance.
     */
    private ActionPopupWindow reportPopup;

    public DetailTitleBar(Context context) {
        this(context, null);
    }

    public DetailTitleBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DetailTitleBar(Context context, AttributeSet attrs, int defStyleAttr) {
        this(context, attrs, defStyleAttr, 0);
    }

    public DetailTitleBar(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Binds the annotated fields to this view's children. Until this runs they are null, so
        // updateBar must not be called earlier.
        ButterKnife.bind(this, this);
    }

    /**
     * Same as updateBar with compact forced to true.
     */
    public void setup(int backRes, int shareRes, int moreRes, String title) {
        updateBar(backRes, shareRes, moreRes, title, true);
    }

    public void updateBar(@DrawableRes int backRes, @DrawableRes int shareRes, @DrawableRes int moreRes, String title,
                          boolean compact) {
        this.back.setImageResource(backRes);
        // The share button always shows an animated WebP read from the app assets by file name.
        AssetStreamLoader reader = new AssetStreamLoader(AppContextHolder.getContext(), "xqyfx.webp");
        WebPDrawable drawable = new WebPDrawable(reader);
        share.setImageDrawable(drawable);
        // A moreRes of 0 hides the more button. Any other value shows it with that drawable.
        if (moreRes == 0) {
            more.setVisibility(View.GONE);
        } else {
            more.setVisibility(View.VISIBLE);
            more.setImageResource(moreRes);
        }
        // A null or empty title hides the centre text and makes the bar transparent. Otherwise the
        // title is shown on the color_FFFFFF background.
        if (TextUtils.isEmpty(title)) {
            centerView.setVisibility(View.GONE);
            setBackgroundResource(R.color.transparent);
        } else {
            centerView.setVisibility(View.VISIBLE);
            centerView.setText(title);
            setBackgroundResource(R.color.color_FFFFFF);
        }
        // Stored only for the next popup. A popup already on screen is not resized.
        this.compact = compact;
    }

    public void setCallback(TitleBarCallback callback) {
        this.callback = callback;
    }

    @OnClick(R.id.back)
    void clickBack() {
        if (callback != null) {
            callback.back();
        }
    }

    @UmengAnalysis(eventName = "detail_page_operation", eventType = "detail_click_more", type = UmengAnalysisType.INC_EVENT)
    @OnClick(R.id.more)
    void clickMore(View view) {
        showReportPopup(view);
    }

    private void showReportPopup(View anchor) {
        // Records stats event 1016 each time the popup opens.
        StatsAgent.getInstance().track("1016");
        View contentView = LayoutInflater.from(getContext()).inflate(R.layout.user_detail_report, null);
        int width = DensityUtil.dp2px(124f);
        // The 97 dp height fits the report row, the divider and the second row. The 65 dp height
        // matches the layout where those last two are hidden below.
        int height = DensityUtil.dp2px(compact ? 97f : 65f);
        reportPopup = new ActionPopupWindow(contentView, width, height, false);
        // 默认放到底下
        int popWidth = DensityUtil.dp2px(124f);
        int[] location = new int[2];
        anchor.getLocationOnScreen(location);
        int anchorHeight = anchor.getHeight();
        int anchorWidth = anchor.getWidth();
        reportPopup.setOutsideTouchable(true);
        // Puts the popup's right edge on the anchor's right edge and its top on the anchor's
        // bottom. For an anchor at screen x 900, y 100, 100 px wide and 60 px tall, with popWidth
        // 372 px, the popup lands at x 900 - 372 + 100 = 628, y 160.
        reportPopup.showAtLocation(anchor, Gravity.NO_GRAVITY, location[0] - popWidth + anchorWidth,
                location[1] + anchorHeight);
        View reportView = contentView.findViewById(R.id.report);
        View blackView = contentView.findViewById(R.id.black);
        View divider = contentView.findViewById(R.id.divider);
        // In non-compact mode the second row and divider are hidden to fit the shorter 65 dp box.
        blackView.setVisibility(compact ? View.VISIBLE : View.GONE);
        divider.setVisibility(compact ? View.VISIBLE : View.GONE);
        TextView contentBlack = contentView.findViewById(R.id.contentBlack);
        ImageView iconView = contentView.findViewById(R.id.iconBlack);
        contentBlack.setText(black ? "取消拉黑" : "拉黑");
        iconView.setImageResource(black ? R.drawable.ic_profile_unblack : R.drawable.ic_profile_black);
        reportView.setOnClickListener(this::onReportClick);
        blackView.setOnClickListener(this::onBlackClick);
    }

    /**
     * Notifies the callback if one is set, records event 1017, then closes the popup.
     */
    private void onReportClick(View view) {
        if (callback != null) {
            callback.report();
        }
        StatsAgent.getInstance().track("1017");
        dismissReportPopup();
    }

    /**
     * Notifies the callback if one is set, records event 1018, then closes the popup.
     */
    private void onBlackClick(View view) {
        if (callback != null) {
            callback.onBlacklist();
        }
        StatsAgent.getInstance().track("1018");
        dismissReportPopup();
    }

    /**
     * Any exception from dismiss is printed and swallowed, so a row click never throws.
     */
    private void dismissReportPopup() {
        try {
            if (this.reportPopup != null) {
                this.reportPopup.dismiss();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @UmengAnalysis(eventName = "detail_page_operation", eventType = "detail_click_share", type = UmengAnalysisType.INC_EVENT)
    @OnClick(R.id.share)
    void clickShare() {
        if (callback != null) {
            callback.share();
        }
    }

    /**
     * Takes effect the next time the popup is opened.
     */
    public void setBlack(boolean s) {
        black = s;
    }

    /**
     * Implemented by the bar's owner, with one method per action: the back button, the share
     * button, and the popup's report row and second row.
     */
    public interface TitleBarCallback {
        void back();

        void share();

        void report();

        void onBlacklist();
    }
}
