/*
 * Lets the user pick a single invite topic from the profile's tag list and returns it to the
 * calling activity. onViewCreated reads any previously chosen tag from the activity's intent and
 * preselects the matching position in a flex-wrapped RecyclerView. The title bar's confirm text is
 * enabled only while a tag is selected. TagAdapter shares the fragment's selectedTags list: a tap
 * replaces its contents with the tapped tag and refreshes both the rows and the confirm state.
 * Confirming finishes the activity with RESULT_OK, putting the selection under EXTRA_RESULT as a
 * string array list.
 */
package com.caldelia.tggy.business.invite.tag;

import android.app.Activity;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.os.Bundle;
import android.text.TextUtils;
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
import com.caldelia.tggy.business.login.profile.ProfileManager;
import com.caldelia.tggy.net.response.EmptyStringResponse;

import java.util.ArrayList;
import java.util.List;

public class InviteTagsFragment extends BaseRequestFragment<EmptyStringResponse> {

    /**
     * The same key is read on input as a single string extra and written on output as a string
     * array list extra.
     */
    public static final String EXTRA_RESULT = "result";

    @BindView(R.id.tags)
    RecyclerView recyclerView;
    /**
     * Holds zero or one tag. Each tap clears it before adding, so it never grows beyond one entry.
     */
    private List<String> selectedTags = new ArrayList<>();

    /**
     * Both the selected and the clickable state follow emptiness, so the confirm text looks active
     * and accepts taps only when a tag is chosen.
     */
    private void updateConfirmState(){
        title_bar.right_text_view.setSelected(!selectedTags.isEmpty());
        title_bar.right_text_view.setClickable(!selectedTags.isEmpty());
    }

    private void finishWithResult(View view){
        Intent intent = new Intent();
        // A fresh ArrayList is put into the intent, so later changes to selectedTags do not reach
        // the returned list.
        intent.putStringArrayListExtra(EXTRA_RESULT, new ArrayList<>(selectedTags));
        activity.setResult(Activity.RESULT_OK,intent);
        activity.finish();
    }

    private void initTitleBar() {
        title_bar.setVisibility(View.VISIBLE);
        title_bar.setRightText("完成",(View view)->finishWithResult(view));
        title_bar.setCenterText("邀约主题");
        title_bar.setLeftIcon(R.drawable.title_bar_back_black,v -> onBackClicked(v));
        // The right text takes its color from a state list, which lets the setSelected call in
        // updateConfirmState switch its color.
        ColorStateList mColorStateList=getResources().getColorStateList(R.color.sure_text_color);
        title_bar.right_text_view.setTextColor(mColorStateList);
    }

    private void onBackClicked(View v) {
        activity.onBackPressed();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initTitleBar();
        Intent intent = activity.getIntent();
        if (intent != null) {
            // Only one preselected tag is read. An empty or missing extra leaves selectedTags
            // empty.
            String currentTag = intent.getStringExtra(EXTRA_RESULT);
            List<String> currentTags = new ArrayList<>();
            if (!TextUtils.isEmpty(currentTag))
                currentTags.add(currentTag);
            if (!currentTags.isEmpty()) {
                selectedTags.clear();
                selectedTags.addAll(currentTags);
            }
        }
        List<String> sourceTags = ProfileManager.getInstance().inviteTags;
        TagAdapter adapter = new TagAdapter(this, sourceTags);
        if (!selectedTags.isEmpty()) {
            String selectedTag = selectedTags.get(0);
            // The loop does not break, so if the tag appears twice the last matching index wins.
            // If the tag is absent, selectedPosition stays -1: no row shows as selected, yet
            // confirm is still enabled because selectedTags is not empty.
            for (int i = 0; i < sourceTags.size(); i++) {
                if (sourceTags.get(i).equals(selectedTag))
                    adapter.selectedPosition = i;
            }
        }

        FlexboxLayoutManager layoutManager = new FlexboxLayoutManager(getContext());
        layoutManager.setFlexDirection(FlexDirection.ROW);
        layoutManager.setJustifyContent(JustifyContent.FLEX_START);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
        // Runs after preselection, so a tag passed in through the intent enables confirm right
        // away.
        updateConfirmState();
        view.setBackgroundResource(R.color.color_FFFFFF);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.layout_tags;
    }

    private static class TagAdapter extends BaseRecycleAdapter<String> implements View.OnClickListener {

        /**
         * -1 means no row is selected. bindItem compares each row's position against this value.
         */
        int selectedPosition = -1;

        private final InviteTagsFragment fragment;

        public TagAdapter(InviteTagsFragment fragment, List<String> list) {
            super(list);
            this.fragment = fragment;
        }

        @Override
        protected void bindItem(@NonNull CommonViewHolder holder, int position) {
            ((TextView) holder.itemView).setText(getData(position));
            // The position is stored as the view's tag so that the one shared click listener can
            // tell which row was tapped.
            holder.itemView.setTag(position);
            holder.itemView.setOnClickListener(this);
            holder.itemView.setSelected(selectedPosition == position);
        }

        @Override
        public void onClick(View v) {
            int position = (Integer) v.getTag();
            String tag = getData(position);
            selectedPosition = position;
            fragment.selectedTags.clear();
            fragment.selectedTags.add(tag);
            v.setSelected(true);
            fragment.updateConfirmState();
            // A full refresh rebinds every row, so the previously selected row loses its selected
            // state.
            notifyDataSetChanged();
        }

        @Override
        protected int getItemLayoutId(int viewType) {
            return R.layout.item_tag;
        }
    }
}
