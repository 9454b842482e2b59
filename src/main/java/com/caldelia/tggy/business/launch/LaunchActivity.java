/*
 * Gates app startup on privacy consent. onCreate closes a non-root instance unless its action
 * names the main activity, then either shows the consent fragment or, if consent is already
 * stored, goes straight to launch. Consent, from the fragment or the follow-up dialog, stores a
 * flag and runs startLaunch. startLaunch initializes the main process, bumps a launch counter and
 * mounts LaunchFragment with the intent's "data" extra. Later intents pass their "data" to that
 * fragment.
 */
package com.caldelia.tggy.business.launch;

import com.business.util.Logger;
import com.business.util.BoolPrefs;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.caldelia.tggy.R;
import com.caldelia.tggy.SgAppApplication;
import com.caldelia.tggy.activity.dialog.CommonDialog;
import com.caldelia.tggy.activity.permission.PermissionFragment;
import com.caldelia.tggy.activity.ui.activity.BaseActivity;
import com.caldelia.tggy.storage.PreferenceHelper;

import org.jetbrains.annotations.Nullable;

@Route(path = "/yueniao/LaunchActivity")
public final class LaunchActivity extends BaseActivity implements PermissionFragment.PermissionListener {

    /**
     * Stays null until startLaunch runs, so onNewIntent forwards nothing before consent.
     */
    private LaunchFragment launchFragment ;

    private void onPrivacyAgreed() {
        // Stored before launching so the next onCreate skips the consent fragment.
        BoolPrefs.putBoolean("AGREE_PRIVACE", true);
        startLaunch();
    }

    private void startLaunch() {
        SgAppApplication.sInstance.initMainProccess();
        int count = PreferenceHelper.getInstance().getInt("insert_launch_count", 0);
        // Read then write, so the first launch stores 1.
        PreferenceHelper.getInstance().putInt("insert_launch_count", count + 1);
        launchFragment = new LaunchFragment();
        if(getIntent() != null) {
            Bundle bundle = new Bundle();
            // Copied even when the extra is absent, in which case the fragment gets null under
            // "data".
            bundle.putSerializable("data", getIntent().getSerializableExtra("data"));
            launchFragment.setArguments(bundle);
            Logger.debug("进来了2");
        }
        // Commits synchronously, so the fragment is attached when startLaunch returns, and does
        // not throw if state was already saved.
        getSupportFragmentManager().beginTransaction().replace(R.id.content, launchFragment).commitNowAllowingStateLoss();
    }

    @Override
    public void confirm() {
        onPrivacyAgreed();
    }

    @Override
    public void cancel() {
        // Declining opens a second dialog; its close action exits the app, while next still counts
        // as consent.
        CommonDialog.showWithCancelable(getSupportFragmentManager(), new CommonDialog.ActionListener() {
            @Override
            public void close() {
                finish();
                android.os.Process.killProcess(android.os.Process.myPid());
            }

            @Override
            public void next() {
                onPrivacyAgreed();
            }
        }, "不同意将无法使用我们的产品和服务，并会退出APP", "不同意并退出", "同意并使用", true, false);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        // Not the task root: close unless started with the MainActivity action
        if (!isTaskRoot() && intent != null && !TextUtils.equals(intent.getAction(), "com.caldelia.tggy.activity.ui.activity.MainActivity")) {
            finish();
            return;
        }

        boolean aggree = BoolPrefs.getBoolean("AGREE_PRIVACE", false);
        if (!aggree) {
            PermissionFragment.show(getSupportFragmentManager(), this);
        } else {
            onPrivacyAgreed();
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // getIntent still returns the first intent here, since setIntent is never called.
        Logger.debug("进来了21"+getIntent().getSerializableExtra("data"));
        if (launchFragment != null) {
            if (intent != null) {
                Bundle bundle = new Bundle();
                bundle.putSerializable("data", intent.getSerializableExtra("data"));
                launchFragment.normalLaunch(bundle);
            }
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_new_launch;
    }

    @Override
    public boolean isImmersive() {
        return true;
    }
}
