package com.caldelia.tggy.util;

import com.caldelia.tggy.R;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.BackgroundColorSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.List;

/**
 * VIP and verification styling of user rows: the badge image views (their picture comes from the
 * layout) are shown, a VIP nickname is drawn bold in the VIP colour, and label lists become one
 * "#label" text with coloured spans.
 */
public class VipStyleHelper {

    public static final int VIP_NAME_COLOR = Color.parseColor("#FF4C6A");
    public static final int NAME_COLOR = Color.parseColor("#333333");
    public static final int LABEL_COLOR = Color.parseColor("#FF6F8E");

    public static void showVipBadge(View view) {
        view.setVisibility(View.VISIBLE);
    }

    public static void setVipBadge(ImageView view) {
        showVipBadge(view);
    }

    public static void setVipIcon(ImageView view) {
        showVipBadge(view);
    }

    public static void showVipIcon(ImageView view) {
        showVipBadge(view);
    }

    public static void applyVipIcon(ImageView view) {
        showVipBadge(view);
    }

    public static void setVipTag(ImageView view) {
        showVipBadge(view);
    }

    public static void show(ImageView view) {
        showVipBadge(view);
    }

    /** Puts the member badge image on the view; whether it shows is up to the caller. */
    public static void bindVipIcon(ImageView view) {
        view.setImageResource(R.drawable.vip_bt);
    }

    public static void applyVipNameStyle(TextView view, boolean vip) {
        view.setTextColor(vip ? VIP_NAME_COLOR : NAME_COLOR);
        view.setTypeface(vip ? Typeface.DEFAULT_BOLD : Typeface.DEFAULT);
    }

    public static void setNicknameStyle(TextView view, boolean vip) {
        applyVipNameStyle(view, vip);
    }

    public static void setVipNickname(TextView view, boolean vip) {
        applyVipNameStyle(view, vip);
    }

    /** "#a #b …" with each label in textColor on backgroundColor. */
    public static SpannableStringBuilder buildTags(List<String> labels, int textColor, int backgroundColor) {
        SpannableStringBuilder builder = new SpannableStringBuilder();
        if (labels == null) {
            return builder;
        }
        for (String label : labels) {
            int start = builder.length();
            builder.append('#').append(label);
            builder.setSpan(new ForegroundColorSpan(textColor), start, builder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            builder.setSpan(new BackgroundColorSpan(backgroundColor), start, builder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            builder.append(' ');
        }
        return builder;
    }

    public static SpannableStringBuilder buildLabel(List<String> labels, int textColor, int backgroundColor) {
        return buildTags(labels, textColor, backgroundColor);
    }

    /** The labels in the label colour, without background. */
    public static SpannableStringBuilder format(List<String> labels) {
        return buildTags(labels, LABEL_COLOR, Color.TRANSPARENT);
    }
}
