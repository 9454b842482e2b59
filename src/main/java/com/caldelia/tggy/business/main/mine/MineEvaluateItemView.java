/*
 * Item view for one self comment. It inflates my_evaluate_item_view into itself, binds two text
 * views, and shows the comment's name plus a "+count" label. setData must run before
 * toggleSelected can change the label. toggleSelected flips the selected state and shows the count
 * plus one while the item is selected.
 */
package com.caldelia.tggy.business.main.mine;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.caldelia.tggy.R;
import com.caldelia.tggy.net.response.user.GetSelfCommentResponse;

public final class MineEvaluateItemView extends FrameLayout {

    @BindView(R.id.count_text_view)
    TextView count_text_view;

    @BindView(R.id.content_text_view)
    TextView content_text_view;

    /**
     * Set by setData and read by toggleSelected. It stays null until the first setData call.
     */
    private GetSelfCommentResponse.CommentData commentData;

    public MineEvaluateItemView(@NonNull Context context) {
        this(context, null);
    }

    /**
     * With comment_num 4, selecting shows "+5" and deselecting shows "+4". The stored count never
     * changes, so repeated toggles alternate between the two values. Before setData, only the
     * selected state flips.
     */
    public void toggleSelected() {
        if (isSelected()) {
            setSelected(false);
            if (commentData != null)
                count_text_view.setText("+" + commentData.comment_num);
        } else {
            setSelected(true);
            if (commentData != null)
                count_text_view.setText("+" + (commentData.comment_num + 1));
        }
    }

    public GetSelfCommentResponse.CommentData getCommentData() {
        return commentData;
    }

    /**
     * Shows the stored count without the extra one, even if the view is currently selected.
     */
    public void setData(@NonNull GetSelfCommentResponse.CommentData commentData) {
        this.commentData = commentData;
        count_text_view.setText("+" + commentData.comment_num);
        content_text_view.setText(commentData.comment_name);
    }

    public MineEvaluateItemView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MineEvaluateItemView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyle) {
        this(context, attrs, defStyle, 0);
    }

    /**
     * Every constructor ends here. Inflating must come before ButterKnife.bind, because bind looks
     * up the child views the layout adds. The four-argument FrameLayout constructor needs API
     * level 21 or later.
     */
    public MineEvaluateItemView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyle, int extraStyle) {
        super(context, attrs, defStyle, extraStyle);
        inflate(getContext(), R.layout.my_evaluate_item_view, this);
        ButterKnife.bind(this);
    }
}
