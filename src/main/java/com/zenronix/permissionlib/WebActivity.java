/*
 * Shows a web page in a full-screen window: start() packs a URL and a text zoom into an Intent,
 * and onCreate reads them back, configures the WebView and loads the URL. Navigation goes through
 * PolicyWebViewClient, which is set before the load so the first page already passes through it.
 * Views are fetched through the same id-to-View cache used by the other activities.
 */
package com.zenronix.permissionlib;

import app.calendar.ResourceIds;
import com.quamevo.rili.R;
import app.permission.ui.PolicyWebViewClient;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.webkit.WebSettings;
import android.webkit.WebView;

import androidx.appcompat.app.AppCompatActivity;

import java.util.HashMap;

public final class WebActivity extends AppCompatActivity {
    public HashMap viewCache;
    /**
     * URL from the "web_url" extra; null when the Intent carries none.
     */
    public String url;
    /**
     * Text size in percent; 100 is the WebView's normal size and also the fallback when the extra
     * is missing.
     */
    public int textZoom = 100;

    /**
     * The flag on the Intent lets a context that is not an activity start the screen; e.g.
     * start(ctx, url, 120) opens the page with text at 120 percent.
     */
    public static final void start(Context context, String str, int i) {
        Intent intent = new Intent(context, WebActivity.class);
        intent.putExtra("web_url", str);
        intent.putExtra("textZoom", i);
        intent.setFlags(268435456);
        context.startActivity(intent);
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.permission_activity_web);
        // Window styling depends on the API level: 21 and up also sets system UI visibility and a
        // transparent status bar color, 19 and 20 only add two window flags, and older versions
        // keep the default window.
        if (Build.VERSION.SDK_INT >= 21) {
            getWindow().addFlags(Integer.MIN_VALUE);
            getWindow().clearFlags(67108864);
            Window window = getWindow();
            window.getDecorView().setSystemUiVisibility(1280);
            Window window2 = getWindow();
            window2.setStatusBarColor(0);
            getWindow().addFlags(1024);
            getWindow().addFlags(67108864);
            getWindow().addFlags(134217728);
        } else if (Build.VERSION.SDK_INT >= 19) {
            getWindow().addFlags(67108864);
            getWindow().addFlags(134217728);
        }
        this.url = getIntent().getStringExtra("web_url");
        this.textZoom = getIntent().getIntExtra("textZoom", 100);
        String str = this.url;
        WebView webView = (WebView) findCachedViewById(ResourceIds.permission_lib_webview);
        WebSettings settings = webView.getSettings();
        settings.setTextZoom(this.textZoom);
        // JavaScript is enabled here; DOM storage, database and app cache are switched on further
        // down.
        settings.setJavaScriptEnabled(true);
        settings.setLoadsImagesAutomatically(true);
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        settings.setDefaultZoom(WebSettings.ZoomDensity.MEDIUM);
        settings.setSupportZoom(true);
        settings.setPluginState(WebSettings.PluginState.ON);
        WebView webView2 = (WebView) findCachedViewById(ResourceIds.permission_lib_webview);
        webView2.setLongClickable(false);
        WebView webView3 = (WebView) findCachedViewById(ResourceIds.permission_lib_webview);
        webView3.setScrollbarFadingEnabled(true);
        WebView webView4 = (WebView) findCachedViewById(ResourceIds.permission_lib_webview);
        webView4.setScrollBarStyle(0);
        WebView webView5 = (WebView) findCachedViewById(ResourceIds.permission_lib_webview);
        webView5.setDrawingCacheEnabled(true);
        settings.setAppCacheEnabled(true);
        settings.setDatabaseEnabled(true);
        settings.setDomStorageEnabled(true);
        WebView webView6 = (WebView) findCachedViewById(ResourceIds.permission_lib_webview);
        // Set before loadUrl so the client also handles the first load.
        webView6.setWebViewClient(new PolicyWebViewClient());
        ((WebView) findCachedViewById(ResourceIds.permission_lib_webview)).loadUrl(str);
    }

    /**
     * A hit returns the stored View; a null result is stored and looked up again on each call.
     */
    public View findCachedViewById(int i) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }
        View view = (View) this.viewCache.get(Integer.valueOf(i));
        if (view == null) {
            view = findViewById(i);
            this.viewCache.put(Integer.valueOf(i), view);
        }
        return view;
    }
}
