/*
 * A header variant that shows the nickname, a verification badge, last-login text and an evaluate
 * entry. bind copies a PeerInfoBasicResponse into the views and stores the fragment, the peer id
 * and the follow flag. The evaluate row's visibility is fixed once at inflation. A tap on that row
 * is forwarded to the InfoCallback given to setCallback.
 */
package com.caldelia.tggy.activity.ui.wiget.detail;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.caldelia.tggy.R;
import com.caldelia.tggy.business.user.account.AccountManager;
import com.caldelia.tggy.enumeration.Gender;
import com.caldelia.tggy.net.response.homepage.PeerInfoBasicResponse;

public class DetailFemaleCommonInfoView extends RelativeLayout {
    @BindView(R.id.nickName)
    TextView nickName;
    @BindView(R.id.rnrz)
    LinearLayout rnrz;
    @BindView(R.id.iv_rzbs)
    ImageView ivRzbs;
    @BindView(R.id.online)
    ImageView online;
    @BindView(R.id.online_text)
    TextView onlineText;
    @BindView(R.id.ll_pingjia)
    LinearLayout llPingjia;
    /**
     * Uses the callback interface of CommonInfoView; it stays null until setCallback, and taps
     * before then do nothing.
     */
    private CommonInfoView.InfoCallback callback;
    private String peerUid;
    private boolean following;
    private Fragment fragment;

    public DetailFemaleCommonInfoView(Context context) {
        super(context);
    }

    public DetailFemaleCommonInfoView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public DetailFemaleCommonInfoView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public DetailFemaleCommonInfoView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }


    public void bind(PeerInfoBasicResponse detail, Fragment fragment) {
        // A null response or payload leaves the views unchanged.
        if (detail == null || detail.data == null) {
            return;
        }
        this.fragment = fragment;
        nickName.setText(detail.data.nickname);
        //更新下真人认证
        if (!AccountManager.getInstance().isOwner()) {
            // For other users, the badge container and its icon are shown together only when
            // is_confirmed passes Gender.isTrue. On one's own profile both are hidden.
            if (Gender.isTrue(detail.data.is_confirmed)) {
                rnrz.setVisibility(View.VISIBLE);
                ivRzbs.setVisibility(View.VISIBLE);
            } else {
                rnrz.setVisibility(View.GONE);
                ivRzbs.setVisibility(View.GONE);
            }
        } else {
            rnrz.setVisibility(View.GONE);
            ivRzbs.setVisibility(View.GONE);
        }

        onlineText.setText(detail.data.last_log_time);
        Gender.checkSex(detail.data.sex);
        this.peerUid = detail.data.peer_uid;
        this.following = Gender.isTrue(detail.data.in_favor);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        ButterKnife.bind(this, this);
        // Decided once after binding rather than in bind. The row is shown only when the account
        // is not the owner and Gender.canEvaluate allows it, and later changes to either are not
        // reflected.
        llPingjia.setVisibility(!AccountManager.getInstance().isOwner() && Gender.canEvaluate() ? VISIBLE : GONE);
    }

    @OnClick(R.id.ll_pingjia)
    void pingjia() {
        if (callback != null) {
            callback.onEvaluate();
        }
    }

    public void setCallback(CommonInfoView.InfoCallback callback) {
        this.callback = callback;
    }
}
