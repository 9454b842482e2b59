/*
 * Shows the user's own videos as a two-column paged grid fed by getUserVideos, with the base class
 * driving paging and refresh. toEntity turns each server row into a typed entity by its
 * file_status. A title-bar label toggles edit mode: while editing, tapping a video asks to confirm
 * deletion and onOk deletes it by URL and reloads. Otherwise a tap opens a viewer over every video
 * URL in the list. The upload button leaves edit mode first, and the list reloads when the upload
 * screen returns OK.
 */
package com.caldelia.tggy.business.myvideos;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.caldelia.tggy.R;
import com.caldelia.tggy.app.BasePagingRequestFragment;
import com.caldelia.tggy.app.BaseFragment2;
import com.caldelia.tggy.business.dialog.MessageDialogFragment;
import com.caldelia.tggy.business.upload.UploadVideoFragment;
import com.caldelia.tggy.business.urlviewer.UrlData;
import com.caldelia.tggy.business.urlviewer.UrlViewerFragment;
import com.caldelia.tggy.app.FragmentNavigator;
import com.caldelia.tggy.core.util.ToastHelper;
import com.caldelia.tggy.net.model.user.UserVideoResponse;
import com.caldelia.tggy.net.model.user.UserVideoResponse.RootData.Data;
import com.caldelia.tggy.util.StringUtil;
import com.business.adapter.DataEntity;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.List;

/**
 * my_videos_fragment
 */
public final class MyVideosFemaleFragment
        extends BasePagingRequestFragment<Data,
            UserVideoResponse, DataEntity, MyVideosFemaleAdapter>
        implements com.chad.library.adapter.base.listener.OnItemClickListener, MessageDialogFragment.ButtonListener {

    // args

    private static final int REQUEST_CODE_UPLOAD_VIDEO = 1;

    // views

    // local

    private boolean editMode = false;

    // lifecycle

    @Override
    protected int getContentLayoutResId() {
        return R.layout.my_videos_fragment;
    }

    @Override
    protected int getSpanCount(@NonNull BaseFragment2.LoadParams params) {
        return 2;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful result from the upload screen reloads; a cancelled upload leaves the
        // list as it is.
        if (requestCode == REQUEST_CODE_UPLOAD_VIDEO && resultCode == Activity.RESULT_OK) {
            refresh();
        }
    }

    @Override
    public void onViewCreated(@NonNull View contentView, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(contentView, savedInstanceState);

        title_bar.setVisibility(View.VISIBLE);
        title_bar.setLeftIcon(R.drawable.title_bar_back_black, view -> activity.onBackPressed());
        title_bar.setRightText("编辑", view -> {
            editMode = !editMode;
            updateEditMode();
        });
        title_bar.right_text_view.setTextSize(15f);
        title_bar.right_text_view.setTextColor(Color.parseColor("#2B85F3"));

        adapter.setOnItemClickListener(this);

        // The first load starts here, after the item click listener is attached.
        refresh();
    }

    @OnClick(R.id.updateload)
    void uploadVideo() {
        // Edit mode is switched off before leaving, so the list isn't still in delete state on
        // return.
        if (editMode) {
            editMode = false;
            updateEditMode();
        }

        FragmentNavigator.INSTANCE.startForResult(this, UploadVideoFragment.createIntent(true), REQUEST_CODE_UPLOAD_VIDEO);
    }

    @Override
    protected Observable<UserVideoResponse> createRequest(@NonNull BaseFragment2.LoadParams params) {
        // Page and size come from the base class's paging state, so refresh and load-more both
        // reuse this one request.
        return api.videoService.getUserVideos(getPage(), getPageSize());
    }

    @Override
    @NonNull
    protected MyVideosFemaleAdapter createAdapter() {
        return new MyVideosFemaleAdapter();
    }

    // logic

    @Override
    @NonNull
    protected DataEntity toEntity(@NonNull Data item) {
        // Example: file_status 4 gives type 4, 5 gives 5, and any other value gives the default 2.
        int type = 2;
        if (item.file_status == 4) {
            type = 4;
        } else if (item.file_status == 5) {
            type = 5;
        }
        return new DataEntity(type, item);
    }

    private void updateEditMode() {
        if (editMode) {
            title_bar.right_text_view.setText("完成");
        } else {
            title_bar.right_text_view.setText("编辑");
        }
        adapter.setEditMode(editMode);
    }

    @NonNull
    private List<UrlData> collectUrls() {
        List<UrlData> datas = new ArrayList<>();
        // Walks every adapter row and keeps only rows whose payload is a video Data, tagging each
        // with its row index i.
        for (int i = 0; i < adapter.getItemCount(); ++i) {
            DataEntity entity = adapter.getItem(i);
            if (entity == null) {
                continue;
            }
            Object data = entity.getData();
            if (data instanceof Data) {
                Data row = (Data) data;
                datas.add(new UrlData(i, 3,
                        row.file_url, row.price, null, true, false));
            }
        }
        return datas;
    }

    // adapter

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        if (editMode) {
            Bundle args = new Bundle();
            // Null rows are ignored; the file URL goes into the dialog args under URL_KEY so onOk
            // can read it back.
            final DataEntity entity = ((DataEntity) adapter.getItem(position));
            if(entity == null)
                return;
            Data detail = (Data) entity.getData();
            args.putString(URL_KEY, detail.file_url);
            MessageDialogFragment.Builder.create(
                    DELETE_TAG, "确定删除此视频吗？").show(getChildFragmentManager(), args);
        } else {
            List<UrlData> datas = collectUrls();
            // An empty list means there are no video rows and no viewer opens; position is the
            // tapped row index.
            if (!datas.isEmpty()) {
                FragmentNavigator.INSTANCE.start(this, UrlViewerFragment.createIntent(datas, position));
            }
        }
    }

    // delete

    private static final String DELETE_TAG = "delete";

    private static final String URL_KEY = "url";

    @Override
    public boolean onOk(@NonNull String tag, @NonNull Bundle args) {
        // Only DELETE_TAG acts, and a missing or empty URL skips the request; every tag still
        // returns true.
        switch (tag) {
            case DELETE_TAG: {
                String url = args.getString(URL_KEY);
                if (StringUtil.isNotEmpty(url)) deleteVideo(url);
                break;
            }
        }
        return true;
    }

    @Override
    public boolean onCancel(@NonNull String tag, @NonNull Bundle args) {
        return true;
    }

    @Override
    public boolean onThird(@NonNull String tag, @NonNull Bundle args) {
        return true;
    }

    private void deleteVideo(@NonNull String id) {
        // On success a toast confirms and refresh reloads the list from the start so the deleted
        // row drops out; the remaining callbacks are left null.
        sendRequest(
                api.deleteService.deleteByUrl(id),
                1,
                response -> {
                    ToastHelper.INSTANCE.show(context, "删除成功");
                    refresh();
                },
                null,
                null,
                null
        );
    }

    @Override
    protected boolean isPagingEnabled() {
        return true;
    }
}
