/*
 * Renders one entry of a detail list from an InviteData record and routes the user's taps back to
 * whoever owns the view. bindData fills in the tag and extra text, content, date, photo grid and
 * like/join controls, and stores the record as the view's tag under R.id.tag. Every click handler
 * reads that tag back, so nothing responds until bindData has run. Like and join taps go out
 * through the Callback. A tap on the item opens the detail screen for the user's own entries, or
 * posts a chat request when chat is enabled. The report icon shows a popup offering delete for the
 * user's own entries and report for everyone else's.
 */
package com.caldelia.tggy.activity.ui.wiget;

import com.business.stats.AnalyticsHelper;
import com.business.stats.ParamsBuilder;
import com.business.stats.StatsAgent;
import com.business.util.DateUtils;
import com.business.util.DensityUtil;
import com.business.app.AppContextHolder;
import com.business.network.RequestError;
import com.business.network.RequestExecutor;
import com.business.network.ResponseCallback;
import com.business.router.ChatRequest;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.business.adapter.BaseRecycleAdapter;
import com.business.adapter.CommonViewHolder;
import com.business.aop.UmengAnalysisType;
import com.business.aop.annotation.SingleClick;
import com.business.aop.annotation.UmengAnalysis;
import com.caldelia.tggy.R;
import com.caldelia.tggy.app.BaseActivity;
import com.caldelia.tggy.api.ApiClient;
import com.caldelia.tggy.business.detail.urlviewer.UrlData;
import com.caldelia.tggy.business.detail.urlviewer.UrlViewerFragment;
import com.caldelia.tggy.business.invite.InviteDetailFragment;
import com.caldelia.tggy.business.user.UserReportFragment;
import com.caldelia.tggy.business.user.account.AccountManager;
import com.caldelia.tggy.util.ImageLoader;
import com.caldelia.tggy.app.FragmentNavigator;
import com.caldelia.tggy.util.SpanUtils;
import com.caldelia.tggy.enumeration.Gender;
import com.caldelia.tggy.net.response.EmptyStringResponse;
import com.caldelia.tggy.net.response.broadcast.InviteData;
import com.caldelia.tggy.view.GridSpacingItemDecoration;
import com.caldelia.tggy.view.widget.ActionPopupWindow;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;

public class DetailDynamicItemView extends LinearLayout {

    /**
     * Type codes passed to Callback.onAction; TYPE_DELETE is sent only after the delete request
     * succeeds.
     */
    public static final int TYPE_JOIN = 2;//确定参加
    public static final int TYPE_LIKE = 1;// 点赞
    public static final int TYPE_CHAT = 3;//聊一聊
    public static final int TYPE_DELETE = 4;//删除动态
    @BindView(R.id.carview)
    FrameLayout cardView;
    @BindView(R.id.dynamic_item)
    LinearLayout dynamic;
    @BindView(R.id.report)
    ImageView report;
    @BindView(R.id.tag)
    TextView tag;
    @BindView(R.id.content)
    TextView content;
    @BindView(R.id.day)
    TextView day;
    @BindView(R.id.photo)
    RecyclerView photo;
    @BindView(R.id.time)
    TextView time;
    @BindView(R.id.item_year)
    TextView year;
    @BindView(R.id.baoming_text)
    TextView baomingText;
    @BindView(R.id.like_count_text_view)
    TextView likeCountTextView;
    @BindView(R.id.like_selected)
    View likeSelected;
    @BindView(R.id.baoming)
    View baoming;
    @BindView(R.id.view_line)
    View view_line;
    @BindView(R.id.ll_tag)
    LinearLayout llTag;
    @BindView(R.id.op_like)
    View mOpLike;
    @BindView(R.id.baoming_img)
    ImageView baomingImg;
    /**
     * Receives like, join and delete actions; while it is null, like and join taps and a
     * successful delete reach no one.
     */
    Callback callback;
    /**
     * When false, item taps and like/join taps do nothing; the report popup does not check it.
     */
    boolean openOperation = true;
    /**
     * Only matters for taps on entries that are not the user's own; while false, those taps do
     * nothing.
     */
    private boolean showChat = false;

