package com.torvatra.pos.bridge

import com.torvatra.pos.WebViewActivity
import com.torvatra.pos.utils.SupportUtils
import com.torvatra.pos.utils.update.ProgressInterface
import org.json.JSONObject

/**
 * Called by DownloadApp once the update file is on disk: tells the page the download is done and
 * hands the file to the package installer.
 */
class ProgressCallback(private val mContext: WebViewActivity) : ProgressInterface {
    override fun completed() {
        mContext.runOnUiThread(EvaluateUpdateStatus(mContext, JSONObject().put("status", "downloaded")))
        SupportUtils.install(mContext)
    }
}
