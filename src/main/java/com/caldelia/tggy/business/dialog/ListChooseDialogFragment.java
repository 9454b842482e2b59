/*
 * Presents a bottom-sheet list of labelled choices taken from a LinkedHashMap, in single or multi
 * choice mode, and reports the chosen positions, keys and labels to a ChooseCallback. Every static
 * show variant ends in showWithPositions, which packs title, map, mode, preselected positions, tag
 * and the bottom-cancel flag into the fragment arguments. readArguments unpacks them into parallel
 * key and value lists plus a mutable selectedPositions list, and configureDialog builds one
 * ListChooseItemView per entry. Single choice reports and dismisses on the first tap; multi choice
 * collects taps and reports when OK is pressed.
 */
package com.caldelia.tggy.business.dialog;

import com.business.util.DensityUtil;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;

import butterknife.BindView;
import butterknife.OnClick;

import com.caldelia.tggy.R;
import com.caldelia.tggy.app.BaseDialogFragment;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.jetbrains.annotations.NotNull;

public class ListChooseDialogFragment<Key> extends BaseDialogFragment {

    private static final String KEY_TITLE = "title";
    private static final String KEY_DATA = "data";
    private static final String KEY_MULTI_CHOOSE = "multi_choose";
    private static final String KEY_POSITIONS = "positions";
    private static final String KEY_TAG = "tag";
    private static final String KEY_BOTTOM_CANCEL = "bottom_cancel";
    //主视图
    @BindView(R.id.root_view)
    View root_view;
    //标题
    @BindView(R.id.title_text_view)
    TextView title_text_view;
    //确定
    @BindView(R.id.ok_view)
    View ok_view;
    //选择按钮父布局
    @BindView(R.id.list_linear_layout)
    LinearLayout list_linear_layout;
    @BindView(R.id.bottom_cancel_view)
    TextView bottomCancelView;
    @BindView(R.id.ll_title)
    LinearLayout llTitle;
    /**
     * keys and values are filled from the same map in iteration order, so index i in each list
     * refers to the same entry.
     */
    private List<Key> keys;
    private List<String> values;
    /**
     * Handed back unchanged in every result, so one callback can tell several dialogs apart.
     */
    private String tag;
    private Map<Key, String> items;
    private String title;
    private boolean multiChoose;
    /**
     * Positions checked so far, in tap order until ok_view sorts them; never null after
     * readArguments.
     */
    private List<Integer> selectedPositions;
    /**
     * Set directly by showWithPositions and not stored in the arguments, so an instance recreated
     * by the framework gets its callback only from the host lookup in onAttach.
     */
    private ChooseCallback chooseCallback;
    private boolean bottomCancel;

    @BindView(R.id.cancel_view)
    View cancel_view;


    public ListChooseDialogFragment() {
        setStyle(R.style.custom_dialog2, 0);
    }


    /**
     * Builds keys and labels in the order of selectedPositions; e.g. positions [0, 2] over {a=A,
     * b=B, c=C} yield keys [a, c] and values [A, C]. Needs chooseCallback non-null, which both
     * callers check, and passes the selectedPositions list itself.
     */
    private void notifyResult() {
        List<Key> resultKeys = new ArrayList<>();
        List<String> resultValues = new ArrayList<>();
        for (Integer position : selectedPositions) {
            resultKeys.add(keys.get(position));
            resultValues.add(values.get(position));
        }
        chooseCallback.onChosen(selectedPositions, resultKeys, resultValues, tag);
    }

    public static <Key> void showWithKeys(@NonNull FragmentManager fragmentManager,
                                          @Nullable String title,
                                          @NonNull LinkedHashMap<Key, String> data,
                                          boolean multiChoose,
                                          @Nullable List<Key> keys,
                                          @Nullable String tag,
                                          boolean bottomCancel,
                                          ChooseCallback callback) {
        List<Integer> indexList = new ArrayList<>();
        int i = 0;
        // Turns keys into positions by walking the map in order, matching by String.valueOf, so
        // the Integer 1 and the String "1" count as equal. With data {a, b, c} and keys [c, a],
        // indexList is [0, 2], in map order rather than key order; a key listed twice adds its
        // position twice.
        for (Map.Entry<Key, String> entry : data.entrySet()) {
            if (keys != null) {
                for (Key key : keys) {
                    if (TextUtils.equals(String.valueOf(key), String.valueOf(entry.getKey())))
                        indexList.add(i);
                }
            }
            i++;
        }
        showWithPositions(fragmentManager, title, data, multiChoose, indexList, tag, bottomCancel, callback);
    }

