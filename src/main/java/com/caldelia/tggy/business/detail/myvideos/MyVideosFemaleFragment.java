/*
 * Shows the user's own videos in a two-column paged grid, where they can upload a new video, open
 * a video in a viewer, or delete videos in an edit mode. loadVideos asks for the page at
 * getNextOffset and hands the response to the base class's onResponse, which turns each item into
 * a grid entry through convertItem. onResponseParsed then appends an upload tile when the load is
 * a refresh outside edit mode. The editMode flag is shared by the title-bar buttons, the adapter
 * and onItemClick, and refreshEditState must run after every change so that all three agree.
 */
package com.caldelia.tggy.business.detail.myvideos;

import com.business.network.ResponseCallback;
import com.business.network.RequestError;
import com.business.util.DensityUtil;
import com.business.util.ToastUtil;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.business.adapter.DataEntity;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.caldelia.tggy.R;
import com.caldelia.tggy.activity.dialog.CommonDialog;
import com.caldelia.tggy.app.BasePagingRequestFragment;
import com.caldelia.tggy.business.detail.urlviewer.UrlData;
import com.caldelia.tggy.business.detail.urlviewer.UrlViewerFragment;
import com.caldelia.tggy.business.upload.UploadVideoFragment;
import com.caldelia.tggy.app.FragmentNavigator;
import com.caldelia.tggy.net.response.EmptyStringResponse;
import com.caldelia.tggy.net.response.user.UserVideoResponse;
import com.caldelia.tggy.view.GridSpacingItemDecoration;

import java.util.ArrayList;
import java.util.List;

