/*
 * A row view pairing a checkbox with a text label, whose text comes from the first attribute of
 * its CheckItemView styleable. Each tap on the checkbox flips its selected flag, then reports the
 * new state and the bound position to the listener given to bind, and logs a stats event.
 * setSelect writes the same flag without notifying or logging.
 */
package com.caldelia.tggy.activity.ui.wiget;

import com.business.stats.EventParams;
import com.business.stats.StatsAgent;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.caldelia.tggy.R;

public class CheckItemView extends FrameLayout {

    @BindView(R.id.checkbox)
    CheckBox checkbox;
    @BindView(R.id.text)
    TextView  textView;

    public CheckItemView(@NonNull Context context) {
        this(context, null);
    }

    public CheckItemView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    private OnCheckChangedListener listener;

    private int position;

    /**
     * Until bind runs, position is 0 and taps notify no one.
     */
    public void bind(OnCheckChangedListener listener, int position) {
        this.listener = listener;
        this.position = position;
    }

    @OnClick(R.id.checkbox)
    void checkBox() {
        // Toggles the selected flag, not the checked state; it is the same flag setSelect writes.
        checkbox.setSelected(!checkbox.isSelected());
        if (this.listener != null) {
            this.listener.onCheckChanged(position, checkbox.isSelected());
        }
        // Logged on every tap, whether or not a listener is set; type is "1" once selected and "2"
        // once cleared.
        StatsAgent.getInstance()
                .onEvent("1027",
                        EventParams.create().put("position", String.valueOf(position))
                                .put("type", checkbox.isSelected() ? "1" : "2"));
    }

    public void setSelect(boolean select) {
        checkbox.setSelected(select);
    }

    public CheckItemView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        inflate(getContext(), R.layout.layout_check_item, this);
        // Must follow inflate, since the bindings look up R.id.checkbox and R.id.text among the
        // inflated children.
        ButterKnife.bind(this);

        TypedArray ta = getContext().obtainStyledAttributes(attrs, R.styleable.CheckItemView, defStyleAttr, 0);
        String name = ta.getString(0);

        textView.setText(name);
        ta.recycle();
    }

    public interface OnCheckChangedListener {
        void onCheckChanged(int position, boolean select);
    }
}
