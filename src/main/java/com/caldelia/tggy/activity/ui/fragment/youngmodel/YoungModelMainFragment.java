/*
 * Screen that switches the account's youth mode. It shows either an open or a close button,
 * depending on the cached parentModel, and clicking one sends setParentModel with 1 or 0. On
 * success it updates the cached value to match, posts a ChatRequest carrying EXTRA_VALUE on the
 * app event bus, and finishes the host activity. On failure it toasts the error's target text.
 */
package com.caldelia.tggy.activity.ui.fragment.youngmodel;

import com.business.router.ChatRequest;
import com.business.network.ResponseCallback;
import com.business.network.RequestError;
import com.business.util.ToastUtil;

import android.content.Intent;
import android.view.View;

import butterknife.BindView;

import com.business.event.AppEventBus;
import com.hjq.shape.view.ShapeTextView;
import com.caldelia.tggy.R;
import com.caldelia.tggy.api.ApiClient;
import com.caldelia.tggy.activity.ui.fragment.BaseFragment;
import com.caldelia.tggy.business.user.account.AccountManager;
import com.caldelia.tggy.net.response.EmptyStringResponse;
import com.caldelia.tggy.view.widget.TitleBar;

public class YoungModelMainFragment extends BaseFragment {

    public static final String EXTRA_ACTION = "KEY_ACTION";
    /**
     * Value carried by the ChatRequest posted after each successful mode change.
     */
    public static final String EXTRA_VALUE = "/yueniao/MainActivity";

    @BindView(R.id.title)
    public TitleBar title;

    @BindView(R.id.sb_open)
    public ShapeTextView sb_open;

    @BindView(R.id.sb_close)
    public ShapeTextView sb_close;

    /**
     * Read from the host activity's intent in initData, under the same key that createIntent
     * writes.
     */
    private String extraValue;

    /**
     * Finishes the host activity directly instead of going through back navigation.
     */
    private void onBackClick(View view) {
        getHostActivity().finish();
    }

    private void closeYoungMode(View view){
        registerSubscriber(
                ApiClient.getInstance().accountApi.setParentModel(0)
               , new ResponseCallback<EmptyStringResponse>() {
                    @Override
                    public Class<EmptyStringResponse> getResponseClass() {
                        return EmptyStringResponse.class;
                    }

                    @Override
                    public void onSuccess(EmptyStringResponse response) {
                        // The cached value changes only after the server accepts. Setting 0 makes
                        // the next initData show the open button, since 0 is not 1.
                        AccountManager.getInstance().parentModel  = 0;
                        AppEventBus.post(new ChatRequest(EXTRA_VALUE));
                        finishActivity();
                    }
                    @Override
                    public void onFailure(Throwable e, RequestError requestError) {
                        ToastUtil.show(requestError.target);
                    }

                }
        );
    }

    private void openYoungMode(View view){
        registerSubscriber(
                ApiClient.getInstance().accountApi.setParentModel(1)
                , new ResponseCallback<EmptyStringResponse>() {
                    @Override
                    public Class<EmptyStringResponse> getResponseClass() {
                        return EmptyStringResponse.class;
                    }

                    @Override
                    public void onSuccess(EmptyStringResponse response) {
                        // Caching 1 makes the next initData show the close button instead.
                        AccountManager.getInstance().parentModel  = 1;
                        AppEventBus.post(new ChatRequest(EXTRA_VALUE));
                        finishActivity();
                    }
                    @Override
                    public void onFailure(Throwable e, RequestError requestError) {
                        ToastUtil.show(requestError.target);
                    }

                }
        );
    }

    /**
     * Packs this fragment's class under fragment_class and the given string under the key that
     * initData reads back.
     */
    public static Intent createIntent(String extra) {
        return new Intent()
                .putExtra("fragment_class", YoungModelMainFragment.class)
                .putExtra("",extra);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_young_main;
    }

    @Override
    protected void initData() {
        super.initData();
        title.setCenterText("");
        title.setLeftIcon(R.drawable.title_bar_back_black, this::onBackClick);
        extraValue = getHostActivity().getIntent().getStringExtra("");

        // Any value other than 1, such as 0 or -1, shows the open button; only 1 shows close.
        // Exactly one of the two buttons is ever visible.
        if(AccountManager.getInstance().parentModel != 1){
            sb_open.setVisibility(View.VISIBLE);
            sb_close.setVisibility(View.GONE);
        } else{
            sb_open.setVisibility(View.GONE);
            sb_close.setVisibility(View.VISIBLE);
        }

        sb_close.setOnClickListener(this::closeYoungMode);
        sb_open.setOnClickListener(this::openYoungMode);

    }
}
