package com.torvatra.pos.bridge

import android.app.PendingIntent
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.hardware.usb.UsbManager

/** The weighing scale path registers the same receiver under this name. */
typealias WeightUsbPermissionReceiver = UsbPermissionReceiver

/**
 * Asks, one device at a time, for permission to each attached USB device that has none yet; the
 * answer comes back as the usbPermission broadcast. A grant moves on to the next device; a
 * refusal, or no device left, ends the round and unregisters the receiver.
 */
class UsbPermissionReceiver(
    private val usbPermission: String,
    private val usbManager: UsbManager?,
    private val permissionIntent: PendingIntent
) : BroadcastReceiver() {
    init {
        requestNext()
    }

    private fun requestNext(): Boolean {
        val device = usbManager?.deviceList?.values?.firstOrNull { !usbManager.hasPermission(it) } ?: return false
        usbManager.requestPermission(device, permissionIntent)
        return true
    }

    override fun onReceive(context: Context, intent: Intent) {
        if (intent.action != usbPermission) return
        if (!intent.getBooleanExtra(UsbManager.EXTRA_PERMISSION_GRANTED, false) || !requestNext())
            context.unregisterReceiver(this)
    }
}
