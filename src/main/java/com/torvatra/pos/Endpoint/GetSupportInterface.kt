/*
 * Receives the outcome of Endpoint.getSupport: body, non-2xx status or transport error.
 */
package com.torvatra.pos.Endpoint

import com.torvatra.pos.Endpoint.model.SupportResponse

interface GetSupportInterface{
    fun success(body:SupportResponse)
    fun failed()
    fun error(t: Throwable)
}
