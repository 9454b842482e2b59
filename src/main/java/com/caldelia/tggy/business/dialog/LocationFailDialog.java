/*
 * Offers choices after a location lookup fails: pick a city, retry, send feedback or close.
 * showLocationFail shows the dialog only while AccountManager permits it. Both dismiss and
 * onCancel call markLocationFailHandled, so closing by button, back key or outside touch all
 * record the failure as handled.
 */
package com.caldelia.tggy.business.dialog;

import android.content.DialogInterface;
import android.view.View;
import android.widget.ImageView;

import androidx.fragment.app.FragmentManager;

import butterknife.BindView;
import butterknife.OnClick;

import com.business.base.RootDialogFragment;
import com.hjq.shape.view.ShapeTextView;
import com.caldelia.tggy.R;
import com.caldelia.tggy.business.user.account.AccountManager;
import com.caldelia.tggy.view.widget.NextButton;

public class LocationFailDialog extends RootDialogFragment {

  @BindView(R.id.tv_selected_city)
  public ShapeTextView tv_selected_city;

  @BindView(R.id.refresh_location)
  public NextButton refresh_location;

  @BindView(R.id.close_dialog)
  public ImageView close_dialog;

  private OnLocationFailListener listener;


  public static void showLocationFail(FragmentManager fragmentManager,
      OnLocationFailListener listener) {
    // When this check fails, no fragment is created or shown.
    if (AccountManager.getInstance().canShowLocationFail()) {
      LocationFailDialog fragment = new LocationFailDialog();
      fragment.listener = listener;
      fragment.show(fragmentManager, LocationFailDialog.class.getSimpleName());
    }
  }

  /**
   * Button closes go through here, including close_dialog and the listener-driven buttons;
   * back-button and outside-touch cancels are marked in onCancel.
   */
  @Override
  public void dismiss() {
    AccountManager.getInstance().markLocationFailHandled();
    super.dismiss();
  }

  @Override
  public void onCancel(DialogInterface dialog) {
    AccountManager.getInstance().markLocationFailHandled();
    super.onCancel(dialog);
  }

  /**
   * Select and refresh notify the listener and then dismiss, which marks the failure as handled.
   * With no listener they do nothing.
   */
  @OnClick({R.id.tv_selected_city, R.id.refresh_location, R.id.close_dialog, R.id.tv_feedback})
  public void onBindClick(View view) {
    switch (view.getId()) {
      case R.id.tv_selected_city: {
        if (listener != null) {
          listener.onSelectCity();
          dismiss();
        }
        break;
      }
      case R.id.tv_feedback: {
        // Feedback leaves the dialog open. Because dismiss is not called, it marks the failure as
        // handled directly.
        if (listener != null) {
          listener.onFeedback();
          AccountManager.getInstance().markLocationFailHandled();
        }
        break;
      }
      case R.id.refresh_location: {
        if (listener != null) {
          listener.onRefreshLocation();
          dismiss();
        }
        break;
      }
      case R.id.close_dialog: {
        // Close needs no listener, because dismiss alone records the failure as handled.
        dismiss();
        break;
      }
      default:
        break;
    }
  }

  @Override
  protected int getLayoutId() {
    return R.layout.dialog_location_fail;
  }

  /**
   * onSelectCity and onRefreshLocation run before dismiss is called. onFeedback runs with the
   * dialog still open.
   */
  public interface OnLocationFailListener {

    void onSelectCity();

    void onRefreshLocation();

    void onFeedback();
  }
}
