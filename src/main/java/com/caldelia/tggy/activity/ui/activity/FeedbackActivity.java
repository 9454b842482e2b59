/*
 * Screen where the user types feedback and submits it. A text-change hook keeps a character
 * counter and the submit button's background in step with the input. Submitting rejects empty
 * text, logs a stats event, shows a loading dialog and sends the text. On success a dialog offers
 * either closing the screen or closing it and opening customer service chat. On failure only the
 * loading dialog is dismissed.
 */
package com.caldelia.tggy.activity.ui.activity;

import com.business.network.ResponseCallback;
import com.business.stats.StatsAgent;
import com.business.network.RequestError;
import com.business.router.ChatRequest;
import com.business.util.ToastUtil;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.business.event.AppEventBus;
import com.caldelia.tggy.R;
import com.caldelia.tggy.api.ApiClient;
import com.caldelia.tggy.business.dialog.FeedBackSubmitDialog;
import com.caldelia.tggy.net.response.EmptyStringResponse;
import com.caldelia.tggy.view.widget.NextButton;
import com.caldelia.tggy.view.widget.TitleBar;

/**
 * Registered under this route path so it can be opened by path rather than by class.
 */
@Route(path = "/yueniao/FeedbackActivity")
public class FeedbackActivity extends BaseActivity {

    @BindView(R.id.title_bar)
    TitleBar titleBar;

    @BindView(R.id.edittext_view)
    EditText edittextView;

    @BindView(R.id.supplement_number)
    TextView supplementNumber;

    @BindView(R.id.next_button)
    NextButton nextBtn;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_feedback;
    }

    @Override
    protected void initData() {
        super.initData();
        // Starts with the useThinkEnableBackground style, the same one textChanged applies when
        // the text is empty.
        nextBtn.useThinkEnableBackground();
        titleBar.setLeftIcon(R.drawable.title_bar_back_black, this::onBackClick);
    }

    private void onBackClick(View v) {
        finish();
    }


    @OnClick(R.id.next_button)
    void next() {
        // Text made only of spaces passes this check, since TextUtils.isEmpty tests only for null
        // or zero length.
        String content = edittextView.getText().toString();
        if (TextUtils.isEmpty(content)) {
            ToastUtil.show("请您还没有填写意见");
            return;
        }
        StatsAgent.getInstance().onEvent("1029");
        showLoadingDialog(true, true);
        sendRequest(ApiClient.getInstance().userService.feedback(content),
                new ResponseCallback<EmptyStringResponse>() {
                    @Override
                    public Class<EmptyStringResponse> getResponseClass() {
                        return EmptyStringResponse.class;
                    }

                    @Override
                    public void onSuccess(EmptyStringResponse response) {
                        dismissLoadingDialog();
                        FeedBackSubmitDialog.showFeedback(getSupportFragmentManager(), new FeedBackSubmitDialog.OnFeedbackListener() {
                            @Override
                            public void onChatRequested() {
                                // Both dialog outcomes close this screen; this one also posts a
                                // route request for the customer service chat.
                                finish();
                                AppEventBus.post(new ChatRequest("/yueniao/CustomServiceActivity"));
                            }

                            @Override
                            public void onDismiss() {
                                finish();
                            }
                        });
                    }

                    @Override
                    public void onFailure(Throwable t, RequestError error) {
                        dismissLoadingDialog();
                    }
                });
    }

    @OnTextChanged(R.id.edittext_view)
    void textChanged(CharSequence s, int start, int before, int count) {
        // Shows the current length against 100; for example, typing "abc" gives (3/100).
        supplementNumber.setText("(" + s.length() + "/100)");
        // Empty text switches back to the initial background and non-empty text to the orange one,
        // matching the emptiness check in next.
        if (TextUtils.isEmpty(s)) {
            nextBtn.useThinkEnableBackground();
        } else {
            nextBtn.useOrangeBackground();
        }
    }

    @Override
    public String getCacheKey() {
        return "31";
    }
}
