/*
 * Lists the payment channels a user can pick from, one row per channel, and tracks which row is
 * selected. The rows come from AccountManager's pay channels, or from a built-in pair of channel 2
 * then channel 1 when those are null. A balance row is added after them unless the pay mode is 2.
 * A tap on a row reaches onCheck, which stores the row's position, redraws, logs a stats event and
 * informs whichever listener the constructor was given. While collapsed, only the first row and a
 * more row show, and tapping more rebuilds the full list.
 */
package com.caldelia.tggy.activity.ui.activity;

import com.business.stats.StatsAgent;
import com.business.stats.EventParams;
import com.business.util.AppUtil;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.business.adapter.BaseRecycleAdapter;
import com.business.adapter.CommonViewHolder;
import com.caldelia.tggy.R;
import com.caldelia.tggy.activity.ui.wiget.PayItemView;
import com.caldelia.tggy.business.user.account.AccountManager;
import com.caldelia.tggy.net.response.common.CheckUpdateResponse;

import java.util.ArrayList;
import java.util.List;

public class PayItemAdapter extends BaseRecycleAdapter<CheckUpdateResponse.PayData.Channel> implements PayItemView.CheckListener {
    /**
     * These are the channel codes found in Channel.channel; bindItem picks each row's icon and
     * label from them, and a row with any other code gets neither.
     */
    public static final int CHANNEL_ALIPAY = 1;
    public static final int CHANNEL_WECHAT = 2;
    public static final int CHANNEL_BALANCE = 3;

    /**
     * Returned by getItemViewType. MORE marks the expand row at position 1 while collapsed and
     * selects its own layout.
     */
    public static final int VIEW_TYPE_MORE = 4;
    public static final int VIEW_TYPE_ITEM = 5;

    /**
     * Built once and shared by every adapter: addAll puts these same Channel objects into each
     * list, not copies of them.
     */
    private static final List<CheckUpdateResponse.PayData.Channel> defaultChannels;

    /**
     * Held by each instance and filled by its constructor.
     */
    private final List<CheckUpdateResponse.PayData.Channel> collapsedChannels = new ArrayList<>();

    static {
        defaultChannels = new ArrayList<>();
        CheckUpdateResponse.PayData.Channel channel = new CheckUpdateResponse.PayData.Channel();
        channel.channel = 2;
        defaultChannels.add(channel);
        channel = new CheckUpdateResponse.PayData.Channel();
        channel.channel = 1;
        defaultChannels.add(channel);
    }

    private final int itemHeight;

    private final PayConfig payConfig;

    /**
     * Holds a row position, not a channel code: bindItem compares it with the position and getItem
     * reads it, so the stored default pay type is used as an index.
     */
    private int selectedIndex = AccountManager.getInstance().getDefaultPayType();

    /**
     * Starts false, and only setCollapsed changes it; the constructors never collapse the list.
     */
    private boolean collapsed = false;

    private OnPayItemSelectListener selectListener;

    private OnPayItemChangeListener changeListener;

    public PayItemAdapter(int itemHeight, PayConfig payConfig) {
        super(new ArrayList<CheckUpdateResponse.PayData.Channel>());
        // At least one row must result, since collapsedChannels takes items.get(0) below; an empty
        // channel list throws there.
        items.addAll(AccountManager.getInstance().getPayChannels() == null ? defaultChannels : AccountManager.getInstance().getPayChannels());
        this.itemHeight = itemHeight;
        this.payConfig = payConfig;
        // For the listener constructor this pay mode asks the listener on every call, so the
        // balance row can appear or vanish when setCollapsed(false) rebuilds the list.
        if (payConfig.getPayMode() != 2) {
            CheckUpdateResponse.PayData.Channel channel;
            channel = new CheckUpdateResponse.PayData.Channel();
            channel.channel = 3;
            items.add(channel);
        }

        collapsedChannels.clear();
        collapsedChannels.add(items.get(0));
        // Sits at position 1, where getItemViewType reports VIEW_TYPE_MORE while collapsed, so its
        // own fields are never shown.
        collapsedChannels.add(new CheckUpdateResponse.PayData.Channel()); // placeholder
    }

    /**
     * The balance row follows the listener's pay state (the modes of PayConfig.getPayMode) and
     * shows its deposit.
     */
    public PayItemAdapter(int itemHeight, final OnPayItemSelectListener listener) {
        this(itemHeight, new PayConfig() {
            @Override
            public boolean isTestMode() {
                return false;
            }

            @Override
            public int getPayMode() {
                return listener.getPayState();
            }

            @Override
            public String getBalance() {
                return listener.getDepositNum();
            }
        });
        this.selectListener = listener;
    }

    /**
     * For a combined payment, offered when the balance falls short (pay mode 1): the balance row
     * shows the listener's deposit, or is left out when otherPayOnly is set (pay mode 2).
     */
    public PayItemAdapter(int itemHeight, final boolean otherPayOnly, final OnPayItemChangeListener listener) {
        this(itemHeight, new PayConfig() {
            @Override
            public boolean isTestMode() {
                return false;
            }

            @Override
            public int getPayMode() {
                return otherPayOnly ? 2 : 1;
            }

            @Override
            public String getBalance() {
                return listener.getDepositNum();
            }
        });
        this.changeListener = listener;
    }


