/*
 * Shows the image at the item's URL, with or without a watermark depending on showWatermark. The
 * loading view is shown before the request and hidden when the image arrives or the load fails; a
 * failure also shows a toast. newInstance stores the UrlData in the arguments, and initArguments
 * reads it back before the view code uses it.
 */
package com.caldelia.tggy.business.urlviewer;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.caldelia.tggy.R;
import com.caldelia.tggy.app.BaseFragment;
import com.caldelia.tggy.business.image.ImageLoader2;
import com.caldelia.tggy.core.util.ToastHelper;
import com.caldelia.tggy.view.widget.SimpleImageView;

public final class UrlImageFragment extends BaseFragment {

    private static final String URL_DATA_KEY = "url_data";

    @BindView(R.id.simple_image_view)
    SimpleImageView simple_image_view;

    /**
     * Read from the arguments in initArguments; onViewCreated dereferences it without a null
     * check.
     */
    private UrlData urlData;

    @Override
    protected int getContentLayoutId() {
        return R.layout.url_image_fragment;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (getLoadingView() != null) {
            getLoadingView().show();
        }
        // The showWatermark flag decides whether the loader adds a watermark.
        ImageLoader2.loadImageWithWatermark(simple_image_view, urlData.url, urlData.showWatermark, new RequestListener<Drawable>() {
            @Override
            public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                if (getLoadingView() != null) {
                    getLoadingView().hide();
                }
                // Returning false lets Glide put the image into the view, unlike UrlBurnFragment,
                // which returns true and keeps the image back.
                return false;
            }

            @Override
            public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                if (getLoadingView() != null) {
                    getLoadingView().hide();
                }
                // Shows a toast saying the image failed to load.
                ToastHelper.Toaster.show(context, "图片加载失败");
                return false;
            }
        });
    }

    /**
     * Stores the item as a Serializable argument so it can be read back when the fragment is
     * recreated.
     */
    public static UrlImageFragment newInstance(@NonNull UrlData urlData) {
        UrlImageFragment fragment = new UrlImageFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable(URL_DATA_KEY, urlData);
        fragment.setArguments(bundle);
        return fragment;
    }


    @Override
    protected void initArguments(@NonNull Intent intent, @NonNull Bundle bundle) {
        super.initArguments(intent, bundle);
        checkArguments(bundle, new String[]{URL_DATA_KEY});
        urlData = (UrlData) bundle.getSerializable(URL_DATA_KEY);
    }

}
