/*
 * Square tile for one comment tag, showing a "+count" label, the tag name and an icon. updateState
 * stores the data, sets the selected state and, when selected, shows the count one higher with the
 * coloured icon, otherwise the stored count with the gray icon. getCommentData returns the last
 * data passed in.
 */
package com.caldelia.tggy.business.user;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.caldelia.tggy.R;
import com.caldelia.tggy.util.ImageLoader;
import com.caldelia.tggy.net.response.homepage.GetCommentResponse;

public final class UserNewEvaluateItemView extends FrameLayout {

    @BindView(R.id.count_text_view)
    TextView count_text_view;

    @BindView(R.id.content_text_view)
    TextView content_text_view;

    @BindView(R.id.image)
    ImageView icon;

    /**
     * Null until the first updateState call.
     */
    private GetCommentResponse.Data.CommentData commentData;

    private void showIncrementedCount(GetCommentResponse.Data.CommentData data) {
        // The increment only affects the label, and the data is unchanged. For example,
        // comment_num 4 is shown as "+5".
        count_text_view.setText("+" + (data.comment_num + 1));
    }

    private void setData(@NonNull GetCommentResponse.Data.CommentData data) {
        commentData = data;
        // This shows the unselected count, and updateState then overrides it when the tile is
        // selected.
        count_text_view.setText("+" + data.comment_num);
        content_text_view.setText(data.comment_name);
        // updateState loads the icon again right after this, so its choice between icon and
        // gray_icon is what ends up shown.
        ImageLoader.loadImage(icon, data.gray_icon, false);
    }

    public void updateState(boolean selected, GetCommentResponse.Data.CommentData data) {
        setData(data);
        // As a ViewGroup, this view also passes the selected state to its child views.
        setSelected(selected);
        if (selected) {
            showIncrementedCount(data);
        }
        ImageLoader.loadImage(icon, selected ? data.icon : data.gray_icon, false);
    }

    public GetCommentResponse.Data.CommentData getCommentData() {
        return commentData;
    }

    public UserNewEvaluateItemView(@NonNull Context context) {
        this(context, null);
    }

    public UserNewEvaluateItemView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public UserNewEvaluateItemView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        this(context, attrs, defStyleAttr, 0);
    }

    /**
     * The layout is inflated into this view before ButterKnife.bind, because binding looks up the
     * inflated child views.
     */
    public UserNewEvaluateItemView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);

        FrameLayout.inflate(getContext(), R.layout.my_evaluate_item_view, this);
        ButterKnife.bind(this);
    }

    // The width spec is used for both dimensions, so the item is measured square.
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // For an exact width of 300 px, the height spec is also exactly 300 px, so the tile is 300
        // by 300.
        super.onMeasure(
                widthMeasureSpec,
                widthMeasureSpec
        );
    }
}
