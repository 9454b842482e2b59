/*
 * Binds views from the publish layout into PublishDynamicFragment's fields, routes clicks on six
 * of them to the fragment's handler methods, and undoes all of this in unbind. The constructor
 * finds each view by id under the source root and casts it to the field's type. For each clickable
 * view it keeps the view in a field of its own and sets a debouncing listener on it. unbind clears
 * the target's view fields and detaches every stored listener; a second call throws.
 */
package com.caldelia.tggy.business.invite;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.hjq.shape.view.ShapeTextView;
import com.caldelia.tggy.R;
import com.caldelia.tggy.view.widget.SimpleItemView;
import com.caldelia.tggy.view.widget.TitleBar;

public class PublishDynamicFragment_ViewBinding implements Unbinder {
    /**
     * Set to null in unbind, which is how a repeated unbind is detected.
     */
    private PublishDynamicFragment target;

    /**
     * These view references are kept so unbind can detach the listeners after the target's fields
     * have been cleared.
     */
    private View enrollView;
    private View submitView;
    private View themeView;
    private View tagsView;
    private View cityView;
    private View dateView;

    @UiThread
    public PublishDynamicFragment_ViewBinding(final PublishDynamicFragment target, View source) {
        this.target = target;

        View view;
        // A required lookup throws, naming the field, when the id is absent or the view has
        // another type, instead of leaving the field null.
        target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", TitleBar.class);
        target.upload_images_layout = Utils.findRequiredViewAsType(source, R.id.rv_photo, "field 'upload_images_layout'", RecyclerView.class);
        target.etContent = Utils.findRequiredViewAsType(source, R.id.et_content, "field 'etContent'", EditText.class);
        target.tvInputNum = Utils.findRequiredViewAsType(source, R.id.tv_input_length, "field 'tvInputNum'", TextView.class);
        view = Utils.findRequiredView(source, R.id.enroll, "field 'enroll' and method 'goEnroll'");
        target.enroll = Utils.castView(view, R.id.enroll, "field 'enroll'", CheckBox.class);
        enrollView = view;
        // Butterknife's debouncing listener drops rapid repeat taps, so one double tap calls the
        // handler only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // Passes the clicked view so goEnroll can flip its selected state.
                target.goEnroll(p0);
            }
        });
        // Plain View with no listener; the fragment uses it only to show or hide the enroll row.
        target.ll_enroll = Utils.findRequiredView(source, R.id.ll_enroll, "field 'll_enroll'");
        view = Utils.findRequiredView(source, R.id.ok_gradient_button, "field 'ok_gradient_button' and method 'publishDynamic'");
        target.ok_gradient_button = Utils.castView(view, R.id.ok_gradient_button, "field 'ok_gradient_button'", ShapeTextView.class);
        submitView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.publishDynamic();
            }
        });
        view = Utils.findRequiredView(source, R.id.theme, "field 'itemTheme' and method 'goTopics'");
        target.itemTheme = Utils.castView(view, R.id.theme, "field 'itemTheme'", SimpleItemView.class);
        themeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.goTopics();
            }
        });
        view = Utils.findRequiredView(source, R.id.tags, "field 'itemTags' and method 'getTags'");
        target.itemTags = Utils.castView(view, R.id.tags, "field 'itemTags'", SimpleItemView.class);
        tagsView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.getTags();
            }
        });
        view = Utils.findRequiredView(source, R.id.city, "field 'itemCity' and method 'city_simple_item_view'");
        target.itemCity = Utils.castView(view, R.id.city, "field 'itemCity'", SimpleItemView.class);
        cityView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.city_simple_item_view();
            }
        });
        view = Utils.findRequiredView(source, R.id.date, "field 'itemDate' and method 'date_simple_item_view'");
        target.itemDate = Utils.castView(view, R.id.date, "field 'itemDate'", SimpleItemView.class);
        dateView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.date_simple_item_view();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        PublishDynamicFragment target = this.target;
        // Stops a second unbind from touching fields that are already cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.titleBar = null;
        target.upload_images_layout = null;
        target.etContent = null;
        target.tvInputNum = null;
        target.enroll = null;
        target.ll_enroll = null;
        target.ok_gradient_button = null;
        target.itemTheme = null;
        target.itemTags = null;
        target.itemCity = null;
        target.itemDate = null;

        // Listeners are removed through the stored views, because the target's fields are already
        // null at this point.
        enrollView.setOnClickListener(null);
        enrollView = null;
        submitView.setOnClickListener(null);
        submitView = null;
        themeView.setOnClickListener(null);
        themeView = null;
        tagsView.setOnClickListener(null);
        tagsView = null;
        cityView.setOnClickListener(null);
        cityView = null;
        dateView.setOnClickListener(null);
        dateView = null;
    }
}
