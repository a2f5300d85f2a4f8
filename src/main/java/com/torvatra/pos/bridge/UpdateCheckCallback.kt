/*
 * Turns the result of an update check into status calls on the page, always made on the UI thread.
 * Failure and error both send status error. On success, the complete build's version code is
 * compared with a fixed value. The page then gets either checking, followed by a download, or na.
 */
package com.torvatra.pos.bridge

import com.torvatra.pos.Endpoint.ApplicationUpdateInterface
import com.torvatra.pos.Endpoint.model.UpdateResponse
import com.torvatra.pos.WebViewActivity

import org.json.JSONObject

class UpdateCheckCallback(private val activity: WebViewActivity) : ApplicationUpdateInterface {
    override fun failed() {
        activity.runOnUiThread{
            activity.mWebView!!.evaluateJavascript("window.setUpdateStatus && window.setUpdateStatus('${JSONObject().put("status","error")}')", null)

        }
    }

    override fun success(data: UpdateResponse) {
        val mode = "complete"
        val res = data.complete
        res.flavor = "complete"
        activity.runOnUiThread{
            // Installed version code
            if (500087 < res.version_code) {
                val downloadJsonPayload = JSONObject()
                downloadJsonPayload.put("version", res.version)
                downloadJsonPayload.put("flavor", res.flavor)
                downloadJsonPayload.put("status", "checking")
                activity.mWebView!!.evaluateJavascript("window.setUpdateStatus && window.setUpdateStatus('$downloadJsonPayload')", null)
                // The download starts only after the checking status has been sent, and it uses
                // the complete build's URL.
                if (mode != "w9110" && mode != "p2" && mode != "v1" && mode != "feitian" && mode != "finoppaGo") {
                    GeneralFunction.downloadApp(activity, res.url)
                }
            }else{
                val downloadJsonPayload = JSONObject()
                downloadJsonPayload.put("status", "na")
                activity.mWebView!!.evaluateJavascript("window.setUpdateStatus && window.setUpdateStatus('$downloadJsonPayload')", null)
            }
        }
    }

    override fun error(t: Throwable) {
        // The stack trace is printed on the calling thread before the error status is posted.
        t.printStackTrace()
        activity.runOnUiThread{
            activity.mWebView!!.evaluateJavascript("window.setUpdateStatus && window.setUpdateStatus('${JSONObject().put("status","error")}')", null)

        }

    }
}
