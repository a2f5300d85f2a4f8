/*
 * Static helpers for the Wi-Fi module: checking whether text is valid JSON, finding the device's
 * own network address, and listing neighbouring hosts from the kernel ARP table. Each helper
 * catches its own exceptions and returns a default value instead of throwing: false, an empty
 * string, or the list gathered so far.
 */
package com.solsator.wifi_module.wifi.utils

import android.util.Log

import java.io.BufferedReader
import java.io.FileReader
import java.net.NetworkInterface

import org.json.JSONArray
import org.json.JSONObject

class WifiUtility {
    companion object {
        /**
         * The array parse is tried first, and either parse succeeding makes the string valid, so
         * both "{}" and "[]" pass.
         */
        fun isJSONValid(test: String): Boolean {
            return isJSONArrayValid(test) || isJSONObjectValid(test)
        }

        fun isJSONObjectValid(test: String): Boolean {
            try {
                JSONObject(test)
            } catch (ex: Exception) {
                return false
            }
            return true
        }

        fun isJSONArrayValid(test: String): Boolean {
            try {
                JSONArray(test)
            } catch (ex: Exception) {
                return false
            }
            return true
        }

        /**
         * Returns the first non-loopback address across all interfaces in enumeration order. That
         * address may be IPv6 or belong to a non-Wi-Fi interface. An empty string is returned when
         * none is found or on error.
         */
        fun getIPAddress(): String {
            try {
                val en = NetworkInterface.getNetworkInterfaces()
                while (en.hasMoreElements()) {
                    val ni = en.nextElement()
                    val enumIpAddr = ni.inetAddresses
                    while (enumIpAddr.hasMoreElements()) {
                        val address = enumIpAddr.nextElement()
                        if (!address.isLoopbackAddress) {
                            return address.hostAddress
                        }
                    }
                }
            } catch (ex: Exception) {
                Log.e("IP Address", ex.toString())
            }

            return ""
        }

        fun getClientList(reachableTimeout: Int): ArrayList<String> {
            var br: BufferedReader? = null
            val result = ArrayList<String>()

            try {
                br = BufferedReader(FileReader("/proc/net/arp"))
                var line: String? = br.readLine()

                while (line != null) {
                    // Splits on runs of spaces: column 0 is the IP and column 3 the hardware
                    // address. Lines whose fourth field is not six colon-separated pairs, such as
                    // the header, are skipped.
                    var strs = line.split(" +".toRegex()).dropLastWhile { it.isEmpty() }
                        .toTypedArray()
                    if (strs.size >= 4) {
                        val mac = strs[3]
                        if (mac.matches("..:..:..:..:..:..".toRegex())) {
                            result.add(strs[0])
                        }
                    }
                    line = br.readLine()
                }
            } catch (e: Exception) {
                // If reading fails partway, the addresses collected before the failure are still
                // returned.
                Log.e("getClients", e.message)
            } finally {
                try {
                    br!!.close()
                } catch (e: Exception) {
                    Log.e("getClients", e.message)
                }

            }
            return result
        }
    }
}
