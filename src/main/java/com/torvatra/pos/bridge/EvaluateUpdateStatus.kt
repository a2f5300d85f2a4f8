/*
 * Passes a given status object to the page's window.setUpdateStatus as a quoted JSON string; run
 * on the UI thread.
 */
package com.torvatra.pos.bridge

import com.torvatra.pos.WebViewActivity

import org.json.JSONObject

class EvaluateUpdateStatus(private val activity: WebViewActivity, private val status: JSONObject) : Runnable {
    override fun run() {
        activity.mWebView!!.evaluateJavascript("window.setUpdateStatus && window.setUpdateStatus('$status')", null)
    }
}
