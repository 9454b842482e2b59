/*
 * Fetches the list of times packages from the server and shows it as a selectable list, together
 * with the remaining free-times count and a tip text, then opens a pay dialog for the chosen
 * package. loadGoods is the one place that fetches. It runs when the screen becomes visible, on
 * onNextClick, and after a pay result with code 1. The isRequesting flag blocks overlapping
 * requests, and applyTitleStyle clears it on both success and error. The pay button does nothing
 * until a response with data has been stored in timesResponse.
 */
package com.caldelia.tggy.activity.ui.fragment.vip;

import com.business.event.BaseEvent;
import com.business.network.ResponseCallback;
import com.business.network.RequestError;
import com.business.stats.EventParams;
import com.business.stats.StatsAgent;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.caldelia.tggy.R;
import com.caldelia.tggy.api.ApiClient;
import com.caldelia.tggy.activity.ui.activity.BaseActivity;
import com.caldelia.tggy.business.pay.PayDialogFragment;
import com.caldelia.tggy.business.pay.PayManager;
import com.caldelia.tggy.business.pay.PayResultEvent;
import com.caldelia.tggy.net.response.common.GoodsListTimesResponse;
import com.caldelia.tggy.view.widget.TitleBar;

@Route(path = "/yueniao/FemaleTimesActivity")
public class FemaleTimesActivity extends BaseActivity {


    @BindView(R.id.title_bar)
    TitleBar titleBar;
    @BindView(R.id.desc)
    TextView desc;
    @BindView(R.id.remindCount)
    TextView remindCount;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;

    @BindView(R.id.iv_start_tag)
    ImageView ivStarTag;

    @BindView(R.id.ll_has_count)
    LinearLayout llHasCount;
    @BindView(R.id.ll_not_count)
    LinearLayout llNotCount;

    @BindView(R.id.tv_sub_tips)
    TextView tvSubTitle;

    @BindView(R.id.scroll_layout)
    NestedScrollView scroll_layout;

    @BindView(R.id.ll_content_view)
    LinearLayout ll_content_view;

    @BindView(R.id.rl_bg)
    RelativeLayout rl_bg;





    /**
     * Rebuilt on each successful load; pay_button reads the current selection from it.
     */
    private FemaleTimesAdapter adapter;
    /**
     * Set when a request starts and reset only inside applyTitleStyle, so every callback path must
     * pass through that method or later loads are skipped.
     */
    private boolean isRequesting;
    /**
     * Last successful response; its deposit_num is passed to the pay dialog.
     */
    private GoodsListTimesResponse timesResponse;



    private void onWhiteBackClick(View view){
        finish();
    }



    private void onBlackBackClick(View view){
        finish();
    }

    /**
     * Switches the page between its loaded look and its failed look. true hides the loading dialog
     * and error view, then shows the content with the background image and a white back icon and
     * title. false calls showLoadingView, hides the content, clears the background and uses a
     * black back icon and title. Both branches clear isRequesting.
     */
    private void applyTitleStyle(Boolean isWhiteStyle) {
        if(isWhiteStyle){

            dismissLoadingDialog();
            isRequesting = false;
            hideErrorView();
            ll_content_view.setVisibility(View.VISIBLE);
            rl_bg.setBackgroundResource( R.drawable.female_times_bg );
            ivStarTag.setImageResource(R.drawable.icon_star_tag);

            titleBar.setLeftIcon(R.drawable.title_bar_back_white, this::onWhiteBackClick);
            titleBar.center_text_view.setTextColor(getResources().getColor(R.color.exo_white));
        }else{
            showLoadingView();
            this.ll_content_view.setVisibility(View.GONE);
            dismissLoadingDialog();

            rl_bg.setBackground( new ColorDrawable( Color.TRANSPARENT ));

            isRequesting = false;
            titleBar.setLeftIcon(R.drawable.title_bar_back_black, this::onBlackBackClick);
            titleBar.center_text_view.setTextColor(getResources().getColor(R.color.color_sight_black));
        }

    }

    /**
     * Chooses which of the two count layouts is visible and sets the matching subtitle; the caller
     * passes free_time > 0, so a count of 0 shows llNotCount.
     */
    private void updateFreeTimesState(boolean hasFreeTimes){
        if(hasFreeTimes){
            llHasCount.setVisibility(View.VISIBLE);
            llNotCount.setVisibility(View.GONE);
            tvSubTitle.setText("恭喜你获得一枚【达人勋章】~");
        }else{
            llHasCount.setVisibility(View.GONE);
            llNotCount.setVisibility(View.VISIBLE);
            tvSubTitle.setText("你就是这条gai最靓的妹崽~");
        }


    }


