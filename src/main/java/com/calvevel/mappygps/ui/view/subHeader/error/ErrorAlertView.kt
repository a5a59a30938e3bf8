/*
 * Custom ConstraintLayout that inflates the error alert layout into itself from every constructor
 * and keeps a reference to that layout's text view. update then resolves a string resource and
 * shows it there. The text view lookup happens once at inflation, so update relies on a
 * constructor having run first.
 */
package com.calvevel.mappygps.ui.view.subHeader.error

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.TextView
import androidx.annotation.StringRes
import androidx.annotation.UiThread
import androidx.constraintlayout.widget.ConstraintLayout
import com.calvevel.mappygps.R

class ErrorAlertView : ConstraintLayout {

    /**
     * Null when the inflated layout has no view with the alert text id, in which case update
     * changes nothing but still returns the view.
     */
    private var alertTextView: TextView? = null

    @UiThread
    constructor(context: Context) : super(context) {
        inflateLayout(context)
    }

    @UiThread
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        inflateLayout(context)
    }

    @UiThread
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        inflateLayout(context)
    }

    private fun inflateLayout(context: Context) {
        LayoutInflater.from(context).inflate(R.layout.gps_layout_gps_error_alert, this, true)
        alertTextView = findViewById(R.id.layout_gps_alert_text)
    }

    /**
     * Update the alert text of this view
     * @param alert String resource of the alert to display
     * @return View for chaining
     */
    @UiThread
    fun update(@StringRes alert: Int): ErrorAlertView {
        alertTextView?.let {
            val alertMsg = context.getString(alert)
            it.text = alertMsg
        }
        return this
    }
}
