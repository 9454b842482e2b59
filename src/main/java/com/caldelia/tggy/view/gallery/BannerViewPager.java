/*
 * Wraps a ViewPager banner, its dot indicators and an optional fixed row of cards inside one
 * RelativeLayout. setupBanner or setupShareBanner must run first: they inflate the root layout and
 * create the BannerPagerAdapter, and they fix the page count from the first list they receive. The
 * setters (createIndicators, setIndicatorBottomPadding, setDisplayMode, setPageMargin) and finally
 * show, which attaches the inflated root, all depend on that setup. Page changes and card clicks
 * both go through onPageSelected. That method folds the virtual position into an index, updates
 * the adapter's selection, repaints the dots and rebuilds the row of cards.
 */
package com.caldelia.tggy.view.gallery;

import com.business.util.DensityUtil;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.viewpager.widget.ViewPager;

import com.caldelia.tggy.R;

import java.util.List;
import java.util.Objects;

public class BannerViewPager extends RelativeLayout implements ViewPager.OnPageChangeListener {
    private ViewPager viewPager;
    private LinearLayout indicatorLayout;
    private BannerPagerAdapter adapter;
    private ImageView[] indicatorViews;
    private int currentIndex = 0;
    /**
     * Virtual pager position to start at, far from zero so the user can swipe either way;
     * setupBanner rounds it down to a multiple of pageCount.
     */
    private int startPosition = 2000;//初始位置
    private List<String> imageUrls;
    private Activity activity;
    private View rootView;
    private boolean indicatorsEnabled = false;
    private OnPageClickListener pageClickListener;
    /**
     * Number of distinct pages, at most nine, fixed by the first setup call.
     */
    private int pageCount;
    private int selectedIndicatorRes;
    private int unselectedIndicatorRes;
    private LinearLayout otherContainer;


    public BannerViewPager(Context context) {
        super(context);
    }

