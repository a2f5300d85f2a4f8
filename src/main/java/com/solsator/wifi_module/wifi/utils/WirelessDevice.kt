/*
 * Reads the address and subnet prefix of the current Wi-Fi connection from the system WifiManager.
 * wifiInfo and wifiInetAddress are getters that query the service on each access, so every read
 * reflects the current connection. getInternalWifiIpAddress converts the integer address from
 * WifiInfo into either a dotted string or an Int. internalWifiSubnet uses that address to look up
 * the interface's prefix when the DHCP netmask gives a bit count outside 4..32.
 */
package com.solsator.wifi_module.wifi.utils

import android.content.Context
import android.net.wifi.WifiInfo
import android.net.wifi.WifiManager
import android.util.Log

import java.math.BigInteger
import java.net.InetAddress
import java.net.NetworkInterface
import java.net.SocketException
import java.net.UnknownHostException
import java.nio.ByteOrder

class WirelessDevice(private val context: Context) {

    private val wifiInfo: WifiInfo
        @Throws(NoWifiManagerException::class)
        get() = getWifiManager().connectionInfo

    private val wifiInetAddress: InetAddress
        @Throws(UnknownHostException::class, NoWifiManagerException::class)
        get() = InetAddress.getByName(getInternalWifiIpAddress(String::class.java))

    val internalWifiSubnet: Int
        @Throws(NoWifiManagerException::class)
        get() {
            val dhcp = getWifiManager().dhcpInfo
            var prefix = 0
            if (dhcp != null) {
                val bitcount = Integer.bitCount(dhcp.netmask)
                prefix = bitcount
                // When the count is outside 4..32, the interface's own prefix length for the Wi-Fi
                // address is used instead. If the lookup throws or finds no matching address, the
                // bit count is returned.
                if (bitcount < 4 || bitcount > 32) {
                    try {
                        val ifAddress = wifiInetAddress
                        val intf = NetworkInterface.getByInetAddress(ifAddress) ?: return 0
                        for (ifAddr in intf.interfaceAddresses) {
                            if (ifAddress == ifAddr.address) {
                                return ifAddr.networkPrefixLength.toInt()
                            }
                        }
                    } catch (e: SocketException) {
                    } catch (e: UnknownHostException) {
                    }

                }
            }
            return prefix
        }

    @Throws(NoWifiManagerException::class)
    private fun getWifiManager(): WifiManager {
        return context.applicationContext?.getSystemService(Context.WIFI_SERVICE) as WifiManager
    }

    @Throws(UnknownHostException::class, NoWifiManagerException::class)
    fun <T : Any> getInternalWifiIpAddress(type: Class<T>): T {

        var ip = wifiInfo.ipAddress

        // Reversing the bytes on little-endian hosts makes the byte array below list the octets in
        // address order.
        if (ByteOrder.nativeOrder().equals(ByteOrder.LITTLE_ENDIAN)) {
            ip = Integer.reverseBytes(ip)
        }

        val ipByteArray = BigInteger.valueOf(ip.toLong()).toByteArray()
        val converted: T

        // A String request yields the dotted form. Any other type receives the address as an Int,
        // so the cast succeeds only for Int.
        if (type.isInstance("")) {
            val inetAddress = InetAddress.getByAddress(ipByteArray)
            converted = type.cast(inetAddress.hostAddress)
        } else {
            var inetAddress = InetAddress.getByAddress(ipByteArray)
            converted = type.cast(BigInteger(inetAddress.address).toInt())!!
            Log.d("x type -> ", converted.javaClass.toString())
        }

        return converted
    }

    class NoWifiManagerException : Exception()
}
