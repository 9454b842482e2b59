/*
 * Shows one user's images of a given getType in a three-column grid, loads them with
 * api.UserRequests.images and deletes them with api.ImageRequests.delete, singly or in bulk. Each
 * successful load counts records with is_self == 1 into selfCount and keeps delete_notice. Bulk
 * delete compares that count with the selected self images to decide whether a second dialog
 * showing the notice is needed. Edit mode shows the bottom bar, turns off pull-to-refresh and
 * makes image taps toggle selection instead of opening the viewer. Item clicks run through a
 * hand-woven try-catch path: onItemClick builds a join point, and handleItemClickSafely runs
 * handleItemClick and swallows any throwable.
 */
package com.caldelia.tggy.business.detail.myimages;

import com.business.network.ResponseCallback;
import com.business.util.AppLogger;
import com.business.util.AspectUtils;
import com.business.util.DpUtils;
import com.business.util.ToastUtils;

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
import com.caldelia.tggy.business.detail.urlviewer.UrlData;
import com.caldelia.tggy.business.detail.urlviewer.UrlViewerFragment;
import com.caldelia.tggy.business.upload.UploadImageFragment;
import com.caldelia.tggy.business.user.account.AccountManager;
import com.caldelia.tggy.app.ActivityLauncher;
import com.caldelia.tggy.enumeration.BooleanFlags;
import com.caldelia.tggy.net.response.EmptyStringResponse;
import com.caldelia.tggy.net.response.user.UserImgResponse;
import com.caldelia.tggy.view.GridSpacingItemDecoration;
import com.business.network.RequestError;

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

public final class MyImagesPageMaleFragment extends MyImagesPageFragment {

    /**
     * Request code for the upload screen started from the upload tile; onActivityResult reloads
     * only when this code comes back with RESULT_OK.
     */
    private static final int REQUEST_UPLOAD = 1;


    private static final String URL_KEY = "url";
    /**
     * Argument key for getType: newInstance writes it and readArguments requires it.
     */
    private static final String GET_TYPE_KEY = "get_type";
    private static final String DELETE_KEY = "delete";

    /**
     * Number of records with is_self == 1 in the last successful load, e.g. flags 1, 0, 1 give 2;
     * deletebutton compares it with the selected self images.
     */
    public int selfCount = 0;

    /**
     * Image category sent with every images request; it comes only from the arguments.
     */
    private int getType;
    private boolean editMode;

    @BindView(R.id.photo_bottom)
    LinearLayout photo_bottom;
    @BindView(R.id.allselect)
    ImageView selectButton;
    @BindView(R.id.deletebutton)
    ImageView removeBtn;
    /**
     * delete_notice from the last successful load, shown as the text of the second delete dialog;
     * null until a load succeeds.
     */
    public String deleteNotice;


    static {
        // The join point static part must exist before any onItemClick call, because makeJP builds
        // every click's join point from it.
        initJoinPoints();
    }

    /**
     * getType travels in the arguments bundle, so readArguments can restore it.
     */
    public static MyImagesPageMaleFragment newInstance(int getType) {
        MyImagesPageMaleFragment fragment = new MyImagesPageMaleFragment();
        Bundle arg = new Bundle();
        arg.putInt(GET_TYPE_KEY, getType);
        fragment.setArguments(arg);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.photo_base_paging_request_male_fragment;
    }

    @Override
    protected void reload() {
        loadImages();
    }


    /**
     * Bottom bar visibility and pull-to-refresh follow the flag: editing shows the bar and
     * disables refresh, leaving edit mode reverses both.
     */
    @Override
    public void setEditMode(boolean editMode) {
        this.editMode = editMode;
        adapter.setEditMode(editMode);
        photo_bottom.setVisibility(this.editMode ? View.VISIBLE : View.GONE);
        swipe_refresh_layout.setEnabled(!this.editMode);
    }

    //删除照片
    final void deleteImage(@NonNull String imageUrl) {
        // Request id 1 is used for deletes and 0 for loads. On success it shows a toast, refreshes
        // and re-fetches the list. onError does nothing, so a failed delete leaves the list
        // unchanged. Bulk delete calls this once per selected image, so each success triggers its
        // own reload.
        requestData(
                1,
                api.ImageRequests.delete(imageUrl),
                new ResponseCallback<EmptyStringResponse>() {

                    @Override
                    public Class<EmptyStringResponse> getResponseClass() {
                        return EmptyStringResponse.class;
                    }

                    @Override
                    public void onSuccess(EmptyStringResponse response) {
                        ToastUtils.show("删除成功");
                        refreshList();
                        loadImages();
                    }

                    @Override
                    public void onError(Throwable cause, RequestError errorData) {

                    }
                });
    }

