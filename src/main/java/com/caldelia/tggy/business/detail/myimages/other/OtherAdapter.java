/*
 * Shows a peer's images and videos as grid cells and opens a viewer when a cell is tapped.
 * bindItem chooses each cell's overlays and load method from file_type and from whether the URL
 * counts as destroyed, and stores the adapter position as the row's tag. The shared click listener
 * reads that tag, converts the whole item list to UrlData, and routes to the viewer at that
 * position. The source given at construction is attached to every UrlData.
 */
package com.caldelia.tggy.business.detail.myimages.other;

import com.business.router.ChatRequest;
import com.business.util.DensityUtil;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.business.adapter.BaseRecycleAdapter;
import com.business.adapter.CommonViewHolder;
import com.business.router.Router;
import com.caldelia.tggy.R;
import com.caldelia.tggy.business.detail.urlviewer.UrlData;
import com.caldelia.tggy.enumeration.Gender;
import com.caldelia.tggy.net.response.homepage.PeerImgVideoResponse;
import com.caldelia.tggy.util.ImageLoader;

import java.util.ArrayList;
import java.util.List;

public class OtherAdapter extends BaseRecycleAdapter<PeerImgVideoResponse.RootData.Data> {

    /**
     * One listener serves every row, and it relies on bindItem having set an Integer tag on the
     * row.
     */
    private View.OnClickListener itemClickListener = v -> onItemClick(v);

    private void onItemClick(View v) {
        ArrayList<UrlData> list = buildUrlDataList();
        int position = (int) v.getTag();
        ChatRequest request = new ChatRequest("/yueniao/UrlViewerActivity");
        request.position = position;
        request.dataList = list;
        request.mode = "4";
        Router.navigate(request);
    }

    @NonNull
    private ArrayList<UrlData> buildUrlDataList() {
        ArrayList<UrlData> urlData = new ArrayList<>();
        for (int i = 0; i < items.size(); i++) {
            PeerImgVideoResponse.RootData.Data data = items.get(i);
            switch (data.file_type) {
                case 1:
                    urlData.add(new UrlData(i, 1, data.file_url, 0, source, false, false));
                    break;
                case 2:
                case 3:
                    // The last flag is true for type 3 or for a destroyed URL, the same test
                    // bindItem uses to show the destroyed overlay.
                    urlData.add(new UrlData(i, 2, data.file_url, 0, source, false, (data.file_type == 3 || ImageLoader.isDestroyedUrl(data.file_url))));
                    break;
                case 4:
                case 5:
                case 6:
                    urlData.add(new UrlData(i, 3, data.file_url, data.description, source, false, false));
                    break;
            }
        }
        return urlData;
    }

    private final String source;

    public OtherAdapter(List<PeerImgVideoResponse.RootData.Data> data, String source) {
        super(data);
        this.source = source;
    }

    @Override
    protected int getItemLayoutId(int viewType) {
        return R.layout.other_photo_item_view;
    }

    @Override
    protected void bindItem(@NonNull CommonViewHolder holder, int position) {
        PeerImgVideoResponse.RootData.Data data = getItem(position);
        // Every cell load uses the same size, taken from 173 and 230 through DensityUtil.dp2px.
        int imageWidth = DensityUtil.dp2px(173);
        int imageHeight = DensityUtil.dp2px(230);
        // Branch order matters: the destroyed-URL check runs first for any type, so a type 2 or
        // type 4 item with such a URL still shows the destroyed overlay and a blurred image.
        if (data.file_type == 3 || ImageLoader.isDestroyedUrl(data.file_url)) {
            holder.getView(R.id.operation).setVisibility(View.VISIBLE);
            holder.getView(R.id.photo_destoy).setVisibility(View.VISIBLE);
            holder.getView(R.id.blurn).setVisibility(View.GONE);
            holder.getView(R.id.playview).setVisibility(View.GONE);
            ImageLoader.loadBlurred((ImageView) holder.getView(R.id.image), data.file_url, imageWidth, imageHeight);
        } else if (data.file_type == 4) {
            holder.getView(R.id.operation).setVisibility(View.VISIBLE);
            holder.getView(R.id.photo_destoy).setVisibility(View.GONE);
            holder.getView(R.id.blurn).setVisibility(View.GONE);
            holder.getView(R.id.playview).setVisibility(View.VISIBLE);
            ImageLoader.loadVideoThumbnail((ImageView) holder.getView(R.id.image), data.file_url);
        } else if (data.file_type == 2 && !ImageLoader.isDestroyedUrl(data.file_url)) {
            holder.getView(R.id.operation).setVisibility(View.VISIBLE);
            holder.getView(R.id.photo_destoy).setVisibility(View.GONE);
            holder.getView(R.id.blurn).setVisibility(View.VISIBLE);
            holder.getView(R.id.playview).setVisibility(View.GONE);
            ImageLoader.loadBlurred((ImageView) holder.getView(R.id.image), data.file_url, imageWidth, imageHeight);
        } else {
            holder.getView(R.id.operation).setVisibility(View.GONE);
            ImageLoader.loadImage((ImageView) holder.getView(R.id.image), data.file_url, 0, imageWidth, imageHeight);
        }

        holder.itemView.setOnClickListener(itemClickListener);
        // The tag must be refreshed on every bind because rows are recycled and the shared
        // listener reads the tag on click.
        holder.itemView.setTag(position);

        holder.getView(R.id.benren).setVisibility(Gender.isYes(data.is_self) ? View.VISIBLE : View.GONE);
    }
}
