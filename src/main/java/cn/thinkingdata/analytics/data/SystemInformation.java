/*
 * The app's system information: a few device and app facts and the time zone, one per app.
 */
package cn.thinkingdata.analytics.data;

import android.content.Context;
import android.os.Build;

import java.util.TimeZone;

public final class SystemInformation {
    private static SystemInformation sInstance;

    public final String osVersion = Build.VERSION.RELEASE;
    public final String deviceModel = Build.MODEL;
    public final String packageName;
    public final TimeZone timeZone;

    private SystemInformation(Context context, TimeZone timeZone) {
        this.packageName = context.getPackageName();
        this.timeZone = timeZone;
    }

    public static synchronized SystemInformation getInstance(Context context, TimeZone timeZone) {
        if (sInstance == null) {
            sInstance = new SystemInformation(context, timeZone);
        }
        return sInstance;
    }
}
