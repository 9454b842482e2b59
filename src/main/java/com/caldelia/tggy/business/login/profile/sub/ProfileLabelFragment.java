/*
 * Lets the user pick personality labels from a gender-specific map of label id to name, shown as a
 * left-aligned, wrapping list of toggle chips. onReadArguments chooses the map and makes sure the
 * request's label list exists. onViewCreated builds the list and copies the request's current
 * labels into the working selection. Each chip tap goes through toggleTag, which caps the
 * selection at 10 and keeps the title bar's save text in step. onSaveClick accepts only 3 to 10
 * labels, writes them sorted into the request and returns the request as the activity result.
 */
package com.caldelia.tggy.business.login.profile.sub;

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
import com.caldelia.tggy.business.login.profile.ProfileBaseFragment;
import com.caldelia.tggy.business.login.profile.ProfileOptions;
import com.caldelia.tggy.net.request.user.SetSelfInfoRequest;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.Set;

public final class ProfileLabelFragment extends ProfileBaseFragment {

    @BindView(R.id.tags)
    RecyclerView recyclerView;
    /**
     * Working selection of label ids. The request's label list is only rewritten on a successful
     * save, so backing out leaves it unchanged. A HashSet ignores repeated ids but has no fixed
     * order, which is why the ids are sorted on save.
     */
    private Set<Integer> selectedIds = new HashSet<>();
    /**
     * Key order of this map decides the chip order, because the adapter copies its key set into
     * its item list.
     */
    private LinkedHashMap<Integer, String> labelNames;

    /**
     * Returns false only when adding a label while 10 are already chosen; the caller then leaves
     * the chip unselected. For example, with 10 chosen, tapping an 11th shows the toast and
     * changes nothing, while removing a label always succeeds. The save text becomes selectable
     * once any label is chosen, even though saving needs at least 3.
     */
    private boolean toggleTag(boolean selected, Integer id) {
        if (selected && selectedIds.size() >= 10) {
            ToastUtil.show("请选择 3 到 10 个个性标签");
            return false;
        }
        if (selected) {
            selectedIds.add(id);
        } else {
            selectedIds.remove(id);
        }
        title_bar.right_text_view.setSelected(!selectedIds.isEmpty());
        title_bar.right_text_view.setClickable(!selectedIds.isEmpty());
        return true;
    }

    /**
     * Checks the request's stored labels, not the working selection.
     */
    private boolean hasLabel(int id) {
        return selfInfoRequest.label.contains(id);
    }

    /**
     * Items are label ids in map order. Each chip shows the id's name, and its selected state is
     * read from the fragment's selectedIds.
     */
    private static class LabelAdapter extends BaseRecycleAdapter<Integer> implements View.OnClickListener {
        private final ProfileLabelFragment fragment;
        private final LinkedHashMap<Integer, String> labelNames;

        public LabelAdapter(ProfileLabelFragment fragment, LinkedHashMap<Integer, String> labelNames) {
            super(new ArrayList<>(labelNames.keySet()));
            this.fragment = fragment;
            this.labelNames = labelNames;
        }

        @Override
        protected void bindItem(@NonNull CommonViewHolder holder, int position) {
            Integer label = getItem(position);
            ((TextView) holder.itemView).setText(labelNames.get(label));
            // The adapter position is kept as the view tag so the one shared click listener can
            // find the chip's label id.
            holder.itemView.setTag(position);
            holder.itemView.setOnClickListener(this);
            // Recycled views carry the state of a previous item, so the selected state is set
            // again on every bind.
            holder.itemView.setSelected(fragment.selectedIds.contains(label));
        }

        @Override
        public void onClick(View v) {
            Integer data = getItem((Integer) v.getTag());
            // The requested state is the opposite of the chip's current one. The chip only flips
            // if toggleTag accepts the change, so the view and selectedIds stay in agreement.
            final boolean selected = !v.isSelected();
            if (fragment.toggleTag(selected, data)) {
                v.setSelected(selected);
            }
        }

