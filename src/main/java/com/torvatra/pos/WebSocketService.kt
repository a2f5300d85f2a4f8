/*
 * Runs a foreground service that listens on a Socket.IO connection for server notices about
 * changed records and queues a local auto sync for each affected data set. onStartCommand builds
 * the shared socket and registers a connectivity receiver. Each connectivity broadcast with an
 * active network, and each reconnect of the client, runs initSocket, which attaches the message
 * and disconnect listeners and connects. An incoming message names a server entity; getEntityKeys
 * maps it to local sync keys, and each key goes to GeneralFunction.pushAutoSyncToQueue. onDestroy
 * removes the receiver and the listeners and shuts the socket down.
 */
package com.torvatra.pos

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.Service
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.net.ConnectivityManager
import android.net.NetworkInfo
import android.os.Build
import android.os.IBinder
import android.util.Log

import androidx.core.app.NotificationCompat

import com.torvatra.pos.bridge.GeneralFunction
import com.torvatra.pos.utils.SupportUtils

import io.socket.client.IO
import io.socket.client.Manager
import io.socket.client.Socket
import io.socket.emitter.Emitter

import java.net.URISyntaxException
import java.util.ArrayList

import org.json.JSONObject

class WebSocketService : Service() {
    private val TAG: String = "WebSocketService"
    /**
     * Registered for CONNECTIVITY_ACTION in onStartCommand. That broadcast is sticky, so the
     * current state arrives right after registration and triggers the first connect when a network
     * is up.
     */
    private val mNetworkDetectReceiver: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            checkInternetConnection()
        }
    }

    private fun checkInternetConnection() {
        // Check Internet connection
        val connectivityManager: ConnectivityManager =
            getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val networkInfo: NetworkInfo? = connectivityManager.activeNetworkInfo
        // With no active network nothing happens; the next connectivity broadcast checks again.
        if (networkInfo != null && networkInfo.isConnected) {
            initSocket()
        }
    }

    override fun onCreate() {
        super.onCreate()
        val notificationChannelID: String = "posbytz"
        // Notification channels exist only from Android 8.0, where a notification needs one, so
        // the channel is created before the builder uses its id.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val channel: NotificationChannel = NotificationChannel(
                notificationChannelID, "storeapp",
                NotificationManager.IMPORTANCE_DEFAULT
            )
            val manager: NotificationManager =
                getSystemService(NOTIFICATION_SERVICE) as NotificationManager
            manager.createNotificationChannel(channel)
        }
        val notification: Notification = NotificationCompat.Builder(this, notificationChannelID)
            .setContentTitle("Auto sync service")
            .setContentText("Auto sync service is running")
            .setSmallIcon(R.mipmap.ic_launcher_round)
            .build()
        // Called in onCreate, so the service is in the foreground before onStartCommand runs; the
        // notification id must not be 0.
        startForeground(1, notification)
    }

    override fun onBind(intent: Intent): IBinder? {
        // The service is started, not bound, so binding is refused.
        return null
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        try {
            // Creating the socket does not connect it; connect is called in initSocket.
            socket = IO.socket(
                "https://websocket.service.example/",
                socketOptions
            )
            // Listeners removed on disconnect are registered again once the client reconnects
            // on its own.
            socket?.io()?.on(Manager.EVENT_RECONNECT) { initSocket() }
        } catch (e: URISyntaxException) {
            Log.e(TAG, "URIEx: " + e.reason)
        }

        registerReceiver(
            mNetworkDetectReceiver,
            IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION)
        )

        // START_STICKY asks the system to recreate the service after it is killed and to call this
        // again with a null intent, which the nullable parameter allows.
        return Service.START_STICKY
    }

    private fun initSocket() {
        val onNewMessage: Emitter.Listener = object : Emitter.Listener {
            override fun call(vararg args: Any?) {
                // Queue an auto sync for every local entity affected by the changed entity
                for (i in args) {
                    // Arguments that are not valid JSON objects are skipped. An object without
                    // entity gives an empty string, which maps to no keys.
                    if (SupportUtils.isJSONObjectValid(i.toString())) {
                        val merchantDetails: JSONObject = JSONObject(i.toString())
                        val entity: String = merchantDetails.optString("entity")

                        for (e in getEntityKeys(entity)) {
                            GeneralFunction.pushAutoSyncToQueue(e)
                        }
                    }
                }
            }
        }
        //get merchant id from local storage
        val merchant: JSONObject =
            JSONObject(GeneralFunction.getLocalStorage("merchant") ?: "{}")
        val merchantId: String? = merchant.opt("id")?.toString()
        socket?.on(
            "dirty-entity:$merchantId",
            onNewMessage
        )
        //socket event on disconnect
        socket?.on(
            Socket.EVENT_DISCONNECT
        ) { args ->
            for (arg in args) {
                Log.e(
                    TAG,
                    "EVENT_DISCONNECT " + arg.toString() + "; " + socket!!.connected()
                )
            }
            // off() with no arguments removes every listener on this socket, including this
            // handler and the message handler, so initSocket must run again after a reconnect.
            socket?.off()
        }
        socket?.connect()
    }

    /**
     * An unknown entity returns an empty list, so nothing is queued. item_categories and the item
     * entities produce the same three keys in a different order.
     */
    private fun getEntityKeys(entity: String): ArrayList<String> {
        val entityKeys: ArrayList<String> = ArrayList<String>()
        when (entity) {
            "items", "item_inventories", "item_variation_groups", "item_variations" -> {
                entityKeys.add("items")
                entityKeys.add("itemVariationGroups")
                entityKeys.add("categories")
            }
            "merchant_customers", "merchant_customer_groups" -> {
                entityKeys.add("merchantCustomers")
                entityKeys.add("merchantCustomerGroups")
            }
            "merchant_employees", "merchant_employee_roles" -> {
                entityKeys.add("employees")
            }
            "merchant_payment_methods" -> {
                entityKeys.add("merchantPaymentMethods")
            }
            "merchant_floors", "merchant_floor_tables" -> {
                entityKeys.add("floors")
                entityKeys.add("floorTables")
            }
            "item_categories" -> {
                entityKeys.add("categories")
                entityKeys.add("items")
                entityKeys.add("itemVariationGroups")
            }
            "taxes" -> {
                entityKeys.add("taxes")
            }
            "discounts" -> {
                entityKeys.add("discounts")
            }
            "merchants", "merchant_locations" -> {
                entityKeys.add("merchantDetails")
            }
            "merchant_devices" -> {
                entityKeys.add("devices")
            }
            "merchant_price_categories" -> {
                entityKeys.add("merchantPriceCategories")
            }
        }
        return entityKeys
    }

    /**
     * The receiver is removed first, so no broadcast can call initSocket during shutdown; then the
     * listeners are removed before the socket is disconnected and closed.
     */
    override fun onDestroy() {
        super.onDestroy()
        unregisterReceiver(mNetworkDetectReceiver)
        socket?.off()
        socket?.disconnect()
        socket?.close()
        stopSelf()
    }

    companion object {
        /**
         * Both values live in the companion object, so the options and the current socket are
         * shared by every instance of the service; onStartCommand replaces socket each time it
         * runs.
         */
        private val socketOptions: IO.Options = IO.Options.builder().build()

        private var socket: Socket? = null
    }
}
