/*
 * The registered plugins; the host adds to a before it creates an instance.
 */
package cn.thinkingdata.analytics.utils.plugin;

import cn.thinkingdata.analytics.ThinkingAnalyticsSDK;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public final class c {
    public static final List<a_2> a = new CopyOnWriteArrayList<>();

    public static void a(a_2 plugin, ThinkingAnalyticsSDK sdk) {
        plugin.a(sdk);
    }
}
