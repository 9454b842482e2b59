/*
 * Shows a male profile detail page. initData pushes the inherited peerInfo into the tag, top,
 * common-info and photo views, hiding placeholder views when the file or label lists are null or
 * empty. onResume runs through the UmengAnalysisAspect advice, which reports a page start to
 * UmengHelper and then runs the real resume work: base resume followed by a photo refresh. The
 * view fields stay null until DetailMaleFragment_ViewBinding assigns them.
 */
package com.caldelia.tggy.activity.ui.fragment.detail;

import com.business.stats.UmengHelper;

import com.business.util.Logger;

import android.view.View;

import butterknife.BindView;

import com.business.aop.annotation.ActivePage;
import com.business.aop.aspect.UmengAnalysisAspect;
import com.caldelia.tggy.R;
import com.caldelia.tggy.activity.ui.wiget.detail.CommonInfoView;
import com.caldelia.tggy.activity.ui.wiget.detail.DetailMaleTopView;
import com.caldelia.tggy.activity.ui.wiget.detail.DetailPhotoView;
import com.caldelia.tggy.activity.ui.wiget.detail.DetailTags;
import com.caldelia.tggy.net.response.homepage.PeerImgVideoResponse;

import java.util.List;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class DetailMaleFragment extends BaseDetailFragment {
    @BindView(R.id.photo_empty)
    View emptyLine;

    @BindView(R.id.personal_info)
    DetailTags detailTags;

    @BindView(R.id.basic_top)
    DetailMaleTopView detailMaleTopView;

    @BindView(R.id.photo_view)
    DetailPhotoView detailPhotoView;

    @BindView(R.id.common_info)
    CommonInfoView commonInfoView;

    @BindView(R.id.content)
    View content;

    @BindView(R.id.tag_empty)
    View tagEmpty;

    /**
     * Describes the execution of onResume; it is built once in the static block, and each onResume
     * call makes a JoinPoint from it.
     */
    private static JoinPoint.StaticPart onResumeJoinPoint;

    static
    {
        initJoinPoints();
    }

    @Override
    protected void initData() {
        super.initData();
        // peerInfo and peerInfo.data are dereferenced without checks, so both must be non-null
        // here.
        detailTags.setData(peerInfo);
        detailMaleTopView.bindData(peerInfo.data, this);
        List<PeerImgVideoResponse.RootData.Data> setData = peerInfo.data.file_data;
        // For an empty or null file_data, emptyLine is hidden; a non-empty list leaves it as the
        // layout set it, and nothing here shows it again.
        if (setData == null || setData.isEmpty()) {
            emptyLine.setVisibility(View.GONE);
        }
        List<Integer> tags = peerInfo.data.label;
        // Same rule for label: a null or empty list hides tagEmpty.
        if(tags == null || tags.isEmpty()){
            tagEmpty.setVisibility(View.GONE);
        }

        commonInfoView.bind(peerInfo, this);
        detailPhotoView.setData(peerInfo);
    }

    @Override
    public void onResume() {
        // onResume does no work itself; the advice runs first and then calls
        // mPseudoOnResume_aroundBody0.
        JoinPoint joinPoint = Factory.makeJP(onResumeJoinPoint, this, this);
        mPseudoOnResume_aroundBody1$advice(this, joinPoint, UmengAnalysisAspect.aspectOf(), (ProceedingJoinPoint) joinPoint);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.detail_male_basic;
    }

    /**
     * Lets the static body method reach super.onResume, which it cannot call directly.
     */
    private void superOnResume() {
        super.onResume();
    }

    /**
     * The real onResume body: base resume first, so the fragment is resumed before the photo view
     * refreshes.
     */
    private static final void mPseudoOnResume_aroundBody0(DetailMaleFragment detailMaleFragment, JoinPoint joinPoint) {
        detailMaleFragment.superOnResume();
        detailMaleFragment.detailPhotoView.refresh();
    }

    /**
     * The page name is the ActivePage pageName when the class carries that annotation, otherwise
     * the simple class name, e.g. "DetailMaleFragment". A null target skips reporting but still
     * runs the body. It returns null because onResume is void.
     */
    private static final Object mPseudoOnResume_aroundBody1$advice(DetailMaleFragment detailMaleFragment, JoinPoint joinPoint, UmengAnalysisAspect umengAnalysisAspect, ProceedingJoinPoint proceedingJoinPoint) {
        Logger.d("BaseAspect", "activePageumengAnalysis");
        Object target = proceedingJoinPoint.getTarget();
        if (target != null) {
            Class targetClass = target.getClass();
            if (targetClass.isAnnotationPresent(ActivePage.class)) {
                ActivePage activePage = (ActivePage) targetClass.getAnnotation(ActivePage.class);
                if (activePage != null) {
                    Logger.d("BaseAspect", activePage.pageName());
                    UmengHelper.onPageStart(activePage.pageName());
                } else {
                    UmengHelper.onPageStart(targetClass.getSimpleName());
                }
            } else {
                UmengHelper.onPageStart(targetClass.getSimpleName());
            }
        }
        DetailMaleFragment.mPseudoOnResume_aroundBody0(detailMaleFragment, joinPoint);
        return null;
    }

    /**
     * Builds the signature of onResume on this class, with no parameters and a void return.
     */
    private static void initJoinPoints() {
        Factory joinPointFactory = new Factory("DetailMaleFragment.java", DetailMaleFragment.class);
        onResumeJoinPoint = joinPointFactory.makeSJP("method-execution", joinPointFactory.makeMethodSig("1", "onResume", "com.caldelia.tggy.activity.ui.fragment.detail.DetailMaleFragment", "", "", "", "void"), 59);
    }
}
