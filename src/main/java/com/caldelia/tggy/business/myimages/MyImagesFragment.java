/*
 * Hosts a tabbed pager of image pages under a title bar whose right-hand label toggles an edit
 * mode. The opening tab comes from an int extra read in readArguments, and onViewCreated builds
 * the pager adapter and then selects that tab. Edit mode locks paging, makes the tabs unclickable
 * and is pushed into whichever page is current. Pages call exitEditMode or setEmptyState to leave
 * edit mode once they hold no images, and a matching OK result refreshes only the current page.
 */
package com.caldelia.tggy.business.myimages;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;

import com.google.android.material.tabs.TabLayout;
import com.caldelia.tggy.R;
import com.caldelia.tggy.app.BaseFragment;
import com.caldelia.tggy.app.BaseFragment2;
import com.caldelia.tggy.view.widget.SimpleViewPager;

/**
 * my_images_fragment
 */
public final class MyImagesFragment extends BaseFragment {

    // args

    private static final String PAGE_KEY = "page";

    private static final int REQUEST_CODE = 1;

    /**
     * Packs the fragment class and start page into an Intent; readArguments reads the page back
     * and falls back to 0 when the extra is absent.
     */
    public static Intent createIntent(int page) {
        return new Intent()
                .putExtra("fragment_class", MyImagesFragment.class)
                .putExtra(PAGE_KEY, page);
    }

    /**
     * Delegates to createIntent, so both give identical extras.
     */
    public static Intent newInstance(int page) {
        return createIntent(page);
    }

    // views

    @BindView(R.id.simple_view_pager)
    SimpleViewPager simple_view_pager;

    @BindView(R.id.tab_layout)
    TabLayout tab_layout;

    // local

    private boolean editMode = false;

    /**
     * Set in readArguments and used only once onViewCreated has built the pager.
     */
    private int initialPage;

    /**
     * Null until onViewCreated; onActivityResult and updateEditMode both dereference it, so they
     * rely on the view having been created.
     */
    private MyImagesPagerAdapter pageAdapter;

    // lifecycle

    @Override
    protected void readArguments(@NonNull Intent arguments, @NonNull Bundle savedInstanceState) {
        super.readArguments(arguments, savedInstanceState);
        initialPage = arguments.getIntExtra(PAGE_KEY, 0);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.my_images_fragment;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the page showing at that moment is refreshed, and a null current page is skipped.
        if (requestCode == REQUEST_CODE && resultCode == Activity.RESULT_OK) {
            BaseFragment2 page = pageAdapter.getCurrentFragment();
            if (page != null) page.refresh();
        }
    }

    @Override
    public void onViewCreated(@NonNull View contentView, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(contentView, savedInstanceState);

        title_bar.setVisibility(View.VISIBLE);
        title_bar.setCenterText("我的相册");
        title_bar.setLeftIcon(R.drawable.title_bar_back_black, view -> activity.onBackPressed());
        // Each tap flips the flag and reapplies the whole edit state, so the label, paging, tab
        // clicks and current page stay in step.
        title_bar.setRightText("编辑", view -> {
            editMode = !editMode;
            updateEditMode();
        });
        title_bar.right_text_view.setTextSize(15f);
        title_bar.right_text_view.setTextColor(Color.parseColor("#2B85F3"));

        tab_layout.setupWithViewPager(simple_view_pager);
        pageAdapter = new MyImagesPagerAdapter(getChildFragmentManager());
        simple_view_pager.setAdapter(pageAdapter);
        // Keeps up to two pages on each side of the current one alive, as ViewPager defines the
        // limit.
        simple_view_pager.setOffscreenPageLimit(2);

        // Runs after setAdapter so the index refers to an existing page; false skips the scroll
        // animation.
        simple_view_pager.setCurrentItem(initialPage, false);
    }

    /**
     * A page reports after loading whether it holds no images; with nothing left to edit, edit
     * mode ends.
     */
    public void exitEditMode(boolean empty) {
        // Acts only on a change from on to off for an empty page; a false argument or an
        // already-off mode leaves the state untouched.
        if (empty && editMode) {
            editMode = false;
            updateEditMode();
        }
    }

    public void setEmptyState(boolean empty) {
        exitEditMode(empty);
    }

    // logic

    private void updateEditMode() {
        // Editing freezes swiping so the page being edited stays the current one.
        if (editMode) {
            simple_view_pager.pagingEnabled = false;
            title_bar.right_text_view.setText("完成");
        } else {
            simple_view_pager.pagingEnabled = true;
            title_bar.right_text_view.setText("编辑");
        }
        MyImagesEditable page = pageAdapter.getCurrentFragment();
        if (page != null) { page.setEditMode(editMode); }

        // Takes the tab strip as TabLayout's first child and toggles every tab view in it, so
        // tapping a tab can't change page while editing either.
        ViewGroup tabs = (ViewGroup) tab_layout.getChildAt(0);
        for (int i = 0; i < tabs.getChildCount(); ++i) {
            View child = tabs.getChildAt(i);
            child.setClickable(!editMode);
        }
    }
}
