/*
 * The analytics log: written to android.util.Log only while enabled, off at first.
 */
package cn.thinkingdata.core.utils;

import android.util.Log;

public final class TDLog {
    private static volatile boolean sEnableLog = false;

    public static void setEnableLog(boolean enableLog) {
        sEnableLog = enableLog;
    }

    public static void i(String tag, String msg) {
        if (sEnableLog) {
            Log.i(tag, msg);
        }
    }
}
