/*
 * Tag-picking page for the profile: it lists the male or female label options, preselects the
 * labels already in the request and lets the user pick between 3 and 10. readArguments must run
 * before onViewCreated, because it builds the parallel key and value lists that the adapter and
 * the save logic index into. The title bar save button is selected only while 3 to 10 tags are
 * picked. Saving then rewrites request.label with the picked keys in ascending order; otherwise a
 * toast repeats the 3 to 10 rule.
 */
package com.caldelia.tggy.business.profile.sub;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.business.util.CompactSet;

import butterknife.BindView;

import com.caldelia.tggy.R;
import com.caldelia.tggy.business.login.profile.ProfileOptions;
import com.caldelia.tggy.business.login.profile.sub.TitleBarFragment;
import com.caldelia.tggy.core.util.ToastHelper;
import com.caldelia.tggy.net.model.user.SetSelfInfoRequest;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Set;

public final class ProfileLabelFragment extends TitleBarFragment implements TagFlowLayout.OnSelectListener {
    /**
     * Parallel lists built from one map: position i in the flow layout shows labelValues.get(i)
     * and stands for key labelKeys.get(i).
     */
    private List<Integer> labelKeys;
    private List<String> labelValues;

    @BindView(R.id.tag_flow_layout)
    TagFlowLayout tag_flow_layout;

    /**
     * Last accepted selection, restored when a tap pushes the count above 10. It starts as the
     * preselected set when that set has at most 10 tags, and is null otherwise until the first
     * onSelected call.
     */
    private Set<Integer> selectedLabels;

    @Override
    protected int getLayoutResId() {
        return R.layout.profile_label_fragment;
    }

    @Override
    protected void readArguments(@NonNull Intent intent, @NonNull Bundle savedInstanceState) {
        super.readArguments(intent, savedInstanceState);

        // Makes sure there is a list to iterate over in onViewCreated and to refill in the save
        // handler.
        if (request.label == null) {
            request.label = new ArrayList<>();
        }
        LinkedHashMap<Integer, String> labels;
        if (isMale()) {
            labels = ProfileOptions.getInstance().maleLabels;
        } else {
            labels = ProfileOptions.getInstance().femaleLabels;
        }
        // LinkedHashMap keeps insertion order, so the two lists line up index for index.
        labelKeys = new ArrayList<>(labels.keySet());
        labelValues = new ArrayList<>(labels.values());
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        title_bar.setVisibility(View.VISIBLE);
        title_bar.setCenterText("个性标签");
        title_bar.setLeftButton(R.drawable.title_bar_back_black, v -> activity.onBackPressed());
        title_bar.setRightButton(getString(R.string.save), v -> {
            if (title_bar.right_text_view.isSelected()) {
                request.label.clear();
                // For example, with keys [5, 2, 9], picking positions {0, 2} gives label [5, 9],
                // and positions {2, 1} give [9, 2], which the sort turns into [2, 9].
                for (int index : tag_flow_layout.getSelectedList()) {
                    request.label.add(labelKeys.get(index));
                }

                Collections.sort(request.label);
                activity.onBackPressed();
            } else {
                // Shown while the button is unselected, that is, when fewer than 3 or more than 10
                // tags are picked.
                ToastHelper.INSTANCE.show(context, "请选择 3 到 10 个个性标签");
            }
        });
        title_bar.right_text_view.setTextColor(getResources().getColorStateList(R.color.sure_text_color));
        tag_flow_layout.setAdapter(new TagAdapter<String>(labelValues) {
            @Override
            public View getView(FlowLayout parent, int position, String s) {

                TextView tv = (TextView) LayoutInflater.from(ProfileLabelFragment.this.context)
                        .inflate(R.layout.item_profiile_tag, parent, false);
                tv.setText(s);
                return tv;
            }
        });
        tag_flow_layout.setOnSelectListener(this);
        // Turns the stored keys into positions; keys that are not among the current options are
        // dropped.
        Set<Integer> set = new CompactSet<>();
        for (Integer label : request.label) {
            if (labelKeys.contains(label)) {
                set.add(labelKeys.indexOf(label));
            }
        }

        tag_flow_layout.getAdapter().setSelectedList(set);
        selectedLabels = set.size() <= 10 ? set : null;
        // The button's state starts from the preselected count, so 2 preselected tags leave it
        // unselected.
        title_bar.right_text_view.setSelected(tag_flow_layout.getSelectedList().size() >= 3 && tag_flow_layout.getSelectedList().size() <= 10);
    }

    public static Intent createIntent(@NonNull SetSelfInfoRequest request, boolean isMale) {
        return TitleBarFragment.createIntent(request, isMale).putExtra("fragment_class", ProfileLabelFragment.class);
    }

    @Override
    public void onSelected(Set<Integer> selectPosSet) {
        // While no selection of at most 10 tags has been recorded, a set larger than 10 is
        // accepted. After that, a larger set is rejected and the previous set is put back.
        if (selectPosSet.size() > 10 && selectedLabels != null) {
            ToastHelper.INSTANCE.show(context, "请选择 3 到 10 个个性标签");
            tag_flow_layout.getAdapter().setSelectedList(selectedLabels);
        } else {
            selectedLabels = selectPosSet;
        }

        // Reads the layout's selection rather than selectPosSet, so after a rejected tap the
        // restored set decides the button's state.
        title_bar.right_text_view.setSelected(tag_flow_layout.getSelectedList().size() >= 3 && tag_flow_layout.getSelectedList().size() <= 10);
    }
}
