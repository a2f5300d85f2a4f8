/*
 * Shows a short toast saying the printer was updated. Post it to the UI thread, because a Toast
 * needs a Looper thread.
 */
package com.torvatra.pos.bridge

import android.widget.Toast
import com.torvatra.pos.R
import com.torvatra.pos.WebViewActivity

class SetSelectedPrinterRunnable(
    private val context: WebViewActivity
) :
    Runnable {
    override fun run() {
        Toast.makeText(context, context.getString(R.string.printer_updated), Toast.LENGTH_SHORT)
            .show()
    }
}
