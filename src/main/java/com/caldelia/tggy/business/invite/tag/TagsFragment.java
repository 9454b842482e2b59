/*
 * Lets the user pick at most three tags from a gender-specific list and returns the picks to the
 * calling activity. onViewCreated seeds selectedTags from the host intent's "result" extra,
 * chooses the male or female tag list, and lays the tags out in flexbox rows. Each tap goes from
 * TagAdapter.onClick to updateSelection, which edits selectedTags and refreshes the save button.
 * The tapped view's selected state flips only when updateSelection accepts the change. Saving
 * copies selectedTags under the same extra key and finishes the host with RESULT_OK.
 */
package com.caldelia.tggy.business.invite.tag;

import com.business.util.ToastUtil;

import android.app.Activity;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.business.adapter.BaseRecycleAdapter;
import com.business.adapter.CommonViewHolder;
import com.google.android.flexbox.FlexDirection;
import com.google.android.flexbox.FlexboxLayoutManager;
import com.google.android.flexbox.JustifyContent;
import com.caldelia.tggy.R;
import com.caldelia.tggy.app.BaseRequestFragment;
import com.caldelia.tggy.business.login.profile.ProfileOptions;
import com.caldelia.tggy.business.user.account.AccountManager;
import com.caldelia.tggy.enumeration.Gender;
import com.caldelia.tggy.net.response.EmptyStringResponse;

import java.util.ArrayList;
import java.util.List;

public class TagsFragment extends BaseRequestFragment<EmptyStringResponse> {

    public static final String RESULT_EXTRA = "result";

    @BindView(R.id.tags)
    RecyclerView recyclerView;
    /**
     * The one source of selection state. bindItem reads it through isTagSelected; only
     * updateSelection and the seeding in onViewCreated change it, and onSaveClick copies it out.
     * Tags keep the order in which they were added.
     */
    private List<String> selectedTags = new ArrayList<>();


    /**
     * Binds each tag string to a TextView and sends clicks back to the owning fragment; the
     * adapter keeps no selection of its own.
     */
    private static class TagAdapter extends BaseRecycleAdapter<String> implements View.OnClickListener {

        private final TagsFragment fragment;

        public TagAdapter(TagsFragment fragment, List<String> list) {
            super(list);
            this.fragment = fragment;
        }

        @Override
        protected void bindItem(@NonNull CommonViewHolder holder, int position) {
            ((TextView) holder.itemView).setText(getItem(position));
            // The position is stored as the view tag so that the single shared click listener can
            // tell which item was tapped.
            holder.itemView.setTag(position);
            holder.itemView.setOnClickListener(this);
            // The selected state is recomputed from the fragment on every bind, so a recycled view
            // does not keep the previous item's highlight.
            holder.itemView.setSelected(fragment.isTagSelected(getItem(position)));
        }

        @Override
        protected int getItemLayoutId(int viewType) {
            return R.layout.item_tag;
        }

        @Override
        public void onClick(View v) {
            // the view's tag holds the adapter position
            String tag = getItem((Integer) v.getTag());
            // The wanted state is the inverse of the current one. It is applied only after
            // updateSelection accepts it, so a rejected fourth pick leaves the view unselected.
            boolean selected = !v.isSelected();

            if (fragment.updateSelection(selected, tag)) {
                v.setSelected(selected);
            }
        }
    }

    /**
     * Save is highlighted and clickable only while at least one tag is picked. The color state
     * list set in initTitleBar follows this selected flag.
     */
    private void updateSaveButton() {
        title_bar.right_text_view.setSelected(!selectedTags.isEmpty());
        title_bar.right_text_view.setClickable(!selectedTags.isEmpty());
    }

    private void onSaveClick(View v) {
        Intent intent = new Intent();
        // A fresh ArrayList matches the type putStringArrayListExtra takes and is separate from
        // selectedTags.
        intent.putStringArrayListExtra(RESULT_EXTRA, new ArrayList<>(selectedTags));

        hostActivity.setResult(Activity.RESULT_OK, intent);
        hostActivity.finish();
    }

    private boolean isTagSelected(String element) {
        // contains compares with equals, so a tag seeded from the intent matches a list entry with
        // the same text.
        return selectedTags.contains(element);
    }

    // at most three tags may be selected
    private boolean updateSelection(boolean selected, String tag) {
        // Returns true when the change is taken. For example, with three tags already chosen, a
        // fourth pick shows the toast and returns false before the list is touched.
        if (selected) {
            if (selectedTags.size() >= 3) {
                ToastUtil.show(getString(R.string.max_tags_toast));
                return false;
            }
            selectedTags.add(tag);
        } else {
            // remove(Object) drops the first matching entry; removing a tag that is absent leaves
            // the list unchanged.
            selectedTags.remove(tag);
        }
        updateSaveButton();
        if (selectedTags.size() > 3) {
            ToastUtil.show(getString(R.string.max_tags_toast));
            return false;
        }
        return true;
    }

    private void onBackClick(View v) {
        hostActivity.onBackPressed();
    }

    private void initTitleBar() {
        title_bar.setVisibility(View.VISIBLE);
        title_bar.setRightText(getString(R.string.save), this::onSaveClick);
        title_bar.setCenterText("个性标签");
        title_bar.setLeftIcon(R.drawable.title_bar_back_black, this::onBackClick);
        // Lets the save text change color with the selected state that updateSaveButton sets.
        ColorStateList colorStateList = getResources().getColorStateList(R.color.sure_text_color);
        title_bar.right_text_view.setTextColor(colorStateList);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        initTitleBar();

        Intent intent = hostActivity.getIntent();
        // The host intent may carry earlier picks under the same key as the result, so a reopened
        // screen shows them preselected. A missing or empty list keeps the current selection.
        if (intent != null) {
            ArrayList<String> tags = intent.getStringArrayListExtra(RESULT_EXTRA);
            if (tags != null && !tags.isEmpty()) {
                selectedTags.clear();
                selectedTags.addAll(tags);
            }
        }

        // Any gender for which Gender.isFemale returns false gets the male list.
        List<String> list = !Gender.isFemale(AccountManager.getInstance().getGender()) ? ProfileOptions.getInstance().maleTags : ProfileOptions.getInstance().femaleTags;
        TagAdapter adapter = new TagAdapter(this, list);

        FlexboxLayoutManager flexboxLayoutManager = new FlexboxLayoutManager(getContext());
        flexboxLayoutManager.setFlexDirection(FlexDirection.ROW);
        flexboxLayoutManager.setJustifyContent(JustifyContent.FLEX_START);
        recyclerView.setLayoutManager(flexboxLayoutManager);
        recyclerView.setAdapter(adapter);

        // Runs after seeding so that the save button reflects preselected tags at once.
        updateSaveButton();
        view.setBackgroundResource(R.color.color_FFFFFF);
    }


    @Override
    public String getStatPageName() {
        return "17";
    }

    @Override
    protected int getContentLayoutRes() {
        return R.layout.layout_tags;
    }
}
