/*
 * Shows a peer's photo and video album as a non-scrolling three-column grid of at most six cells,
 * filled from the response passed to setData, and hides the whole view when there is nothing to
 * show. setData builds the grid, adds a spacing decoration once and installs an InnerAdapter. It
 * also decides from the album flag, the account restriction and a gender check whether the grid is
 * read-only; in that case the privacy overlay shows and cell taps are not wired. Views are bound
 * in onFinishInflate, so setData and refresh must run after inflation. Cell taps go to a shared
 * PhotoItemClickListener that reads the adapter's items, peer id and sex, while privacy-overlay
 * taps go to the PhotoCallback.
 */
package com.caldelia.tggy.activity.ui.wiget.detail;

import com.business.util.DensityUtil;
import com.business.util.Logger;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.business.adapter.BaseRecycleAdapter;
import com.business.adapter.CommonViewHolder;
import com.caldelia.tggy.R;
import com.caldelia.tggy.business.detail.urlviewer.UrlData;
import com.caldelia.tggy.business.user.account.AccountManager;
import com.caldelia.tggy.util.ImageLoader;
import com.caldelia.tggy.enumeration.Gender;
import com.caldelia.tggy.net.response.homepage.PeerImgVideoResponse;
import com.caldelia.tggy.net.response.homepage.PeerInfoBasicResponse;
import com.caldelia.tggy.view.GridSpacingItemDecoration;

import java.util.ArrayList;
import java.util.List;

