/*
 * Lets the login forms pick a phone area code. The constructor shows the current code on the view
 * and makes a tap open a list of the fixed areas, with the current code preselected. A choice
 * stores its code in the preferences under "area_code" and shows it as "+code".
 */
package com.caldelia.tggy.business.login;

import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentManager;

import com.caldelia.tggy.business.dialog.ListChooseDialogFragment;
import com.caldelia.tggy.business.user.account.AccountConfig;
import com.caldelia.tggy.business.user.account.AreaCodeData;
import com.caldelia.tggy.storage.PreferenceStore;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;

/**
 * The phone area code of the login, register and password screens: a tap on the area code view
 * lists the areas, and the chosen one is shown there as "+code" and kept as the "area_code" that
 * every request sends (AccountConfig.getAreaCode).
 */
public class AreaCodePicker implements ListChooseDialogFragment.ChooseCallback<String> {

    /**
     * Filled once by the static block; its order is the order the list shows.
     */
    private static final List<AreaCodeData> AREAS = new ArrayList<>();

    static {
        add("中国大陆", "China", AccountConfig.DEFAULT_AREA_CODE);
        add("中国香港", "Hong Kong", "852");
        add("中国澳门", "Macao", "853");
        add("中国台湾", "Taiwan", "886");
    }

    private static void add(String nameCn, String nameEn, String areaCode) {
        AreaCodeData data = new AreaCodeData();
        data.name_cn = nameCn;
        data.name_en = nameEn;
        data.area_code = areaCode;
        AREAS.add(data);
    }

    private final FragmentManager fragmentManager;
    private final TextView areaCodeView;

    public AreaCodePicker(FragmentManager fragmentManager, TextView areaCodeView) {
        this.fragmentManager = fragmentManager;
        this.areaCodeView = areaCodeView;
        // Shows the current code as soon as the picker is built, before any tap.
        show(AccountConfig.getInstance().getAreaCode());
        areaCodeView.setOnClickListener(v -> {
            // Keyed by area code, and insertion order keeps the areas in AREAS order; for example
            // the Hong Kong entry is labelled "中国香港 +852". Two areas with the same code would
            // merge into one entry.
            LinkedHashMap<String, String> items = new LinkedHashMap<>();
            for (AreaCodeData data : AREAS) {
                items.put(data.area_code, data.name_cn + " +" + data.area_code);
            }
            ListChooseDialogFragment.showWithKeys(fragmentManager, "选择国家或地区", items, false,
                    Collections.singletonList(AccountConfig.getInstance().getAreaCode()), null, false, this);
        });
    }

    private void show(String areaCode) {
        areaCodeView.setText("+" + areaCode);
    }

    @Override
    public void onChosen(@NonNull List<Integer> positions, @NonNull List<String> keys,
                         @NonNull List<String> values, String tag) {
        // With nothing chosen, the stored code and the view stay as they were.
        if (keys.isEmpty()) {
            return;
        }
        // Only the first chosen key is stored and shown.
        PreferenceStore.getInstance().putString("area_code", keys.get(0));
        show(keys.get(0));
    }
}
