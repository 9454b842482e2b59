package com.caldelia.tggy.activity.info;

import androidx.annotation.DrawableRes;
import androidx.annotation.Nullable;

import java.util.LinkedHashMap;
import java.util.List;

/**
 * One row of the create-profile forms: its type (1 age, 2 city, 3 work, 4 height, 6 relationship,
 * 7/9 labels, 8 nickname, 10 wechat), icon, hint, the text shown, the option table it picks from
 * and the keys chosen so far. A text equal to the hint means nothing was entered.
 */
public class InfoItem {

    public int type;
    @DrawableRes
    public int icon;
    /** The icon, under the name the row view reads. */
    @DrawableRes
    public int target;
    public String hint;
    /** The text shown; the female forms call it value. */
    public String text;
    public String value;
    /** Keys to pick from and their names; null for typed rows. */
    @Nullable
    public LinkedHashMap<Integer, String> optionMap;
    /** Keys chosen; null while nothing is chosen. */
    @Nullable
    public List<Integer> options;
    /** Whether the form holds a choice for this row. */
    public boolean selected;
    public boolean valid = true;
    public boolean tipHidden = true;
    public String errorMessage;

    public InfoItem(int type, @DrawableRes int icon, String hint, String text,
                    @Nullable LinkedHashMap<Integer, String> optionMap, @Nullable List<Integer> options) {
        this.type = type;
        this.icon = this.target = icon;
        this.hint = hint;
        this.text = this.value = text;
        this.optionMap = optionMap;
        this.options = options;
        this.selected = options != null && !options.isEmpty();
        this.errorMessage = hint == null || hint.isEmpty() ? defaultMessage(type) : hint;
    }

    private static String defaultMessage(int type) {
        switch (type) {
            case 1:
                return "请选择年龄";
            case 8:
                return "请输入你的昵称";
            case 6:
                return "请选择情感状态";
            default:
                return "请完善资料";
        }
    }
}
