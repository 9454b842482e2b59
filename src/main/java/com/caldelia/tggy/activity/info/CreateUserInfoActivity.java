/*
 * Hosts the profile-creation screen that a user sees while the profile is incomplete. The entry
 * type delivered through routing picks which fragment fills the content area and seeds the
 * SetSelfInfoRequest that fragments reach through the CreateInfoHost interface. A stored
 * preference flag decides whether the skip control shows, and pressing back offers to log out
 * instead of simply leaving.
 */
package com.caldelia.tggy.activity.info;

import com.business.stats.StatsAgent;
import com.business.stats.StatsParams;

import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.caldelia.tggy.R;
import com.caldelia.tggy.activity.dialog.CommonDialog;
import com.caldelia.tggy.activity.info.fragment.CreateInfoHost;
import com.caldelia.tggy.activity.info.fragment.CreateMaleFragment;
import com.caldelia.tggy.activity.info.fragment.CreateUploadFragment;
import com.caldelia.tggy.activity.ui.activity.BaseActivity;
import com.caldelia.tggy.business.user.account.AccountManager;
import com.caldelia.tggy.storage.PreferenceHelper;
import com.caldelia.tggy.net.request.user.SetSelfInfoRequest;

@Route(path = "/yueniao/CreateUserInfoActivity")
public class CreateUserInfoActivity extends BaseActivity implements CreateInfoHost {

    /**
     * Stays -1 unless a "name" extra is injected, and onCreate treats -1 as having no entry type.
     */
    @Autowired(name = "name")
    int entryType = -1;

    @BindView(R.id.tv_skip)
    public TextView tv_skip;

    private SetSelfInfoRequest request;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // With no entry type there is no fragment to choose, so the screen closes.
        if (entryType == -1)
            finish();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_user_info_create;
    }

    @Override
    public boolean isImmersive() {
        return true;
    }

    @Override
    protected void initData() {
        super.initData();
        // Built before the fragment transaction, which commitNowAllowingStateLoss runs
        // synchronously, so the request already exists if the fragment asks the host for it while
        // attaching.
        request = SetSelfInfoRequest.create(entryType);
        // Type 0 gets CreateMaleFragment, and every other value, for example 1, gets
        // CreateUploadFragment.
        if (entryType == 0)
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.content, new CreateMaleFragment()).commitNowAllowingStateLoss();
        else
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.content, new CreateUploadFragment()).commitNowAllowingStateLoss();
        // The skip control stays visible only when the stored flag equals 1. A missing key reads
        // as 0 and hides it.
        boolean visible = PreferenceHelper.getInstance().get("key_allow_pass_profile", 0) == 1;
        if (!visible)
            tv_skip.setVisibility(View.GONE);
    }

    @Override
    public SetSelfInfoRequest getSelfInfoRequest() {
        return request;
    }

    // Clears the focus of an EditText when the user touches outside of it
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            View v = getCurrentFocus();
            if (v instanceof EditText) {
                if (!isTouchInsideView(v, ev)) {
                    v.clearFocus();
                }
            }
        }
        // The event always reaches super after the check, so clearing focus never swallows the
        // touch.
        return super.dispatchTouchEvent(ev);
    }

    /**
     * Compares the touch with the view's rectangle in window coordinates. Left and right edges
     * count as inside, and top and bottom edges count as outside. Example: a view at (100, 50)
     * sized 200x40 accepts x from 100 to 300 inclusive and y strictly between 50 and 90.
     */
    private Boolean isTouchInsideView(View v, MotionEvent ev) {
        int[] l = new int[2];
        v.getLocationInWindow(l);
        int left = l[0], top = l[1];
        int right = left + v.getWidth();
        int bottom = top + v.getHeight();
        return !(ev.getX() < left || ev.getX() > right || ev.getY() <= top || ev.getY() >= bottom);

    }

    @Override
    public void onBackPressed() {
        // Back never closes the screen directly. The dialog's close action logs out and finishes,
        // while next only records the choice and leaves the user here.
        CommonDialog.show2(getSupportFragmentManager(), new CommonDialog.ActionListener() {
            @Override
            public void close() {
                // Stats event 1046 with position 1 marks the exit choice, and position 2 below
                // marks staying.
                StatsAgent.getInstance().track("1046", StatsParams.create().put("position", "1"));
                AccountManager.getInstance().logout();
                finish();
            }

            @Override
            public void next() {
                StatsAgent.getInstance().track("1046", StatsParams.create().put("position", "2"));
            }
        }, "资料未完善，确定要退出登录吗？", "退出", "再想想", true);
    }
}
