/*
 * Declares a callback type whose single method, completed, takes no arguments and returns nothing.
 */
package com.torvatra.pos.utils.update

interface ProgressInterface {
    fun completed()
}
