/*
 * A LinearLayout that CoordinatorLayout drives as a bottom sheet, showing the selected
 * micromobility offer, its discount conditions, the conditions text and a confirm button. The
 * constructor inflates the layout, builds the behavior, looks up the child views and wires both
 * checkboxes so the confirm button is enabled only while both are checked. Callers then bind data
 * through setSelectedOffer and setProviderLogo and register click callbacks. Debounced listeners
 * handle the card info and confirm actions, and getStateHeight reports how much of the sheet is
 * visible.
 */
package fr.galrotec.feature.maas.micromobility.reservation.ui

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.annotation.Px
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.view.isVisible
import com.bumptech.glide.Glide
import com.bumptech.glide.signature.ObjectKey
import com.google.android.material.bottomsheet.BottomSheetBehavior
import fr.galrotec.feature.maas.R
import fr.galrotec.feature.maas.common.ui.GeolocationRequiredView
import fr.galrotec.feature.maas.micromobility.reservation.model.MicromobilityOrderSummaryUiModel
import fr.galrotec.library.design.extension.getThemeColorCompat
import fr.galrotec.library.design.extension.spanifyLink
import fr.galrotec.library.design.extension.getString
import fr.galrotec.library.design.extension.setDebouncedOnClickListener
import fr.galrotec.library.design.ui.widget.LoadableButton
import fr.galrotec.library.design.ui.widget.MaasDiscountConditionsView
import fr.galrotec.library.design.ui.widget.MicromobilityInformationView

class MicromobilityOrderSummaryBottomSheet : LinearLayout, CoordinatorLayout.AttachedBehavior {

    private val behavior: BottomSheetBehavior<LinearLayout>
    private val providerLogoView: ImageView
    private val informationView: MicromobilityInformationView
    private val discountConditionsView: MaasDiscountConditionsView
    private val creditCardInfoView: TextView
    private val confirmButton: LoadableButton
    private val geolocationRequiredView: GeolocationRequiredView
    private val appConditionsLabel: TextView
    private val ageConditionLabel: TextView
    private val appConditionsCheckBox: CheckBox
    private val otherConditionsCheckBox: CheckBox
    /**
     * Null until setAppAndVendorConditionsClickListener is called; before that, clicks on the
     * conditions label do nothing.
     */
    private var appAndVendorConditionsClickListener: (() -> Unit)? = null

