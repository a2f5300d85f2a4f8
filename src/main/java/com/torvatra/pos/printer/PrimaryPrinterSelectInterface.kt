/*
 * Callback reporting a primary printer change, passing the printer's type and name.
 */
package com.torvatra.pos.printer

interface PrimaryPrinterSelectInterface {
    fun printerChanged(type: String,name:String)
}
