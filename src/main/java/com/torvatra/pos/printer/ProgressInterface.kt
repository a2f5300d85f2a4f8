/*
 * Receives UpdateApp's download percentage as text, then completion.
 */
package com.torvatra.pos.printer

interface ProgressInterface {
    fun progress(progress:String)
    fun completed()
}
