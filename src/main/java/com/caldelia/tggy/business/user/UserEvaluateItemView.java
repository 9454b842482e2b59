/*
 * A selectable label tile that shows an evaluation's name and its count. setData stores the
 * comment data and shows its count; toggle flips the selection and shows the count plus one while
 * selected, so the viewer's own vote appears included. getCommentData exposes the stored data so
 * the dialog can read comment_id. Before setData is called, toggle changes only the selection.
 */
package com.caldelia.tggy.business.user;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.caldelia.tggy.R;
import com.caldelia.tggy.net.model.homepage.GetCommentResponse;

public final class UserEvaluateItemView extends FrameLayout {
    @BindView(R.id.count_text_view)
    TextView count_text_view;
    @BindView(R.id.content_text_view)
    TextView content_text_view;

    private GetCommentResponse.Data.CommentData commentData;

    public UserEvaluateItemView(@NonNull Context context) {
        this(context, null);
    }

    public UserEvaluateItemView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public UserEvaluateItemView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        this(context, attrs, defStyleAttr, 0);
    }

    public UserEvaluateItemView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);

        // The layout is inflated into this view before binding, so the lookups find its children.
        inflate(getContext(), R.layout.user_evaluate_item_view, this);
        ButterKnife.bind(this);
    }

    public void toggle() {
        if (isSelected()) {
            setSelected(false);
            if (commentData != null) {
                // With comment_num 12 the tile reads "+12" when unselected and "+13" when
                // selected.
                count_text_view.setText("+" + commentData.comment_num);
            }
        } else {
            setSelected(true);
            if (commentData != null) {
                count_text_view.setText("+" + (commentData.comment_num + 1));
            }
        }
    }

    public GetCommentResponse.Data.CommentData getCommentData() {
        return commentData;
    }

    /**
     * Shows the base count without the extra one, whatever the current selection.
     */
    public void setData(@NonNull GetCommentResponse.Data.CommentData data) {
        commentData = data;
        count_text_view.setText("+" + data.comment_num);
        content_text_view.setText(data.comment_name);
    }
}
