package com.caldelia.tggy.business.pay;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.caldelia.tggy.SgAppApplication;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import server.AppServer;
import server.Goods;
import server.Store;

/** What the tests of payments share: the started app, paying and the account's last order, list rows. */
public final class PayTestSupport {

    private PayTestSupport() {
    }

    /** Starts the app's services, as the start does once the consent is given. */
    public static void startApp() {
        ((SgAppApplication) RuntimeEnvironment.getApplication()).initMainProccess();
    }

    /** Marks an order paid and delivers what it bought, as the billing services (not rebuilt) would. */
    public static Store.Order markPaid(AppServer server, String orderId) {
        synchronized (server.store()) {
            Store.Order o = server.store().orders.get(orderId);
            if (o != null && !o.paid) {
                o.paid = true;
                Goods.deliver(server.store(), o);
            }
            return o;
        }
    }

    public static Store.Order lastOrder(AppServer server, Store.Account account) {
        synchronized (server.store()) {
            Store.Order last = null;
            for (Store.Order o : server.store().orders.values()) {
                if (o.uid.equals(account.uid)) last = o;
            }
            return last;
        }
    }

    /** The row at a position of a list, laid out as on a phone screen. */
    @SuppressWarnings("unchecked")
    public static View row(RecyclerView list, int position) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 1080, list.getMeasuredHeight());
        ShadowLooper.idleMainLooper();
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        if (holder == null) {
            // A list in a pager page that is not laid out here: its adapter makes the row.
            RecyclerView.Adapter adapter = list.getAdapter();
            holder = adapter.createViewHolder(list, adapter.getItemViewType(position));
            adapter.bindViewHolder(holder, position);
        }
        return holder.itemView;
    }

    /** Taps the row at a position of a list (PayItemView rows take the tap on their content). */
    public static void tapRow(RecyclerView list, int position, int childId) {
        View row = row(list, position);
        (childId == 0 ? row : row.findViewById(childId)).performClick();
        ShadowLooper.idleMainLooper();
    }
}