    public BannerViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        // activity is assigned only by this constructor, which is the one used when the view is
        // inflated from XML.
        activity = (Activity) context;
    }

    public BannerViewPager(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    private void validateList(List<String> imageList) {
        Objects.requireNonNull(imageList, "The array is null at initBanner function");
        // An empty list would make every later modulo by pageCount divide by zero, so it is
        // rejected here.
        if (imageList.size() == 0) throw new ArithmeticException("Your array size is 0");
    }

    private void populateOtherViews() {
        otherContainer.removeAllViews();
        int screenWidth = DensityUtil.getScreenWidth();
        int realWidth = screenWidth - DensityUtil.dp2px(5) * 2;
        // Splits the screen minus 5 dp side padding into pageCount cards, with 10 dp removed per
        // card. Example: screen 1080 px, 5 dp = 15 px, 10 dp = 30 px, 3 pages gives (1050 - 90) /
        // 3 = 320 px wide.
        int itemWidth = (realWidth - pageCount * DensityUtil.dp2px(10)) / pageCount;
        // Height keeps a fixed width-to-height ratio, e.g. 320 px wide becomes (int)(320 /
        // 0.66803277) = 479 px.
        int itemHigh = (int) (itemWidth * 1f / 0.66803277f);
        for (int i = 0; i < pageCount; i++) {
            // The QR side is passed as a third of the card width in dp, and the adapter converts
            // it back to pixels. The adapter adds each card to otherContainer itself.
            View imgView = adapter.inflateItemView(otherContainer, i, R.layout.banner_male_img_layout, -1, DensityUtil.px2dp(itemWidth*1f/3));
            // The params object is the one the view already holds, so changing its fields resizes
            // the card without calling setLayoutParams.
            ViewGroup.LayoutParams lps = imgView.getLayoutParams();
            lps.width = itemWidth;
            lps.height = itemHigh;

        }
    }

    private void notifyPageClick(int position){
        if (pageClickListener != null){
            pageClickListener.onPageClick(position);
        }
    }

    private void dispatchPageSelected(int position){
        // A card click is treated like swiping to that page. The index is already below pageCount,
        // so the modulo in onPageSelected leaves it unchanged.
        onPageSelected(position);
        if (pageClickListener != null){
            pageClickListener.onPageClick(position);
        }
    }

    private void setImageBackground(int selectItems) {
        // indicatorViews stays null until createIndicators runs, and this flag guards that.
        if (!indicatorsEnabled)return;

        for (int i = 0; i < indicatorViews.length; i++) {
            if (i == selectItems) {
                indicatorViews[i].setImageResource(selectedIndicatorRes);
            } else {
                indicatorViews[i].setImageResource(unselectedIndicatorRes);
            }

        }
    }

    public BannerViewPager setOnPageClickListener(OnPageClickListener listener){
        this.pageClickListener = listener;
        return this;
    }

    public BannerViewPager setupBanner(List<String> imageList, boolean animate, boolean hasOtherView, String qrContent) {
        validateList(imageList);
        // Only the first list is kept; later calls reuse it and its page count.
        if (imageUrls == null) {
            imageUrls = imageList;
            if (imageList.size()>9) {
                pageCount = 9;
            } else {
                pageCount = imageList.size();
            }
        }

        rootView = LayoutInflater.from(activity).inflate(R.layout.banner_view_layout, null);
        viewPager = rootView.findViewById(R.id.viewPager);
        otherContainer = rootView.findViewById(R.id.otherview);
        // The flag switches between the swiping pager with dots and the fixed row of cards; both
        // are still built.
        viewPager.setVisibility(hasOtherView? GONE:VISIBLE);
        otherContainer.setVisibility(hasOtherView? VISIBLE:GONE);
        indicatorLayout = rootView.findViewById(R.id.lineIndicator);//指示器布局
        indicatorLayout.setVisibility(hasOtherView? GONE:VISIBLE);

        // Aligns the start to index 0, e.g. 2000 with 3 pages: 2000 % 3 = 2, so the pager starts
        // at 1998.
        startPosition = startPosition - (startPosition % pageCount);
        adapter = new BannerPagerAdapter(imageUrls, activity);
        adapter.setQrContent(qrContent);
        adapter.setOnItemClickListener(this::dispatchPageSelected);
        viewPager.setAdapter(adapter);
        if (animate) {
            viewPager.setPageTransformer(true, new ZoomPageTransformer());
        }
        adapter.setSelectedPosition(currentIndex);

        viewPager.setCurrentItem(startPosition);
        viewPager.setOffscreenPageLimit(2);
        // Registered after the initial jump, so that jump does not trigger onPageSelected.
        viewPager.addOnPageChangeListener(this);
        populateOtherViews();
        return this;
    }

    public BannerViewPager setIndicatorBottomPadding(int dp){
        indicatorLayout.setPadding(0,0,0,dpToPx(dp));
        return this;
    }

    public BannerViewPager setDisplayMode(int displayMode) {
        adapter.setDisplayMode(displayMode);
        return this;
    }

    public BannerViewPager createIndicators(int margin) {
        indicatorsEnabled = true;
        // Each call appends a fresh set of dots to indicatorLayout without removing earlier ones.
        indicatorViews = new ImageView[pageCount];

        for (int items = 0; items < pageCount; items++) {
            ImageView indicatorImg = new ImageView(activity);

            LinearLayout.LayoutParams lps = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);//这是指示器的宽高
            // Half the margin goes on each side, so neighbouring dots end up a full margin apart.
            lps.setMargins(dpToPx(margin) / 2, 0, dpToPx(margin) / 2, 0);
            indicatorImg.setLayoutParams(lps);

            if (items == currentIndex) {
                // This overload uses the stored resource ids, which stay 0 until the
                // three-argument overload sets them.
                indicatorImg.setImageResource(selectedIndicatorRes);//选择器
            } else {
                indicatorImg.setImageResource(unselectedIndicatorRes);//未选择时的样式
            }

            indicatorViews[items] = indicatorImg;
            indicatorLayout.addView(indicatorImg);//添加到线性布局中,别忘了啊哈

        }
        return this;
    }

    public BannerViewPager createIndicators(int margin, int selectedRes, int unselectedRes) {
        indicatorsEnabled = true;
        selectedIndicatorRes = selectedRes;
        unselectedIndicatorRes = unselectedRes;
        indicatorViews = new ImageView[pageCount];

        for (int items = 0; items < pageCount; items++) {
            ImageView indicatorImg = new ImageView(activity);

            LinearLayout.LayoutParams lps = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);//这是指示器的宽高
            lps.setMargins(dpToPx(margin) / 2, 0, dpToPx(margin) / 2, 0);
            indicatorImg.setLayoutParams(lps);

            if (items == currentIndex) {
                indicatorImg.setImageResource(selectedIndicatorRes);//选择器
            } else {
                indicatorImg.setImageResource(unselectedIndicatorRes);//未选择时的样式

            }
            indicatorViews[items] = indicatorImg;
            indicatorLayout.addView(indicatorImg);//添加到线性布局中,别忘了啊哈

        }
        return this;
    }


    /**
     * 转化为px
     */
    public int dpToPx(float dip) {
        // Rounds to the nearest pixel, e.g. 10 dp at density 2.75 gives (int)(27.5 + 0.5) = 28.
        final float scale = activity.getResources().getDisplayMetrics().density;
        return (int) (dip * scale + 0.5f);
    }

    /**
     * Both arguments are in dp: the first sets the gap between pages, and the second sets equal
     * left and right margins on the pager.
     */
    public BannerViewPager setPageMargin(int px, int left) {
        //设置两边页面的误差
        viewPager.setPageMargin(this.dpToPx(px));

        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.setMargins(dpToPx(left), 0, dpToPx(left), 0);
        viewPager.setLayoutParams(params);

        return this;
    }

    public BannerViewPager show() {
        // Attaches the root built by a setup call; calling this before setup adds a null view.
        addView(rootView);
        return this;
    }

    public View createShareView( ViewGroup container){
        // Builds a standalone share card for the current index with the marker hidden (0) and a
        // 125 dp QR code; the card is added to the given container.
        return adapter.inflateItemView(container,currentIndex,R.layout.banner_share_img_layout, 0,125);
    }

    public BannerViewPager setupShareBanner(List<String> imageList, boolean animate, float mixAlpha, boolean haveMiddle, String qrContent) {
        validateList(imageList);
        if (imageUrls == null) {
            imageUrls = imageList;
            if (imageList.size()>9) {
                pageCount = 9;
            } else {
                pageCount = imageList.size();
            }
        }

        Log.i("test", "----------------------size="+imageUrls.size());
        rootView = LayoutInflater.from(activity).inflate(R.layout.banner_view_layout, null);
        viewPager = rootView.findViewById(R.id.viewPager);
        indicatorLayout = rootView.findViewById(R.id.lineIndicator);//指示器布局

        // No rounding is done here; instead the current index is taken from the start position,
        // e.g. 2000 % 3 = 2, which matches the page shown at 2000.
        currentIndex = startPosition % pageCount;
        adapter = new BannerPagerAdapter(imageUrls, activity);
        adapter.setQrContent(qrContent);

        // In this mode a card click only notifies the listener and does not change the selection.
        adapter.setOnItemClickListener(this::notifyPageClick);
        viewPager.setAdapter(adapter);
        if (animate) {
            viewPager.setPageTransformer(true, new ZoomPageTransformer(mixAlpha));
        }
        viewPager.setCurrentItem(startPosition);
        viewPager.setOffscreenPageLimit(2);
        viewPager.addOnPageChangeListener(this);
        return this;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // Folds the virtual position into 0..pageCount-1 before updating the adapter selection and
        // the dots.
        currentIndex = position % pageCount;
        adapter.setSelectedPosition(currentIndex);
        setImageBackground(currentIndex);
        // otherContainer is set only by setupBanner, so the share banner skips rebuilding the row.
        if (otherContainer != null) {
            populateOtherViews();
        }

        adapter.notifyDataSetChanged();
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    public interface OnPageClickListener{
        void onPageClick(int position);
    }
}
