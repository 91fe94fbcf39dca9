/*
 * Abstract base for a per-channel integration that a host activity drives. Subclasses must
 * implement the abstract hooks for ads, video, purchase, login, rating, app creation and quitting.
 * The remaining hooks default to empty bodies that do nothing. Static helpers build the JSON
 * string describing a payment result, with every field present and null text turned into "".
 */
package com.telnodex.channelflavor;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class Main {
    /**
     * org.json removes a key when put is given null, so mapping null to "" keeps every payload key
     * present.
     */
    protected static String safeText(String value) {
        return value == null ? "" : value;
    }

    /**
     * Passes info.ext as the local order id, or "" when info is null. In that case the longer
     * overload's fallback to ext yields the same empty value.
     */
    protected static String buildPaymentPayload(String channel, ChannelProductInfo info, String status, String orderId,
            int resultCode, String raw) {
        return buildPaymentPayload(channel, info, status, orderId, info == null ? "" : safeText(info.ext), resultCode,
                raw);
    }

    /**
     * For example, channel null, status "ok" and info null give channel "", productId "" and
     * localOrderId "". A JSONException returns the plain string "false" instead of JSON.
     */
    protected static String buildPaymentPayload(String channel, ChannelProductInfo info, String status, String orderId,
            String localOrderId, int resultCode, String raw) {
        try {
            JSONObject payload = new JSONObject();
            payload.put("channel", safeText(channel));
            payload.put("status", safeText(status));
            payload.put("productId", info == null ? "" : safeText(info.productId));
            // an empty local order id falls back to the product's ext field
            String resolvedLocalOrderId = "";
            // A null localOrderId counts as empty through safeText. If info is also null, the
            // value stays "".
            if (!safeText(localOrderId).isEmpty()) {
                resolvedLocalOrderId = safeText(localOrderId);
            } else if (info != null) {
                resolvedLocalOrderId = safeText(info.ext);
            }
            payload.put("localOrderId", resolvedLocalOrderId);
            payload.put("orderId", safeText(orderId));
            payload.put("resultCode", resultCode);
            payload.put("raw", safeText(raw));
            return payload.toString();
        } catch (JSONException e) {
            return "false";
        }
    }

    /**
     * Plain holder whose public fields may be null; the payload builder reads them through
     * safeText.
     */
    public static class ChannelProductInfo {
        public String amount;
        public String description;
        public String ext;
        public String productId;
        public String title;
    }

    public static interface PayCallback {
        public void onSuccess(ChannelProductInfo info, String payload);
        public void onFailure(ChannelProductInfo info, String payload);
    }

    public static interface CheckPayCallback {
        public void onSuccess(String productId);
        public void onFailure(String orderId);
    }

    /**
     * Non-abstract hooks like this one do nothing unless a subclass overrides them.
     */
    public void initSdK(Activity main) {
    }

    public abstract void initAdSDK(Activity main);

    public abstract void initVideo(Activity main);

    public abstract void startPurchase(Activity main, ChannelProductInfo info, PayCallback callback);

    public abstract void queryPurchase(Activity main, CheckPayCallback callback);

    /**
     * The default drops productID and extra and delegates to the two-argument query, so subclasses
     * that need those values must override it.
     */
    public void queryPurchase(Activity main, String productID, String extra, CheckPayCallback callback) {
        queryPurchase(main, callback);
    }

    public void consumeOwnedPurchase(Activity activity, String productId) {
    }

    public abstract void showVideo(Activity main);

    public abstract boolean isVideoAvalible();

    public abstract void rateToStore(Activity main);

    public abstract boolean isCanRate(int rateCount);

    public abstract void onCreate();

    public abstract void quitGame(Activity main);

    public void onResume(Activity main) {
    }

    public void onPause(Activity main) {
    }

    public void onDestroy(Activity main) {
    }

    public void checkUpdate(Activity main) {
    }

    public void setVivoDynamicShortcuts(Context context) {
    }

    public static interface LoginCallback {
        public void onSuccess(String uid, String name);
        public void onFailure(String errorMsg);
    }

    public interface initCallback {
        public void onSuccess();
        public void onFailure(String errorMsg);
    }

    public interface logoutCallback {
        public void onSuccess(String name);
        public void onFailure();
    }

    /**
     * The default body never invokes the callback, so a caller relying on it gets no result unless
     * a subclass overrides this.
     */
    public void initSdK(Activity main, initCallback callback) {
    }

    public void init(Application application) {
    }

    public void initSdk(boolean isDebug) {
    }

    public void onPrivacyAgreed(Activity main) {
    }

    public void signIn(Activity main) {
    }

    public abstract void startLogin(Activity main, LoginCallback callback);

    public void logout(Activity main, logoutCallback callback) {
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    /**
     * The default ignores the activity result and never invokes the login callback.
     */
    public void onActivityResult(Activity main, int requestCode, int resultCode, Intent data, LoginCallback callback) {
    }
}
