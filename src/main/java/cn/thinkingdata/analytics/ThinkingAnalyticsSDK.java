/*
 * One analytics instance, as the host creates it from a TDConfig. Creating it runs SdkInitTask,
 * which fills the fields below from the config and the instance's storage.
 */
package cn.thinkingdata.analytics;

import android.content.Context;
import android.content.SharedPreferences;

import cn.thinkingdata.analytics.data.MessageHandler;
import cn.thinkingdata.analytics.data.MessageStore;
import cn.thinkingdata.analytics.data.SystemInformation;
import cn.thinkingdata.core.sp.AbstractStoragePlugin;

import java.util.ArrayList;
import java.util.UUID;

import org.json.JSONObject;

public class ThinkingAnalyticsSDK {
    public enum TATrackStatus {
        SAVE_ONLY, PAUSE, STOP, NORMAL
    }

    /** Storage keys of the login and distinct ids, beside the flags 0, 6 and 7. */
    private static final int KEY_LOGIN_ID = 1;
    private static final int KEY_DISTINCT_ID = 2;

    public final Object lockTrackStatus = new Object();
    public TDConfig mConfig;
    public JSONObject mAutoTrackEventProperties;
    public SystemInformation mSystemInformation;
    public boolean mEnableTrackOldData;
    public StorageManager mStorageManager;
    public MessageStore mMessages;
    /**
     * volatile, so a status written on one thread is seen by readers on any other.
     */
    public volatile TATrackStatus mCurrentTrackStatus;

    /**
     * The storage manager is built before SdkInitTask runs, because the task fills fields from
     * this instance's storage; the task is given a one-element list holding the config's server
     * url.
     */
    public ThinkingAnalyticsSDK(TDConfig config) {
        mConfig = config;
        // The file name comes from getName(), so two configs with the same name, or the same token
        // and no name, share one preferences file.
        mStorageManager = new StorageManager(config.mContext, config.getName());
        ArrayList<String> list = new ArrayList<>();
        list.add(config.getServerUrl());
        // run() is called directly rather than on a new thread, so initialization is finished when
        // the constructor returns.
        new SdkInitTask(this, config, list).run();
    }

    public String getToken() {
        return mConfig.mToken;
    }

    public String getLoginId() {
        // Gives null when no login id has been stored.
        return mStorageManager.storagePlugin.get(KEY_LOGIN_ID, null);
    }

    /**
     * The first call with nothing stored makes a random UUID and saves it; later calls return that
     * stored value, so the id stays fixed for this storage file.
     */
    public String getDistinctId() {
        String distinctId = mStorageManager.storagePlugin.get(KEY_DISTINCT_ID, null);
        if (distinctId == null) {
            distinctId = UUID.randomUUID().toString();
            mStorageManager.storagePlugin.save(KEY_DISTINCT_ID, distinctId);
        }
        return distinctId;
    }

    public void flush() {
        // Posts FLUSH with the token to the message store's handler thread and returns at once; it
        // relies on mMessages having been set during construction.
        mMessages.messageHandler.handler.obtainMessage(MessageHandler.FLUSH, getToken()).sendToTarget();
    }

    /** Keeps an instance's values in the app's SharedPreferences file "ta_" + name, one key per number. */
    public static final class StorageManager {
        public final AbstractStoragePlugin storagePlugin;

        StorageManager(Context context, String name) {
            final SharedPreferences sp = context.getSharedPreferences("ta_" + name, Context.MODE_PRIVATE);
            storagePlugin = new AbstractStoragePlugin() {
                @Override
                @SuppressWarnings("unchecked")
                public <T> T get(int key, T defaultValue) {
                    // Reads through getAll() so a value of any stored type comes back, such as the
                    // Boolean flags or the String ids; the key is the number as a decimal string,
                    // so key 2 is "2". The unchecked cast means a wrong T fails only where the
                    // caller uses the value.
                    Object value = sp.getAll().get(String.valueOf(key));
                    return value == null ? defaultValue : (T) value;
                }

                @Override
                public void save(int key, String value) {
                    // Only String values are written, and apply() makes them visible in memory at
                    // once while the disk write happens later.
                    sp.edit().putString(String.valueOf(key), value).apply();
                }
            };
        }
    }
}
