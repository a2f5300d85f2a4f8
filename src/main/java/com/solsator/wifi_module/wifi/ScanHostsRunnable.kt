/*
 * Probes each address from start to stop inclusive with a TCP connect to port 7, using the given
 * timeout in milliseconds. Success or failure is not reported; only the traffic matters. Each
 * address gets its own socket, closed in finally whether the connect worked or threw.
 */
package com.solsator.wifi_module.wifi

import com.solsator.wifi_module.wifi.model.MainScanResponse
import java.io.IOException
import java.lang.ref.WeakReference
import java.math.BigInteger
import java.net.InetAddress
import java.net.InetSocketAddress
import java.net.Socket

class ScanHostsRunnable(private val start: Int, private val stop: Int, private val timeout: Int, private val context: WeakReference<MainScanResponse>): Runnable {

    override fun run() {
        var socket: Socket
        for (i in start..stop) {
            socket = Socket()
            try {
                socket.tcpNoDelay = true
                // The int's bytes, most significant first, become the address.
                val inetAddress = InetAddress.getByAddress(BigInteger.valueOf(i.toLong()).toByteArray())
                // connecting to the echo port makes the host show up in the ARP table
                socket.connect(InetSocketAddress(inetAddress, 7), timeout)

            } catch (e: IOException) {
                e.printStackTrace()
            } finally {
                try {
                    socket.close()
                } catch (ignored: IOException) {
                }

            }

        }
    }

}
