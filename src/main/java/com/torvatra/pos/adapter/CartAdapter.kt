/*
 * Turns a JSONArray of cart entries into list rows, inflating cart_view per position and showing
 * name, price, quantity and subtotal to two decimals, with the currency before price and subtotal.
 * A "groups" array in an entry can add a combo line and a modifier line, each shown only when
 * non-empty. All reads go through the items array, which updateItems replaces along with the
 * currency before asking the list to redraw.
 */
package com.torvatra.pos.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.TextView
import androidx.cardview.widget.CardView
import com.torvatra.pos.R
import java.text.DecimalFormat
import org.json.JSONArray
import org.json.JSONObject

public class CartAdapter(
    context: Context,
    cartItems:JSONArray,
    currency:String
) : BaseAdapter() {
    var context: Context
    var items: JSONArray = cartItems
    /**
     * Always two decimals: 3.5 formats as "3.50" and 2 as "2.00".
     */
    var df = DecimalFormat("0.00")
    var currency:String

    init {
        this.context = context
        this.currency = currency
    }

    override fun getCount(): Int {
        return  items.length()
    }

    override fun getItem(position: Int): Any {
        return items.getJSONObject(position)
    }

    /**
     * The id is just the position, so an id names a slot in the current array rather than a
     * particular item.
     */
    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    override fun getView(position: Int, convertView: View?, parent: ViewGroup?): View {
        val view: View = LayoutInflater.from(context).inflate(R.layout.cart_view, parent, false)
        val itemName: TextView = view.findViewById<TextView>(R.id.tv_item_name)
        val itemCombo: TextView = view.findViewById<TextView>(R.id.tv_item_combo)
        val itemModifiers: TextView = view.findViewById<TextView>(R.id.tv_item_modifiers)
        val price: TextView = view.findViewById<TextView>(R.id.tv_price)
        val qty: TextView = view.findViewById<TextView>(R.id.tv_qty)
        val subTotal:TextView = view.findViewById<TextView>(R.id.tv_sub_total)
        val card: CardView = view.findViewById<CardView>(R.id.mcw_card)
        // The first row is shown highlighted
        if(position == 0){
            card.setCardBackgroundColor(context.resources.getColor(R.color.selectedColor))
            itemName.setTextColor(context.resources.getColor(R.color.white))
            price.setTextColor(context.resources.getColor(R.color.white))
            qty.setTextColor(context.resources.getColor(R.color.white))
            subTotal.setTextColor(context.resources.getColor(R.color.white))
            itemCombo.setTextColor(context.resources.getColor(R.color.white))
            itemModifiers.setTextColor(context.resources.getColor(R.color.white))
        }
        val cartItem = items.getJSONObject(position)
        // Rows whose "groups" is missing or not an array skip this block, so the combo and
        // modifier lines keep the visibility set in the layout.
        if(cartItem.has("groups") && cartItem.get("groups") is JSONArray){
            val groups = cartItem.getJSONArray("groups")
            var comboString = "";
            var modifString = "";
            for(i in 0 until groups.length()){
                val group = groups.getJSONObject(i)
                // Entries with any other type are ignored; a group without "type" or
                // "item_variation_name" makes getString throw.
                if(group.getString("type") == "combo"){
                    comboString += group.getString("item_variation_name") + " ,"
                }else if(group.getString("type") == "modifier"){
                    modifString += group.getString("item_variation_name") + " ,"
                }
            }
            // Drop the trailing " ," separator
            if(comboString.isNotEmpty()){
                // For "Fries ,Coke ," this cuts the last two characters, giving "Fries ,Coke".
                val comboName = comboString.substring(0,comboString.length - 2 )
                itemCombo.text = comboName
                itemCombo.visibility = View.VISIBLE
            }

            if(modifString.isNotEmpty()){
                val modifName = modifString.substring(0,modifString.length - 2 )
                itemModifiers.text = modifName
                itemModifiers.visibility = View.VISIBLE
            }


        }
        itemName.setText(cartItem.getString("name"))
        // With currency "USD" and price 4.5 this shows "USD 4.50"; a missing or non-numeric price
        // makes getDouble throw.
        price.setText("${this.currency} ${this.df.format(cartItem.getDouble("price"))}")
        qty.setText("x ${this.df.format(cartItem.getDouble("quantity"))}")
        subTotal.setText("${this.currency} ${this.df.format(cartItem.getDouble("subtotal"))}")
        return view
    }

    fun updateItems(cartItems: JSONArray,currency: String){
        items = cartItems
        this.currency = currency
        // Without this the list keeps showing rows built from the old array.
        this.notifyDataSetChanged()
    }
}
