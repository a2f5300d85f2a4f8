/*
 * Wraps one shared iMin print utility for the whole app. `initialize` must run first: it creates
 * the instance and opens it over SPI or USB, as the device reports. Each print method starts its
 * job on a new thread and locks on this object, so steps from different jobs do not interleave. If
 * `initialize` has not run, the print methods do nothing, because every call on the instance is
 * null-safe.
 */
package com.torvatra.pos

import android.content.Context
import android.graphics.Bitmap

import com.imin.printerlib.IminPrintUtils
import com.torvatra.pos.utils.SupportUtils

object IMinPrinterUtils {
    private const val TAG = "IMinPrinterUtils"
    private var instance: IminPrintUtils? = null

    fun initialize(context: Context) {
        if (instance == null) {
            instance = IminPrintUtils.getInstance(context)
        }

        // Picks the connection type the device reports. The same check chooses which status code
        // means connected in `isPrinterConnected`.
        if (instance!!.isSPIPrint()) {
            instance?.initPrinter(IminPrintUtils.PrintConnectType.SPI)
        } else {
            instance?.initPrinter(IminPrintUtils.PrintConnectType.USB)
        }
    }

    /**
     * Only records the printer's status and name through `SupportUtils` and does not touch the
     * print instance. Failures are only logged.
     */
    fun initializePrinter(context: Context) {
        try {
            SupportUtils.updatePrinterStatus(context, true)
            SupportUtils.setPrinterName(context, "iMin Inner Printer")
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun printBitmap(bitmap: Bitmap, lineFeed: Int = 0, cutPaper: Boolean = false) {
        Thread {
            synchronized(IMinPrinterUtils) {
                instance?.printSingleBitmap(bitmap)
                instance?.printAndFeedPaper(100)
                // The extra feed is 10 units per line. For example, `lineFeed` 3 feeds 30 after
                // the fixed 100.
                instance?.printAndFeedPaper(lineFeed * 10)
                if (cutPaper) {
                    instance?.partialCut()
                }
            }
        }.start()
    }

    fun printFeedLine(lines: Int, cutPaper: Boolean = false) {
        Thread {
            synchronized(IMinPrinterUtils) {
                instance?.printAndLineFeed()
                instance?.printAndFeedPaper(lines * 10)
                if (cutPaper) {
                    instance?.partialCut()
                }
            }
        }.start()
    }

    fun cutPaper() {
        Thread {
            synchronized(IMinPrinterUtils) {
                instance?.partialCut()
            }
        }.start()
    }

    fun isPrinterConnected(): Boolean {
        // Throws if `initialize` has not run, because the instance is forced non-null here. SPI
        // reports connected as -1 and USB as 0.
        return if (instance!!.isSPIPrint()) {
            instance?.getPrinterStatus(IminPrintUtils.PrintConnectType.SPI) == -1
        } else {
            instance?.getPrinterStatus(IminPrintUtils.PrintConnectType.USB) == 0
        }
    }
}
