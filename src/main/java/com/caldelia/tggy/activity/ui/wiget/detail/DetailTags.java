/*
 * Shows a peer's profile labels as left-aligned rows of text chips that wrap onto new lines, and
 * hides the view when the response or the label list is missing. setData asks ProfileOptions for
 * the male or the female label list according to the peer's sex and hands it to a TagAdapter,
 * which makes one chip per label. Views are bound in onFinishInflate, so setData must come after
 * inflation.
 */
package com.caldelia.tggy.activity.ui.wiget.detail;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.business.adapter.BaseRecycleAdapter;
import com.business.adapter.CommonViewHolder;
import com.google.android.flexbox.FlexDirection;
import com.google.android.flexbox.FlexboxLayoutManager;
import com.google.android.flexbox.JustifyContent;
import com.caldelia.tggy.R;
import com.caldelia.tggy.business.login.profile.ProfileOptions;
import com.caldelia.tggy.enumeration.Gender;
import com.caldelia.tggy.net.response.homepage.PeerInfoBasicResponse;

import java.util.List;

public class DetailTags extends LinearLayout {

    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;

    public DetailTags(Context context) {
        this(context, null);
    }

    public DetailTags(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DetailTags(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        this(context, attrs, defStyleAttr, 0);
    }

    public DetailTags(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);

    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Fills title and recyclerView from the inflated children; both are null before this runs.
        ButterKnife.bind(this,this);
    }

    public void setData(PeerInfoBasicResponse response) {
        if (response == null || response.data == null) {
            setVisibility(GONE);
            return;
        }
        // Every setData call makes a fresh layout manager, replacing any previous one.
        FlexboxLayoutManager layoutManager = new FlexboxLayoutManager(getContext());
        // Row direction with flex-start justification packs chips from the left and wraps them
        // onto new lines.
        layoutManager.setFlexDirection(FlexDirection.ROW);
        layoutManager.setJustifyContent(JustifyContent.FLEX_START);
        recyclerView.setLayoutManager(layoutManager);
        List<String> labels;
        // Any sex value other than male, including an unknown one, gets the female label set.
        if (Gender.isMale(response.data.sex)) {
            labels = ProfileOptions.getInstance().getMaleLabels(response.data.label);
        } else {
            labels = ProfileOptions.getInstance().getFemaleLabels(response.data.label);
        }
        // The adapter is installed before the emptiness check, so a null or empty list still
        // reaches it.
        recyclerView.setAdapter(new TagAdapter(labels));
        // Only a null or empty list hides the view; a non-empty list leaves the current visibility
        // as it was.
        if (labels != null && !labels.isEmpty()) {
        } else {
            setVisibility(GONE);
        }
    }

    /**
     * Binds one chip per label and uses the same item layout for both sexes.
     */
    private static class TagAdapter extends BaseRecycleAdapter<String> {
        private static final String[] emptyLabelsA = new String[]{"", "", "", "", "", ""};
        private static final String[] emptyLabelsB = new String[]{"", "", "", "", "", ""};

        public TagAdapter(List<String> items) {
            super(items);
        }

        @Override
        protected int getItemLayoutId(int i) {
            return R.layout.detail_male_item_view;
        }

        @Override
        protected void bindItem(@NonNull CommonViewHolder holder, int pos) {
            int length = emptyLabelsA.length;
            ((TextView) holder.getView(R.id.text)).setText(getItem(pos));
        }
    }

}
