/*
 * Shows the signed-in user's own videos in a three-column paged grid loaded through getMyVideos,
 * with an upload tile (view type 1) put at position 0 after each refresh made outside edit mode.
 * The title-bar button flips isEditing, which changes what a tap on a video does: in edit mode it
 * opens a delete confirmation dialog, otherwise it opens the URL viewer over every video in the
 * list. A confirmed delete comes back through onOk, which calls deleteVideo, and on success the
 * list is reloaded. An upload started from the tile or the upload button comes back through
 * onActivityResult with REQUEST_UPLOAD_VIDEO, and an OK result also reloads the list.
 */
package com.caldelia.tggy.business.myvideos;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.caldelia.tggy.R;
import com.caldelia.tggy.app.BasePagingRequestFragment;
import com.caldelia.tggy.app.BaseFragment2;
import com.caldelia.tggy.business.dialog.MessageDialogFragment;
import com.caldelia.tggy.business.upload.UploadVideoFragment;
import com.caldelia.tggy.business.urlviewer.UrlData;
import com.caldelia.tggy.business.urlviewer.UrlViewerFragment;
import com.caldelia.tggy.core.util.DimenUtils;
import com.caldelia.tggy.app.FragmentNavigator;
import com.caldelia.tggy.core.util.ToastHelper;
import com.caldelia.tggy.net.model.user.UserVideoResponse;
import com.caldelia.tggy.util.StringUtil;
import com.caldelia.tggy.view.SpaceItemDecoration;
import com.business.adapter.DataEntity;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.List;

