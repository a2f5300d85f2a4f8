/*
 * Renders a receipt as a Bitmap by building an off-screen Android view tree, measuring and laying
 * it out at a fixed 385-pixel width, and then drawing it onto a canvas. createReceipt stacks a
 * logo, a dotted separator, one bold centred line per text entry, a second separator and a closing
 * "[Customer Copy]" line. The private textView helper styles every text line the same way. The
 * views are never attached to a window, so the explicit measure and layout calls are what give
 * them a size before they are drawn.
 */
package com.torvatra.pos.printer

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Typeface
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import com.torvatra.pos.R

import java.util.ArrayList

object CardPaymentReceipt {

    fun createReceipt(context: Context, logoId: Int, textArray: ArrayList<String>): Bitmap {
        val mainLayout = RelativeLayout(context)
        mainLayout.setBackgroundColor(Color.WHITE)
        mainLayout.layoutParams = LinearLayout.LayoutParams(385, LinearLayout.LayoutParams.MATCH_PARENT)

        val innerLayout = LinearLayout(context)
        innerLayout.setBackgroundColor(Color.WHITE)
        innerLayout.orientation = LinearLayout.VERTICAL
        innerLayout.layoutParams = LinearLayout.LayoutParams(
            LinearLayout.LayoutParams.MATCH_PARENT,
            LinearLayout.LayoutParams.MATCH_PARENT
        )

        val imageView = ImageView(context)
        imageView.layoutParams = LinearLayout.LayoutParams(
            LinearLayout.LayoutParams.WRAP_CONTENT,
            150
        )
        imageView.setPadding(10, 10, 10, 10)
        imageView.setImageBitmap(BitmapFactory.decodeResource(context.resources, logoId))
        innerLayout.addView(imageView)

        val dateTimeTxt = View(context)
        dateTimeTxt.setBackgroundResource(R.drawable.dotted_line)
        val dateParams: ViewGroup.LayoutParams =
            ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 10)
        dateTimeTxt.layoutParams = dateParams
        innerLayout.addView(dateTimeTxt)


        // An empty textArray still produces a valid receipt: the logo, both separators and the
        // footer line.
        for (i in textArray) {
            innerLayout.addView(textView(context, i))
        }

        val view = View(context)
        view.setBackgroundResource(R.drawable.dotted_line)
        val params: ViewGroup.LayoutParams =
            ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 10)
        view.layoutParams = params
        innerLayout.addView(view)

        innerLayout.addView(textView(context, "[Customer Copy]"))




        mainLayout.addView(innerLayout)

        // The width is forced to exactly 385 px, while the UNSPECIFIED height lets the layout grow
        // to fit every line. The bitmap's height therefore grows with the number and length of the
        // text entries.
        mainLayout.measure(
            View.MeasureSpec.makeMeasureSpec(385, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
        )
        // layout() is what assigns width and height. Without it both stay 0, and createBitmap
        // below would throw.
        mainLayout.layout(0, 0, mainLayout.measuredWidth, mainLayout.measuredHeight)

        val bmp = Bitmap.createBitmap(
            mainLayout.width,
            mainLayout.height,
            Bitmap.Config.ARGB_8888
        )
        val c = Canvas(bmp)
        mainLayout.draw(c)
        // After the exact measure the width is already 385, so this produces a bitmap with the
        // same dimensions as bmp.
        return Bitmap.createScaledBitmap(bmp, 385, bmp.height, false)
    }


    private fun textView(context: Context, string: String): TextView {
        val txtView = TextView(context)
        txtView.text = string
        txtView.textSize = 14f
        txtView.setTextColor(Color.BLACK)
        // -1 is MATCH_PARENT and -2 is WRAP_CONTENT. Each line spans the full receipt width, and
        // long text wraps onto extra lines instead of being cut off.
        val txtParams = LinearLayout.LayoutParams(-1, -2)
        txtParams.weight = 1f
        txtView.layoutParams = txtParams
        txtView.textAlignment = View.TEXT_ALIGNMENT_CENTER
        txtView.typeface = Typeface.DEFAULT_BOLD
        return txtView
    }
}
