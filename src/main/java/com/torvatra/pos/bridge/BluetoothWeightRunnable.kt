package com.torvatra.pos.bridge

import android.bluetooth.BluetoothDevice
import com.torvatra.pos.WebViewActivity
import java.util.UUID

/** The stored-settings path names its Bluetooth reader so; it does the same job. */
typealias WeightRunnable = BluetoothWeightRunnable

/**
 * Reads one weight from a Bluetooth scale over RFCOMM (serial port profile): connects, reads
 * lines until one holds a number, hands it to a WeightSerialListener and closes the socket.
 */
class BluetoothWeightRunnable(private val device: BluetoothDevice, private val mContext: WebViewActivity) : Runnable {
    override fun run() {
        val listener = WeightSerialListener("", mContext)
        val socket = try {
            device.createRfcommSocketToServiceRecord(SERIAL_PORT).apply {
                try { connect() } catch (e: Exception) { runCatching { close() }; throw e }
            }
        } catch (e: Exception) {
            return listener.onSerialConnectError(e)
        }
        try {
            listener.onSerialConnect()
            val reader = socket.inputStream.bufferedReader(Charsets.US_ASCII)
            var line = reader.readLine()
            while (line != null && !WeightSerialListener.WEIGHT.containsMatchIn(line)) line = reader.readLine()
            if (line != null) listener.onSerialRead(line + "\n")
        } catch (e: Exception) {
            listener.onSerialIoError(e)
        } finally {
            socket.close()
        }
    }

    companion object {
        val SERIAL_PORT: UUID = UUID.fromString("00001101-0000-1000-8000-00805F9B34FB")
    }
}
