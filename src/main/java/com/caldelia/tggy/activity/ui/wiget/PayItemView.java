package com.caldelia.tggy.activity.ui.wiget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.DrawableRes;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.caldelia.tggy.R;

public class PayItemView extends RelativeLayout {

    @BindView(R.id.pay_icon)
    ImageView payIcon;

    @BindView(R.id.pay_text)
    TextView payText;

    @BindView(R.id.checkbox)
    ImageView checkbox;
    @BindView(R.id.yuer)
    TextView yuer;

    private boolean checked = false;

    private CheckListener callback;

    public PayItemView(Context context) {
        this(context, null);
    }

    public PayItemView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PayItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        this(context, attrs, defStyleAttr, 0);
    }

    public PayItemView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        LayoutInflater.from(context).inflate(R.layout.pay_item_view, this);
        ButterKnife.bind(this);
    }

    /**
     * This reflects only setItem. setCheck changes the checkbox image but not this value.
     */
    public boolean isChecked() {
        return checked;
    }

    public void setItem(@DrawableRes int icon, String text, boolean isChecked) {
        payIcon.setImageResource(icon);
        payText.setText(text);
        checkbox.setSelected(isChecked);
        checked = isChecked;
        // Re-enables clicks, which undoes an earlier setDisabledStyle(true).
        setClickable(true);
    }

    /**
     * A disabled item ignores taps through check(), and it is drawn at half opacity.
     */
    public void setDisabledStyle(boolean disaabled, boolean isHasValue) {
        setClickable(!disaabled);
        if (isHasValue){
            payIcon.setImageResource(R.drawable.yuezf);
        }else {
            payIcon.setImageResource(R.drawable.yuezf);
        }
        checkbox.setAlpha(disaabled ? 0.5f : 1f);
        payText.setAlpha(disaabled ? 0.5f : 1f);
        yuer.setAlpha(disaabled ? 0.5f : 1f);
        checkbox.setClickable(!disaabled);
    }

    /**
     * The view never toggles itself. The listener decides selection, typically by calling setItem
     * or setCheck on each item.
     */
    @OnClick({R.id.checkbox, R.id.content})
    void check(View v) {
        // Clicks are ignored while the item is not clickable or no callback is set.
        if (callback != null && isClickable()) {
            callback.onCheck(this);
        }
    }

    @Override
    protected void onFinishInflate() {
        // This runs only when the view is inflated from XML. It starts the checkbox unselected
        // whatever the layout says.
        super.onFinishInflate();
        ButterKnife.bind(this, this);
        checkbox.setSelected(false);
    }

    public void setCallback(CheckListener callback) {
        this.callback = callback;
    }

    public void setCheck(boolean bool) {
        checkbox.setSelected(bool);
    }

    /**
     * Forces the balance text visible. There is no method that hides it again.
     */
    public void setYuer(String bol) {
        yuer.setVisibility(VISIBLE);
        yuer.setText(bol);
    }

    public interface CheckListener {
        void onCheck(PayItemView itemView);
    }

}
