/*
 * The host's part, done once under Robolectric (the Android host here); the engine is not rebuilt.
 * Run by the README's start command, never by the test command; it prints and asserts nothing.
 * Input: -Dtext, -DappId, -DserverUrl, -Dmode (NORMAL, DEBUG, DEBUG_ONLY), -DproductId, -Dext.
 */
import android.app.Activity;
import android.content.Context;

import cn.thinkingdata.analytics.TDConfig;
import cn.thinkingdata.analytics.ThinkingAnalyticsSDK;

import com.pelbelio.shootsoccer.SensitiveWordCheckUtil;
import com.telnodex.channelflavor.Main;
import com.telnodex.channelflavor.StandInChannel;

import java.util.concurrent.CountDownLatch;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

/**
 * ShadowLog.stream sends Robolectric's captured android.util.Log output to standard output, so any
 * log lines show up beside the printed results; TDLog only writes them while it is enabled, and it
 * starts off.
 */
@RunWith(RobolectricTestRunner.class)
public class HostExample {
    @Test
    public void run() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        ShadowLog.stream = System.out;

        // With no -Dtext the check runs on this default sentence.
        String text = System.getProperty("text", "no cheating on the pitch");
        System.out.println("sensitive word (sync): " + SensitiveWordCheckUtil.checkSensitiveWord(context, text));
        // The latch starts at one and the callback counts it down, so the await below holds the
        // run open until the asynchronous answer has been printed; if the callback has already
        // run, as it does at once for blank text, await returns straight away.
        CountDownLatch done = new CountDownLatch(1);
        SensitiveWordCheckUtil.checkSensitiveWordAsync(context, text, hasSensitiveWord -> {
            System.out.println("sensitive word (async): " + hasSensitiveWord);
            done.countDown();
        });
        done.await();

        TDConfig config = new TDConfig(context, System.getProperty("appId", "demo-app-0001"),
                System.getProperty("serverUrl", "http://localhost:8991"));
        // valueOf is case-sensitive and accepts only NORMAL, DEBUG or DEBUG_ONLY; any other -Dmode
        // value throws IllegalArgumentException before an instance is made.
        config.setMode(TDConfig.ModeEnum.valueOf(System.getProperty("mode", "DEBUG")));
        // The constructor runs SdkInitTask on this thread before it returns, so the status printed
        // next is the one the task left.
        ThinkingAnalyticsSDK sdk = new ThinkingAnalyticsSDK(config);
        System.out.println("track status: " + sdk.mCurrentTrackStatus);

        // setup() drives the Activity through create, start and resume, giving the channel hooks a
        // live Activity.
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // StandInChannel calls onFailure synchronously for both the purchase and the login, so
        // only the failure lines print.
        Main channel = new StandInChannel();
        Main.ChannelProductInfo info = new Main.ChannelProductInfo();
        info.productId = System.getProperty("productId", "coins_100");
        // When no local order id is given, ext becomes the payload's localOrderId, so the failure
        // line carries "order-1" by default.
        info.ext = System.getProperty("ext", "order-1");
        channel.startPurchase(activity, info, new Main.PayCallback() {
            public void onSuccess(Main.ChannelProductInfo info, String payload) {
                System.out.println("purchase success: " + payload);
            }

            public void onFailure(Main.ChannelProductInfo info, String payload) {
                System.out.println("purchase failure: " + payload);
            }
        });
        channel.startLogin(activity, new Main.LoginCallback() {
            public void onSuccess(String uid, String name) {
                System.out.println("login success: " + uid + " " + name);
            }

            public void onFailure(String errorMsg) {
                System.out.println("login failure: " + errorMsg);
            }
        });
    }
}