        @Override
        protected int getItemLayoutId(int type) {
            return R.layout.item_tag;
        }
    }

    /**
     * The base intent carries the request and the gender flag; this adds the fragment class as the
     * "fragment_class" extra.
     */
    public static Intent createIntent(@NonNull SetSelfInfoRequest selfInfoRequest, boolean isFemale) {
        return ProfileBaseFragment.createIntent(selfInfoRequest, isFemale)
                .putExtra("fragment_class", ProfileLabelFragment.class);
    }

    @Override
    protected void onReadArguments(@NonNull Intent intent, @NonNull Bundle arguments) {
        super.onReadArguments(intent, arguments);
        // An empty list is created when none is given, so hasLabel and the clear-and-add in
        // onSaveClick never hit null.
        if (selfInfoRequest.label == null) {
            selfInfoRequest.label = new ArrayList<>();
        }
        // Female users get femaleLabels; everyone else gets maleLabels.
        labelNames = isFemale() ? ProfileOptions.getInstance().femaleLabels : ProfileOptions.getInstance().maleLabels;
    }

    @Override
    protected int getContentLayoutRes() {
        return R.layout.layout_tags;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        title_bar.setVisibility(View.VISIBLE);
        title_bar.setCenterText("个性标签");

        title_bar.setLeftImage(R.drawable.title_bar_back_black, this::onBackClick);
        title_bar.setRightText(getString(R.string.save), this::onSaveClick);

        title_bar.setCenterText("个性标签");

        title_bar.setLeftImage(R.drawable.title_bar_back_black, this::onCancelClick);
        // A colour state list lets the save text change colour with the selected state that
        // toggleTag sets.
        ColorStateList textColorTag = getResources().getColorStateList(R.color.sure_text_color);
        title_bar.right_text_view.setTextColor(textColorTag);

        final LabelAdapter adapter = new LabelAdapter(this, labelNames);
        // Row direction with FLEX_START packs the chips left to right and wraps them onto new
        // lines.
        final FlexboxLayoutManager layoutManager = new FlexboxLayoutManager(getContext());
        layoutManager.setFlexDirection(FlexDirection.ROW);
        layoutManager.setJustifyContent(JustifyContent.FLEX_START);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);

        // Copies the labels already in the request into the working selection, so those chips show
        // as selected.
        if (selfInfoRequest.label != null && !selfInfoRequest.label.isEmpty()) {
            selectedIds.addAll(new ArrayList<>(selfInfoRequest.label));
        }

        // The save text starts selectable only when some label is already chosen.
        title_bar.right_text_view.setSelected(!selectedIds.isEmpty());
        title_bar.right_text_view.setClickable(!selectedIds.isEmpty());
    }

    private void onCancelClick(View v) {
        hostActivity.onBackPressed();
    }

    private void onBackClick(View v) {
        hostActivity.onBackPressed();
    }

    private void onSaveClick(View view) {
        // Every condition must pass: for example, 2 labels shows the toast, 5 labels saves, and an
        // empty selection fails the selected-state check.
        if (!title_bar.right_text_view.isSelected() || selectedIds.size() < 3 || selectedIds.size() > 10) {
            ToastUtil.show("请选择 3 到 10 个个性标签");
        } else {
            // Replaces the request's labels with the selection, sorted ascending; for example, {7,
            // 2, 5} is stored as [2, 5, 7].
            selfInfoRequest.label.clear();
            for (int id : selectedIds) {
                selfInfoRequest.label.add(id);
            }
            Collections.sort(selfInfoRequest.label);
            // The updated request goes back under "set_self_info_request" with RESULT_OK, and the
            // host activity then finishes.
            getHostActivity().setResult(Activity.RESULT_OK,
                    new Intent().putExtra("set_self_info_request", selfInfoRequest));
            getHostActivity().finish();
        }
    }

}