public class DetailPhotoView extends LinearLayout {

    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.axs_n)
    ImageView    photoImage;
    @BindView(R.id.button_tips)
    TextView buttonTips;
    @BindView(R.id.tips)
    TextView tips;

    @BindView(R.id.has_data)
    FrameLayout hasData;
    @BindView(R.id.not_data)
    FrameLayout notData;
    @BindView(R.id.photo_title)
    TextView photoTitle;


    @BindView(R.id.privacy)
    RelativeLayout privacy;

    /**
     * Receives privacy-overlay taps; it may stay null, and then those taps do nothing.
     */
    private PhotoCallback callback;

    public DetailPhotoView(Context context) {
        this(context, null);
    }

    public DetailPhotoView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DetailPhotoView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        this(context, attrs, defStyleAttr, 0);
    }

    public DetailPhotoView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }


    /**
     * Rebinds the visible cells from the adapter's current list without rebuilding the adapter;
     * does nothing before setData has installed one.
     */
    public void refresh() {
        RecyclerView.Adapter adapter = recyclerView.getAdapter();
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Bound to the privacy overlay, which is visible only when the grid is read-only.
     */
    @OnClick(R.id.privacy)
    void clocked(View view) {
        if (callback != null) {
            callback.onPhotoClicked();
        }
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Fills the @BindView fields from the inflated children; until this runs they are null and
        // setData or refresh would throw.
        ButterKnife.bind(this,this);
    }

    public void setCallback(PhotoCallback callback) {
        this.callback = callback;
    }

    /**
     * A null response or null data hides the whole view. A non-empty file list rebuilds and shows
     * the grid, and a null or empty list hides the view; in both of those cases the peer check and
     * the title clear still run afterwards.
     */
    public void setData(PeerInfoBasicResponse response) {
        if (response == null || response.data == null) {
            setVisibility(GONE);
            return;
        }
        if (response.data.file_data != null && !response.data.file_data.isEmpty()) {
            hasData.setVisibility(View.VISIBLE);
            notData.setVisibility(View.GONE);
            // Vertical scrolling is turned off so the grid lays out at its full height and the
            // enclosing screen does the scrolling.
            GridLayoutManager layoutManager = new GridLayoutManager(getContext(), 3) {
                @Override
                public boolean canScrollVertically() {
                    return false;
                }
            };
            recyclerView.setLayoutManager(layoutManager);
            // The count check stops repeated setData calls from stacking spacing decorations,
            // which would widen the gaps on every call.
            if (recyclerView.getItemDecorationCount() == 0) {
                int spacing = DensityUtil.toPx(6);
                recyclerView.addItemDecoration(new GridSpacingItemDecoration(spacing, spacing));
            }
            // The grid is read-only only when all three hold: the show_album flag is not set, the
            // account is not restricted, and Gender.isFemale() returns true.
            boolean readOnly = !Gender.isFlagSet(response.data.show_album) && !AccountManager.getInstance().isRestricted() && Gender.isFemale();
            recyclerView.setAdapter(new InnerAdapter(response.data.file_data, response.data.peer_uid, readOnly, response.data.sex));

            privacy.setVisibility(readOnly?View.VISIBLE:View.GONE);
            // The 4 dp bottom padding leaves room under the grid only while the privacy overlay is
            // showing.
            recyclerView.setPadding(0,0,0,DensityUtil.toPx(readOnly?4:0));
        } else {
            setVisibility(GONE);

        }
        AccountManager.getInstance().checkPeer(response.data.peer_uid);
        // The title is emptied on every call that gets past the null check.
        photoTitle.setText("");
    }

    public interface PhotoCallback {

        void onPhotoClicked();
    }

    /**
     * Adapts the full file list but shows only the first six items; items past six stay reachable
     * through buildUrlList and the click listener.
     */
    static class InnerAdapter extends BaseRecycleAdapter<PeerImgVideoResponse.RootData.Data> {

        /**
         * peerUid and sex are package-visible because PhotoItemClickListener reads them on each
         * tap.
         */
        String peerUid;
        private final boolean readOnly;
        int sex;

        /**
         * One listener instance serves every cell and tells cells apart by the position stored in
         * each item view's tag.
         */
        private View.OnClickListener clickListener = new PhotoItemClickListener(this);


        public InnerAdapter(List<PeerImgVideoResponse.RootData.Data> items, String peerUid, boolean readOnly, int sex) {
            super(items);
            this.peerUid = peerUid;
            this.readOnly = readOnly;
            this.sex = sex;
        }

        @Override
        protected int getItemLayoutId(int i) {
            return R.layout.detail_photo_item_view;
        }

        @NonNull
        final ArrayList<UrlData> buildUrlList() {
            ArrayList<UrlData> urls = new ArrayList<>();
            for (int i = 0; i < items.size(); i++) {
                PeerImgVideoResponse.RootData.Data info = items.get(i);
                switch (info.file_type) {
                    case 1: {
                        UrlData data = new UrlData(i, 1, info.file_url, 0, peerUid, false, false);
                        urls.add(data);
                        break;
                    }
                    case 2:
                    case 3: {
                        UrlData data = new UrlData(i, 2, info.file_url, 0, peerUid, false, info.file_type == 3 || ImageLoader.isVideo(info.file_url));
                        urls.add(data);
                        break;
                    }
                    case 4:
                    case 5:
                    case 6: {
                        UrlData data = new UrlData(i, 3, info.file_url, info.description, peerUid, false, false);
                        urls.add(data);
                    }
                    // This break serves cases 4 to 6, whose braces close just before it.
                    break;
                }
            }

            return urls;
        }

        // Once there are more than six items, the sixth cell shows a "+N" overlay for the rest.
        private boolean bindMoreOverlay(CommonViewHolder holder, int pos, int width, int height, PeerImgVideoResponse.RootData.Data item, boolean isGif) {
            // Example: nine items give six cells, and cell index 5 shows +3 over its own image;
            // exactly six items give no overlay.
            if (items.size() > 6 && pos == 5) {
                holder.getView(R.id.operation).setVisibility(View.VISIBLE);
                holder.getView(R.id.photo_destoy).setVisibility(View.GONE);
                holder.getView(R.id.blurn).setVisibility(View.GONE);
                holder.getView(R.id.playview).setVisibility(View.GONE);
                holder.getView(R.id.more_view).setVisibility(View.VISIBLE);
                ((TextView) holder.getView(R.id.more_txt)).setText("+" + (items.size() - 6));
                // GIF-type items load at their natural size, while the others are downscaled to
                // the cell size.
                if (isGif) {
                    ImageLoader.load(((ImageView) holder.getView(R.id.image)), item.file_url);
                } else {
                    ImageLoader.loadSized(((ImageView) holder.getView(R.id.image)), item.file_url, width, height);
                }
                return true;
            }
            return false;
        }

        @Override
        protected void bindItem(@NonNull CommonViewHolder holder, int pos) {
            PeerImgVideoResponse.RootData.Data data = getItem(pos);
            // Target size for downscaled loads: 111 by 147 dp, converted to pixels.
            int width = DensityUtil.toPx(111);
            int height = DensityUtil.toPx(147);
            // The benren marker shows only when the item's is_self flag is set.
            holder.getView(R.id.benren).setVisibility(Gender.isFlagSet(data.is_self) ? View.VISIBLE : View.GONE);

            // The overlay cell takes priority over every other branch, and the flag marks type 4
            // so that this cell loads unsized.
            if (bindMoreOverlay(holder, pos, width, height, data, data.file_type == 4)) {
                Logger.warn("photo num much");
            } else {
                // Video-like items (type 3, or any type whose URL ImageLoader.isVideo accepts)
                // show photo_destoy. This check comes first, so a type 4 item with a video URL
                // lands here instead of in the play-marker branch.
                if (data.file_type == 3 || ImageLoader.isVideo(data.file_url)) {
                    holder.getView(R.id.operation).setVisibility(View.VISIBLE);
                    holder.getView(R.id.photo_destoy).setVisibility(View.VISIBLE);
                    holder.getView(R.id.blurn).setVisibility(View.GONE);
                    holder.getView(R.id.playview).setVisibility(View.GONE);
                    holder.getView(R.id.more_view).setVisibility(View.GONE);
                    ImageLoader.loadSized(((ImageView) holder.getView(R.id.image)), data.file_url, width, height);
                } else if (data.file_type == 4) {
                    holder.getView(R.id.operation).setVisibility(View.VISIBLE);
                    holder.getView(R.id.photo_destoy).setVisibility(View.GONE);
                    holder.getView(R.id.blurn).setVisibility(View.GONE);
                    holder.getView(R.id.playview).setVisibility(View.VISIBLE);
                    holder.getView(R.id.more_view).setVisibility(View.GONE);
                    ImageLoader.load(((ImageView) holder.getView(R.id.image)), data.file_url);
                } else if (data.file_type == 2 && !ImageLoader.isVideo(data.file_url)) {
                    holder.getView(R.id.operation).setVisibility(View.VISIBLE);
                    holder.getView(R.id.photo_destoy).setVisibility(View.GONE);
                    holder.getView(R.id.blurn).setVisibility(View.VISIBLE);
                    holder.getView(R.id.playview).setVisibility(View.GONE);
                    holder.getView(R.id.more_view).setVisibility(View.GONE);
                    ImageLoader.loadSized(((ImageView) holder.getView(R.id.image)), data.file_url, width, height);
                } else {
                    holder.getView(R.id.operation).setVisibility(View.GONE);
                    holder.getView(R.id.more_view).setVisibility(View.GONE);
                    if (readOnly) {
                        ImageLoader.loadSized(((ImageView) holder.getView(R.id.image)), data.file_url, width, height);
                    } else {
                        ImageLoader.loadCropped(((ImageView) holder.getView(R.id.image)), data.file_url, 0, width, height);
                    }
                }
            }
            // The tag holds the adapter position, which PhotoItemClickListener reads back as the
            // viewer's starting index.
            holder.itemView.setTag(pos);
            // Read-only grids get no item listener, so taps on their cells do nothing.
            if (!readOnly) {
                holder.itemView.setOnClickListener(clickListener);
            }
        }

        @Override
        public int getItemCount() {
            return Math.min(items.size(), 6);
        }
    }

}
