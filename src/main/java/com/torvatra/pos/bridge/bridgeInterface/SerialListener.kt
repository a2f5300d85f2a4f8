/*
 * Listener for serial connection events and errors; each read arrives as a String named weight.
 */
package com.torvatra.pos.bridge.bridgeInterface

interface SerialListener {
    fun onSerialConnect()
    fun onSerialConnectError(e: Exception)
    fun onSerialRead(weight: String)
    fun onSerialIoError(e: Exception)
}
