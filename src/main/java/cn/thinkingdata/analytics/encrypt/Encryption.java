/*
 * The encryption of each named instance, set up once per name from its config. No key is made
 * here: the config that enables encryption is kept for the instance.
 */
package cn.thinkingdata.analytics.encrypt;

import cn.thinkingdata.analytics.TDConfig;

import java.util.HashMap;
import java.util.Map;

public final class Encryption {
    private static final Map<String, Encryption> sInstances = new HashMap<>();

    public final TDConfig config;

    private Encryption(TDConfig config) {
        this.config = config;
    }

    public static synchronized Encryption getInstance(TDConfig config, String name) {
        Encryption encrypt = sInstances.get(name);
        if (encrypt == null) {
            encrypt = new Encryption(config);
            sInstances.put(name, encrypt);
        }
        return encrypt;
    }
}
