/*
 * Receives the outcome of Endpoint.uploadFile; none of its methods carry data.
 */
package com.torvatra.pos.Endpoint

interface UploadInterface{
    fun success()
    fun failed()
    fun error()
}
