package com.caldelia.tggy.enumeration;

import com.caldelia.tggy.business.user.account.AccountManager;

/**
 * Sex values as the profile screen sends them (0 male, 1 female, -1 not chosen yet) and the 0/1
 * flags of the server, where 1 means yes.
 */
public class Gender {

    public static final int UNKNOWN = -1;
    public static final int MALE = 0;
    public static final int FEMALE = 1;

    // ---- sex ----

    public static boolean isMale(int sex) {
        return sex == MALE;
    }

    public static boolean isFemale(int sex) {
        return sex == FEMALE;
    }

    public static boolean isMale() {
        return isMale(getGender());
    }

    public static boolean isFemale() {
        return isFemale(getGender());
    }

    public static boolean isUserMale() {
        return isMale();
    }

    public static boolean isCurrentUserFemale() {
        return isFemale();
    }

    /** Sex of the signed-in user. */
    public static int getGender() {
        return AccountManager.getInstance().getGender();
    }

    public static boolean getCurrent() {
        return isMale();
    }

    /** The sex a user looks for: the opposite one. */
    public static int getDefaultType() {
        return next(getGender());
    }

    public static int first() {
        return MALE;
    }

    /** The other sex. */
    public static int next(int sex) {
        return sex == MALE ? FEMALE : MALE;
    }

    public static int toggle(int sex) {
        return next(sex);
    }

    public static boolean isValidGender(int sex) {
        return sex == MALE || sex == FEMALE;
    }

    /**
     * Throws for a value that is neither male nor female.
     */
    public static void checkSex(int sex) {
        if (!isValidGender(sex)) {
            throw new IllegalArgumentException("sex: " + sex);
        }
    }

    public static boolean isOppositeSex(int sex) {
        return isValidGender(sex) && sex != getGender();
    }

    public static boolean isSameSex(int sex) {
        return sex == getGender();
    }

    public static boolean isTargetSex(int sex) {
        return isOppositeSex(sex);
    }

    // ---- flags ----

    public static boolean isTrue(int value) {
        return value == 1;
    }

    public static boolean isTrue(Integer value) {
        return value != null && value == 1;
    }

    public static boolean isYes(int value) {
        return isTrue(value);
    }

    public static boolean isEnabled(int value) {
        return isTrue(value);
    }

    public static boolean isFlagSet(int value) {
        return isTrue(value);
    }

    public static boolean toBoolean(int value) {
        return isTrue(value);
    }

    public static boolean isPassed(int value) {
        return isTrue(value);
    }

    /** A broadcast of this sex may be signed up for: one of the other sex. */
    public static boolean isAllowed(int sex) {
        return isOppositeSex(sex);
    }

    public static boolean isCompleted(int value) {
        return isTrue(value);
    }

    public static boolean isIncrease(int value) {
        return isTrue(value);
    }

    public static boolean isHasMore(int value) {
        return isTrue(value);
    }

    public static boolean isNicknameExist(int value) {
        return isTrue(value);
    }

    public static boolean isReportable(int value) {
        return isTrue(value);
    }

    public static boolean isWechatVisible(int value) {
        return isTrue(value);
    }

    public static boolean isVip(int value) {
        return isTrue(value);
    }

    public static boolean allowsBurn(int value) {
        return isTrue(value);
    }

    public static boolean isBurnAfterReading(int value) {
        return isTrue(value);
    }

    public static boolean isBurnAfterReading(Integer value) {
        return isTrue(value);
    }

    // ---- signed-in user ----

    /** The signed-in user is a male (the other screens' isEnabled() question). */
    public static boolean isEnabled() {
        return isMale();
    }

    public static boolean isAuthenticated() {
        return AccountManager.getInstance().isVerified();
    }

    /** Restricted (review) mode of the server. */
    public static boolean isLimited() {
        return AccountManager.getInstance().isRestricted();
    }

    /** Only verified users rate others, and not in restricted mode. */
    public static boolean canEvaluate() {
        return isAuthenticated() && !isLimited();
    }
}
