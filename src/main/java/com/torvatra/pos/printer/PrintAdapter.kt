/*
 * Supplies one list row per PrinterModel, showing the printer's name and a radio button. The
 * button is checked when the printer's name equals primaryPrinter. Changing a row's button reports
 * that row's type and name through the callback. setType replaces primaryPrinter and calls
 * notifyDataSetChanged, which re-runs getView so the checked row follows the new name.
 */
package com.torvatra.pos.printer

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.provider.Settings
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.RadioButton
import android.widget.TextView
import android.widget.Toast

import com.torvatra.pos.Endpoint.model.PrinterModel
import com.torvatra.pos.R

import java.util.ArrayList

class PrintAdapter(
    var context: Activity,
    private var data: ArrayList<PrinterModel>,
    var primaryPrinter: String,
    var isOnline:Boolean,
    val callback: PrimaryPrinterSelectInterface
) : BaseAdapter() {
    override fun getView(position: Int, recycledView: View?, parent: ViewGroup?): View {
        val inflater: LayoutInflater = LayoutInflater.from(context)
        // A fresh row is inflated on every call and recycledView is ignored, so no old listener or
        // checked state carries over.
        val convertView: View = inflater.inflate(R.layout.print_adapter, parent, false)
        val cb = convertView.findViewById<RadioButton>(R.id.radio_button_primary)
        val printerName = convertView.findViewById<TextView>(R.id.tt_printer_name)
        val printInfo = data[position]
        // Mark the row of the current primary printer
        cb.isChecked = primaryPrinter == printInfo.name
        val selectedPrinter = printInfo.type
        printerName.text = printInfo.name
        // The listener is attached after isChecked is set, so restoring the checked state does not
        // report a change.
        cb.setOnCheckedChangeListener { _, _ ->
            callback.printerChanged(selectedPrinter, printInfo.name)
        }
        return convertView
    }

    override fun getItem(position: Int): Any {
        return data[position]
    }

    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    override fun getCount(): Int {
        return data.size
    }

    fun setType(printer: String) {
        primaryPrinter = printer
        notifyDataSetChanged()

    }


    /**
     * Shows a toast, then opens the system app-details settings screen for packageName. A null
     * name produces the URI "package:null".
     */
    private fun openSettings(packageName: String?) {
        Toast.makeText(context, context.getString(R.string.allow_storage_permission), Toast.LENGTH_LONG).show()
        val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.parse("package:$packageName"))
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
        context.startActivity(intent)
    }
}
