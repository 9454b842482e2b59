/*
 * Shows a list of UrlData items as swipeable pages, opening on a chosen page. createIntent copies
 * the list and the start position into an Intent that also names this fragment class. parseIntent
 * reads both back into fields, and onViewCreated then builds a UrlPagerAdapter over the list and
 * jumps to that position. Selecting a page pauses the shared GSY video player, and burn-state
 * callbacks from the pages turn swiping on or off. The page listener added in onViewCreated is
 * removed in onDestroyView.
 */
package com.caldelia.tggy.business.urlviewer;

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
import com.caldelia.tggy.util.StatusBarHelper;
import com.caldelia.tggy.view.widget.SimpleViewPager;

import java.util.ArrayList;
import java.util.List;

/**
 * URL 数据分页浏览Fragment
 */

public final class UrlViewerFragment extends BaseFragment
    implements ViewPager.OnPageChangeListener, UrlBurnFragment.OnBurnStateListener {


    @BindView(R.id.simple_view_pager)
    SimpleViewPager simple_view_pager;

    private UrlPagerAdapter adapter;
    private static final String URL_DATA_KEY = "url_data";
    private static final String POSITION_KEY = "position";

    /**
     * Rejects an empty list up front. The list is copied into an ArrayList so it can travel as a
     * Serializable extra. The position is not checked against the list size here.
     */
    @NonNull public static Intent createIntent(@NonNull List<UrlData> list, int position) {
        if (list.isEmpty()) {
            throw new IllegalArgumentException("UrlData 不能为空");
        }
        // The "fragment_class" extra carries the class to host, so whoever opens this Intent knows
        // to create this fragment.
        return new Intent().putExtra("fragment_class", UrlViewerFragment.class)
            .putExtra(URL_DATA_KEY, new ArrayList<>(list))
            .putExtra(POSITION_KEY, position);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The status bar icon style needs API 23 (M), hence the version check.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // A black status bar with light-status-bar turned off keeps the status icons light, so
            // they stay readable against the black background.
            StatusBarHelper.getInstance().setStatusBarColor(getActivity(), Color.BLACK);
            StatusBarHelper.getInstance().setLightStatusBar(getActivity(), false);
        }
    }

    @Override
    public void onBurnStateChanged(boolean isBurn) {
        // Swiping is allowed only while the burn state is true. A false value locks the pager on
        // its current page.
        simple_view_pager.pagingEnabled = isBurn;
    }

    /**
     * Filled by parseIntent and read by onViewCreated when the adapter is built and the start page
     * is chosen.
     */
    private List<UrlData> urlList;
    private int position;


    @Override
    public void onDestroyView() {
        // Detaching first means the pager no longer calls back into this fragment while its view
        // is being torn down.
        simple_view_pager.removeOnPageChangeListener(this);
        super.onDestroyView();
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // Any video playing on the page being left is paused whenever a different page becomes
        // selected.
        com.shuyu.gsyvideoplayer.GSYVideoManager.onPause();
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override protected int getLayoutId() {
        return R.layout.url_viewer_fragment;
    }

    @Override public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        title_bar.left_text_view.setOnClickListener(v -> activity.onBackPressed());
        // The child fragment manager is used because each page is a fragment nested inside this
        // one.
        adapter = new UrlPagerAdapter(getChildFragmentManager(), urlList);
        simple_view_pager.setAdapter(adapter);
        // This must come after setAdapter so the pager knows how many pages exist. ViewPager
        // clamps an out-of-range index into 0..count-1.
        simple_view_pager.setCurrentItem(position);
        // The listener is registered after the initial jump, so that jump does not trigger the
        // video pause in onPageSelected.
        simple_view_pager.addOnPageChangeListener(this);

    }

    @Override protected void parseIntent(@NonNull Intent intent, @NonNull Bundle bundle) {
        super.parseIntent(intent, bundle);
        // Only the list key is required. A missing position falls back to 0 on the next lines.
        requireExtras(intent, new String[]{URL_DATA_KEY});
        // This unchecked cast relies on createIntent having stored an ArrayList of UrlData under
        // this key.
        urlList = (List<UrlData>) intent.getSerializableExtra(URL_DATA_KEY);
        position = intent.getIntExtra(POSITION_KEY, 0);
    }
}
