/*
 * Youth-mode password screen that either sets a new password or checks an existing one, chosen by
 * whether the title extra is empty. The password input reports text and validity on each change.
 * The stored validity drives the next button's background, and the next click sends a request only
 * when the last report was valid. Either request, on success, opens the youth-mode main screen.
 * The cached parentModel picks the prompt text, and a forgot-password link opens the
 * verification-code screen, which comes back here with an empty title.
 */
package com.caldelia.tggy.activity.ui.fragment.youngmodel;

import com.business.network.ResponseCallback;
import com.business.network.RequestError;
import com.business.util.ToastUtil;
import com.business.ui.bar.SystemBars;
import com.business.ui.bar.NavigationBarStyle;
import com.business.ui.bar.StatusBarStyle;

import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;

import com.maning.pswedittextlibrary.MNPasswordEditText;
import com.caldelia.tggy.R;
import com.caldelia.tggy.api.ApiClient;
import com.caldelia.tggy.activity.ui.fragment.BaseFragment;
import com.caldelia.tggy.business.user.account.AccountManager;
import com.caldelia.tggy.app.FragmentNavigator;
import com.caldelia.tggy.net.response.EmptyStringResponse;
import com.caldelia.tggy.view.widget.NextButton;
import com.caldelia.tggy.view.widget.TitleBar;

public class YoungModelPwdFragment extends BaseFragment {

    public static final String EXTRA_OPEN = "open";
    public static final String EXTRA_TITLE = "title";


    @BindView(R.id.title)
    public TitleBar title;

    @BindView(R.id.title2)
    public TextView tv_title2;

    @BindView(R.id.tv_title1)
    public TextView tv_title1;

    @BindView(R.id.tv_pwd1)
    public TextView tv_pwd1;

    @BindView(R.id.input_pwd)
    public MNPasswordEditText input_pwd;

    @BindView(R.id.next_button)
    public NextButton next_button;

    private boolean openMode = false;
    private String extraTitle;
    /**
     * Last validity reported by the password input. It is false until the first report, so next is
     * refused before any typing.
     */
    private boolean inputValid;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_young_model_pwd;
    }

    private void onForgetPasswordClick(View view) {
        // Forgot-password path: the code screen verifies a phone code and then reopens this screen
        // with an empty title, which means set-password mode.
        FragmentNavigator.startFragment(this, YoungModelCodeFragment.class);
    }

    private void onBackClick(View view) {
        getHostActivity().onBackPressed();
    }

    private void onNextClick(View view) {
        // Invalid input only shows a toast and sends no request.
        if(inputValid == false){
            ToastUtil.show("");
        } else {
            // An empty title selects setting the password; any other value selects checking it,
            // including null when the extra is absent, since "".equals(null) is false. The input
            // is trimmed before it is sent.
            if("".equals(extraTitle)){
                registerSubscriber(
                        ApiClient.getInstance().accountApi.setYoungModePassword(input_pwd.getText().toString().trim())
                        , new ResponseCallback<EmptyStringResponse>() {
                            @Override
                            public Class<EmptyStringResponse> getResponseClass() {
                                return EmptyStringResponse.class;
                            }

                            @Override
                            public void onSuccess(EmptyStringResponse response) {
                                FragmentNavigator.startFragment(YoungModelPwdFragment.this, YoungModelMainFragment.class);
                            }
                            @Override
                            public void onFailure(Throwable e, RequestError requestError) {
                                ToastUtil.show(requestError.target);
                            }

                        }
                );
            } else {
                registerSubscriber(
                        ApiClient.getInstance().accountApi.checkYoungModePassword(input_pwd.getText().toString().trim())
                        , new ResponseCallback<EmptyStringResponse>() {
                            @Override
                            public Class<EmptyStringResponse> getResponseClass() {
                                return EmptyStringResponse.class;
                            }

                            @Override
                            public void onSuccess(EmptyStringResponse response) {
                                FragmentNavigator.startFragment(YoungModelPwdFragment.this, YoungModelMainFragment.class);
                            }
                            // A failed check shows no message and leaves the user on this screen.
                            @Override
                            public void onFailure(Throwable e, RequestError requestError) {
                            }

                        }
                );
            }

        }


    }

    /**
     * initData reads back the open flag and title under EXTRA_OPEN and EXTRA_TITLE; fragment_class
     * names this class.
     */
    public static Intent createIntent( @NonNull boolean open,String extraTitle) {
        return new Intent()
                .putExtra("fragment_class", YoungModelPwdFragment.class)
                .putExtra(EXTRA_OPEN, open)
                .putExtra(EXTRA_TITLE, extraTitle);
    }

    /**
     * Called from the input's change listener; only validity is used here, and the text argument
     * is ignored.
     */
    private void onPasswordInputChanged(String text,boolean valid) {
        this.inputValid = valid;
        if(!valid){
            next_button.text_view.setBackgroundResource(R.drawable.button_fffc889);
        } else{
            next_button.text_view.setBackgroundResource(R.drawable.button_ff8800);
        }
    }



    @Override
    protected void initData() {
        super.initData();


        StatusBarStyle statusBarStyle = (StatusBarStyle) SystemBars.obtain(getHostActivity(), 2);
        statusBarStyle.setStatusBarColor(getHostActivity(), Color.TRANSPARENT);
        statusBarStyle.setStatusBarDarkTheme(getHostActivity(), true);
        ((NavigationBarStyle) SystemBars.obtain(getHostActivity(), 3)).setNavigationBarDarkTheme(getHostActivity(), true);

        // getBooleanExtra falls back to false, and getStringExtra returns null when the extra is
        // absent.
        openMode = getHostActivity().getIntent().getBooleanExtra(EXTRA_OPEN,false);
        extraTitle = getHostActivity().getIntent().getStringExtra(EXTRA_TITLE);

        int parentModel = AccountManager.getInstance().parentModel;



        title.setCenterText("");
        // Any parentModel other than -1 shows the enter-password prompt with the forgot link
        // visible; -1 shows the set-password prompt and hides the link.
        if(parentModel != -1){
            tv_title2.setText("请输入密码，用于开启/关闭青少年模式");
            tv_pwd1.setVisibility(View.VISIBLE);
        } else {
            tv_title2.setText("请设置密码，用于开启/关闭青少年模式");
            tv_pwd1.setVisibility(View.GONE);
        }
        // An empty title hides the forgot link whatever parentModel is, so the link shows only
        // when parentModel is not -1 and the title is not empty.
        if("".equals(extraTitle)){
            tv_pwd1.setVisibility(View.GONE);
        }
        tv_title1.setText(extraTitle);
        title.setLeftIcon(R.drawable.title_bar_back_black, this::onBackClick);
        // Next starts with the inactive background until the input first reports valid.
        next_button.text_view.setBackgroundResource(R.drawable.button_fffc889);
        next_button.setOnClickListener(this::onNextClick);
        input_pwd.setOnTextChangeListener((text,valid) -> {
            onPasswordInputChanged(text, valid);
        });
        tv_pwd1.setOnClickListener(this::onForgetPasswordClick);

    }
}
