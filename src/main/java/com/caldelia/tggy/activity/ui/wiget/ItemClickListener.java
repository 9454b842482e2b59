/*
 * Dispatches clicks on the like, enroll and chat views of a DynamicItemView to its
 * OnItemActionListener. onClick builds an AspectJ join point and passes it to invokeClickHandler,
 * which drops clicks that come too fast. handleClick then checks openOperation, the bound data and
 * the callback before mapping the view id to an ACTION_ code. Like and enroll also log a stats
 * event with the broadcast id.
 */
package com.caldelia.tggy.activity.ui.wiget;

import com.business.stats.StatsAgent;
import com.business.stats.StatsParams;
import com.business.util.AppUtil;

import android.view.View;

import com.business.aop.annotation.SingleClick;
import com.business.aop.aspect.CommonAspect;
import com.caldelia.tggy.R;
import com.caldelia.tggy.net.response.broadcast.InviteData;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.runtime.reflect.Factory;

class ItemClickListener implements android.view.View.OnClickListener {
  /****** AspectJ start ******/
  private static final JoinPoint.StaticPart clickJoinPoint;

  static {
    // The static part describing onClick is built once when the class loads and reused for every
    // click's join point.
    Factory factory =
        new Factory(
            "DynamicItemView.java",
            ItemClickListener.class);
    clickJoinPoint =
        factory.makeSJP(
            "method-execution",
            factory.makeMethodSig(
                "1",
                "onClick",
                "",
                "android.view.View",
                "",
                "",
                "void"),
            270);
  }

  /****** AspectJ end ******/

  final DynamicItemView dynamicItemView;

  ItemClickListener(DynamicItemView dynamicItemView) {
    this.dynamicItemView = dynamicItemView;
  }


  @SingleClick
  @Override
  public void onClick(android.view.View v) {
    JoinPoint joinPoint =
        Factory.makeJP(clickJoinPoint, this, this, v);
    invokeClickHandler(this, v, joinPoint, CommonAspect.getInstance(), (ProceedingJoinPoint) joinPoint);
  }

  private static final void invokeClickHandler(ItemClickListener listener, View v, JoinPoint joinPoint, CommonAspect aspect, ProceedingJoinPoint proceedingJoinPoint) {
    // This applies the @SingleClick rule: a click that AppUtil.isFastClick reports as too quick
    // after the previous one is ignored.
    if (AppUtil.isFastClick()) return;

    handleClick(listener, v, proceedingJoinPoint);
  }

  /**
   * Any failed check ends silently: closed operations, no bound data or no callback. Ids other
   * than like, enroll and chat are ignored.
   */
  private static final void handleClick(ItemClickListener listener, View v, JoinPoint joinPoint) {
    if (!listener.dynamicItemView.openOperation) return;

    int id = v.getId();
    InviteData data = (InviteData) listener.dynamicItemView.getTag(R.id.tag);
    if (data == null) return;
    if (listener.dynamicItemView.callback == null) return;

    if (id == R.id.op_like) {
      listener.dynamicItemView.callback.onItemAction(DynamicItemView.ACTION_LIKE, data);
      StatsAgent.getInstance().onEvent("1014", StatsParams.create().put("position", String.valueOf(data.broadcast_id)));
    } else if (id == R.id.baoming) {
      StatsAgent.getInstance().onEvent("1009", StatsParams.create().put("position", String.valueOf(data.broadcast_id)));
      listener.dynamicItemView.callback.onItemAction(DynamicItemView.ACTION_JOIN, data);
    } else if (id == R.id.chat) {
      listener.dynamicItemView.callback.onItemAction(DynamicItemView.ACTION_CHAT, data);
    }
  }
}
