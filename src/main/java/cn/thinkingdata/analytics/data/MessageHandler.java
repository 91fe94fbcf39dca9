/*
 * The message store's worker: a Handler on its own HandlerThread. No event is recorded in this
 * project, so tracking old data and flushing find nothing to send and only log what they did.
 */
package cn.thinkingdata.analytics.data;

import android.os.Handler;
import android.os.HandlerThread;

import cn.thinkingdata.core.utils.TDLog;

import java.util.Set;

public final class MessageHandler {
    public static final int FLUSH = 1;
    public static final int TRACK_OLD_DATA = 2;

    public final Handler handler;

    MessageHandler(final Set<String> saveOnlyTokens) {
        HandlerThread thread = new HandlerThread("ThinkingData.MessageStore");
        thread.start();
        handler = new Handler(thread.getLooper(), msg -> {
            String name = (String) msg.obj;
            if (saveOnlyTokens.contains(name)) {
                TDLog.i("ThinkingAnalyticsSDK", "save only, skipped message " + msg.what + " for " + name);
            } else if (msg.what == TRACK_OLD_DATA) {
                TDLog.i("ThinkingAnalyticsSDK", "no old data to track for " + name);
            } else if (msg.what == FLUSH) {
                TDLog.i("ThinkingAnalyticsSDK", "flush: no event to send for " + name);
            }
            return true;
        });
    }
}
