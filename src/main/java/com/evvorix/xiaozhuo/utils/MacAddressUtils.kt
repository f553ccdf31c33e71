/*
 * Returns the device MAC address as lowercase hex pairs joined by colons. Below Android M,
 * getMacAddress2 reads it from WifiManager via getMacFromWifi. From M on, it scans the network
 * interfaces for wlan0 or eth0 and formats their hardware address. It falls back to WifiManager
 * when the scan finds nothing or throws.
 */
package com.evvorix.xiaozhuo.utils

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.net.wifi.WifiManager
import android.os.Build
import androidx.core.content.ContextCompat
import com.evvorix.xiaozhuo.application.MyApplicationLike
import java.net.NetworkInterface
import java.util.Locale

object MacAddressUtils {

    /**
     * Returns "" for a null context, when ACCESS_WIFI_STATE is not granted, or when any Throwable
     * is raised, because the catch block discards it.
     */
    private fun getMacFromWifi(context: Context?): String {
        var macAddress=""
        if (context != null) {
            try {
                val wm = context.applicationContext.getSystemService(Context.WIFI_SERVICE) as WifiManager
                if (ContextCompat.checkSelfPermission(
                        context, Manifest.permission.ACCESS_WIFI_STATE
                    ) == PackageManager.PERMISSION_GRANTED
                ) {
                    macAddress = wm.connectionInfo.macAddress
                }
            } catch (e: Throwable) {
            }

        }
        return macAddress
    }

    fun getMacAddress2(): String {
        var mac = ""
        //android版本小于M
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return getMacFromWifi(MyApplicationLike.getContext())
        }
        //android版本大于或等于M
        try {
            val networkIs = NetworkInterface.getNetworkInterfaces()
            while (networkIs.hasMoreElements()) {
                val networkInterface = networkIs.nextElement()
                // The loop does not stop at the first match, so if both wlan0 and eth0 are
                // present, the one enumerated last wins.
                if ("wlan0" == networkInterface.name || "eth0" == networkInterface.name) {
                    // A missing or empty hardware address returns "" straight away, skipping the
                    // WifiManager fallback below.
                    val macBytes = networkInterface.hardwareAddress ?: return ""
                    if (macBytes.isEmpty())
                        return ""
                    val mac_s = StringBuilder()
                    for (b in macBytes) {
                        // Each byte becomes two uppercase hex digits plus a colon. For example,
                        // bytes 0x0A and 0x1B give "0A:1B:"; the trailing colon is then dropped
                        // and the result lowercased to "0a:1b".
                        mac_s.append(String.format("%02X:", b))
                    }
                    if (mac_s.isNotEmpty()) {
                        mac_s.deleteCharAt(mac_s.length - 1)
                    }
                    mac = mac_s.toString().lowercase(Locale.getDefault())
                }
            }
        } catch (e: Exception) {
            mac = ""
        }

        // An empty result here means no matching interface was found or the scan threw, so
        // WifiManager is tried instead.
        if ("" == mac)
            return getMacFromWifi(MyApplicationLike.getContext())
        return mac
    }
}
