/*
 * Finishes setting up a ThinkingAnalyticsSDK instance on whatever thread runs it, by writing
 * directly into the sdk's fields from its TDConfig and storage. It resolves server URLs, fills
 * system information and the message store, then restores the track status from stored flags under
 * lockTrackStatus. After that it sets up encryption and logging, runs each registered plugin and
 * prints a success log. Route calls and TDAnalyticsObservable are notified last. mMessages must be
 * assigned before it is used, so the statement order matters.
 */
package cn.thinkingdata.analytics;

import android.os.Message;
import android.text.TextUtils;

import cn.thinkingdata.analytics.data.MessageHandler;
import cn.thinkingdata.analytics.data.MessageStore;
import cn.thinkingdata.analytics.data.SystemInformation;
import cn.thinkingdata.analytics.encrypt.Encryption;
import cn.thinkingdata.analytics.utils.plugin.PluginManager;
import cn.thinkingdata.analytics.utils.plugin.SdkPlugin;
import cn.thinkingdata.core.receiver.TDAnalyticsObservable;
import cn.thinkingdata.core.router.TRouter;
import cn.thinkingdata.core.utils.TDLog;

import java.io.File;
import java.util.ArrayList;

import org.json.JSONObject;

public final class SdkInitTask implements Runnable {
    public final ThinkingAnalyticsSDK sdk;
    public final TDConfig config;
    public final ArrayList list;

    public SdkInitTask(ThinkingAnalyticsSDK sdk, TDConfig config, ArrayList list) {
        this.sdk = sdk;
        this.config = config;
        this.list = list;
    }

    @Override
    public final void run() {
        // Server URLs are resolved from the passed list before any other field is set.
        config.initAllServerUrls(list);
        this.sdk.mAutoTrackEventProperties = new JSONObject();
        this.sdk.mSystemInformation = SystemInformation.getInstance(sdk.mConfig.mContext, sdk.mConfig.getDefaultTimeZone());
        this.sdk.mEnableTrackOldData = sdk.mConfig.trackOldData();
        this.sdk.mMessages = MessageStore.getInstance(sdk.mConfig.mContext);
        // The same stored key 7 that later selects SAVE_ONLY is passed here, together with the
        // token, to the freshly created mMessages.
        this.sdk.mMessages.setSaveOnly(sdk.getToken(), this.sdk.mStorageManager.storagePlugin.get(7, false));
        if (sdk.mEnableTrackOldData) {
            String name = sdk.mConfig.getName();
            if (!TextUtils.isEmpty(name)) {
                // queue a TRACK_OLD_DATA message carrying the instance name
                Message message = Message.obtain();
                message.what = MessageHandler.TRACK_OLD_DATA;
                message.obj = name;
                this.sdk.mMessages.messageHandler.handler.sendMessage(message);
            }
        }
        this.sdk.getLoginId();
        this.sdk.getDistinctId();
        // The branches are checked in priority order. With key 7 true the status is SAVE_ONLY
        // whatever keys 0 and 6 hold. With key 0 false it is PAUSE even if key 6 is true. Every
        // default is false, so a store with none of these keys yields PAUSE.
        synchronized (this.sdk.lockTrackStatus) {
            if (this.sdk.mStorageManager.storagePlugin.get(7, false)) {
                this.sdk.mCurrentTrackStatus = ThinkingAnalyticsSDK.TATrackStatus.SAVE_ONLY;
            } else if (!this.sdk.mStorageManager.storagePlugin.get(0, false)) {
                this.sdk.mCurrentTrackStatus = ThinkingAnalyticsSDK.TATrackStatus.PAUSE;
            } else if (this.sdk.mStorageManager.storagePlugin.get(6, false)) {
                this.sdk.mCurrentTrackStatus = ThinkingAnalyticsSDK.TATrackStatus.STOP;
            } else {
                this.sdk.mCurrentTrackStatus = ThinkingAnalyticsSDK.TATrackStatus.NORMAL;
            }
        }
        if (this.sdk.mConfig.mEnableEncrypt) {
            // The value passed is the instance name from getName(), not mToken.
            Encryption.getInstance(this.sdk.mConfig, this.sdk.mConfig.getName());
        }
        // In normal mode, logging is switched on only if the marker file exists. Any exception
        // from the check leaves exist false, so logging stays as it was. In every other mode,
        // logging is always enabled.
        if (this.sdk.mConfig.isNormal()) {
            boolean exist = false;
            try {
                File file = new File("/storage/emulated/0/Download/ta_log_controller");
                exist = file.exists();
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (exist) {
                TDLog.setEnableLog(true);
            }
        } else {
            TDLog.setEnableLog(true);
        }
        // Each entry of PluginManager.plugins is handed to PluginManager.apply along with the sdk,
        // and a flush follows only when at least one entry exists.
        for (SdkPlugin plugin : PluginManager.plugins) {
            PluginManager.apply(plugin, this.sdk);
        }
        if (PluginManager.plugins.size() > 0) {
            this.sdk.flush();
        }
        String token = this.sdk.mConfig.mToken;
        // Only the last four characters of the token are logged. For example, a 10-character token
        // logs its characters 7 to 10, while a null, empty or 4-or-fewer-character token is logged
        // as is.
        String appIdSuffix = (TextUtils.isEmpty(token) || token.length() <= 4) ? token : token.substring(token.length() - 4);
        TDLog.i("ThinkingAnalyticsSDK", "[ThinkingData] Info: ThinkingData SDK "
                + "3.4.2"
                + " initialize success with mode: "
                + this.sdk.mConfig.getMode().name()
                + ", APP ID ends with: "
                + appIdSuffix
                + ", server url: "
                + this.sdk.mConfig.getServerUrl());
        // Both routes are keyed by the instance name. The install-referrer call also receives the
        // context.
        TRouter.getInstance().build("/thingkingdata/install/referrer").withAction("getInstallReferrer").withString("appId", this.sdk.mConfig.getName()).withObject("context", this.sdk.mConfig.mContext).navigation();
        TRouter.getInstance().build("/thingkingdata/preset/template").withAction("triggerSdkInit").withString("appId", this.sdk.mConfig.getName())
                .navigation();
        // Observers are notified with mToken only after all other setup steps have run.
        TDAnalyticsObservable.getInstance().onSdkInitCalled(this.sdk.mConfig.mToken);
    }
}
