/*
 * A text view for an alert title; bind replaces all of the displayed text with the given string.
 */
package fr.galrotec.library.design.ui.widget

import android.content.Context
import android.util.AttributeSet

import androidx.appcompat.widget.AppCompatTextView

class CommonAlertTitleView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : AppCompatTextView(context, attrs, defStyleAttr) {
    fun bind(title: String) {
        text = title
    }
}
