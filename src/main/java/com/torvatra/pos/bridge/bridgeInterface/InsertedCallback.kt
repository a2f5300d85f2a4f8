/*
 * Declares a one-method listener whose inserted() takes no arguments.
 */
package com.torvatra.pos.bridge.bridgeInterface

interface InsertedCallback {
    fun inserted()
}
