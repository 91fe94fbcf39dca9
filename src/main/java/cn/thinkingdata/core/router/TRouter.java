/*
 * Hands an action and its values to the module registered under a path. The modules that serve
 * the analytics paths are not part of this project, so with none registered a request does nothing.
 */
package cn.thinkingdata.core.router;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class TRouter {
    public interface Module {
        void onAction(String action, Map<String, Object> values);
    }

    private static final TRouter sInstance = new TRouter();
    private final Map<String, Module> mModules = new ConcurrentHashMap<>();

    public static TRouter getInstance() {
        return sInstance;
    }

    public void register(String path, Module module) {
        mModules.put(path, module);
    }

    public Request build(String path) {
        return new Request(mModules.get(path));
    }

    public static final class Request {
        private final Module mModule;
        private final Map<String, Object> mValues = new HashMap<>();
        private String mAction;

        private Request(Module module) {
            mModule = module;
        }

        public Request withAction(String action) {
            mAction = action;
            return this;
        }

        public Request withString(String key, String value) {
            mValues.put(key, value);
            return this;
        }

        public Request withObject(String key, Object value) {
            mValues.put(key, value);
            return this;
        }

        public void navigation() {
            if (mModule != null) {
                mModule.onAction(mAction, mValues);
            }
        }
    }
}
