/*
 * Finds devices on the local Wi-Fi subnet: worker threads try a TCP connect to every host address
 * so the kernel resolves them, then the ARP table is read and each resolved row is sent to the
 * callback as a HostDevice. The three task parameters are the address, the prefix length and the
 * connect timeout, in that order. onPreExecute shows the progress dialog, doInBackground splits
 * the range and waits for the workers, publishProgress moves the ARP read onto the main thread,
 * and onPostExecute closes the dialog and shows the chooser. The UI steps cast the weakly held
 * callback to WifiPrinter.
 */
package com.solsator.wifi_module.wifi

import android.os.AsyncTask
import android.os.Handler
import android.os.Looper
import com.solsator.wifi_module.wifi.model.HostDevice
import com.solsator.wifi_module.wifi.model.MainScanResponse
import java.io.BufferedReader
import java.io.File
import java.io.FileInputStream
import java.io.FileNotFoundException
import java.io.InputStreamReader
import java.lang.ref.WeakReference
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import java.util.concurrent.TimeUnit
import kotlin.math.ceil
import kotlin.math.pow

class ScanAsync(context: MainScanResponse): AsyncTask<Int?, Unit, Unit>() {
    /**
     * get() returns null once the callback is collected; this same reference is handed to every
     * ScanHostsRunnable.
     */
    private val weakReference: WeakReference<MainScanResponse> = WeakReference(context)
    var reader: BufferedReader? = null
    private val ARP_TABLE = "/proc/net/arp"
    /**
     * Flags value of an incomplete entry; rows carrying it are not reported.
     */
    private val ARP_INCOMPLETE = "0x0"
    private val ARP_INACTIVE = "00:00:00:00:00:00"
    private val NETBIOS_FILE_SERVER = 0x20

    override fun onPreExecute() {
        val wiFiPrinter = weakReference.get() as WifiPrinter
        wiFiPrinter.progressDialog.setMessage("Finding devices")
        wiFiPrinter.progressDialog.show()
    }

    override fun doInBackground(vararg params: Int?) {
        val ip = params[0]
        val netmask = params[1]
        val timeout = params[2]
        val context: MainScanResponse? = weakReference.get()
        val arpTable: File = File(ARP_TABLE)
        if (arpTable.exists() && arpTable.canRead()) {
            val executor: ExecutorService
            var startIp: Int
            var stopIp: Int
            val numberOfThreads: Double
            val sizeOfNetwork: Double
            val tempSplit: Int
            executor = Executors.newCachedThreadPool()
            // number of host bits in the subnet
            sizeOfNetwork = 32.0 - netmask!!.toDouble()
            // subnet mask built from the prefix length
            val hosts = (-0x1 shr (32 - netmask.toInt())) shl (32 - netmask.toInt())
            // Usable hosts exclude the network and broadcast addresses, so a /24 gives 2^8 - 2 =
            // 254.
            val numberOfHosts: Int = (2.0.pow(sizeOfNetwork)).toInt() - 2
            startIp = ip!! and hosts
            stopIp = startIp + 1
            // One worker range per host bit, so a /24 is split into 8 ranges.
            numberOfThreads = sizeOfNetwork
            // hosts scanned by each thread
            tempSplit = ceil(numberOfHosts / numberOfThreads).toInt()
            // Skips the network address. For a /24, tempSplit = ceil(254 / 8) = 32 and the first
            // range is .1 to .32.
            startIp += 1
            stopIp += tempSplit - 1
            for (i in 0 until numberOfThreads.toInt()) {
                // The clamp ends the last range at the last usable host: for a /24 the eighth
                // range, .225 to .256, becomes .225 to .254.
                executor.execute(ScanHostsRunnable(startIp, minOf(stopIp, (ip and hosts) + numberOfHosts), timeout!!, weakReference))
                // Ranges follow each other with no gap, so the next /24 block is .33 to .64.
                startIp = stopIp + 1
                stopIp = startIp + tempSplit - 1
            }

            executor.shutdown()
            try {
                // Blocks for at most five minutes; shutdownNow then interrupts any probe still
                // running.
                executor.awaitTermination(5L, TimeUnit.MINUTES)
                executor.shutdownNow()
            } catch (e: InterruptedException) {
                context?.processFinish(e)
                // Returning here skips publishProgress, so the ARP table is not read.
                return
            }
            // Carries no values; it only gets the ARP read onto the main thread once the wait has
            // ended, ahead of onPostExecute.
            publishProgress()
        } else {
            Handler(Looper.getMainLooper()).post {
                context?.processFinish(FileNotFoundException("Unable to access device ARP table"))
            }
        }
    }

    override fun onProgressUpdate(vararg values: Unit?) {
        val callback = weakReference.get() as WifiPrinter
        reader = BufferedReader(
            InputStreamReader(FileInputStream(ARP_TABLE), "UTF-8")
        )
        // skip the header line of the ARP table
        reader!!.readLine()
        reader!!.useLines {
            it.forEach {
                // Columns are IP address, hardware type, flags, hardware address, mask and device;
                // dropping trailing empties copes with trailing whitespace.
                val split = it.split(Regex("\\s+")).dropLastWhile { it.isEmpty() }.toTypedArray()
                val ip = split[0]
                val flags = split[2]
                val macAddress = split[3]
                var host: HostDevice? = null
                if (ARP_INCOMPLETE != flags && ARP_INACTIVE != macAddress) {
                    host = HostDevice(ip, macAddress)
                }
                if (host != null) callback.processFinish(host)
            }
        }
    }

    override fun onPostExecute(result: Unit?) {
        val context = weakReference.get() as WifiPrinter
        context.progressDialog.dismiss()
        context.builder?.create()?.show()
    }
}
