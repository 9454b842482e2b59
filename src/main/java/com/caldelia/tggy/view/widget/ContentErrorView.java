/*
 * A full-area placeholder that shows an image, a line of text and an optional retry button for the
 * network-error, no-content and no-data states, plus loading and free-text messages. Every
 * constructor funnels into the four-argument one, which inflates and binds the layout, reads the
 * status and message attributes, then calls the matching show method once. A message read from XML
 * replaces each state's default text. A tap on the button reaches the listener set through
 * setCallback.
 */
package com.caldelia.tggy.view.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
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

public class ContentErrorView extends LinearLayout {

    public interface NextClickListener {
        void onNextClick();
    }

    /**
     * Status attribute values that the constructor's switch maps to show methods; any other value
     * falls back to the network-error state.
     */
    private static final int STATE_NETWORK_ERROR = 1;
    private static final int STATE_NO_CONTENT = 2;

    private static final int STATE_NO_DATA = 3;
    @BindView(R.id.image)
    ImageView image;

    @BindView(R.id.content)
    TextView content;

    @BindView(R.id.next_button)
    NextButton nextButton;

    /**
     * Stays null until setCallback is called; the click handler checks for null, so taps before
     * that do nothing.
     */
    private NextClickListener callback;
    /**
     * Set only from the XML message attribute; when it is null or empty, each show method uses its
     * own default text.
     */
    private String message;

    public ContentErrorView(Context context) {
        this(context, null);
    }

    /**
     * Binding must follow inflation, because it looks up the image, content and button among the
     * children just added.
     */
    private void initView(Context context) {
        LayoutInflater.from(context).inflate(R.layout.layout_data_error, this);

        ButterKnife.bind(this);
    }

    public void showNetworkError() {
        image.setImageResource(R.drawable.ic_kby_zwwl);
        content.setText(TextUtils.isEmpty(message) ? "暂无网络" : message);
        nextButton.setVisibility(VISIBLE);
        // Only this state makes the button visible, so only here can the callback fire.
        nextButton.text_view.setText("重新加载");

    }

    public void showNoData() {
        image.setImageResource(R.drawable.empty_default_empty);
        content.setText(TextUtils.isEmpty(message) ? "暂无内容 " : message);
        nextButton.setVisibility(GONE);

    }

    public void showNoContent() {
        image.setImageResource(R.drawable.empty_default_empty);
        content.setText(TextUtils.isEmpty(message) ? "暂无内容" : message);
        nextButton.setVisibility(GONE);
    }

    /** The empty state, as showNoData. */
    public void showEmpty() {
        showNoData();
    }

    /** While content loads: the text says so and there is no button. */
    public void showLoading() {
        image.setImageResource(R.drawable.empty_default_empty);
        content.setText("加载中...");
        nextButton.setVisibility(GONE);
    }

    /**
     * The parameter shadows the field, so this text is shown but is not kept for later state
     * changes.
     */
    public void showMessage(String message) {
        image.setImageResource(R.drawable.empty_default_empty);
        content.setText(message);
        nextButton.setVisibility(GONE);
    }

    @OnClick(R.id.next_button)
    void nextButton() {
        if (callback != null) {
            callback.onNextClick();
        }
    }

    public void setCallback(NextClickListener callback) {
        this.callback = callback;
    }

    public ContentErrorView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ContentErrorView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        this(context, attrs, defStyleAttr, 0);
    }

    public ContentErrorView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initView(context);

        TypedArray typedArray = getContext().obtainStyledAttributes(attrs, R.styleable.ContentErrorView, defStyleAttr, defStyleRes);

        // Index 1 holds the status; with no attribute it defaults to the network-error state.
        int status = typedArray.getInt(1, STATE_NETWORK_ERROR);

        // Read before the switch so that the chosen show method can use it.
        message = typedArray.getString(0);

        switch (status) {
            case STATE_NETWORK_ERROR: {
                showNetworkError();
                break;
            }
            case STATE_NO_CONTENT: {
                showNoContent();
                break;
            }
            case STATE_NO_DATA: {
                showNoData();
                break;
            }
            default: {
                showNetworkError();
                break;
            }
        }
        typedArray.recycle();
    }
}
