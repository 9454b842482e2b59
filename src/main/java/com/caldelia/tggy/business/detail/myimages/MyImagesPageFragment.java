/*
 * Pages the user's images into a three-column grid: each response item becomes a SimpleItem typed
 * by file status, and a refresh page outside edit mode also gets an upload cell. Cell clicks go
 * through a woven try-catch wrapper into handleItemClick, which opens the upload screen, toggles
 * selection or opens the URL viewer. The editMode flag, set by setEditMode, decides which of these
 * happens, shows the bottom bar and disables swipe refresh. Deletion comes from a single-image
 * dialog or from the bottom delete button. Each successful delete or upload resets the offset and
 * reloads from the first page.
 */
package com.caldelia.tggy.business.detail.myimages;

import com.business.util.DensityUtil;
import com.business.util.Logger;
import com.business.util.MethodInvoker;
import com.business.util.ToastUtil;
import com.business.network.ResponseCallback;
import com.business.network.RequestError;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.business.adapter.SimpleAdapter;
import com.business.adapter.SimpleItem;
import com.business.aop.annotation.TryCatchHandler;
import com.business.aop.aspect.TryCatchAspect;
import com.caldelia.tggy.R;
import com.caldelia.tggy.activity.dialog.CommonDialog;
import com.caldelia.tggy.app.BasePagingRequestFragment;
import com.caldelia.tggy.business.detail.urlviewer.UrlData;
import com.caldelia.tggy.business.detail.urlviewer.UrlViewerFragment;
import com.caldelia.tggy.business.myimages.MyImagesFragment;
import com.caldelia.tggy.business.myimages.MyImagesEditable;
import com.caldelia.tggy.business.upload.UploadImageFragment;
import com.caldelia.tggy.business.user.account.AccountManager;
import com.caldelia.tggy.enumeration.Gender;
import com.caldelia.tggy.app.FragmentNavigator;
import com.caldelia.tggy.net.response.EmptyStringResponse;
import com.caldelia.tggy.net.response.user.UserImgResponse;
import com.caldelia.tggy.view.GridSpacingItemDecoration;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.concurrent.atomic.AtomicBoolean;

import kotlin.Unit;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.lang.Signature;
import org.aspectj.lang.reflect.MethodSignature;
import org.aspectj.runtime.internal.Conversions;
import org.aspectj.runtime.reflect.Factory;
import org.jetbrains.annotations.NotNull;

