/*
 * Shows a bundled HTML document in a WebView: a non-zero type extra shows the user agreement, and
 * 0, the default, shows the privacy policy. After each page finishes loading, it calls two
 * functions defined by the page with the company name and the app name from resources. The results
 * are discarded through the no-op callbacks. Other screens open it through the static launch,
 * which forwards to Companion and ignores a null context.
 */
package com.zi.lv.style.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.zi.lv.style.R;
import com.zi.lv.style.ViewIds;
import com.zi.lv.style.base.BaseActivity;

import java.util.HashMap;

public final class PrivacyActivity extends BaseActivity {
    /**
     * Single holder for the launch helper; its private constructor keeps this the only instance.
     */
    public static final Companion companion = new Companion();
    private HashMap<Integer, View> viewCache;

    public static final void launch(Context context, int type) {
        companion.launch(context, type);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_privacy;
    }

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    protected void initView() {
        // A missing extra reads as 0 and selects the privacy policy.
        int type = getIntent().getIntExtra("type", 0);
        WebView webView = (WebView) findViewCached(ViewIds.webView);
        // JavaScript must be on for the evaluateJavascript calls made after the page loads.
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // Runs in onPageFinished so that the page's functions exist when they are called.
                // The names are passed as single-quoted string arguments.
                webView.evaluateJavascript("setCompany('" + getString(R.string.companyname) + "')", CompanyNameCallback.instance);
                webView.evaluateJavascript("textModify('" + getString(R.string.app_name) + "')", AppNameCallback.instance);
            }
        });
        if (type != 0) {
            ((QMUITopBarLayout) findViewCached(ViewIds.topBar)).setTitle("用户协议");
            webView.loadUrl("file:///android_asset/user_agreement.html");
        } else {
            ((QMUITopBarLayout) findViewCached(ViewIds.topBar)).setTitle("隐私政策");
            webView.loadUrl("file:///android_asset/privacy_policy.html");
        }
        ((QMUITopBarLayout) findViewCached(ViewIds.topBar)).addLeftBackImageButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View v) {
                PrivacyActivity.this.finish();
            }
        });
    }

    /**
     * Same memoized lookup as in MainActivity; the cache is created on first use.
     */
    public View findViewCached(int id) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap<>();
        }
        View view = this.viewCache.get(id);
        if (view == null) {
            view = findViewById(id);
            this.viewCache.put(id, view);
        }
        return view;
    }

    public static final class Companion {
        private Companion() {
        }

        public final void launch(Context context, int type) {
            // A null context is ignored silently, and no screen opens.
            if (context == null) {
                return;
            }

            Intent intent = new Intent(context, PrivacyActivity.class);
            intent.putExtra("type", type);
            context.startActivity(intent);
        }
    }
}
