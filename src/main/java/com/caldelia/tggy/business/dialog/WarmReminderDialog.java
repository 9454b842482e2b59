/*
 * Shows a non-cancelable reminder when more than 30 days have passed since its button was last
 * pressed; pressing the button stores the current time.
 */
package com.caldelia.tggy.business.dialog;

import com.business.util.PreferenceUtil;

import androidx.fragment.app.FragmentManager;

import butterknife.OnClick;

import com.business.base.RootDialogFragment;
import com.caldelia.tggy.R;

public class WarmReminderDialog extends RootDialogFragment {
    public static boolean showIfDue(FragmentManager fm) {
        // Minimum interval between two reminders: 30 days in milliseconds.
        final long DUR30DAY = 30L * 24 * 60 * 60 * 1000;
        // With no stored time the default 0 makes the difference the full current epoch time, so
        // the first check always shows the reminder.
        long lastShowTime = PreferenceUtil.getLong("KEY_LAST_WARM_REMINDER_TIME",0L);
        if (System.currentTimeMillis()-lastShowTime>DUR30DAY){
            WarmReminderDialog dialog = new WarmReminderDialog();
            dialog.setCancelable(false);
            dialog.show(fm, WarmReminderDialog.class.getSimpleName());
            return true;
        }
        return false;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.warm_reminder_layout;
    }

    @OnClick(R.id.next_button)
    void nextButton(){
        PreferenceUtil.putLong("KEY_LAST_WARM_REMINDER_TIME",System.currentTimeMillis());
        dismissAllowingStateLoss();
    }
}
