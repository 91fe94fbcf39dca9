/*
 * Stand-in: a plain channel for the tests and the host example. A real channel wraps a vendor's
 * billing, ads and sign-in services, which are not rebuilt here, so each hook gives the answer of
 * a service that is not there: a purchase is answered unpaid, a login fails, no video is ready.
 */
package com.telnodex.channelflavor;

import android.app.Activity;

public class StandInChannel extends Main {
    public static final String CHANNEL = "standin";
    public static final String STATUS_UNPAID = "unpaid";
    public static final int RESULT_UNPAID = -1;

    @Override
    public void initAdSDK(Activity main) {
    }

    @Override
    public void initVideo(Activity main) {
    }

    @Override
    public void startPurchase(Activity main, ChannelProductInfo info, PayCallback callback) {
        callback.onFailure(info, buildPaymentPayload(CHANNEL, info, STATUS_UNPAID, "", RESULT_UNPAID, ""));
    }

    @Override
    public void queryPurchase(Activity main, CheckPayCallback callback) {
        callback.onFailure("");
    }

    @Override
    public void showVideo(Activity main) {
    }

    @Override
    public boolean isVideoAvalible() {
        return false;
    }

    @Override
    public void rateToStore(Activity main) {
    }

    @Override
    public boolean isCanRate(int rateCount) {
        return false;
    }

    @Override
    public void onCreate() {
    }

    @Override
    public void quitGame(Activity main) {
        main.finish();
    }

    @Override
    public void startLogin(Activity main, LoginCallback callback) {
        callback.onFailure("no sign-in service is present");
    }
}
