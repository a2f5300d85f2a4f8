/*
 * Holds an optional serial baud rate, which stays null when built with no argument.
 */
package com.torvatra.pos.bridge

class SerialOptions {
    var baudRate: Int? = null

    constructor(baudRate: Int?) {
        this.baudRate = baudRate
    }

    constructor()
}
