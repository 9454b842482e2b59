/*
 * Handles the first profile step of sign-up, filling the nickname, WeChat ID, age and city into
 * the shared SetSelfInfoRequest. initData reads the allow-pass preference, fills defaults, and
 * builds four InfoItems. These are bound to four ItemInfoView rows whose edits and picker results
 * call back into this class. Every edit re-runs updateNextButtonColor. That method copies the
 * nickname and WeChat text into the request and turns the button orange once all four rows are
 * filled. Tapping next waits 500 ms, then getNextFragment validates the rows in order and returns
 * the following step, or null at the first missing field.
 */
package com.caldelia.tggy.activity.info.fragment;

import com.business.stats.StatsAgent;
import com.business.stats.StatsParams;
import com.business.util.ToastUtil;
import com.business.util.BackgroundTaskRunner;

import android.text.TextUtils;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import butterknife.BindView;

import com.caldelia.tggy.R;
import com.caldelia.tggy.activity.info.InfoItem;
import com.caldelia.tggy.activity.info.ItemPickerHelper;
import com.caldelia.tggy.business.city.CityManager;
import com.caldelia.tggy.business.login.profile.ProfileOptions;
import com.caldelia.tggy.business.user.account.AccountManager;
import com.caldelia.tggy.storage.PreferenceHelper;
import com.caldelia.tggy.net.request.user.SetSelfInfoRequest;
import com.caldelia.tggy.view.widget.NextButton;

import java.util.ArrayList;
import java.util.List;

