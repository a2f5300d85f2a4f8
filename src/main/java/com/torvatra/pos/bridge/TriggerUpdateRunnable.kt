/*
 * Calls the page's window.onAppReady hook on the UI thread; the && guard makes it a no-op when the
 * hook is undefined, and a null WebView throws.
 */
package com.torvatra.pos.bridge

import com.torvatra.pos.WebViewActivity

class TriggerUpdateRunnable(private val mContext: WebViewActivity) : Runnable {
    override fun run() {
        mContext.runOnUiThread {
            mContext.mWebView!!.evaluateJavascript(
                "window.onAppReady && window.onAppReady()",
                null
            )
        }
    }
}
