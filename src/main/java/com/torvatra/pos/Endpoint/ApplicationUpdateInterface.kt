/*
 * Receives the result of the asynchronous update check in Endpoint.
 */
package com.torvatra.pos.Endpoint

import com.torvatra.pos.Endpoint.model.UpdateResponse

interface ApplicationUpdateInterface{
    fun success(body: UpdateResponse)
    fun failed()
    fun error(t: Throwable)
}
