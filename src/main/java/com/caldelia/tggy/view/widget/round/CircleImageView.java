package com.caldelia.tggy.view.widget.round;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The circle image view under the name some layouts use: see
 * {@link com.caldelia.tggy.view.widget.CircleImageView}.
 */
public class CircleImageView extends com.caldelia.tggy.view.widget.CircleImageView {

    public CircleImageView(Context context) {
        super(context);
    }

    public CircleImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CircleImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
}