public final class MyImagesPageFragment
        extends BasePagingRequestFragment<UserImgResponse.RootData.Data, UserImgResponse, SimpleItem<Object>, MyImagesPageAdapter>
        implements SimpleAdapter.OnItemClickListener2<Object>, MyImagesPageAdapter.OnImageClickListener, MyImagesEditable {

    /**
     * Read from the arguments under TYPE_KEY and sent with every images request.
     */
    private int listType;
    private static final String TYPE_KEY = "get_type";
    /**
     * Kept in step with the adapter by setEditMode.
     */
    private boolean editMode;
    final String deleteNotice = "认证状态需保留至少2张本人照片，确认删除将解除真人认证";

    /**
     * Bottom bar holding the select-all and delete buttons, visible only in edit mode.
     */
    @BindView(R.id.photo_bottom)
    LinearLayout photo_bottom;

    /**
     * This button and removeBtn are handed to the adapter in createAdapter.
     */
    @BindView(R.id.allselect)
    ImageView selectButton;
    @BindView(R.id.deletebutton)
    ImageView removeBtn;

    private static final String DELETE_ACTION = "delete";
    private static final String URL_KEY = "url";
    /**
     * Request code that onActivityResult matches to reload the list after an upload.
     */
    private static final int REQUEST_UPLOAD = 1;

    /**
     * Body of onItemClick, run inside handleItemClickAspect. If getItem throws, the trace is
     * printed and the click is ignored, the same as for a null item.
     */
    private static final void handleItemClick(MyImagesPageFragment fragment, SimpleAdapter adapter, final View view, int position, JoinPoint joinPoint) {
        SimpleItem object = null;
        try {
            object = (SimpleItem) adapter.getItem(position);
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (object == null) return;
        // Branches on view type by comparing it with MyImagesPageType ordinals.
        if (adapter.getItemViewType(position) == MyImagesPageType.UPLOAD.ordinal()) {
            // The upload screen is opened for a result under REQUEST_UPLOAD only outside edit
            // mode.
            if (!fragment.editMode) {
                //上传图片
                FragmentNavigator.startForResult(fragment, UploadImageFragment.newIntentWithMultiImage(true, !Gender.isMale(), false, 1, AccountManager.getInstance().getUserLevel(), 9), REQUEST_UPLOAD);
            }
        } else if (adapter.getItemViewType(position) == MyImagesPageType.NORMAL.ordinal() ||
                adapter.getItemViewType(position) == MyImagesPageType.BURN.ordinal() ||
                adapter.getItemViewType(position) == MyImagesPageType.CHECKING.ordinal() ||
                adapter.getItemViewType(position) == MyImagesPageType.CHECK_FAILED.ordinal()) {
            final List<UrlData> urlList = fragment.buildUrlList();
            // In edit mode, or when no image cells exist, a tap toggles that image's selection
            // instead of opening the viewer.
            if (urlList.isEmpty() || fragment.editMode) {
                fragment.adapter.toggleSelect((UserImgResponse.RootData.Data) object.getData());
            } else {
                // The viewer starts at the adapter position minus one, so a tap at position 3
                // opens it at index 2.
                FragmentNavigator.start(fragment, UrlViewerFragment.newIntent(urlList, position - 1, "3"));
            }
        }
    }

    @NonNull
    private List<UrlData> buildUrlList() {
        List<UrlData> imgList = new ArrayList<>();
        for (int i = 0; i < adapter.getItemCount(); i++) {
            SimpleItem<Object> item = adapter.getItem(i);
            if (item != null) {
                Object object = item.getData();
                if (object instanceof UserImgResponse.RootData.Data) {
                    UserImgResponse.RootData.Data data = (UserImgResponse.RootData.Data) object;
                    if (Gender.isYes(data.is_snap_chat)) {
                        imgList.add(new UrlData(i, 1, data.img_url, 0, null, true, false));
                    } else {
                        imgList.add(new UrlData(i, 1, data.img_url, 0, null, true, false));
                    }

                }
            }
        }
        return imgList;
    }

    /**
     * onReadArguments requires TYPE_KEY, so the type must be stored under it here.
     */
    public static MyImagesPageFragment newInstance(int type) {
        MyImagesPageFragment fragment = new MyImagesPageFragment();
        Bundle args = new Bundle();
        args.putInt(TYPE_KEY, type);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void onReadArguments(@NonNull Intent arguments, @NonNull Bundle savedInstanceState) {
        super.onReadArguments(arguments, savedInstanceState);
        checkRequiredArguments(savedInstanceState, TYPE_KEY);
        // The type is read from the bundle parameter after checkRequiredArguments; 0 is the
        // fallback.
        listType = savedInstanceState.getInt(TYPE_KEY, 0);
    }

    @Override
    @TryCatchHandler
    public void onItemClick(@NotNull SimpleAdapter<Object> adapter, @NotNull View view, int position) {
        // Boxes the position into a join point built from ajc$tjp_0, which the static initializer
        // sets before any click can arrive.
        JoinPoint join = Factory.makeJP(ajc$tjp_0, this, this, new Object[]{adapter, view, Conversions.intObject(position)});
        handleItemClickAspect(this, adapter, view, position, join, TryCatchAspect.getInstance(), (ProceedingJoinPoint) join);
    }


    public void loadData() {
        // Request id 0 fetches the page at the current next offset. Success passes through
        // onResponse and updateEmptyState; failure goes only to onError.
        sendRequest(0, ApiRequests.user.getImages(getNextOffset(), listType), new ResponseCallback<UserImgResponse>() {

            @Override
            public void onSuccess(UserImgResponse result) {
                MyImagesPageFragment.this.onResponse(result);
                // After a successful page, the parent is told to leave edit mode if the list has
                // no images.
                updateEmptyState();
            }

            @Override
            public void onFailure(Throwable t, RequestError e) {
                MyImagesPageFragment.this.onError(t);
            }

            @Override
            public Class<UserImgResponse> getResponseClass() {
                return UserImgResponse.class;
            }
        });
    }

    @Override
    @NonNull
    protected SimpleItem<Object> convertItem(@NonNull UserImgResponse.RootData.Data data) {
        // File status outranks the snap-chat flag: status 5 with the flag set still yields
        // CHECK_FAILED. Any other status falls through to BURN or NORMAL.
        MyImagesPageType type = null;
        if (data.file_status == 4) {
            type = MyImagesPageType.CHECKING;
        } else if (data.file_status == 5) {
            type = MyImagesPageType.CHECK_FAILED;
        } else if (Gender.isYes(data.is_snap_chat)) {
            type = MyImagesPageType.BURN;
        } else {
            type = MyImagesPageType.NORMAL;
        }
        return new SimpleItem<>(data, type);
    }

    @Override
    protected RecyclerView.LayoutManager createLayoutManager() {
        return new GridLayoutManager(hostContext, 3);
    }

    @Override
    protected void onRefresh() {
        // A refresh page outside edit mode gets an upload cell, so one cell or fewer means no
        // images there. In edit mode no upload cell is added, so the bound is zero. With only the
        // upload cell showing, the count is 1 and the parent is told to leave edit mode.
        if (getParentFragment() instanceof MyImagesFragment) {
            ((MyImagesFragment) getParentFragment()).exitEditMode((!adapter.isEditMode() && adapter.getItemCount() <= 1) || (adapter.isEditMode() && adapter.getItemCount() <= 0));
        }
        // Resetting first makes loadData fetch offset 0, which isRefreshRequest treats as a
        // replacement.
        resetOffset();
        loadData();
    }

    private void updateEmptyState() {
        // Applies the same emptiness test as onRefresh, this time after data has arrived.
        if (getParentFragment() instanceof MyImagesFragment) {
            ((MyImagesFragment) getParentFragment()).exitEditMode((!adapter.isEditMode() && adapter.getItemCount() <= 1) || (adapter.isEditMode() && adapter.getItemCount() <= 0));
        }
    }

    @Override
    protected boolean isRefreshRequest() {
        // Only the first page replaces the list; a next page is appended.
        return getNextOffset() == 0;
    }

    @Override
    protected void onResponseParsed(@NonNull UserImgResponse data) {
        super.onResponseParsed(data);
        // The upload cell is added once per refresh page, never for appended pages. Outside edit
        // mode, the first page therefore holds one cell more than the response.
        if (isRefreshRequest() && !editMode) {
            adapter.addData(new SimpleItem<>(Unit.INSTANCE, MyImagesPageType.UPLOAD));
        }
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.photo_base_paging_request_fragment;
    }

    @Override
    @NonNull
    protected MyImagesPageAdapter createAdapter() {
        // The fragment is also the adapter's image-click listener, which receives onImageClick.
        return new MyImagesPageAdapter(this, selectButton, removeBtn);
    }

    @Override
    protected boolean isSwipeRefreshEnabled() {
        // setEditMode also switches the refresh layout directly, so the layout does not depend on
        // this being queried again.
        return !editMode;
    }

    @Override
    protected void onLoadMore2() {
        // loadData reads getNextOffset, so this fetches the following page.
        loadData();
    }


    @OnClick(R.id.allselect)
    void allselect() {
        adapter.toggleSelectAll();
    }

    /**
     * The flag alone does not add or remove the upload cell; that waits for the next refresh page.
     */
    public void setEditMode(boolean editMode) {
        this.editMode = editMode;
        adapter.setEditMode(editMode);
        photo_bottom.setVisibility(this.editMode ? View.VISIBLE : View.GONE);
        swipe_refresh_layout.setEnabled(!this.editMode);
    }

    @Override
    public void onImageClick(boolean isUpload, UserImgResponse.RootData.Data data) {
        // Upload-cell clicks are ignored; image clicks ask for confirmation before deleting.
        if (!isUpload) {
            confirmDelete(data);
        }
    }

    private void confirmDelete(UserImgResponse.RootData.Data data) {
        // DeleteCloseListener later reads this fragment and data from the listener to call
        // deleteImage.
        CommonDialog.showCancel(getFragmentManager(), new DeleteConfirmListener(MyImagesPageFragment.this, data), "是否确认删除", "删除");
    }

    final void deleteImage(@NonNull final String url) {
        // Request id 1. On success it toasts, resets the offset and reloads from the first page; a
        // failure is dropped without feedback.
        sendRequest(1, ApiRequests.image.deleteImage(url), new ResponseCallback<EmptyStringResponse>() {
            @Override
            public void onSuccess(EmptyStringResponse result) {
                ToastUtil.show("删除成功");
                resetOffset();
                loadData();
            }

            @Override
            public void onFailure(Throwable t, RequestError e) {

            }

            @Override
            public Class<EmptyStringResponse> getResponseClass() {
                return EmptyStringResponse.class;
            }
        });
    }

    private void deleteSelected() {
        // Sends one delete request per selected image, so three selections cause three requests
        // and three reloads. A null or empty set does nothing.
        Set<UserImgResponse.RootData.Data> list = adapter.getSelectedItems();
        if (list != null && !list.isEmpty()) {
            for (UserImgResponse.RootData.Data data : list) {
                deleteImage(data.img_url);
            }
        }
    }

    @OnClick(R.id.deletebutton)
    void deletebutton() {
        // With nothing selected only a toast is shown. Otherwise the first dialog's next action
        // deletes, or it shows a second warning first when any selected image has is_confirm_file
        // set.
        final Set<UserImgResponse.RootData.Data> list = adapter.getSelectedItems();
        // AtomicBoolean gives the anonymous listener an effectively final holder whose value the
        // loop can still change.
        final AtomicBoolean confirmRequired = new AtomicBoolean(false);
        if (list != null && !list.isEmpty()) {
            for (UserImgResponse.RootData.Data data : list) {
                if (Gender.isYes(data.is_confirm_file)) {
                    confirmRequired.set(true);
                }
            }
            CommonDialog.showCancel(getFragmentManager(), new CommonDialog.ActionListener() {
                @Override
                public void close() {

                }

                @Override
                public void next() {
                    if (confirmRequired.get()) {
                        // In this warning dialog the close action performs the deletion and next
                        // does nothing.
                        CommonDialog.show2(getFragmentManager(), new CommonDialog.ActionListener() {

                            @Override
                            public void close() {
                                deleteSelected();
                            }

                            @Override
                            public void next() {

                            }
                        }, "认证状态需保留至少2张本人照片，确认删除将解除真人认证", "删除", "取消", true);
                    } else {
                        deleteSelected();
                    }
                }
            }, "是否确认删除", "删除");
        } else {
            ToastUtil.show("请选择要删除的照片");
        }
    }

    /**
     * Builds the static join-point part describing onItemClick, which every click wrapper call
     * reuses.
     */
    private static void initJoinPoints() {
        Factory factory = new Factory("MyImagesPageFragment.java", MyImagesPageFragment.class);
        ajc$tjp_0 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onItemClick", "com.caldelia.tggy.business.detail.myimages.MyImagesPageFragment", "com.business.adapter.SimpleAdapter:android.view.View:int", "adapter:view:position", "", "void"), 161);
    }

    private static JoinPoint.StaticPart ajc$tjp_0;

    static {
        initJoinPoints();
    }

    // Woven TryCatchAspect advice: swallows any exception from the click handler and runs the handler's afterMethod
    private static final Object handleItemClickAspect(MyImagesPageFragment fragment, SimpleAdapter adapter, View view, int position, JoinPoint joinPoint, TryCatchAspect aspectOf, ProceedingJoinPoint proceedingJoinPoint) {
        Logger.log("BaseAspect", "TryCatchAspect");
        try {
            // Any throwable from the handler is caught here, so a click never propagates an
            // exception.
            handleItemClick(fragment, adapter, view, position, proceedingJoinPoint);
        } catch (Throwable throwable) {
            Signature aSignature = proceedingJoinPoint.getSignature();
            if (aSignature instanceof MethodSignature) {
                Method method = ((MethodSignature) aSignature).getMethod();
                if (method != null) {
                    TryCatchHandler annotations = method.getAnnotation(TryCatchHandler.class);
                    if (annotations != null) {
                        String after_method = annotations.afterMethod();
                        // The afterMethod is invoked by name on the join point's target only when
                        // it is non-empty; otherwise only the stack trace is printed.
                        if (!TextUtils.isEmpty(after_method)) {
                            MethodInvoker.invoke(proceedingJoinPoint.getTarget(), after_method, null, null);
                        }
                    }
                }
            }
            throwable.printStackTrace();
        }
        return null;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful result for REQUEST_UPLOAD reloads; any other code or a cancel is
        // ignored.
        if (requestCode == REQUEST_UPLOAD && resultCode == Activity.RESULT_OK) {
            resetOffset();
            loadData();
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Routes cell clicks to onItemClick. The grid gets 5dp spacing and 10dp top padding, and
        // then the first page is requested.
        adapter.setOnItemClick(this);
        int spacing = DensityUtil.dp2px(5.0f);
        recycler_view.addItemDecoration(new GridSpacingItemDecoration(spacing, spacing));
        recycler_view.setPadding(0, DensityUtil.dp2px(10.0f), 0, 0);
        loadData();
    }
}
