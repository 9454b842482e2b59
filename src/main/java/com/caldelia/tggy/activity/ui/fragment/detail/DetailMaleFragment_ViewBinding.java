/*
 * Fills DetailMaleFragment's seven view fields from the inflated root after the base binding has
 * bound the inherited ones, and nulls them again in unbind. No click listeners are attached, so
 * unbind only clears fields before delegating to the base class.
 */
package com.caldelia.tggy.activity.ui.fragment.detail;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.internal.Utils;

import com.caldelia.tggy.R;
import com.caldelia.tggy.activity.ui.wiget.detail.CommonInfoView;
import com.caldelia.tggy.activity.ui.wiget.detail.DetailMaleTopView;
import com.caldelia.tggy.activity.ui.wiget.detail.DetailPhotoView;
import com.caldelia.tggy.activity.ui.wiget.detail.DetailTags;

public class DetailMaleFragment_ViewBinding extends BaseDetailFragment_ViewBinding {
    /**
     * Non-null between construction and the first unbind; null afterwards makes unbind throw.
     */
    private DetailMaleFragment target;

    @UiThread
    public DetailMaleFragment_ViewBinding(DetailMaleFragment detailMaleFragment, View view) {
        super(detailMaleFragment, view);
        this.target = detailMaleFragment;
        // Each lookup throws if its id is missing or the view has the wrong class, so the layout
        // must hold all seven ids.
        detailMaleFragment.detailMaleTopView = Utils.findRequiredViewAsType(view, R.id.basic_top, "field 'detailMaleTopView'", DetailMaleTopView.class);
        detailMaleFragment.commonInfoView = Utils.findRequiredViewAsType(view, R.id.common_info, "field 'commonInfoView'", CommonInfoView.class);
        detailMaleFragment.detailPhotoView = Utils.findRequiredViewAsType(view, R.id.photo_view, "field 'detailPhotoView'", DetailPhotoView.class);
        detailMaleFragment.detailTags = Utils.findRequiredViewAsType(view, R.id.personal_info, "field 'detailTags'", DetailTags.class);
        // Plain View lookups with no type check, used for views the fragment only shows or hides.
        detailMaleFragment.emptyLine = Utils.findRequiredView(view, R.id.photo_empty, "field 'emptyLine'");
        detailMaleFragment.content = Utils.findRequiredView(view, R.id.content, "field 'content'");
        detailMaleFragment.tagEmpty = Utils.findRequiredView(view, R.id.tag_empty, "field 'tagEmpty'");
    }

    @Override // com.caldelia.tggy.activity.ui.fragment.detail.BaseDetailFragment_ViewBinding, butterknife.Unbinder
    public void unbind() {
        DetailMaleFragment detailMaleFragment = this.target;
        if (detailMaleFragment != null) {
            this.target = null;
            detailMaleFragment.detailMaleTopView = null;
            detailMaleFragment.commonInfoView = null;
            detailMaleFragment.detailPhotoView = null;
            detailMaleFragment.detailTags = null;
            detailMaleFragment.emptyLine = null;
            detailMaleFragment.content = null;
            detailMaleFragment.tagEmpty = null;
            // The base class clears its own bindings after the subclass fields.
            super.unbind();
            return;
        }
        throw new IllegalStateException("Bindings already cleared.");
    }
}
