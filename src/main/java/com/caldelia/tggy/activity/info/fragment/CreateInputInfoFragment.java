/*
 * Drives one text-input step that runs in one of two modes, chosen by wechatMode: a wechat value
 * or a nickname. initData sets up the hint, icon, length limit, key filter, texts and prefill for
 * the mode, and text watchers keep the next button and the nickname counter current.
 * getNextFragment validates the text locally and then starts a server check; navigation happens
 * only in that check's callback. On success the value either goes into the shared
 * getSelfInfoRequest object, followed by the next step, or goes back to the host activity as
 * RESULT_OK under "name".
 */
package com.caldelia.tggy.activity.info.fragment;

import com.business.network.ResponseCallback;
import com.business.stats.StatsAgent;
import com.business.stats.StatsParams;
import com.business.util.AppUtil;
import com.business.util.DensityUtil;
import com.business.util.ToastUtil;
import com.business.network.RequestError;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.text.method.DigitsKeyListener;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.caldelia.tggy.R;
import com.caldelia.tggy.activity.ui.wiget.ItemInputView;
import com.caldelia.tggy.enumeration.Gender;
import com.caldelia.tggy.net.response.EmptyStringResponse;
import com.caldelia.tggy.net.response.user.CheckNicknameExistResponse;
import com.caldelia.tggy.view.widget.NextButton;
import com.caldelia.tggy.view.widget.TitleBar;

