/*
 * Turns queued receipt jobs stored in Realm into printed output and manages the built-in Sunmi and
 * iMin printers. processPrintQueue reads the first PrinterQueue row and either deletes it and
 * moves on, or hands a new job to printReceipt. printReceipt stores the paper, cut and cash-box
 * settings through SupportUtils and takes a printer type and address from the job's JSON settings.
 * printBitmap then prints Sunmi and iMin jobs on a background thread and passes every other type
 * to GeneralPrinter. On that thread, success deletes the first row and failure raises its retry
 * count; both paths call processPrintQueue again, so the queue drains one job at a time until no
 * row is left and the printing flag is cleared.
 */
package com.torvatra.pos

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import android.util.Base64

import com.torvatra.pos.bridge.GeneralFunction
import com.torvatra.pos.printUtils.SunmiPrintHelper
import com.torvatra.pos.printer.GeneralPrinter
import com.torvatra.pos.realmModels.PrinterQueue
import com.torvatra.pos.utils.SupportUtils

import io.realm.Realm

import org.json.JSONObject

class PrinterUtils {
    companion object {
        /**
         * Returns null in two cases: when the text is not valid Base64, because the decoder throws
         * and the catch handles it, and when the bytes are not an image BitmapFactory can read,
         * because decodeByteArray returns null then.
         */
        fun stringToBitmap(encodedString: String): Bitmap? {
            return try {
                val encodeByte: ByteArray = Base64.decode(encodedString, Base64.DEFAULT)
                BitmapFactory.decodeByteArray(encodeByte, 0, encodeByte.size)
            } catch (e: Exception) {
                e.message
                null
            }
        }

        // Function to process items from print queue
        fun processPrintQueue(context: Context) {
            // Each call opens its own Realm instance and closes it at the end; the recursive calls
            // below open and close their own instances before this one closes.
            val realmInstance: Realm = Realm.getDefaultInstance()
            val queue: PrinterQueue? =
                realmInstance.where(PrinterQueue::class.java).findFirst()

            // Only the first row is examined, so jobs are handled strictly one at a time. A row
            // whose status is neither completed nor new, and whose retry count is below 3, matches
            // no branch: it stays in Realm, nothing is printed and the printing flag stays set.
            queue?.let {
                when {
                    it.status.lowercase() == "completed" -> {
                        // Delete the completed queue item and try processing the next one
                        realmInstance.beginTransaction()
                        it.deleteFromRealm()
                        realmInstance.commitTransaction()
                        processPrintQueue(context) // Recursive call to check for more queue items
                    }

                    // New is tested before the retry count, so a new job that failed is printed
                    // again on the next pass; for Sunmi and iMin jobs the retry limit is enforced
                    // in printBitmap's failure path instead.
                    it.status.lowercase() == "new" -> {
                        // Print the new queue item
                        val id = it.id
                        val dataUri = it.data_uri
                        val settings = it.settings
                        // For Sunmi and iMin this returns as soon as the worker thread starts, so
                        // the Realm below is closed while printing goes on. The thread opens its
                        // own Realm instances because a Realm instance is confined to the thread
                        // that opened it.
                        printReceipt(context, id, dataUri, settings)
                    }

                    it.retry_count.toInt() >= 3 -> {
                        // If queue item failed after 3 retries, delete it and try to process the next one
                        realmInstance.beginTransaction()
                        it.deleteFromRealm()
                        realmInstance.commitTransaction()
                        processPrintQueue(context) // Recursive call to check for more queue items
                    }
                }
            } ?: run {
                // Clear printing flag if no more print queue items
                SupportUtils.clearPrintingFlag(context)
            }
            realmInstance.close()
        }

        /**
         * id and name are only passed on to GeneralPrinter; the Sunmi and iMin routes use just the
         * type and the Base64 image.
         */
        fun printBitmap(context: Context, type: String, id: Long, base64: String, name: String) {
            //check if the type is sunmi then do the sunmi things
            // else if type is imin then do the imin things
            // else hand it over to the general printer
            if (type == "sunmi" || type == "imin") {
                // The work runs off the caller's thread because the Sunmi route sleeps 1.4 seconds
                // after every strip and the thread ends by calling processPrintQueue, which keeps
                // the queue moving.
                val thread: Thread = object : Thread() {
                    override fun run() {
                        var bitmap = stringToBitmap(base64)
                        // Both modes are read at print time from what printReceipt last stored, so
                        // they reflect the settings of the job that started this print.
                        var localOpenCashBoxMode: Boolean =
                            SupportUtils.getOpenCashBoxMode(context)
                        var localCutPaperMode: Boolean = SupportUtils.getCutPaperMode(context)

                        // The stored paperFeedLength, a numeric string, is multiplied by 4: "2"
                        // gives 8 feed lines, and a missing key gives 4. If reading or parsing the
                        // settings throws, the catch leaves the value at 1, without the
                        // multiplier.
                        var lineBreaks: Int = 1
                        try {
                            val printerSettings = GeneralFunction.getLocalStorage("printerSettings")
                            val printerSettingsObject = JSONObject(printerSettings)
                            lineBreaks =
                                if (printerSettingsObject.has("paperFeedLength")) Integer.parseInt(
                                    printerSettingsObject.getString("paperFeedLength")
                                ) else 1
                            lineBreaks *= 4
                        } catch (e: java.lang.Exception) {
                            e.printStackTrace()
                        }

                        try {
                            // An undecodable or blank image fails here, so its row is retried and
                            // dropped like any other failed print.
                            bitmap = trimBitmap(bitmap!!)
                            // The image goes to the Sunmi printer in strips at most 3000 pixels
                            // tall. partitions counts the full strips, and the loop runs once more
                            // for the remainder: a 7000-pixel image gives partitions 2 and strips
                            // of 3000, 3000 and 1000.
                            if (type == "sunmi") {
                                val height = bitmap.height
                                val lineHeight: Int = 3000
                                val partitions: Int = height / lineHeight
                                for (i in 0..partitions) {
                                    val temp = if ((i + 1) * lineHeight > height) {
                                        height - (i * lineHeight)
                                    } else {
                                        lineHeight
                                    }
                                    // nothing left when the height is an exact multiple of 3000
                                    if (temp <= 0) break
                                    val partitionBitmap = Bitmap.createBitmap(
                                        bitmap, 0, i * lineHeight, bitmap.width, temp
                                    )
                                    SunmiPrintHelper.getInstance().printBitmap(partitionBitmap)
                                    // The pause follows every strip, so a 7000-pixel receipt
                                    // spends 4.2 seconds in these waits.
                                    Thread.sleep(1400)
                                }

                                // After the image come three blank lines, then the configured
                                // feed, then the optional drawer and cut, and finally a buffer
                                // clear.
                                SunmiPrintHelper.getInstance().print3Line()

                                //feed paper
                                SunmiPrintHelper.getInstance().printFeedLine(lineBreaks)
                                if (localOpenCashBoxMode) {
                                    SunmiPrintHelper.getInstance().openCashBox()
                                }
                                if (localCutPaperMode) {
                                    SunmiPrintHelper.getInstance().cutpaper()
                                }
                                SunmiPrintHelper.getInstance().clearBuffer()
                            } else if (type == "imin") {
                                // The iMin route gets only the feed length and the cut mode; the
                                // cash-box setting is not passed, so no drawer is opened on this
                                // path.
                                IMinPrinterUtils.printBitmap(
                                    bitmap,
                                    lineBreaks,
                                    localCutPaperMode
                                )
                            }

                            // Update printer status to reflect successful print
                            val realmInstance = Realm.getDefaultInstance()
                            // Reached only when every printer call above returned without
                            // throwing; the status flag is set to true before the row is removed.
                            SupportUtils.updatePrinterStatus(context, true)

                            // Get the first queue item and delete it from Realm
                            val queue = realmInstance.where(PrinterQueue::class.java)
                                .findFirst()

                            queue?.let {
                                realmInstance.beginTransaction()
                                it.deleteFromRealm()
                                realmInstance.commitTransaction()
                            }
                            realmInstance.close()

                            // After successfully printing, call the function to process the next item in the print queue
                            processPrintQueue(context)

                        } catch (e: Exception) {
                            e.printStackTrace()
                            val realmInstance = Realm.getDefaultInstance()
                            val queue = realmInstance.where(PrinterQueue::class.java)
                                .findFirst()

                            queue?.let {
                                // Status is left unchanged here, so processPrintQueue sees the row
                                // as new and prints it again. Trace: failures at counts 0, 1 and 2
                                // raise the count to 1, 2 and 3, and the fourth failure, at count
                                // 3, deletes the row, giving at most four attempts.
                                if (it.retry_count.toInt() >= 3) {
                                    // If retry count is 3 or more, delete the entry from Realm
                                    realmInstance.beginTransaction()
                                    it.deleteFromRealm()
                                    realmInstance.commitTransaction()
                                } else {
                                    // Otherwise, increase the retry count by 1
                                    realmInstance.beginTransaction()
                                    it.retry_count = it.retry_count.toInt() + 1
                                    realmInstance.commitTransaction()
                                }
                            }
                            realmInstance.close()

                            // Always call processPrintQueue()
                            processPrintQueue(context)
                        }
                    }
                }
                thread.start()
            } else {
                // Nothing in this method touches the queue on this path; printing for every other
                // type, including wifi, is left to GeneralPrinter.
                GeneralPrinter.printBitmap(context, type, id, base64, name)
            }
        }

        /**
         * Stores the job's paper, cut and cash-box settings for printBitmap to read, derives the
         * printer type and address, strips the PNG data-URI prefix from the image and prints it.
         */
        private fun printReceipt(context: Context, id: Long, data: String, settings: String) {
            val oldPrinterType: String = SupportUtils.getOldPrinterType(context)
            // Settings that are not valid JSON leave the old printer type and an empty address.
            var printerType: String = oldPrinterType
            //save the printer settings locally
            var printerAddress: String = ""
            try {
                val obj = JSONObject(settings)
                // The interface value becomes the type when present. getString on the next line
                // throws when name is absent, which skips every later setting while keeping this
                // type.
                printerType = obj.optString("interface", oldPrinterType)
                printerAddress = obj.getString("name")
                //paper size
                if (obj.has("paperSize") && obj.get("paperSize") is Int) {
                    val paperSize: Int = obj.getInt("paperSize")
                    SupportUtils.setPaperSize(context, paperSize)
                }
                //cut paper after print
                if (obj.has("cutPaperAfterPrint") && obj.get("cutPaperAfterPrint") is Boolean) {
                    val cutPaperAfterPrint: Boolean = obj.getBoolean("cutPaperAfterPrint")
                    SupportUtils.setCutPaperMode(context, cutPaperAfterPrint)
                }
                //open cash box after print
                if (obj.has("openCashboxAfterPrint") && obj.get("openCashboxAfterPrint") is Boolean) {
                    val openCashBoxAfterPrint: Boolean =
                        obj.getBoolean("openCashboxAfterPrint")
                    SupportUtils.setOpenCashBoxMode(context, openCashBoxAfterPrint)
                } else {
                    SupportUtils.setOpenCashBoxMode(context, false)
                }

                //check if the interface is wifi
                if (obj.has("interface")) {
                    val interfaceString: String = obj.getString("interface")
                    if (interfaceString == "wifi" || interfaceString.contains("tcp:")) {
                        printerAddress = if (interfaceString.contains("tcp:")) {
                            interfaceString.removeSurrounding("tcp://", ":9100")
                        } else if (obj.has("name")) {
                            obj.getString("name")
                        } else {
                            interfaceString.removeSurrounding("tcp://", ":9100")
                        }
                        printerType = "wifi"
                    }
                }
            } catch (e: java.lang.Exception) {
                e.printStackTrace()
            }

            // Remove prefix from the base64 string
            val dataUri: String = data.replace("data:image/png;base64,", "")

            printBitmap(context, printerType, id, dataUri, printerAddress)
        }

        //default printers initialize once app starts
        fun initPrinter(posApplication: PosApplication) {
            // Both services are set up in one try, so if the Sunmi call throws, the iMin setup is
            // skipped.
            try {
                //sunmi printer initialize
                SunmiPrintHelper.getInstance().initSunmiPrinterService(posApplication)
                //imin printer initialize
                IMinPrinterUtils.initialize(posApplication)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        fun initializePrinter(context: Context) {
            try {
                // The Sunmi result becomes the stored printer status, and the printer name is
                // stored whatever that result is.
                val status: Boolean = SunmiPrintHelper.getInstance().initPrinter()
                SupportUtils.updatePrinterStatus(context, status)
                SupportUtils.setPrinterName(context, "Sunmi Inner Printer")

                IMinPrinterUtils.initializePrinter(context)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        /**
         * Only the Sunmi drawer is driven here; exceptions are printed and swallowed.
         */
        fun openCashBox() {
            try {
                SunmiPrintHelper.getInstance().openCashBox()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        /**
         * For Sunmi, the result of initialising the printer is returned, and iMin asks its helper.
         * Every other type, including the default empty string, counts as connected, and any
         * exception yields false.
         */
        fun isPrinterConnected(type: String = ""): Boolean {
            return try {
                when (type) {
                    "sunmi" -> {
                        SunmiPrintHelper.getInstance().initPrinter()
                    }
                    "imin" -> {
                        IMinPrinterUtils.isPrinterConnected()
                    }
                    else -> {
                        true
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
                false
            }
        }

        // method remove empty ( transparent pixels from the right ,left ,top ,bottom )
        fun trimBitmap(bmp: Bitmap): Bitmap {
            var imgHeight: Int = bmp.height
            val imgWidth: Int = bmp.width
            //TRIM WIDTH - LEFT
            var startWidth: Int = 0
            // Each of the four scans walks inward from one edge and stops at the first column or
            // row holding a pixel not equal to Color.TRANSPARENT. Only fully transparent pixels
            // are trimmed, so opaque white margins stay. getPixel runs for every pixel in the
            // blank margins, and 0 doubles as not found.
            for (x in 0 until imgWidth) {
                if (startWidth == 0) {

                    for (y in 0 until imgHeight) {
                        if (bmp.getPixel(x, y) != Color.TRANSPARENT) {
                            startWidth = x
                            break
                        }
                    }
                } else break
            }

            //TRIM WIDTH - RIGHT
            var endWidth: Int = 0
            for (x in imgWidth - 1 downTo 0) {
                if (endWidth == 0) {
                    for (y in 0 until imgHeight) {
                        if (bmp.getPixel(x, y) != Color.TRANSPARENT) {
                            endWidth = x
                            break
                        }
                    }
                } else break
            }

            //TRIM HEIGHT - TOP
            var startHeight: Int = 0
            for (y in 0 until imgHeight) {
                if (startHeight == 0) {

                    for (x in 0 until imgWidth) {
                        if (bmp.getPixel(x, y) != Color.TRANSPARENT) {
                            startHeight = y
                            break
                        }
                    }
                } else break
            }
            //TRIM HEIGHT - BOTTOM
            var endHeight: Int = 0
            for (y in imgHeight - 1 downTo 0) {
                if (endHeight == 0) {

                    for (x in 0 until imgWidth) {
                        if (bmp.getPixel(x, y) != Color.TRANSPARENT) {
                            endHeight = y
                            break
                        }
                    }
                } else break
            }

            // Example: in a 100 by 50 image with content in columns 10 to 89 and rows 5 to 44, the
            // crop starts at (10, 5) with width 89 - 10 = 79 and height 44 - 5 = 39.
            imgHeight = endHeight - startHeight
            val newImgWidth: Int = (endWidth - startWidth)

            return Bitmap.createBitmap(bmp, startWidth, startHeight, newImgWidth, imgHeight)
        }
    }
}