    @Override
    public void onCheck(PayItemView item) {
        // The tag is the row position that bindItem stored, so the selection is an index into the
        // current items.
        selectedIndex = (int) item.getTag();
        notifyDataSetChanged();
        // The event id depends on test mode. The position parameter records the choice: 2 for
        // channel 2, 3 for balance and 1 for anything else.
        if (isWechatSelected()) {
            StatsAgent.getInstance().onEvent(payConfig.isTestMode() ? "1037" : "1064", EventParams.create().put("position", "2"));
        } else if (isBalanceSelected()) {
            StatsAgent.getInstance().onEvent(payConfig.isTestMode() ? "1037" : "1064", EventParams.create().put("position", "3"));
        } else {
            StatsAgent.getInstance().onEvent(payConfig.isTestMode() ? "1037" : "1064", EventParams.create().put("position", "1"));
        }
        // The PayConfig constructor used directly sets neither listener, so in that case a tap
        // leads only to the stats event.
        if (selectListener != null) {
            selectListener.onPayItemSelected(item);
        }
        if (changeListener != null) {
            changeListener.onPayItemChanged(item);
        }
    }

    @Override
    protected void bindItem(@NonNull CommonViewHolder holder, int position) {
        if (holder.getItemViewType() == VIEW_TYPE_ITEM) {
            CheckUpdateResponse.PayData.Channel item = getItem(position);
            boolean isTest = payConfig.isTestMode();
            if (item.channel == CHANNEL_WECHAT) {
                ((PayItemView) holder.itemView).setItem(R.drawable.zffs_wechat, AppUtil.getString(R.string.pay_wechat), position == selectedIndex);
            } else if (item.channel == CHANNEL_ALIPAY) {
                ((PayItemView) holder.itemView).setItem(R.drawable.zffs_ali, AppUtil.getString(R.string.pay_zfb), position == selectedIndex);
            } else if (item.channel == CHANNEL_BALANCE) {
                ((PayItemView) holder.itemView).setItem(R.drawable.yuezf, AppUtil.getString(R.string.pay_yuer), position == selectedIndex);
                ((PayItemView) holder.itemView).setYuer("（剩余¥" + payConfig.getBalance() + ")");
                ((PayItemView) holder.itemView).setDisabledStyle(payConfig.getPayMode() == 1, isTest);
            }
            // Stored as the tag that onCheck reads back as the new selection, including on rows
            // whose channel code matched none above.
            holder.itemView.setTag(position);
            ((PayItemView) holder.itemView).setCallback(this);
            // Every channel row gets the height passed to the constructor, while a view without
            // layout params keeps its own.
            ViewGroup.LayoutParams layoutParams = holder.itemView.getLayoutParams();
            if (layoutParams != null) {
                layoutParams.height = itemHeight;
            }
        } else {
            // Any row that is not a channel row is the expand row, and a tap on it restores the
            // full list through setCollapsed(false).
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    setCollapsed(false);
                }
            });
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Example: while collapsed, position 0 is the first channel row and position 1 the more
        // row; when expanded, every position is a channel row.
        if (collapsed && position == 1) {
            return VIEW_TYPE_MORE;
        } else {
            return VIEW_TYPE_ITEM;
        }
    }

    @Override
    protected int getItemLayoutId(int viewType) {
        if (viewType == VIEW_TYPE_MORE) {
            return R.layout.item_pay_more;
        } else {
            return R.layout.item_pay;
        }
    }

    public boolean isBalanceSelected() {
        CheckUpdateResponse.PayData.Channel item = getItem(selectedIndex);
        return item != null && item.channel == CHANNEL_BALANCE;
    }

    public boolean isWechatSelected() {
        CheckUpdateResponse.PayData.Channel item = getItem(selectedIndex);
        return item != null && item.channel == CHANNEL_WECHAT;
    }

    /**
     * The third-party channel flag that PayManager.pay takes: true for WeChat, false for Alipay.
     */
    public boolean isOtherPaySelected() {
        return isWechatSelected();
    }

    public boolean isThirdPartySelected() {
        return isWechatSelected();
    }

    public boolean isBalanceChecked() {
        return isBalanceSelected();
    }

    /**
     * The channel of the selected row (CHANNEL_ALIPAY, CHANNEL_WECHAT or CHANNEL_BALANCE), or 0
     * when the selection names no channel row.
     */
    public int getSelectedPayType() {
        CheckUpdateResponse.PayData.Channel item = getItem(selectedIndex);
        return item != null ? item.channel : 0;
    }

    public void refreshSelection() {
        // Only the index is reset and nothing is redrawn here, so a later notify is needed to show
        // the change.
        selectedIndex = AccountManager.getInstance().getDefaultPayType();
    }

    /**
     * Collapsing swaps in the two saved rows, and expanding re-reads the channels and pay mode the
     * way the constructor does; selectedIndex stays as it was in both cases.
     */
    public void setCollapsed(boolean collapsed) {
        this.collapsed = collapsed;
        if (collapsed) {
            items.clear();
            items.addAll(collapsedChannels);
            notifyDataSetChanged();
        } else {
            items.clear();
            items.addAll(AccountManager.getInstance().getPayChannels() == null ? defaultChannels : AccountManager.getInstance().getPayChannels());
            if (payConfig.getPayMode() != 2) {
                CheckUpdateResponse.PayData.Channel channel;
                channel = new CheckUpdateResponse.PayData.Channel();
                channel.channel = 3;
                items.add(channel);
            }
            notifyDataSetChanged();
        }
    }

    /**
     * Supplies test mode for the stats event id, the pay mode (2 leaves out the balance row, 1
     * shows it in its disabled style) and the balance text.
     */
    public interface PayConfig {
        boolean isTestMode();
        int getPayMode();
        String getBalance();
    }

    public interface OnPayItemSelectListener {
        void onPayItemSelected(PayItemView item);

        String getDepositNum();

        /**
         * A pay mode as PayConfig.getPayMode returns it.
         */
        int getPayState();
    }

    public interface OnPayItemChangeListener {
        void onPayItemChanged(PayItemView item);

        String getDepositNum();
    }

}
