/*
 * Wires UserReportFragment's annotated fields and handlers to the inflated view tree, and undoes
 * that wiring on unbind. The constructor looks up each required view and fails if a view is absent
 * or has the wrong type. It attaches a TextWatcher that calls onInputChange on every text change,
 * and a debounced click listener that calls ok_gradient_button. The edit text and button views are
 * kept in fields, so unbind can detach exactly these listeners after clearing the fragment's
 * fields.
 */
package com.caldelia.tggy.business.user;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.caldelia.tggy.R;
import com.caldelia.tggy.app.BaseFragment_ViewBinding;
import com.caldelia.tggy.business.upload.UploadImagesLayout;
import com.caldelia.tggy.view.widget.NextButton;

public final class UserReportFragment_ViewBinding extends BaseFragment_ViewBinding {
    private UserReportFragment target;
    /**
     * Kept only so that unbind can remove textWatcher from the same view.
     */
    private View editTextView;
    private TextWatcher textWatcher;
    private View nextButtonView;

    @UiThread
    public UserReportFragment_ViewBinding(final UserReportFragment target, View source) {
        super(target, source);

        this.target = target;

        target.content_linear_layout = Utils.findRequiredViewAsType(source, R.id.content_linear_layout, "field 'content_linear_layout'", LinearLayout.class);
        View view = Utils.findRequiredView(source, R.id.edit_text, "field 'edit_text' and method 'onInputChange'");
        target.edit_text = Utils.castView(view, R.id.edit_text, "field 'edit_text'", EditText.class);
        editTextView = view;
        // Only onTextChanged forwards to the fragment; the before and after callbacks are left
        // empty.
        textWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                target.onInputChange();
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        };
        ((TextView) view).addTextChangedListener(textWatcher);
        target.upload_images_layout = Utils.findRequiredViewAsType(source, R.id.upload_images_layout, "field 'upload_images_layout'", UploadImagesLayout.class);
        view = Utils.findRequiredView(source, R.id.ok_gradient_button, "field 'nextButton' and method 'ok_gradient_button'");
        target.nextButton = Utils.castView(view, R.id.ok_gradient_button, "field 'nextButton'", NextButton.class);
        nextButtonView = view;
        // DebouncingOnClickListener drops clicks that come too soon after the previous one, so
        // rapid taps call ok_gradient_button once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.ok_gradient_button();
            }
        });
        target.tvNum = Utils.findRequiredViewAsType(source, R.id.tv_num, "field 'tvNum'", TextView.class);
    }

    @Override
    public void unbind() {
        final UserReportFragment target = this.target;
        // A second unbind throws because target was already cleared.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            this.target = null;

            target.content_linear_layout = null;
            target.edit_text = null;
            target.upload_images_layout = null;
            target.nextButton = null;
            target.tvNum = null;

            ((TextView) editTextView).removeTextChangedListener(textWatcher);
            textWatcher = null;
            editTextView = null;
            nextButtonView.setOnClickListener((View.OnClickListener) null);
            nextButtonView = null;

            // The base bindings are released last, after this class's own views and listeners.
            super.unbind();
        }
    }
}
