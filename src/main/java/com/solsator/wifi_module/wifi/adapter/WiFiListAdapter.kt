/*
 * Shows scanned hosts as list rows with a radio button, an IP and a MAC, and checks the row whose
 * address equals ip. Tapping a row saves that row's IP in the wifiDevice shared preferences under
 * ipAddress, then asks the list to redraw.
 */
package com.solsator.wifi_module.wifi.adapter

import android.content.Context
import android.content.SharedPreferences
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.RadioButton
import android.widget.TextView

import com.solsator.wifi_module.R
import com.solsator.wifi_module.wifi.model.HostDevice

class WiFiListAdapter(context: Context, wifiDevices: List<HostDevice>, val ip: String) : BaseAdapter() {
    /**
     * Starts at 0, so the first row shows as checked until a row matching ip is drawn.
     */
    var selectedPosition = 0
    val mContext: Context = context
    val mWifiDevices: List<HostDevice> = wifiDevices

    override fun getItem(position: Int): Any {
        return mWifiDevices[position]
    }

    /**
     * The row position is also used as the item id.
     */
    override fun getItemId(position: Int): Long = position.toLong()

    override fun getCount(): Int = mWifiDevices.size

    override fun getView(position: Int, convertView: View?, parent: ViewGroup?): View {

        val mView = LayoutInflater.from(mContext).inflate(R.layout.wifi_adapter_row, parent, false)
        val mRadioButton = mView?.findViewById<RadioButton>(R.id.wifi_adapter_row_radioButton)
        val mIP = mView?.findViewById<TextView>(R.id.wifi_adapter_row_ip)
        val mMac = mView?.findViewById<TextView>(R.id.wifi_adapter_row_mac)
        if(ip ==mWifiDevices[position].ip){
            selectedPosition=position
        }
        mIP?.text = mWifiDevices[position].ip
                mMac?.text = mWifiDevices[position].mac
        mRadioButton?.isChecked=position==selectedPosition
        mView?.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                mRadioButton?.isChecked = true
                selectedPosition=position
                val editor: SharedPreferences.Editor = mContext.getSharedPreferences("wifiDevice", Context.MODE_PRIVATE).edit()
                // Clears the whole wifiDevice file first, so ipAddress is its only key afterwards.
                editor.clear()
                editor.putString("ipAddress", mWifiDevices[position].ip)
                editor.apply()
                // Redraws every row, so each radio button is checked again against
                // selectedPosition.
                notifyDataSetChanged()


            }
        })

        return mView

    }

}
