/*
 * Drives one of two steps of a profile-creation form: the first step collects nickname, WeChat ID,
 * age and city; the second collects height, work, relationship status and labels. Both steps read
 * and write the request object returned by getSelfInfoRequest(). initData builds the step's items,
 * binds the adapter and styles the next button. Adapter and picker callbacks then write choices
 * into the request and restyle the button. getNextFragment validates the step and then either
 * returns a second-step fragment or submits the request and shows a result dialog. A stored
 * preference flag turns off most of the validation.
 */
package com.caldelia.tggy.activity.info.fragment;

import com.business.network.ResponseCallback;
import com.business.network.RequestError;
import com.business.stats.StatsAgent;
import com.business.stats.StatsParams;
import com.business.router.TimeOutRequest;
import com.business.util.BackgroundTaskRunner;
import com.business.util.ClipboardUtil;
import com.business.util.DensityUtil;
import com.business.util.ToastUtil;

import android.app.Activity;
import android.content.ClipData;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Rect;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.business.router.SocketManager;
import com.caldelia.tggy.R;
import com.caldelia.tggy.activity.info.InfoItem;
import com.caldelia.tggy.activity.info.ItemPickerHelper;
import com.caldelia.tggy.business.city.CityManager;
import com.caldelia.tggy.business.dialog.SpecialFemaleCommonDialogFragment;
import com.caldelia.tggy.business.login.profile.ProfileOptions;
import com.caldelia.tggy.business.user.account.AccountManager;
import com.caldelia.tggy.storage.PreferenceHelper;
import com.caldelia.tggy.util.WeChatUtil;
import com.caldelia.tggy.net.request.user.SetSelfInfoRequest;
import com.caldelia.tggy.net.response.common.CheckUpdateResponse;
import com.caldelia.tggy.net.response.user.SetSelfInfoResponse;
import com.caldelia.tggy.view.widget.NextButton;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * The fragment is its own listener for both the adapter's edits and the picker's selections.
 */
public class CreateInfoFragment extends CreateBaseFragment implements CreateInfoAdapter.InfoChangeListener, ItemPickerHelper.ItemPickerCallback {

    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    private CreateInfoAdapter adapter;

    @BindView(R.id.next_button)
    NextButton nextButton;

    /**
     * Only newInstance changes this. It selects the item list, layout id and stats page name, and
     * decides whether getNextFragment advances or submits.
     */
    private boolean isFirstStep = true;


    @BindView(R.id.tv_skip)
    TextView tvSkip;

    /**
     * Filled by buildItems: the first step holds types 8, 10, 1 and 2, and the second holds types
     * 4, 3, 6 and 7.
     */
    public final List<InfoItem> firstStepItems = new ArrayList<>();
    public final List<InfoItem> secondStepItems = new ArrayList<>();
    private final ItemPickerHelper selectionHelper = new ItemPickerHelper(this, true);

    /**
     * True only when the "key_allow_pass_profile" preference equals 1; read in initData. When
     * true, the per-item completeness checks are skipped.
     */
    private Boolean passProfileAllowed = false;

    /**
     * The adapter is built over this same list, so changes to it reach the screen after
     * notifyDataSetChanged.
     */
    private List<InfoItem> displayItems = new ArrayList<>();

    /**
     * The user id as text, read when the fragment is constructed. It is used as a fallback
     * nickname and tells getNextFragment to skip nickname validation.
     */
    private String defaultNickname = "" + AccountManager.getInstance().userId;

    /**
     * Maps a profile type to its request field and returns it boxed. Types 8 and 10 and any
     * unknown type give null, as does a missing request.
     */
    private Object findProfileValue(int profileType) {
        if (getSelfInfoRequest() == null) {
            return null;
        }
        switch (profileType) {
            case 1:
                return getSelfInfoRequest().age;
            case 2:
                return getSelfInfoRequest().city_id;
            case 3:
                return getSelfInfoRequest().work;
            case 4:
                return getSelfInfoRequest().height;
            case 5:
                return getSelfInfoRequest().weight;
            case 6:
                return getSelfInfoRequest().is_single;
            case 7:
                return getSelfInfoRequest().label;
            default:
                return null;
        }
    }


    @Override
    public FragmentManager provideFragmentManager() {
        return getChildFragmentManager();
    }

    @Override
    public void onWechatChanged(String wechat) {
        getSelfInfoRequest().wechat = wechat;
        updateNextButtonColor();

    }

