/*
 * Shows the user's audio clips in a list that ends with an add entry, plays a clip on tap, and
 * deletes clips in an edit mode. onViewCreated sets up the title bar, event subscription and list,
 * then requests the clips; audioListCallback passes each answer to onResponse, which rebuilds the
 * adapter rows. The editMode flag is shared by the title-bar handlers, onResponse and onItemClick,
 * and every change to it goes through refreshEditMode so the adapter and buttons stay in step.
 * Deletion, pull-to-refresh and an AudioListRefreshEvent all end in the same list request.
 */
package com.caldelia.tggy.activity.ui.myaudios;

import com.business.network.ResponseCallback;
import com.business.network.RequestError;
import com.business.util.DensityUtil;
import com.business.util.ToastUtil;
import com.business.media.AudioPlayListener;
import com.business.media.AudioPlayer;

import android.Manifest;
import android.content.pm.PackageManager;
import android.graphics.Rect;
import android.graphics.drawable.AnimationDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.business.adapter.DataEntity;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.caldelia.tggy.R;
import com.caldelia.tggy.activity.dialog.CommonDialog;
import com.caldelia.tggy.activity.dialog.GetPermissionDialogFragment;
import com.caldelia.tggy.app.BaseRequestFragment;
import com.caldelia.tggy.net.response.EmptyStringResponse;
import com.caldelia.tggy.net.response.user.UserAudioResponse;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public final class MyAudiosFragment extends BaseRequestFragment<UserAudioResponse> implements OnItemClickListener,
    GetPermissionDialogFragment.PermissionCallback {

    private static final int REQUEST_AUDIOS = 1;
    @BindView(R.id.recycler_view) RecyclerView recycler_view;

    /**
     * True while tapping a row offers to delete it instead of playing it; it also keeps the add
     * entry out of a rebuilt list.
     */
    private boolean editMode;

    MyAudiosAdapter adapter = new MyAudiosAdapter();
    /**
     * Requested together before the add dialog opens; onRequestPermissionsResult looks only at the
     * first entry, RECORD_AUDIO.
     */
    private static String[] PERMISSIONS = {"android.permission.RECORD_AUDIO", "android.permission.WRITE_EXTERNAL_STORAGE"};

    private void onBackClick(View v) {
        hostActivity.onBackPressed();
    }

    /**
     * In edit mode the text button shows and the delete icon hides, and outside it the reverse, so
     * exactly one right-side control is visible at a time.
     */
    private void updateTitleBarButtons() {
        title_bar.right_text_view.setVisibility(editMode ? View.VISIBLE : View.GONE);
        title_bar.rightImgView.setVisibility(editMode ? View.GONE : View.VISIBLE);
    }

    private void refreshEditMode() {
        adapter.setEditMode(editMode);
        updateTitleBarButtons();
    }

    /**
     * Both the delete icon and the text button flip the flag; because each is visible in only one
     * mode, the icon enters edit mode and the text button leaves it.
     */
    private void onDeleteClick(View v) {
        editMode = !editMode;
        refreshEditMode();
    }



    private void onDoneClick(View v) {
        editMode = !editMode;
        refreshEditMode();
    }

    @Override
    protected boolean isSwipeRefreshEnabled() {
        return true;
    }

    @Override
    public String getStatPageName() {
        return "38";
    }

    @Override
    protected int getContentLayoutRes() {
        return R.layout.my_audios_fragment;
    }

    protected int getEmptyLayoutId() {
        return R.layout.adapter_large_empty_view;
    }

    /**
     * Each clip becomes a type-2 row, and a type-1 add entry goes last unless edit mode is on.
     * With 3 clips outside edit mode the adapter holds 4 rows; with none it holds only the add
     * entry plus the empty view. Returns early once the binding has nulled recycler_view.
     */
    @Override
    protected void onResponse(@NonNull UserAudioResponse response) {
        super.onResponse(response);
        if (recycler_view == null) {
            return;
        }

        List<UserAudioResponse.ItemAudio> data = response.data;
        // Null and empty lists are treated alike; the add entry stays so the user can still add a
        // first clip.
        if (data == null || data.isEmpty()) {
            adapter.setNewData(null);
            adapter.addData(new DataEntity(1));
            adapter.setEmptyView(getEmptyLayoutId());
        } else {
            List<DataEntity> list = new ArrayList<>();
            for (UserAudioResponse.ItemAudio itemAudio : response.data) {
                list.add(new DataEntity(2, itemAudio));
            }
            adapter.replaceData(list);
            if (!editMode) {
                adapter.addData(new DataEntity(1));
            }
        }
    }

    /**
     * Shared by every list request. Both outcomes stop the refresh spinner, but only success
     * passes data on, so a failed load leaves the old rows in place.
     */
    private ResponseCallback<UserAudioResponse> audioListCallback = new ResponseCallback<UserAudioResponse>(){

        @Override
        public void onFailure(Throwable throwable,
                          RequestError requestError) {
            swipe_refresh_layout.setRefreshing(false);
        }

        @NonNull
        @Override
        public Class<UserAudioResponse> getResponseClass() {
            return UserAudioResponse.class;
        }

        @Override
        public void onSuccess(UserAudioResponse userAudioResponse) {
            swipe_refresh_layout.setRefreshing(false);
            onResponse(userAudioResponse);
        }
    };

    /**
     * Pull-to-refresh always leaves edit mode before reloading, so the reloaded list carries the
     * add entry again.
     */
    @Override
    protected void onRefresh() {
        super.onRefresh();
        editMode = false;
        refreshEditMode();
        requestWithLoading(REQUEST_AUDIOS, apiRequests.userRequests.getUserAudios(0), audioListCallback);
    }

    /**
     * Called back by the permission dialog. Only the "getAudio" flag with a granted result opens
     * the add dialog; anything else is ignored.
     */
    @Override
    public void onResult(@NonNull String flag, boolean result) {
        if (TextUtils.equals(flag, "getAudio")) {
            if (result) {
                AudioAddDialogFragment.show(getChildFragmentManager());
            }
        }
    }

    /**
     * Pairs with the register call in onViewCreated, so no refresh event reaches a view whose
     * bindings have been cleared.
     */
    @Override
    public void onDestroyView() {
        com.business.event.EventBusUtils.unregister(this);
        super.onDestroyView();
    }

    /**
     * Playback is stopped only here, when the fragment itself is destroyed, not when its view is.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        AudioPlayer.getInstance().stopPlay();
    }


    /**
     * Reloads the list on the main thread without touching editMode, unlike onRefresh.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(@NonNull AudioListRefreshEvent event) {
        requestWithLoading(REQUEST_AUDIOS, apiRequests.userRequests.getUserAudios(0), audioListCallback);
    }

    /**
     * Routes a tap by row type: the add entry asks for permissions, and an audio row either asks
     * to delete or plays. Taps on the add entry are ignored in edit mode.
     */
    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, final int position) {
        DataEntity item = (DataEntity) adapter.getItem(position);
        if (item == null) {
            return;
        }

        int itemType = adapter.getItemViewType(position);
        switch (itemType) {
            case 1:
                if (!editMode) {
                    GetPermissionDialogFragment.show3(getChildFragmentManager(), PERMISSIONS, "getAudio", 3, this);
                }
                break;
            case 2:
            // Types 4 and 5 are handled like type 2, so their data must also be an ItemAudio or
            // the cast below throws.
            case 4:
            case 5:
                final UserAudioResponse.ItemAudio itemAudio = (UserAudioResponse.ItemAudio) item.getData();
                if (editMode) {
                    CommonDialog.showCancel(getFragmentManager(), new CommonDialog.ActionListener(){
                        @Override
                        public void next() {
                            if (!TextUtils.isEmpty(itemAudio.file_url)){
                                deleteAudio(itemAudio.file_url);
                            }
                        }
                        @Override
                        public void close() {
                        }
                    }, "确定删除此语音吗？", "确定");


                } else {
                    String file_url = itemAudio.file_url;

                    //1.播放声音
                    //2.播放动画
                    final ImageView audioIcon=view.findViewById(R.id.ivAudio);
                    // Any clip already playing is stopped first so only one plays at a time; an
                    // error there is printed and does not block the new clip.
                    try {
                        AudioPlayer.getInstance().stopPlay();
                    } catch (Throwable e) {
                        e.printStackTrace();
                    }
                    AudioPlayer.getInstance().startPlay(getHostContext(), Uri.parse(file_url), new AudioPlayListener() {
                        @Override
                        public void onComplete(Uri uri) {
                            // On completion or stop, the animation halts and rewinds to frame 0 so
                            // the icon goes back to its resting look.
                            if (audioIcon!=null && audioIcon.getBackground() instanceof AnimationDrawable) {
                                AnimationDrawable animationDrawable = (AnimationDrawable) audioIcon.getBackground();
                                animationDrawable.stop();
                                animationDrawable.selectDrawable(0);
                            }
                        }

                        @Override
                        public void onStart(Uri uri) {
                            if (audioIcon!=null && audioIcon.getBackground() instanceof AnimationDrawable) {
                                ((AnimationDrawable) audioIcon.getBackground()).start();
                            }
                        }

                        @Override
                        public void onStop(Uri uri) {
                            if (audioIcon!=null && audioIcon.getBackground() instanceof AnimationDrawable) {
                                AnimationDrawable animationDrawable = (AnimationDrawable) audioIcon.getBackground();
                                animationDrawable.stop();
                                animationDrawable.selectDrawable(0);
                            }
                        }
                    });
                }
                break;
        }
    }

    /**
     * On success this shows a toast and reloads the list, leaving editMode as it was; a failure
     * produces no message.
     */
    private void deleteAudio(@NonNull String fileUrl) {
        requestWithLoading(1, apiRequests.audioRequests.deleteAudio(fileUrl),new ResponseCallback<EmptyStringResponse>(){
            @NonNull
            @Override
            public Class<EmptyStringResponse> getResponseClass() {
                return EmptyStringResponse.class;
            }

            @Override
            public void onSuccess(EmptyStringResponse emptyStringResponse) {
                ToastUtil.show("删除成功");
                requestWithLoading(REQUEST_AUDIOS, apiRequests.userRequests.getUserAudios(0), audioListCallback);
            }

            @Override
            public void onFailure(Throwable throwable, RequestError
                    requestError) {

            }
        });
    }

    /**
     * Adds 12dp above and below each row, so neighbouring rows end up 24dp apart.
     */
    class ItemSpacingDecoration extends RecyclerView.ItemDecoration {
        @Override
        public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
            int spacing = DensityUtil.dp2px(12f);
            outRect.set(0, spacing, 0, spacing);
        }
    }

    /**
     * refreshEditMode runs before the list is filled so the title buttons match the flag from the
     * start.
     */
    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        title_bar.setVisibility(View.VISIBLE);
        title_bar.setLeftImage(R.drawable.title_bar_back_black, this::onBackClick);
        title_bar.setCenterText("我的语音");
        title_bar.setRightImage(R.drawable.ic_wdyy_delete_n, this::onDeleteClick);
        title_bar.setRightText("完成", this::onDoneClick);
        refreshEditMode();

        com.business.event.EventBusUtils.register(this);

        recycler_view.addItemDecoration(new ItemSpacingDecoration());
        recycler_view.setLayoutManager(new LinearLayoutManager(getHostContext()));
        recycler_view.setAdapter(adapter);

        adapter.setOnItemClickListener(this);

        // editMode is false unless an earlier view of this fragment left it set, so the add entry
        // normally shows before the first load; refreshEditMode has added it to an empty list.
        if (!editMode && adapter.getData().isEmpty()){
            adapter.addData(new DataEntity(1));
        }

        requestWithLoading(REQUEST_AUDIOS, apiRequests.userRequests.getUserAudios(0), audioListCallback);
    }

    /**
     * When the first result is RECORD_AUDIO and was denied, a long toast says recording permission
     * is off; any other outcome shows nothing.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        if (permissions.length>0 && grantResults.length >0){
            if (permissions[0].equals(Manifest.permission.RECORD_AUDIO)){
                if (grantResults.length == 0
                        || grantResults[0] == PackageManager.PERMISSION_DENIED) {
                    Toast.makeText(getContext(),"录制权限没打开",Toast.LENGTH_LONG).show();
                }
            }
        }

    }
}
