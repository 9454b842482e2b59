/*
 * Lets the user pick between 3 and 10 tags of one of three kinds and returns the choice to the
 * caller. The tag type chooses which tag list and which preselection ProfileOptions supplies.
 * Selections are tracked as names in selectedTags, while the caller exchanges integer ids.
 * TagAdapter lays the names out in flexbox rows and routes taps through updateSelection, which
 * enforces the upper limit. The confirm action checks both limits and converts the names back to
 * ids for the result Intent.
 */
package com.caldelia.tggy.activity.info;

import com.business.util.ToastUtil;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.business.adapter.BaseRecycleAdapter;
import com.business.adapter.CommonViewHolder;
import com.google.android.flexbox.FlexDirection;
import com.google.android.flexbox.FlexboxLayoutManager;
import com.google.android.flexbox.JustifyContent;
import com.caldelia.tggy.R;
import com.caldelia.tggy.activity.ui.activity.BaseActivity;
import com.caldelia.tggy.business.login.profile.ProfileOptions;
import com.caldelia.tggy.view.widget.TitleBar;

import java.util.ArrayList;
import java.util.List;

@Route(path = "/yueniao/InfoTagActivity")
public class InfoTagActivity extends BaseActivity {

    @BindView(R.id.title_bar)
    TitleBar titleBar;

    @BindView(R.id.tags)
    RecyclerView recyclerView;

    @Autowired(name = "name")
    int tagType;

    @Autowired(name = "data")
    String title;

    @Autowired(name = "list_data")
    ArrayList<Integer> selectedIds;

    /**
     * Holds tag names, not ids. Null is treated as an empty selection everywhere it is read.
     */
    private List<String> selectedTags;

    @Override
    protected void initData() {
        super.initData();
        List<String> tags = null;
        // Types 1 to 3 each pair a full tag list with the names of the already chosen ids. Any
        // other type closes the screen before the title bar or list are set up.
        if (tagType == 1) {
            tags = ProfileOptions.getInstance().loadTypeOneTags();
            selectedTags = ProfileOptions.getInstance().selectedTypeOne(selectedIds);
        } else if (tagType == 2) {
            tags = ProfileOptions.getInstance().loadTypeTwoTags();
            selectedTags = ProfileOptions.getInstance().selectedTypeTwo(selectedIds);
        } else if (tagType == 3) {
            tags = ProfileOptions.getInstance().loadTypeThreeTags();
            selectedTags = ProfileOptions.getInstance().selectedTypeThree(selectedIds);
        } else {
            finish();
            return;
        }

        titleBar.setLeftIcon(R.drawable.icons_arrow_left, this::onBackClick);
        titleBar.setCenterText(title);
        // The confirm text colour comes from a state list, so it follows the selected state that
        // updateConfirmState toggles.
        titleBar.right_text_view.setTextColor(getResources().getColorStateList(R.color.info_tag_select_color));
        titleBar.setRightText("完成", this::onConfirmClick);

        TagAdapter adapter = new TagAdapter(this, tags);
        // Tags flow left to right along rows, packed against the start edge.
        FlexboxLayoutManager layoutManager = new FlexboxLayoutManager(this);
        layoutManager.setFlexDirection(FlexDirection.ROW);
        layoutManager.setJustifyContent(JustifyContent.FLEX_START);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
    }

    private void onBackClick(View view) {
        finish();
    }

    private void onConfirmClick(View view) {
        // Both bounds are checked here. For example, 2 names or 11 names show the hint and keep
        // the screen open.
        if (selectedTags == null || selectedTags.size() < 3 || selectedTags.size() > 10) {
            ToastUtil.show("请选择 3 到 10 个标签");
            return;
        }
        List<Integer> options = null;
        // The type constant tells buildSelection which tag set the names belong to.
        if (tagType == 1)
            options = ProfileOptions.getInstance().buildSelection(selectedTags, ProfileOptions.getInstance().TYPE_ONE);
        else if (tagType == 2)
            options = ProfileOptions.getInstance().buildSelection(selectedTags, ProfileOptions.getInstance().TYPE_TWO);
        else if (tagType == 3)
            options = ProfileOptions.getInstance().buildSelection(selectedTags, ProfileOptions.getInstance().TYPE_THREE);
        // Reached only with a tag type outside 1 to 3. The screen then closes without setting a
        // result.
        if (options == null) {
            finish();
            return;
        }
        Intent intent = new Intent();
        // Copied into an ArrayList because putIntegerArrayListExtra takes that concrete type.
        intent.putIntegerArrayListExtra("list_data", new ArrayList<>(options));
        setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.layout_info_tags;
    }

    @Override
    public boolean isImmersive() {
        return true;
    }

    /**
     * Called by the adapter on every bind, so recycled views show the current state.
     */
    private boolean isTagSelected(String tag) {
        return selectedTags != null && selectedTags.contains(tag);
    }

    /**
     * Returns whether the tapped view should flip its selected state. A pick beyond 10 names is
     * refused before it enters the list. Deselecting removes the first equal name.
     */
    private boolean updateSelection(boolean select, String tag) {
        if (selectedTags == null)
            selectedTags = new ArrayList<>();
        if (select) {
            if (selectedTags.size() >= 10) {
                ToastUtil.show("请选择 3 到 10 个标签");
                return false;
            }
            selectedTags.add(tag);
        } else
            selectedTags.remove(tag);
        // Runs after every accepted change, so the confirm state tracks the lower bound of 3
        // names.
        updateConfirmState();
        if (selectedTags.size() > 10) {
            ToastUtil.show("请选择 3 到 10 个标签");
            return false;
        }
        return true;
    }

    private void updateConfirmState() {
        titleBar.right_text_view.setSelected(selectedTags.size() >= 3);
    }

    /**
     * Static nested class, so it reaches the activity only through the explicit field.
     */
    private static class TagAdapter extends BaseRecycleAdapter<String> implements View.OnClickListener {

        private final InfoTagActivity activity;

        public TagAdapter(InfoTagActivity activity, List<String> list) {
            super(list);
            this.activity = activity;
        }

        @Override
        protected int getItemLayoutId(int position) {
            return R.layout.item_tag;
        }

        @Override
        protected void bindItem(@NonNull CommonViewHolder holder, int i) {
            TextView tv = (TextView) holder.itemView;
            tv.setText(getItem(i));
            // The position is kept as the view tag so onClick can look up the name without a
            // holder.
            tv.setTag(i);
            tv.setOnClickListener(this);
            tv.setSelected(activity.isTagSelected(getItem(i)));
        }

        @Override
        public void onClick(View v) {
            String tag = getItem((int) v.getTag());
            // The target state is the opposite of what the view shows, and the view changes only
            // if the activity accepts it. A refused eleventh pick stays unselected.
            boolean select = !v.isSelected();
            if (activity.updateSelection(select, tag))
                v.setSelected(select);
        }
    }
}
