/*
 * Builds one comma-separated string of telephony device identifiers. getImei gathers, in order,
 * deviceId (only when READ_PHONE_STATE is granted), the reflective getImei(int) results for slots
 * 0 and 1, and on Q and later a stored "oaid" value. It then passes the buffer to getDeviceId,
 * which adds the reflective getDeviceId(int) results. Any exception that escapes the inner try
 * blocks makes getImei return an empty string.
 */
package com.evvorix.xiaozhuo.utils

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import android.telephony.TelephonyManager
import android.text.TextUtils
import androidx.core.content.ContextCompat

class ImeiUtils {

    companion object {

        fun getImei(context: Context): String? {
            try {
                // imeis拼接
                val imeiAll = StringBuilder()
                val mTelephonyManager =
                    context.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager
                val getImeiOrMeid =
                    mTelephonyManager.javaClass.getMethod("getImei", Int::class.javaPrimitiveType)
                val imei: String? = if (ContextCompat.checkSelfPermission(
                        context,
                        Manifest.permission.READ_PHONE_STATE
                    ) == PackageManager.PERMISSION_GRANTED
                ) {
                    try { mTelephonyManager.deviceId } catch (e: Exception) { null }
                } else {
                    ""
                }
                val imei1 = try { getImeiOrMeid.invoke(mTelephonyManager, 0) as? String } catch (e: Exception) { null }
                val imei2 = try { getImeiOrMeid.invoke(mTelephonyManager, 1) as? String } catch (e: Exception) { null }
                if (imei != null)
                    imeiAll.append(imei)
                // The duplicate check is substring containment, not a match on whole entries. With
                // a buffer of "123,456", an imei1 of "45" is skipped, and an empty string is
                // always skipped. If nothing came before, the buffer starts with a comma, as in
                // ",A".
                if (imei1 != null && !imeiAll.contains(imei1)) {
                    imeiAll.append(",")
                    imeiAll.append(imei1)
                }
                if (imei2 != null && !imeiAll.contains(imei2)) {
                    imeiAll.append(",")
                    imeiAll.append(imei2)
                }
                if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.Q) {
                    //如果前面获取imei为空
                    if (TextUtils.isEmpty(imeiAll.toString())) {
                        imeiAll.append(SpUtil.get("oaid", "") as String)
                    } else {
                        imeiAll.append(",")
                        imeiAll.append(SpUtil.get("oaid", "") as String)
                    }
                }
                // Slots 1 and 2 are queried here, unlike slots 0 and 1 above.
                return getDeviceId(imeiAll, context)
            } catch (e: Exception) {
                e.printStackTrace()
            }

            return ""
        }

        /**
         * Appends the results for slots 1 and 2 with the same duplicate check. Any exception here
         * stops further appends and returns the buffer as collected so far.
         */
        fun getDeviceId(imeiAll: StringBuilder, context: Context): String {
            return try {
                val mTelephonyManager =
                    context.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager
                val getImeiOrMeid =
                    mTelephonyManager.javaClass.getMethod("getDeviceId", Int::class.javaPrimitiveType)
                val imei1 = getImeiOrMeid.invoke(mTelephonyManager, 1) as? String
                val imei2 = getImeiOrMeid.invoke(mTelephonyManager, 2) as? String
                if (imei1 != null && !imeiAll.contains(imei1)) {
                    imeiAll.append(",")
                    imeiAll.append(imei1)
                }
                if (imei2 != null && !imeiAll.contains(imei2)) {
                    imeiAll.append(",")
                    imeiAll.append(imei2)
                }
                imeiAll.toString()
            } catch (e: Exception) {
                imeiAll.toString()
            }

        }
    }


}
