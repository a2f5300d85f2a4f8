package com.solsator.wifi_module.wifi.utils

import android.graphics.Bitmap
import android.graphics.Color

object Utils {
    /**
     * ESC/POS raster image command GS v 0 (1D 76 30 00 xL xH yL yH, then the rows): one bit per
     * pixel, most significant bit leftmost, each row padded to whole bytes. A dot prints where the
     * pixel is opaque (alpha of 128 or more) and dark (luminance below 128); transparent and light
     * pixels stay blank.
     */
    fun decodeBitmap(bmp: Bitmap): ByteArray {
        val width = bmp.width
        val height = bmp.height
        val bytesPerRow = (width + 7) / 8
        val command = ByteArray(8 + bytesPerRow * height)
        command[0] = 0x1D
        command[1] = 0x76
        command[2] = 0x30
        command[3] = 0x00
        command[4] = (bytesPerRow and 0xFF).toByte()
        command[5] = (bytesPerRow shr 8 and 0xFF).toByte()
        command[6] = (height and 0xFF).toByte()
        command[7] = (height shr 8 and 0xFF).toByte()
        val pixels = IntArray(width * height)
        bmp.getPixels(pixels, 0, width, 0, 0, width, height)
        for (y in 0 until height) {
            for (x in 0 until width) {
                val pixel = pixels[y * width + x]
                val luminance = (299 * Color.red(pixel) + 587 * Color.green(pixel) + 114 * Color.blue(pixel)) / 1000
                if (Color.alpha(pixel) >= 128 && luminance < 128) {
                    val index = 8 + y * bytesPerRow + x / 8
                    command[index] = (command[index].toInt() or (0x80 ushr (x % 8))).toByte()
                }
            }
        }
        return command
    }
}
