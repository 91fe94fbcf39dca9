/*
 * Checks what constructing an analytics instance does under Robolectric, judged from the outside:
 * log lines under the "ThinkingAnalyticsSDK" tag, the token handed to the observable's observers,
 * the track status chosen from boolean flags written ahead into the instance's preferences file,
 * and plugins receiving the instance before a flush runs. Each test builds its instance through
 * start(), which sets only the app id and mode. The log switch and the plugin list are static, so
 * they are reset around every test to keep one test's state from reaching the next.
 */
package cn.thinkingdata.analytics;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;

import cn.thinkingdata.analytics.ThinkingAnalyticsSDK.TATrackStatus;
import cn.thinkingdata.analytics.utils.plugin.PluginManager;
import cn.thinkingdata.analytics.utils.plugin.SdkPlugin;
import cn.thinkingdata.core.receiver.TDAnalyticsObservable;
import cn.thinkingdata.core.utils.TDLog;

import java.util.ArrayList;
import java.util.List;
import java.util.Observer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class ThinkingAnalyticsSDKTest {
    private final Context context = RuntimeEnvironment.getApplication();

    @Before
    public void logOff() {
        // TDLog's switch is static and outlives each test; turning it off first keeps one test's
        // setting from reaching the next, which the empty-log check relies on.
        TDLog.setEnableLog(false);
    }

    @After
    public void noPlugins() {
        // Clears the static list so a plugin added by one test is not handed the instances later
        // tests create.
        PluginManager.plugins.clear();
    }

    private ThinkingAnalyticsSDK start(String appId, TDConfig.ModeEnum mode) {
        TDConfig config = new TDConfig(context, appId, "http://127.0.0.1:8991");
        config.setMode(mode);
        return new ThinkingAnalyticsSDK(config);
    }

    private static String log() {
        StringBuilder sb = new StringBuilder();
        // Joins each message logged under the tag, one per line; an empty result means nothing was
        // logged there.
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("ThinkingAnalyticsSDK")) {
            sb.append(item.msg).append('\n');
        }
        return sb.toString();
    }

    @Test
    public void startInDebugModeLogsSuccessAndTellsObservers() {
        final List<Object> told = new ArrayList<>();
        // Records the argument each notification carries, which for this observable is the
        // starting instance's token.
        Observer observer = (o, token) -> told.add(token);
        TDAnalyticsObservable.getInstance().addObserver(observer);
        try {
            start("app-id-1234abcd", TDConfig.ModeEnum.DEBUG);
        } finally {
            TDAnalyticsObservable.getInstance().deleteObserver(observer);
        }
        // The success line shows only the app id's last four characters: "app-id-1234abcd" ends
        // with "abcd".
        assertTrue(log(), log().contains("initialize success with mode: DEBUG, APP ID ends with: abcd, "
                + "server url: http://127.0.0.1:8991"));
        assertEquals(List.of("app-id-1234abcd"), told);
    }

    /**
     * Writes the flags under keys "0", "6" and "7" of "ta_" + appId, the same file StorageManager
     * opens because an unnamed config is named after its token; a null leaves that key absent.
     * commit() is synchronous, so the values are there before start reads them.
     */
    private TATrackStatus statusWith(String appId, Boolean flag0, Boolean flag6, Boolean flag7) {
        android.content.SharedPreferences.Editor editor = context.getSharedPreferences("ta_" + appId, 0).edit();
        if (flag0 != null) {
            editor.putBoolean("0", flag0);
        }
        if (flag6 != null) {
            editor.putBoolean("6", flag6);
        }
        if (flag7 != null) {
            editor.putBoolean("7", flag7);
        }
        editor.commit();
        return start(appId, TDConfig.ModeEnum.NORMAL).mCurrentTrackStatus;
    }

    @Test
    public void trackStatusFollowsStoredFlags() {
        // Each case uses its own app id and so its own file: all three flags true gives SAVE_ONLY,
        // only flag 6 gives PAUSE, flags 0 and 6 true with 7 false give STOP, and only flag 0
        // gives NORMAL.
        assertEquals(TATrackStatus.SAVE_ONLY, statusWith("a7", true, true, true));
        assertEquals(TATrackStatus.PAUSE, statusWith("a6", null, true, null));
        assertEquals(TATrackStatus.STOP, statusWith("a06", true, true, false));
        assertEquals(TATrackStatus.NORMAL, statusWith("a0", true, null, null));
    }

    @Test
    public void normalModeWithoutMarkerFileLogsNothing() {
        // A NORMAL start is expected to write nothing under the tag.
        start("normal-app", TDConfig.ModeEnum.NORMAL);
        assertEquals("", log());
    }

    @Test
    public void pluginReceivesInstanceAndFlushFollows() {
        final List<ThinkingAnalyticsSDK> received = new ArrayList<>();
        PluginManager.plugins.add((SdkPlugin) received::add);
        ThinkingAnalyticsSDK sdk = start("plugin-app", TDConfig.ModeEnum.DEBUG);
        // idle() runs the messages already queued on the handler's looper, so the flush posted
        // during start has been handled before the log is read.
        shadowOf(sdk.mMessages.messageHandler.handler.getLooper()).idle();
        // The plugin must get the very instance the constructor built, not a copy.
        assertSame(sdk, received.get(0));
        assertTrue(log(), log().contains("flush: no event to send for plugin-app"));
    }
}
