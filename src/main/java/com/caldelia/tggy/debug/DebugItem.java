/*
 * A vertical LinearLayout that inflates debug_item into itself and binds text_view with
 * ButterKnife, so every constructor ends with a usable row. bind then sets the row's label and
 * click listener.
 */
package com.caldelia.tggy.debug;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.caldelia.tggy.R;

public class DebugItem extends LinearLayout
{
    @BindView(R.id.text_view) TextView text_view;

    public DebugItem(Context context)
    {
        super(context);
        init();
    }

    public DebugItem(Context context, @Nullable AttributeSet attrs)
    {
        super(context, attrs);
        init();
    }

    public DebugItem(Context context, @Nullable AttributeSet attrs, int defStyleAttr)
    {
        super(context, attrs, defStyleAttr);
        init();
    }

    public DebugItem(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes)
    {
        super(context, attrs, defStyleAttr, defStyleRes);
        init();
    }

    private void init()
    {
        setOrientation(VERTICAL);
        // Passing this as root attaches the inflated views as children, which ButterKnife.bind
        // must find, so these two lines must stay in this order.
        inflate(getContext(), R.layout.debug_item, this);
        ButterKnife.bind(this);
    }

    public void bind(@Nullable String text, @Nullable View.OnClickListener listener)
    {
        // The listener is set on text_view, not on the row, so only taps on the text run it.
        text_view.setText(text);
        text_view.setOnClickListener(listener);
    }
}
