/*
 * Screen for picking photos and videos from the gallery in a three-column grid. initData and
 * onNewIntent both call loadMedia, which sets up the title bar and asks MediaLoader for items. On
 * success, loadMedia builds a MultiMediaAdapter capped by maxCount, and the adapter reports
 * selection counts back through onSelectionChanged to update the title. On confirm, the chosen
 * items are copied with their paths resolved and stored in the MediaSelection singleton. The
 * activity then finishes with RESULT_OK and a has_media_data flag.
 */
package com.caldelia.tggy.activity.images;

import com.business.util.DpUtils;
import com.business.util.ToastUtils;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.evan.wang.utils.UriUtils;
import com.caldelia.tggy.R;
import com.caldelia.tggy.SgAppApplication;
import com.caldelia.tggy.activity.ui.activity.BaseActivity;
import com.caldelia.tggy.view.GridSpacingItemDecoration;
import com.caldelia.tggy.view.widget.TitleBar;

import java.util.ArrayList;
import java.util.List;

@Route(path = "/yueniao/MultiMediaActivity")
public class MultiMediaActivity extends BaseActivity implements MultiMediaAdapter.SelectionListener {
    @BindView(R.id.title_bar)
    TitleBar titleBar;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    /**
     * Passed to the adapter as the selection cap. The adapter treats 0 or less as a plain six-item
     * limit, and any value from 1 to 5 as images only.
     */
    @Autowired(name = "data")
    int maxCount;

    /**
     * Stays null until MediaLoader reports onLoaded, which is why onDestroy checks for null.
     */
    private MultiMediaAdapter adapter;

    private void onConfirm(View view) {
        showProgress(false, false);
        // getSelectedItems also sets each chosen item's selected flag to false. It returns the
        // adapter's own list, in the order the items were clicked.
        ArrayList<MediaItem> selectedItems = adapter.getSelectedItems();
        ArrayList<MediaItem> sourceItems = new ArrayList<>();
        for (MediaItem item:selectedItems){
            // On API 29 and above, path is parsed as a Uri and resolved to a file path by
            // UriUtils. On older versions, the stored path is used as is.
            String path = Build.VERSION.SDK_INT>=29 ?UriUtils.getPath(
                    SgAppApplication.sInstance,
                    Uri.parse(item.path)) : item.path;
            sourceItems.add(item.copy(path));
        }
        // Only a boolean flag travels in the result Intent; the caller reads the actual items from
        // MediaSelection.
        MediaSelection.getInstance().setItems(sourceItems);
        Intent data = new Intent().putExtra("has_media_data", true);
        setResult(RESULT_OK, data);
        finish();
    }

    private void onBack(View view) {
        finish();
    }

    private void loadMedia() {
        showLoading(false, false, "加载中...");
        titleBar.setLeftButton(R.drawable.title_bar_back_black, this::onBack);
        titleBar.setRightButton("完成", this::onConfirm);
        titleBar.setCenterText("选择媒体(0/" + maxCount + ")");
        MediaLoader.getInstance().load(new MediaLoader.ImageLoadCallback() {
            @Override
            public void onFailed() {
                hideLoading();
                ToastUtils.showWithContext(MultiMediaActivity.this,"获取图片失败,请检查权限和相册");
                finish();
            }

            @Override
            public void onLoaded(List<MediaItem> images) {
                hideLoading();
                //刷新数据
                adapter = new MultiMediaAdapter(images, MultiMediaActivity.this::onSelectionChanged, maxCount);
                recyclerView.setLayoutManager(new GridLayoutManager(MultiMediaActivity.this, 3));
                int spaceInPixel = DpUtils.dpToPx(5f);
                // loadMedia can run more than once, so the count check keeps spacing decorations
                // from stacking up and widening the gaps.
                if (recyclerView.getItemDecorationCount() == 0) {
                    recyclerView.addItemDecoration(new GridSpacingItemDecoration(spaceInPixel, spaceInPixel));
                }
                recyclerView.setAdapter(adapter);
            }
        });
    }

    @Override
    public void onSelectionChanged(int currents) {
        // currents is the size of the adapter's selection list after each accepted click.
        titleBar.setCenterText("选择照片(" + currents + "/" + maxCount + ")");
    }

    @Override
    protected void initData() {
        super.initData();
        loadMedia();
    }

    @Override
    public String getPageId() {
        return "18";
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_multi_image;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The returned list is discarded; the call is made only so each chosen item's selected
        // flag is set to false.
        if (adapter != null) {
            // 清除条目的选中状态
            adapter.getSelectedItems();
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        loadMedia();
    }
}
