/*
 * Tells the registered observers (addObserver) the token of each analytics instance that starts.
 */
package cn.thinkingdata.core.receiver;

import java.util.Observable;

public final class TDAnalyticsObservable extends Observable {
    private static final TDAnalyticsObservable sInstance = new TDAnalyticsObservable();

    public static TDAnalyticsObservable getInstance() {
        return sInstance;
    }

    public void onSdkInitCalled(String token) {
        setChanged();
        notifyObservers(token);
    }
}
