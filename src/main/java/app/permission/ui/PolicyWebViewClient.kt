/*
 * Loads each requested link itself and returns true, so WebView treats the request as handled.
 */
package app.permission.ui

import android.webkit.WebView
import android.webkit.WebViewClient

/**
 * 协议页内的链接仍在本 WebView 中打开
 */
class PolicyWebViewClient : WebViewClient() {
    override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
        view.loadUrl(url)
        return true
    }
}
