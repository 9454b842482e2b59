/*
 * Connects a ContentErrorView to the views of its inflated layout and routes clicks on the next
 * button to the view's nextButton method; unbind undoes both. The one-argument constructor uses
 * the view itself as the source to search.
 */
package com.caldelia.tggy.view.widget;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.caldelia.tggy.R;

public class ContentErrorView_ViewBinding implements Unbinder {
    private ContentErrorView target;

    private View sourceView;

    @UiThread
    public ContentErrorView_ViewBinding(ContentErrorView target) {
        this(target, target);
    }

    @UiThread
    public ContentErrorView_ViewBinding(final ContentErrorView target, View source) {
        this.target = target;

        // Each required lookup throws an exception naming the field when the id is missing or the
        // view has the wrong type.
        target.image = Utils.findRequiredViewAsType(source, R.id.image, "field 'image'", ImageView.class);
        target.content = Utils.findRequiredViewAsType(source, R.id.content, "field 'content'", TextView.class);
        View view;
        view = Utils.findRequiredView(source, R.id.next_button, "field 'nextButton' and method 'nextButton'");
        target.nextButton = Utils.castView(view, R.id.next_button, "field 'nextButton'", NextButton.class);
        // Kept so that unbind can still remove the click listener after the target's fields are
        // cleared.
        sourceView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.nextButton();
            }
        });
    }

    @CallSuper
    @Override
    public void unbind() {
        ContentErrorView target = this.target;
        // A second unbind throws, because the first one nulls target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.image = null;
        target.content = null;
        target.nextButton = null;

        sourceView.setOnClickListener(null);
        sourceView = null;

    }
}
