/*
 * Probes one address on TCP port 9100 with a 200 ms timeout and only logs the socket state. A
 * failure prints a stack trace, and the socket is closed afterwards in both cases.
 */
package com.solsator.wifi_module.wifi.utils

import android.os.StrictMode
import android.util.Log

import java.net.InetAddress
import java.net.InetSocketAddress
import java.net.Socket

class ScanPortsRunnable(var ip: String) : Runnable {

    override fun run() {
        val socket = Socket()
        try {
            // Relaxes this thread's StrictMode policy so that the blocking connect below is
            // allowed.
            val policy = StrictMode.ThreadPolicy.Builder().permitAll().build()
            StrictMode.setThreadPolicy(policy)
            Log.e("tcpNoDelay", socket.tcpNoDelay.toString() + "")
            socket.connect(InetSocketAddress(InetAddress.getByName(ip), 9100), 200)

            Log.e("ports", socket.isClosed.toString() + "")
        } catch (ex: Exception) {
            // either failure or no response within timeout
            ex.printStackTrace()
        }

        socket.close()
    }
}
