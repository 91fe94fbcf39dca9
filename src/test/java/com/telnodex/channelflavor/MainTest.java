/*
 * Checks the payment payload JSON that Main builds and what StandInChannel sends through it. A
 * purchase is expected to reach onFailure with a payload naming the channel, an unpaid status, the
 * product, the order taken from ext and the unpaid result code. buildPaymentPayload is expected to
 * always emit all seven keys, turn null text into empty strings, take ext as the local order id
 * only when that id is empty, and leave the product fields empty when there is no product info. No
 * Android runtime is needed, since only plain objects and org.json are used.
 */
package com.telnodex.channelflavor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import org.json.JSONObject;
import org.junit.Test;

public class MainTest {
    private static Main.ChannelProductInfo product(String productId, String ext) {
        Main.ChannelProductInfo info = new Main.ChannelProductInfo();
        info.productId = productId;
        info.ext = ext;
        return info;
    }

    @Test
    public void purchaseIsAnsweredUnpaidWithThePayload() throws Exception {
        final String[] answer = new String[1];
        // A null Activity is fine here because StandInChannel's startPurchase does not use it.
        new StandInChannel().startPurchase(null, product("coins_100", "order-7"), new Main.PayCallback() {
            public void onSuccess(Main.ChannelProductInfo info, String payload) {
                answer[0] = "paid";
            }

            public void onFailure(Main.ChannelProductInfo info, String payload) {
                answer[0] = payload;
            }
        });
        // If onSuccess had been called, "paid" is not JSON and parsing would throw, failing the
        // test.
        JSONObject payload = new JSONObject(answer[0]);
        assertEquals("standin", payload.getString("channel"));
        assertEquals("unpaid", payload.getString("status"));
        assertEquals("coins_100", payload.getString("productId"));
        assertEquals("order-7", payload.getString("localOrderId"));
        // resultCode carries StandInChannel.RESULT_UNPAID, which is -1.
        assertEquals(StandInChannel.RESULT_UNPAID, payload.getInt("resultCode"));
    }

    @Test
    public void everyKeyIsPresentAndNullTextBecomesEmpty() throws Exception {
        // The seven-argument form with every text argument null and code 3 must still produce
        // seven keys.
        JSONObject payload = new JSONObject(Main.buildPaymentPayload(null, product(null, null), null, null, null, 3, null));
        assertEquals(7, payload.length());
        for (String key : new String[] {"channel", "status", "productId", "localOrderId", "orderId", "raw"}) {
            // The key name is passed as the message, so a failure names the key whose value was
            // not empty.
            assertEquals(key, "", payload.getString(key));
        }
        assertEquals(3, payload.getInt("resultCode"));
    }

    @Test
    public void localOrderIdFallsBackToExtOnlyWhenEmpty() throws Exception {
        Main.ChannelProductInfo info = product("p", "ext-1");
        // An empty local order id falls back to ext ("ext-1"); a non-empty one ("local-2") is kept
        // as given.
        assertEquals("ext-1", new JSONObject(Main.buildPaymentPayload("c", info, "s", "o", "", 0, "r")).getString("localOrderId"));
        assertEquals("local-2", new JSONObject(Main.buildPaymentPayload("c", info, "s", "o", "local-2", 0, "r")).getString("localOrderId"));
    }

    @Test
    public void nullProductInfoGivesEmptyProductFields() throws Exception {
        // The six-argument form takes no local order id; with null product info both product
        // fields come out as empty strings.
        JSONObject payload = new JSONObject(Main.buildPaymentPayload("c", null, "ok", "o", 0, "r"));
        assertEquals("", payload.getString("productId"));
        assertEquals("", payload.getString("localOrderId"));
        // orderId must hold a value, not JSON null.
        assertFalse(payload.isNull("orderId"));
    }
}
