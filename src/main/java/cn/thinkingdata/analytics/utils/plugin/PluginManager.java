/*
 * The registered plugins; the host adds to plugins before it creates an instance.
 */
package cn.thinkingdata.analytics.utils.plugin;

import cn.thinkingdata.analytics.ThinkingAnalyticsSDK;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public final class PluginManager {
    public static final List<SdkPlugin> plugins = new CopyOnWriteArrayList<>();

    public static void apply(SdkPlugin plugin, ThinkingAnalyticsSDK sdk) {
        plugin.apply(sdk);
    }
}
