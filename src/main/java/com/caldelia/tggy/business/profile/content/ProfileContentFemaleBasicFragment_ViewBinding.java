/*
 * Binds the profile fragment to its inflated layout and tears the binding down again. The
 * constructor finds each required view by id, checks its type and stores it in the matching
 * fragment field. Clickable rows also get a debounced listener that calls the fragment's handler
 * method. Those clickable views are kept in this class's own fields so that unbind can detach
 * their listeners. unbind nulls the fragment's fields, removes the listeners and then lets the
 * base class finish; calling it twice throws.
 */
package com.caldelia.tggy.business.profile.content;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.caldelia.tggy.R;
import com.caldelia.tggy.app.BaseFragment_ViewBinding;
import com.caldelia.tggy.view.widget.NextButton;
import com.caldelia.tggy.view.widget.SimpleItemView;

/**
 * One instance serves one fragment view; a new view needs a new binding.
 */
public final class ProfileContentFemaleBasicFragment_ViewBinding extends BaseFragment_ViewBinding {
    /**
     * Also serves as the bound flag: unbind sets it to null and refuses to run again once it is
     * null.
     */
    private ProfileContentFemaleBasicFragment target;

    /**
     * These view references exist only so unbind can clear the click listeners it attached; the
     * fragment keeps its own references in separate fields.
     */
    private View nextButtonView;

    private View avatarView;

    private View nicknameView;

    private View ageView;

    private View cityView;

    private View jobView;

    private View heightView;

    private View weightView;

    private View chestView;

    private View wechatView;

    private View qqView;

    private View idcardView;

    private View relationshipView;

    private View datingView;

    private View tagsView;

