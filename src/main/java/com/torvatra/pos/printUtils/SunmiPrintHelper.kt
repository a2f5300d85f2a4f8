package com.torvatra.pos.printUtils

import android.content.Context
import android.graphics.Bitmap

import com.sunmi.peripheral.printer.InnerPrinterCallback
import com.sunmi.peripheral.printer.InnerPrinterManager
import com.sunmi.peripheral.printer.SunmiPrinterService

/**
 * One connection to the Sunmi built-in printer service. The print calls throw while no service is
 * connected, so a job on a device without that printer fails.
 */
class SunmiPrintHelper private constructor() {
    @Volatile
    private var sunmiPrinterService: SunmiPrinterService? = null

    private val innerPrinterCallback = object : InnerPrinterCallback() {
        override fun onConnected(service: SunmiPrinterService) {
            sunmiPrinterService = service
        }
    }

    fun initSunmiPrinterService(context: Context) {
        InnerPrinterManager.getInstance().bindService(context, innerPrinterCallback)
    }

    /**
     * Resets the printer. True only when the service is connected and reports the printer ready.
     */
    fun initPrinter(): Boolean {
        val service = sunmiPrinterService ?: return false
        service.printerInit()
        return service.updatePrinterState() == SunmiPrinterService.STATE_NORMAL
    }

    private fun service(): SunmiPrinterService =
        sunmiPrinterService ?: throw IllegalStateException("Sunmi printer service not connected")

    fun printBitmap(bitmap: Bitmap) = service().printBitmap(bitmap)

    fun print3Line() = service().lineWrap(3)

    fun printFeedLine(lines: Int) = service().lineWrap(lines)

    fun openCashBox() = service().openDrawer()

    fun cutpaper() = service().cutPaper()

    fun clearBuffer() = service().enterPrinterBuffer(true)

    companion object {
        private val instance = SunmiPrintHelper()

        fun getInstance(): SunmiPrintHelper = instance
    }
}
