/*
 * Checks with Robolectric that the settings rows of MainActivity start the right pages with the
 * right extras, that the feedback page thanks the user and closes, and that the privacy pages load
 * their HTML asset and fill in names by script. Each test builds a real activity, clicks views by
 * id and reads the outcome from Robolectric shadows: the next started intent, the latest toast,
 * the WebView's last loaded URL. The JsLog shadow stands in for WebView's shadow in the privacy
 * test only, and collects every script passed to evaluateJavascript in one static list.
 */
package com.zi.lv.style.fragment;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.webkit.ValueCallback;
import android.webkit.WebView;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.zi.lv.style.R;
import com.zi.lv.style.activity.FeedbackActivity;
import com.zi.lv.style.activity.MainActivity;
import com.zi.lv.style.activity.PrivacyActivity;
import com.zi.lv.style.activity.SetDateActivity;
import com.zi.lv.style.ads.AdConfig;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

import java.util.ArrayList;
import java.util.List;
import java.util.Scanner;

@RunWith(RobolectricTestRunner.class)
public class SettingPagesTest {

    @Before
    public void setUp() {
        // The flag is static and outlives a single test, so it is set again before every test,
        // ahead of any activity being built.
        AdConfig.adDisabled = true;
    }

    /**
     * Runs every task already queued on the main looper, so work that a click or an activity start
     * posts has finished before the test asserts on it.
     */
    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void rowsOpenTheirPages() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle();
        // Each row holds a view id, the activity that clicking it must start, and the int extra
        // that intent must carry; -1 matches the default used below, so the feedback row expects
        // no extra at all.
        Object[][] rows = {{R.id.feedback, FeedbackActivity.class, -1}, {R.id.policy, PrivacyActivity.class, 1},
                {R.id.layoutPrivacy, PrivacyActivity.class, 0}, {R.id.reset, SetDateActivity.class, 1}};
        for (Object[] r : rows) {
            main.findViewById((Integer) r[0]).performClick();
            idle();
            // Each call takes the next started intent off the queue, so every iteration checks the
            // intent from its own click; a click that started nothing would give null here and
            // fail the test.
            Intent i = shadowOf(main).getNextStartedActivity();
            assertEquals(((Class<?>) r[1]).getName(), i.getComponent().getClassName());
            // The reset row is read under the key "flag" and every other row under "type"; r[2] is
            // a boxed Integer and is compared with the boxed result.
            assertEquals(r[2], i.getIntExtra(r[1] == SetDateActivity.class ? "flag" : "type", -1));
        }
    }

    @Test
    public void feedbackThanksAndCloses() {
        FeedbackActivity a = Robolectric.buildActivity(FeedbackActivity.class).setup().get();
        assertEquals("问题反馈", ((QMUITopBarLayout) a.findViewById(R.id.top_bar)).getTitleView().getText().toString());
        a.findViewById(R.id.btn_submit).performClick();
        // The submit click must both show this toast and finish the activity; the title above is
        // checked first, on the same instance.
        assertEquals("谢谢您的宝贵意见~", ShadowToast.getTextOfLatestToast());
        assertTrue(a.isFinishing());
        // The first instance is already finishing, so a new one is built to check that the top
        // bar's left image closes the page too.
        a = Robolectric.buildActivity(FeedbackActivity.class).setup().get();
        a.findViewById(R.id.top_bar_left_image).performClick();
        assertTrue(a.isFinishing());
    }

    /** Keeps every script a page is asked to run. */
    @Implements(WebView.class)
    public static class JsLog extends ShadowWebView {
        /**
         * Static, so it collects scripts from every WebView; it is cleared just before each
         * page-finished call so it holds only that page's scripts.
         */
        static List<String> js = new ArrayList<>();

        @Implementation
        protected void evaluateJavascript(String s, ValueCallback<String> c) {
            js.add(s);
        }
    }

    @Test
    @Config(shadows = JsLog.class)
    public void privacyPagesLoadTheirAssetAndFillNames() throws Exception {
        // Called with a null context and only required not to throw.
        PrivacyActivity.launch(null, 0);
        // Each entry is the "type" extra, the expected title and the asset's base name; type 5,
        // which is neither 0 nor 1, is expected to show the user agreement.
        String[][] pages = {{"0", "隐私政策", "privacy_policy"}, {"1", "用户协议", "user_agreement"}, {"5", "用户协议", "user_agreement"}};
        for (String[] p : pages) {
            Intent in = new Intent().putExtra("type", Integer.parseInt(p[0]));
            PrivacyActivity a = Robolectric.buildActivity(PrivacyActivity.class, in).setup().get();
            assertEquals(p[1], ((QMUITopBarLayout) a.findViewById(R.id.topBar)).getTitleView().getText().toString());
            WebView web = a.findViewById(R.id.webView);
            ShadowWebView sw = shadowOf(web);
            assertEquals("file:///android_asset/" + p[2] + ".html", sw.getLastLoadedUrl());
            JsLog.js.clear();
            // Robolectric's WebView loads nothing, so the client's onPageFinished is called by
            // hand with the last URL to make the activity run its scripts.
            sw.getWebViewClient().onPageFinished(web, sw.getLastLoadedUrl());
            // List.toString keeps order, so this also requires setCompany to run before
            // textModify.
            assertEquals("[setCompany('示例科技有限公司'), textModify('生命刻度')]", JsLog.js.toString());
            // The \A delimiter makes the whole asset one token; the page must define both
            // functions that the injected scripts call.
            String html = new Scanner(a.getAssets().open(p[2] + ".html")).useDelimiter("\\A").next();
            assertTrue(html.contains("function setCompany(") && html.contains("function textModify("));
            a.findViewById(R.id.qmui_topbar_item_left_back).performClick();
            assertTrue(a.isFinishing());
        }
    }
}
