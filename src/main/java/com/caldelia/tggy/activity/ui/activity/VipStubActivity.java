/*
 * Shows the VIP benefit icons carried in a routed GetGoodsListVipResponse. ARouter injection sets
 * vipGoodsResponse and the view binding sets the two views before initData runs. initData closes
 * the screen when there is nothing to show. Otherwise it spaces a two-column icon grid and the
 * title image by an offset derived from how much taller the screen is than a 16:9 image at full
 * width. The back button only finishes the activity.
 */
package com.caldelia.tggy.activity.ui.activity;

import com.business.util.DensityUtil;

import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.caldelia.tggy.R;
import com.caldelia.tggy.activity.ui.adapter.VipOutIconAdapter;
import com.caldelia.tggy.activity.ui.wiget.FullyGridLayoutManager;
import com.caldelia.tggy.net.response.common.GetGoodsListVipResponse;

@Route(path = "/yueniao/VipStubActivity")
public class VipStubActivity extends BaseActivity {

    @BindView(R.id.recycler_view)
    RecyclerView iconRecyclerView;
    @BindView(R.id.vipqy_title)
    ImageView vipqyTitle;
    /**
     * Set from the Intent extra "name" by the generated ARouter injector. It may be null when the
     * extra is absent or is not this type.
     */
    @Autowired(name = "name")
    GetGoodsListVipResponse vipGoodsResponse;

    @OnClick(R.id.back_nav)
    void back() {
        finish();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.vip_stub_activity;
    }

    @Override
    public String getCacheKey() {
        return "24";
    }

    @Override
    protected void initData() {
        // Any missing level (the response, its data, or an empty vip_introduce_inner list) closes
        // the screen at once, so the code below can dereference the list freely.
        if (vipGoodsResponse == null || vipGoodsResponse.data == null || vipGoodsResponse.data.vip_introduce_inner == null || vipGoodsResponse.data.vip_introduce_inner.isEmpty()) {
            finish();
            return;
        }
        // a fifth of the screen height left over by a 16:9 image is used as extra spacing
        int imageHeight = (int) (DensityUtil.getScreenWidth() * (16f / 9));
        // For example, a 1080-wide screen gives imageHeight 1920; with a screen height of 2340 the
        // padding is 420 and the offset is 84 px. A screen no taller than 1920 leaves the offset
        // at 0.
        int padding = DensityUtil.getScreenHeight() - imageHeight;
        int iconOffsetY = 0;
        if (padding > 0) {
            iconOffsetY = (int) (padding * 1f / 5);
        }

        iconRecyclerView.setLayoutManager(new FullyGridLayoutManager(this, 2, RecyclerView.VERTICAL, false));
        // iconOffsetY is assigned twice, so it cannot be captured by the anonymous decoration; y
        // is an effectively final copy.
        int y = iconOffsetY;
        iconRecyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                // Every grid item gets only a bottom gap of 15 dp plus the offset, e.g. 15 dp + 84
                // px in the example above.
                outRect.set(0, 0, 0, DensityUtil.dp2px(15) + y);
            }
        });
        // The adapter reads the list already checked non-empty at the top of initData.
        iconRecyclerView.setAdapter(new VipOutIconAdapter(vipGoodsResponse.data.vip_introduce_inner, true));

        ViewGroup.LayoutParams layoutParams = vipqyTitle.getLayoutParams();
        // The same offset is added above and below the title, but only when its parent uses
        // margin-aware layout params; otherwise the title is left as laid out.
        if (layoutParams instanceof ViewGroup.MarginLayoutParams) {
            ((ViewGroup.MarginLayoutParams)layoutParams).topMargin += iconOffsetY;
            ((ViewGroup.MarginLayoutParams)layoutParams).bottomMargin += iconOffsetY;
        }

    }

    @Override
    public boolean isImmersive() {
        return true;
    }
}
