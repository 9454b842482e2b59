package com.caldelia.tggy.util;

import java.util.regex.Pattern;

/**
 * Checks of the form fields: phone, password, nickname, QQ, WeChat id, ID card and real name.
 * A null value is never valid.
 */
public class FormValidator {

    /** Mainland mobile number: 11 digits starting with 1. */
    private static final Pattern PHONE = Pattern.compile("^1\\d{10}$");
    /** 6 to 16 letters, digits or symbols, no spaces. */
    private static final Pattern PASSWORD = Pattern.compile("^\\S{6,16}$");
    /** QQ number: 5 to 11 digits, not starting with 0. */
    private static final Pattern QQ = Pattern.compile("^[1-9]\\d{4,10}$");
    /** WeChat id: 6 to 20 characters, a letter first, then letters, digits, '_' or '-'. */
    private static final Pattern WECHAT = Pattern.compile("^[a-zA-Z][a-zA-Z0-9_-]{5,19}$");
    /** Resident ID card: 17 digits and a digit or X. */
    private static final Pattern ID_CARD = Pattern.compile("^\\d{17}[\\dXx]$");
    /** Real name: 2 to 15 Chinese characters, middle dot allowed. */
    private static final Pattern NAME = Pattern.compile("^[\\u4e00-\\u9fa5·]{2,15}$");
    private static final int[] ID_WEIGHTS = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};
    private static final char[] ID_CHECK = {'1', '0', 'X', '9', '8', '7', '6', '5', '4', '3', '2'};

    public static boolean isValidPhone(String s) {
        return s != null && PHONE.matcher(s).matches();
    }

    public static boolean isPhoneNumber(String s) {
        return isValidPhone(s);
    }

    public static boolean isValidPassword(String s) {
        return s != null && PASSWORD.matcher(s).matches();
    }

    /** 2 to 10 characters, not blank. */
    public static boolean isValidNickname(String s) {
        if (s == null) {
            return false;
        }
        String t = s.trim();
        return t.length() >= 2 && t.length() <= 10;
    }

    public static boolean isNicknameValid(String s) {
        return isValidNickname(s);
    }

    public static boolean isQqValid(String s) {
        return s != null && QQ.matcher(s).matches();
    }

    public static boolean isWechatValid(String s) {
        return s != null && (WECHAT.matcher(s).matches() || isValidPhone(s));
    }

    /** 18-character ID number with a matching check character. */
    public static boolean isValidIdCard(String s) {
        if (s == null || !ID_CARD.matcher(s).matches()) {
            return false;
        }
        int sum = 0;
        for (int i = 0; i < 17; i++) {
            sum += (s.charAt(i) - '0') * ID_WEIGHTS[i];
        }
        return Character.toUpperCase(s.charAt(17)) == ID_CHECK[sum % 11];
    }

    public static boolean isValidName(String s) {
        return s != null && NAME.matcher(s).matches();
    }
}
