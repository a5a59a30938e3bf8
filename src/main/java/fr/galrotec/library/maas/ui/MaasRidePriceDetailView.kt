/*
 * Displays a finished ride's price breakdown: the total, up to three labelled price rows and the
 * payment card used. The init block inflates maas_ride_price_detail into this layout and caches
 * its child views. bind then fills those views from a MaasRidePriceDetailUiModel. It sets each
 * visibility explicitly in both directions, so the same view can be bound again with a new model
 * without leftovers. Detailed rows appear only when the model allows detailed prices and the row
 * has a value. The card block is hidden when the formatted card number is empty.
 */
package fr.galrotec.library.maas.ui

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.text.buildSpannedString
import androidx.core.view.isVisible

import fr.galrotec.library.design.extension.icon
import fr.galrotec.library.design.extension.space
import fr.galrotec.library.maas.ui.model.MaasRidePriceDetailUiModel

class MaasRidePriceDetailView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    private val priceSummaryDivider: View
    private val paymentTitle: TextView
    private val cardInfo: TextView
    private val totalPrice: TextView
    private val totalPriceDivider: View
    private val priceDetail1: TextView
    private val priceLabel1: TextView
    private val priceDetail2: TextView
    private val priceLabel2: TextView
    private val priceDetail3: TextView
    private val priceLabel3: TextView

    init {
        View.inflate(context, R.layout.maas_ride_price_detail, this)

        priceSummaryDivider = findViewById(R.id.ride_price_summary_divider)
        paymentTitle = findViewById(R.id.ride_payment_title)
        cardInfo = findViewById(R.id.ride_card_info)
        totalPrice = findViewById(R.id.ride_total_price)
        totalPriceDivider = findViewById(R.id.ride_total_price_divider)
        priceDetail1 = findViewById(R.id.ride_price_detail1)
        priceLabel1 = findViewById(R.id.ride_price_label1)
        priceDetail2 = findViewById(R.id.ride_price_detail2)
        priceLabel2 = findViewById(R.id.ride_price_label2)
        priceDetail3 = findViewById(R.id.ride_price_detail3)
        priceLabel3 = findViewById(R.id.ride_price_label3)
    }

    /**
     * The label text is set even for a null value, but the label and its amount are shown or
     * hidden together, so a null price removes the whole row instead of leaving a label with no
     * amount.
     */
    private fun bindRow(label: TextView, detail: TextView, textResId: Int, value: CharSequence?) {
        label.setText(textResId)
        detail.text = value
        label.isVisible = value != null
        detail.isVisible = value != null
    }

    private fun hasAnyPrice(unlockPrice: CharSequence?, ridePrice: CharSequence?, promotionPrice: CharSequence?): Boolean {
        return unlockPrice != null || ridePrice != null || promotionPrice != null
    }

    fun bind(uiModel: MaasRidePriceDetailUiModel) {
        totalPrice.text = uiModel.totalPrice
        if (uiModel.showDetailedPrices) {
            when (uiModel) {
                is MaasRidePriceDetailUiModel.Micromobility -> {
                    bindRow(priceLabel1, priceDetail1, R.string.maas_micromobility_ride_completed_unlocking_fee_label, uiModel.unlockPrice)
                    bindRow(priceLabel2, priceDetail2, R.string.maas_micromobility_ride_completed_trip_fee_label, uiModel.ridePrice)
                    bindRow(priceLabel3, priceDetail3, R.string.maas_micromobility_ride_completed_discount_label, uiModel.promotionPrice)
                    // The total divider follows the rows. For example, unlock "1,00 €", ride null
                    // and promotion null shows one row and the divider, while all three null hides
                    // both the rows and the divider.
                    totalPriceDivider.isVisible = hasAnyPrice(uiModel.unlockPrice, uiModel.ridePrice, uiModel.promotionPrice)
                }
            }
        } else {
            // Without detailed prices, every row and the total divider are hidden here; otherwise
            // rows from an earlier bind could stay visible on a free ride.
            listOf(priceLabel1, priceDetail1, priceLabel2, priceDetail2, priceLabel3, priceDetail3, totalPriceDivider)
                .forEach { it.isVisible = false }
        }
        // The card line is an inline icon, then a gap sized from
        // maas_credit_card_drawable_padding, then the masked number. It is built even when the
        // number is empty, but the checks below hide it in that case.
        cardInfo.text = buildSpannedString {
            icon(context, uiModel.cardIcon)
            space(resources.getDimensionPixelSize(R.dimen.maas_credit_card_drawable_padding))
            append(uiModel.cardNumber)
        }
        // PriceDetailUiModelFactory turns a null or empty card into an empty string. That empty
        // string hides the payment title, its divider and the card line together.
        priceSummaryDivider.isVisible = uiModel.cardNumber.isNotEmpty()
        paymentTitle.isVisible = uiModel.cardNumber.isNotEmpty()
        cardInfo.isVisible = uiModel.cardNumber.isNotEmpty()
    }

}
