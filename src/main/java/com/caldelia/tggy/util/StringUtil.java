/*
 * Null-safe emptiness and equality checks on strings and collections, uid comparisons built on
 * them, and pass-throughs to JumpHelper for the invite url and to VipStyleHelper for the VIP badge
 * and nickname style. The equality names isSame, equalsText and isSameString all go through
 * isEqual, and so do the uid checks, so a change there changes each of them.
 */
package com.caldelia.tggy.util;

import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.Collection;
import java.util.List;

/**
 * Null-safe string and list checks, and the uid comparisons built on them.
 */
public class StringUtil {

    public static boolean isEmpty(String s) {
        return s == null || s.length() == 0;
    }

    public static boolean isEmpty(Collection<?> c) {
        return c == null || c.isEmpty();
    }

    public static boolean isNotEmpty(String s) {
        return !isEmpty(s);
    }

    public static boolean isNotEmpty(Collection<?> c) {
        return !isEmpty(c);
    }

    /**
     * True when the text has a character other than whitespace.
     */
    public static boolean hasText(String s) {
        // Unlike isEmpty, whitespace alone counts as no text: "  " trims to length 0 and gives
        // false, while isEmpty("  ") is also false.
        return s != null && s.trim().length() > 0;
    }

    public static boolean isEqual(String a, String b) {
        // TextUtils.equals treats two nulls as equal, but a null and "" as different.
        return TextUtils.equals(a, b);
    }

    public static boolean isSame(String a, String b) {
        return isEqual(a, b);
    }

    public static boolean equalsText(String a, String b) {
        return isEqual(a, b);
    }

    public static boolean isSameString(String a, String b) {
        return isEqual(a, b);
    }

    /**
     * Same user: both uids present and equal.
     */
    public static boolean isSameUser(String a, String b) {
        // The non-empty check on a keeps two missing uids from counting as one user: (null, null)
        // and ("", "") give false here, though isEqual gives true.
        return !isEmpty(a) && isEqual(a, b);
    }

    public static boolean isRelated(String peerUid, String myUid) {
        return isSameUser(peerUid, myUid);
    }

    public static String getOrNull(List<String> list, int index) {
        // A null list or an index out of range gives null instead of throwing; a null element also
        // gives null, so callers cannot tell the cases apart.
        return list == null || index < 0 || index >= list.size() ? null : list.get(index);
    }

    public static String getInviteUrl() {
        return JumpHelper.getInviteUrl();
    }

    public static void setVipIcon(ImageView view) {
        VipStyleHelper.setVipIcon(view);
    }

    public static void setupVipIcon(ImageView view) {
        VipStyleHelper.setVipIcon(view);
    }

    public static void applyVipNicknameStyle(TextView view, boolean vip) {
        VipStyleHelper.applyVipNameStyle(view, vip);
    }
}
