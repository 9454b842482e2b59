/*
 * When the gender icon is tapped, toggles the gender filter on both feed pages, then shows the
 * icon for the all page's new gender. onClick builds a join point from a static part prepared once
 * at class load. It hands that to the advice method, which runs the body only when
 * LoginUtils.isFastClick returns false.
 */
package com.caldelia.tggy.activity.ui.fragment.home;

import com.business.util.LoginUtils;

import android.view.View;

import org.aspectj.runtime.reflect.Factory;

import com.business.aop.annotation.SingleClick;
import com.business.aop.aspect.CommonAspect;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.ProceedingJoinPoint;

class SexLogoClickListener implements View.OnClickListener {

    /**
     * Kept so the click body can reach both pages and the icon view when the tap arrives.
     */
    final DynamicMainFragment fragment;

    SexLogoClickListener(DynamicMainFragment fragment) {
        this.fragment = fragment;
    }

    private static void initJoinPoints() {
        Factory factory = new Factory("DynamicMainFragment.java", SexLogoClickListener.class);
        ajc$tjp_0 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.caldelia.tggy.activity.ui.fragment.home.DynamicMainFragment$2", "android.view.View", "v", "", "void"), 145);
    }

    @SingleClick
    @Override
    public void onClick(View v) {
        JoinPoint joinPoint = Factory.makeJP(ajc$tjp_0, this, this, v);
        onClick_aroundBody1_adivce(this, v, joinPoint, CommonAspect.aspectOf(), (ProceedingJoinPoint) joinPoint);
    }

    /**
     * Set by the static block below before any onClick reads it, and shared by every instance.
     */
    private static JoinPoint.StaticPart ajc$tjp_0;

    static {
        initJoinPoints();
    }

    private static final void onClick_aroundBody0(SexLogoClickListener sexLogoClickListener, View view, JoinPoint joinPoint) {
        // Both pages are toggled, but the icon follows allFragment.gender alone. It therefore
        // matches the neighbour page only while both pages hold the same gender.
        sexLogoClickListener.fragment.allFragment.toggleGender();
        sexLogoClickListener.fragment.neighborFragment.toggleGender();
        // The icon comes from looking up the gender in GENDER_ICONS, so any new gender value needs
        // an entry in that map.
        sexLogoClickListener.fragment.sexLogo.setImageResource(DynamicMainFragment.GENDER_ICONS.get(sexLogoClickListener.fragment.allFragment.gender));
    }

    // Runs the click body unless it is a repeated fast click
    private static final void onClick_aroundBody1_adivce(SexLogoClickListener sexLogoClickListener, View v, JoinPoint joinPoint, CommonAspect aspect, ProceedingJoinPoint proceedingJoinPoint) {
        if (!LoginUtils.isFastClick()) {
            onClick_aroundBody0(sexLogoClickListener, v, proceedingJoinPoint);
        }
    }
}
