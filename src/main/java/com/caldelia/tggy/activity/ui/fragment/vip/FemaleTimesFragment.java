/*
 * Shows a bottom dialog that offers times packages for a chat peer and lets the user either
 * continue to chat or buy more. configureDialog makes the dialog non-cancelable, pins it to the
 * bottom at full width and fetches the package list. The response decides whether the
 * continue-chat button or the no-times text shows, and it fills the list. Paying opens the pay
 * dialog as a child fragment, and a pay result with code 1 closes this dialog. Continue chat
 * requests contact with the peer and, on success, opens a private conversation.
 */
package com.caldelia.tggy.activity.ui.fragment.vip;

import com.business.event.BaseEvent;
import com.business.network.ResponseCallback;
import com.business.network.RequestError;
import com.business.stats.EventParams;
import com.business.stats.StatsAgent;
import com.business.util.DensityUtil;

import android.app.Dialog;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.business.base.RootDialogFragment;
import com.caldelia.tggy.R;
import com.caldelia.tggy.api.ApiClient;
import com.caldelia.tggy.business.pay.PayDialogFragment;
import com.caldelia.tggy.business.pay.PayManager;
import com.caldelia.tggy.business.pay.PayResultEvent;
import com.caldelia.tggy.business.pay.vip.VipPayEvent2;
import com.caldelia.tggy.contact.ContactApi;
import com.caldelia.tggy.net.response.common.GoodsListTimesResponse;
import com.caldelia.tggy.net.response.homepage.PeerContactV2Response;
import com.caldelia.tggy.view.widget.NextButton;

import io.rong.imkit.RongIM;
import io.rong.imlib.model.Conversation;

/**
 * Bottom dialog offering times packages. Open it through show5, which sets peerId and peerTitle
 * as fields and also stores them in the arguments so they survive recreation.
 */
public class FemaleTimesFragment extends RootDialogFragment {

