/*
 * Reports an update error to the page through window.setUpdateStatus, skipped if undefined; post
 * it to the UI thread.
 */
package com.torvatra.pos.bridge

import com.torvatra.pos.WebViewActivity

import org.json.JSONObject

class ErrorUpdateStatusRunnable(private val activity: WebViewActivity) : Runnable {
    override fun run() {
        activity.mWebView!!.evaluateJavascript("window.setUpdateStatus && window.setUpdateStatus('${JSONObject().put("status","error")}')", null)
    }
}
