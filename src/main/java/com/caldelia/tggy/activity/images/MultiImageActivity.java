/*
 * Lets the user pick up to maxCount images from a loaded set shown in a three-column grid, and
 * returns them to the caller. Both initData and onNewIntent call loadImages, which sets up the
 * title bar and asks ImagesInitializer for the images. On success it builds a new
 * MultiImageAdapter; on failure it shows a toast and closes. The adapter reports every selection
 * change to onSelectionChanged, which updates the "count/max" title. Confirming returns the
 * adapter's selected list under "list_data" with RESULT_OK.
 */
package com.caldelia.tggy.activity.images;

import com.business.util.ToastUtil;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.caldelia.tggy.R;
import com.caldelia.tggy.activity.ui.activity.BaseActivity;
import com.caldelia.tggy.view.widget.TitleBar;

import java.util.ArrayList;
import java.util.List;

@Route(path = "/yueniao/MultiImageActivity")
public class MultiImageActivity extends BaseActivity implements MultiImageAdapter.OnSelectionChangeListener {
    @BindView(R.id.title_bar)
    TitleBar titleBar;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;

    @Override
    public String getCacheKey() {
        return "18";
    }

    private MultiImageAdapter adapter;

    /**
     * The "data" extra fills this. With 0, the adapter's limit check (size >= 0) blocks every new
     * selection, so each tap on an unselected image only shows the limit toast.
     */
    @Autowired(name = "data")
    int maxCount;
    @Autowired(name = "name")
    boolean showName;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_multi_image;
    }

    private void onBackClick(View v){
        finish();
    }

    private void onConfirmClick(View v) {
        showLoadingDialog(false, false);

        // getSelectedImages clears each image's selected flag and returns the adapter's own list,
        // so the result carries burn marks but no selection flags.
        ArrayList<Image> list = adapter.getSelectedImages();
        // Image is Serializable and so is ArrayList, which lets the list travel as one
        // serializable extra.
        setResult(RESULT_OK, new Intent().putExtra("list_data", list));
        finish();
    }

    private void loadImages() {
        titleBar.setLeftIcon(R.drawable.title_bar_back_black, this::onBackClick);
        titleBar.setRightText("完成", this::onConfirmClick);
        // The counter starts at 0 because every load creates a fresh adapter with an empty
        // selection; a new intent therefore drops any earlier picks.
        titleBar.setCenterText("选择照片(0/" + maxCount + ")");

        ImagesInitializer.getInstance().load(new ImagesInitializer.LoadingCallback() {
            @Override
            public void onFailure() {
                ToastUtil.show("获取图片失败");
                finish();
            }

            @Override
            public void onSuccess(List<Image> list) {
                adapter = new MultiImageAdapter(list, showName, MultiImageActivity.this::onSelectionChanged, maxCount);
                // Each row holds three cells, so with 7 images the grid has 3 rows, the last one
                // with a single cell.
                recyclerView.setLayoutManager(new GridLayoutManager(MultiImageActivity.this, 3));
                recyclerView.setAdapter(adapter);
            }
        });
    }

    @Override
    protected void initData() {
        super.initData();
        loadImages();
    }

    @Override
    public void onSelectionChanged(int count) {
        titleBar.setCenterText("选择照片(" + count + "/" + maxCount + ")");
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        loadImages();
    }
}
