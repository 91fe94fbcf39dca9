/*
 * Numbered values that an analytics instance keeps across starts.
 */
package cn.thinkingdata.core.sp;

public abstract class AbstractStoragePlugin {
    public abstract <T> T get(int key, T defaultValue);

    public abstract void save(int key, String value);
}
