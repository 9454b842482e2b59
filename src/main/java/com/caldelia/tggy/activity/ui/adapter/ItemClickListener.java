/*
 * Passes a tap on an unlock-log row to the adapter's item listener, along with that row's item.
 * Each click first builds a join point from a static part that is prepared once when the class
 * loads. It then goes to the advice method, which calls LoginUtils.isFastClick and runs the body
 * only when that returns false. The body calls the adapter's listener only if one was set.
 */
package com.caldelia.tggy.activity.ui.adapter;

import com.business.util.LoginUtils;

import android.view.View;

import org.aspectj.runtime.reflect.Factory;

import com.business.aop.annotation.SingleClick;
import com.business.aop.aspect.CommonAspect;
import com.caldelia.tggy.net.response.user.UnlockLogResponse;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.ProceedingJoinPoint;

class ItemClickListener implements View.OnClickListener {

    /**
     * The adapter's listener is looked up through this reference when a tap arrives, not when the
     * row is bound.
     */
    final UnlockLogListAdapter adapter;
    final UnlockLogResponse.UnlockLogItem item;

    ItemClickListener(UnlockLogListAdapter adapter, UnlockLogResponse.UnlockLogItem item) {
        this.adapter = adapter;
        this.item = item;
    }

    private static void initJoinPoints() {
        Factory factory = new Factory("UnlockLogListAdapter.java", ItemClickListener.class);
        ajc$tjp_0 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.caldelia.tggy.activity.ui.adapter.UnlockLogListAdapter$1", "android.view.View", "v", "", "void"), 89);
    }

    @SingleClick
    @Override
    public void onClick(View v) {
        JoinPoint joinPoint = Factory.makeJP(ajc$tjp_0, this, this, v);
        // The same join point object is passed both as a plain join point and as a proceeding join
        // point. The aspect instance is fetched here, but the advice method below never uses it.
        itemClick_aroundBody1_adivce(this, v, joinPoint, CommonAspect.aspectOf(), (ProceedingJoinPoint) joinPoint);
    }

    /**
     * Shared by every instance of this listener. The static block sets it before any onClick can
     * read it.
     */
    private static JoinPoint.StaticPart ajc$tjp_0;

    static {
        initJoinPoints();
    }

    private static final void itemClick_aroundBody0(ItemClickListener itemClickListener, View view, JoinPoint joinPoint) {
        // A null listener turns the tap into a no-op instead of an error.
        if (itemClickListener.adapter.listener != null) {
            itemClickListener.adapter.listener.onItemClick(itemClickListener.item);
        }
    }

    // Runs the click body unless it is a repeated fast click
    private static final void itemClick_aroundBody1_adivce(ItemClickListener itemClickListener, View v, JoinPoint joinPoint, CommonAspect aspect, ProceedingJoinPoint proceedingJoinPoint) {
        if (!LoginUtils.isFastClick()) {
            itemClick_aroundBody0(itemClickListener, v, proceedingJoinPoint);
        }
    }
}
