/*
 * Callback contract for a printer list, a retry-later signal or a failure cause.
 */
package com.torvatra.pos.Endpoint

import com.torvatra.pos.Endpoint.model.PrinterModel
import java.util.ArrayList

interface GetPrintersInterface{
    fun success(body:ArrayList<PrinterModel>)
    fun tryLater()
    fun failed(t: Throwable)
}
