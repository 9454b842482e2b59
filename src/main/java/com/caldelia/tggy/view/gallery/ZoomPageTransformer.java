/*
 * Scales and fades ViewPager pages from their offset position, so the centered page is full size
 * and its neighbours shrink to 85%.
 */
package com.caldelia.tggy.view.gallery;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

public class ZoomPageTransformer implements ViewPager.PageTransformer {
    /**
     * Opacity of pages at the edge; the default 1 keeps every page fully opaque.
     */
    private float edgeAlpha=1;
    private static final float MIN_SCALE = 0.85f;
    private static final float MAX_SCALE=1.0f;

    @Override
    public void transformPage(View page, float position) {
        if (position < -1) { // [-Infinity,-1)
            // This page is way off-screen to the left.
            page.setScaleX(MIN_SCALE);
            page.setScaleY(MIN_SCALE);
            page.setAlpha(edgeAlpha);
        } else if (position < 1) {
            // Scale grows linearly toward the center, e.g. offset 0.5 gives 0.85 + 0.5 × 0.15 =
            // 0.925.
            float scaleFactor=MIN_SCALE+(1-Math.abs(position))*(MAX_SCALE-MIN_SCALE);

            if (position > 0) {
                page.setTranslationX(-scaleFactor);
            } else if (position < 0) {
                page.setTranslationX(scaleFactor);
            }
            page.setScaleY(scaleFactor);
            page.setScaleX(scaleFactor);
            // Alpha blends from edgeAlpha at the edges to 1 at the center, e.g. edgeAlpha 0.5 at
            // offset 0.5 gives 0.75.
            page.setAlpha(edgeAlpha+(1-edgeAlpha)*(1-Math.abs(position)));
        } else { // [1,+Infinity)
            // This page is way off-screen to the right.
            page.setScaleX(MIN_SCALE);
            page.setScaleY(MIN_SCALE);
            page.setAlpha(edgeAlpha);
        }
    }

    public ZoomPageTransformer(float mixAlpha) {
        edgeAlpha=mixAlpha;
    }

    public ZoomPageTransformer() {

    }
}
