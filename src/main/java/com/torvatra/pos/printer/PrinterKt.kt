/*
 * Gives the path for a downloaded APK named "<type>.apk" in an "Update" cache subfolder, e.g.
 * "sunmi" gives Update/sunmi.apk.
 */
@file:JvmName("PrinterKt")

package com.torvatra.pos.printer

import android.content.Context
import android.os.Build

import java.io.File

fun outputFile(mContext: Context, type: String): File {
    val subPath: String = "Update"
    // On API 24 and above the internal cache is used; older versions use the external cache.
    val cachePath = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
        mContext.cacheDir
    } else {
        mContext.externalCacheDir
    }
    val cacheDir = File(cachePath, subPath)
    cacheDir.mkdir()
    val mOut = File(cacheDir.path.toString())
    mOut.mkdirs()
    return File(mOut, "$type.apk")

}
