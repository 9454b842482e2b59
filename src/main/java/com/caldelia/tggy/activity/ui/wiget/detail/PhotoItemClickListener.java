/*
 * Handles taps on cells of DetailPhotoView's grid. onClick wraps each tap in a join point and
 * passes it to aroundOnClick, which drops taps that AppUtil.isFastClick flags and forwards the
 * rest to onClickImpl. onClickImpl stops with a toast for a same-sex peer that also passes the
 * peer check. Otherwise it opens the all-images page from the "+N" cell, or the URL viewer at the
 * tapped position for any other cell.
 */
package com.caldelia.tggy.activity.ui.wiget.detail;

import com.business.util.AppUtil;
import com.business.util.ToastUtil;

import com.business.aop.runtime.JoinPointFactory;

import android.view.View;

import com.business.aop.annotation.SingleClick;
import com.business.aop.aspect.CommonAspect;
import com.business.router.Navigator;
import com.caldelia.tggy.R;
import com.caldelia.tggy.business.detail.urlviewer.UrlData;
import com.caldelia.tggy.business.user.account.AccountManager;
import com.caldelia.tggy.enumeration.Gender;
import com.business.router.ChatRequest;

import java.util.ArrayList;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.ProceedingJoinPoint;

class PhotoItemClickListener implements View.OnClickListener {

    /**
     * The adapter supplies the items, peer id, sex and URL list, and every cell shares this one
     * listener.
     */
    final DetailPhotoView.InnerAdapter adapter;

    PhotoItemClickListener(DetailPhotoView.InnerAdapter adapter) {
        this.adapter = adapter;
    }

    private static JoinPoint.StaticPart joinPoint;

    static {
        initJoinPoints();
    }

    private static void initJoinPoints() {
        JoinPointFactory joinPointFactory = new JoinPointFactory("DetailPhotoView.java", PhotoItemClickListener.class);
        joinPoint = joinPointFactory.makeSJP("method-execution", joinPointFactory.makeMethodSig("1", "onClick", "com.caldelia.tggy.activity.ui.wiget.detail.DetailPhotoView$InnerAdapter$1", "android.view.View", "", "", "void"), 205);
    }

    @SingleClick
    @Override
    public void onClick(View v) {
        JoinPoint joinPoint1 = JoinPointFactory.makeJP(joinPoint, this, this, v);
        aroundOnClick(this, v, joinPoint1, CommonAspect.getInstance(), (ProceedingJoinPoint) joinPoint1);
    }

    private static final void onClickImpl(PhotoItemClickListener photoItemClickListener, View view, JoinPoint joinPoint1) {

        // A tap is blocked only when both checks pass: Gender.isSameSex accepts the adapter's sex
        // and AccountManager.checkPeer returns true for the peer.
        if (Gender.isSameSex(photoItemClickListener.adapter.sex) && AccountManager.getInstance().checkPeer(photoItemClickListener.adapter.peerUid)) {
            ToastUtil.show("同性不能查看");
            return;
        }
        // more_view shows only on the sixth cell of a list longer than six, so this branch hands
        // over every item, not just the six shown.
        if (view.findViewById(R.id.more_view).getVisibility() == View.VISIBLE) {
            ChatRequest request = new ChatRequest("/yueniao/OtherImagesActivity");
            request.target = photoItemClickListener.adapter.peerUid;
            request.photos = new ArrayList<>(photoItemClickListener.adapter.items);
            Navigator.open(request);
        } else {
            // The list is rebuilt on each tap, so it reflects the adapter's current items.
            ArrayList<UrlData> datas = photoItemClickListener.adapter.buildUrlList();
            // Unboxes the Integer tag that bindItem set; an item view without that tag makes this
            // throw.
            int position = (int) view.getTag();
            ChatRequest request = new ChatRequest("/yueniao/UrlViewerActivity");
            request.target2 = "1";
            request.target = position;
            request.photos = datas;
            Navigator.open(request);
        }
    }

    // Advice body for @SingleClick: the click is dropped when it comes too fast after the previous one.
    private static final void aroundOnClick(PhotoItemClickListener photoItemClickListener, View view, JoinPoint joinPoint1, CommonAspect commonAspect, ProceedingJoinPoint proceedingJoinPoint) {
        if (!AppUtil.isFastClick()) {
            onClickImpl(photoItemClickListener, view, proceedingJoinPoint);
        }
    }


}
