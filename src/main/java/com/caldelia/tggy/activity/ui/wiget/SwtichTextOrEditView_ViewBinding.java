package com.caldelia.tggy.activity.ui.wiget;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.caldelia.tggy.R;

public class SwtichTextOrEditView_ViewBinding implements Unbinder {
    private SwtichTextOrEditView target;

    @UiThread
    public SwtichTextOrEditView_ViewBinding(SwtichTextOrEditView swtichTextOrEditView) {
        this(swtichTextOrEditView, swtichTextOrEditView);
    }

    @UiThread
    public SwtichTextOrEditView_ViewBinding(SwtichTextOrEditView swtichTextOrEditView, View view) {
        this.target = swtichTextOrEditView;
        // Both children are required. A layout without either id throws here.
        swtichTextOrEditView.mTextView = Utils.findRequiredViewAsType(view, R.id.text_view, "field 'mTextView'", TextView.class);
        swtichTextOrEditView.mEditText = Utils.findRequiredViewAsType(view, R.id.edit_text, "field 'mEditText'", EditText.class);
    }

    /**
     * This may run only once. A second call throws.
     */
    @Override
    @CallSuper
    public void unbind() {
        SwtichTextOrEditView swtichTextOrEditView = this.target;
        if (swtichTextOrEditView == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        swtichTextOrEditView.mTextView = null;
        swtichTextOrEditView.mEditText = null;
    }
}
