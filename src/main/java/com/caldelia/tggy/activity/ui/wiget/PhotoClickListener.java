/*
 * Opens the full-screen photo viewer when a photo in a DynamicItemView grid is tapped. onClick
 * wraps the call in an AspectJ join point, and invokeOpenPhoto ignores clicks that
 * AppUtil.isFastClick reports as too quick. openPhotoViewer then builds the url list from the
 * adapter and starts UrlViewerFragment at the tapped position. The adapter, holder and position
 * are fixed when bindItem creates the listener, and each rebind attaches a new listener.
 */
package com.caldelia.tggy.activity.ui.wiget;

import com.business.util.AppUtil;

import android.view.View;

import com.business.adapter.CommonViewHolder;
import com.business.aop.annotation.SingleClick;
import com.business.aop.aspect.CommonAspect;
import com.caldelia.tggy.business.detail.urlviewer.UrlViewerFragment;
import com.caldelia.tggy.app.FragmentNavigator;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.runtime.reflect.Factory;

class PhotoClickListener implements android.view.View.OnClickListener {
  /****** AspectJ start ******/
  private static final JoinPoint.StaticPart photoClickJoinPoint;

  static {
    Factory factory =
        new Factory(
            "DynamicItemView.java",
            PhotoClickListener.class);
    photoClickJoinPoint =
        factory.makeSJP(
            "method-execution",
            factory.makeMethodSig(
                "1",
                "onClick",
                "com.caldelia.tggy.activity.ui.wiget.DynamicItemView$PhotoAdapter$1",
                "android.view.View",
                "",
                "",
                "void"),
            344);
  }

  /****** AspectJ end ******/

  final DynamicItemView.PhotoAdapter adapter;
  /**
   * holder supplies the Context used for navigation, and position is the index the viewer opens
   * at.
   */
  final CommonViewHolder holder;
  final int position;

  PhotoClickListener(DynamicItemView.PhotoAdapter adapter, CommonViewHolder holder, int position) {
    this.adapter = adapter;
    this.holder = holder;
    this.position = position;
  }


  @SingleClick
  @Override
  public void onClick(android.view.View v) {
    JoinPoint joinPoint =
        Factory.makeJP(photoClickJoinPoint, this, this, v);
    invokeOpenPhoto(this, v, joinPoint, CommonAspect.getInstance(), (ProceedingJoinPoint) joinPoint);
  }

  private static final void invokeOpenPhoto(PhotoClickListener listener, View v, JoinPoint joinPoint,
                                            CommonAspect aspect, ProceedingJoinPoint proceedingJoinPoint) {
    if (AppUtil.isFastClick()) return;

    openPhotoViewer(listener, v, proceedingJoinPoint);
  }

  private static final void openPhotoViewer(PhotoClickListener listener, View v, JoinPoint joinPoint) {
    // The url list is rebuilt on every tap, so the viewer receives the adapter's items as they are
    // at click time.
    FragmentNavigator.startFragment(listener.holder.itemView.getContext(),
        UrlViewerFragment.newIntent(listener.adapter.buildUrlDataList(), listener.position, "2"));

  }
}
