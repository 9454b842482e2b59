/*
 * Shows three privacy switches and keeps them in step with the server. onViewCreated sets up the
 * title bar and resizes each switch's select box, then loadPrivacy fetches the current settings
 * and applyPrivacy sets each switch's selected state. A tap either sends the opposite of one
 * setting and flips that switch only when the request succeeds, or shows a verification dialog
 * when the user is neither male by Gender.isMale() nor face verified. That dialog calls back into
 * this fragment, whose OK handler posts a route request to the auth guide screen.
 */
package com.caldelia.tggy.business.main.mine;

import com.business.network.ResponseCallback;

import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import com.baidu.idl.face.platform.blSZsr.aixeD_2;
import com.business.event.EventDispatcher;
import com.caldelia.tggy.R;
import com.caldelia.tggy.app.BaseRequestFragment;
import com.caldelia.tggy.business.dialog.SpecialCommonDialogFragment;
import com.caldelia.tggy.business.user.account.AccountManager;
import com.caldelia.tggy.enumeration.Gender;
import com.caldelia.tggy.net.response.EmptyStringResponse;
import com.caldelia.tggy.net.response.user.PrivacyResponse;
import com.caldelia.tggy.view.widget.SimpleItemView;
import com.business.network.RequestError;
import com.business.router.ChatRequest;

/**
 * 隐私设置.
 */
public class PrivateSettingFragment extends BaseRequestFragment<PrivacyResponse> implements SpecialCommonDialogFragment.DismissCallback {

  @Override
  public String getStatPageName() {
    return "39";
  }

  /**
   * The three switches are filled in by PrivateSettingFragment_ViewBinding; their selected state
   * is the only local copy of the settings this fragment keeps.
   */
  @BindView(R.id.hide_distance_simple_item_view)
  SimpleItemView hide_distance_simple_item_view;
  @BindView(R.id.private_simple_item_view)
  SimpleItemView private_simple_item_view;
  @BindView(R.id.hide_home_simple_item_view)
  SimpleItemView hide_home_simple_item_view;

  @Override
  protected int getContentLayoutRes() {
    return R.layout.fragment_private_setting;
  }

  /**
   * Shows the title bar and wires its left button to onBackClick, which finishes the host
   * activity.
   */
  private void initTitleBar() {
    title_bar.setVisibility(View.VISIBLE);
    title_bar.center_text_view.setText("");

    title_bar.setLeftButton(R.drawable.title_bar_back_black, this::onBackClick);
  }

  /**
   * show_album is inverted, so the private switch is selected when the album is not shown, while
   * hide_self and hide_distance map directly; for example show_album yes and hide_self yes gives
   * private unselected and hide home selected.
   */
  private void applyPrivacy(PrivacyResponse resp) {
    private_simple_item_view.setSelected(!Gender.isYes(resp.data.show_album));
    hide_home_simple_item_view.setSelected(Gender.isYes(resp.data.hide_self));
    hide_distance_simple_item_view.setSelected(Gender.isYes(resp.data.hide_distance));
  }

  /**
   * The dialog has tag "update" and cannot be cancelled by back or by an outside touch, so the
   * user must press a button; this fragment is the DismissCallback, so shouldDismissOnOk and
   * shouldDismissOnCancel decide what each button does.
   */
  private void showFaceVerifyDialog() {
    SpecialCommonDialogFragment.Builder.create("update", new SpannableStringBuilder("你还未完成人脸识别认证，认证后才能进行隐私设置！"))
            .setOk("").setCancel("")
            .setCancelable(false).setCanceledOnTouchOutside(false)
            .show(getChildFragmentManager(), this);
  }

  /**
   * Runs once per view creation; on success applyPrivacy sets all three switches, and on error the
   * switches keep the state the layout gave them.
   */
  private void loadPrivacy() {
    requestWithLoading(1, ApiRequests.user.getPrivacy(), new ResponseCallback<PrivacyResponse>() {
      @Override
      public Class<PrivacyResponse> getResponseClass() {
        return PrivacyResponse.class;
      }

      @Override
      public void onSuccess(PrivacyResponse response) {
        applyPrivacy(response);
      }

      @Override
      public void onError(Throwable e, RequestError error) {

      }
    });
  }

  private void onBackClick(View v) {
    hostActivity.finish();
  }

  /**
   * OK in the verification dialog posts a route request to the auth guide screen and closes the
   * dialog; the tag is not checked, so every dialog using this callback behaves the same.
   */
  @Override
  public boolean shouldDismissOnOk(@NonNull String tag) {
    EventDispatcher.post(new ChatRequest("/yueniao/AuthGuideActivity"));
    return true;
  }

