/*
 * Renders one row of the choice list: a tick mark and a text inside a tappable container, inflated
 * into this vertical LinearLayout and bound by ButterKnife on construction. The parent calls bind
 * to set position, mode, initial selection, label and callback, then reads getPosition back when
 * the callback fires.
 */
package com.caldelia.tggy.business.dialog;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.caldelia.tggy.R;

public class ListChooseItemView extends LinearLayout {

    /**
     * Receives the row's checked state after a tap: the new tick state in multi choice, and always
     * true in single choice.
     */
    interface ItemCheckCallback {
        void onCheckChanged(boolean b);
    }

    //配选择图标
    @BindView(R.id.tick_view)
    View tick_view;
    //选择文本
    @BindView(R.id.text_view)
    TextView text_view;
    //文本父布局
    @BindView(R.id.text_container_view)
    View text_container_view;
    //选项的位置
    private int position;
    //是否是多选
    private boolean multiChoose;
    //选择监听
    private ItemCheckCallback checkCallback;

    public ListChooseItemView(Context context) {
        super(context);
        initView();
    }

    public ListChooseItemView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public ListChooseItemView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    public ListChooseItemView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initView();
    }

    private void initView() {
        setOrientation(VERTICAL);
        // Inflates into this view before binding, because ButterKnife looks up tick_view,
        // text_view and text_container_view among the inflated children.
        inflate(getContext(), R.layout.list_choose_item_view, this);
        ButterKnife.bind(this);
    }

    /**
     * 绑定激活。 随即调整样式和文本。
     *
     * @param position      子View的位置
     * @param multiChoose   是否多选
     * @param selected      当前子View是否已选中。
     * @param checkCallback 选中验证回调
     * @param text          文本内容。
     */
    void bind(int position, boolean multiChoose, boolean selected, @Nullable ItemCheckCallback checkCallback, @Nullable String text) {
        this.position = position;
        this.multiChoose = multiChoose;
        // The tick shows only in multi choice, but its selected state is still set along with the
        // text's, so the two stay in step.
        tick_view.setVisibility(multiChoose ? View.VISIBLE : View.GONE);
        tick_view.setSelected(selected);
        this.checkCallback = checkCallback;
        text_view.setText(text);
        text_view.setSelected(selected);
    }

    /**
     * 返回该View的位置属性
     */
    public int getPosition() {
        return position;
    }

    @OnClick(R.id.text_container_view)
    void text_container_view() {
        // With no callback bound, a tap changes nothing, not even the tick state.
        if (checkCallback != null) {
            // 如果是多选，
            if (multiChoose) {
                //更改选框和文本的选择用状态。
                tick_view.setSelected(!tick_view.isSelected());
                // Text and tick flip together, so they stay in step as long as bind set them
                // alike, as it does.
                text_view.setSelected(!text_view.isSelected());
                //根据更新完毕后的选择框反馈执行回调
                checkCallback.onCheckChanged(tick_view.isSelected());
            } else {
                checkCallback.onCheckChanged(true);//单选则选中状态一定为true
            }
        }
    }
}
