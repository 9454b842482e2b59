/*
 * Shows a bottom dialog with two wheels, provinces and the cities of the chosen province, all read
 * from CityManager. The dialog opens on the city whose id comes in the arguments. Picking OK looks
 * up the city at both wheel positions and passes it to an OnCityPickedListener. That listener is
 * given by showWithListener or setListener, or, failing that, found in the host during onAttach.
 */
package com.caldelia.tggy.business.city;

import com.business.util.Callback;
import com.business.widget.WheelChangeListener;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentManager;

import butterknife.BindView;
import butterknife.OnClick;

import com.github.gzuliyujiang.wheelview.widget.WheelView;
import com.caldelia.tggy.R;
import com.caldelia.tggy.app.BaseDialogFragment;

import org.jetbrains.annotations.NotNull;

public final class CityPickerDialogFragment extends BaseDialogFragment {
    @BindView(R.id.city_1)
    WheelView city1;
    @BindView(R.id.city_2)
    WheelView city2;

    @Override
    protected int getLayoutId() {
        return R.layout.city_picker_dialog_fragment;
    }

    public interface OnCityPickedListener {
        void onCityPicked(@NonNull City address);
    }

    /** The name the profile screens implement: found by onAttach like any OnCityPickedListener. */
    public interface CitySelectListener extends OnCityPickedListener {
        void onCitySelected(City city);

        @Override
        default void onCityPicked(@NonNull City address) {
            onCitySelected(address);
        }
    }

    /**
     * No listener is given here, so onAttach must find one among the hosts.
     */
    public static void show(@NonNull FragmentManager fragmentManager, int id) {
        final CityPickerDialogFragment dialogFragment = new CityPickerDialogFragment();
        final Bundle args = new Bundle();
        args.putInt(cityIdKey, id);
        dialogFragment.setArguments(args);
        dialogFragment.show(fragmentManager, CityPickerDialogFragment.class.getName());
    }


    /**
     * The listener is held only in a field, not in the arguments, so if the fragment is recreated
     * the onAttach host lookup takes over.
     */
    public static void showWithListener(@NonNull FragmentManager fragmentManager, int selectedId, OnCityPickedListener listener) {
        final CityPickerDialogFragment dialogFragment = new CityPickerDialogFragment();
        dialogFragment.listener = listener;
        final Bundle args = new Bundle();
        args.putInt(cityIdKey, selectedId);
        dialogFragment.setArguments(args);
        dialogFragment.show(fragmentManager, CityPickerDialogFragment.class.getName());
    }

    @Override
    protected void configureDialog(@NonNull Dialog dialog) {
        super.configureDialog(dialog);
        final Window window = dialog.getWindow();
        if (window != null) {
            final WindowManager.LayoutParams lp = window.getAttributes();
            lp.width = WindowManager.LayoutParams.MATCH_PARENT;
            lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
            lp.gravity = Gravity.BOTTOM;
            lp.dimAmount = 0.6f;
            lp.windowAnimations = android.R.style.Animation;
            window.setAttributes(lp);
        }

        // If the id is not found, both wheels start at index 0, the first province and its first
        // city; otherwise they start at the stored province and in-province indexes.
        City city = CityManager.getInstance().provinceList.get(initialCityId);

        city1.setData(CityManager.getInstance().provinceNames, city == null ? 0 : city.provinceIndex);
        city2.setData(CityManager.getInstance().cityLists.get(city == null ? 0 : city.provinceIndex),
                city == null ? 0 : city.cityInProvinceIndex);

        city1.setOnWheelChangedListener(new WheelChangeListener() {
            @Override
            public void onChanged(WheelView wheelView, int newIndex) {
                city2.setData(CityManager.getInstance().cityLists.get(newIndex));
            }

            @Override
            public void onScrollingStarted(WheelView wheelView) {

            }

            @Override
            public void onScrolled(WheelView wheelView, int currentIndex) {

            }

            @Override
            public void onScrollStateChanged(WheelView wheelView, int currentIndex) {

            }
        });
    }

    public void setListener(OnCityPickedListener listener) {
        this.listener = listener;
    }

    private static final String cityIdKey = "city_id";
    private int initialCityId;
    private OnCityPickedListener listener;
    private Callback<String> resultCallback;

    @Override
    protected void readArguments(@NonNull Bundle arguments) {
        super.readArguments(arguments);
        // Missing arguments give id 0, which goes through the same lookup in configureDialog.
        initialCityId = arguments.getInt(cityIdKey, 0);
    }

    @Override
    public void onAttach(@NotNull Context context) {
        super.onAttach(context);
        // A listener set before attaching takes priority over any host lookup.
        if (listener == null) {
            listener = findHostOfType(OnCityPickedListener.class);
        }
    }

    @OnClick(R.id.title_ok)
    void onOk() {
        // The dialog is dismissed only inside this check, and a null lookup result is skipped
        // without calling the listener.
        if (listener != null) {
           City city = CityManager.getInstance().getCity(city1.getCurrentPosition(),city2.getCurrentPosition());
           if(city != null){
               listener.onCityPicked(city);
           }
            dismiss();
        }
    }


}
