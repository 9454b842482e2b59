/*
 * Handles taps on a DynamicFragment's gender icon. onClick wraps the call in an AspectJ join point
 * and passes it to handleSingleClick, which ignores taps that AppUtil.isFastClick reports as fast.
 * Otherwise toggleGender cycles the fragment's filter, reloads from page 0 and records a stats
 * event. It writes the fragment's package-private counter and filter fields directly, and unlike
 * the fragment's own toggleGender it leaves the fragment's gender field unchanged.
 */
package com.caldelia.tggy.activity.ui.fragment.home;

import com.business.stats.StatParams;
import com.business.stats.StatsAgent;
import com.business.util.AppUtil;

import android.view.View;

import com.business.aop.annotation.SingleClick;
import com.business.aop.aspect.CommonAspect;
import com.caldelia.tggy.enumeration.Gender;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.runtime.reflect.Factory;

class GenderClickListener implements View.OnClickListener {
    /**
     * Built once in the static initializer and reused for every click.
     */
    private static JoinPoint.StaticPart onClickJoinPoint;
    final DynamicFragment fragment;

    GenderClickListener(DynamicFragment fragment) {
        this.fragment = fragment;
    }

    private static void initJoinPoints() {
        Factory factory = new Factory("DynamicFragment.java", GenderClickListener.class);
        onClickJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.caldelia.tggy.activity.ui.fragment.home.DynamicFragment$1", "android.view.View", "v", "", "void"), 124);
    }

    static {
        initJoinPoints();
    }

    @Override
    @SingleClick
    public void onClick(View v) {
        JoinPoint joinPoint = Factory.makeJP(onClickJoinPoint, this, this, v);
        handleSingleClick(this, v, joinPoint, CommonAspect.getInstance(), (ProceedingJoinPoint) joinPoint);
    }

    private static final void handleSingleClick(GenderClickListener _this, View v, JoinPoint joinPoint, CommonAspect aspect, ProceedingJoinPoint point) {
        if (!AppUtil.isFastClick()) {
            toggleGender(_this, v, point);
        }
    }

    // Cycles the gender filter through three states, reloads and reports the choice.
    private static final void toggleGender(GenderClickListener _this, View v, JoinPoint joinPoint) {
        // The counter goes 0, 1, 2, 0; at 0 the filter is cleared, otherwise the first tap picks
        // Gender.first() and the next tap picks Gender.next of it.
        _this.fragment.genderClickCount++;
        if (_this.fragment.genderClickCount >= 3) {
            _this.fragment.genderClickCount = 0;
        }
        if (_this.fragment.genderClickCount == 0) {
            _this.fragment.genderFilter = -1;
        } else if (_this.fragment.genderFilter == -1) {
            _this.fragment.genderFilter = Gender.first();
        } else {
            _this.fragment.genderFilter = Gender.next(_this.fragment.genderFilter);
        }
        _this.fragment.loadBroadcasts(true);
        String pos = "3";
        // Reported position: "3" for no filter, "1" for 0, "2" for 1, and "3" for any other value.
        if (_this.fragment.genderFilter != -1) {
            pos = _this.fragment.genderFilter == 0 ? "1" : _this.fragment.genderFilter == 1 ? "2" : pos;
        }
        StatsAgent.getInstance().onEvent("1008", StatParams.create().put("position", pos));
    }
}
