// Stand-in for RongCloud IMLib (io.rong.common.fwlog.FwLog): the SDK's framework log. It writes to the
// console printer (android.util.Log by default) up to the console level; the other writers the app clears
// (set to null) are kept and called when set.
package io.rong.common.fwlog;

import android.util.Log;

public class FwLog {
    public static final int NONE = 0, F = 1, E = 2, W = 3, I = 4, D = 5, V = 6;

    public interface ILogListener {
        void onLogEvent(String line);
    }

    public interface IConsolePrinter {
        void printLog(int level, String tag, String msg);
    }

    public interface ILogWriter {
        void write(int level, String tag, String msg);
    }

    private static int consoleLevel = E;
    private static ILogWriter directWriter;
    private static ILogWriter proxyWriter;
    private static ILogListener logListener;
    private static IConsolePrinter consolePrinter = (level, tag, msg) -> Log.println(level <= E ? Log.ERROR : Log.INFO, tag, msg);

    public static void setConsoleLogLevel(int level) {
        consoleLevel = level;
    }

    public static void setDirectWriter(ILogWriter writer) {
        directWriter = writer;
    }

    public static void setProxyWriter(ILogWriter writer) {
        proxyWriter = writer;
    }

    public static void setLogListener(ILogListener listener) {
        logListener = listener;
    }

    public static void setLogConsolePrinter(IConsolePrinter printer) {
        consolePrinter = printer;
    }

    /** Writes one line of the SDK log. */
    public static void write(int level, String tag, String msg) {
        if (level <= consoleLevel && consolePrinter != null) {
            consolePrinter.printLog(level, tag, msg);
        }
        if (directWriter != null) {
            directWriter.write(level, tag, msg);
        }
        if (proxyWriter != null) {
            proxyWriter.write(level, tag, msg);
        }
        if (logListener != null) {
            logListener.onLogEvent(tag + ": " + msg);
        }
    }
}
