package com.solsator.wifi_module.wifi.utils

import java.math.BigInteger
import java.net.InetAddress
import java.net.InetSocketAddress
import java.net.Socket

class ScanHostsRunnable
/**
 * create a single scanning task
 *
 * @param start:   the first ip address to scan, as an int
 * @param stop:    the last ip address to scan, as an int
 * @param timeout: delay to use to timeout a socket.connect attempt
 */
(
        private val start: Int,
        private val stop: Int, // socket.connect timeout
        private val timeout: Int) : Runnable {

    // Connects to port 7 on each address from start to stop inclusive; the result is ignored,
    // since the attempt is what fills the ARP cache.
    override fun run() {
        var i = start
        while (i <= stop) {
            val socket = Socket()
            try {
                socket.tcpNoDelay = false
                val bytes = BigInteger.valueOf(i.toLong()).toByteArray()
                socket.connect(InetSocketAddress(InetAddress.getByAddress(bytes), 7), timeout)
                // the address should now appear in the arp cache
            } catch (ex: Exception) {
                // either failure or no response within timeout
            }

            socket.close()

            // Returning at stop keeps i++ from wrapping when stop is Int.MAX_VALUE.
            if (i == stop) {
                return
            }
            i++
        }
    }
}
