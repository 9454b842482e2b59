/*
 * Shows a profile's avatar twice, full size as a background and at 100 dp in the foreground.
 * bindData also sizes the whole view to the screen width at a fixed ratio. A tap on the avatar
 * opens the URL viewer with the stored icon URL.
 */
package com.caldelia.tggy.activity.ui.wiget.detail;

import com.business.util.DensityUtil;
import com.business.router.ChatRequest;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.business.router.Router;
import com.caldelia.tggy.R;
import com.caldelia.tggy.activity.ui.fragment.detail.DetailMaleFragment;
import com.caldelia.tggy.business.detail.urlviewer.UrlData;
import com.caldelia.tggy.util.ImageLoader;
import com.caldelia.tggy.net.response.homepage.PeerInfoBasicResponse;

import java.util.ArrayList;

public class DetailMaleTopView extends FrameLayout {

    @BindView(R.id.avatar_view)
    ImageView avatarView;
    @BindView(R.id.bg_avatar)
    ImageView avatarBg;

    /**
     * Set by bindData and read by clickAvatar for the viewer.
     */
    private String iconUrl;

    public DetailMaleTopView(@NonNull Context context) {
        this(context, null);
    }

    public DetailMaleTopView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DetailMaleTopView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        this(context, attrs, defStyleAttr, 0);
    }

    public DetailMaleTopView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    public void bindData(PeerInfoBasicResponse.Data data, DetailMaleFragment detailMaleFragment) {
        iconUrl = data.icon;
        ImageLoader.load(avatarBg, iconUrl,0);
        // The foreground avatar is requested at a square 100 dp, converted to pixels, and the
        // profile's sex is passed along to ImageLoader.loadAvatar.
        int w = DensityUtil.dp2px(100f);
        ImageLoader.loadAvatar(avatarView, iconUrl, w, w,data.sex);
        int realW = DensityUtil.getScreenWidth();
        // The height follows a 375:285 ratio of the screen width; 1080 px wide gives 1080 * 285 /
        // 375 = 820.8, truncated to 820.
        int realH = (int) (realW * 285 * 1.0f / 375);
        // getLayoutParams is used directly, so the view must already have layout params, as it
        // does once inflated into a parent.
        ViewGroup.LayoutParams lp = getLayoutParams();
        lp.height = realH;
        lp.width =realW;
        setLayoutParams(lp);
    }

    @OnClick(R.id.avatar_view)
    void clickAvatar() {
        // Opens the viewer with the icon URL from the last bindData call, at position 0.
        UrlData data = new UrlData(0, 1, iconUrl, 0, "", false, false);
        ArrayList<UrlData> urls = new ArrayList<>();
        urls.add(data);
        ChatRequest request = new ChatRequest("/yueniao/UrlViewerActivity");
        request.dataList = urls;
        request.position = 0;
        request.mode = "1";
        Router.navigate(request);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        ButterKnife.bind(this, this);
    }
}
