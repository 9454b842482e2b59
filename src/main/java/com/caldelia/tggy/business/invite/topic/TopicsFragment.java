/*
 * Shows the topic list for the user's gender and returns the tapped topic to the calling activity.
 * newIntent puts the fragment class and a topic name in an intent. topicName is injected from the
 * fragment arguments under the same "name" key. onViewCreated fills a TopicsAdapter with one entry
 * per topic and marks that name as selected. A tap calls returnResult, which puts the topic under
 * EXTRA_TOPIC and finishes the host with RESULT_OK.
 */
package com.caldelia.tggy.business.invite.topic;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.baidu.idl.face.platform.blSZsr.aixeD_2;
import com.business.adapter.DataEntity;
import com.caldelia.tggy.R;
import com.caldelia.tggy.app.BaseRequestFragment;
import com.caldelia.tggy.business.login.profile.ProfileOptions;
import com.caldelia.tggy.business.user.account.AccountManager;
import com.caldelia.tggy.enumeration.Gender;
import com.caldelia.tggy.net.response.EmptyStringResponse;
import com.caldelia.tggy.view.RecyclerViewDivider;

import java.util.List;

public class TopicsFragment extends BaseRequestFragment<EmptyStringResponse> {
    public static final String EXTRA_TOPIC = "topic";
    /**
     * Puts the class under "fragment_class" and the topic under "name", the key that the Autowired
     * field reads.
     */
    public static Intent newIntent(@NonNull String topicName) {
        return new Intent()
                .putExtra("fragment_class", TopicsFragment.class)
                .putExtra("name", topicName);
    }

    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;

    @Autowired(name = "name")
    String topicName;

    private TopicsAdapter adapter;

    /**
     * The result carries only the tapped topic under EXTRA_TOPIC.
     */
    private void returnResult(String topic) {
        Intent intent = new Intent()
                .putExtra(EXTRA_TOPIC, topic);
        hostActivity.setResult(Activity.RESULT_OK, intent);
        hostActivity.finish();
    }

    private void onBackClick(View v) {
        hostActivity.onBackPressed();
    }
    private void initTitleBar() {
        title_bar.setVisibility(View.VISIBLE);
        title_bar.setCenterText(getString(R.string.dynamic_topics));
        title_bar.setLeftIcon(R.drawable.title_bar_back_black, this::onBackClick);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initTitleBar();

        // If no name was supplied, topicName is null and no row is preselected.
        adapter = new TopicsAdapter(topicName);
        List<String> topics;

        if (Gender.isFemale(AccountManager.getInstance().getGender())) {
            topics = ProfileOptions.getInstance().femaleTopics;
        } else {
            topics = ProfileOptions.getInstance().maleTopics;
        }

        // A null or empty list leaves the adapter empty. Otherwise each topic becomes a DataEntity
        // of the single topic item type.
        if (topics != null && !topics.isEmpty()) {
            for (String topic : topics) {
                DataEntity entity = new DataEntity(TopicsAdapter.ITEM_TYPE_TOPIC, topic);
                adapter.addData(entity);
            }
        }
        adapter.notifyDataSetChanged();
        // Setting the listener after loading the data is fine, because it is read only when a row
        // is tapped.
        adapter.listener = this::returnResult;

        recyclerView.setLayoutManager(new LinearLayoutManager(hostActivity, LinearLayoutManager.VERTICAL, false));
        recyclerView.addItemDecoration(new RecyclerViewDivider(hostActivity, RecyclerView.VERTICAL,  aixeD_2.a3sG5(hostActivity, 1.0F), getResources().getColor(R.color.color_F1F1F1)));
        recyclerView.setAdapter(adapter);

    }

    @Override
    public String getStatPageName() {
        return "16";
    }

    @Override
    protected int getContentLayoutRes() {
        return R.layout.layout_topics;
    }
}
