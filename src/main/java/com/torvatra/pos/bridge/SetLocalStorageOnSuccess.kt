/*
 * After a local-storage write succeeds, refreshes the activity's ad URL, but only for the
 * "settings" key. A null context skips this.
 */
package com.torvatra.pos.bridge

import com.torvatra.pos.WebViewActivity
import io.realm.Realm

class SetLocalStorageOnSuccess(
    private val key: String,
    private val context: WebViewActivity?
) : Realm.Transaction.OnSuccess {
    override fun onSuccess() {
        if (key == "settings") context?.setAdUrl()
    }
}
