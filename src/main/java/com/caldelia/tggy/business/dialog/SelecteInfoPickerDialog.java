/*
 * Shows a wheel picker at the bottom of the screen over the string values of an ordered map, then
 * reports the picked entry's key and value with a caller-supplied tag. showDialog packs the map,
 * title, start index and tag into fragment arguments. readArguments unpacks them and copies the
 * values, in map order, into items, and configureDialog sizes the window and feeds items to the
 * wheel. On OK the wheel position is mapped back to entries by value.
 */
package com.caldelia.tggy.business.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentManager;

import butterknife.BindView;
import butterknife.OnClick;

import com.github.gzuliyujiang.wheelview.widget.WheelView;
import com.caldelia.tggy.R;
import com.caldelia.tggy.app.BaseDialogFragment;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

import org.jetbrains.annotations.NotNull;

public class SelecteInfoPickerDialog<key> extends BaseDialogFragment {


    private static final String datasKey = "datas";
    private static final String titleKey = "title";
    private static final String tagKey = "tag";
    private static final String selectIndexKey = "select_index";

    @BindView(R.id.wheel_view)
    WheelView wheelView;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    private String tag;
    /**
     * Insertion order fixes the wheel order, so items.get(i) is the value of the i-th entry.
     */
    private LinkedHashMap<key, String> datas;
    private ArrayList<String> items = new ArrayList<>();
    private String title;
    private int selectIndex;

    /**
     * Only the arguments bundle is read back in readArguments, not this field, so onAttach falls
     * back to a host that implements OnItemPickedListener.
     */
    private SelecteInfoPickerDialog.OnItemPickedListener listener;


    public static <key> void showDialog(@NonNull FragmentManager manager, LinkedHashMap<key, String> datas, String title, int selectIndex, String tag, SelecteInfoPickerDialog.OnItemPickedListener listener) {
        SelecteInfoPickerDialog<key> dialog = new SelecteInfoPickerDialog<>();
        dialog.listener = listener;
        Bundle args = new Bundle();
        // Travels as a Serializable, so the map's keys must be serializable too.
        args.putSerializable(datasKey, datas);
        args.putString(titleKey, title);
        args.putString(tagKey, tag);
        args.putInt(selectIndexKey, selectIndex);
        dialog.setArguments(args);
        dialog.show(manager, SelecteInfoPickerDialog.class.getName());
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_select_info_picker;
    }


    /**
     * Matches by value, not by position: for datas {1:"A", 2:"B", 3:"A"} and selectIndex 2,
     * items.get(2) is "A", so the listener fires for keys 1 and 3. Any exception, such as an index
     * outside items, is printed and the dialog is dismissed with state loss allowed.
     */
    private void dispatchSelection() {
        try {
            for (Map.Entry<key, String> entry : datas.entrySet()) {
                if (entry.getValue().equals(items.get(selectIndex))) {
                    if (listener != null) {
                        listener.onItemPicked(entry.getKey(), entry.getValue(), tag);
                    }
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
            dismissAllowingStateLoss();
        }
    }

    @Override
    protected void configureDialog(@NonNull Dialog dialog) {
        super.configureDialog(dialog);
        Window window = dialog.getWindow();
        if (window != null) {
            WindowManager.LayoutParams params = window.getAttributes();
            params.width = ViewGroup.LayoutParams.MATCH_PARENT;
            params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            params.gravity = Gravity.BOTTOM;
            params.dimAmount = 0.6F;
            params.windowAnimations = android.R.style.Animation;
            window.setAttributes(params);
        }
        // Expects readArguments to have filled items and selectIndex already.
        wheelView.setData(items, selectIndex);
        tvTitle.setText(title);
    }

    @Override
    protected void readArguments(@NonNull Bundle args) {
        super.readArguments(args);
        // The map must be present or the loop below throws; a missing title or tag becomes "" and
        // a missing index becomes 0.
        datas = (LinkedHashMap<key, String>) args.getSerializable(datasKey);
        title = args.getString(titleKey, "");
        selectIndex = args.getInt(selectIndexKey);
        tag = args.getString(tagKey, "");
        for (Map.Entry<key, String> entry : datas.entrySet()) {
            items.add(entry.getValue());
        }
    }

    @OnClick(R.id.tv_ok)
    void onOk() {
        if (listener != null) {
            // With no listener the click is ignored and the dialog stays open.
            selectIndex = wheelView.getCurrentPosition();
            dispatchSelection();
            dismiss();
        }
    }

    @Override
    public void onAttach(@NotNull Context context) {
        super.onAttach(context);
        // Keeps a listener passed to showDialog and searches the host only when none was given.
        if (listener == null) {
            listener = findHostOfType(SelecteInfoPickerDialog.OnItemPickedListener.class);
        }
    }


    public interface OnItemPickedListener<key> {
        void onItemPicked(key idx, String dataValue, String pickerType);
    }

}
