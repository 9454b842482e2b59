package com.caldelia.tggy.activity.info;

import com.business.router.ChatRequest;
import com.business.router.LabelPicker;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.caldelia.tggy.activity.info.fragment.CreateInputInfoFragment;
import com.caldelia.tggy.app.FragmentNavigator;
import com.caldelia.tggy.business.city.City;
import com.caldelia.tggy.business.city.CityPickerDialogFragment;
import com.caldelia.tggy.business.dialog.SelecteInfoPickerDialog;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Opens the picker of one row of the create-profile forms and hands the choice back to the host
 * fragment: the city wheels for the city (type 2), the tag screen for the labels (types 7 and 9),
 * the nickname screen for the nickname (type 8, result "name" under request code 100), and the
 * option wheel of the row for every other row that has options.
 */
public class ItemPickerHelper implements SelecteInfoPickerDialog.OnItemPickedListener<Integer>,
        CityPickerDialogFragment.OnCityPickedListener {

    /** Request code of the nickname screen; its result carries the text under "name". */
    public static final int REQUEST_CODE_NICKNAME = 100;

    private static final String TAG_SCREEN_PATH = "/yueniao/InfoTagActivity";
    /** Tag sets of the tag screen: the female and the male personality labels. */
    private static final int TAG_TYPE_FEMALE = 2;
    private static final int TAG_TYPE_MALE = 3;

    private final Fragment host;
    private final boolean isFemale;

    /**
     * The host is the form fragment; it implements ItemPickerCallback.
     */
    public ItemPickerHelper(@NonNull Fragment host, boolean isFemale) {
        this.host = host;
        this.isFemale = isFemale;
    }

    private ItemPickerCallback callback() {
        return (ItemPickerCallback) host;
    }

    public void show(@NonNull InfoItem item) {
        ItemPickerCallback callback = callback();
        Object current = callback.getProfileValue(item.type);
        switch (item.type) {
            case 2:
                CityPickerDialogFragment.showWithListener(callback.provideFragmentManager(),
                        current instanceof Integer ? (Integer) current : 0, this);
                break;
            case 7:
            case 9:
                ChatRequest request = new ChatRequest(TAG_SCREEN_PATH);
                request.type = isFemale ? TAG_TYPE_FEMALE : TAG_TYPE_MALE;
                request.title = item.hint;
                request.selectedIds = current instanceof List ? new ArrayList<>((List<?>) current) : null;
                LabelPicker.open(callback.asFragment(), request, item.type);
                break;
            case 8:
                FragmentNavigator.startForResult(callback.asFragment(),
                        CreateInputInfoFragment.createIntent(false, current instanceof String ? (String) current : ""),
                        REQUEST_CODE_NICKNAME);
                break;
            default:
                if (item.optionMap != null && !item.optionMap.isEmpty()) {
                    SelecteInfoPickerDialog.showDialog(callback.provideFragmentManager(), item.optionMap,
                            item.hint, indexOf(item.optionMap, current), String.valueOf(item.type), this);
                }
                break;
        }
    }

    /**
     * Wheel position of the current value; the first entry when the value is not in the table.
     */
    private static int indexOf(Map<Integer, String> options, Object current) {
        int index = 0;
        for (Integer key : options.keySet()) {
            if (key.equals(current)) {
                return index;
            }
            index++;
        }
        return 0;
    }

    @Override
    public void onItemPicked(Integer key, String dataValue, String pickerType) {
        List<Integer> selected = new ArrayList<>();
        selected.add(key);
        callback().onMultiSelected(selected, dataValue);
    }

    @Override
    public void onCityPicked(@NonNull City address) {
        List<Integer> selected = new ArrayList<>();
        selected.add(address.cityId);
        callback().onMultiSelected(selected, address.cityName);
    }

    /**
     * Implemented by the form fragments that own a helper.
     */
    public interface ItemPickerCallback {

        Fragment asFragment();

        /** The manager the picker dialogs are shown in. */
        FragmentManager provideFragmentManager();

        /** The value the form holds for a row type: an Integer, a List of Integer or a String. */
        Object getProfileValue(int type);

        /** The keys chosen for the row the picker was opened for, and their text. */
        void onMultiSelected(List<Integer> selected, String content);
    }
}
