// Stand-in for RongCloud IMLib (io.rong.common.rlog.RLog): log level and release-mode switch of the SDK log.
// The app sets the static field isReleaseMode by reflection (SgAppApplication.disableRongLog).
package io.rong.common.rlog;

public class RLog {
    /** Level 1 = errors only … 5 = verbose; 0 = off. */
    public static final int E = 1;
    private static boolean isReleaseMode = false;
    private static int logLevel = 4;

    public static void setLogLevel(int level, boolean releaseMode) {
        logLevel = level;
        isReleaseMode = releaseMode;
    }

    /** Whether a line of the given level is written. */
    public static boolean isLoggable(int level) {
        return !isReleaseMode && level <= logLevel;
    }
}
