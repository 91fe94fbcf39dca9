/*
 * A plugin that each analytics instance is handed when it starts.
 */
package cn.thinkingdata.analytics.utils.plugin;

import cn.thinkingdata.analytics.ThinkingAnalyticsSDK;

public interface SdkPlugin {
    void apply(ThinkingAnalyticsSDK sdk);
}