    @BindView(R.id.close)
    ImageView close;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.notimes)
    TextView notimes;

    @BindView(R.id.continue_chat)
    NextButton continueChat;

    @BindView(R.id.next_button)
    NextButton nextButton;

    /**
     * Used by continueChat and createCallback; onCreate reloads them from the arguments when the
     * fragment is rebuilt without going through show5.
     */
    private String peerId, peerTitle;

    private FemaleTimesAdapter adapter;

    /**
     * Set only on a successful response with data; pay returns early while it is null.
     */
    private GoodsListTimesResponse timesResponse;

    public static void show5(FragmentManager fragmentManager, String peerId, String peerTitle) {
        FemaleTimesFragment femaleTimesFragment = new FemaleTimesFragment();
        femaleTimesFragment.peerId = peerId;
        femaleTimesFragment.peerTitle = peerTitle;
        Bundle args = new Bundle();
        args.putString("peerId", peerId);
        args.putString("peerTitle", peerTitle);
        femaleTimesFragment.setArguments(args);
        femaleTimesFragment.show(fragmentManager, FemaleTimesFragment.class.getSimpleName());
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        if (args != null) {
            peerId = args.getString("peerId");
            peerTitle = args.getString("peerTitle");
        }
    }

    /**
     * hasPermission is false only when both confirmed_free_time and free_time are 0, so values 0
     * and 2 give true. It switches between the continue-chat button and the no-times text. It also
     * sets the list's top margin to 81 or 100 before conversion by DensityUtil.toPx.
     */
    private void updateTimesView(GoodsListTimesResponse response) {
        if (response == null || response.data == null) {
            return;
        }
        boolean hasPermission = !(response.data.confirmed_free_time == 0 && response.data.free_time == 0);
        notimes.setVisibility(hasPermission ? View.GONE : View.VISIBLE);
        continueChat.setVisibility(hasPermission ? View.VISIBLE : View.GONE);

        ViewGroup.LayoutParams layoutParams = recyclerView.getLayoutParams();
        if (layoutParams instanceof ViewGroup.MarginLayoutParams) {
            ViewGroup.MarginLayoutParams layoutParams1 = (ViewGroup.MarginLayoutParams) layoutParams;
            layoutParams1.topMargin = DensityUtil.toPx(hasPermission ? 81 : 100);

        }
    }

    @Override
    protected void configureDialog(Dialog dialog) {
        super.configureDialog(dialog);
        // Back presses and outside taps do not close the dialog; it is dismissed from close, from
        // a successful continueChat or from a pay result.
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);

        Window window = dialog.getWindow();
        if (window != null) {
            WindowManager.LayoutParams params = window.getAttributes();
            params.width = WindowManager.LayoutParams.MATCH_PARENT;
            params.height = WindowManager.LayoutParams.WRAP_CONTENT;
            params.gravity = Gravity.BOTTOM;
            window.setAttributes(params);
        }

        // Fetches the same package list the activity uses. updateTimesView runs first and handles
        // a null response itself, and the list is built only when data is present.
        postEventWithCallback(ApiClient.getInstance().target2.createGoodsTimesRequest(), new ResponseCallback<GoodsListTimesResponse>() {

            @Override
            public void onSuccess(GoodsListTimesResponse goodsListTimesResponse) {
                updateTimesView(goodsListTimesResponse);
                if (goodsListTimesResponse == null || goodsListTimesResponse.data == null) {
                    return;
                }
                adapter = new FemaleTimesAdapter(goodsListTimesResponse.data.goods_list,
                        goodsListTimesResponse.data.default_index,
                        goods -> {
                            StatsAgent.getInstance().logEvent("1069",
                                    EventParams.create().put("position","2")
                                            .put("type", String.valueOf(goods.type)));
                        });
                recyclerView.setLayoutManager(new LinearLayoutManager(getHostActivity()));
                recyclerView.setAdapter(adapter);
                timesResponse = goodsListTimesResponse;
            }

            // An error leaves the list empty and timesResponse null, so pay does nothing.
            @Override
            public void onError(Throwable throwable, RequestError errorInfo) {

            }

            @Override
            public Class<GoodsListTimesResponse> getResponseClass() {
                return GoodsListTimesResponse.class;
            }
        });
    }

    @Override
    public void handleMainEvent(BaseEvent event) {
        super.handleMainEvent(event);
        if (event instanceof PayResultEvent) {
            PayResultEvent resultEvent = (PayResultEvent) event;
            if (resultEvent.resultCode == 1) {
                // Dismisses without checking saved state, so it still works after the host has
                // saved its state.
                dismissAllowingStateLoss();
            }
        }
    }

    @Override
    public EventParams createCallback() {
        // Uses the peer id as the position value.
        return EventParams.create().put("position", peerId);
    }

    @OnClick(R.id.close)
    void close() {
        // Dismisses first, then posts VipPayEvent2 for its listeners.
        dismissAllowingStateLoss();
        postTypedEvent(new VipPayEvent2());
    }

    @OnClick(R.id.continue_chat)
    void continueChat() {
        // On success the response goes into the conversation bundle under hasPermission, and the
        // dialog closes even when the host activity is gone. A failure does nothing. The stats
        // event below is logged right after the request is sent, before its outcome is known.
        ContactApi.requestContact(peerId, peerTitle, 1, 1, new ContactApi.ContactCallback() {
            @Override
            public void onSuccess(PeerContactV2Response response) {
                FragmentActivity activity = getHostActivity();
                if (activity != null) {
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("hasPermission", response);
                    RongIM.getInstance().startConversation(activity, Conversation.ConversationType.PRIVATE, peerId, peerTitle, bundle);
                }
                dismissAllowingStateLoss();
            }

            @Override
            public void onFailure(PeerContactV2Response response) {

            }
        });
        StatsAgent.getInstance().logEvent("1070",
                EventParams.create().put("position", peerId));
    }

    @OnClick(R.id.next_button)
    void pay() {
        if (timesResponse == null || timesResponse.data == null) {
            return;
        }

        GoodsListTimesResponse.ItemData data = adapter.getSelectedItem();

        // Uses the child fragment manager, so the pay dialog is nested in this dialog rather than
        // in the activity.
        PayDialogFragment.showPayDialog(getChildFragmentManager(), data.price, data.type, false , null , null  , String.valueOf( timesResponse.data.deposit_num ) , PayManager.sourcePage);
        StatsAgent.getInstance().logEvent("1071",
                EventParams.create().put("position","2")
                        .put("type", String.valueOf(data.type)));
    }

    @Override
    protected boolean isTransparentBackground() {
        return true;
    }

    @Override
    public String getCacheKey() {
        return "66";
    }

    @Override
    protected int getLayoutId() {
        return R.layout.layout_female_permission_times;
    }
}