    @NonNull
    @Override
    protected MyImagesPageAdapter createAdapter() {
        return new MyImagesPageAdapter(this, selectButton, removeBtn);
    }




    /**
     * Applies the empty-state rule to the parent, then re-fetches from the server. With an upload
     * tile and one item, the tile alone, the page counts as empty.
     */
    @Override
    protected void onDataChanged() {

        // Empty-state rule: without an upload tile, empty means zero items; with an upload
        // tile, it means at most one item.
        if (getParentFragment() instanceof MyImagesFragment) {
            ((MyImagesFragment) getParentFragment()).setEmptyState((!adapter.hasUploadItem() && adapter.getItemCount() <= 0) ||
                    (adapter.hasUploadItem() && adapter.getItemCount() <= 1));
        }
        refreshList();
        loadImages();
    }


    /**
     * Bound to the allselect button by the view binding's debounced listener.
     */
    @OnClick(R.id.allselect)
    @Override
    void allselect(){
        adapter.toggleSelectAll();
    }


    /**
     * Success replaces selfCount and deleteNotice before binding. bindData runs before
     * updateEmptyState so the empty check sees the new item count. Failures go to onLoadFailed.
     */
    @Override
    public void loadImages() {
             requestData(
                     0,
                     api.UserRequests.images(getUserId(), getType),
                     new ResponseCallback<UserImgResponse>() {
                         @Override
                         public void onError(Throwable cause, RequestError errorData) {
                             onLoadFailed(cause);
                         }

                         @Override
                         public Class<UserImgResponse> getResponseClass() {
                             return UserImgResponse.class;
                         }

                         @Override
                         public void onSuccess(UserImgResponse response) {
                           int count = 0;
                           for (UserImgResponse.RootData.Data data:response.data.getData()) {
                               if(data.is_self == 1){
                                 count ++;
                               }
                           }
                           selfCount = count;
                           deleteNotice = response.data.delete_notice;
                            bindData(response);
                            updateEmptyState();
                         }
                     });

    }

    /**
     * Status is checked before the snap flag, so a record with file_status 4 or 5 shows as
     * CHECKING or CHECK_FAILED even when is_snap_chat is set; anything else is BURN or NORMAL.
     */
    @NonNull
    @Override
    protected SimpleItem<Object> createItem(@NonNull UserImgResponse.RootData.Data data) {
        MyImagesPageType type = null;
        if(data.file_status == 4){
            type = MyImagesPageType.CHECKING;
        }else if(data.file_status == 5){
            type = MyImagesPageType.CHECK_FAILED;
        }else if (BooleanFlags.isTrue(data.is_snap_chat)){
            type = MyImagesPageType.BURN;
        }else {
            type = MyImagesPageType.NORMAL;
        }
        return new SimpleItem<Object>(data, type);
    }

    /**
     * Three columns; onViewCreated adds 5dp spacing between cells.
     */
    @Override
    protected RecyclerView.LayoutManager createLayoutManager() {
        return new GridLayoutManager(context, 3);
    }

    /**
     * Returns true only outside edit mode.
     */
    @Override
    protected boolean canSelect() {
        return !editMode;
    }


    /**
     * Packs the arguments, with position boxed, into a join point built from onItemClickJoinPoint,
     * and passes it on as both JoinPoint and ProceedingJoinPoint so the catch path can read the
     * method signature.
     */
    @TryCatchHandler
    @Override
    public void onItemClick(@NotNull final SimpleAdapter<Object> adapter, @NotNull View view, final int position) {
        // woven dispatch through the try-catch aspect
        final JoinPoint joinPoint = Factory.makeJP(onItemClickJoinPoint, this, this,
                new Object[]{adapter, view, Conversions.intObject(position)});
        handleItemClickSafely(this, adapter, view, position, joinPoint, TryCatchAspect.aspectOf(), (ProceedingJoinPoint) joinPoint);
    }

    /**
     * Builds the viewer list from every adapter item whose data is an image record; the upload
     * tile, whose data is Unit, is skipped. Each UrlData keeps its adapter position, e.g. adapter
     * [image, image, upload] gives entries 0 and 1.
     */
    @NonNull
    private List<UrlData> collectUrlData() {
        final List<UrlData> urls = new ArrayList<>();
        for (int i = 0; i < adapter.getItemCount(); i++) {
            final SimpleItem<Object> simpleItem = (SimpleItem) adapter.getItem(i);
            if (simpleItem != null) {
                final Object object = simpleItem.getData();
                if (object instanceof UserImgResponse.RootData.Data) {
                    final UserImgResponse.RootData.Data data = (UserImgResponse.RootData.Data) object;
                    if (BooleanFlags.isTrue(data.is_snap_chat)){
                        urls.add(new UrlData(i, 1, data.img_url, 0, null, true, false));
                    }else {
                        urls.add(new UrlData(i, 1, data.img_url, 0, null, true, false));
                    }

                }
            }
        }
        return urls;
    }


