package com.caldelia.tggy.activity.ui.wiget;

import com.business.stats.StatsAgent;
import com.business.stats.StatsParams;

import android.content.Context;
import android.content.Intent;
import android.content.res.TypedArray;
import android.net.Uri;
import android.text.SpannableStringBuilder;
import android.text.method.LinkMovementMethod;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.caldelia.tggy.R;

public class JurisdictionView extends LinearLayout {

    @BindView(R.id.right_arrow)
    ImageView rightArrow;
    @BindView(R.id.open_view)
    TextView openView;
    @BindView(R.id.subname)
    TextView subname;
    @BindView(R.id.titleName)
    TextView titleName;

    private int position;
    private boolean opened;

    public JurisdictionView(Context context) {
        super(context);
        initView(context, null, 0, 0);
    }

    public JurisdictionView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context, attrs, 0, 0);
    }

    public JurisdictionView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context, attrs, defStyleAttr, 0);
    }

    public JurisdictionView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initView(context, attrs, defStyleAttr, defStyleRes);
    }

    /**
     * Inflate and bind must come before the title is set, because titleName is only assigned by
     * binding.
     */
    private void initView(Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        LayoutInflater.from(context).inflate(R.layout.layout_item_jurisdiction, this);
        ButterKnife.bind(this);
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.JurisdictionView, defStyleAttr, defStyleRes);
        // Index 0 is the first attribute of R.styleable.JurisdictionView. A missing value gives
        // null, which leaves the title empty.
        String title = typedArray.getString(0);
        typedArray.recycle();

        titleName.setText(title);
    }

    /**
     * position is reported with the click event. Until this method is called, the event reports 0.
     */
    public void setOpenState(boolean isOpen, int position) {
        this.opened = isOpen;
        openView.setText(isOpen ? "已开启" : "去设置");
        this.position = position;
    }

    /**
     * Both the arrow and the status text open the same screen.
     */
    @OnClick({R.id.right_arrow, R.id.open_view})
    void open() {
            Intent intent = new Intent();
            // NEW_TASK is needed because getContext() may not be an Activity, and starting an
            // activity from a non-Activity context without it throws.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
            // The package name is fixed, so this always opens the details screen for that package
            // rather than for whichever app hosts the view.
            intent.setData(Uri.fromParts("package", "com.caldelia.tggy", null));
            getContext().startActivity(intent);
            StatsAgent.getInstance().onEvent("1028",
                    StatsParams.create().put("position", String.valueOf(position)));
    }

    /**
     * LinkMovementMethod is required for clickable spans in the builder to respond to taps.
     */
    public void setSubname(SpannableStringBuilder stringBuilder) {
        subname.setText(stringBuilder);
        subname.setMovementMethod(LinkMovementMethod.getInstance());
    }

}
