/*
 * Shows a profile's basic facts as icon-and-text chips in a row that wraps, plus a follow toggle.
 * ButterKnife binds the view fields in onFinishInflate, and setData, which must come after that,
 * does the rest. setData builds the chip list, installs the layout manager and adapter, and stores
 * the peer uid and the current follow flag. A tap on the follow container posts an add or a delete
 * favor request, chosen by that flag. Only a successful response calls updateFollowState, which
 * keeps the icon, the label and the flag in step.
 */
package com.caldelia.tggy.activity.ui.wiget.detail;

import com.business.util.NumberUtil;
import com.business.util.ToastUtil;
import com.business.network.ApiClient;
import com.business.network.JsonUtil;
import com.business.network.ResponseCallback;
import com.business.network.RequestError;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.business.adapter.BaseRecycleAdapter;
import com.business.adapter.CommonViewHolder;
import com.google.android.flexbox.FlexDirection;
import com.google.android.flexbox.FlexboxLayoutManager;
import com.google.android.flexbox.JustifyContent;
import com.hjq.shape.layout.ShapeFrameLayout;
import com.caldelia.tggy.R;
import com.caldelia.tggy.activity.ui.fragment.vip.VipDialogHelper;
import com.caldelia.tggy.business.login.profile.ProfileOptions;
import com.caldelia.tggy.enumeration.Gender;
import com.caldelia.tggy.net.request.user.AddFavorRequest;
import com.caldelia.tggy.net.request.user.DelFavorRequest;
import com.caldelia.tggy.net.response.EmptyStringResponse;
import com.caldelia.tggy.net.response.homepage.PeerContactV2Response;
import com.caldelia.tggy.net.response.homepage.PeerInfoBasicResponse;

import java.util.ArrayList;
import java.util.List;

public class DetailFemaleInfoView extends ShapeFrameLayout {
    @BindView(R.id.rv_basic_info)
    RecyclerView rvInfo;
    @BindView(R.id.gztxt)
    TextView textView;
    @BindView(R.id.gzimg)
    ImageView imageView;
    @BindView(R.id.gz_ll)
    View gz_ll;
    /**
     * Peer id sent with both follow requests; it is null until setData stores it.
     */
    private String peerUid;
    /**
     * Decides which request the next tap sends: false adds a favor, true deletes one.
     */
    private boolean following;
    /**
     * When non-null, its fragment manager hosts the VIP dialog; otherwise the host activity's
     * manager is used.
     */
    private Fragment fragment;

    public DetailFemaleInfoView(Context context) {
        super(context);
    }

    public DetailFemaleInfoView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public DetailFemaleInfoView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Reached through the debouncing click listener that the binding class sets on gz_ll.
     */
    @OnClick(R.id.gz_ll)
    void follower(){
        if(!following){
            AddFavorRequest request =new AddFavorRequest();
            request.peer_uid =peerUid;
            // The follow state changes only in onSuccess, so a failed add leaves the icon, the
            // label and the flag as they were.
            ApiClient.post(request, new ResponseCallback<EmptyStringResponse>() {
                @Override
                public void onSuccess(EmptyStringResponse response) {
                    ToastUtil.show("关注成功");
                    updateFollowState(true);
                   }

                @Override
                public void onError(Throwable e, RequestError error) {
                    // Only error code 10010 is handled: its body is parsed as
                    // PeerContactV2Response and its data is passed to VipDialogHelper with "15".
                    // Every other error is dropped without feedback.
                    if (error.code == 10010) {
                        PeerContactV2Response response = JsonUtil.fromJson(error.body, PeerContactV2Response.class);
                        // The fallback casts getContext() to FragmentActivity, so without a
                        // fragment the view must sit in such an activity.
                        VipDialogHelper.show(fragment != null ? fragment.getFragmentManager()
                                : ((FragmentActivity) getContext()).getSupportFragmentManager(), response.data, "15");
                    }
                }

                @Override
                public Class<EmptyStringResponse> getResponseClass() {
                    return EmptyStringResponse.class;
                }
            });
        }else{
            DelFavorRequest request =new DelFavorRequest();
            request.peer_uid =peerUid;
            ApiClient.post(request, new ResponseCallback<EmptyStringResponse>() {
                @Override
                public void onSuccess(EmptyStringResponse response) {
                    ToastUtil.show("取消关注成功");
                    updateFollowState(false);
                }

                @Override
                public void onError(Throwable e, RequestError error) {

                }

                @Override
                public Class<EmptyStringResponse> getResponseClass() {
                    return EmptyStringResponse.class;
                }
            });
        }
    }

