/*
 * Sets up app-wide services when the process starts: Realm storage, network time in the
 * background, and then the printing state and printer. Realm must be initialised before its
 * default configuration is set.
 */
package com.torvatra.pos

import android.app.Application
import android.util.Log

import androidx.multidex.MultiDex

import com.instacart.library.truetime.TrueTimeRx
import com.torvatra.pos.realmModels.Migration
import com.torvatra.pos.utils.SupportUtils

import io.reactivex.schedulers.Schedulers
import io.realm.Realm
import io.realm.RealmConfiguration

import java.util.Date

class PosApplication : Application() {

    override fun onCreate() {
        super.onCreate()

        MultiDex.install(this)
        Realm.init(this)

        try {
            // The time sync runs on the IO scheduler, so startup does not wait for it. Its errors
            // are only logged, and the app carries on without network time.
            TrueTimeRx.build().initializeRx("time.google.com")
                .subscribeOn(Schedulers.io())
                .subscribe(
                    { date: Date ->
                        Log.v("APP", "TrueTime was initialized and we have a time: $date")
                    },
                    { e: Throwable -> e.printStackTrace() }
                )
        } catch (e: Exception) {
            e.printStackTrace()
        }

       // Schema version 28 together with `Migration` upgrades older stored databases. The version
       // must be raised whenever the Realm models change.
       Realm.setDefaultConfiguration(
            RealmConfiguration.Builder()
                    .name("posbytz.realm")
                    .schemaVersion(28)
                    .migration(Migration())
                    .build()
        )

        // Clears the printing flag before the printer is initialised, so each launch starts with
        // the flag unset.
        SupportUtils.clearPrintingFlag(this)
        PrinterUtils.initPrinter(this)
    }
}