  /**
   * Males and face-verified users may change the setting, others get the verification dialog. The
   * value sent is the opposite of the current state: a selected switch sends 0 and an unselected
   * one sends 1.
   */
  @OnClick(R.id.hide_distance_simple_item_view)
  void hide_distance_simple_item_view() {
    if (Gender.isMale() || AccountManager.getInstance().faceVerified) {
      requestWithLoading(1, ApiRequests.user.setPrivacy("hide_distance", hide_distance_simple_item_view.isSelected() ? 0 : 1),
              new ResponseCallback<EmptyStringResponse>() {

                @Override
                public Class<EmptyStringResponse> getResponseClass() {
                  return EmptyStringResponse.class;
                }

                @Override
                public void onSuccess(EmptyStringResponse response) {
                  // The switch flips only after the server accepts the change; on error nothing
                  // changes, so it still matches the last value the server confirmed.
                  hide_distance_simple_item_view.setSelected(!hide_distance_simple_item_view.isSelected());
                }

                @Override
                public void onError(Throwable e, RequestError error) {

                }
              });
    } else {
      showFaceVerifyDialog();
    }
  }

  /**
   * Here the switch is the inverse of show_album: selected means the album is hidden, so a
   * selected switch sends show_album 1 and becomes unselected on success, while an unselected one
   * sends 0 and becomes selected.
   */
  @OnClick(R.id.private_simple_item_view)
  void private_simple_item_view() {
    if (Gender.isMale() || AccountManager.getInstance().faceVerified) {
      requestWithLoading(1, ApiRequests.user.setPrivacy(
              "show_album",
              private_simple_item_view.isSelected() ? 1 : 0
      ), new ResponseCallback<EmptyStringResponse>() {
        @Override
        public Class<EmptyStringResponse> getResponseClass() {
          return EmptyStringResponse.class;
        }

        @Override
        public void onSuccess(EmptyStringResponse response) {
          private_simple_item_view.setSelected(!private_simple_item_view.isSelected());
        }

        @Override
        public void onError(Throwable e, RequestError error) {

        }
      });
    } else {
      showFaceVerifyDialog();
    }

  }

  /**
   * Same flow as the distance switch but for hide_self: selected sends 0, unselected sends 1, and
   * the switch flips only on success.
   */
  @OnClick(R.id.hide_home_simple_item_view)
  void hide_home_simple_item_view() {
    if (Gender.isMale() || AccountManager.getInstance().faceVerified) {
      requestWithLoading(1, ApiRequests.user.setPrivacy(
              "hide_self",
              hide_home_simple_item_view.isSelected() ? 0 : 1
      ), new ResponseCallback<EmptyStringResponse>() {
        @Override
        public Class<EmptyStringResponse> getResponseClass() {
          return EmptyStringResponse.class;
        }

        @Override
        public void onSuccess(EmptyStringResponse response) {
          hide_home_simple_item_view.setSelected(!hide_home_simple_item_view.isSelected());
        }

        @Override
        public void onError(Throwable e, RequestError error) {

        }
      });
    } else {
      showFaceVerifyDialog();
    }

  }

  @Override
  public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    initTitleBar();
    // The cast requires each select box to sit in a LinearLayout. All three select boxes get the
    // same width and height from aixeD_2.a3sG5 with 48 and 26 and the select_box_private drawable.
    LinearLayout.LayoutParams param = (LinearLayout.LayoutParams) hide_distance_simple_item_view.select_box_view.getLayoutParams();
    param.width = aixeD_2.a3sG5(getContext(), 48);
    param.height = aixeD_2.a3sG5(getContext(), 26);
    hide_distance_simple_item_view.select_box_view.setLayoutParams(param);
    hide_distance_simple_item_view.select_box_view.setImageResource(R.drawable.select_box_private);

    param = (LinearLayout.LayoutParams) hide_home_simple_item_view.select_box_view.getLayoutParams();
    param.width = aixeD_2.a3sG5(getContext(), 48);
    param.height = aixeD_2.a3sG5(getContext(), 26);
    hide_home_simple_item_view.select_box_view.setLayoutParams(param);
    hide_home_simple_item_view.select_box_view.setImageResource(R.drawable.select_box_private);

    param = (LinearLayout.LayoutParams) private_simple_item_view.select_box_view.getLayoutParams();
    param.width = aixeD_2.a3sG5(getContext(), 48);
    param.height = aixeD_2.a3sG5(getContext(), 26);
    private_simple_item_view.select_box_view.setLayoutParams(param);
    private_simple_item_view.select_box_view.setImageResource(R.drawable.select_box_private);
    // Loaded after the switches are set up, since applyPrivacy writes their selected state.
    loadPrivacy();
  }

  /**
   * Cancel closes the dialog, whatever its tag, and leaves the privacy settings unchanged.
   */
  @Override
  public boolean shouldDismissOnCancel(@NonNull String tag) {
    return true;
  }
}