    /**
     * Sets the image's selected state, so a selector drawable can switch icons, along with the
     * label and the flag, so the three never disagree.
     */
    private void updateFollowState(boolean isFollow){
        imageView.setSelected(isFollow);
        textView.setText(isFollow ?"已关注": "关注");
        following =isFollow;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Binds this view's own hierarchy; the bound fields are null until this runs.
        ButterKnife.bind(this, this);

    }

    /**
     * A null response or null data returns early and leaves any previous chips and follow state in
     * place.
     */
    public void setData(PeerInfoBasicResponse basicInfo) {
        if (basicInfo == null || basicInfo.data == null)
            return;
        // Each call builds a new layout manager and adapter, replacing the ones from any earlier
        // call.
        FlexboxLayoutManager layoutManager = new FlexboxLayoutManager(getContext());
        //方向 主轴为水平方向，起点在左端。
        layoutManager.setFlexDirection(FlexDirection.ROW);
        //左对齐
        layoutManager.setJustifyContent(JustifyContent.FLEX_START);
        rvInfo.setLayoutManager(layoutManager);

        // Chips appear in a fixed order: age, city, optional distance, height, work, single
        // status. That gives six chips, or five when distance_str is empty.
        List<BasicInfoItem> list = new ArrayList<>();
        list.add(new BasicInfoItem(basicInfo.data.age, R.drawable.hamepage_female));
        list.add(new BasicInfoItem(basicInfo.data.city_name, R.drawable.homepage_city));
        if (!TextUtils.isEmpty(basicInfo.data.distance_str)) {
            list.add(new BasicInfoItem(basicInfo.data.distance_str, R.drawable.homepage_location));
        }
        // The height gets a "cm" suffix, so a height of 165 shows as "165cm".
        list.add(new BasicInfoItem(basicInfo.data.height + "cm", R.drawable.homepag_height));
        // ProfileOptions maps the work code and the is_single value (converted to int) to display
        // names, falling back to "未知".
        list.add(new BasicInfoItem(ProfileOptions.getInstance().getWorkName(basicInfo.data.work,"未知"), R.drawable.homepag_work));
        list.add(new BasicInfoItem(ProfileOptions.getInstance().getSingleName(NumberUtil.toInt(basicInfo.data.is_single),"未知") , R.drawable.homepage_feel));
        RecyclerView.Adapter adapter = new BasicInfoAdapter(list);
        rvInfo.setAdapter(adapter);
        peerUid = basicInfo.data.peer_uid;
        // The follow flag comes from in_favor through Gender.isTrue and is then pushed into the
        // icon and label.
        following = Gender.isTrue(basicInfo.data.in_favor);
        updateFollowState(following);
        // The follow container is shown only when Gender.isFemale accepts the profile's sex;
        // otherwise it is GONE.
        gz_ll.setVisibility(Gender.isFemale(basicInfo.data.sex)? VISIBLE :GONE);
    }

    /**
     * One chip: display text plus a drawable resource id.
     */
    private class BasicInfoItem {
        private String text;
        private Integer iconRes;

        public BasicInfoItem(String text, Integer iconRes) {
            this.iconRes = iconRes;
            this.text = text;
        }
    }

    /**
     * Inflates detail_female_basic_item_view for every item and fills its text and icon views from
     * the matching BasicInfoItem.
     */
    private static class BasicInfoAdapter extends BaseRecycleAdapter<BasicInfoItem> {


        public BasicInfoAdapter(List<BasicInfoItem> mItems) {
            super(mItems);
        }

        @Override
        protected int getItemLayoutId(int viewType) {
            return R.layout.detail_female_basic_item_view;
        }

        @Override
        protected void bindItem(@NonNull CommonViewHolder holder, int position) {
            TextView tvText = (TextView) holder.getView(R.id.text);
            tvText.setText(getItem(position).text);
            ImageView ivIcon = (ImageView) holder.getView(R.id.iv_icon);
            ivIcon.setImageResource(getItem(position).iconRes);
        }
    }
}
