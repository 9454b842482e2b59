/*
 * Shows a dialog with a date picker and hands the chosen date to a listener as a timestamp.
 * showDatePicker puts an optional starting timestamp into the arguments. readArguments copies it
 * into a field, and onDialogReady moves the picker to that date. The OK button turns the picker's
 * year, month and day into a timestamp through DateUtils, passes it to the listener that onAttach
 * looked up, and closes the dialog.
 */
package com.caldelia.tggy.business.time;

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

public final class DatePickerDialogFragment extends BaseDialogFragment {

    /**
     * This key is present only when the caller gave a non-null timestamp, so its absence means no
     * starting date.
     */
    private static final String TIMESTAMP_KEY = "timestamp";

    @BindView(R.id.date_picker)
    DatePicker date_picker;
    @BindView(R.id.ok_view)
    View ok_view;
    @BindView(R.id.cancel_view)
    View cancel_view;

    private OnDateSelectedListener dateSelectedListener;
    /**
     * Boxed so that null can mean no starting date; the picker then keeps its own default date.
     */
    private Long timestamp;


    public static void showDatePicker(@NonNull FragmentManager fragmentManager, @Nullable Long timestamp) {
        DatePickerDialogFragment fragment = new DatePickerDialogFragment();
        Bundle bundle = new Bundle();
        // Leaving the key out for null, instead of storing a placeholder, lets readArguments tell
        // the two cases apart with containsKey.
        if (timestamp != null) {
            bundle.putLong(TIMESTAMP_KEY, timestamp);
        }
        fragment.setArguments(bundle);
        fragment.show(fragmentManager, DatePickerDialogFragment.class.getName());
    }

    @OnClick(R.id.cancel_view)
    void cancel_view() {
        dismiss();
    }

    @OnClick(R.id.ok_view)
    void ok_view() {
        // With no listener, OK just closes the dialog and the date is dropped.
        if (dateSelectedListener != null) {
            // DatePicker months run from zero, so one is added before DateUtils gets the value;
            // for March, getMonth() returns 2 and 3 is passed on.
            long time = DateUtils.toTimestamp(date_picker.getYear(), date_picker.getMonth() + 1, date_picker.getDayOfMonth());
            dateSelectedListener.onDateSelected(time);
        }
        dismiss();
    }


    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The listener may not be found, which is why ok_view checks it for null before use.
        dateSelectedListener = findCallback(OnDateSelectedListener.class);
    }

    @Override
    protected void readArguments(@NonNull Bundle arguments) {
        super.readArguments(arguments);
        if (arguments.containsKey(TIMESTAMP_KEY)) {
            timestamp = arguments.getLong(TIMESTAMP_KEY);
        }
    }

    @Override
    protected void onDialogReady(@NonNull Dialog dialog) {
        super.onDialogReady(dialog);
        if (timestamp != null) {
            Calendar calendar = DateUtils.toCalendar(timestamp);
            // Calendar.MONTH also runs from zero, as DatePicker.init expects, so no adjustment is
            // needed here, unlike in ok_view. The null argument means no date-change callback is
            // registered.
            date_picker.init(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH), null);
        }
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.date_picker_dialog_fragment;
    }

    /**
     * Gets the timestamp that DateUtils built from the picked year, month and day.
     */
    public interface OnDateSelectedListener {
        void onDateSelected(long timestamp);
    }
}
