// Stand-in for ShapeView (com.hjq.shape), which no registry serves: views whose background and text
// colour are set in code through builders.
package com.hjq.shape.builder;

import android.widget.TextView;

/** Sets a TextView's text colour. */
public class TextColorBuilder {

    private final TextView view;
    private int textColor;

    public TextColorBuilder(TextView view) {
        this.view = view;
        this.textColor = view.getCurrentTextColor();
    }

    public TextColorBuilder setTextColor(int color) {
        textColor = color;
        return this;
    }

    public int getTextColor() {
        return textColor;
    }

    public void intoTextColor() {
        view.setTextColor(textColor);
    }
}
