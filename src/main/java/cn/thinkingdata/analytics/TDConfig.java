/*
 * An analytics instance's settings: the app id (token), the server url and what the host sets.
 */
package cn.thinkingdata.analytics;

import android.content.Context;

import java.util.List;
import java.util.TimeZone;

public class TDConfig {
    public enum ModeEnum {
        NORMAL, DEBUG, DEBUG_ONLY
    }

    /**
     * Holds the application context taken from the one passed in, not the passed context itself.
     */
    public final Context mContext;
    public final String mToken;
    public boolean mEnableEncrypt;
    private String mServerUrl;
    private String mName;
    /**
     * Stays NORMAL unless setMode is called.
     */
    private ModeEnum mMode = ModeEnum.NORMAL;
    private boolean mTrackOldData;

    public TDConfig(Context context, String token, String serverUrl) {
        mContext = context.getApplicationContext();
        mToken = token;
        mServerUrl = serverUrl;
    }

    /**
     * Only the first element is used, and it is cast to String; an empty list leaves the
     * constructor's url in place.
     */
    public void initAllServerUrls(List list) {
        if (!list.isEmpty()) {
            mServerUrl = (String) list.get(0);
        }
    }

    public String getServerUrl() {
        return mServerUrl;
    }

    public void setName(String name) {
        mName = name;
    }

    /**
     * Falls back to the token when no name was set; the instance's storage file is named from
     * this, so an unnamed config with token "demo-app-0001" uses "ta_demo-app-0001".
     */
    public String getName() {
        return mName == null ? mToken : mName;
    }

    public void setMode(ModeEnum mode) {
        mMode = mode;
    }

    public ModeEnum getMode() {
        return mMode;
    }

    /**
     * True only for NORMAL; DEBUG and DEBUG_ONLY both count as not normal.
     */
    public boolean isNormal() {
        return mMode == ModeEnum.NORMAL;
    }

    public TimeZone getDefaultTimeZone() {
        return TimeZone.getDefault();
    }

    public void setTrackOldData(boolean trackOldData) {
        mTrackOldData = trackOldData;
    }

    public boolean trackOldData() {
        return mTrackOldData;
    }
}
