package com.torvatra.pos.printer.utils

import android.graphics.Bitmap

object Utils {
    /**
     * The bitmap as one ESC/POS raster command (GS v 0): the same raster the WiFi printer path
     * sends, so every printer kind prints the same dots.
     */
    fun decodeBitmap(bmp: Bitmap): ByteArray = com.solsator.wifi_module.wifi.utils.Utils.decodeBitmap(bmp)
}