    @UiThread
    public ProfileContentFemaleBasicFragment_ViewBinding(final ProfileContentFemaleBasicFragment target,
            View source) {
        // The base binding runs first, before any field of this fragment is filled.
        super(target, source);

        this.target = target;

        View view;
        // The description string goes into the error that Butter Knife raises when the id is
        // missing from the layout or has the wrong type.
        target.subtitle_text_view = Utils.findRequiredViewAsType(source, R.id.subtitle_text_view, "field 'subtitle_text_view'", TextView.class);
        // The view is looked up once and then cast, so the same object is both the fragment field
        // and the holder of the listener.
        view = Utils.findRequiredView(source, R.id.next_button, "field 'next_button' and method 'next_button'");
        target.next_button = Utils.castView(view, R.id.next_button, "field 'next_button'", NextButton.class);
        nextButtonView = view;
        // Butter Knife's debouncing listener ignores a click that comes before the previous one
        // has been released on the main thread, so a double tap does not open two dialogs or
        // screens.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.next_button();
            }
        });
        // avatar_view is a plain View field, so no cast is needed.
        view = Utils.findRequiredView(source, R.id.avatar_view, "field 'avatar_view' and method 'avatar_view'");
        target.avatar_view = view;
        avatarView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.avatar_view();
            }
        });
        // The avatar image and text views are bound without listeners, so unbind only nulls them.
        target.avatar_image_view = Utils.findRequiredViewAsType(source, R.id.avatar_image_view, "field 'avatar_image_view'", ImageView.class);
        target.avatar_text_view = Utils.findRequiredViewAsType(source, R.id.avatar_text_view, "field 'avatar_text_view'", TextView.class);
        view = Utils.findRequiredView(source, R.id.nickname_simple_item_view, "field 'nickname_simple_item_view' and method 'nickname_simple_item_view'");
        target.nickname_simple_item_view = Utils.castView(view, R.id.nickname_simple_item_view, "field 'nickname_simple_item_view'", SimpleItemView.class);
        nicknameView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.nickname_simple_item_view();
            }
        });
        // The age, city, job, height and weight rows below follow the same pattern: find, cast,
        // keep the view, attach a debounced call to the handler of the same name.
        view = Utils.findRequiredView(source, R.id.age_simple_item_view, "field 'age_simple_item_view' and method 'age_simple_item_view'");
        target.age_simple_item_view = Utils.castView(view, R.id.age_simple_item_view, "field 'age_simple_item_view'", SimpleItemView.class);
        ageView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.age_simple_item_view();
            }
        });
        view = Utils.findRequiredView(source, R.id.city_simple_item_view, "field 'city_simple_item_view' and method 'city_simple_item_view'");
        target.city_simple_item_view = Utils.castView(view, R.id.city_simple_item_view, "field 'city_simple_item_view'", SimpleItemView.class);
        cityView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.city_simple_item_view();
            }
        });
        view = Utils.findRequiredView(source, R.id.job_simple_item_view, "field 'job_simple_item_view' and method 'job_simple_item_view'");
        target.job_simple_item_view = Utils.castView(view, R.id.job_simple_item_view, "field 'job_simple_item_view'", SimpleItemView.class);
        jobView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.job_simple_item_view();
            }
        });
        view = Utils.findRequiredView(source, R.id.height_simple_item_view, "field 'height_simple_item_view' and method 'height_simple_item_view'");
        target.height_simple_item_view = Utils.castView(view, R.id.height_simple_item_view, "field 'height_simple_item_view'", SimpleItemView.class);
        heightView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.height_simple_item_view();
            }
        });
        view = Utils.findRequiredView(source, R.id.weight_simple_item_view, "field 'weight_simple_item_view' and method 'weight_simple_item_view'");
        target.weight_simple_item_view = Utils.castView(view, R.id.weight_simple_item_view, "field 'weight_simple_item_view'", SimpleItemView.class);
        weightView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.weight_simple_item_view();
            }
        });
        // A tap here opens only the chest dialog; the cup dialog follows from the fragment's
        // onChoose.
        view = Utils.findRequiredView(source, R.id.chest_simple_item_view, "field 'chest_simple_item_view' and method 'chest_simple_item_view'");
        target.chest_simple_item_view = Utils.castView(view, R.id.chest_simple_item_view, "field 'chest_simple_item_view'", SimpleItemView.class);
        chestView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.chest_simple_item_view();
            }
        });
        // Here the field name and handler name differ from the id, and the description string
        // records both.
        view = Utils.findRequiredView(source, R.id.contact_wx, "field 'contactWx' and method 'wechat_simple_item_view'");
        target.contactWx = Utils.castView(view, R.id.contact_wx, "field 'contactWx'", SimpleItemView.class);
        wechatView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.wechat_simple_item_view();
            }
        });
        // Calls qq_simple_item_view, which shares the contact gate with the WeChat row.
        view = Utils.findRequiredView(source, R.id.contact_qq, "field 'qq' and method 'qq_simple_item_view'");
        target.qq = Utils.castView(view, R.id.contact_qq, "field 'qq'", SimpleItemView.class);
        qqView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.qq_simple_item_view();
            }
        });
        // Calls the handler that opens the id card screen for result.
        view = Utils.findRequiredView(source, R.id.idcard, "field 'idcard' and method 'idcard_simple_item_view'");
        target.idcard = Utils.castView(view, R.id.idcard, "field 'idcard'", SimpleItemView.class);
        idcardView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.idcard_simple_item_view();
            }
        });
        // The feeling row is wired to relationship_simple_item_view, so renaming either side
        // breaks the link.
        view = Utils.findRequiredView(source, R.id.feeling, "field 'feeling' and method 'relationship_simple_item_view'");
        target.feeling = Utils.castView(view, R.id.feeling, "field 'feeling'", SimpleItemView.class);
        relationshipView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.relationship_simple_item_view();
            }
        });
        // The dating row calls date_simple_item_view, which opens the multi-select dialog.
        view = Utils.findRequiredView(source, R.id.dating, "field 'dating' and method 'date_simple_item_view'");
        target.dating = Utils.castView(view, R.id.dating, "field 'dating'", SimpleItemView.class);
        datingView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.date_simple_item_view();
            }
        });
        // The tags row is the last bound view; its handler opens the label screen for result.
        view = Utils.findRequiredView(source, R.id.tags, "field 'tags' and method 'label_simple_item_view'");
        target.tags = Utils.castView(view, R.id.tags, "field 'tags'", SimpleItemView.class);
        tagsView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.label_simple_item_view();
            }
        });
    }

    /**
     * Must run once per bind, after the fragment's view is gone and before the binding is dropped.
     */
    @Override
    public void unbind() {
        ProfileContentFemaleBasicFragment target = this.target;
        // A second call throws instead of failing later on the views that are already null.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // The target is cleared first, so a failure further down still counts as unbound.
        this.target = null;

        // Nulling the fragment's fields means the fragment no longer holds views from the
        // destroyed layout.
        target.subtitle_text_view = null;
        target.next_button = null;
        target.avatar_view = null;
        target.avatar_image_view = null;
        target.avatar_text_view = null;
        target.nickname_simple_item_view = null;
        target.age_simple_item_view = null;
        target.city_simple_item_view = null;
        target.job_simple_item_view = null;
        target.height_simple_item_view = null;
        target.weight_simple_item_view = null;
        target.chest_simple_item_view = null;
        target.contactWx = null;
        target.qq = null;
        target.idcard = null;
        target.feeling = null;
        target.dating = null;
        target.tags = null;

        // Each listener is detached before its reference is dropped, so the views no longer point
        // back to the fragment through the debounced listeners.
        nextButtonView.setOnClickListener(null);
        nextButtonView = null;
        avatarView.setOnClickListener(null);
        avatarView = null;
        nicknameView.setOnClickListener(null);
        nicknameView = null;
        ageView.setOnClickListener(null);
        ageView = null;
        cityView.setOnClickListener(null);
        cityView = null;
        jobView.setOnClickListener(null);
        jobView = null;
        heightView.setOnClickListener(null);
        heightView = null;
        weightView.setOnClickListener(null);
        weightView = null;
        chestView.setOnClickListener(null);
        chestView = null;
        wechatView.setOnClickListener(null);
        wechatView = null;
        qqView.setOnClickListener(null);
        qqView = null;
        idcardView.setOnClickListener(null);
        idcardView = null;
        relationshipView.setOnClickListener(null);
        relationshipView = null;
        datingView.setOnClickListener(null);
        datingView = null;
        tagsView.setOnClickListener(null);
        tagsView = null;

        // The base class unbinds last, after this class's own fields are cleared.
        super.unbind();
    }
}
