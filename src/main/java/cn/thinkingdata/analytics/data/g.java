/*
 * The app's one message store. It records which tokens only save, and hands its work to f.
 */
package cn.thinkingdata.analytics.data;

import android.content.Context;

import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

public final class g {
    private static g sInstance;

    private final Set<String> mSaveOnlyTokens = ConcurrentHashMap.newKeySet();
    public final f a = new f(mSaveOnlyTokens);

    public static synchronized g a(Context context) {
        if (sInstance == null) {
            sInstance = new g();
        }
        return sInstance;
    }

    public void a(String token, boolean saveOnly) {
        if (saveOnly) {
            mSaveOnlyTokens.add(token);
        } else {
            mSaveOnlyTokens.remove(token);
        }
    }
}
