/*
 * Serves the config reply from a local HttpServer that RxHttp is pointed at, and records each
 * request body as a key. Each test sets the reply, launches the splash, polls until the splash ad
 * is placed or the screen finishes, and then asserts the static AdConfig values. The nested
 * subclass changes only the channel string, to cover the rules of that channel.
 */
package com.zi.lv.style.activity;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.res.Resources;
import android.os.Looper;
import android.widget.FrameLayout;

import com.sun.net.httpserver.HttpServer;
import com.zi.lv.style.R;
import com.zi.lv.style.ads.AdConfig;
import com.zi.lv.style.helper.SpUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.time.Duration;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

@RunWith(RobolectricTestRunner.class)
public class LauncherActivityTest {
    /**
     * Ids keyed by name in the shape of the server's obj. configByPackageStoresIdsAndItsRules
     * shows where each one lands: 5001 becomes the app id and 887 to 890 become the interstitial,
     * full screen, reward and banner ids.
     */
    static final String IDS = "appName:'5001',huawei:'887',vivo:'888',xiaomi:'889',oppo:'890'";
    HttpServer server;
    /**
     * Copy-on-write list, because the server thread appends while the test thread reads.
     */
    final List<String> keys = new CopyOnWriteArrayList<>();
    /**
     * Written by the test and read by the server thread, hence volatile.
     */
    volatile int status = 200;
    volatile String reply;

