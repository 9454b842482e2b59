/*
 * Hosts the task center screen reached through the /yueniao/TaskCenterActivity route, with a tab
 * strip over a pager of task pages. initViews wires the back and tips buttons, links the tab strip
 * to the pager and selects the starting tab. Page changes update the custom tab view and show the
 * tips icon only on the first page. Tip texts come from outside through setTips and appear
 * numbered in a dialog when the tips icon is tapped. initialIndex, filled from the route's "name"
 * extra, appears only in the page stats, while the pager starts at currentItem.
 */
package com.caldelia.tggy.business.main.mine;

import com.business.util.DpUtils;
import com.business.stats.EventParams;

import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.style.AbsoluteSizeSpan;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.ogaclejapan.smarttablayout.SmartTabLayout;
import com.caldelia.tggy.R;
import com.caldelia.tggy.activity.ui.activity.BaseActivity;
import com.caldelia.tggy.business.dialog.TipsCommonDialog;
import com.caldelia.tggy.business.pay.wallet.TaskCenterAdapter;
import com.caldelia.tggy.business.pay.wallet.TaskTabProvider;
import com.caldelia.tggy.view.widget.SimpleViewPager;
import com.caldelia.tggy.util.StatusBarHelper;

@Route(path = "/yueniao/TaskCenterActivity")
public class TaskCenterActivity extends BaseActivity {

    @BindView(R.id.tab_layout)
    SmartTabLayout tabLayout;
    @BindView(R.id.simple_view_pager)
    SimpleViewPager simpleViewPager;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.iv_jfsm)
    ImageView ivJfsm;
    private TaskTabProvider tabCustomView = new TaskTabProvider();

    /**
     * Stays null until setTips is called; onTipsClick returns early while it is null or empty.
     */
    public String[] tips;

    public boolean enableTitleBar() {
        return true;
    }

    @Override
    public boolean isImmersive() {
        return true;
    }

    @Override
    public String getPageId() {
        return "92";
    }

    /**
     * Start page for the pager and the tab view; only initViews reads it.
     */
    public int currentItem = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarHelper.getInstance().setLightStatusBar(this, false);
    }

    /**
     * Filled by the route injector from the "name" extra; getStatParams reports it as the
     * position.
     */
    @Autowired(name = "name")
    int initialIndex = 1;

    @Override
    public int getLayoutId() {
        return R.layout.activity_task_center;
    }

    void onTipsClick(View view) {
        if (tips == null || tips.length == 0) {
            return;
        }
        SpannableStringBuilder builder = new SpannableStringBuilder("");
        // Numbering starts at 1, and a blank line separates entries, with none after the last:
        // tips A and B give "1、A\n\n2、B".
        for (int i = 1; i <= tips.length; ++i) {
            builder.append(i + "、" + tips[i - 1]);
            if (i != tips.length) {
                builder.append("\n\n");
            }
        }
        // One 14dp size span, converted to pixels for this screen, covers the whole text.
        builder.setSpan(new AbsoluteSizeSpan(DpUtils.dp2px(14.0F)), 0, builder.length(), 0);
        TipsCommonDialog.Builder.create("showIconChange", builder)
                .setOk("我知道了")
                .setGravity(Gravity.START)
                .setIcon(R.drawable.pic_tips_tupian)
                .setTitle("果豆说明")
                .show(getSupportFragmentManager(), new TipsCommonDialog.TipsDialogListener() {
                    @Override
                    public boolean onPositiveClick(@NonNull String event) {
                        return true;
                    }

                    @Override
                    public boolean onNegativeClick(@NonNull String event) {
                        return true;
                    }
                });
    }

    void onBackButtonClick(View view) {
        finish();
    }

    @Override
    public EventParams getStatParams() {
        return EventParams.create().put("position", "" + initialIndex);
    }

    public void setTips(String[] tips) {
        this.tips = tips;
    }

    @Override
    public void initViews() {
        super.initViews();
        ivJfsm.setOnClickListener(this::onTipsClick);
        ivBack.setOnClickListener(this::onBackButtonClick);
        tabLayout.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // The selection is mirrored into the custom tab view, and the tips icon is visible
                // only on page 0.
                tabCustomView.setSelectedTab(position);
                if (position == 0) {
                    ivJfsm.setVisibility(View.VISIBLE);
                } else {
                    ivJfsm.setVisibility(View.GONE);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        // The custom pager's pagingEnabled flag is turned off before the adapter is attached.
        simpleViewPager.pagingEnabled = false;
        simpleViewPager.setAdapter(new TaskCenterAdapter(getSupportFragmentManager()));
        // Keeps up to two pages on each side of the current one alive instead of recreating them.
        simpleViewPager.setOffscreenPageLimit(2);
        simpleViewPager.setCurrentItem(currentItem, true);
        // The custom tab view is set before setViewPager, so the tabs are built with it.
        tabLayout.setCustomTabView(tabCustomView);

        tabLayout.setViewPager(simpleViewPager);


        // The tab view is told the start tab directly, because the page change listener reacts
        // only to later page changes.
        tabCustomView.setSelectedTab(currentItem);
    }

}
