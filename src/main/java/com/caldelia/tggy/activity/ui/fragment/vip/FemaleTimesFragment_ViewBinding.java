/*
 * Binds the views of FemaleTimesFragment from its inflated layout and routes clicks on three of
 * them to the fragment's methods. The constructor fills the fragment's fields and attaches the
 * listeners. unbind() later clears both the fields and the listeners. The three clickable views
 * are also kept in this object, so that unbind() can detach their listeners after the fragment's
 * own fields are nulled.
 */
package com.caldelia.tggy.activity.ui.fragment.vip;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.caldelia.tggy.R;
import com.caldelia.tggy.view.widget.NextButton;

public class FemaleTimesFragment_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and nulled by the first unbind(); a null value is what makes a second
   * unbind() throw.
   */
  private FemaleTimesFragment target;

  private View viewClose;

  private View viewContinueChat;

  private View viewNextButton;

  @UiThread
  public FemaleTimesFragment_ViewBinding(final FemaleTimesFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView variants throw if the id is missing from the layout, and the quoted
    // description goes into the error message.
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    view = Utils.findRequiredView(source, R.id.close, "field 'close' and method 'close'");
    target.close = Utils.castView(view, R.id.close, "field 'close'", ImageView.class);
    viewClose = view;
    // DebouncingOnClickListener drops further clicks until the main thread re-enables it, so a
    // fast double tap runs close() once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.close();
      }
    });
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.continue_chat, "field 'continueChat' and method 'continueChat'");
    target.continueChat = Utils.castView(view, R.id.continue_chat, "field 'continueChat'", NextButton.class);
    viewContinueChat = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.continueChat();
      }
    });
    // The next_button view is stored in the nextButton field, but its click handler is pay() and
    // not a method named after the field.
    view = Utils.findRequiredView(source, R.id.next_button, "field 'nextButton' and method 'pay'");
    target.nextButton = Utils.castView(view, R.id.next_button, "field 'nextButton'", NextButton.class);
    viewNextButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.pay();
      }
    });
    // notimes is only looked up and gets no click handler.
    target.notimes = Utils.findRequiredViewAsType(source, R.id.notimes, "field 'notimes'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FemaleTimesFragment target = this.target;
    // unbind() may run only once per binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.close = null;
    target.recyclerView = null;
    target.continueChat = null;
    target.nextButton = null;
    target.notimes = null;

    // Listeners are removed through the views saved here, because the fragment's fields were
    // already set to null above.
    viewClose.setOnClickListener(null);
    viewClose = null;
    viewContinueChat.setOnClickListener(null);
    viewContinueChat = null;
    viewNextButton.setOnClickListener(null);
    viewNextButton = null;
  }
}
