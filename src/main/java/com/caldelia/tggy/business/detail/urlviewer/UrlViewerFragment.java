/*
 * Offers the URL viewer as a fragment inside a generic host. newIntent packs a non-empty list
 * copy, the start index and the source name into an Intent that also names this class, and
 * onReadArguments reads them back from that Intent. onViewCreated builds the pager on the child
 * fragment manager, opens the start page and listens for page changes, each of which releases all
 * videos. On API 23 and above, attaching sets a black status bar and turns light status bar mode
 * off.
 */
package com.caldelia.tggy.business.detail.urlviewer;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.caldelia.tggy.R;
import com.caldelia.tggy.app.BaseFragment;
import com.caldelia.tggy.app.PageExposureTracker;
import com.caldelia.tggy.view.widget.SimpleViewPager;
import com.shuyu.gsyvideoplayer.GSYVideoManager;

import java.util.ArrayList;
import java.util.List;

/**
 * 链接浏览器 {@link UrlViewerActivity} 的 Fragment 版本
 */
public final class UrlViewerFragment extends BaseFragment implements ViewPager.OnPageChangeListener {

    /**
     * Throws IllegalArgumentException for an empty list. The list is copied into an ArrayList so
     * it can travel as a serializable extra.
     */
    @NonNull
    public static Intent newIntent(@NonNull List<UrlData> dataList, int position, String from) {

        if (dataList.isEmpty()) {
            throw new IllegalArgumentException("UrlData 不能为空");
        }
        // "fragment_class" names the fragment for the host to create; the other keys must match
        // those read in onReadArguments.
        return new Intent()
                .putExtra("fragment_class", UrlViewerFragment.class)
                .putExtra(KEY_URL_DATA, new ArrayList<>(dataList))
                .putExtra(KEY_POSITION, position)
                .putExtra(KEY_FROM, from);
    }

    private static final String KEY_URL_DATA = "url_data";
    private static final String KEY_POSITION = "position";
    private static final String KEY_FROM = "from";
    @BindView(R.id.simple_view_pager)
    SimpleViewPager simple_view_pager;
    
    private int position;
    private List<UrlData> urlDataList;
    private UrlViewerPagerAdapter pagerAdapter;
    private String from;

    @Override
    protected void onReadArguments(@NonNull Intent intent, @NonNull Bundle args) {

        super.onReadArguments(intent, args);

        // The list extra must be present; position falls back to 0 when its extra is absent.
        checkRequiredExtras(intent, KEY_URL_DATA);

        urlDataList = (List<UrlData>) intent.getSerializableExtra(KEY_URL_DATA);
        position = intent.getIntExtra(KEY_POSITION, 0);
        from = intent.getStringExtra(KEY_FROM);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.url_viewer_activity;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The status bar color and icon style are set only on API 23 (M) and above.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            PageExposureTracker.getInstance().setStatusBarColor(getActivity(), Color.BLACK);
            PageExposureTracker.getInstance().setLightStatusBar(getActivity(), false);
        }
    }

    @Override
    public void onDestroyView() {

        // Detaches before the base view teardown, so the pager stops calling back into this
        // fragment.
        simple_view_pager.removeOnPageChangeListener(this);
        super.onDestroyView();
    }

    /**
     * Each selection releases all videos, which stops playback from the previous page.
     */
    @Override
    public void onPageSelected(int position) {
        GSYVideoManager.releaseAllVideos();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The back text goes through the host activity's back handling instead of finishing it
        // directly.
        title_bar.left_text_view.setOnClickListener(v -> onBackClick(v));
        // The child fragment manager makes this fragment own the page fragments, and from is
        // passed to every page.
        pagerAdapter = new UrlViewerPagerAdapter(getChildFragmentManager(), urlDataList, from);
        
        simple_view_pager.setAdapter(pagerAdapter);
        // The start index is applied only after the adapter supplies pages.
        simple_view_pager.setCurrentItem(position);
        simple_view_pager.addOnPageChangeListener(this);
    }

    
    private void onBackClick(View view) {

        hostActivity.onBackPressed();
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }
}