    public static <Key> void showWithKeysAndCancel(@NonNull FragmentManager fragmentManager,
                                                   @Nullable String title,
                                                   @NonNull LinkedHashMap<Key, String> data,
                                                   boolean multiChoose,
                                                   @Nullable List<Key> keys,
                                                   @Nullable String tag,
                                                   boolean bottomCancel) {

        // Passes a null callback, so results reach only a host found in onAttach.
        showWithKeys(fragmentManager, title, data, multiChoose, keys, tag, bottomCancel, null);
    }

    public static <Key> void showWithKeysNoBottomCancel(@NonNull FragmentManager fragmentManager,
                                                        @Nullable String title,
                                                        @NonNull LinkedHashMap<Key, String> data,
                                                        boolean multiChoose,
                                                        @Nullable List<Key> keys,
                                                        @Nullable String tag) {
        showWithKeysAndCancel(fragmentManager, title, data, multiChoose, keys, tag, false);
    }

    public static <Key> void showWithPositions(@NonNull FragmentManager fragmentManager,
                                               @Nullable String title,
                                               @NonNull LinkedHashMap<Key, String> data,
                                               boolean multiChoose,
                                               @Nullable List<Integer> positions,
                                               @Nullable String tag,
                                               boolean bottomCancel,
                                               ChooseCallback callback) {
        ListChooseDialogFragment dialog = new ListChooseDialogFragment<Key>();
        dialog.chooseCallback = callback;
        Bundle args = new Bundle();
        args.putString(KEY_TITLE, title);
        // The map travels as a Serializable, so its keys and values must be serializable whenever
        // the arguments are saved.
        args.putSerializable(KEY_DATA, data);
        args.putBoolean(KEY_MULTI_CHOOSE, multiChoose);
        args.putBoolean(KEY_BOTTOM_CANCEL, bottomCancel);
        // A null positions list leaves KEY_POSITIONS out, and readArguments then starts with
        // nothing selected; otherwise a copy is stored, so later taps never touch the caller's
        // list.
        if (positions != null) {
            args.putIntegerArrayList(KEY_POSITIONS, new ArrayList<Integer>(positions));
        }

        args.putString(KEY_TAG, tag);
        dialog.setArguments(args);


        dialog.show(fragmentManager, ListChooseDialogFragment.class.getName());
    }

    public static <Key> void show(@NonNull FragmentManager fragmentManager, @Nullable String title,
                                  @NonNull LinkedHashMap<Key, String> data, @Nullable String tag) {
        // Single choice, with nothing preselected and no bottom cancel.
        showWithSingleKey(fragmentManager, title, data, null, tag);
    }

    /** Opens the chooser with the given positions checked. */
    public static <Key> void show(@NonNull FragmentManager fragmentManager, @Nullable String title,
                                  @NonNull LinkedHashMap<Key, String> data, boolean multiChoose,
                                  @Nullable List<Integer> positions, @Nullable String tag) {
        // No callback and no bottom cancel; results go only to a host found in onAttach.
        showWithPositions(fragmentManager, title, data, multiChoose, positions, tag, false, null);
    }

    public static <Key> void showWithSelection(@NonNull FragmentManager fragmentManager, @Nullable String title,
                                               @NonNull LinkedHashMap<Key, String> data, boolean multiChoose,
                                               @Nullable List<Integer> positions, @Nullable String tag) {
        show(fragmentManager, title, data, multiChoose, positions, tag);
    }

    public static <Key> void showWithSingleKey(@NonNull FragmentManager fragmentManager,
                                               @Nullable String title,
                                               @NonNull LinkedHashMap<Key, String> data,
                                               Key key, @Nullable String tag) {
        List<Key> keys = new ArrayList<>();
        // A null key gives an empty list, hence no preselection.
        if (key != null) {
            keys.add(key);
        }
        showWithKeysNoBottomCancel(fragmentManager, title, data, false, keys, tag);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.list_choose_dialog_fragment;
    }

