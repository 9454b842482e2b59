/*
 * Runs a profile-creation screen for a male account. It builds rows for nickname, age, city,
 * occupation and labels from a request object owned by the host activity. Pickers, the avatar
 * upload and nickname results write into that shared request. The adapter's selection map and the
 * request's icon decide whether the next button looks active. A preference flag lets the user pass
 * with default values; otherwise every row needs a selection before submitInfo sends the request,
 * and a successful save refreshes the account, checks for updates, routes to the main screen and
 * finishes.
 */
package com.caldelia.tggy.activity.info.fragment;

import com.business.network.ResponseCallback;
import com.business.network.RequestError;
import com.business.router.ChatRequest;
import com.business.stats.StatsAgent;
import com.business.stats.StatsParams;
import com.business.util.DensityUtil;
import com.business.util.ToastUtil;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Rect;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.caldelia.tggy.R;
import com.caldelia.tggy.activity.dialog.CommonDialog;
import com.caldelia.tggy.activity.info.CreateUserInfoActivity;
import com.caldelia.tggy.activity.info.InfoItem;
import com.caldelia.tggy.activity.info.ItemPickerHelper;
import com.caldelia.tggy.activity.ui.fragment.BaseFragment;
import com.caldelia.tggy.business.city.CityManager;
import com.caldelia.tggy.business.dialog.SpecialCommonDialogFragment;
import com.caldelia.tggy.business.login.profile.ProfileOptions;
import com.caldelia.tggy.business.upload.UploadImageFragment;
import com.caldelia.tggy.business.user.account.AccountManager;
import com.caldelia.tggy.app.FragmentNavigator;
import com.caldelia.tggy.util.ImageLoader;
import com.caldelia.tggy.storage.PreferenceHelper;
import com.caldelia.tggy.net.request.user.SetSelfInfoRequest;
import com.caldelia.tggy.net.response.common.CheckUpdateResponse;
import com.caldelia.tggy.net.response.user.SetSelfInfoResponse;
import com.caldelia.tggy.view.widget.NextButton;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class CreateMaleFragment extends BaseFragment implements
    CreateInfoAdapter.InfoChangeListener, ItemPickerHelper.ItemPickerCallback,
    CommonDialog.ActionListener {

  @BindView(R.id.avatar_view)
  ImageView avatarView;
  @BindView(R.id.recycler_view)
  RecyclerView recyclerView;
  @BindView(R.id.next_button)
  NextButton mNextButton;
  private CreateInfoAdapter adapter;
  /**
   * Rows shown by the adapter. buildItems refills this list, syncItemsWithAdapter sets its
   * selected flags, and updateNextButton and nextButton walk it to require a selection for each
   * row type.
   */
  private final List<InfoItem> items = new ArrayList<>();
  /**
   * Avatar preset into the request when key_allow_pass_icon is 1; nextButton compares the request
   * icon with it to decide whether to prompt for a real photo.
   */
  private String defaultAvatarUrl = "https://image.example/image/56583920906a11ec996300163e2ed808.png";
  private final ItemPickerHelper itemHelper = new ItemPickerHelper(this, false);
  /**
   * Read from key_allow_pass_profile in initData; when true, nextButton and submitInfo skip
   * per-row validation and copying, and defaults are filled in.
   */
  private Boolean allowPassProfile = false;
  private String defaultNickname;

  public CreateMaleFragment() {
    // The current user id as text; it replaces an empty nickname when profile passing is allowed.
    defaultNickname = AccountManager.getInstance().userId + "";
  }

  @Override
  protected int getLayoutId() {
    return R.layout.layout_create_male;
  }

  @Override
  public String getStatPageName() {
    return "68";
  }

  @Override
  public void onWechatChanged(String wechat) {

  }

  @Override
  public Fragment asFragment() {
    return this;
  }

  @Override
  public FragmentManager provideFragmentManager() {
    return getFragmentManager();
  }

  @Override
  public void onNicknameCommitted(String nickname) {
    // Writes the nickname straight into the shared request, then rechecks whether the button can
    // turn active.
    getRequest().nickname = nickname;
    updateNextButton();
  }

  @Override
  public Object getProfileValue(int type) {
    // Maps row types to request fields: 8 nickname, 1 age, 2 city, 3 work, 9 labels; other types
    // or a missing request give null.
    SetSelfInfoRequest request = getRequest();
    if (request == null) {
      return null;
    }
    switch (type) {
      case 8: {
        return request.nickname;
      }
      case 1: {
        return request.age;
      }
      case 2: {
        return request.city_id;
      }
      case 3: {
        return request.work;
      }
      case 9: {
        return request.label;
      }
      default: {
        return null;
      }
    }
  }

  @Override
  public void onMultiSelected(List<Integer> values, String displayValue) {
    // The selection is kept in the adapter's selection map, not the request; submitInfo later
    // copies it into the request through applyItemValue.
    adapter.applySelection(values, displayValue);
    updateNextButton();
  }

  @Override
  public void onItemClicked(InfoItem item) {
    // Opens the picker first, then logs the tapped row as positions 2 to 6 for types 8, 1, 2, 3,
    // 9; position 1 is logged by upload.
    itemHelper.show(item);
    switch (item.type) {
      case 8: {
        trackClick("2");
        break;
      }
      case 1: {
        trackClick("3");
        break;
      }
      case 2: {
        trackClick("4");
        break;
      }
      case 3: {
        trackClick("5");
        break;
      }
      case 9: {
        trackClick("6");
        break;
      }
    }
  }

  @OnClick(R.id.bottom_back)
  void back() {
    // Confirms before leaving; close() logs the account out and finishes the host activity.
    CommonDialog.show2(getFragmentManager(), this, "资料未完善，确定要退出登录吗？", "", "", true);
  }

  @Override
  public void onOptionsChanged(int type, List<Integer> values) {
    // Unlike onMultiSelected, this path writes the values directly into the request.
    applyItemValue(type, values);
  }

  @Nullable
  protected SetSelfInfoRequest getRequest() {
    // The request lives in a host implementing CreateInfoHost; any other host yields null, which
    // is why callers check for null.
    FragmentActivity activity = getHostActivity();
    if (activity instanceof CreateInfoHost) {
      return ((CreateInfoHost) activity).getSelfInfoRequest();
    }
    return null;
  }

  @Override
  public void close() {
    // Logging out before finishing means backing out of this screen also ends the session.
    AccountManager.getInstance().logout();
    getHostActivity().finish();
  }

  /**
   * 初始化数据
   */
  @Override
  protected void initData() {
    super.initData();
    // A stored value of exactly 1 enables passing; a missing key reads as 0.
    allowPassProfile = PreferenceHelper.getInstance().getInt("key_allow_pass_profile", 0) == 1;
    if (allowPassProfile && getRequest() != null) {
      getRequest().nickname = defaultNickname;
    }

    // The button starts with no text and the inactive look until updateNextButton recolours it.
    mNextButton.text_view.setText("");
    mNextButton.useThinkEnableBackground();
    // Must run before the adapter is created below, because the adapter is handed this items list;
    // it also runs after the default nickname is set, so the nickname row shows it.
    buildItems();
    // Preset the default avatar when the switch allows it
    if (getRequest() != null && PreferenceHelper.getInstance().getInt("key_allow_pass_icon", 0) == 1) {
      getRequest().icon = defaultAvatarUrl;
      ImageLoader.loadRoundImage(avatarView, defaultAvatarUrl, DensityUtil.dp2px(20f), DensityUtil.dp2px(110f), DensityUtil.dp2px(110f));
    }
    // This runs after buildItems, so the rows keep showing the earlier age and city while the
    // request now carries -2.
    if (allowPassProfile) {
      getRequest().city_id = -2;
      getRequest().age = -2;
    }

    LinearLayoutManager layoutManager = new LinearLayoutManager(getHostActivity());
    recyclerView.setLayoutManager(layoutManager);
    recyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
      @Override
      public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        // Adds a 12dp gap below every row.
        outRect.set(0, 0, 0, DensityUtil.dp2px(12f));
      }
    });
    adapter = new CreateInfoAdapter(items, this);
    recyclerView.setAdapter(adapter);
    updateNextButton();

    // Paired with setMessagesSuspended(true) in onDestroyView.
    this.adapter.setMessagesSuspended(false);

    // The host's skip link takes the same path as the next button.
    if (getHostActivity() instanceof CreateUserInfoActivity) {
      ((CreateUserInfoActivity) getHostActivity()).tv_skip.setOnClickListener(view -> {
        onSkipClick(view);
      });

    }
  }

  /**
   * When passing is not allowed, copies each adapter selection into the request before sending; a
   * null value list is passed on and ignored by applyItemValue.
   */
  private void submitInfo(Set<Map.Entry<Integer, List<Integer>>> entries, SetSelfInfoRequest request) {
    if (!allowPassProfile) {
      // Copy the adapter's selections into the request
      for (Map.Entry<Integer, List<Integer>> entry : entries) {
        int type = entry.getKey();
        List<Integer> values = entry.getValue();
        // An empty list aborts silently: for entries {1:[25], 3:[]}, age may already be written
        // but no request is sent.
        if (values != null && values.isEmpty()) {
          return;
        }
        applyItemValue(type, values);
      }
    }

    // Hidden again in both the failure and success callbacks.
    showLoadingDialog(false, false);
    registerSubscriber(request, new ResponseCallback<SetSelfInfoResponse>() {
      @Override
      public void onFailure(Throwable error, RequestError requestError) {
        hideLoadingDialog();
        // A toast appears only when the error carries no message.
        if (TextUtils.isEmpty(requestError.message)) {
          ToastUtil.show(R.string.network_fail);
        }
      }

      @Override
      public Class<SetSelfInfoResponse> getResponseClass() {
        return SetSelfInfoResponse.class;
      }

      @Override
      public void onSuccess(SetSelfInfoResponse response) {
        hideLoadingDialog();
        // Success requires both code and status to be 0; otherwise the server's msg is shown and
        // the screen stays.
        if (response.code == 0 && response.status == 0) {
          AccountManager.getInstance().refreshUserInfo();
          // The update check's outcome does not change the flow: both callbacks post the
          // main-screen route and finish.
          AccountManager.getInstance().checkUpdate(new ResponseCallback<CheckUpdateResponse>() {
            @Override
            public Class<CheckUpdateResponse> getResponseClass() {
              return CheckUpdateResponse.class;
            }

            @Override
            public void onSuccess(CheckUpdateResponse response) {
              com.business.event.EventCenter.post(new ChatRequest("/yueniao/MainActivity"));
              finishActivity();
            }

            @Override
            public void onFailure(Throwable error, RequestError requestError) {
              com.business.event.EventCenter.post(new ChatRequest("/yueniao/MainActivity"));
              finishActivity();
            }
          });
        } else {
          ToastUtil.showText(response.msg);
        }

      }
    });
  }

  /**
   * Single-value types take the first element; labels store the whole list. Type 8, unknown types
   * and null or empty lists leave the request unchanged.
   */
  private void applyItemValue(int type, List<Integer> values) {
    SetSelfInfoRequest request = getRequest();
    if (request == null) {
      return;
    }
    if (values == null || values.isEmpty()) {
      return;
    }
    switch (type) {
      case 1: {
        request.age = values.get(0);
        break;
      }
      case 2: {
        request.city_id = values.get(0);
        break;
      }
      case 3: {
        request.work = values.get(0);
        break;
      }
      case 9: {
        request.label = values;
        break;
      }
    }
  }


  private void trackClick(String position) {
    // Logs event 1044 with the given position string.
    StatsAgent.getInstance().onEventWithParams("1044", StatsParams.create().put("position", position));
  }

  @Nullable
  private List<Integer> toIntegerList(int i) {
    if (i == 0) {
      return null;
    }
    List<Integer> list = new ArrayList<>();
    list.add(i);
    return list;
  }

  /**
   * Marks each non-nickname row as selected when the adapter has an entry for its type, resets the
   * avatar to a placeholder when no icon is set, and redraws the list.
   */
  void syncItemsWithAdapter() {
    HashMap<Integer, List<Integer>> dataMap = adapter.getSelectionMap();
    for (InfoItem item : items) {
      if (item.type == 8) {
        continue;
      }
      item.selected = dataMap.containsKey(item.type);
    }

    // Show the placeholder when no avatar is set
    SetSelfInfoRequest request = getRequest();
    if (request == null || request.icon == null) {
      avatarView.setImageResource(R.drawable.pic_male_tx2);
    }
    adapter.notifyDataSetChanged();
  }

  private void updateNextButton() {
    // Done only if every row type appears in the selection map, the request exists with an icon,
    // and the adapter accepts the nickname.
    boolean done = true;
    HashMap<Integer, List<Integer>> data = adapter.getSelectionMap();
    for (InfoItem item : items) {
      if (!data.containsKey(item.type)) {
        done = false;
        break;
      }
    }
    // The && short-circuits, so the icon is read only after the request has been found non-null.
    done = done && getRequest() != null;
    done = done && getRequest().icon != null;
    done = done && adapter.isNicknameValid();

    if (allowPassProfile && done) {
      mNextButton.useOrangeBackground();
    } else {
      if (done) {
        mNextButton.useOrangeBackground();
      } else {
        mNextButton.useThinkEnableBackground();
      }
    }
  }

  private void buildItems() {
    // Cleared first so repeated calls do not duplicate rows.
    items.clear();

    SetSelfInfoRequest request = getRequest();
    String value;
    List<InfoItem> tmp = items;
    // The nickname row has no options and no preselection.
    tmp.add(new InfoItem(8, R.drawable.login_nickname_icon, "", request != null && request.nickname != null ? request.nickname : "", null, null));

    // An age of 0 counts as unset and shows empty text.
    value = request == null || request.age == 0 ? "" : ProfileOptions.getInstance().getAgeText(request.age, "");
    tmp.add(new InfoItem(1, R.drawable.login_age_icon, "", value, ProfileOptions.getInstance().ageOptions, toIntegerList(request == null ? 0 : request.age)));

    value = request == null || request.city_id == 0 ? "请选择所在城市" : CityManager.getInstance().getCityName(request.city_id, null, "", false);
    // With no request the preselection is 1; with a request whose city_id is 0, toIntegerList
    // gives null.
    tmp.add(new InfoItem(2, R.drawable.login_city_icon, "请选择所在城市", value, null, toIntegerList(request == null ? 1 : request.city_id)));

    value = request == null || request.work == 0 ? "请选择你的职业" : ProfileOptions.getInstance().getWorkText(request.work, "");
    // No request or a work value of 0 preselects 4; a work value of 7 preselects [7].
    tmp.add(new InfoItem(3, R.drawable.login_occupation_icon, "请选择你的职业", value, ProfileOptions.getInstance().workOptions, toIntegerList(request == null || request.work == 0 ?
        4 : request.work)));

    // Labels are shown joined by two spaces; the row's preselection is the request's own label
    // list.
    value = request == null || request.label == null || request.label.isEmpty() ? "请选择个性标签" : ProfileOptions.getInstance().joinLabels(request.label, "  ", "");
    tmp.add(new InfoItem(9, R.drawable.login_tag_icon, "请选择个性标签", value, ProfileOptions.getInstance().labelOptions, request == null ?
        null : request.label));
  }

  private void onSkipClick(View view) {

    // Skipping behaves exactly like tapping next.
    nextButton();

  }

  @OnClick(R.id.next_button)
  void nextButton() {
    // Event 1045 is logged on every tap, before any validation.
    StatsAgent.getInstance().onEvent("1045");
    HashMap<Integer, List<Integer>> dataMap = adapter.getSelectionMap();
    Set<Map.Entry<Integer, List<Integer>>> entries = dataMap.entrySet();

    // Validation runs only when passing is disallowed; the first row without a selection shows its
    // errorMessage and stops.
    if (!allowPassProfile) {
      // Mark which items have a selection
      syncItemsWithAdapter();

      // Validate data
      for (InfoItem item : items) {
        if (!dataMap.containsKey(item.type)) {
          ToastUtil.showText(item.errorMessage);
          return;
        }
      }
    }
    SetSelfInfoRequest request = getRequest();
    // With passing allowed, an empty nickname falls back to the user id text.
    if (allowPassProfile && request != null && TextUtils.isEmpty(request.nickname)) {
      request.nickname = defaultNickname;
    }
    if (request == null || request.nickname == null) {
      ToastUtil.showText("");
      return;
    }
    if (request == null || request.icon == null) {
      ToastUtil.showText("");
      avatarView.setImageResource(R.drawable.pic_register_def2);
      return;
    }

    // While the default avatar is still set, a dialog offers an upload (OK) or submits anyway
    // (cancel); both dismiss the dialog and use the entries captured above.
    if (TextUtils.equals(defaultAvatarUrl, request.icon)) {
      SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder("头像上传本人真实的靓照可获得更多搭讪!");
      SpecialCommonDialogFragment.Builder.create("update", spannableStringBuilder).setCancel("").setOk("").setCancelable(true).show(getChildFragmentManager(), new SpecialCommonDialogFragment.DismissCallback() {
        @Override
        public boolean shouldDismissOnOk(@NonNull String params) {
          upload();
          return true;
        }

        @Override
        public boolean shouldDismissOnCancel(@NonNull String params) {
          submitInfo(entries, request);
          return true;
        }
      });
      return;
    }

    submitInfo(entries, request);
  }

  @OnClick(R.id.avatar_view)
  void upload() {
    trackClick("1");
    // The result comes back to onActivityResult under REQUEST_CODE_PICK_AVATAR.
    FragmentNavigator.startForResult(this, UploadImageFragment.newIntentWithLevel(false, false, true, 4, 0), REQUEST_CODE_PICK_AVATAR);
  }

  /**
   * Kept distinct from codes 100 and 9, which onActivityResult also handles.
   */
  private static final int REQUEST_CODE_PICK_AVATAR = 1;

  @Override
  public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    // Only OK results are applied; the early returns in the avatar branch skip the final
    // updateNextButton.
    if (resultCode == Activity.RESULT_OK) {
      // Code 100 returns a nickname under "name", which updates both the adapter row text and the
      // request.
      if (requestCode == 100) {
        if (data != null) {
          String name = data.getStringExtra("name");
          if (!TextUtils.isEmpty(name)) {
            adapter.applySelection((List<Integer>) null, name);
            SetSelfInfoRequest request = getRequest();
            if (request != null) {
              request.nickname = name;
            }
          }
        }
      } else if (requestCode == REQUEST_CODE_PICK_AVATAR) {
        if (data == null) {
          return;
        }
        // The first URL of the "url" list becomes the avatar, loaded with the same rounding and
        // size as the preset in initData.
        ArrayList<String> urls = data.getStringArrayListExtra("url");
        if (urls == null || urls.isEmpty()) {
          return;
        }
        String url = urls.get(0);
        ImageLoader.loadRoundImage(avatarView, url, DensityUtil.dp2px(20f), DensityUtil.dp2px(110f), DensityUtil.dp2px(110f));
        SetSelfInfoRequest request = getRequest();
        if (request != null) {
          request.icon = url;
        }
      } else if (requestCode == 9) {
        // Code 9 returns label ids under "list_data", which go through onMultiSelected like a
        // picker selection.
        ArrayList<Integer> value = data.getIntegerArrayListExtra("list_data");
        if (value != null) {
          onMultiSelected(value, ProfileOptions.getInstance().joinLabels(value, "  ", ""));
        }
      }
    }
    updateNextButton();
  }

  @Override
  public void onDestroyView() {
    super.onDestroyView();
    // Suspends the adapter's messages, matching the resume in initData.
    this.adapter.setMessagesSuspended(true);
  }

  @Override
  public void next() {
  }

}