public final class MyVideosFemaleFragment extends
                                          BasePagingRequestFragment<UserVideoResponse.RootData.Data, UserVideoResponse, DataEntity, MyVideosFemaleAdapter>
        implements OnItemClickListener {

    /**
     * Request code passed to the upload screen; onActivityResult refreshes only when this code
     * comes back together with RESULT_OK.
     */
    private static final int REQUEST_UPLOAD_VIDEO = 1;

    /**
     * True while tapping a video offers to delete it instead of opening it; it also stops the
     * upload tile from being appended on refresh and makes a tap on that tile do nothing.
     */
    private boolean editMode;

    /**
     * Pushes editMode to both the title bar and the adapter; callers flip or set the flag first
     * and then call this.
     */
    private void refreshEditState() {
        updateTitleBarButtons();
        adapter.setEditMode(editMode);
    }

    /**
     * Deletes the video at the given file URL behind a loading indicator. On success the whole
     * list is reloaded, which removes the deleted tile and leaves edit mode. Errors are ignored
     * and the grid stays as it was.
     */
    private void deleteVideo(@NonNull String file_url) {
        ResponseCallback<EmptyStringResponse> delayedCallback = new
                ResponseCallback<EmptyStringResponse>() {
                    @Override
                    public Class<EmptyStringResponse> target() {
                        return EmptyStringResponse.class;
                    }

                    @Override
                    public void onSuccess(EmptyStringResponse response) {
                        ToastUtil.show("");
                        onRefresh();
                    }

                    @Override
                    public void onError(Throwable t, RequestError error) {

                    }


                };
        // Passes 1 as the first argument, where loadVideos passes 0.
        requestWithLoading(1, ApiRequests.fileApi.deleteFile(file_url),
                           delayedCallback);
    }

    /**
     * Exactly one right-side control is visible at a time: the text button in edit mode, the image
     * button otherwise.
     */
    private void updateTitleBarButtons() {
        title_bar.right_text_view.setVisibility(editMode ? View.VISIBLE : View.GONE);
        title_bar.rightImgView.setVisibility(editMode ? View.GONE : View.VISIBLE);
    }

    private void onBackClick(View button) {
        hostActivity.onBackPressed();
    }

    /**
     * Fetches the page that starts at getNextOffset; right after resetOffset this is the first
     * page. Both success and failure go back to the base class's onResponse and onError.
     */
    private void loadVideos() {
        requestWithLoading(0, ApiRequests.videoApi.fetchVideos(getNextOffset()),
                           new ResponseCallback<UserVideoResponse>() {
                               @Override
                               public Class<UserVideoResponse> target() {
                                   return UserVideoResponse.class;
                               }

                               @Override
                               public void onSuccess(UserVideoResponse response) {
                                   MyVideosFemaleFragment.this.onResponse(response);
                               }

                               @Override
                               public void onError(Throwable t, RequestError error) {
                                   MyVideosFemaleFragment.this.onError(t);
                               }
                           });
    }

    /**
     * Builds the list the viewer pages through, with one entry per row that carries video Data, in
     * adapter order. The upload tile has no Data and is skipped, so rows [video, video, upload]
     * give two entries with index 0 and 1. Each entry has a null uid, self set to true and isBurnt
     * set to false.
     */
    @NonNull
    private List<UrlData> collectVideoUrls() {
        List<UrlData> urls = new ArrayList<>();
        for (int index = 0; index < adapter.getItemCount(); index++) {
            DataEntity entity = adapter.getItem(index);
            if (entity == null) {
                continue;
            }
            Object data = entity.getData();
            if (data instanceof UserVideoResponse.RootData.Data) {
                urls.add(new UrlData(index, UrlData.Type.VIDEO,
                                     ((UserVideoResponse.RootData.Data) data).file_url,
                                     ((UserVideoResponse.RootData.Data) data).price, null, true,
                                     false));
            }
        }
        return urls;
    }

    @Override
    protected RecyclerView.LayoutManager createLayoutManager() {
        // Two columns; onViewCreated adds the 5dp spacing decoration.
        return new GridLayoutManager(hostContext, 2);
    }

    @NonNull
    @Override
    protected MyVideosFemaleAdapter createAdapter() {
        return new MyVideosFemaleAdapter();
    }

    /**
     * The upload tile is added after the base class has handled the page, so it is appended behind
     * that page's items; loads that are not refreshes add no tile.
     */
    @Override
    protected void onResponseParsed(@NonNull UserVideoResponse response) {
        super.onResponseParsed(response);
        if (isRefreshRequest() && !editMode) {
            ((MyVideosFemaleAdapter) adapter).addData(new DataEntity(MyVideosFemaleItemType.UPLOAD));
        }
    }

    @Override
    protected void onRefresh() {
        // A refresh always leaves edit mode, so the upload tile is appended again when the
        // response arrives.
        editMode = false;
        refreshEditState();
        // The offset is reset before loading so that the request starts from the first page.
        resetOffset();
        loadVideos();
    }

    @Override
    @NonNull
    protected DataEntity convertItem(@NonNull UserVideoResponse.RootData.Data data) {
        int myVideosFemaleItemType = MyVideosFemaleItemType.VIDEO;
        if (data.file_status == 4) {
            myVideosFemaleItemType = MyVideosFemaleItemType.CHECKING;//审核中
        } else if (data.file_status == 5) {
            myVideosFemaleItemType = MyVideosFemaleItemType.CHECK_FAILED;//审核失败
        }
        return new
                DataEntity(myVideosFemaleItemType, data);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A finished upload reloads the list from the first page so that the new video shows up.
        if (requestCode == REQUEST_UPLOAD_VIDEO && resultCode == Activity.RESULT_OK) {
            onRefresh();
        }
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        int viewType = adapter.getItemViewType(position);
        switch (viewType) {
            case MyVideosFemaleItemType.UPLOAD:
                if (!editMode) {
                    FragmentNavigator.startFragmentForResult(this,
                                                             UploadVideoFragment.createIntent(true),
                                                             REQUEST_UPLOAD_VIDEO);
                }
                break;
            default:
                if (editMode) {
                    DataEntity item1 = (DataEntity) adapter.getItem(position);
                    if (item1 == null) {
                        return;
                    }
                    Object data = item1.getData();
                    // The tile's data is cast directly to the response Data type; only entries
                    // built by convertItem carry that type.
                    UserVideoResponse.RootData.Data finalData = (UserVideoResponse.RootData.Data)
                            data;
                    // Deletion runs only from the dialog's next callback; close does nothing, so
                    // cancelling keeps edit mode on.
                    CommonDialog.showCancel(getFragmentManager(), new CommonDialog.ActionListener() {

                        @Override
                        public void next() {
                            deleteVideo(finalData.file_url);
                        }

                        @Override
                        public void close() {

                        }

                    }, "", "");
                } else {
                    // Rebuilt on every tap so the list matches the adapter's current rows; if
                    // there is no video, nothing opens.
                    List<UrlData> urlData = collectVideoUrls();
                    if (urlData.isEmpty()) {
                        return;
                    }
                    // The tapped adapter position is passed as the starting point, and each
                    // UrlData also carries its own adapter position in index.
                    FragmentNavigator.startFragment(this,
                                                    UrlViewerFragment.newIntent(urlData, position, ""));
                }

                break;
        }
    }

    @Override
    public void onViewCreated(@NonNull View view,
                              @Nullable Bundle savedInstanceState) {
        // Sets up the title bar and the grid, starts the first load, and then shows the image
        // button, because editMode starts out false.
        super.onViewCreated(view, savedInstanceState);
        title_bar.setVisibility(View.VISIBLE);
        title_bar.setLeftImage(R.drawable.title_bar_back_black, this::onBackClick);
        // This handler and the one on the right image both toggle editMode. Only one of the two
        // controls is visible at a time, so the image enters edit mode and the text leaves it.
        title_bar.setRightText("", this::onEditToggleClick);
        title_bar.setRightImage(R.drawable.ic_wdyy_delete_n, this::onDeleteToggleClick);
        title_bar.right_text_view.setTextSize(15);
        title_bar.right_text_view.setTextColor(Color.parseColor("#FFFB5C0C"));
        adapter.setOnItemClickListener(this);
        // 5dp converted to pixels and used for both spacing arguments.
        int spaceSize = DensityUtil.dpToPx(5f);
        recycler_view.addItemDecoration(new GridSpacingItemDecoration(spaceSize, spaceSize));
        loadVideos();
        updateTitleBarButtons();
    }

    private void onDeleteToggleClick(View view) {
        editMode = !editMode;
        refreshEditState();
    }

    private void onEditToggleClick(View view) {
        editMode = !editMode;
        refreshEditState();
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.my_videos_fragment;
    }

    @Override
    protected boolean isSwipeRefreshEnabled() {
        // Enables pull-to-refresh in the base paging fragment.
        return true;
    }

    @Override
    public String getStatPageName() {
        return "";
    }
}
