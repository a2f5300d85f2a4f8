package com.torvatra.pos.bridge

import android.util.Log
import android.widget.Toast
import com.torvatra.pos.WebViewActivity
import com.torvatra.pos.bridge.bridgeInterface.SerialListener
import org.json.JSONObject
import java.math.BigDecimal

/**
 * Gathers what the scale sends in buffer. Each line that ends holds one reading, such as
 * "ST,GS,+001.250kg": its last number goes to the page as window.getWeight("1.250").
 */
open class WeightSerialListener(private var buffer: String, private val mContext: WebViewActivity) : SerialListener {
    override fun onSerialConnect() {
        Log.d("WeighingScale", "connected")
    }

    override fun onSerialConnectError(e: Exception) {
        e.printStackTrace()
        toast("Could not connect to the weighing scale.")
    }

    override fun onSerialRead(weight: String) {
        buffer += weight
        var end = buffer.indexOfAny(charArrayOf('\r', '\n'))
        while (end >= 0) {
            val line = buffer.substring(0, end)
            buffer = buffer.substring(end + 1)
            WEIGHT.findAll(line).lastOrNull()?.let { sendWeight(BigDecimal(it.value.filterNot(Char::isWhitespace)).toPlainString()) }
            end = buffer.indexOfAny(charArrayOf('\r', '\n'))
        }
    }

    override fun onSerialIoError(e: Exception) {
        e.printStackTrace()
        toast("The weighing scale was disconnected.")
    }

    private fun sendWeight(value: String) = mContext.runOnUiThread {
        mContext.mWebView.evaluateJavascript("window.getWeight && getWeight(" + JSONObject.quote(value) + ")", null)
    }

    private fun toast(message: String) = mContext.runOnUiThread {
        Toast.makeText(mContext, message, Toast.LENGTH_SHORT).show()
    }

    companion object {
        /** A number, with the minus sign that scales may set apart from it ("-  0.040"). */
        val WEIGHT = Regex("-?\\s*\\d+(\\.\\d+)?")
    }
}