    public DetailDynamicItemView(Context context) {
        this(context, null);
    }

    public DetailDynamicItemView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DetailDynamicItemView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        this(context, attrs, defStyleAttr, 0);
    }

    public DetailDynamicItemView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        LayoutInflater.from(context).inflate(
                R.layout.item_detail_dynamic, this);

        ButterKnife.bind(this);
    }

    /**
     * data1 is only used to compare creation years and may be null; data2 is unboxed at the end,
     * so it must not be null.
     */
    public void bindData(final InviteData data, InviteData data1, Boolean data2) {

        // Starts from the label chips built by SpanUtils, then appends ex_content in one of two
        // styles depending on show_ex_content and authorship.
        SpannableStringBuilder spannableStringBuilder = SpanUtils.buildTags(data.label, Color.parseColor("#FFFB5C0C"), Color.parseColor("#F4F4F4"));
        if (!TextUtils.isEmpty(data.ex_content) && data.show_ex_content == 1) {
            spannableStringBuilder.append(data.ex_content);
            // Finds the first occurrence of the appended text so the grey span covers it; e.g.
            // with 10 characters of tags and ex_content "abc", start is 10 and the span ends at
            // 13.
            int start = spannableStringBuilder.toString().indexOf(data.ex_content);
            spannableStringBuilder.setSpan(new ForegroundColorSpan(Color.parseColor("#9E9E9E")), start, start + data.ex_content.length(), 0);
        } else if (!TextUtils.isEmpty(data.ex_content) && AccountManager.getInstance().isSelf(data.uid) && data.show_ex_content != 4) {
            SpannableStringBuilder content = new SpannableStringBuilder(data.ex_content);
            content.setSpan(new ForegroundColorSpan(Color.parseColor("")), 0, content.length(), 0);
            // Remembers where a suffix would begin, so the second span colours only the appended
            // notice and not the author's text.
            int length = content.length();
            // Status 2 or 5 appends the bracketed notice after the author's own text.
            if (data.show_ex_content == 2 || data.show_ex_content == 5) {
                content.append(" [补充内容审核中]");
                content.setSpan(new ForegroundColorSpan(Color.parseColor("")), length, content.length(), 0);
            }
            spannableStringBuilder.append(content);
        }
        tag.setText(spannableStringBuilder);
        content.setText(data.content);
        day.setText(data.appoint_date + "  " + data.city_name);
        List<String> label = data.label;
        // Hides the tag row when there are no labels, even though the span text was still set
        // above.
        if (label == null || label.isEmpty()) {
            llTag.setVisibility(GONE);
        } else {
            llTag.setVisibility(VISIBLE);
        }
        List<String> img_data = data.img_data;
        if (img_data == null || img_data.isEmpty()) {
            photo.setVisibility(GONE);
        } else {
            photo.setVisibility(VISIBLE);
            // A new adapter is built on each bind, so the grid always shows the current record's
            // images.
            PhotoAdapter photoAdapter = new PhotoAdapter(data.img_data, data.uid);
            // The spacing decoration is added only once; because the view may be bound again,
            // adding it on every call would stack the spacing.
            if (photo.getItemDecorationCount() == 0) {
                photo.addItemDecoration(new GridSpacingItemDecoration(DensityUtil.dp2px(4.0F), DensityUtil.dp2px(4.0F)));
            }
            // Matches PhotoAdapter.getItemViewType: 1 image gives 1 column, 2 or 4 images give 2
            // columns (four become a 2x2 grid), and any other count gives 3. E.g. 5 images give 3
            // columns in two rows.
            int spanCount = data.img_data.size() == 1 ? 1 :
                    data.img_data.size() == 2 || data.img_data.size() == 4 ? 2 : 3;
            photo.setLayoutManager(new GridLayoutManager(AppContextHolder.getContext(), spanCount));
            photo.setAdapter(photoAdapter);
        }
        likeCountTextView.setText(String.valueOf(data.support_num));
        // The joined state drives the selected look of both the join text and its icon.
        boolean signed = Gender.isYes(data.is_joined);
        boolean bize_is_over = Gender.isYes(data.is_past_due);
        if (bize_is_over) {
            baomingText.setText("");
        } else {
            baomingText.setText(signed ? "" : "");
        }
        baomingText.setSelected(signed);
        baomingImg.setSelected(signed);
        // For the user's own entries, this overrides the join label chosen above.
        if (AccountManager.getInstance().isSelf(data.uid)) {
            baomingText.setText("");
        }
        likeSelected.setSelected(Gender.isYes(data.is_supported));
        // Join is shown only when joining is allowed and the entry is either not past due or
        // belongs to the viewer. E.g. a past-due entry by someone else hides it, while its author
        // still sees it.
        boolean visible = Gender.isYes(data.allow_join) && (!bize_is_over || AccountManager.getInstance().isSelf(data.uid));
        baoming.setVisibility(visible ? VISIBLE : GONE);
        mOpLike.setOnClickListener(clickListener);
        // When hidden, the listener is removed and clicks are disabled, so the button cannot fire
        // TYPE_JOIN.
        baoming.setOnClickListener(visible ? clickListener : null);
        baoming.setClickable(visible);
        // Stores the record for the click handlers, which all return early when this tag is
        // absent.
        setTag(R.id.tag, data);
        int currentYear = Calendar.getInstance().get(Calendar.YEAR);
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(DateUtils.parseToMillis(data.create_time, "yyyy-MM-dd HH:mm:ss"));
        if (data1 != null) {
            Calendar calendar1 = Calendar.getInstance();
            calendar1.setTimeInMillis(DateUtils.parseToMillis(data1.create_time, "yyyy-MM-dd HH:mm:ss"));
            // With a neighbouring record, the year label shows only when this entry is not from
            // the current year and its year differs from the neighbour's. Runs of entries from the
            // same past year therefore do not repeat the label on each one.
            year.setVisibility(currentYear != calendar.get(Calendar.YEAR) && calendar.get(Calendar.YEAR) != calendar1.get(Calendar.YEAR) ? VISIBLE : GONE);
        } else {
            // Without a neighbour, the year shows whenever it differs from the current year.
            year.setVisibility(currentYear == calendar.get(Calendar.YEAR) ? GONE : VISIBLE);
        }

        year.setText(calendar.get(Calendar.YEAR) + "" );
        // Calendar.MONTH is zero-based, hence the +1.
        int month = calendar.get(Calendar.MONTH) + 1;
        int date = calendar.get(Calendar.DATE);
        // The day number is enlarged to 24 dp (dip=true), then two spaces and the month follow;
        // e.g. 7 March gives "7  3" with only the 7 enlarged.
        SpannableStringBuilder s = new SpannableStringBuilder(String.valueOf(date));
        AbsoluteSizeSpan absoluteSizeSpan = new AbsoluteSizeSpan(24, true);
        s.setSpan(absoluteSizeSpan,0,s.length(), 0);
        s.append("  ");
        s.append(month + "");
        time.setText(s);
        // True hides the divider line; nothing here makes it visible again.
        if (data2) {
            view_line.setVisibility(GONE);
        }
    }
    @OnClick(R.id.dynamic_item)
    void goInviteDetail() {
        if (!openOperation) return;
        InviteData inviteData = (InviteData) getTag(R.id.tag);
        if (inviteData == null) return;
        if (AccountManager.getInstance().isSelf(inviteData.uid)) {
            Intent intent = InviteDetailFragment.buildIntent(inviteData.broadcast_id);
            intent.setClass(getContext(), BaseActivity.class);
            FragmentNavigator.start(getContext(), intent);
        } else if (!showChat){
        } else {
            final ChatRequest p2pRequest = new ChatRequest("/yueniao/DetailActivity");
            p2pRequest.targetUid = inviteData.uid;
            p2pRequest.source = "6";
            com.business.event.EventDispatcher.post(p2pRequest);
        }
    }

    /**
     * Holds the most recently shown popup; each report tap replaces it, and dismissPopup closes
     * only this one.
     */
    ActionPopupWindow popupWindow;

    @UmengAnalysis(eventName = "click_item_dynamic_pop" ,type = UmengAnalysisType.INC_EVENT)
    @OnClick(R.id.report)
    void report(View itemView) {

        InviteData tag = (InviteData) getTag(R.id.tag);
        if (tag == null) return;
        StatsAgent.getInstance().report("1010", ParamsBuilder.create().put("position", String.valueOf(tag.broadcast_id)));

        View customView = LayoutInflater.from(getContext()).inflate(R.layout.layout_invite_report, null);
        TextView content = customView.findViewById(R.id.content);
        ImageView iconView = customView.findViewById(R.id.icon);

        boolean isMine = AccountManager.getInstance().isSelf(tag.uid);
        content.setText(isMine ? "" : "");
        iconView.setImageResource(isMine ? R.drawable.ic_wddt_delete : R.drawable.dt_report_ic);

        popupWindow = new ActionPopupWindow(customView, DensityUtil.dp2px(74.0F), DensityUtil.dp2px(37.0F), false);

        int offsetX = DensityUtil.dp2px(85.0F);
        int[] location = new int[2];
        itemView.getLocationOnScreen(location);
        int height = itemView.getHeight();
        int width = itemView.getWidth();
        popupWindow.setOutsideTouchable(true);
        popupWindow.showAtLocation(itemView, Gravity.NO_GRAVITY, location[0] - offsetX + width, location[1] + height);

        // The whole popup view acts as one button; the ownership computed when the popup opened is
        // passed along with the record.
        customView.setOnClickListener(given0 -> onPopupItemSelected(tag, isMine, given0));
    }

    /**
     * Dismisses the popup first and logs which choice was made. For someone else's entry it then
     * opens the report screen; for the user's own entry it sends the delete request.
     */
    private void onPopupItemSelected(InviteData tag, boolean isMine, View given0) {
        dismissPopup();
        InviteData mData = tag;
        if (null == mData) return;
        HashMap<String, Object> dataMap = new HashMap<>();
        String value = "jubao";
        if (isMine) {
            value = "shanchu";
        }
        dataMap.put("type", value);
        AnalyticsHelper.onEvent("click_item_dynamic_pop_operation", dataMap);

        if (!isMine) {
            StatsAgent.getInstance().report("1011", ParamsBuilder.create().put("position", String.valueOf(mData.broadcast_id)));
            // The report screen receives the broadcast id as a string, with the fixed arguments 2
            // and null.
            FragmentNavigator.launch(getContext(), UserReportFragment.newIntentWithTargetAndOverdue(String.valueOf(mData.broadcast_id), 2, null));
            return;
        }
        StatsAgent.getInstance().report("1012", ParamsBuilder.create().put("position", String.valueOf(mData.broadcast_id)));
        // Deletes by broadcast_id and city_id. Removing the entry from the list is left to the
        // callback owner, which is told only on success through TYPE_DELETE.
        RequestExecutor.execute(ApiClient.getInstance().broadcastApi.deleteBroadcast(mData.broadcast_id, mData.city_id), new ResponseCallback<EmptyStringResponse>() {
            @Override
            public Class<EmptyStringResponse> getResponseClass() {
                return EmptyStringResponse.class;
            }

            @Override
            public void onSuccess(EmptyStringResponse response) {
                if (callback != null) {
                    callback.onAction(TYPE_DELETE, mData);
                }
            }

            @Override
            public void onFailure(Throwable t, RequestError error) {

            }
        });
    }

    /**
     * Any exception from dismiss is printed rather than thrown, so the chosen action still runs.
     */
    private void dismissPopup() {
        try {
            if (null != popupWindow) {
                popupWindow.dismiss();
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    public void setCallback(Callback callback) {
        this.callback = callback;
    }

    public void setOpenOperation(boolean openOperation) {
        this.openOperation = openOperation;
    }

    public void setShowChat(boolean showChat) {
        this.showChat = showChat;
    }

    /**
     * One shared listener handles both the like and join views, attached in bindData.
     */
    private View.OnClickListener clickListener = new ItemClickListener();

    /**
     * Implemented by the view's owner; type is one of the TYPE_ constants and data is the bound
     * record.
     */
    public interface Callback {
        void onAction(int type, InviteData data);
    }

    class ItemClickListener implements View.OnClickListener {

        @Override
        @SingleClick
        public void onClick(View v) {
            // openOperation is checked at tap time, so changing it after binding takes effect at
            // once.
            if (!openOperation) return;
            int id = v.getId();
            InviteData inviteData = (InviteData) getTag(R.id.tag);
            // Needs both a bound record and a callback. Like reports its stats event after the
            // callback, while join reports before it.
            if (inviteData != null && callback != null) {
                if (id == R.id.op_like) {
                    callback.onAction(TYPE_LIKE, inviteData);
                    StatsAgent.getInstance().report("1014", ParamsBuilder.create().put("position", String.valueOf(inviteData.broadcast_id)));
                } else if (id == R.id.baoming) {
                    StatsAgent.getInstance().report("1009", ParamsBuilder.create().put("position", String.valueOf(inviteData.broadcast_id)));
                    callback.onAction(TYPE_JOIN, inviteData);
                } else if (id == R.id.chat) {
                    callback.onAction(TYPE_CHAT, inviteData);
                }
            }
        }
    }

    /**
     * Holds the image URLs and the author's uid; the uid goes into each UrlData handed to the
     * viewer.
     */
    static class PhotoAdapter extends BaseRecycleAdapter<String> {

        private final String uid;

        public PhotoAdapter(List<String> items, String uid) {
            super(items);
            this.uid = uid;
        }

        @NonNull
        final List<UrlData> getUrlList() {
            List<UrlData> urlDataList = new ArrayList<>();
            int index = 0;
            for (String data : items) {
                urlDataList.add(new UrlData(index, 1, data, 0, uid, false, false));
                index++;
            }
            return urlDataList;
        }

        @Override
        protected int getItemLayoutId(int viewType) {
            // Maps the view type from getItemViewType to one of three photo layouts.
            switch (viewType) {
                case 1:
                    return R.layout.item_home_photo;
                case 2:
                    return R.layout.item_home_photo2;
                case 3:
                    return R.layout.item_home_photo3;
            }
            return 1;
        }

        @Override
        public int getItemViewType(int position) {
            // The type depends only on the total count, so every cell in one grid shares a type;
            // it matches the spanCount chosen in bindData.
            if (getItemCount() == 1) {
                return 1;
            } else if (getItemCount() == 2 || getItemCount() == 4) {
                return 2;
            }
            return 3;
        }

        @Override
        protected void bindItem(@NonNull CommonViewHolder viewHolder, int position) {
            final String imgUrl = getItem(position);
            // Load size by type: 126x126 dp for two or four images, 162x216 dp for a single image,
            // and 94x94 dp otherwise.
            if (getItemViewType(position) == 2) {
                ImageLoader.load((ImageView) viewHolder.getView(R.id.item_photo), imgUrl, 0, DensityUtil.dp2px(126.0F), DensityUtil.dp2px(126.0F));
            } else if (getItemViewType(position) == 1) {
                ImageLoader.load((ImageView) viewHolder.getView(R.id.item_photo), imgUrl, 0, DensityUtil.dp2px(162.0F), DensityUtil.dp2px(216.0F));
            } else {
                ImageLoader.load((ImageView) viewHolder.getView(R.id.item_photo), imgUrl, 0, DensityUtil.dp2px(94.0F), DensityUtil.dp2px(94.0F));
            }
            // A new listener is made on each bind and captures that bind's position.
            viewHolder.itemView.setOnClickListener(new PhotoClickListener(viewHolder, position));
        }

        class PhotoClickListener implements View.OnClickListener {

            final CommonViewHolder holder;
            final int position;

            PhotoClickListener(CommonViewHolder holder, int position) {
                this.holder = holder;
                this.position = position;
            }

            @Override
            @SingleClick
            public void onClick(View view) {
                // Opens the viewer with the whole URL list, starting at the tapped position, and
                // passes "2".
                FragmentNavigator.launch(holder.itemView.getContext(), UrlViewerFragment.newIntent(getUrlList(), position, "2"));
            }

        }
    }
}
