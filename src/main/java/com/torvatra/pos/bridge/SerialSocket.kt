package com.torvatra.pos.bridge

import android.content.Context
import android.hardware.usb.UsbConstants
import android.hardware.usb.UsbDevice
import android.hardware.usb.UsbDeviceConnection
import android.hardware.usb.UsbEndpoint
import android.hardware.usb.UsbInterface
import android.hardware.usb.UsbManager
import android.hardware.usb.UsbRequest
import com.torvatra.pos.bridge.bridgeInterface.SerialListener
import java.io.IOException
import java.nio.ByteBuffer

/**
 * The USB serial link to the weighing scale, read through android.hardware.usb. One link at a
 * time: getWeight opens it, sets the line coding (CDC ACM) and keeps reading until disconnect(),
 * handing every chunk the scale sends to the current listener.
 */
object SerialSocket {
    private const val DEFAULT_BAUD_RATE = 9600
    private var connection: UsbDeviceConnection? = null
    private var dataInterface: UsbInterface? = null
    @Volatile private var request: UsbRequest? = null
    @Volatile private var listener: SerialListener? = null

    private class Port(val device: UsbDevice, val data: UsbInterface, val input: UsbEndpoint)

    /** The first attached device with a serial data interface (CDC data or vendor) and a bulk IN endpoint. */
    private fun findPort(manager: UsbManager?): Port? {
        manager?.deviceList?.values?.forEach { device ->
            for (i in 0 until device.interfaceCount) {
                val intf = device.getInterface(i)
                if (intf.interfaceClass != UsbConstants.USB_CLASS_CDC_DATA && intf.interfaceClass != UsbConstants.USB_CLASS_VENDOR_SPEC) continue
                for (e in 0 until intf.endpointCount) {
                    val ep = intf.getEndpoint(e)
                    if (ep.type == UsbConstants.USB_ENDPOINT_XFER_BULK && ep.direction == UsbConstants.USB_DIR_IN) return Port(device, intf, ep)
                }
            }
        }
        return null
    }

    fun deviceConnected(context: Context): Boolean =
        findPort(context.getSystemService(Context.USB_SERVICE) as UsbManager?) != null

    /** While the link is open, a new call only swaps the listener that gets the next readings. */
    @Synchronized
    fun getWeight(context: Context, options: SerialOptions, listener: SerialListener) {
        this.listener = listener
        if (connection != null) return
        val manager = context.getSystemService(Context.USB_SERVICE) as UsbManager?
        val port = findPort(manager)
            ?: return listener.onSerialConnectError(IOException("No USB serial device attached"))
        if (!manager!!.hasPermission(port.device))
            return listener.onSerialConnectError(SecurityException("No USB permission for " + port.device.deviceName))
        val conn = manager.openDevice(port.device)
        if (conn == null || !conn.claimInterface(port.data, true)) {
            conn?.close()
            return listener.onSerialConnectError(IOException("Could not open " + port.device.deviceName))
        }
        // The CDC requests go to the communication interface, or to the data interface on
        // vendor adapters that have none.
        val control = (0 until port.device.interfaceCount).map { port.device.getInterface(it) }
            .firstOrNull { it.interfaceClass == UsbConstants.USB_CLASS_COMM } ?: port.data
        val baud = options.baudRate ?: DEFAULT_BAUD_RATE
        // SET_LINE_CODING: baud rate (little endian), 1 stop bit, no parity, 8 data bits.
        val lineCoding = byteArrayOf(baud.toByte(), (baud shr 8).toByte(), (baud shr 16).toByte(), (baud shr 24).toByte(), 0, 0, 8)
        conn.controlTransfer(0x21, 0x20, 0, control.id, lineCoding, lineCoding.size, 1000)
        // SET_CONTROL_LINE_STATE: DTR and RTS on.
        conn.controlTransfer(0x21, 0x22, 0x03, control.id, null, 0, 1000)
        val req = UsbRequest()
        if (!req.initialize(conn, port.input)) {
            conn.releaseInterface(port.data)
            conn.close()
            return listener.onSerialConnectError(IOException("Could not read " + port.device.deviceName))
        }
        connection = conn
        dataInterface = port.data
        request = req
        listener.onSerialConnect()
        Thread { read(conn, req, port.input.maxPacketSize) }.apply { isDaemon = true }.start()
    }

    private fun read(conn: UsbDeviceConnection, req: UsbRequest, size: Int) {
        val buffer = ByteBuffer.allocate(size)
        try {
            while (request === req) {
                buffer.clear()
                if (!req.queue(buffer) || conn.requestWait() !== req) throw IOException("USB serial read failed")
                if (buffer.position() > 0) listener?.onSerialRead(String(buffer.array(), 0, buffer.position(), Charsets.US_ASCII))
            }
        } catch (e: Exception) {
            // After disconnect() the failed read is the link closing, not an error.
            if (request === req) {
                listener?.onSerialIoError(e)
                disconnect()
            }
        }
    }

    @Synchronized
    fun disconnect() {
        val req = request
        request = null
        listener = null
        dataInterface?.let { connection?.releaseInterface(it) }
        connection?.close()
        req?.close()
        connection = null
        dataInterface = null
    }
}
