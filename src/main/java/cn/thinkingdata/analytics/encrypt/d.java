/*
 * The encryption of each named instance, set up once per name from its config. No key is made
 * here: the config that enables encryption is kept for the instance.
 */
package cn.thinkingdata.analytics.encrypt;

import cn.thinkingdata.analytics.TDConfig;

import java.util.HashMap;
import java.util.Map;

public final class d {
    private static final Map<String, d> sInstances = new HashMap<>();

    public final TDConfig config;

    private d(TDConfig config) {
        this.config = config;
    }

    public static synchronized d a(TDConfig config, String name) {
        d encrypt = sInstances.get(name);
        if (encrypt == null) {
            encrypt = new d(config);
            sInstances.put(name, encrypt);
        }
        return encrypt;
    }
}
