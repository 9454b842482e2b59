/*
 * Lets the user pick one amount from a fixed list shown as a three-column grid and reports it when
 * confirmed. configureDialog fills an adapter with the amounts, wires item clicks and sizes the
 * window. A click stores the amount in selectedAmount and redraws the grid, so only the matching
 * cell is marked selected. The sure button closes the dialog and passes selectedAmount to the
 * AmountListener that findHostOfType returns on attach; the close button only dismisses.
 */
package com.caldelia.tggy.business.dialog;

import com.business.util.DensityUtil;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.business.adapter.SimpleAdapter;
import com.business.adapter.SimpleItem;
import com.business.adapter.SimpleViewHolder;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.caldelia.tggy.R;
import com.caldelia.tggy.app.BaseDialogFragment;

import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.NotNull;

public class VideoPayDialogFragment extends BaseDialogFragment {
    @BindView(R.id.rview)
    RecyclerView rview;
    @BindView(R.id.sure)
    TextView sure;
    private AmountListener listener;
    /**
     * Starts at 0, which is also the first listed amount, so confirming without a click reports 0.
     */
    private int selectedAmount;

    /**
     * Shared by every instance and filled once when the class loads.
     */
    private static List<Integer> amounts = new ArrayList<>();

    static {
        amounts.add(0);
        amounts.add(20);
        amounts.add(50);
        amounts.add(80);
        amounts.add(100);
    }

    private class AmountAdapter extends SimpleAdapter<Integer> {
        AmountAdapter() {
            registerSingleItemType(R.layout.video_pay_item);
        }

        @Override
        protected void convertSingle(@NotNull SimpleViewHolder helper, Integer data) {
            helper.setText(R.id.text, String.valueOf(data));
            // The comparison unboxes data, so only the cell matching the last clicked amount is
            // selected.
            helper.itemView.setSelected(selectedAmount == data);
        }
    }

    private void onAmountItemClick(AmountAdapter adapter, BaseQuickAdapter quickAdapter, View view, int position) {
        Integer data = adapter.getItem(position).getData();
        selectedAmount = data;
        // A full refresh is needed because the previously selected cell must also be redrawn as
        // unselected.
        adapter.notifyDataSetChanged();
    }

    public static void show(FragmentManager fm) {
        VideoPayDialogFragment fragment = new VideoPayDialogFragment();
        fragment.show(fm, VideoPayDialogFragment.class.getName());
    }

    @Override
    protected void configureDialog(@NonNull Dialog dialog) {
        AmountAdapter adapter = new AmountAdapter();
        for (Integer amount : amounts) {
            adapter.addData(new SimpleItem(amount));
        }
        // Three columns: the five amounts fill two rows, three then two.
        GridLayoutManager grid = new GridLayoutManager(getContext(), 3);
        rview.setLayoutManager(grid);
        rview.setAdapter(adapter);
        adapter.setOnItemClickListener((adapter1, view, position) -> onAmountItemClick(adapter, adapter1, view, position));

        Window window = dialog.getWindow();
        if (window != null) {
            WindowManager.LayoutParams layoutParams = window.getAttributes();
            // A fixed 340dp width converted to pixels for the screen density; the height follows
            // the content.
            layoutParams.width = DensityUtil.dp2px(340.0F);
            layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
            layoutParams.gravity = Gravity.CENTER;
            window.setAttributes(layoutParams);
        }
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.dialog_video_layout;
    }

    @OnClick(R.id.close)
    void close() {
        dismiss();
    }

    @Override
    public void onAttach(@NotNull Context context) {
        super.onAttach(context);
        listener = findHostOfType(AmountListener.class);
    }

    @OnClick(R.id.sure)
    void sure() {
        // Dismissal is requested before the listener is told, so the listener runs with the dialog
        // already closing.
        dismiss();
        if(listener!=null){
            listener.onAmountSelected(selectedAmount);
        }
    }

    public interface AmountListener {
        void onAmountSelected(int amount);
    }
}
