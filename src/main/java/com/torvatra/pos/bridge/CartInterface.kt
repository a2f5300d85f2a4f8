/*
 * Callback contract for receiving a cart as one JSONObject.
 */
package com.torvatra.pos.bridge

import org.json.JSONObject

public interface CartInterface {
    fun emitCart(cart:JSONObject)
}
