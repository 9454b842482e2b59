/*
 * Shows topic strings as a selectable list and reports a tapped topic through
 * OnTopicSelectListener. Each row's TextView carries its topic as its view tag, which the shared
 * click listener reads back. The row whose topic equals the one passed to the constructor is drawn
 * as selected.
 */
package com.caldelia.tggy.business.invite.topic;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.business.adapter.DataEntity;
import com.business.adapter.SimpleTypeAdapter;
import com.business.adapter.SimpleViewHolder;
import com.caldelia.tggy.R;

public class TopicsAdapter extends SimpleTypeAdapter {
    public static final int ITEM_TYPE_TOPIC = 1;

    public OnTopicSelectListener listener;
    private String selectedTopic;

    public TopicsAdapter(String topic) {
        addItemType(ITEM_TYPE_TOPIC, R.layout.item_topic);
        this.selectedTopic = topic;
    }

    /**
     * One listener instance serves all rows and reads the topic from the clicked view's tag.
     */
    private View.OnClickListener clickListener = this::onItemClick;
    private void onItemClick(View v) {
        Object object = v.getTag();
        // Views whose tag is not a String, such as one bound with null data, are ignored.
        if (!(object instanceof String)) {
            return;
        }

        // With no listener set, taps do nothing.
        if (null != listener) {
            listener.onTopicSelected((String) object);
        }
    }


    @Override
    protected void convert(SimpleViewHolder holder, DataEntity data) {
        String topic = (String) data.getData();
        TextView topicTextView = holder.getView(R.id.topic);
        topicTextView.setText(topic);
        topicTextView.setTag(topic);
        topicTextView.setOnClickListener(clickListener);
        // TextUtils.equals accepts null, so a null selectedTopic leaves every non-null topic
        // unselected.
        topicTextView.setSelected(TextUtils.equals(selectedTopic, topic));
    }

    public interface OnTopicSelectListener {
        void onTopicSelected(String topic);
    }
}
