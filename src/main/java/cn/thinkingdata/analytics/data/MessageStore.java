/*
 * The app's one message store. It records which tokens only save, and hands its work to MessageHandler.
 */
package cn.thinkingdata.analytics.data;

import android.content.Context;

import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

public final class MessageStore {
    private static MessageStore sInstance;

    private final Set<String> mSaveOnlyTokens = ConcurrentHashMap.newKeySet();
    public final MessageHandler messageHandler = new MessageHandler(mSaveOnlyTokens);

    public static synchronized MessageStore getInstance(Context context) {
        if (sInstance == null) {
            sInstance = new MessageStore();
        }
        return sInstance;
    }

    public void setSaveOnly(String token, boolean saveOnly) {
        if (saveOnly) {
            mSaveOnlyTokens.add(token);
        } else {
            mSaveOnlyTokens.remove(token);
        }
    }
}
