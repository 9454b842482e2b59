/*
 * Shows the user's audio clips in a list, with an add tile, playback on tap and an edit mode for
 * deletion. onViewCreated sets up the title bar, registers for events, seeds the add tile, starts
 * a load and requests permissions. Each load replaces the rows through handleResponse, which puts
 * the add tile back in front unless editing is on. The editing flag, toggled from the title bar,
 * changes what a tap does. Outside edit mode, the add tile opens AudioAddDialogFragment and an
 * audio row toggles playback. In edit mode, an audio row asks for confirmation, and onOk deletes
 * the clip and reloads. An AudioAddedEvent also triggers a reload.
 */
package com.caldelia.tggy.business.myaudios;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.AnimationDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.caldelia.tggy.R;
import com.caldelia.tggy.app.BaseListFragment;
import com.caldelia.tggy.business.dialog.MessageDialogFragment;
import com.caldelia.tggy.core.util.DimenUtils;
import com.caldelia.tggy.core.util.ToastHelper;
import com.caldelia.tggy.net.model.user.UserAudioResponse;
import com.caldelia.tggy.util.StringUtil;
import com.business.adapter.DataEntity;

import com.business.media.AudioPlayer;
import com.business.media.PlayListener;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 我的语音
 */

public final class MyAudiosFragment extends BaseListFragment<UserAudioResponse> implements com.chad.library.adapter.base.listener.OnItemClickListener, MessageDialogFragment.ButtonListener {

    /**
     * The bundle key that carries the clip URL from the delete confirmation to onOk.
     */
    private static final String URL_KEY = "url";

    /**
     * The dialog tag that onOk matches to recognise the delete confirmation.
     */
    private static final String DELETE_TAG = "delete";

    @BindView(R.id.recycler_view)
    RecyclerView recycler_view;

    /**
     * Created together with the fragment, before any view exists. It is shared by onViewCreated,
     * handleResponse and the edit toggle.
     */
    MyAudiosAdapter adapter = new MyAudiosAdapter();
    private boolean editing;

    /**
     * Deletes the clip on the server by its URL, then reloads the list on success.
     */
    private void deleteAudio(@NonNull String url) {
        request(api.audioApi.deleteAudio(url),
                1,
                response -> {
                    ToastHelper.Toaster.show(context, "删除成功");
                    refresh();
                },
                null, null, null);
    }

    /**
     * Keeps the right title button's label and the adapter's add tile in step with editing.
     */
    private void refreshEditState() {
        if(editing) {
            title_bar.right_text_view.setText("完成");
        } else {
            title_bar.right_text_view.setText("编辑");
        }
        adapter.setEditMode(editing);
    }

    @Override
    protected Observable<UserAudioResponse> requestPage(@NonNull LoadParams params) {
        // Issues the same request with 0 and 100 every time, whatever params holds.
        return api.userApi.getAudios(0, 100);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
    }