    /**
     * Replaces the list adapter with one built from goods_list, preselecting default_index, and
     * logs a stats event with position 1 when a row is tapped. A null response or data leaves the
     * previous list and views untouched.
     */
    private void bindGoodsList(GoodsListTimesResponse response) {
        if (response == null || response.data == null) {
            return;
        }
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new FemaleTimesAdapter(response.data.goods_list, response.data.default_index, goods -> {
            StatsAgent.getInstance().logEvent("1069",
                    EventParams.create().put("position","1")
                            .put("type", String.valueOf(goods.type)));
        });
        recyclerView.setAdapter(adapter);
        updateFreeTimesState(response.data.free_time > 0);
        // Concatenating with an empty string makes this setText(CharSequence); passing the int
        // directly would be read as a string resource id.
        remindCount.setText("" + response.data.free_time);

        GoodsListTimesResponse.Tips tips = response.data.tips;
        if (tips == null) {
            return;
        }
        // The tip is colored only when light_index holds exactly two values, used as span start
        // and end; a null array or any other length shows the plain content.
        int[] content_light_index = tips.light_index;
        if (content_light_index == null || content_light_index.length != 2) {
            desc.setText(tips.content);
        } else {
            SpannableStringBuilder ssb = new SpannableStringBuilder(response.data.tips.content);
            ForegroundColorSpan highLightColor = new ForegroundColorSpan(Color.parseColor("#61605F"));
            // For example light_index [2, 5] colors the characters at indices 2, 3 and 4, since
            // the span end is exclusive.
            ssb.setSpan(highLightColor, response.data.tips.light_index[0], response.data.tips.light_index[1], 0);
            desc.setText(ssb);
        }

    }

    private void loadGoods() {
        if (isRequesting) {
            return;
        }
        showLoadingDialog(false, false);
        isRequesting = true;
        // Both onError and onSuccess end in applyTitleStyle, which is what releases isRequesting
        // for the next call.
        loadData(ApiClient.getInstance().target2.createGoodsTimesRequest(), new ResponseCallback<GoodsListTimesResponse>() {

            @Override
            public void onError(Throwable throwable, RequestError errorInfo) {
                applyTitleStyle(false);
            }

            @Override
            public void onSuccess(GoodsListTimesResponse goodsListTimesResponse) {
                bindGoodsList(goodsListTimesResponse);
                // Stored even when bindGoodsList returned early, which is why pay_button checks
                // data as well as the response.
                timesResponse = goodsListTimesResponse;
                applyTitleStyle(true);

            }

            @Override
            public Class<GoodsListTimesResponse> getResponseClass() {
                return GoodsListTimesResponse.class;
            }
        });
    }





    @Override
    protected void onVisible() {
        super.onVisible();
        loadGoods();
    }


    @Override
    public void onNextClick() {
        // Reloads after the base class handles the click; if a request is still running,
        // isRequesting makes this call a no-op.
        super.onNextClick();
        loadGoods();

    }

    @Override
    public void onEvent(BaseEvent event) {
        super.onEvent(event);
        if (event instanceof PayResultEvent) {
            PayResultEvent resultEvent = (PayResultEvent) event;
            // Only result code 1 triggers a reload, so the list and free-times count refresh after
            // a payment; other codes leave the page as it is.
            if (resultEvent.resultCode == 1) {
                loadGoods();
            }
        }
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStatusBarMode(true);
    }

    /**
     * Opens the pay dialog for the selected package with its price and type plus the stored
     * deposit_num, then logs a stats event with position 1.
     */
    @OnClick( R.id.pay_button )
    void pay_button() {
        if (timesResponse == null || timesResponse.data == null) {
            return;
        }

        GoodsListTimesResponse.ItemData data = adapter.getSelectedItem();

        PayDialogFragment.showPayDialog(getSupportFragmentManager(), data.price, data.type,
                false , null , null  , String.valueOf( timesResponse.data.deposit_num )  , PayManager.sourcePage);
        StatsAgent.getInstance().logEvent("1071",
                EventParams.create().put("position","1")
                        .put("type", String.valueOf(data.type)));
    }



    @Override
    protected int getLayoutId() {
        return R.layout.activity_femaletimes;
    }

    @Override
    public String getPageId() {
        return "65";
    }

    @Override
    public boolean isImmersive() {
        return true;
    }
}
