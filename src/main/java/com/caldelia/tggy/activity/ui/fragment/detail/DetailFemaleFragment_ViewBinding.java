/*
 * Binds DetailFemaleFragment's views by id from the inflated root, after the
 * BaseDetailFragment_ViewBinding superclass has bound its own. It also wires two debounced click
 * listeners: look_wechat to clickWechat and report to report. The constructor fills the fragment's
 * fields once per inflated view on the UI thread. unbind clears those fields and listeners, then
 * delegates to the superclass, and may run only once.
 */
package com.caldelia.tggy.activity.ui.fragment.detail;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.caldelia.tggy.R;
import com.caldelia.tggy.activity.ui.wiget.detail.DetailFemaleCommonInfoView;
import com.caldelia.tggy.activity.ui.wiget.detail.DetailFemaleInfoView;
import com.caldelia.tggy.activity.ui.wiget.detail.DetailFemaleTopView;
import com.caldelia.tggy.activity.ui.wiget.detail.DetailPhotoView;
import com.caldelia.tggy.activity.ui.wiget.detail.DetailTags;

public class DetailFemaleFragment_ViewBinding extends BaseDetailFragment_ViewBinding {
    /**
     * Non-null from construction until unbind; null marks the bindings as cleared, so a second
     * unbind throws.
     */
    private DetailFemaleFragment target;

    /**
     * Kept so unbind can detach listeners; report has no field on the fragment, so reportView is
     * its only reference.
     */
    private View lookWechatView;
    private View reportView;
    @UiThread
    public DetailFemaleFragment_ViewBinding(final DetailFemaleFragment target, View source) {
        super(target, source);
        this.target = target;
        // findRequiredViewAsType throws if the id is absent or the view is not of the given class,
        // naming the field from the message string.
        target.basicTop = Utils.findRequiredViewAsType(source, R.id.basic_top, "field 'basicTop'", DetailFemaleTopView.class);
        target.personalInfo = Utils.findRequiredViewAsType(source, R.id.personal_info, "field 'personalInfo'", DetailTags.class);
        target.photoView = Utils.findRequiredViewAsType(source, R.id.photo_view, "field 'photoView'", DetailPhotoView.class);
        target.topInfo = Utils.findRequiredViewAsType(source, R.id.top_info, "field 'topInfo'", DetailFemaleCommonInfoView.class);
        target.basicInfo = Utils.findRequiredViewAsType(source, R.id.personal_basic_info, "field 'basicInfo'", DetailFemaleInfoView.class);
        View view;
        view = Utils.findRequiredView(source, R.id.look_wechat, "field 'look_wechat' and method 'clickWechat'");
        target.look_wechat =  view;
        lookWechatView = view;
        // The debouncing listener drops a click that arrives before the previous one has been
        // handled, so a quick double tap calls clickWechat once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.clickWechat(clicked);
            }
        });
        target.content = Utils.findRequiredView(source, R.id.content, "field 'content'");
        // Only a method is bound for report, so no fragment field is assigned here.
        view = Utils.findRequiredView(source, R.id.report, "method 'report'");
        reportView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.report();
            }
        });
    }

    @Override
    public void unbind() {
        DetailFemaleFragment target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Cleared before anything else so any later unbind hits the exception above.
        this.target = null;

        target.basicTop = null;
        target.personalInfo = null;
        target.photoView = null;
        target.topInfo = null;
        target.basicInfo = null;
        target.look_wechat = null;
        target.content = null;

        // Removing the listeners drops the anonymous classes' reference to the fragment.
        lookWechatView.setOnClickListener(null);
        lookWechatView = null;
        reportView.setOnClickListener(null);
        reportView = null;

        super.unbind();
    }
}
