/*
 * Asks the user whether to switch from the account city to a newly located city. showForCity shows
 * the dialog only when AccountManager allows a change to that id. configureDialog looks both
 * cities up in CityManager and either dismisses at once or fills in the highlighted prompt and the
 * button labels. The two choice buttons report through OnCityChangeListener, while the X button
 * records suppression and calls no listener.
 */
package com.caldelia.tggy.business.dialog;

import android.app.Dialog;
import android.graphics.Color;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;

import butterknife.BindView;
import butterknife.OnClick;

import com.business.base.RootDialogFragment;
import com.hjq.shape.view.ShapeTextView;
import com.caldelia.tggy.R;
import com.caldelia.tggy.business.city.City;
import com.caldelia.tggy.business.city.CityManager;
import com.caldelia.tggy.business.user.account.AccountManager;
import com.caldelia.tggy.view.widget.NextButton;

public class LocationCityChangeDialog extends RootDialogFragment {

  @BindView(R.id.tv_old_city)
  public ShapeTextView tv_old_city;

  @BindView(R.id.new_city)
  public NextButton new_city;

  @BindView(R.id.close_dialog)
  public ImageView close_dialog;

  @BindView(R.id.message_text_view)
  public TextView message_text_view;

  private OnCityChangeListener listener;
  private int cityId;
  private int userCityId;

  public static void showForCity(FragmentManager fragmentManager, int cityId,
      OnCityChangeListener listener) {
    LocationCityChangeDialog fragment = new LocationCityChangeDialog();
    // If the change is not allowed, nothing is shown and the new fragment is simply dropped.
    // Otherwise suppression is reset before the dialog is shown.
    if (AccountManager.getInstance().isCityChangeAllowed(cityId)) {
      AccountManager.getInstance().setCityChangeSuppressed(false);
      fragment.cityId = cityId;
      fragment.listener = listener;
      fragment.show(fragmentManager, LocationCityChangeDialog.class.getSimpleName());
    }
  }

  @Override
  protected void configureDialog(Dialog dialog) {
    super.configureDialog(dialog);
    City city = CityManager.getInstance().getCityById(cityId);
    City userCity = CityManager.getInstance()
        .getCityById(AccountManager.getInstance().getUserCityId());
    // Kept so the keep-city button reports the account city as it stood when the dialog was built.
    userCityId = AccountManager.getInstance().getUserCityId();
    // There is nothing to ask if either id is unknown or if both ids resolve to the same city.
    if (city == null || userCity == null || city.cityId == userCity.cityId) {
      dismiss();
    } else {
      String msg = "定位显示您在" + city.cityName + "，是否由" + userCity.cityName + "切换至" + city.cityName;

      // Highlight the first occurrence of the located city's name.
      int start = msg.indexOf(city.cityName);
      SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(msg);
      // The fixed prefix is six characters long, so start is at most 6. With a two-character city
      // name found there, the colour covers indices 6 to 8. Span flags are 0.
      spannableStringBuilder.setSpan(new ForegroundColorSpan(Color.parseColor("#FFFF731C")),
          start, (start + city.cityName.length()), 0);
      message_text_view.setText(spannableStringBuilder);
      tv_old_city.setText("继续浏览" + userCity.cityName);
      new_city.text_view.setText("切换至" + city.cityName);
      // Recorded only when the prompt is actually built, not when the dialog dismisses itself
      // above.
      AccountManager.getInstance().markCityChangeShown();
    }
  }

  @OnClick({R.id.tv_old_city, R.id.new_city, R.id.close_dialog})
  void onBindClick(View view) {
    switch (view.getId()) {
      case R.id.new_city: {
        // With no listener the click does nothing and the dialog stays open. The same holds for
        // the keep-city case.
        if (listener != null) {
          listener.onSwitchCity(cityId);
          dismiss();
        }
        break;
      }
      case R.id.tv_old_city: {
        if (listener != null) {
          listener.onKeepCity(userCityId);
          dismiss();
        }
        break;
      }
      case R.id.close_dialog: {
        AccountManager.getInstance().setCityChangeSuppressed(true);
        dismiss();
        break;
      }
      default:
        break;
    }
  }

  @Override
  protected int getLayoutId() {
    return R.layout.dialog_location_change;
  }

  public interface OnCityChangeListener {

    void onSwitchCity(int cityId);

    void onKeepCity(int cityId);
  }
}