    private void logEvent(String page, String value) {
        StatsAgent.getInstance().trackEventWithParams(page, StatsParams.getInstance().put("position", value));
    }

    private void refreshNextState() {
        updateNextButtonColor();
    }

    /**
     * Mirrors findProfileValue for writes. Types 1–6 keep only the first element, so an empty list
     * throws IndexOutOfBoundsException. Type 7 stores the list itself.
     */
    private void setProfileValue(int profileType, List<Integer> values) {
        switch (profileType) {
            case 1:
                getSelfInfoRequest().age = values.get(0);
                break;
            case 2:
                getSelfInfoRequest().city_id = values.get(0);
                break;
            case 3:
                getSelfInfoRequest().work = values.get(0);
                break;
            case 4:
                getSelfInfoRequest().height = values.get(0);
                break;
            case 5:
                getSelfInfoRequest().weight = values.get(0);
                break;
            case 6:
                getSelfInfoRequest().is_single = values.get(0);
                break;
            case 7:
                getSelfInfoRequest().label = values;
                break;
            default:
                break;
        }
    }

    @Override
    public Object getProfileValue(int profileType) {
        return findProfileValue(profileType);
    }

    /**
     * 0 means "unset", so it yields null instead of a preselection. For example, 25 becomes [25],
     * 0 becomes null and -2 becomes [-2].
     */
    private List<Integer> toSingleList(int value) {
        if (value == 0) {
            return null;
        }
        List<Integer> list = new ArrayList<>();
        list.add(value);
        return list;
    }

    /**
     * displayItems is cleared too, so callers must refill it afterwards. Each item's display text
     * falls back to its prompt while the field is unset. For age and city, both 0 and -2 count as
     * unset.
     */
    private void buildItems() {
        firstStepItems.clear();
        secondStepItems.clear();
        displayItems.clear();

        SetSelfInfoRequest request = getSelfInfoRequest();
        firstStepItems.add(new InfoItem(8, R.drawable.ic_register_nickname_n, "请输入你的昵称", request != null && request.nickname != null ? request.nickname : "请输入你的昵称", null, null));
        firstStepItems.add(new InfoItem(10, R.drawable.ic_register_wechat_n, "请输入你的微信号", request.wechat != null ? request.wechat : "请输入你的微信号", null, null));
        firstStepItems.add(new InfoItem(1, R.drawable.ic_register_birth_n, "", request.age != 0 && request.age != -2 ? ProfileOptions.getInstance().formatAge(request.age, "") : "", ProfileOptions.getInstance().ageOptions, toSingleList(request.age)));
        firstStepItems.add(new InfoItem(2, R.drawable.ic_register_city_n, "请选择所在城市", request.city_id != 0 && request.city_id != -2 ? CityManager.getInstance().formatCity(request.city_id, null, "", false) : "请选择所在城市", null, toSingleList(request.city_id)));
        secondStepItems.add(new InfoItem(4, R.drawable.tic_register_heigh_n, "请选择你的身高", request.height == 0 ? "请选择你的身高" : ProfileOptions.getInstance().formatHeight(request.height, ""), ProfileOptions.getInstance().heightOptions, toSingleList(request.height)));
        secondStepItems.add(new InfoItem(3, R.drawable.tic_register_id_n, "请选择你的职业", request.work == 0 ? "请选择你的职业" : ProfileOptions.getInstance().formatWork(request.work, ""), ProfileOptions.getInstance().workOptions, toSingleList(request.work)));
        secondStepItems.add(new InfoItem(6, R.drawable.tic_register_emotion_n, "", request.is_single == 0 ? "" : ProfileOptions.getInstance().formatSingle(request.is_single, ""), ProfileOptions.getInstance().singleOptions, toSingleList(request.is_single)));
        secondStepItems.add(new InfoItem(7, R.drawable.ic_register_label_n_d, "请选择个性标签", request.label == null || request.label.isEmpty() ? "请选择个性标签" : ProfileOptions.getInstance().formatLabels(request.label, "  ", ""), ProfileOptions.getInstance().labelOptions, request.label));
    }

    /**
     * Marks each row except the nickname row as selected exactly when the adapter's selection map
     * has its type. The WeChat row (type 10) is included. Then it redraws the whole list.
     */
    private void syncSelectedState() {
        HashMap<Integer, List<Integer>> optionResult = adapter.getSelectionMap();
        for (InfoItem item : displayItems) {
            if (item.type != 8) {
                item.selected = optionResult.containsKey(item.type);
            }
        }
        adapter.notifyDataSetChanged();
    }

