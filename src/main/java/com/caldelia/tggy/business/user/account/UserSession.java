package com.caldelia.tggy.business.user.account;

import com.caldelia.tggy.enumeration.Gender;

/**
 * Questions about the signed-in user, and the 0/1 flags of {@link Gender}.
 */
public class UserSession extends Gender {

    public static boolean isLoggedIn() {
        return AccountManager.getInstance().isLoggedIn();
    }

    public static int getSex() {
        return AccountManager.getInstance().getSex();
    }

    /** Sex the lists show to the user: the opposite one. */
    public static int getQuerySex() {
        return getDefaultType();
    }

    public static int oppositeSex(int sex) {
        return next(sex);
    }

    public static boolean isWoman(int sex) {
        return isFemale(sex);
    }

    /** A permission answer of the server: 1 granted. */
    public static boolean hasPermission(int permission) {
        return isTrue(permission);
    }

    public static boolean isGranted(int permission) {
        return isTrue(permission);
    }

    /** Viewing a user of the opposite sex is checked against the permission first. */
    public static boolean needsPermission(int sex) {
        return isOppositeSex(sex);
    }

    /** Male users spend coins; female users earn them. */
    public static boolean isSpendingUser() {
        return isMale();
    }

    public static boolean isCoinEnough(int flag) {
        return isTrue(flag);
    }

    /** Click statistics are sent for signed-in users. */
    public static boolean isTrackingEnabled() {
        return isLoggedIn();
    }

    public static boolean isSnapChat(int flag) {
        return isTrue(flag);
    }

    public static boolean isVerified(int flag) {
        return isTrue(flag);
    }

    public static boolean isFaceVerified() {
        return AccountManager.getInstance().faceVerified;
    }
}
