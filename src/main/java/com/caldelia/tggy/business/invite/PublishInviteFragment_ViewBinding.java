/*
 * Connects a PublishInviteFragment to its inflated layout. The constructor looks up each required
 * view by id, stores it in the fragment's fields, and attaches debounced click handlers that call
 * the fragment's publish, topic, city and date methods. The four clickable views are also kept in
 * private fields so that unbind can detach their listeners. unbind may run at most once after
 * construction: it nulls every field it set and throws if the bindings were already cleared.
 */
package com.caldelia.tggy.business.invite;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.hjq.shape.view.ShapeTextView;
import com.caldelia.tggy.R;
import com.caldelia.tggy.view.widget.TitleBar;

public class PublishInviteFragment_ViewBinding implements Unbinder {
    /**
     * Held only until unbind. Null afterwards marks the binding as cleared, which is the state the
     * check in unbind tests.
     */
    private PublishInviteFragment target;

    /**
     * Clickable views are kept here rather than read back from the fragment, because unbind nulls
     * the fragment's fields before it removes the listeners.
     */
    private View okButtonView;
    private View themeView;
    private View cityView;
    private View dateView;

    @UiThread
    public PublishInviteFragment_ViewBinding(PublishInviteFragment target, View source) {
        this.target = target;

        target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", TitleBar.class);
        target.etContent = Utils.findRequiredViewAsType(source, R.id.et_content, "field 'etContent'", EditText.class);
        target.etTitle = Utils.findRequiredViewAsType(source, R.id.et_title, "field 'etTitle'", EditText.class);
        target.tvInputNum = Utils.findRequiredViewAsType(source, R.id.tv_input_length, "field 'tvInputNum'", TextView.class);
        target.tvTitleNum = Utils.findRequiredViewAsType(source, R.id.tv_title_num, "field 'tvTitleNum'", TextView.class);
        // The button is fetched untyped first so that the same View can be cast into the fragment
        // field and also receive the listener. The description string goes into the exception if
        // the id is absent from source.
        View view = Utils.findRequiredView(source, R.id.ok_gradient_button, "field 'ok_gradient_button' and method 'publishDynamic'");
        target.ok_gradient_button = Utils.castView(view, R.id.ok_gradient_button, "field 'ok_gradient_button'", ShapeTextView.class);
        okButtonView = view;
        // DebouncingOnClickListener drops rapid repeat taps, so a double tap calls publishDynamic
        // once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.publishDynamic();
            }
        });

        // The local view variable is reused for each clickable item. Its value is copied into the
        // matching retained field before the next lookup overwrites it.
        view = Utils.findRequiredView(source, R.id.theme, "field 'itemTheme' and method 'goTopics'");
        target.itemTheme = Utils.castView(view, R.id.theme, "field 'itemTheme'", LinearLayout.class);
        themeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.goTopics();
            }
        });

        view = Utils.findRequiredView(source, R.id.city, "field 'itemCity' and method 'city_simple_item_view'");
        target.itemCity = Utils.castView(view, R.id.city, "field 'itemCity'", LinearLayout.class);
        cityView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.city_simple_item_view();
            }
        });

        view = Utils.findRequiredView(source, R.id.date, "field 'itemDate' and method 'date_simple_item_view'");
        target.itemDate = Utils.castView(view, R.id.date, "field 'itemDate'", LinearLayout.class);
        dateView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.date_simple_item_view();
            }
        });

        target.tvTheme = Utils.findRequiredViewAsType(source, R.id.tv_theme, "field 'tvTheme'", TextView.class);
        target.tvDate = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tvDate'", TextView.class);
        target.tvCity = Utils.findRequiredViewAsType(source, R.id.tv_city, "field 'tvCity'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        PublishInviteFragment target = this.target;
        // A second call to unbind reaches this throw, because the first call set target to null
        // just below.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.titleBar = null;
        target.etContent = null;
        target.etTitle = null;
        target.tvInputNum = null;
        target.tvTitleNum = null;
        target.ok_gradient_button = null;
        target.itemTheme = null;
        target.itemCity = null;
        target.itemDate = null;
        target.tvTheme = null;
        target.tvDate = null;
        target.tvCity = null;

        // Each anonymous listener captured the constructor's target, so removing the listeners
        // stops these views from referencing the fragment.
        okButtonView.setOnClickListener(null);
        okButtonView = null;
        themeView.setOnClickListener(null);
        themeView = null;
        cityView.setOnClickListener(null);
        cityView = null;
        dateView.setOnClickListener(null);
        dateView = null;
    }
}
