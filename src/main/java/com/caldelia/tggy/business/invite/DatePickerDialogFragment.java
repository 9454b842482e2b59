/*
 * Shows a modal calendar that starts at an optional timestamp and reports the chosen day to
 * whichever host implements OnDateSelectedListener. showDialog puts the timestamp into the
 * arguments bundle only when it is non-null, readArguments reads it back, and configureDialog
 * moves the picker to that day. With no timestamp, the picker keeps its own starting date. The
 * listener is looked up when the fragment attaches; OK turns the picker's year, month and day into
 * a timestamp and then dismisses, while Cancel dismisses without any callback.
 */
package com.caldelia.tggy.business.invite;

import com.business.util.DateUtils;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.DatePicker;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;

import butterknife.BindView;
import butterknife.OnClick;

import com.caldelia.tggy.R;
import com.caldelia.tggy.app.BaseDialogFragment;

import java.util.Calendar;

import org.jetbrains.annotations.NotNull;

public final class DatePickerDialogFragment extends BaseDialogFragment {
    public static void showDialog(@NonNull FragmentManager fragmentManager, @Nullable Long timestamp) {
        DatePickerDialogFragment dialogFragment = new DatePickerDialogFragment();
        Bundle bundle = new Bundle();
        if (timestamp != null) {
            bundle.putLong(KEY_TIMESTAMP, timestamp);
        }
        dialogFragment.setArguments(bundle);

        // The class name serves as the fragment tag, so every call shows a new instance under that
        // same tag.
        dialogFragment.show(fragmentManager, DatePickerDialogFragment.class.getName());
    }

    @Override
    protected void configureDialog(@NonNull Dialog dialog) {
        super.configureDialog(dialog);
        // Depends on readArguments having stored the timestamp already; null means the caller
        // passed no start date.
        if (timestamp != null){
            Calendar calendar = DateUtils.toCalendar(timestamp);
            // Calendar.MONTH is zero-based like the picker's month, so no offset is needed here,
            // unlike the +1 applied in ok_view. Passing null means date changes in the picker
            // report to no one; the date is only read when OK is pressed.
            date_picker.init(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH), null);
        }
    }

    public interface OnDateSelectedListener {
        void onDateSelected(long timestamp);
    }

    private static final String KEY_TIMESTAMP = "timestamp";

    /**
     * Boxed so that null can mean "no start date", which a primitive long could not express.
     */
    private Long timestamp;

    @BindView(R.id.date_picker)
    DatePicker date_picker;
    @BindView(R.id.cancel_view)
    View cancel_view;
    @BindView(R.id.ok_view)
    View ok_view;

    private OnDateSelectedListener listener;

    @Override
    protected int getLayoutResId() {
        return R.layout.date_picker_dialog_fragment;
    }

    @Override
    protected void readArguments(@NonNull Bundle arguments) {
        super.readArguments(arguments);
        // Without this check, getLong would return 0 for a missing key, and the picker would jump
        // to that instant instead of keeping its default.
        if (arguments.containsKey(KEY_TIMESTAMP)) {
            timestamp = arguments.getLong(KEY_TIMESTAMP);
        }
    }
    
    @OnClick(R.id.cancel_view)
    void cancel_view() {
        dismiss();
    }

    @OnClick(R.id.ok_view)
    void ok_view() {
        // A host that does not implement OnDateSelectedListener leaves listener null, and OK then
        // just closes the dialog.
        if (listener != null){
            // DatePicker months are zero-based
            listener.onDateSelected(DateUtils.toTimestamp(date_picker.getYear(), date_picker.getMonth() + 1, date_picker.getDayOfMonth()));
        }
        dismiss();
    }

    @Override
    public void onAttach(@NotNull Context context) {
        super.onAttach(context);
        listener = findHostOfType(OnDateSelectedListener.class);
    }
}