    /**
     * Only the request is updated here; the button is not restyled.
     */
    @Override
    public void onOptionsChanged(int profileType, List<Integer> values) {
        setProfileValue(profileType, values);

    }

    public static CreateInfoFragment newInstance(boolean step1) {
        CreateInfoFragment infoFragment = new CreateInfoFragment();
        infoFragment.isFirstStep = step1;
        return infoFragment;
    }

    /**
     * Builds a two-colour message: the first span covers the initial text, and the second colours
     * only the appended sentence.
     */
    private void showSubmitSuccessDialog(String public_wechat) {
        SpannableStringBuilder sp = new SpannableStringBuilder("");
        sp.setSpan(new ForegroundColorSpan(Color.parseColor("#FF30302F")), 0, sp.length(), 0);
        int startIndex = sp.length();
        sp.append("(微信公众号内留言可快速通过审核)");
        sp.setSpan(new ForegroundColorSpan(Color.parseColor("#FFFB5C0C")), startIndex, sp.length(), 0);
        // The dialog cannot be cancelled and its close control is hidden, so it is left through
        // its buttons. Close and the second button both send a TimeOutRequest and finish the
        // activity. The first button copies public_wechat to the clipboard, opens WeChat and
        // returns false without finishing.
        SpecialFemaleCommonDialogFragment.Builder.create("", sp).setTitle("提交成功，等待资料审核中！").setCloseGone(true).setIcon(R.drawable.pop_tp_top).setFirstNext("").setSecondNext(" ").setCancelable(false).setCanceledOnTouchOutside(false).show(getFragmentManager(), new SpecialFemaleCommonDialogFragment.DialogActionListener() {
            @Override
            public boolean onClose(@NonNull String dialogTag) {
                SocketManager.sendRequest(new TimeOutRequest(""));
                finishActivity();
                return true;
            }

            @Override
            public boolean onFirstNext(@NonNull String dialogTag) {
                ClipboardUtil.getClipboardManager().setPrimaryClip(ClipData.newPlainText(null, public_wechat));
                ToastUtil.show("");
                WeChatUtil.openWeChat();
                return false;
            }

            @Override
            public boolean onSecondNext(@NonNull String dialogTag) {
                SocketManager.sendRequest(new TimeOutRequest("/yueniao/MainActivity"));
                finishActivity();
                return true;
            }
        });
    }

