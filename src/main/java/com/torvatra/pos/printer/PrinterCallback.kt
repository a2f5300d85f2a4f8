/*
 * Declares a one-method listener whose loaded() takes no arguments.
 */
package com.torvatra.pos.printer

interface PrinterCallback {
    fun loaded()
}
