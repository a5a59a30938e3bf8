/*
 * A bottom sheet that summarises the chosen offer before ordering: the provider logo, card info,
 * the offer row, an optional discount and MSP reference, and a confirm button. In init it inflates
 * the layout, builds the BottomSheetBehavior and turns part of each of the two conditions labels
 * into a link. Each link calls a handler held in a nullable field that its setter fills later.
 * Both conditions checkboxes share one listener, so confirmation is enabled only while both are
 * ticked. The host fills the content through setProviderLogo and setSelectedOffer and wires taps
 * through the setOn… methods.
 */
package fr.galrotec.feature.maas.vehicleforhire.offer.ui

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.CompoundButton
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.annotation.Px
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.view.isVisible
import com.bumptech.glide.Glide
import com.bumptech.glide.signature.ObjectKey
import com.google.android.material.bottomsheet.BottomSheetBehavior
import fr.galrotec.domain.booking.common.models.ProviderAssets
import fr.galrotec.feature.maas.R
import fr.galrotec.feature.maas.vehicleforhire.offer.model.VehicleForHireInitOrderUiModel
import fr.galrotec.library.design.extension.getString
import fr.galrotec.library.design.extension.getThemeColorCompat
import fr.galrotec.library.design.extension.setDebouncedOnClickListener
import fr.galrotec.library.design.extension.spanifyLink
import fr.galrotec.library.design.ui.widget.LoadableButton
import fr.galrotec.library.design.ui.widget.MaasDiscountConditionsView

internal class VehicleForHireOrderSummaryBottomSheet @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet?,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr), CoordinatorLayout.AttachedBehavior {

    private val providerLogoView: ImageView
    private val creditCardInfoView: TextView
    private val selectedOfferView: ViewGroup
    private val vehicleIconView: ImageView
    private val vehicleTypeView: TextView
    private val seatAndLuggageInfoView: TextView
    private val unavailableIconView: ImageView
    private val unavailableView: TextView
    private val priceView: TextView
    private val promotionView: TextView
    private val discountConditionsView: MaasDiscountConditionsView
    private val confirmButton: LoadableButton
    private val mspReferenceView: TextView
    private val appConditionsCheckBox: CheckBox
    private val otherConditionsCheckBox: CheckBox

    private val bottomSheetBehavior: BottomSheetBehavior<LinearLayout>

    /**
     * The link spans read these fields when tapped, not when created, so a setter called after
     * init still takes effect. A tap before the setter runs does nothing.
     */
    private var conditionsClickHandler: (() -> Unit)? = null
    private var vendorConditionsClickHandler: (() -> Unit)? = null

    override fun getBehavior(): BottomSheetBehavior<LinearLayout> = bottomSheetBehavior

    init {
        // Inflation has to come first, because every findViewById below resolves children of this
        // layout.
        View.inflate(context, R.layout.vehicle_for_hire_order_summary_bottom_sheet, this)
        // The behavior is built from attrs so XML bottom-sheet settings apply. The state assigned
        // last, half-expanded, is the one the sheet starts in, and isFitToContents = false is what
        // allows that state.
        bottomSheetBehavior = BottomSheetBehavior<LinearLayout>(context, attrs).apply {
            state = BottomSheetBehavior.STATE_COLLAPSED
            isFitToContents = false
            state = BottomSheetBehavior.STATE_HALF_EXPANDED
            peekHeight = resources.getDimensionPixelSize(R.dimen.vfh_bottom_sheet_peek_height)
        }
        // Clips children to the background outline, for example to keep rounded corners.
        clipToOutline = true

        providerLogoView = findViewById(R.id.maas_header_provider_logo)

        creditCardInfoView = findViewById(R.id.vfh_order_summary_credit_card_info)

        selectedOfferView = findViewById(R.id.vfh_order_summary_selected_offer)

        vehicleIconView = findViewById(R.id.vfh_offer_vehicle_icon)
        vehicleTypeView = findViewById(R.id.vfh_offer_vehicle_type)
        seatAndLuggageInfoView = findViewById(R.id.vfh_offer_seat_and_luggage_info)
        unavailableIconView = findViewById(R.id.vfh_offer_unavailable_icon)
        unavailableView = findViewById(R.id.vfh_offer_unavailable)
        priceView = findViewById(R.id.vfh_offer_price)
        promotionView = findViewById(R.id.vfh_offer_promotion)

        discountConditionsView = findViewById(R.id.maas_discount_conditions_view)

        confirmButton = findViewById(R.id.maas_order_summary_confirm_button)
        mspReferenceView = findViewById(R.id.vfh_order_summary_msp_reference)

        // The URL text is formatted into the label and then found again by spanifyLink, which
        // makes just that substring clickable in the accent colour.
        val appConditionsUrl = getString(R.string.maas_vfh_order_summary_ratp_conditions_url_text)
        appConditionsCheckBox = findViewById(R.id.maas_order_summary_app_conditions)
        val appConditionsLabel = (findViewById<TextView>(R.id.maas_order_summary_app_conditions_label))
        appConditionsLabel.text = appConditionsLabel.getString(R.string.maas_vfh_order_summary_ratp_conditions, appConditionsUrl)
        appConditionsLabel.spanifyLink(appConditionsUrl, 1, color = context.getThemeColorCompat(R.attr.colorAccent)) {
            conditionsClickHandler?.invoke()
        }

        // Set up the same way as the app conditions label, but its link calls
        // vendorConditionsClickHandler.
        val vendorConditionsUrl = getString(R.string.maas_vfh_order_summary_vendor_conditions_url_text)
        otherConditionsCheckBox = (findViewById(R.id.maas_order_summary_other_conditions))
        val otherConditionsLabel = (findViewById<TextView>(R.id.maas_order_summary_other_conditions_label))
        otherConditionsLabel.text = otherConditionsLabel.getString(R.string.maas_vfh_order_summary_vendor_conditions, vendorConditionsUrl)
        otherConditionsLabel.spanifyLink(vendorConditionsUrl, 1, color = context.getThemeColorCompat(R.attr.colorAccent)) {
            vendorConditionsClickHandler?.invoke()
        }

        // A single listener ignores which box changed and to what value, and recomputes the state
        // from both boxes.
        val onConditionCheckedChanged = CompoundButton.OnCheckedChangeListener { _, _ ->
            updateConfirmButton()
        }
        appConditionsCheckBox.setOnCheckedChangeListener(onConditionCheckedChanged)
        otherConditionsCheckBox.setOnCheckedChangeListener(onConditionCheckedChanged)

        // Runs once so the button matches the checkboxes' initial state before any toggle happens.
        updateConfirmButton()
    }

