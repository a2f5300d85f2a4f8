/*
 * Lets PrinterDialog's caller know when the dialog has closed.
 */
package com.torvatra.pos.printer

interface PrinterSelectInterface {
    fun completed()
    fun canceled()
}