public class CreateInputInfoFragment extends CreateBaseFragment {
    //两种模式，微信和昵称。
    @Autowired(name = "name")
    boolean wechatMode = true;
    /**
     * Prefill text, used only when getSelfInfoRequest() is null and this is non-empty; newInstance
     * stores an empty string here, so fragments built there never prefill from it.
     */
    @Autowired(name = "data")
    String initialData;
    @BindView(R.id.title_bar)
    TitleBar titleBar;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.tag)
    ImageView tag;
    @BindView(R.id.content)
    TextView content;
    @BindView(R.id.bottom_back)
    ImageView bottomBack;
    @BindView(R.id.next_button)
    NextButton nextButton;

    @BindView(R.id.item_input_view)
    ItemInputView input;

    @BindView(R.id.account_create_tag)
    View mAccountCreateTag;

    @BindView(R.id.ll_warn)
    View ll_warn;

    @BindView(R.id.content_warn)
    TextView content_warn;


    /**
     * The arguments carry the mode under "name" and an empty "data", matching the keys the routed
     * injector reads.
     */
    public static CreateInputInfoFragment newInstance(boolean wechatMode){
        CreateInputInfoFragment fragment = new CreateInputInfoFragment();
        Bundle bundle = new Bundle();
        bundle.putBoolean("name",wechatMode);
        bundle.putString("data", "");
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.create_input_fragment;
    }

    @Override
    protected int getLayoutId2() {
        return 6;
    }

    @Override
    protected CreateBaseFragment getSkipFragment() {
        return null;
    }

    /**
     * Always returns null, because moving on is left to the server-check callbacks. Validation
     * runs in order: empty text first, then length (wechat 6 to 20 characters, nickname at least
     * 2). For example, a 5-character wechat value passes the empty check, fails the length check,
     * and shows the field warning.
     */
    @Override
    protected CreateBaseFragment getNextFragment() {
        String txt = input.getText();
        // The stats event is logged with the raw text before any validation, so rejected attempts
        // are recorded too.
        StatsAgent.getInstance().onEvent(wechatMode ? "1049" : "1048", StatsParams.create()
                .put("position", txt));

        if (TextUtils.isEmpty(txt) && wechatMode) {
            ToastUtil.show("请输入你的微信号");
            input.setVisibleWarn(true);
            return null;
        }
        if (TextUtils.isEmpty(txt) && !wechatMode) {
            ToastUtil.show("请输入你的昵称");
            input.setVisibleWarn(true);
            return null;
        }
        if (wechatMode && (txt.length() < 6 || txt.length() > 20)) {
            ToastUtil.show("请正确输入微信号");
            input.setVisibleWarn(true);
            return null;
        }
        if (!wechatMode && txt.length() < 2) {
            ToastUtil.show("请正确输入昵称");
            input.setVisibleWarn(true);
            return null;
        }
        if (!wechatMode) {
            submitNickname();
        } else {
            submitWechat();
        }
        return null;

    }

    @Override
    public String getStatPageName() {
        return !wechatMode ? "58" : "59";
    }

    @Override
    public StatsParams getStatListener() {
        // Position is "1" when hosted by CreateInfoHost and "2" for any other host, including a
        // null one, since instanceof is false for null.
        boolean isPart = getHostActivity() instanceof CreateInfoHost;
        return StatsParams.create()
                .put("position", isPart ? "1" : "2");
    }

    /**
     * Because the last check accepts any non-empty text, the result is in effect true exactly when
     * the input is non-empty. For example, a 3-character wechat value still enables the button;
     * the length rules are enforced only in getNextFragment.
     */
    @Override
    protected boolean isNextEnabled() {
        String txt = input.getText();
        if (wechatMode && txt.length() >= 6) {
            return true;
        }
        if (!wechatMode && txt.length() > 1) {
            return true;
        }

        if (! TextUtils.isEmpty( txt ) )
            return  true;

        return false;
    }

    private boolean hasUserInfo(){
        return getSelfInfoRequest() != null;
    }

    @Override
    protected void initData() {
        super.initData();

        // Read once here; the visibility, title bar and padding choices below all use this
        // snapshot, while the submit callbacks call hasUserInfo() again.
        boolean hasUserInfo = hasUserInfo();

        input.focusInput();
        input.setIcon(wechatMode ? R.drawable.ic_register_wechat_n : R.drawable.ic_register_nickname_n);
        if (wechatMode){
            input.setHintInput("请输入你的微信号");
            // Values already in the shared request win over initialData, which fills in only when
            // there is no request and it is non-empty.
            if(hasUserInfo){
                input.setInputText(getSelfInfoRequest().wechat);
            }else{
                if (! TextUtils.isEmpty( initialData) ){
                    input.setInputText( initialData );
                }
            }
        }else{
            input.setHintInput("请输入你的昵称");
            if(hasUserInfo){
                input.setInputText(getSelfInfoRequest().nickname);
            }else{
                if (! TextUtils.isEmpty( initialData) ){
                    input.setInputText( initialData );
                }
            }
        }

        // In nickname mode this counter is set again further down with the real text length, after
        // the prefill.
        input.setRighttxt(wechatMode? "" : AppUtil.getString(R.string.input_text, "0", "8"));
        title.setText(wechatMode ? "你的微信号" : "你的昵称");
        tag.setVisibility(wechatMode ? View.VISIBLE : View.GONE);
        content.setText(wechatMode ? "请正确填写可以增加收益 ，填写错误的微信将无法通过审核 ~" : "昵称设置后需要人工审核后才能显示");

        // Under any host other than CreateInfoHost, the next button is relabelled and the bottom
        // back control is hidden.
        if(! (getHostActivity() instanceof CreateInfoHost)){
            nextButton.text_view.setText("确定");
            bottomBack.setVisibility(View.GONE);
        }
        // With user info the account tag shows and the title bar hides, and the top padding below
        // becomes 54dp instead of 0.
        mAccountCreateTag.setVisibility(hasUserInfo?View.VISIBLE:View.GONE);
        titleBar.setVisibility(hasUserInfo?View.GONE:View.VISIBLE);

        titleBar.setCenterText(wechatMode ? "修改微信" : "修改昵称");
        // The back icon finishes the activity through onSkipClicked.
        titleBar.setLeftIcon(R.drawable.title_bar_back_black, this::onSkipClicked);

        rootView.setPadding(DensityUtil.dpToPx(15.0F), DensityUtil.dpToPx(hasUserInfo?54.0F:0.0F), DensityUtil.dpToPx(15.0F), 0);
        // Nickname mode allows 8 characters; wechat mode allows 20, limited to the characters in
        // the wx_number_rule string. Each mode attaches its own watcher.
        if (!wechatMode) {
            //昵称
            input.setRighttxt( AppUtil.getString(R.string.input_text, String.valueOf(input.getText().length()), "8") );
            input.setMaxLength(8);
            input.setTextWatcher((s, start, before, count) -> onNicknameTextChanged(s, start, before, count));
        } else {
            //微信
            input.setMaxLength(20);
            input.setKeyListener(DigitsKeyListener.getInstance(AppUtil.getResString(R.string.wx_number_rule)));
            input.setTextWatcher((s, start, before, count) -> onWechatTextChanged(s, start, before, count));
        }

        // Start with the warning row hidden and the button state matching whatever text was
        // prefilled.
        showWarn(false);
        updateNextButtonColor();
    }

    /**
     * Only wechat mode can show the warning row; in nickname mode the row is hidden whatever
     * isShow says.
     */
    private void showWarn(boolean isShow) {
        if (wechatMode) {
            content_warn.setText("包含违规内容，请重新填写" );
            ll_warn.setVisibility(isShow?View.VISIBLE:View.GONE);
        }else{
            ll_warn.setVisibility(View.GONE);
        }
    }


    private void onWechatTextChanged(CharSequence s, int start, int before, int count) {
        updateNextButtonColor();
    }

    private void onNicknameTextChanged(CharSequence s, int start, int before, int count) {
        // Over 8 characters a toast is shown and the counter is left as it was. Otherwise the
        // counter shows the current length against 8; for example, 5 characters formats input_text
        // with "5" and "8".
        if (s.length() > 8) {
            ToastUtil.show( "昵称过长");
        } else {
            input.setRighttxt( AppUtil.getString(R.string.input_text, String.valueOf(s.length()), "8") );
        }
        updateNextButtonColor();
    }


    /**
     * 提交昵称
     */
    private void submitNickname(){
        // The text is captured before the request, so the callback stores exactly the value that
        // was checked.
        final String nickname = input.getText();
        registerSubscriber(ApiRequests.userApi.checkNickname(nickname), new ResponseCallback<CheckNicknameExistResponse>() {
                               @Override
                               public Class<CheckNicknameExistResponse> getResponseClass() {
                                   return CheckNicknameExistResponse.class;
                               }

                               @Override
                               public void onSuccess(CheckNicknameExistResponse response) {
                                   // A nickname that is taken shows the server message and the
                                   // field warning. A free one is stored in the shared request and
                                   // followed by a new step in wechat mode, or is returned to the
                                   // host under "name".
                                   if (Gender.isYes(response.data.nickname_exist)) {
                                       ToastUtil.show( response.msg );
                                       input.setVisibleWarn(true);
                                   }else {
                                       if(hasUserInfo()){
                                           getSelfInfoRequest().nickname = nickname;
                                           navigateTo( CreateInputInfoFragment.newInstance(true)); //微信
                                       }else {
                                           // The host can be gone by the time the response
                                           // arrives, so it is checked before setting the result.
                                           if (getHostActivity() != null){
                                               getHostActivity().setResult(Activity.RESULT_OK, new Intent().putExtra("name", nickname));
                                               getHostActivity().finish();
                                           }
                                       }
                                   }
                               }

                               @Override
                               public void onError(Throwable e, RequestError error) {

                               }

                           }
        );
    }

    /**
     * 提交微信
     */
    private void submitWechat(){
        final String wechat = input.getText();
        registerSubscriber(ApiRequests.userApi.checkWechat(wechat), new ResponseCallback<EmptyStringResponse>() {
            @Override
            public void onError(Throwable e, RequestError error) {
                // Any request error counts as a rejected value: both the field warning and the
                // warning row are shown.
                input.setVisibleWarn(true);
                showWarn(true);
            }

            @Override
            public Class<EmptyStringResponse> getResponseClass() {
                return EmptyStringResponse.class;
            }

            @Override
            public void onSuccess(EmptyStringResponse response) {
                // Inside the flow, the value is stored and the next step opened; otherwise it is
                // returned to the host as RESULT_OK under "name".
                if (hasUserInfo()){
                    getSelfInfoRequest().wechat = wechat;
                    navigateTo( CreateInfoFragment.newInstance(false));
                }
                else{
                    if (getHostActivity() != null) {
                        getHostActivity().setResult(Activity.RESULT_OK, new Intent().putExtra("name", wechat));
                        getHostActivity().finish();
                    }
                }
            }
        });
    }

    private void onSkipClicked(View v){
        finishActivity();
    }


    /**
     * Carries the fragment class plus "name" and "data" extras, under the same keys the routed
     * injector reads back as wechatMode and initialData.
     */
    public static Intent createIntent(boolean isWechat, String data){
        return new Intent().putExtra("fragment_class", CreateInputInfoFragment.class)
                .putExtra("name", isWechat)
                .putExtra("data", data);
    }
}