    @Override
    protected void configureDialog(@NonNull Dialog dialog) {
        super.configureDialog(dialog);
        // An empty or null title hides the whole title row rather than showing a blank one.
        if (TextUtils.isEmpty(title)) {
            llTitle.setVisibility(View.GONE);
        } else {
            title_text_view.setText(title);
            llTitle.setVisibility(View.VISIBLE);
        }

        bottomCancelView.setVisibility(bottomCancel ? View.VISIBLE : View.GONE);
        // Clears old rows first, so a repeated configureDialog does not stack a second copy of the
        // list.
        list_linear_layout.removeAllViews();
        for (int i = 0; i < items.size(); i++) {
            ListChooseItemView listChooseItemView = new ListChooseItemView(hostContext);
            // Each row gets its index so onItemChecked can read it back through getPosition; the
            // row starts checked when that index is in selectedPositions.
            listChooseItemView.bind(i,
                    multiChoose,
                    selectedPositions.contains(i),
                    b -> onItemChecked(listChooseItemView, b),
                    values.get(i));
            list_linear_layout.addView(listChooseItemView);
        }
        // INVISIBLE rather than GONE keeps the space of the OK and cancel views in single choice
        // mode, where a tap on a row already closes the dialog.
        ok_view.setVisibility(multiChoose ? View.VISIBLE : View.INVISIBLE);
        cancel_view.setVisibility(multiChoose ? View.VISIBLE:View.INVISIBLE);
        Window window = dialog.getWindow();
        if (window != null) {
            WindowManager.LayoutParams wlp = window.getAttributes();
            wlp.width = WindowManager.LayoutParams.MATCH_PARENT;
            // Half the screen height, e.g. 960px on a 1920px-tall screen, anchored to the bottom
            // with a slide animation.
            wlp.height = (int) (DensityUtil.getScreenHeight() * 0.5f);
            wlp.gravity = Gravity.BOTTOM;
            wlp.windowAnimations = R.style.picker_view_slide_anim;
            window.setAttributes(wlp);
        }
    }

    @Override
    protected void readArguments(@NonNull Bundle arguments) {
        super.readArguments(arguments);
        // Only the map is required; the rest default to a null title and tag, single choice, no
        // bottom cancel and no preselection.
        checkRequiredArguments(arguments, KEY_DATA);
        title = arguments.getString(KEY_TITLE);
        try {
            // An unchecked cast; any exception here is swallowed and leaves items null.
            items = (Map<Key, String>) arguments.getSerializable(KEY_DATA);
        } catch (Exception e) {

        }
        if (items == null) {
            dismiss();
        }
        keys = new ArrayList<>(items.keySet());
        values = new ArrayList<>(items.values());
        multiChoose = arguments.getBoolean(KEY_MULTI_CHOOSE, false);
        selectedPositions = arguments.getIntegerArrayList(KEY_POSITIONS);
        bottomCancel = arguments.getBoolean(KEY_BOTTOM_CANCEL);
        if (selectedPositions == null) {
            selectedPositions = new ArrayList<>();
        }
        tag = arguments.getString(KEY_TAG);
    }

    @OnClick({R.id.cancel_view, R.id.bottom_cancel_view})
    void cancel_view() {
        // Both cancel views close without calling the callback, so cancelling reports nothing.
        dismiss();
    }

    @OnClick(R.id.ok_view)
    void ok_view() {

        if (chooseCallback != null) {
            // Sorting puts results in list order whatever the tap order: checking rows 3 then 1
            // reports [1, 3]. With no callback the dialog still closes.
            Collections.sort(selectedPositions);
            notifyResult();
        }
        dismiss();
    }

    /**
     * 选中或反选监听。单选交互为点向一个 -> 该选项被选中
     *
     * @param isChecked 当前交互后的是否确认选中。单选为true
     */
    private void onItemChecked(ListChooseItemView view, boolean isChecked) {
        if (multiChoose) {// 多选下 选中为记录 取消为移除记录
            if (isChecked) {
                selectedPositions.add(view.getPosition());
            } else {
                // The Integer cast selects List.remove(Object), removing that value rather than
                // the element at that index; for [4, 1], removing 1 leaves [4].
                selectedPositions.remove((Integer) view.getPosition());
            }
        } else {// 单选下记录当前选项位置并回调。
            // Clearing first leaves exactly one position and drops any preselection.
            selectedPositions.clear();
            selectedPositions.add(view.getPosition());
            if (chooseCallback != null) {
                notifyResult();
            }
            dismiss();
        }
    }

    @Override
    public void onAttach(@NotNull Context context) {
        super.onAttach(context);
        // A callback passed to a show method wins; the host lookup only fills the gap.
        if (chooseCallback == null) {
            chooseCallback = findHostOfType(ChooseCallback.class);
        }
    }

    public interface ChooseCallback<Key> {
        /**
         * Each default forwards to the next, onChosen to onItemsChosen to onChoose, so an
         * implementer overrides any one of them; overriding an earlier one skips the later ones.
         */
        default void onChosen(@NonNull List<Integer> positions,
                      @NonNull List<Key> keys,
                      @NonNull List<String> values,
                      @Nullable String tag) {
            onItemsChosen(positions, keys, values, tag);
        }

        default void onItemsChosen(@NonNull List<Integer> positions, @NonNull List<Key> keys,
                                   @NonNull List<String> values, @Nullable String tag) {
            onChoose(positions, keys, values, tag);
        }

        /** The last of the three names callers implement; the dialog calls onChosen. */
        default void onChoose(@NonNull List<Integer> positions, @NonNull List<Key> keys,
                              @NonNull List<String> values, @Nullable String tag) {
        }
    }
}
