/*
 * Shows one image from a URL page full screen, and a tap closes the host. newInstance stores the
 * data and source name in the arguments, and the router injector copies them back into urlData and
 * name. initData then loads urlData.url at screen size into the bound image view. The name is also
 * reported as the "position" stat parameter.
 */
package com.caldelia.tggy.business.detail.urlviewer;

import com.business.stats.StatParams;
import com.business.util.DensityUtil;
import com.business.util.ToastUtil;
import com.business.image.LoadCallbacks;

import android.graphics.Bitmap;
import android.os.Bundle;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.caldelia.tggy.R;
import com.caldelia.tggy.activity.ui.fragment.BaseFragment;
import com.caldelia.tggy.util.ImageLoader;
import com.caldelia.tggy.view.widget.SimpleImageView;

/**
 * 链接图片展示页面
 *
 */
public final class UrlImageFragment extends BaseFragment {

    /**
     * initData reads urlData.url, so this field must be injected before initData runs.
     */
    @Autowired(name = "list_data")
    UrlData urlData;
    @Autowired(name = "name")
    String name;

    @BindView(R.id.simple_image_view)
    SimpleImageView simple_image_view;

    /**
     * These argument keys must match the ones the injector reads back.
     */
    public static UrlImageFragment newInstance(@NonNull UrlData data, String from) {
        UrlImageFragment fragment = new UrlImageFragment();
        Bundle args = new Bundle();
        args.putSerializable("list_data", data);
        args.putString("name", from);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public StatParams getStatListener() {
        return StatParams.create().put("position", name);
    }

    @Override
    public String getStatPageName() {
        // A fixed identifier reported as this page's stat name.
        return "47";
    }



    @Override
    protected int getLayoutId() {
        return R.layout.url_image_fragment;
    }

    @OnClick(R.id.simple_image_view)
    void clickImage() {
        // Any Throwable from finishActivity is printed and swallowed, so a tap never crashes the
        // page.
        try {
            finishActivity();
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void initData() {
        super.initData();
        // The image is requested at screen width and height. On failure only a toast is shown and
        // the view keeps its current content.
        ImageLoader.loadImage(urlData.url, new LoadCallbacks.Callback<Bitmap>() {
            @Override
            public void onFailure() {
                ToastUtil.show("部分图片加载失败");
            }

            @Override
            public void onSuccess(Bitmap result) {
                simple_image_view.setImageBitmap(result);
            }
        }, DensityUtil.getScreenWidth(), DensityUtil.getScreenHeight());
    }
}