    @Override
    public void onDestroyView() {
        // Matches the registration done in onViewCreated, so each view lifetime registers exactly
        // once.
        EventBus.getDefault().unregister(this);
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops the shared player, so a clip does not keep playing after the fragment is
        // destroyed.
        AudioPlayer.getInstance().stop();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(@NonNull AudioAddedEvent event) {
        // 添加语音后刷新数据
        refresh();
    }

    @Override
    protected int getStartPage(@NonNull LoadParams params) {
        return 2;
    }

    @Override
    protected boolean isPagingEnabled() {
        return true;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.my_audios_fragment;
    }

    protected int getEmptyLayoutId() {
        return R.layout.adapter_empty_view;
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Rows are DataEntity wrappers; if there is no item at the position, the click is ignored.
        final DataEntity item = (DataEntity) adapter.getItem(position);
        if (item == null) {
            return;
        }
        int itemViewType = adapter.getItemViewType(position);
        switch (itemViewType) {
            // 添加
            case 1: {
                if(editing) {
                    // 不处理
                    return;
                }
                // Opens as a child dialog. After a successful upload, the dialog posts
                // AudioAddedEvent, which reloads this list.
                AudioAddDialogFragment.show(getChildFragmentManager());
                break;
            }
            case 2:
            case 4:
            case 5: {
                final UserAudioResponse.ItemAudio userAudio = (UserAudioResponse.ItemAudio) item.getData();
                if(editing) {
                    // The clip URL travels in the dialog's bundle so that onOk can delete the clip
                    // once the user confirms.
                    Bundle bundle = new Bundle();
                    bundle.putString(URL_KEY, userAudio.file_url);
                    MessageDialogFragment.Builder
                            .create(DELETE_TAG,"确定删除此语音吗？")
                            .show(getChildFragmentManager(), bundle);
                } else {
                    final String path = userAudio.file_url;
                    ImageView ivAudio = view.findViewById(R.id.ivAudio);
                    // Playback is a toggle on the shared player. If anything is playing, this tap
                    // stops it and rewinds the tapped row's animation to its first frame, instead
                    // of starting the tapped clip.
                    if (AudioPlayer.getInstance().isPlaying()) {
                        AudioPlayer.getInstance().stop();
                        if (ivAudio != null) {
                            if (ivAudio.getBackground() instanceof AnimationDrawable) {
                                AnimationDrawable anim = (AnimationDrawable) ivAudio.getBackground();
                                anim.stop();
                                anim.selectDrawable(0);
                            }
                        }
                    } else {
                        // Otherwise the clip URL is played directly. The row's background
                        // animation runs from onStart until onComplete or onStop, and either of
                        // those rewinds it to frame 0.
                        AudioPlayer.getInstance().play(getActivity(), Uri.parse(path), new PlayListener() {
                            @Override
                            public void onComplete(Uri uri) {
                                if (ivAudio != null) {
                                    if (ivAudio.getBackground() instanceof AnimationDrawable) {
                                        AnimationDrawable anim = (AnimationDrawable) ivAudio.getBackground();
                                        anim.stop();
                                        anim.selectDrawable(0);
                                    }
                                }
                            }

                            @Override
                            public void onStart(Uri uri) {
                                if (ivAudio != null) {
                                    if (ivAudio.getBackground() instanceof AnimationDrawable) {
                                        AnimationDrawable anim = (AnimationDrawable) ivAudio.getBackground();
                                        anim.start();
                                    }
                                }
                            }

                            @Override
                            public void onStop(Uri uri) {
                                if (ivAudio != null) {
                                    if (ivAudio.getBackground() instanceof AnimationDrawable) {
                                        AnimationDrawable anim = (AnimationDrawable) ivAudio.getBackground();
                                        anim.stop();
                                        anim.selectDrawable(0);
                                    }
                                }
                            }
                        });
                    }
                }
                break;
            }
        }
    }

    private static final int RECORD_REQUEST_CODE = 1;
    private static final int PERMISSION_REQUEST_CODE = 1;
    /**
     * Both permissions are requested together each time the view is created.
     */
    private static String[] PERMISSIONS = {
            "android.permission.RECORD_AUDIO",
            "android.permission.WRITE_EXTERNAL_STORAGE"
    };


    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // A warning toast appears only when RECORD_AUDIO is the first entry in the result and is
        // denied or has no result; the storage permission's result is not inspected.
        if (permissions.length > 0 && permissions[0].equals("android.permission.RECORD_AUDIO")) {
            if (grantResults.length == 0 || grantResults[0] == PackageManager.PERMISSION_DENIED) {
                Toast.makeText(getContext(), "录制权限没打开", Toast.LENGTH_LONG).show();
            }
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        title_bar.setVisibility(View.VISIBLE);
        title_bar.setLeftImageButton(R.drawable.title_bar_back_black, v -> {
           activity.onBackPressed();
        });
        title_bar.title_divider_view.setVisibility(View.VISIBLE);
        title_bar.setCenterText("我的语音");
        // 编辑语音
        title_bar.setRightTextButton( "编辑", v -> {
            // Flips the mode and then updates the label and the add tile together.
            editing = !editing;
            // 对编辑标题做出变换
            refreshEditState();
        });
        // Registers for AudioAddedEvent; the matching unregister is in onDestroyView.
        com.business.event.EventBusUtils.register(this);
        title_bar.right_text_view.setTextSize(15);
        title_bar.right_text_view.setTextColor(Color.parseColor("#2B85F3"));
        final  int paddingTop = DimenUtils.dpToPxInt(8);
        // Vertical padding combined with clipToPadding off lets rows scroll into the padded area.
        recycler_view.setPadding(0, paddingTop, 0, paddingTop);
        recycler_view.setClipToPadding(false);
        DimenUtils.dpToPxInt(8);
        // Adds 5 dp side insets to card rows.
        recycler_view.addItemDecoration(new CardSpacingDecoration());
        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(getActivity());

        // init
        recycler_view.setLayoutManager(layoutManager);

        recycler_view.setAdapter(adapter);
        adapter.setOnItemClickListener(this);

        // Seeds the add tile so it is visible before the first load returns.
        if(!editing) {
            adapter.addData(new DataEntity(1));
        }

        refresh();

        // 申请录音权限
        requestPermissions(PERMISSIONS, PERMISSION_REQUEST_CODE);

    }

    @Override
    protected void handleResponse(@NonNull UserAudioResponse response, @NonNull LoadParams params) throws Exception {
        super.handleResponse(response, params);
        // recycleView 已经被销毁
        if (recycler_view == null) {
            return;
        }

        // An empty or missing list clears the adapter. A non-empty list is wrapped into rows that
        // replace everything, including the seeded add tile.
        if (response.data ==  null || response.data.isEmpty()) {
            // 显示空页面
            adapter.setNewData(null);
            if(!editing) {
                adapter.addData(0, new DataEntity(1));
            }
            // 默认填充一个添加按钮
        } else {
            final List<DataEntity> entities = new ArrayList<>();
            for (UserAudioResponse.ItemAudio audio : response.data) {
                // Every clip is wrapped as type 2, whatever its file_status.
                DataEntity data = new DataEntity(2, audio);
                entities.add(data);
            }
            adapter.replaceData(entities);

            // The add tile is restored at position 0 only outside edit mode, which matches what
            // setEditMode does.
            if(!editing) {
                adapter.addData(0, new DataEntity(1));
            }
        }

    }

    @Override
    public boolean onOk(@NonNull String tag, @NonNull Bundle bundle) {
        // Only the delete confirmation is handled, and an empty or missing URL is skipped.
        switch (tag) {
            case DELETE_TAG: {
                String url = bundle.getString(URL_KEY);
                if(StringUtil.isNotEmpty(url)) {
                    deleteAudio(url);
                }
                break;
            }
        }
        // Returns true for every tag, as onCancel and onThird also do.
        return true;
    }

    @Override
    public boolean onCancel(@NonNull String tag, @NonNull Bundle bundle) {
        return true;
    }

    @Override
    public boolean onThird(@NonNull String tag, @NonNull Bundle bundle) {
        return true;
    }


    /**
     * Gives CardView rows 5 dp on the left and right, and leaves every other row to the default
     * offsets.
     */
    class CardSpacingDecoration extends RecyclerView.ItemDecoration {
        @Override
        public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
            if(view instanceof CardView) {
                outRect.left = (int) DimenUtils.dpToPx(5);
                outRect.right = (int) DimenUtils.dpToPx(5);
            } else {
                super.getItemOffsets(outRect, view, parent, state);
            }
        }
    }
}
