/*
 * Finds hosts on the local subnet: pooled ScanHostsRunnable tasks make TCP connects that fill the
 * kernel ARP cache, and the code then reads /proc/net/arp and turns each resolved entry into a
 * JSON object. doInBackground splits the subnet into address ranges, one task per range, waits for
 * them, and then calls onProgressUpdate to parse the table. With findPrinters set, each entry is
 * also probed on port 9100. onPostExecute passes exactly one of the two arrays to the callback.
 */
package com.solsator.wifi_module.wifi.utils

import android.os.AsyncTask
import android.os.StrictMode
import android.util.Log

import com.solsator.wifi_module.wifi.interfaces.WifiListResponse

import java.io.BufferedReader
import java.io.File
import java.io.FileInputStream
import java.io.InputStreamReader
import java.net.InetAddress
import java.net.InetSocketAddress
import java.net.Socket
import java.util.concurrent.Executors
import java.util.concurrent.TimeUnit

import org.json.JSONArray
import org.json.JSONObject

class ScanAsync(var findPrinters: Boolean, var mCallback: WifiListResponse?) : AsyncTask<Int?, Unit, Unit>() {
    var reader: BufferedReader? = null
    private val ARP_TABLE = "/proc/net/arp"
    private val ARP_INCOMPLETE = "0x0"
    private val ARP_INACTIVE = "00:00:00:00:00:00"
    private val NETBIOS_FILE_SERVER = 0x20
    /**
     * Only onProgressUpdate fills this. If the ARP file is unreadable or the wait is interrupted,
     * onPostExecute still delivers the arrays, empty.
     */
    var wifiHosts: JSONArray = JSONArray()
    var wifiPrinters: JSONArray = JSONArray()
    /**
     * Runs on the background thread once, after all probes finish, because doInBackground
     * calls it directly only at the end.
     */
    override fun onProgressUpdate(vararg values: Unit?) {
        // parsing /proc/net/arp linux file
        reader = BufferedReader(InputStreamReader(FileInputStream(ARP_TABLE), "UTF-8"))
        // skip the header line
        reader!!.readLine()
        reader?.forEachLine { line ->
            val fields = line.split("\\s+".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
            val ip = fields[0]
            val mac = fields[3]
            val flag = fields[2]
            // Skips incomplete or inactive entries, so only resolved neighbours are reported.
            if (ARP_INCOMPLETE != flag) {
                if (ARP_INACTIVE != mac) {
                    // Each probe can take up to 200 ms, and the probes run one after another.
                    // Entries that fail the probe go into wifiHosts, which onPostExecute does not
                    // deliver when findPrinters is set.
                    if (findPrinters && isPinter(ip)) {
                        // Printer objects store the address under name, while host objects store
                        // it under ip.
                        wifiPrinters.put(JSONObject().apply {
                            put("name", ip)
                            put("mac", mac.toLowerCase())
                            put("interface", "wifi")
                        })
                    } else {
                        wifiHosts.put(JSONObject().apply {
                            put("ip", ip)
                            put("mac", mac.toLowerCase())
                            put("interface", "wifi")

                        })
                    }
                }

            }
        }
    }

    override fun doInBackground(vararg params: Int?) {

        // Expects three non-null values in order: the host address as an Int, the prefix length
        // and the connect timeout in ms. A null value throws at !!.
        val host = params[0]
        val subnetPrefix = params[1]
        val timeout = params[2]

        //**************
        //here we have to discover devices
        //***************
        val arp = File(ARP_TABLE)
        if (!arp.exists() || !arp.canRead()) {
            return
        }
        val es = Executors.newCachedThreadPool()
        val power = 32.0 - subnetPrefix!!
        // Infix shifts bind more loosely than minus, so this reads (-1 shr (32-p)) shl (32-p). For
        // p = 24 that is -1 shl 8, which gives the mask 0xFFFFFF00.
        val mask = 0xFFFFFFFF.toInt() shr 32 - subnetPrefix shl 32 - subnetPrefix
        // usable addresses, without network and broadcast
        val hostsInSubnet = Math.pow(2.0, power).toInt() - 2
        // First usable address, which is the network address plus one.
        var start = (host!! and mask) + 1
        // one thread per host bit
        val nbThreads = power.toInt()
        val addressesPerThread = Math.ceil(hostsInSubnet.toDouble() / nbThreads).toInt()
        // A /24 splits into .1–.32, .33–.64, … .225–.254; no range passes the last host.
        var stop = start + addressesPerThread - 1
        for (i in 0 until nbThreads) {
            es.execute(ScanHostsRunnable(start, minOf(stop, (host and mask) + hostsInSubnet), timeout!!))
            start = stop + 1
            stop = start + addressesPerThread - 1
        }
        es.shutdown()
        try {
            var maxWaitTime = 5L
            // Blocks for up to five minutes. shutdownNow then interrupts any task still running,
            // and the ARP table is read with whatever entries it holds at that point.
            es.awaitTermination(maxWaitTime, TimeUnit.MINUTES)
            es.shutdownNow()
        } catch (e: InterruptedException) {
            return
        }
        onProgressUpdate()
    }

    /**
     * Counts an address as a printer when a TCP connect to port 9100 succeeds within 200 ms. Any
     * exception, including a timeout or an unresolved name, gives false.
     */
    private fun isPinter(ipAddress: String): Boolean {
        val socket = Socket()
        try {
            // Relaxes the thread policy for the blocking connect below.
            val policy = StrictMode.ThreadPolicy.Builder().permitAll().build()
            StrictMode.setThreadPolicy(policy)
            socket.connect(InetSocketAddress(InetAddress.getByName(ipAddress), 9100), 200)
            Log.e("ports $ipAddress", socket.isClosed.toString() + "")
            socket.close()
            return true
        } catch (ex: Exception) {
            socket.close()
            return false
        }

    }

    /**
     * Runs on the main thread. mCallback must not be null here, or !! throws.
     */
    override fun onPostExecute(result: Unit) {
        if (findPrinters) {
            mCallback!!.printers(wifiPrinters)
        } else {
            mCallback!!.devices(wifiHosts)
        }
    }
}
