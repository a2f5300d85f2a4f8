/*
 * Drives one USB receipt printer through the AutoReplyPrint native library by finding the device
 * among enumerated USB ports, opening a port, sending a job and closing the port again.
 * printBitmap and openCashBox each run on the IO dispatcher and lock this instance, so only one
 * job at a time touches printerHandle and resultObject. ClosePort resets the handle to
 * Pointer.NULL at the end of each job. The port and status callbacks act only after AddCallback
 * registers them, and they report on the UI thread through context, so context must be set first.
 */
package com.torvatra.pos.printer.utils

import android.app.Activity
import android.graphics.Bitmap
import android.text.format.DateFormat
import android.util.Log
import android.widget.Toast
import com.caysn.autoreplyprint.AutoReplyPrint
import com.torvatra.pos.R
import com.sun.jna.Pointer
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.withContext
import org.json.JSONObject
import java.util.Calendar

class RK3288 {
	/**
	 * Pointer.NULL stands for no open port, and ClosePort restores it after every job.
	 */
	private var printerHandle: Pointer? = Pointer.NULL
	/**
	 * Shared result map written by both the callbacks and the jobs; printBitmap passes this same
	 * object to its callback.
	 */
	private var resultObject = JSONObject()

	var opened_callback: AutoReplyPrint.CP_OnPortOpenedEvent_Callback = object : AutoReplyPrint.CP_OnPortOpenedEvent_Callback {
		override fun CP_OnPortOpenedEvent(port: Pointer?, port_name: String?, userData: Pointer?) {
			context.runOnUiThread(Runnable {
				resultObject.put("status", true)
				Toast.makeText(context, context.getString(R.string.open_success), Toast.LENGTH_SHORT).show()
			})
		}
	}


	var openfailed_callback: AutoReplyPrint.CP_OnPortOpenFailedEvent_Callback = object : AutoReplyPrint.CP_OnPortOpenFailedEvent_Callback {
		override fun CP_OnPortOpenFailedEvent(port: Pointer?, port_name: String?, userData: Pointer?) {
			context.runOnUiThread(Runnable {

				resultObject.put("status", false)
				Toast.makeText(context, context.getString(R.string.open_failed), Toast.LENGTH_SHORT).show()

			})
		}
	}

	/**
	 * When the library reports the port closed, the handle held here is released on the UI thread
	 * as well.
	 */
	var closed_callback: AutoReplyPrint.CP_OnPortClosedEvent_Callback = object : AutoReplyPrint.CP_OnPortClosedEvent_Callback {
		override fun CP_OnPortClosedEvent(port: Pointer?, userData: Pointer?) {
			context.runOnUiThread(Runnable {
				ClosePort()
			})
		}
	}

	/**
	 * After marking status false and logging the error bits, this handler unregisters all four
	 * callbacks via RemoveCallback, so AddCallback must run again to restore them.
	 */
	var status_callback: AutoReplyPrint.CP_OnPrinterStatusEvent_Callback = object : AutoReplyPrint.CP_OnPrinterStatusEvent_Callback {
		override fun CP_OnPrinterStatusEvent(printer: Pointer?, printer_error_status: Long, printer_info_status: Long, userData: Pointer?) {
			context.runOnUiThread(Runnable {

				resultObject.put("status", false)
				val time: String = DateFormat.format("yyyy-MM-dd kk:mm:ss", Calendar.getInstance().time).toString()
				val status = AutoReplyPrint.CP_PrinterStatus(printer_error_status, printer_info_status)
				// Only the low 16 bits are formatted, so an error status of 0x10001 prints as
				// 0x0001, and each set flag is then appended as a bracketed tag.
				var error_status_string = String.format(" Printer Error Status: 0x%04X", printer_error_status and 0xFFFF)
				if (status.ERROR_OCCURED()) {
					if (status.ERROR_CUTTER()) {
						error_status_string += "[ERROR_CUTTER]"
					}
					if (status.ERROR_FLASH()) {
						error_status_string += "[ERROR_FLASH]"
					}
					if (status.ERROR_NOPAPER()) {
						error_status_string += "[ERROR_NOPAPER]"
					}
					if (status.ERROR_VOLTAGE()) {
						error_status_string += "[ERROR_VOLTAGE]"
					}
					if (status.ERROR_MARKER()) {
						error_status_string += "[ERROR_MARKER]"
					}
					if (status.ERROR_ENGINE()) {
						error_status_string += "[ERROR_MOVEMENT]"
					}
					if (status.ERROR_OVERHEAT()) {
						error_status_string += "[ERROR_OVERHEAT]"
					}
					if (status.ERROR_COVERUP()) {
						error_status_string += "[ERROR_COVERUP]"
					}
					if (status.ERROR_MOTOR()) {
						error_status_string += "[ERROR_MOTOR]"
					}
				}
				context.runOnUiThread(Runnable {
					Log.e("status_callback", error_status_string)
				})

				RemoveCallback()
			})
		}
	}

	/**
	 * Must be assigned before any callback fires or showMessageOnUiThread runs, since reading an
	 * unset lateinit property throws.
	 */
	lateinit var context: Activity

