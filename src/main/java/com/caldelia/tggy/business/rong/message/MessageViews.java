package com.caldelia.tggy.business.rong.message;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;


/**
 * What the app's message templates (MessageItemProvider1…6) share: their views are built in code,
 * the nickname in a notice is highlighted, and they open
 * the app's screens through the activity of their view.
 */
final class MessageViews {

    /** The colour of highlighted names and of buttons in messages. */
    static final int ACCENT = 0xFFFB5C0C;

    private MessageViews() {
    }

    static int dp(Context context, float dp) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.getResources().getDisplayMetrics());
    }

    /** A vertical box with padding (the content of a message row). */
    static LinearLayout box(Context context, int widthDp) {
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        int pad = dp(context, 10);
        layout.setPadding(pad, pad, pad, pad);
        if (widthDp > 0) {
            layout.setMinimumWidth(dp(context, widthDp));
        }
        return layout;
    }

    static TextView text(Context context, float sp, int color) {
        TextView text = new TextView(context);
        text.setTextSize(TypedValue.COMPLEX_UNIT_SP, sp);
        text.setTextColor(color);
        return text;
    }

    /** A rounded, filled button-like text. */
    static TextView button(Context context) {
        TextView button = text(context, 14, Color.WHITE);
        button.setGravity(Gravity.CENTER);
        int pad = dp(context, 6);
        button.setPadding(pad * 2, pad, pad * 2, pad);
        GradientDrawable background = new GradientDrawable();
        background.setColor(ACCENT);
        background.setCornerRadius(dp(context, 14));
        button.setBackground(background);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        params.topMargin = dp(context, 8);
        params.gravity = Gravity.CENTER_HORIZONTAL;
        button.setLayoutParams(params);
        return button;
    }

    /**
     * The text with the range {start, length} coloured (the nickname in a notice); the plain text
     * when there is no range or it does not fit.
     */
    static CharSequence highlight(@Nullable String text, @Nullable int[] range) {
        if (text == null) {
            return "";
        }
        if (range == null || range.length < 2 || range[0] < 0 || range[1] <= 0 || range[0] + range[1] > text.length()) {
            return text;
        }
        SpannableString spannable = new SpannableString(text);
        spannable.setSpan(new ForegroundColorSpan(ACCENT), range[0], range[0] + range[1], Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spannable;
    }

    @Nullable
    static FragmentActivity activityOf(Context context) {
        while (context instanceof ContextWrapper && !(context instanceof Activity)) {
            context = ((ContextWrapper) context).getBaseContext();
        }
        return context instanceof FragmentActivity ? (FragmentActivity) context : null;
    }
}