    @Override
    protected CreateBaseFragment getNextFragment() {
        // In permissive mode on step one, an empty nickname is replaced by the user-id fallback
        // before anything else runs.
        if (passProfileAllowed && isFirstStep) {
            if (TextUtils.isEmpty(getSelfInfoRequest().nickname)) {
                getSelfInfoRequest().nickname = defaultNickname;
            }
        }
        if (!passProfileAllowed) {
            syncSelectedState();
        }

        HashMap<Integer, List<Integer>> optionResult = adapter.getSelectionMap();

        Set<Map.Entry<Integer, List<Integer>>> selectedPairs = optionResult.entrySet();

        List<InfoItem> allItems = isFirstStep ? firstStepItems : secondStepItems;

        // Strict mode: every item of the current step must have an entry in the selection map. For
        // example, on step two with height chosen but no labels, type 7 is missing, its hint is
        // toasted and null keeps the user on the page. Selections other than nickname and WeChat
        // are then copied into the request, and an empty list aborts without a message.
        if (!passProfileAllowed) {
            for (InfoItem item : allItems) {
                if (!optionResult.containsKey(item.type)) {
                    ToastUtil.show(item.hint);
                    return null;
                }
            }

            for (Map.Entry<Integer, List<Integer>> pair : selectedPairs) {
                int type = pair.getKey();
                List<Integer> value = pair.getValue();
                if (type != 8 && type != 10) {
                    if (value.isEmpty()) {
                        return null;
                    }

                    setProfileValue(type, value);
                }
            }
        }

        // Nickname validation is skipped when the nickname still equals the user-id fallback. A
        // non-empty WeChat ID must be 6 to 20 characters inclusive, so a 5-character ID is
        // rejected and a 20-character one passes.
        if (isFirstStep && !passProfileAllowed) {
            SetSelfInfoRequest request = getSelfInfoRequest();
            if (!TextUtils.equals(request.nickname, defaultNickname)) {
                if (request == null || !adapter.isNicknameValid()) {
                    ToastUtil.show("");
                    return null;
                }
                if (!TextUtils.isEmpty(request.wechat)) {
                    if (request.wechat.length() < 6 || request.wechat.length() > 20) {
                        ToastUtil.show("");
                        return null;
                    }
                }
            }
        }

        // Step one hands back a fresh second-step fragment. Step two submits and returns null,
        // leaving navigation to the result dialog.
        if (isFirstStep) {
            return CreateInfoFragment.newInstance(false);
        } else {
            StatsAgent.getInstance().trackEvent("1052");
            SetSelfInfoRequest request = getSelfInfoRequest();
            showLoadingDialog(false, false);
            registerSubscriber(request, new ResponseCallback<SetSelfInfoResponse>() {
                @Override
                public Class<SetSelfInfoResponse> getResponseClass() {
                    return SetSelfInfoResponse.class;
                }

                @Override
                public void onError(Throwable throwable, RequestError error) {
                    // A failed request only hides the loading dialog, and the user stays on the
                    // form.
                    hideLoadingDialog();
                }

                @Override
                public void onSuccess(SetSelfInfoResponse response) {
                    hideLoadingDialog();

                    // Success needs both code and status to be 0. The update check's result is
                    // ignored: either outcome shows the same dialog with the submit response's
                    // public_wechat.
                    if (response.code == 0 && response.status == 0) {

                        AccountManager.getInstance().refreshUserInfo();
                        AccountManager.getInstance().checkUpdate(new ResponseCallback<CheckUpdateResponse>() {
                            @Override
                            public Class<CheckUpdateResponse> getResponseClass() {
                                return CheckUpdateResponse.class;
                            }

                            @Override
                            public void onSuccess(CheckUpdateResponse checkUpdateResponse) {

                                showSubmitSuccessDialog(response.data.public_wechat);

                            }

                            @Override
                            public void onError(Throwable throwable, RequestError requestError) {
                                showSubmitSuccessDialog(response.data.public_wechat);
                            }
                        });
                    } else {
                        ToastUtil.show(response.msg);
                    }
                }
            });

        }
        return null;
    }