    @Before
    public void setUp() throws Exception {
        // Port 0 lets the system pick a free port; the real port is read back below for the base
        // URL.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/api/queryConfigByKey", ex -> {
            // Stores the decoded form body, for example "key=com.zi.lv.style".
            keys.add(URLDecoder.decode(new String(ex.getRequestBody().readAllBytes(), "UTF-8"), "UTF-8"));
            byte[] out = reply.getBytes("UTF-8");
            // A 500 status makes the request fail, which sends the launch down its retry path.
            ex.sendResponseHeaders(status, out.length);
            ex.getResponseBody().write(out);
            ex.close();
        });
        server.start();
        // Sends every RxHttp request of this test to the local server, replacing the base URL that
        // App set.
        rxhttp.wrapper.param.RxHttp.setBaseUrl("http://127.0.0.1:" + server.getAddress().getPort() + "/");
        // Known starting ids, switch and cycles, so a test can see exactly what a reply changes.
        AdConfig.setAppId("5001");
        AdConfig.setInterstitialCodeId("slot");
        AdConfig.adDisabled = false;
        AdConfig.fullScreenCycle = 8;
        AdConfig.interstitialCycle = 6;
    }

    @After
    public void tearDown() {
        server.stop(0);
    }

    static void idle(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    /** Starts the splash against the reply and waits until it shows the splash ad or goes on. */
    LauncherActivity launch(String json) throws Exception {
        return launch(LauncherActivity.class, json);
    }

    LauncherActivity launch(Class<? extends LauncherActivity> c, String json) throws Exception {
        reply = json;
        LauncherActivity a = Robolectric.buildActivity(c).setup().get();
        // Up to 500 rounds of 10ms real sleep, for the network thread, plus 100ms of looper time.
        // Stops early once the screen finishes or the splash container gets a child.
        for (int i = 0; i < 500 && !a.isFinishing() && splash(a).getChildCount() == 0; i++) {
            Thread.sleep(10);
            idle(100);
        }
        return a;
    }

    static FrameLayout splash(LauncherActivity a) {
        return a.findViewById(R.id.splash_container);
    }

    static String next(LauncherActivity a) {
        return shadowOf(a).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void splashShowsThenItsTimeoutOpensFirstSetup() throws Exception {
        // App id 1 makes the first request use the package name as its key. With 5001 from setUp,
        // the key is the app id instead, as the two config tests show.
        AdConfig.setAppId("1");
        LauncherActivity a = launch("{code:200,obj:{" + IDS + "}}");
        // One child in the container means the splash view was added and the screen is still
        // waiting.
        assertEquals(1, splash(a).getChildCount());
        assertFalse(a.isFinishing());
        // 3000ms of looper time runs past the splash timeout. With no birthday stored, the next
        // screen is the first setup.
        idle(3000);
        assertEquals(SetDateActivity.class.getName(), next(a));
        assertTrue(a.isFinishing());
    }

    @Test
    public void skippingTheSplashOpensMainOnceABirthdayIsStored() throws Exception {
        // A complete birthday and forecast age in the "MyLife" file, which is what sends the
        // splash to the main screen.
        SpUtils sp = new SpUtils(RuntimeEnvironment.getApplication(), "MyLife");
        sp.putInt("birthday_year", 1990);
        sp.putInt("birthday_month", 7);
        sp.putInt("birthday_day", 29);
        sp.putInt("forecast_age", 80);
        // Empty obj: no ids change, yet a splash view still appears and can be clicked.
        LauncherActivity a = launch("{code:200,obj:{}}");
        // Clicking the splash view skips the wait, so the next screen starts without idling.
        splash(a).getChildAt(0).performClick();
        assertEquals(MainActivity.class.getName(), next(a));
    }

    @Test
    public void configByPackageStoresIdsAndItsRules() throws Exception {
        AdConfig.setAppId("1");
        // vacation 1 gives downloadType 1, with cycles 4 and 3.
        launch("{code:200,vacation:1,obj:{" + IDS + "}}");
        assertEquals("key=com.zi.lv.style", keys.get(0));
        assertEquals("5001", AdConfig.getAppId());
        assertEquals("887", AdConfig.getInterstitialCodeId());
        assertEquals("888", AdConfig.getFullScreenCodeId());
        assertEquals("889", AdConfig.getRewardCodeId());
        assertEquals("890", AdConfig.getBannerCodeId());
        assertFalse(AdConfig.adDisabled);
        assertCycles(1, 4, 3);

        // Cleared so this reply, which carries no interstitial id, leaves the id empty.
        AdConfig.setInterstitialCodeId("");
        // status 0 and no id for the interstitial: ads go off. vacation 2 sets cycles 6 and 8.
        launch("{code:200,vacation:2,obj:{status:'0',meizu:'6'}}");
        assertTrue(AdConfig.adDisabled); // no interstitial id
        assertCycles(0, 6, 8);
        // The third request is still keyed by the package name, even though the first reply set
        // the app id to 5001.
        launch("{code:200,obj:{official:'1.3',huawei:'887'}}");
        assertEquals("key=com.zi.lv.style", keys.get(2));
        // Ads stay off after this reply as well.
        assertTrue(AdConfig.adDisabled);
    }

    @Test
    public void configByAppIdRules() throws Exception {
        // Keyed by app id 5001 here. status 0 turns ads off, and vacation 2 gives cycles 10 and 8,
        // not the 6 and 8 of the package-keyed case.
        launch("{code:200,vacation:2,obj:{status:'0',official:'1.3'}}");
        assertEquals("key=5001", keys.get(0));
        assertTrue(AdConfig.adDisabled);
        assertCycles(0, 10, 8);
        // status 1 with official 1.3 also leaves ads off; vacation 1 gives cycles 3 and 3.
        launch("{code:200,vacation:1,obj:{status:'1',official:'1.3'}}");
        assertTrue(AdConfig.adDisabled);
        assertCycles(1, 3, 3);
        // official 1.0 turns ads on; vacation 2 gives cycles 5 and 1 here.
        launch("{code:200,vacation:2,obj:{official:'1.0',meizu:'5',baidu:'x'}}");
        assertFalse(AdConfig.adDisabled);
        assertCycles(2, 5, 1);
        // The unknown value 7 is copied into downloadType, and the cycles stay at 5 and 1.
        launch("{code:200,vacation:7,obj:{}}");
        assertCycles(7, 5, 1);
        // closeAd 1 turns ads off even with no obj in the reply.
        launch("{code:200,closeAd:1}");
        assertTrue(AdConfig.adDisabled);
        // Even with code 500, closeAd 0 and official 1.3 leave ads on.
        launch("{code:500,closeAd:0,obj:{official:'1.3'}}");
        assertFalse(AdConfig.adDisabled);
    }

    /** The same splash built for the huawei channel. */
    public static class Huawei extends LauncherActivity {
        /**
         * Built once and cached, so every getResources call returns the same wrapper.
         */
        Resources res;

        @Override
        public Resources getResources() {
            Resources r = super.getResources();
            // Wraps the real assets, metrics and configuration; only the lookup of the channel
            // string is replaced.
            if (res == null) res = new Resources(r.getAssets(), r.getDisplayMetrics(), r.getConfiguration()) {
                @Override
                public String getString(int id) {
                    return id == R.string.channel ? "huawei" : super.getString(id);
                }
            };
            return res;
        }
    }

    @Test
    public void huaweiChannelLetsCloseAdDecideUnlessStatusIsZero() throws Exception {
        // With an empty obj on this channel, closeAd 1 alone turns ads off.
        launch(Huawei.class, "{code:200,closeAd:1,obj:{}}");
        assertTrue(AdConfig.adDisabled);
        // closeAd 0 with this channel's key set to 1.3 leaves ads on.
        launch(Huawei.class, "{code:200,closeAd:0,obj:{huawei:'1.3'}}");
        assertFalse(AdConfig.adDisabled);
        // The same entries with closeAd -1 turn ads off.
        launch(Huawei.class, "{code:200,closeAd:-1,obj:{huawei:'1.3'}}");
        assertTrue(AdConfig.adDisabled);
        // status 0 overrides closeAd 0 and turns ads off.
        launch(Huawei.class, "{code:200,closeAd:0,obj:{status:'0',huawei:'1.3'}}");
        assertTrue(AdConfig.adDisabled);
    }

    @Test
    public void failingServerIsAskedThreeTimesThenTheLaunchGoesOn() throws Exception {
        // Every request gets a 500, yet the splash view is still shown once the tries are used up.
        status = 500;
        LauncherActivity a = launch("{}");
        assertEquals(1, splash(a).getChildCount());
        // Extra real and looper time so the last retry arrives before the requests are counted.
        Thread.sleep(100);
        idle(100);
        assertEquals(3, keys.size());
    }

    /**
     * Checks downloadType and both ad cycles in one call, in that order.
     */
    static void assertCycles(int downloadType, int fullScreen, int interstitial) {
        assertEquals(downloadType, AdConfig.downloadType);
        assertEquals(fullScreen, AdConfig.fullScreenCycle);
        assertEquals(interstitial, AdConfig.interstitialCycle);
    }
}