    /**
     * Only a normal tap asks for confirmation; a long-click delete request is ignored here.
     */
    @Override
    public void onItemDeleteClick(boolean fromLongClick, UserImgResponse.RootData.Data data) {
        if (!fromLongClick) {
            confirmDelete(data);
        }
    }

    /**
     * The first dialog's next goes to DeleteConfirmListener, which deletes directly or asks again
     * depending on is_confirm_file.
     */
    private void confirmDelete(UserImgResponse.RootData.Data data) {
        CommonDialog.show(getFragmentManager(), new DeleteConfirmListener(this,data),
                "是否确认删除", "删除");
    }

    /**
     * The upload tile is added after super has bound the response, and is left out in edit mode
     * and when canUpload is false.
     */
    @Override
    protected void onResponseLoaded(@NonNull UserImgResponse response) {
        super.onResponseLoaded(response);
        if (canUpload() && !editMode) {
            ((MyImagesPageAdapter) adapter).addData(new SimpleItem<>(Unit.INSTANCE, MyImagesPageType.UPLOAD));
        }
    }

    /**
     * requireArgument checks that GET_TYPE_KEY is present before the value is read.
     */
    @Override
    protected void readArguments(@NonNull Intent intent, @NonNull Bundle arguments) {
        super.readArguments(intent, arguments);
        requireArgument(arguments, GET_TYPE_KEY);
        getType = arguments.getInt(GET_TYPE_KEY, 0);
    }

    /**
     * An empty selection only shows a toast. Otherwise the second dialog with deleteNotice appears
     * only when a self image is selected and fewer than 2 self images would remain. Example:
     * selfCount 3 with 2 self images selected gives 3 - 2 = 1 < 2, so the notice is shown;
     * selfCount 5 with 1 selected gives 4, so deletion follows the first dialog directly.
     */
    @OnClick(R.id.deletebutton)
    @Override
    void deletebutton(){

        final Set<UserImgResponse.RootData.Data> selectedItems = ((MyImagesPageAdapter) adapter).getSelectedItems();
        if(selectedItems==null||selectedItems.isEmpty()){
            ToastUtils.show("请选择要删除的照片");
        }else {
            // AtomicBoolean and the final copy let the anonymous listener read these values,
            // because inner classes capture only effectively final locals.
            final AtomicBoolean isSelf = new AtomicBoolean(false);
            int selfCount1 = 0;
            for(UserImgResponse.RootData.Data data:selectedItems){
                if(BooleanFlags.isTrue(data.is_self)){
                    isSelf.set(true);
                }
                if(BooleanFlags.isTrue(data.is_self)){
                      selfCount1 ++;
                }
            }
            boolean canDeleteSelf = false;
            if(selfCount - selfCount1 < 2){canDeleteSelf = true;}
            final boolean canDeleteSelf1 = canDeleteSelf;
            CommonDialog.show(getFragmentManager(), new CommonDialog.CommonDialogListener() {
                @Override
                public void close() {

                }

                @Override
                public void next() {
                    // In the notice dialog, close performs the deletion and next does nothing, the
                    // same as DeleteAfterConfirmListener.
                    if(isSelf.get() && canDeleteSelf1){
                        CommonDialog.showConfirm(getFragmentManager(), new CommonDialog.CommonDialogListener() {
                            @Override
                            public void close() {
                                deleteSelectedImages();
                            }

                            @Override
                            public void next() {

                            }
                        },deleteNotice, "删除", "取消",true);
                    }else {
                        deleteSelectedImages();
                    }
                }
            },"是否确认删除", "删除");

        }
    }

    /**
     * Reads the selection again when the dialog is confirmed and sends one delete request per
     * record.
     */
    private void deleteSelectedImages() {
        final Set<UserImgResponse.RootData.Data> selectedItems = ((MyImagesPageAdapter) adapter).getSelectedItems();
        if(selectedItems==null||selectedItems.isEmpty())return;
        for(UserImgResponse.RootData.Data data:selectedItems){
            deleteImage(data.img_url);
        }
    }

            /**
             * Only a successful return from the upload screen triggers a refresh and reload.
             */
            @Override
    public void onActivityResult(int requestCode, int resultCode,  Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (requestCode == REQUEST_UPLOAD && resultCode == Activity.RESULT_OK) {
            refreshList();
            loadImages();
        }
    }

