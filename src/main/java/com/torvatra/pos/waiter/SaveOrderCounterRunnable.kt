/*
 * Stores the day and count under lastOrderDay and orderCount, which are read back when the next
 * receipt code is built.
 */
package com.torvatra.pos.waiter

import com.torvatra.pos.bridge.GeneralFunction

class SaveOrderCounterRunnable constructor(private val day: Int, private val orderCount:String):Runnable{
   override fun run() {
       GeneralFunction.setLocalStorage(null, "lastOrderDay", "" + day)
       GeneralFunction.setLocalStorage(null, "orderCount", "" + orderCount)
   }
}