    private fun updateConfirmButton() {
        // Both boxes must be checked: if app conditions are ticked and vendor conditions are not,
        // the button stays disabled.
        confirmButton.isEnabled = appConditionsCheckBox.isChecked && otherConditionsCheckBox.isChecked
    }

    // Height of the bottom sheet, depending on the current state
    val stateHeight: Int
        get() {
            // Collapsed uses the peek height. Otherwise (height + margins) × halfExpandedRatio;
            // for example, (800 + 0 + 56) × 0.5 = 428 px.
            return if (bottomSheetBehavior.state == BottomSheetBehavior.STATE_COLLAPSED) {
                bottomSheetBehavior.peekHeight
            } else {
                val topMargin = (layoutParams as? ViewGroup.MarginLayoutParams)?.topMargin ?: 0
                val bottomMargin = (layoutParams as? ViewGroup.MarginLayoutParams)?.bottomMargin ?: 0
                ((height + topMargin + bottomMargin) * bottomSheetBehavior.halfExpandedRatio).toInt()
            }
        }

    fun setExpandedOffset(@Px yPosition: Int) {
        // Sets how far below the parent's top the expanded sheet stops; this applies because
        // isFitToContents is false.
        bottomSheetBehavior.expandedOffset = yPosition
    }

    fun setOnCardInfoClickListener(action: (View) -> Unit) {
        // Debounced, so rapid repeated taps on the card info are dropped.
        creditCardInfoView.setDebouncedOnClickListener(action)
    }

    fun setOnConditionsClickListener(onClick: () -> Unit) {
        // Only stores the handler; the app conditions link span calls it when tapped.
        conditionsClickHandler = onClick
    }

    fun setOnConfirmOrderClickListener(actionHandler: (View) -> Unit) {
        confirmButton.setDebouncedOnClickListener(actionHandler)
    }

    fun setOnVendorConditionsClickListener(onClick: () -> Unit) {
        // Only stores the handler, which the vendor conditions link span calls.
        vendorConditionsClickHandler = onClick
    }

    fun setProviderLogo(assets: ProviderAssets) {
        Glide.with(context)
            .load(assets.logoUrl)
            // the cache key changes whenever the URL or the logo name changes
            .signature(ObjectKey(assets.logoUrl + assets.logoName))
            .into(providerLogoView)

        providerLogoView.contentDescription = getString(R.string.maas_provider_logo_accessibility, assets.name)
    }

    fun setSelectedOffer(initializedOffer: VehicleForHireInitOrderUiModel.Offer) {
        // Sets one accessibility description for the whole offer row.
        selectedOfferView.contentDescription = initializedOffer.contentDescription

        // The placeholder is shown while the vehicle icon loads.
        Glide.with(context)
            .load(initializedOffer.vehicleIconUrl)
            .placeholder(R.drawable.ic_vehicle_type_placeholder)
            .into(vehicleIconView)

        vehicleTypeView.text = initializedOffer.vehicleType
        seatAndLuggageInfoView.text = initializedOffer.seatAndLuggageInfo
        priceView.text = initializedOffer.price
        promotionView.text = initializedOffer.promotion
        // The promotion text is always set, but it is shown only when isPromoAvailable is true.
        promotionView.isVisible = initializedOffer.isPromoAvailable
        val discountConditions = initializedOffer.discountConditions
        // The discount view is bound only when conditions exist. When they are null it is hidden
        // and keeps its previous binding.
        discountConditions?.let(discountConditionsView::bind)
        discountConditionsView.isVisible = discountConditions != null

        // The MSP reference row appears only when the offer carries one, formatted into the
        // maas_msp_reference string.
        if (initializedOffer.mspReference != null) {
            mspReferenceView.isVisible = true
            mspReferenceView.text = getString(R.string.maas_msp_reference, initializedOffer.mspReference)
        } else {
            mspReferenceView.isVisible = false
        }

        // In this summary the offer is always shown as available: the unavailable icon and text
        // are hidden and the price is shown.
        unavailableIconView.isVisible = false
        unavailableView.isVisible = false
        priceView.isVisible = true
    }
}
