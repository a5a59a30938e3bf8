/*
 * Shows one line of discount conditions: bind passes the given text through the
 * condition_with_asterisk string resource and writes the result into the layout's text view, which
 * is inflated on first use.
 */
package fr.galrotec.library.design.ui.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.constraintlayout.widget.ConstraintLayout

import fr.galrotec.library.design.R
import fr.galrotec.library.design.databinding.WidgetMaasDiscountConditionsBinding

import kotlin.jvm.JvmOverloads

/**
 * Maas discount conditions.
 * Starting with small star characters.
 */
internal class MaasDiscountConditionsView @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyle: Int = 0) :
        ConstraintLayout(context, attrs, defStyle) {

    /**
     * Lazy, so the layout is inflated into this view only the first time bind runs, not at
     * construction.
     */
    private val binding by lazy {
        inflateBinding(context, this)
    }

    fun bind(discountConditions: String) {
        // The discountConditions argument fills the format argument of condition_with_asterisk.
        binding.maasDiscountConditions.text = context.getString(R.string.condition_with_asterisk, discountConditions)
    }

    private companion object {
        private fun inflateBinding(context: Context, parent: ViewGroup) =
                WidgetMaasDiscountConditionsBinding.inflate(LayoutInflater.from(context), parent)
    }
}