    @Override
    protected int getLayoutId2() {
        // Returns 3 on step one and 4 on step two.
        return isFirstStep ? 3 : 4;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        // Only request code 7 is handled, and only with RESULT_OK and data present. The returned
        // label list is formatted and routed through onMultiSelected like a picker result. Other
        // codes with RESULT_OK are dropped without reaching super.
        if (resultCode == Activity.RESULT_OK && data != null) {
            switch (requestCode) {
                case 7:
                    ArrayList<Integer> list = data.getIntegerArrayListExtra("list_data");
                    if (list != null) {
                        String info = ProfileOptions.getInstance().formatLabels(list, "  ", "");
                        onMultiSelected(list, info);
                    }
                    break;

                default:
                    break;
            }
        } else {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Suspends adapter messages once the view is gone; initData turns them back on when the
        // view is rebuilt.
        adapter.setMessagesSuspended(true);
    }

    @Override
    public Fragment asFragment() {
        return this;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.create_info_fragment;
    }

    @Override
    protected void updateNextButtonColor() {
        // On step one the button is never restyled here. On step two it shows the think-enable
        // background until height, work and is_single are all non-zero and labels are non-empty,
        // and only then turns orange.
        if (getSelfInfoRequest() == null) {
            return;
        }
        if (!isFirstStep) {
            if (getSelfInfoRequest().height == 0) {
                nextButton.useThinkEnableBackground();
                return;
            }
            if (getSelfInfoRequest().work == 0) {
                nextButton.useThinkEnableBackground();
                return;
            }
            if (getSelfInfoRequest().is_single == 0) {
                nextButton.useThinkEnableBackground();
                return;
            }
            if (getSelfInfoRequest().label == null || getSelfInfoRequest().label.isEmpty()) {
                nextButton.useThinkEnableBackground();
                return;
            }
            nextButton.useOrangeBackground();
        }
    }

    @Override
    protected CreateBaseFragment getSkipFragment() {
        // Skip runs the same validation and submission as next.
        return getNextFragment();
    }

    @Override
    public String getStatPageName() {
        // Returns "60" for step one and "61" for step two.
        return isFirstStep ? "60" : "61";
    }

    @Override
    public void onMultiSelected(List<Integer> selected, String hint) {
        // A null selection or hint leaves the adapter untouched and only restyles the button.
        if (selected != null && hint != null) {
            adapter.applySelection(selected, hint);
            updateNextButtonColor();
        } else {
            updateNextButtonColor();
        }
    }

    @Override
    public void onNicknameCommitted(String nickname) {
        // Both branches store the nickname. Permissive mode also forces orange first. On step one
        // updateNextButtonColor changes nothing, so orange stays, while on step two it may
        // override it.
        if (passProfileAllowed) {
            getSelfInfoRequest().nickname = nickname;
            nextButton.useOrangeBackground();
            updateNextButtonColor();
        } else {
            getSelfInfoRequest().nickname = nickname;
            updateNextButtonColor();
        }
    }

    @Override
    public void onItemClicked(InfoItem item) {
        // The picker opens for every item before logging. Types 1–5 log under "1050" with their
        // type as position, types 6 and 7 log under "1051" as positions 1 and 2, and types 8 and
        // 10 are not logged.
        selectionHelper.show(item);
        switch (item.type) {
            case 1:
                logEvent("1050", "1");
                break;
            case 2:
                logEvent("1050", "2");
                break;

            case 3:
                logEvent("1050", "3");
                break;
            case 4:
                logEvent("1050", "4");
                break;
            case 5:
                logEvent("1050", "5");
                break;
            case 6:
                logEvent("1051", "1");
                break;
            case 7:
                logEvent("1051", "2");
                break;
            default:
                break;
        }
    }

    /**
     * Strict mode needs a selection for every item of the step plus a valid nickname. Permissive
     * mode needs only the valid nickname.
     */
    @Override
    protected boolean isNextEnabled() {
        if (!passProfileAllowed) {
            HashMap<Integer, List<Integer>> optionResult = adapter.getSelectionMap();
            List<InfoItem> allItems = isFirstStep ? firstStepItems : secondStepItems;
            for (InfoItem item : allItems) {
                if (!optionResult.containsKey(item.type)) {
                    return false;
                }
            }
            return adapter.isNicknameValid();
        } else {
            return adapter.isNicknameValid();
        }
    }

    @Override
    protected void initData() {
        super.initData();
        passProfileAllowed = PreferenceHelper.getInstance().getInt("key_allow_pass_profile", 0) == 1;
        if (passProfileAllowed) {
            if (isFirstStep) {
                if (TextUtils.isEmpty(getSelfInfoRequest().nickname)) {
                    getSelfInfoRequest().nickname = defaultNickname;
                }
            }
        }
        // The button starts orange only in permissive mode on step one with a non-null nickname;
        // every other case starts with the think-enable background.
        if (passProfileAllowed) {
            if (getSelfInfoRequest() == null || getSelfInfoRequest().nickname == null || !isFirstStep) {
                nextButton.useThinkEnableBackground();
            } else {
                nextButton.useOrangeBackground();
            }
        } else {
            nextButton.useThinkEnableBackground();
        }
        // In permissive mode on step one, an unset city or age of 0 becomes -2. buildItems still
        // shows the prompt for -2, but toSingleList gives [-2] instead of null.
        if (getSelfInfoRequest() != null && isFirstStep) {
            if (passProfileAllowed) {
                if (getSelfInfoRequest().city_id == 0) {
                    getSelfInfoRequest().city_id = -2;
                }
                if (getSelfInfoRequest().age == 0) {
                    getSelfInfoRequest().age = -2;
                }
            }
        }

        // The items must exist before displayItems is filled and the adapter is created below.
        buildItems();


        LinearLayoutManager layoutManager = new LinearLayoutManager(getHostActivity());
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                // Every row gets a 24dp bottom gap.
                outRect.set(0, 0, 0, DensityUtil.dp2px(24.0F));
            }
        });
        // buildItems emptied displayItems, so this fill does not duplicate rows.
        this.displayItems.addAll(isFirstStep ? firstStepItems : secondStepItems);
        adapter = new CreateInfoAdapter(this.displayItems, this);
        recyclerView.setAdapter(adapter);
        nextButton.text_view.setText(isFirstStep ? "" : "");

        // The first button refresh is deferred through BackgroundTaskRunner rather than run
        // inline.
        BackgroundTaskRunner.post(() -> refreshNextState());
        adapter.setMessagesSuspended(false);
    }


}