    /**
     * Exposing the behavior through AttachedBehavior lets the parent CoordinatorLayout attach it
     * without a layout_behavior attribute in XML.
     */
    override fun getBehavior() = behavior

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr,
    ) {
        // The layout must be inflated into this view before the findViewById lookups below can
        // find its children.
        inflate(context, R.layout.micromobility_order_summary_bottom_sheet, this)

        // Built from the same attrs, so bottom sheet attributes set in XML apply. isFitToContents
        // false turns on the half-expanded state, and the sheet ends in STATE_HALF_EXPANDED.
        behavior = BottomSheetBehavior<LinearLayout>(context, attrs).apply {
            state = BottomSheetBehavior.STATE_COLLAPSED
            isFitToContents = false
            state = BottomSheetBehavior.STATE_HALF_EXPANDED
            peekHeight = resources.getDimensionPixelSize(R.dimen.maas_bottom_sheet_peek_height)
        }

        // Children are clipped to the view's outline, as defined by its background.
        clipToOutline = true

        providerLogoView = findViewById(R.id.maas_header_provider_logo)
        informationView = findViewById(R.id.micromobility_information_view)
        discountConditionsView = findViewById(R.id.maas_discount_conditions_view)
        creditCardInfoView = findViewById(R.id.micromobility_summary_credit_card_info)
        confirmButton = findViewById(R.id.maas_order_summary_confirm_button)
        geolocationRequiredView = findViewById(R.id.maas_order_summary_geolocation_required_view)
        appConditionsLabel = findViewById(R.id.maas_order_summary_app_conditions_label)
        ageConditionLabel = findViewById(R.id.maas_order_summary_age_condition_label)
        appConditionsCheckBox = findViewById(R.id.maas_order_summary_app_conditions)
        otherConditionsCheckBox = findViewById(R.id.maas_order_summary_other_conditions)
        appConditionsCheckBox.setOnCheckedChangeListener { _, _ -> updateConfirmEnabled() }
        otherConditionsCheckBox.setOnCheckedChangeListener { _, _ -> updateConfirmEnabled() }
        // Runs once at construction so the button starts disabled unless both boxes are already
        // checked.
        updateConfirmEnabled()
    }

    /**
     * A collapsed sheet reports its peek height. Every other state, expanded included, reports the
     * half-expanded share of the full height plus its margins. For example, height 1000, top
     * margin 20, bottom margin 0 and ratio 0.5 give (1020 × 0.5) = 510. Margins count as 0 when
     * the layout params are not MarginLayoutParams.
     */
    fun getStateHeight(): Int {
        if (behavior.state == BottomSheetBehavior.STATE_COLLAPSED) {
            return behavior.peekHeight
        } else {
            return ((height + ((layoutParams as? MarginLayoutParams)?.topMargin ?: 0) + ((layoutParams as? MarginLayoutParams)?.bottomMargin ?: 0)) * behavior.halfExpandedRatio).toInt()
        }
    }

    /**
     * Sets the gap, in pixels, that the behavior keeps above the sheet when it is fully expanded.
     */
    fun setExpandedOffset(@Px expandedOffset: Int) {
        behavior.expandedOffset = expandedOffset
    }

    /**
     * The cache signature combines the URL and the name, so the same URL shown with a different
     * name is cached under a different key.
     */
    fun setProviderLogo(logoUrl: String, name: String) {
        Glide.with(context)
            .load(logoUrl)
            .signature(ObjectKey(logoUrl + name))
            .into(providerLogoView)

        providerLogoView.contentDescription = getString(
            R.string.maas_provider_logo_accessibility,
            name
        )
    }

    fun bindGeolocationRequiredView(activateGeolocation: () -> Unit) {
        geolocationRequiredView.bindView(activateGeolocation)
    }

    /**
     * Only the banner's visibility changes here; the button's enabled state still depends on the
     * two checkboxes alone.
     */
    fun setGeolocalisationRequired(isRequired: Boolean) {
        geolocationRequiredView.isVisible = isRequired
        updateConfirmEnabled()
    }

    /**
     * The conditions text and spans are rebuilt on every bind. The offer fields go to the
     * information view, and the vehicle icon shows a placeholder until it loads.
     */
    fun setSelectedOffer(initializedOffer: MicromobilityOrderSummaryUiModel) {
        configureConditionsText()
        informationView.bind(
            titleIconHandler = { imageView ->
                Glide.with(context)
                    .load(initializedOffer.vehicleIconUrl)
                    .placeholder(R.drawable.ic_vehicle_type_placeholder)
                    .into(imageView)
            },
            title = initializedOffer.title,
            batteryLife = initializedOffer.batteryLife,
            price = initializedOffer.price,
            promotion = initializedOffer.promotion,
        )
        // A null discountConditions hides the discount block; otherwise the block is shown and
        // bound.
        initializedOffer.discountConditions?.let {
            discountConditionsView.isVisible = true
            discountConditionsView.bind(it)
        } ?: run {
            discountConditionsView.isVisible = false
        }
    }

    fun setOnCardInfoClickListener(action: (View) -> Unit) {
        creditCardInfoView.setDebouncedOnClickListener(action)
    }

    fun setOnConfirmOrderClickListener(actionHandler: ((View) -> Unit)) {
        confirmButton.setDebouncedOnClickListener(actionHandler)
    }

    fun setAppAndVendorConditionsClickListener(onClick: (() -> Unit)) {
        appAndVendorConditionsClickListener = onClick
    }

    /**
     * The button is enabled only when both checkboxes are checked.
     */
    private fun updateConfirmEnabled() {
        val checked = appConditionsCheckBox.isChecked && otherConditionsCheckBox.isChecked
        confirmButton.isEnabled = checked
    }

    /**
     * The format string receives the link text twice. indexOf finds its first occurrence and
     * lastIndexOf its last, giving two spans of url.length characters each. If the formatted text
     * holds the link text only once, both searches return the same span.
     */
    private fun configureConditionsText() {
        val label = appConditionsLabel
        val url = getString(R.string.maas_order_summary_conditions_url_text)
        label.text = label.getString(R.string.maas_order_summary_conditions, url, url)

        val start1 = label.text.indexOf(url)
        val start2 = label.text.lastIndexOf(url)
        val end1 = start1 + url.length
        val end2 = start2 + url.length

        // The first occurrence gets an accent-coloured link span that calls
        // openAppOrVendorConditions.
        label.spanifyLink(
            start1,
            end1,
            1,
            color = label.context.getThemeColorCompat(android.R.attr.colorAccent),
            onClickLink = { openAppOrVendorConditions() },
        )
        // The last occurrence gets a second span that calls openOtherConditions.
        label.spanifyLink(
            start2,
            end2,
            1,
            color = label.context.getThemeColorCompat(android.R.attr.colorAccent),
            onClickLink = { openOtherConditions() },
        )

        // A click on the label invokes the callback stored by
        // setAppAndVendorConditionsClickListener, if one is set.
        label.setOnClickListener {
            appAndVendorConditionsClickListener?.invoke()
        }

        // The age label's layout params are replaced on each call with full width, wrapped height
        // and vertical centring.
        ageConditionLabel.setText(R.string.maas_order_summary_age_verification)
        ageConditionLabel.layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)
            .apply { gravity = Gravity.CENTER_VERTICAL }
    }

    private fun openAppOrVendorConditions() {
    }

    private fun openOtherConditions() {
    }
}