public final class MyVideosMaleFragment
        extends BasePagingRequestFragment<UserVideoResponse.RootData.Data, UserVideoResponse, DataEntity, MyVideosMaleAdapter>
        implements com.chad.library.adapter.base.listener.OnItemClickListener, MessageDialogFragment.ButtonListener {
    /**
     * Action name given to the confirmation dialog and matched again in onOk to tell a delete
     * confirmation apart.
     */
    private static final String DELETE_ACTION = "delete";
    /**
     * Bundle key that carries the tapped video's file_url from onItemClick to onOk.
     */
    private static final String URL_KEY = "url";
    private static final int REQUEST_UPLOAD_VIDEO = 1;

    /**
     * Toggled by the title-bar button and cleared by uploadVideo; while true, a refresh does not
     * insert the upload tile.
     */
    private boolean isEditing;

    @Override
    protected int getLayoutResId() {
        return R.layout.my_videos_fragment;
    }

    /**
     * Collects one UrlData per video entity and skips the upload tile and null items; each entry
     * records its adapter position i, so with the tile at 0 the first video is stored with 1.
     */
    @NonNull
    private List<UrlData> buildUrlDataList() {
        List<UrlData> urlDataList = new ArrayList<>();
        for (int i = 0; i < adapter.getItemCount(); i++) {
            DataEntity dataEntity = adapter.getItem(i);
            if (dataEntity == null) {
                continue;
            }

            Object object = dataEntity.getData();
            if (object instanceof UserVideoResponse.RootData.Data) {
                UserVideoResponse.RootData.Data video = (UserVideoResponse.RootData.Data) object;
                urlDataList.add(new UrlData(i, 3, video.file_url, video.price, null, true, false));
            }
        }
        return urlDataList;
    }

    /**
     * Keeps the title label and the adapter's delete state in step with isEditing; call it after
     * every change to the flag.
     */
    private void updateEditMode() {
        if (isEditing) {
            title_bar.right_text_view.setText("完成");
        } else {
            title_bar.right_text_view.setText("编辑");
        }
        adapter.setDeleteHidden(isEditing);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only an OK result from the upload screen triggers a reload; a cancelled upload leaves
        // the list as it is.
        if (requestCode == REQUEST_UPLOAD_VIDEO && resultCode == Activity.RESULT_OK) {
            reload();
        }
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        DataEntity entity = (DataEntity) adapter.getItem(position);
        if (entity == null) {
            return;
        }
        int itemViewType = adapter.getItemViewType(position);
        // Types 2, 4 and 5 are the video entities made by createEntity, and type 1 is the upload
        // tile added in onDataLoaded.
        switch (itemViewType) {
            case 2:
            case 4:
            case 5:
                UserVideoResponse.RootData.Data item = (UserVideoResponse.RootData.Data) entity.getData();
                if (isEditing) {
                    // 走删除流程
                    Bundle bundle = new Bundle();
                    bundle.putString(URL_KEY, item.file_url);
                    MessageDialogFragment.Builder builder = MessageDialogFragment.Builder.create(DELETE_ACTION, "确定删除此视频吗？");
                    builder.show(getChildFragmentManager(), bundle);
                } else {
                    List<UrlData> urlDataList = buildUrlDataList();
                    if (!urlDataList.isEmpty()) { // 至少应该包括自身
                        // position - 1 turns the adapter position into an index in urlDataList,
                        // which assumes the upload tile sits at position 0; for example, tapping
                        // position 3 starts the viewer at list index 2.
                        FragmentNavigator.navigator.navigate(this, UrlViewerFragment.createIntent(urlDataList, position - 1));
                    }
                }
                break;

            case 1:
                // In edit mode the upload tile does nothing.
                if (!isEditing) {
                    FragmentNavigator.navigator.navigate(this, UploadVideoFragment.createIntent(true), REQUEST_UPLOAD_VIDEO);
                }
                break;

        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        title_bar.setLeftButton(R.drawable.title_bar_back_black, v -> {
            activity.onBackPressed();
        });
        title_bar.setRightText("编辑", v -> {
            isEditing = !isEditing;
            updateEditMode();
        });
        title_bar.right_text_view.setTextSize(15);
        title_bar.right_text_view.setTextColor(Color.parseColor("#2B85F3"));

        int verticalPadding = DimenUtils.dp(8);
        recycler_view.setPadding(0, verticalPadding, 0, verticalPadding);
        // With clipping off, items can scroll through the 8dp top and bottom padding instead of
        // being cut off at its edge.
        recycler_view.setClipToPadding(false);

        int spacing = DimenUtils.dp(8);
        recycler_view.addItemDecoration(new SpaceItemDecoration(spacing, spacing));
        adapter.setOnItemClickListener(this);
        // The first load starts only after the click listener is attached.
        reload();
    }

    @OnClick(R.id.updateload)
    void uploadVideo() {
        // Edit mode is left before navigating, so the reload that follows a successful upload puts
        // the upload tile back in.
        if (isEditing) {
            isEditing = false;
            updateEditMode();
        }
        FragmentNavigator.navigator.navigate(this, UploadVideoFragment.createIntent(true), REQUEST_UPLOAD_VIDEO);
    }

    @Override
    protected RecyclerView.LayoutManager createLayoutManager() {
        return new GridLayoutManager(context, 3);
    }

    @NonNull
    @Override
    protected DataEntity createEntity(@NonNull UserVideoResponse.RootData.Data data) {
        int type;
        switch (data.file_status) {
            case 4:
                type = 4;
                break;
            case 5:
                type = 5;
                break;
            default:
                type = 2;
        }
        return new DataEntity(type, data);
    }

    @Override
    protected Observable<UserVideoResponse> createRequest(@NonNull BaseFragment2.LoadParams params) {
        // params is not used; the page and page size come from the paging base class.
        return api.userApi.getMyVideos(getPage(), getPageSize());
    }

    @NonNull
    @Override
    protected MyVideosMaleAdapter createAdapter() {
        return new MyVideosMaleAdapter();
    }

    private void deleteVideo(@NonNull String url) {
        // On success the list is reloaded, so the deleted video drops out and the upload tile is
        // added again.
        request(api.videoApi.deleteVideo(url), 1, response -> {
            ToastHelper.toaster.show(context, "删除成功");
            reload();
        }, null, null, null);
    }

    @Override
    protected void onDataLoaded(@NonNull UserVideoResponse response, @NonNull BaseFragment2.LoadParams params) throws Exception {
        super.onDataLoaded(response, params);
        // Runs after super has added the page, and only on refresh, so loading later pages never
        // adds another upload tile.
        if (params.isRefresh && !isEditing) {
            adapter.addData(0, new DataEntity(1));
        }
    }

    @Override
    protected int getLoadingStyle(@NonNull BaseFragment2.LoadParams params) {
        return 2;
    }

    @Override
    protected boolean hasTitleBar() {
        return true;
    }

    @Override
    public boolean onCancel(@NonNull String action, @NonNull Bundle bundle) {
        return true;
    }

    @Override
    public boolean onOk(@NonNull String action, @NonNull Bundle bundle) {
        // Only DELETE_ACTION is handled; if the bundle has no url or an empty one, the
        // confirmation is ignored.
        switch (action) {
            case DELETE_ACTION:
                // 删除
                String url = bundle.getString(URL_KEY);
                if (StringUtil.isNotEmpty(url)) {
                    deleteVideo(url);
                }
                break;
        }
        return true;
    }

    @Override
    public boolean onThird(@NonNull String action, @NonNull Bundle bundle) {
        return true;
    }
}