public class CreateInfoFemaleFragment extends CreateBaseFragment implements ItemPickerHelper.ItemPickerCallback
        , ItemInfoView.ItemListener {
    private final ItemPickerHelper itemPicker = new ItemPickerHelper(this, true);
    @BindView(R.id.item_age)
    public ItemInfoView item_age;
    @BindView(R.id.item_city)
    public ItemInfoView item_city;
    @BindView(R.id.item_name)
    public ItemInfoView item_name;
    @BindView(R.id.item_wechat)
    public ItemInfoView item_wechat;
    @BindView(R.id.next_button)
    NextButton nextButton;
    @BindView(R.id.tv_skip)
    TextView tvSkip;
    public final List<InfoItem> items = new ArrayList<>();
    private List<InfoItem> pendingItems = new ArrayList<>();
    /**
     * Type of the row whose picker is open; onItemClick sets it and onMultiSelected reads it.
     */
    private int pendingPickType;
    /**
     * Loaded from preferences in initData. When true, validation is skipped and empty fields get
     * placeholder values.
     */
    private Boolean allowPassProfile = false;

    /**
     * Computed once when the fragment is constructed, from the user id held by AccountManager at
     * that moment.
     */
    private String defaultNickname = "用户_" + AccountManager.getInstance().userId;

    public static CreateInfoFemaleFragment newInstance(boolean allowPass) {
        CreateInfoFemaleFragment fragment = new CreateInfoFemaleFragment();
        return fragment;
    }


    private void submitProfile() {
        CreateBaseFragment next = getNextFragment();

        navigateTo(next);
    }

    private void updateNextState() {
        updateNextButtonColor();
    }

    private void trackPageEvent(String eventId, String position) {
        StatsAgent.getInstance().onEvent(eventId, StatsParams.create().put("position", position));
    }

    private void buildItems() {
        items.clear();
        pendingItems.clear();
        SetSelfInfoRequest req = getSelfInfoRequest();

        // Missing values fall back to the hint text. The adapter treats a value equal to the hint
        // as unanswered.
        items.add(new InfoItem(8, R.drawable.ic_register_nickname_n, "请输入你的昵称", req != null && req.nickname != null ? req.nickname : "请输入你的昵称", null, null));
        items.add(new InfoItem(10, R.drawable.ic_register_wechat_n, "请输入你的微信号", req == null || req.wechat == null ? "请输入你的微信号" : req.wechat, null, null));
        // An age or city of 0 or -2 shows the hint. toOptionList turns only 0 into null, so -2
        // yields the one-element list [-2].
        items.add(new InfoItem(1, R.drawable.ic_register_birth_n, "请选择年龄",
                req == null || req.age == 0 || req.age == -2 ? "请选择年龄" : ProfileOptions.getInstance().getOptionText(req.age, ""),
                ProfileOptions.getInstance().ageOptions, toOptionList(req != null ? req.age : 0)));
        items.add(new InfoItem(2, R.drawable.ic_register_city_n, "请选择所在城市",
                req == null || req.city_id == 0|| req.city_id == -2 ? "请选择所在城市" : CityManager.getInstance().getCityName(req.city_id, null, "", false),
                null, toOptionList(req != null ? req.city_id : 0)));

        // The get indices follow the add order above: 0 nickname, 1 WeChat, 2 age, 3 city.
        item_age.bindItem(items.get(2), this);
        item_city.bindItem(items.get(3), this);
        item_name.bindItem(items.get(0), this);
        item_wechat.bindItem(items.get(1), this);

        updateNextButtonColor();
    }

    private List<Integer> toOptionList(int selected) {
        if (selected == 0) return null;
        List<Integer> ret = new ArrayList<>();
        ret.add(selected);
        return ret;
    }

    private Object getItemValue(int type) {
        if (getSelfInfoRequest() == null) return null;
        switch (type) {
            case 1:
                return getSelfInfoRequest().age;
            case 2:
                return getSelfInfoRequest().city_id;
        }
        return null;
    }

    @Override
    public FragmentManager provideFragmentManager() {
        return getChildFragmentManager();
    }

    @Override
    protected CreateBaseFragment getNextFragment() {
        // With allow-pass on, only the nickname is defaulted, and all four checks below are
        // skipped.
        if (allowPassProfile && TextUtils.isEmpty(getSelfInfoRequest().nickname)) {
            getSelfInfoRequest().nickname = defaultNickname;
        }
        if (!allowPassProfile) {
            // Checks run nickname, WeChat, age, city, and stop at the first empty one with a
            // toast. Nickname and WeChat are copied into the request as they pass.
            if (TextUtils.isEmpty(item_name.getItemContent())) {
                ToastUtil.show("请输入昵称");
                return null;
            } else {
                getSelfInfoRequest().nickname = item_name.getItemContent();
            }
            if (TextUtils.isEmpty(item_wechat.getItemContent())) {
                ToastUtil.show("请输入你的微信号");
                return null;
            } else {
                getSelfInfoRequest().wechat = item_wechat.getItemContent();
            }
            if (TextUtils.isEmpty(item_age.getItemContent())) {
                ToastUtil.show("请选择年龄");
                item_age.showWarning();
                return null;
            }else {
                item_age.hideWarning();
            }
            if (TextUtils.isEmpty(item_city.getItemContent())) {
                ToastUtil.show("请选择所在城市");
                item_city.showWarning();
                return null;
            }else {
                item_city.hideWarning();
            }
            
        }
        // Reached either after all checks pass or whenever allow-pass is on.
        return CreateInfoFragment.newInstance(false);
    }


    @Override
    public Object getProfileValue(int type) {
        return getItemValue(type);
    }

    @Override
    protected void updateNextButtonColor() {
        // Stops at the first empty row. Besides the colour, it also writes the current nickname
        // and WeChat text into the request.
        if (TextUtils.isEmpty(item_name.getItemContent())) {
            mNextButton.useThinkEnableBackground();
            return;
        } else {
            getSelfInfoRequest().nickname = item_name.getItemContent();
        }
        if (TextUtils.isEmpty(item_wechat.getItemContent())) {
            mNextButton.useThinkEnableBackground();
            return;
        } else {
            getSelfInfoRequest().wechat = item_wechat.getItemContent();
        }
        if (TextUtils.isEmpty(item_age.getItemContent())) {
            mNextButton.useThinkEnableBackground();
            return;
        }
        if (TextUtils.isEmpty(item_city.getItemContent())) {
            mNextButton.useThinkEnableBackground();
            return;
        }
        mNextButton.useOrangeBackground();
    }


    @Override
    protected CreateBaseFragment getSkipFragment() {
        // Skipping goes through the same validation and destination as next.
        return getNextFragment();
    }

    @Override
    public void onMultiSelected(List<Integer> selected, String content) {
        if (pendingPickType == 1) {
            item_age.setItemContent(content);
            // Only the first selected id is stored; an empty list throws IndexOutOfBoundsException
            // from get(0).
            getSelfInfoRequest().age = selected.get(0);
            updateNextButtonColor();
        }

        if (pendingPickType == 2) {
            item_city.setItemContent(content);
            getSelfInfoRequest().city_id = selected.get(0);
            updateNextButtonColor();
        }
    }

    @Override
    public void onItemClick(InfoItem item) {
        // Recorded before the picker opens so the selection callback knows which row to fill.
        pendingPickType = item.type;
        itemPicker.show(item);
        // Only the age (1) and city (2) rows send a stats event; other types send none.
        switch (item.type) {
            case 1:
                trackPageEvent("1050","1");
                break;
            case 2:
                trackPageEvent("1050","2");
                break;
        }

    }

    @Override
    public void onItemChanged() {
        updateNextButtonColor();
    }

    @Override
    void clickNext() {
        // 延迟500毫秒后提交
        BackgroundTaskRunner.postDelayed(this::submitProfile, 500L);
    }

    @Override
    protected boolean isNextEnabled() {
        // Next always accepts clicks; getNextFragment is what enforces required fields.
        return true;
    }

    @Override
    protected void initData() {
        super.initData();
        // The flag is on only when the stored value equals 1; the default of 0 leaves it off.
        allowPassProfile = PreferenceHelper.getInstance().get("key_allow_pass_profile", 0) == 1;
        if (allowPassProfile && TextUtils.isEmpty(getSelfInfoRequest().nickname)) {
            getSelfInfoRequest().nickname = defaultNickname;
        }
        // With allow-pass on, unset age and city become -2. buildItems still shows their hints,
        // but the request no longer holds 0.
        if (getSelfInfoRequest() != null && allowPassProfile) {
            if (getSelfInfoRequest().city_id == 0) {
                getSelfInfoRequest().city_id = -2;
            }
            if (getSelfInfoRequest().age == 0) {
                getSelfInfoRequest().age = -2;
            }
        }
        buildItems();
        nextButton.text_view.setText("下一步");
        // Queued to run after initData returns, so the button colour is computed again from the
        // rows just bound.
        BackgroundTaskRunner.post(this::updateNextState);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.create_info_female_one_fragment;
    }


    @Override
    protected int getLayoutId2() {
        return 3;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

    }

    @Override
    public Fragment asFragment() {
        return this;
    }


    /**
     * APP页面统计业务代码
     */
    @Override
    public String getStatPageName() {
        return "60";
    }
}
