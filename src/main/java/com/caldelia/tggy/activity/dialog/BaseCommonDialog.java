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
 * A plain Dialog with a layout of its own: on creation the layout is set, its views are bound and
 * setupViews runs, so a subclass fills its views there from fields set before show().
 */
public abstract class BaseCommonDialog extends Dialog {

    public BaseCommonDialog(@NonNull Context context) {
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
        setupViews();
    }

    @CallSuper
    protected void setupViews() {
    }
}
