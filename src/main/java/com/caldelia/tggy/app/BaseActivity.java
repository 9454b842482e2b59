/*
 * Hosts one root BaseFragment whose class, theme and options arrive as intent extras. onCreate
 * passes the extras through addFragmentArgs into readExtras, applies the theme, then asks
 * FragmentNavigator to load the fragment into android.R.id.content. onNewIntent can repeat that
 * path as a reload when a subclass opts in. Back presses go to the navigator first, and activity
 * results can be posted on the EventBus.
 */
package com.caldelia.tggy.app;

import com.business.event.EventBus;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;

import androidx.annotation.CallSuper;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;

import com.business.base.RootActivity;

import java.io.Serializable;

public class BaseActivity extends RootActivity {
    public static final String EXTRA_FRAGMENT_CLASS = "fragment_class";
    public static final String EXTRA_THEME_ID = "theme_id";
    public static final String EXTRA_SCREEN_ORIENTATION = "screen_orientation";
    public static final String EXTRA_POST_ON_ACTIVITY_RESULT_EVENT = "post_on_activity_result_event";
    public static final String EXTRA_FINISH = "finish";



    /**
     * Set by readExtras; while it is null, loadFragment does nothing and no fragment is shown.
     */
    public Class<? extends BaseFragment> fragmentClass = null;
    /**
     * Zero keeps the current theme, because applyTheme skips setTheme for it.
     */
    private int themeId = 0;
    private boolean postOnActivityResult;

    @Nullable
    public Class<? extends BaseFragment> getFragmentClass() {
        return fragmentClass;
    }

    @CallSuper
    protected void readExtras(Bundle savedInstanceState, Bundle intent){
        if(intent == null){
            return;
        }

        // Each key overwrites its field only when present, so on a reload a missing key keeps the
        // earlier value.
        if(intent.containsKey(EXTRA_THEME_ID)){
            themeId = intent.getInt(EXTRA_THEME_ID,0);
        }

        if(intent.containsKey(EXTRA_FRAGMENT_CLASS)){
            Serializable extra = intent.getSerializable(EXTRA_FRAGMENT_CLASS);
            // A value that is not a Class is ignored and leaves fragmentClass as it was.
            if(extra instanceof Class){
                fragmentClass = (Class<? extends BaseFragment>) extra;
            }
        }

        if(intent.containsKey(EXTRA_POST_ON_ACTIVITY_RESULT_EVENT)){
            postOnActivityResult = intent.getBoolean(EXTRA_POST_ON_ACTIVITY_RESULT_EVENT, false);
        }
    }

    /**
     * Prepares the root fragment's arguments before it loads: by default they are read as extras.
     * A subclass may put its own values (such as the fragment class) first and then call super.
     */
    protected void addFragmentArgs(@Nullable Bundle savedInstanceState, Bundle args) {
        readExtras(savedInstanceState, args);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only activities started with EXTRA_POST_ON_ACTIVITY_RESULT_EVENT set to true post the
        // result, and the event carries this activity along with the request code, result code and
        // data.
        if (postOnActivityResult){
            ActivityResultEvent event = new ActivityResultEvent(this, requestCode, resultCode, data);
            EventBus.post(event);
        }
    }

    @Override
    public void onBackPressed() {
        try {
            // The navigator gets the first chance to consume back, and the default back behavior
            // runs only when it returns false; any exception is printed and swallowed.
            if (!FragmentNavigator.handleBackPressed(getSupportFragmentManager())) {
                super.onBackPressed();
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Intent intent = getIntent();
        // A start carrying EXTRA_FINISH true closes at once, before any tracking, theme or
        // fragment setup.
        if(intent!=null&&intent.getBooleanExtra(EXTRA_FINISH, false)){
            finish();
            return;
        }

        if(Build.VERSION.SDK_INT >= 23){
            PageExposureTracker.getInstance().apply(this, 0);
            PageExposureTracker.getInstance().setEnabled(this, false);
        }
        // An empty Bundle stands in for missing extras, so addFragmentArgs and the fragment always
        // get a non-null bundle.
        Bundle arguments = getIntent().getExtras();
        if(arguments == null){
            arguments = new Bundle();
        }
        addFragmentArgs(savedInstanceState, arguments);
        // The theme is set before the fragment loads, so the fragment's views inflate with it.
        applyTheme();
        loadFragment(arguments,false);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Only subclasses that return true here reload; the root fragment then goes through
        // reloadRootFragment instead of loadRootFragment.
        if(shouldReloadOnNewIntent()) {
            Bundle arguments = getIntent().getExtras();
            if(arguments == null){
                arguments = new Bundle();
            }
            addFragmentArgs(null, arguments);
            applyTheme();
            loadFragment(arguments,true);
        }
    }

    protected boolean shouldReloadOnNewIntent(){
        return false;
    }

    private void loadFragment(Bundle arguments,boolean isNewIntent){
        if (fragmentClass == null) {
            return;
        }

        Log.d("BaseActivity","fragment:"+fragmentClass.getName());

        if (isNewIntent) {
            // The fragment's simple class name is its tag in both paths.
            FragmentNavigator.reloadRootFragment(getSupportFragmentManager(), fragmentClass, android.R.id.content,
                    fragmentClass.getSimpleName(), arguments);
        } else {
            FragmentNavigator.loadRootFragment(getSupportFragmentManager(), fragmentClass, android.R.id.content,
                    fragmentClass.getSimpleName(), arguments);
        }
    }

    private void applyTheme() {
        if (themeId == 0) {
            return;
        }

        setTheme(themeId);
    }

}
