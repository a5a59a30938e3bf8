/*
 * Displays one ticket contract as a card. bindContractData fills the title, subtitle, image and an
 * optional detail pair from a TicketsContractItemUiModel, then stores the converted value that
 * contractValue exposes. The binding and the surface background are set up once, whichever
 * constructor runs. The setters can also be called on their own.
 */
package fr.galrotec.feature.tickets.common.ui

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.TextView
import androidx.annotation.DrawableRes
import androidx.compose.runtime.internal.StabilityInferred
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isGone
import androidx.core.view.isInvisible
import fr.galrotec.feature.tickets.R
import fr.galrotec.feature.tickets.common.model.TicketsContractItemUiModel
import fr.galrotec.feature.tickets.databinding.WidgetTicketsContractBinding
import fr.galrotec.feature.tickets.purchase.ui.model.TicketsHomeContractItemValue
import fr.galrotec.library.design.extension.getString
import fr.galrotec.library.design.extension.getThemeColorCompat

@StabilityInferred(parameters = 0)
class TicketsContractWidget : ConstraintLayout {

    /**
     * Inflating with this as the parent attaches the layout's views directly to the widget.
     */
    private val binding = WidgetTicketsContractBinding.inflate(LayoutInflater.from(context), this)
    private lateinit var widgetValue: TicketsHomeContractItemValue
    /**
     * Reading this before bindContractData has run once throws
     * UninitializedPropertyAccessException, since widgetValue is lateinit.
     */
    internal val contractValue: TicketsHomeContractItemValue
        get() = widgetValue

    init {
        val background = context.getThemeColorCompat(R.attr.colorSurface)
        setBackgroundColor(background)
    }

    @Suppress("unused")
    constructor(context: Context) : super(context)

    @Suppress("unused")
    constructor(context: Context, attributeSet: AttributeSet?) : super(context, attributeSet)

    @Suppress("unused")
    constructor(context: Context, attributeSet: AttributeSet?, defStyle: Int) : super(context, attributeSet, defStyle)

    fun setTitle(title: String?) {
        val ticketView = binding.ticketsContractTitle
        bindText(ticketView, title)
    }

    /**
     * Hides the view if [isGone] is set and the [content] is null or blank.
     */
    private fun bindText(view: TextView, content: String?, isGone: Boolean = false) {
        view.text = content?.trim()
        // With isGone false the view is always made visible, which also undoes an earlier
        // hideDetails. Null content leaves the text empty.
        view.isGone = isGone && content.isNullOrBlank()
    }

    fun setSubtitle(subtitle: String?) {
        val subtitleView = binding.ticketsContractSubtitle
        bindText(subtitleView, subtitle, isGone = true)
    }

    fun setImage(@DrawableRes iconRes: Int) {
        binding.ticketsContractImg.setImageResource(iconRes)
    }

    fun setDetails(label: String?, details: String?) {
        bindText(binding.ticketsContractDetailsLabel, label, isGone = true)
        bindText(binding.ticketsContractDetails, details, isGone = true)
    }

    private fun hideDetails() {
        // Invisible rather than gone keeps the detail row's space in the layout.
        binding.ticketsContractDetailsLabel.isInvisible = true
        binding.ticketsContractDetails.isInvisible = true
    }

    /**
     * Binds the contract's data.
     */
    internal fun bindContractData(contract: TicketsContractItemUiModel) {
        setTitle(contract.title)
        setSubtitle(contract.subtitle)
        setImage(contract.imageResId)
        // The branches are tried in order, so qty wins over date and date wins over line2. With
        // qty 2 and a date both set, the value shown is "2".
        when {
            // Handles the detail's visibility.
            contract.details?.line1 == null -> hideDetails()
            // Reaching this branch means details is non-null, because the first branch already
            // caught a null details.
            contract.details.qty != null -> setDetails(getString(contract.details.line1), contract.details.qty.toString())
            contract.details.date != null -> setDetails(getString(contract.details.line1), contract.details.date)
            contract.details.line2 != null -> setDetails(getString(contract.details.line1), getString(contract.details.line2))
        }
        widgetValue = contract.toContractValue()
    }
}
