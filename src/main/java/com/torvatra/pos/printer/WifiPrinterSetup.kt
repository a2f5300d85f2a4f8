package com.torvatra.pos.printer

import android.app.Activity

import com.torvatra.pos.utils.SupportUtils

/**
 * The printer set-up dialog: lists the built-in, Bluetooth, USB and WiFi printers through
 * PrinterDialog. Choosing one stores it and initialises its connection; closing the dialog marks
 * the initial printer set-up as done.
 */
class WifiPrinterSetup(private val context: Activity) {

    fun showDialog() {
        PrinterDialog(context, true, SupportUtils.isOnline(context), object : PrinterSelectInterface {
            override fun completed() {
                SupportUtils.updateInitialPrinterSetup(context, true)
            }

            override fun canceled() {
                SupportUtils.updateInitialPrinterSetup(context, true)
            }
        }).showDialog()
    }
}