	/**
	 * Registers all four handlers with Pointer.NULL as user data; call it before opening a port so
	 * open results reach resultObject.
	 */
	fun AddCallback() {
		AutoReplyPrint.INSTANCE.CP_Port_AddOnPortOpenedEvent(opened_callback, Pointer.NULL)
		AutoReplyPrint.INSTANCE.CP_Port_AddOnPortOpenFailedEvent(openfailed_callback, Pointer.NULL)
		AutoReplyPrint.INSTANCE.CP_Port_AddOnPortClosedEvent(closed_callback, Pointer.NULL)
		AutoReplyPrint.INSTANCE.CP_Printer_AddOnPrinterStatusEvent(status_callback, Pointer.NULL)
	}

	fun RemoveCallback() {
		AutoReplyPrint.INSTANCE.CP_Port_RemoveOnPortOpenedEvent(opened_callback)
		AutoReplyPrint.INSTANCE.CP_Port_RemoveOnPortOpenFailedEvent(openfailed_callback)
		AutoReplyPrint.INSTANCE.CP_Port_RemoveOnPortClosedEvent(closed_callback)
		AutoReplyPrint.INSTANCE.CP_Printer_RemoveOnPrinterStatusEvent(status_callback)
	}

	/**
	 * Returns true when any enumerated USB entry equals the printer's id string exactly, and false
	 * when enumeration returns null or nothing matches.
	 */
	fun isConnected(): Boolean {
		var isConnected = false
		val usb_prefixs = AutoReplyPrint.CP_Port_EnumUsb_Helper.EnumUsb()
		// USB vendor/product id of the printer
		usb_prefixs?.forEach {
			if (it == "VID:0x4B43,PID:0x3830") {
				isConnected = true
			}
		}
		return isConnected
	}

	fun openCashBox() {
		// The async result is not awaited, so the caller returns at once and the drawer kick
		// happens in the background.
		CoroutineScope(Dispatchers.IO).async {
			withContext(Dispatchers.IO) {
				// One job at a time holds the port, so a drawer kick waits for a print to end.
				synchronized(this@RK3288) {
					resultObject.put("details", "RK3288 Printer")

					val usb_prefixs = AutoReplyPrint.CP_Port_EnumUsb_Helper.EnumUsb()
					usb_prefixs?.forEach {
						if (it == "VID:0x4B43,PID:0x3830") {
							Log.e("openCashBox=====>", it)
							// The handle is stored in the field so that ClosePort below can
							// release it.
							printerHandle = AutoReplyPrint.INSTANCE.CP_Port_OpenUsb(it, 1)
							AutoReplyPrint.INSTANCE.CP_Pos_KickOutDrawer(printerHandle, 1, 100, 100)
						}
					}
					// resultObject is replaced with an empty map, so a drawer job leaves no status
					// fields behind.
					resultObject = JSONObject()
					ClosePort()
				}
			}
		}
	}

	fun printBitmap(bitmap: Bitmap, maxWidth: Int,  cutPaper: Boolean, lineFeed: Int, callback: RK3288ResponseInterface) {
		CoroutineScope(Dispatchers.IO).async {
			withContext(Dispatchers.IO) {
				synchronized(this@RK3288) {
					// A null enumeration goes straight to Failed; otherwise the last matching
					// entry is the one whose port stays open.
					val usb_prefixs = AutoReplyPrint.CP_Port_EnumUsb_Helper.EnumUsb()
					if (usb_prefixs != null) {
						usb_prefixs.forEach {
							if (it == "VID:0x4B43,PID:0x3830") {
								printerHandle = AutoReplyPrint.INSTANCE.CP_Port_OpenUsb(it, 1)
							}
						}

						// A null handle, which is what ClosePort leaves behind, takes the Failed
						// branch.
						if (printerHandle != null) {

							AutoReplyPrint.INSTANCE.CP_Pos_ResetPrinter(printerHandle)
							AutoReplyPrint.INSTANCE.CP_Pos_SetPrintSpeed(printerHandle, 100)
							// The image width is given by maxWidth, while the height comes from
							// the bitmap itself.
							AutoReplyPrint.CP_Pos_PrintRasterImageFromData_Helper.PrintRasterImageFromBitmap(printerHandle, maxWidth, bitmap.height, bitmap, 1, 0)
							AutoReplyPrint.INSTANCE.CP_Pos_FeedLine(printerHandle, lineFeed)
							resultObject.put("status", true)
							if (cutPaper) {
								AutoReplyPrint.INSTANCE.CP_Pos_HalfCutPaper(printerHandle)
							}
							resultObject.put("printStatus", "Completed")
						} else {
							resultObject.put("status", false)
							resultObject.put("printStatus", "Failed")
						}
					} else {
						resultObject.put("status", false)
						resultObject.put("printStatus", "Failed")
					}

					// The port is closed before the callback runs, so the callback receives the
					// result of a finished job.
					ClosePort()
					callback.status(resultObject)
				}
			}
		}
	}

	fun showMessageOnUiThread(msg: String) {
		context.runOnUiThread(Runnable {
			Toast.makeText(context, msg, Toast.LENGTH_SHORT).show()
		})
	}

	/**
	 * Locks the same monitor as the jobs' synchronized blocks, and because that lock is reentrant,
	 * calling this from inside a job does not block.
	 */
	@Synchronized
	fun ClosePort() {
		if (printerHandle != Pointer.NULL) {
			AutoReplyPrint.INSTANCE.CP_Port_Close(printerHandle)
			printerHandle = Pointer.NULL
		}
	}
}
