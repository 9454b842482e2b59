/*
 * Connects the upload step's layout views to the fragment's fields by id and attaches click
 * listeners that call its handlers. The constructor lets the base binding handle its own fields
 * first, then looks up each view here. unbind reverses this: it clears the fields, detaches the
 * listeners and calls the base unbind last. A binding can be unbound only once.
 */
package com.caldelia.tggy.activity.info.fragment;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.caldelia.tggy.R;
import com.caldelia.tggy.view.widget.NextButton;

public class CreateUploadFragment_ViewBinding extends CreateBaseFragment_ViewBinding {
  /**
   * Held so unbind can reach the fragment's fields; set to null afterwards, which makes a second
   * unbind throw.
   */
  private CreateUploadFragment target5;

  /**
   * Views that received click listeners are kept so unbind can remove those listeners.
   */
  private View photoView;
  private View tag1View;
  private View tag2View;
  private View tag3View;
  private View tagClose1View;
  private View tagClose2View;
  private View tagClose3View;
  private View bottomBackView;

  @UiThread
  public CreateUploadFragment_ViewBinding(final CreateUploadFragment target, View source) {
    // Base-class fields are bound before this class's views.
    super(target, source);

    this.target5 = target;

    View view;
    // findRequiredView throws, naming the field and method, if the id is absent from the inflated
    // layout, so every id looked up here must exist there.
    view = Utils.findRequiredView(source, R.id.photo, "field 'photo' and method 'clickPhoto'");
    target.photo = Utils.castView(view, R.id.photo, "field 'photo'", ImageView.class);
    this.photoView = view;
    // DebouncingOnClickListener drops a click that arrives before the previous debounced click has
    // been handled, so a double tap cannot open the picker twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickPhoto();
      }
    });

    view = Utils.findRequiredView(source, R.id.tag1, "field 'tag1' and method 'clickTag'");
    target.tag1 = Utils.castView(view, R.id.tag1, "field 'tag1'", ImageView.class);
    this.tag1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view is passed on so clickTag can tell the three slots apart by id.
        target.clickTag(p0);
      }
    });

    view = Utils.findRequiredView(source, R.id.tag2, "field 'tag2' and method 'clickTag'");
    target.tag2 = Utils.castView(view, R.id.tag2, "field 'tag2'", ImageView.class);
    this.tag2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickTag(p0);
      }
    });

    view = Utils.findRequiredView(source, R.id.tag3, "field 'tag3' and method 'clickTag'");
    target.tag3 = Utils.castView(view, R.id.tag3, "field 'tag3'", ImageView.class);
    this.tag3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickTag(p0);
      }
    });

    // The markers, llUpload, the next button and the tags container are only displayed and get no
    // listener.
    target.tagyhjf1 = Utils.findRequiredViewAsType(source, R.id.tag_yhjf1, "field 'tagyhjf1'", ImageView.class);

    target.tagyhjf2 = Utils.findRequiredViewAsType(source, R.id.tag_yhjf2, "field 'tagyhjf2'", ImageView.class);

    target.tagyhjf3 = Utils.findRequiredViewAsType(source, R.id.tag_yhjf3, "field 'tagyhjf3'", ImageView.class);

    view = Utils.findRequiredView(source, R.id.tag_close1, "field 'tag_close1' and method 'clickTagClose'");
    target.tag_close1 = Utils.castView(view, R.id.tag_close1, "field 'tag_close1'", ImageView.class);
    this.tagClose1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // clickTagClose hides the view it receives, which is this close button.
        target.clickTagClose(p0);
      }
    });

    view = Utils.findRequiredView(source, R.id.tag_close2, "field 'tag_close2' and method 'clickTagClose'");
    target.tag_close2 = Utils.castView(view, R.id.tag_close2, "field 'tag_close2'", ImageView.class);
    this.tagClose2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickTagClose(p0);
      }
    });

    view = Utils.findRequiredView(source, R.id.tag_close3, "field 'tag_close3' and method 'clickTagClose'");
    target.tag_close3 = Utils.castView(view, R.id.tag_close3, "field 'tag_close3'", ImageView.class);
    this.tagClose3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickTagClose(p0);
      }
    });

    view = Utils.findRequiredView(source, R.id.bottom_back, "field 'bottomBack' and method 'back'");
    target.bottomBack = Utils.castView(view, R.id.bottom_back, "field 'bottomBack'", ImageView.class);
    this.bottomBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back();
      }
    });

    target.llUpload = Utils.findRequiredView(source, R.id.llUpload, "field 'llUpload'");

    target.mNextButton = Utils.findRequiredViewAsType(source, R.id.next_button, "field 'mNextButton'", NextButton.class);

    target.TagsView = Utils.findRequiredView(source, R.id.llTags, "field 'TagsView'");
  }

  @Override
  public void unbind() {
    CreateUploadFragment target = this.target5;
    // The first unbind nulls target5, so a repeated call stops here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target5 = null;

    // Fields are nulled so the fragment keeps no references to the unbound views.
    target.photo = null;
    target.tag1 = null;
    target.tag2 = null;
    target.tag3 = null;
    target.tagyhjf1 = null;
    target.tagyhjf2 = null;
    target.tagyhjf3 = null;
    target.tag_close1 = null;
    target.tag_close2 = null;
    target.tag_close3 = null;
    target.bottomBack = null;
    target.llUpload = null;
    target.mNextButton = null;
    target.TagsView = null;

    // Removing the listeners also drops their references to the fragment.
    this.photoView.setOnClickListener(null);
    this.photoView = null;
    this.tag1View.setOnClickListener(null);
    this.tag1View = null;
    this.tag2View.setOnClickListener(null);
    this.tag2View = null;
    this.tag3View.setOnClickListener(null);
    this.tag3View = null;
    this.tagClose1View.setOnClickListener(null);
    this.tagClose1View = null;
    this.tagClose2View.setOnClickListener(null);
    this.tagClose2View = null;
    this.tagClose3View.setOnClickListener(null);
    this.tagClose3View = null;
    this.bottomBackView.setOnClickListener(null);
    this.bottomBackView = null;

    // The base binding is cleared last, after this class's own bindings.
    super.unbind();
  }
}
