/*
 * Fills the shengao, tizhong and work text views from three strings, and hides each one whose
 * string is null or empty. The fields are bound in onFinishInflate, so setInfo must run after
 * inflation. Each argument is handled on its own, so any mix of present and missing values is
 * allowed.
 */
package com.caldelia.tggy.activity.ui.wiget.detail;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.caldelia.tggy.R;

public class DetailUserInfoView extends LinearLayout {
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.shengao)
    TextView shengao;
    @BindView(R.id.tizhong)
    TextView tizhong;
    @BindView(R.id.work)
    TextView work;


    public DetailUserInfoView(Context context) {
        super(context);
    }

    public DetailUserInfoView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public DetailUserInfoView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public DetailUserInfoView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // The bound fields stay null until this call.
        ButterKnife.bind(this, this);
    }

    /**
     * For example, setInfo("170", "", null) sets shengao's text to 170 and hides both tizhong and
     * work.
     */
    public void setInfo(String sg, String tz, String yearOld) {
        if (!TextUtils.isEmpty(sg)) {
            shengao.setText(sg);
        } else {
            shengao.setVisibility(GONE);
        }
        if (!TextUtils.isEmpty(tz)) {
            tizhong.setText(tz);
        } else {
            tizhong.setVisibility(GONE);
        }
        if (!TextUtils.isEmpty(yearOld)) {
            work.setText(yearOld);
        } else {
            work.setVisibility(GONE);
        }
    }
}
