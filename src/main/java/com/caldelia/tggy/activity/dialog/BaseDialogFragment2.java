package com.caldelia.tggy.activity.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Window;

import androidx.annotation.CallSuper;
import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;

import butterknife.ButterKnife;

/**
 * A plain Dialog with a layout of its own, as {@link BaseCommonDialog}: on creation the layout is
 * set, its views are bound and initView runs.
 */
public abstract class BaseDialogFragment2 extends Dialog {

    public BaseDialogFragment2(@NonNull Context context) {
        super(context);
    }

    @LayoutRes
    protected abstract int getLayoutId();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(getLayoutId());
        ButterKnife.bind(this);
        initView();
    }

    @CallSuper
    protected void initView() {
    }
}
