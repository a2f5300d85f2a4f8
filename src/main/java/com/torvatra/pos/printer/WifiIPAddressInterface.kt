/*
 * Listener with two argument-less callbacks, success and canceled.
 */
package com.torvatra.pos.printer

interface WifiIPAddressInterface {
    fun success()
    fun canceled()
}