    /**
     * Registers this fragment as the adapter listener, adds grid spacing and top padding, then
     * starts the first load.
     */
    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ((MyImagesPageAdapter) adapter).setListener(this);
        final int spacing = DpUtils.dpToPx(5F);
        recycler_view.addItemDecoration(new GridSpacingItemDecoration(spacing, spacing));
        recycler_view.setPadding(0, DpUtils.dpToPx(10F), 0, 0);
        loadImages();
    }

    @Override
    public void onPageSelected(int position) {

    }

    /**
     * Static description of onItemClick's execution, filled in by initJoinPoints before any click.
     */
    private static JoinPoint.StaticPart onItemClickJoinPoint;

    /**
     * Describes onItemClick by name, declaring type, parameter types and names, and void return,
     * so makeJP can build a join point for each click.
     */
    private static void initJoinPoints() {
        final Factory factory = new Factory("MyImagesPageMaleFragment.java", MyImagesPageMaleFragment.class);
        onItemClickJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onItemClick", "com.caldelia.tggy.business.detail.myimages.MyImagesPageMaleFragment", "com.business.adapter.SimpleAdapter:android.view.View:int", "adapter:view:position", "", "void"), 171);
    }

    /**
     * A failing getItem or a null item ends the click. The upload tile opens the upload screen for
     * result only outside edit mode. For the four image types, outside edit mode and with a
     * non-empty viewer list, the viewer opens at the tapped position; otherwise the tap toggles
     * that record's selection.
     */
    private static final void handleItemClick(MyImagesPageMaleFragment myImagesPageMaleFragment, final SimpleAdapter adapter, View view, int position, JoinPoint joinPoint) {


        SimpleItem simpleItem;
        try {
            simpleItem = (SimpleItem) adapter.getItem(position);
        } catch (Exception e) {
            e.printStackTrace();
            simpleItem = null;
        }

        if (simpleItem == null) {
            return;
        }

        if (adapter.getItemViewType(position) == MyImagesPageType.UPLOAD.ordinal()) {
            if (!myImagesPageMaleFragment.editMode) {
                ActivityLauncher.startForResult(myImagesPageMaleFragment, UploadImageFragment.newInstance(true, !BooleanFlags.isEnabled(), false, 1, AccountManager.getInstance().getUid(),9), REQUEST_UPLOAD);
            }
        } else if (adapter.getItemViewType(position) == MyImagesPageType.NORMAL.ordinal()
                || adapter.getItemViewType(position) == MyImagesPageType.BURN.ordinal()
               || adapter.getItemViewType(position) == MyImagesPageType.CHECKING.ordinal()
                || adapter.getItemViewType(position) == MyImagesPageType.CHECK_FAILED.ordinal()) {
            final List<UrlData> urls = myImagesPageMaleFragment.collectUrlData();
            if (!urls.isEmpty() && !myImagesPageMaleFragment.editMode) {
                ActivityLauncher.start(myImagesPageMaleFragment, UrlViewerFragment.newInstance(urls, position, "3"));
            } else {
                // This cast holds because createItem gives these four types only to image records.
                myImagesPageMaleFragment.adapter.toggleSelection((UserImgResponse.RootData.Data) simpleItem.getData());
            }
        }
    }

    private static final Object handleItemClickSafely(MyImagesPageMaleFragment myImagesPageMaleFragment, SimpleAdapter adapter, View view, int position, JoinPoint joinPoint, TryCatchAspect aspect, ProceedingJoinPoint proceedingJoinPoint) {
        AppLogger.log("BaseAspect", "TryCatchAspect");
        try {

            handleItemClick(myImagesPageMaleFragment, adapter, view, position, proceedingJoinPoint);
            return null;
        } catch (Throwable throwable) {
            final Signature signature = proceedingJoinPoint.getSignature();
            if (signature instanceof MethodSignature) {
                final Method method = ((MethodSignature) signature).getMethod();
                if (method != null) {
                    final TryCatchHandler annotation = method.getAnnotation(TryCatchHandler.class);
                    if (annotation != null) {
                        final String afterMethod = annotation.afterMethod();
                        if (!TextUtils.isEmpty(afterMethod)) {
                            AspectUtils.invokeMethod(proceedingJoinPoint.getTarget(), afterMethod, null, null);
                        }
                    }
                }
            }
            throwable.printStackTrace();
            return null;
        }
    }

    /**
     * Uses the same empty rule as onDataChanged but only refreshes. It must not call loadImages,
     * because loadImages' success handler calls this method, and requests would then repeat
     * without end.
     */
    private void updateEmptyState() {
        if (getParentFragment() instanceof MyImagesFragment) {
            ((MyImagesFragment) getParentFragment()).setEmptyState((!adapter.hasUploadItem() && adapter.getItemCount() <= 0) ||
                    (adapter.hasUploadItem() && adapter.getItemCount() <= 1));
        }
        refreshList();
    }

}
