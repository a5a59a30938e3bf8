/*
 * A bottom sheet that lists vehicle-for-hire offers, or an empty state with an action button when
 * there are none. It inflates its own layout and builds its own BottomSheetBehavior, which the
 * parent CoordinatorLayout picks up through AttachedBehavior. The caller supplies the adapter, the
 * provider logo and the list's bottom padding. It reads stateHeight to learn how much of the
 * screen the sheet covers in its current state.
 */
package fr.galrotec.feature.maas.vehicleforhire.offer.ui

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.annotation.Px
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.signature.ObjectKey
import com.google.android.material.bottomsheet.BottomSheetBehavior
import fr.galrotec.domain.booking.common.models.ProviderAssets
import fr.galrotec.feature.maas.R
import fr.galrotec.library.design.adapter.SeparatorItemDecoration
import fr.galrotec.library.design.extension.getString
import fr.galrotec.library.design.extension.setDebouncedOnClickListener
import fr.galrotec.library.design.ui.widget.LoadableButton

internal class VehicleForHireOffersBottomSheet @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet?,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr), CoordinatorLayout.AttachedBehavior {

    private val providerLogoView: ImageView
    private val recyclerView: RecyclerView
    private val noOfferGroup: Group
    private val noOfferButton: LoadableButton
    private val bottomSheetBehavior: BottomSheetBehavior<ConstraintLayout>

    /**
     * A parent CoordinatorLayout calls this to get the behavior, so the layout XML needs no
     * layout_behavior attribute.
     */
    override fun getBehavior(): BottomSheetBehavior<ConstraintLayout> = bottomSheetBehavior

    init {
        // Inflating into this view must come before the findViewById calls below, because they
        // look up children of the inflated layout.
        View.inflate(context, R.layout.vehicle_for_hire_offers_bottom_sheet, this)

        // Clips the children to the background's outline, so rounded background corners also cut
        // the content.
        clipToOutline = true

        providerLogoView = findViewById(R.id.maas_header_provider_logo)

        recyclerView = findViewById(R.id.vfh_offers_recycler_view)
        // With no item animator, adapter updates apply without change animations.
        recyclerView.itemAnimator = null

        noOfferButton = findViewById(R.id.vfh_offers_no_offer_found_button)

        noOfferGroup = findViewById(R.id.vfh_offers_no_offer_found_views_group)

        // The behavior is built from the view's attrs so bottom-sheet XML attributes still apply.
        // isFitToContents = false enables the half-expanded state that the sheet starts in.
        bottomSheetBehavior = BottomSheetBehavior<ConstraintLayout>(context, attrs).apply {
            isFitToContents = false
            state = BottomSheetBehavior.STATE_HALF_EXPANDED
            peekHeight = resources.getDimensionPixelSize(R.dimen.vfh_bottom_sheet_peek_height)
        }
    }

    // Height of the bottom sheet, depending on the current state
    val stateHeight: Int
        get() {
            // When collapsed, the visible part is the peek height. Otherwise the full height plus
            // its margins is scaled by halfExpandedRatio; for example, (1000 + 40 + 60) × 0.5 =
            // 550 px.
            return if (bottomSheetBehavior.state == BottomSheetBehavior.STATE_COLLAPSED) {
                bottomSheetBehavior.peekHeight
            } else {
                val topMargin = (layoutParams as? ViewGroup.MarginLayoutParams)?.topMargin ?: 0
                val bottomMargin = (layoutParams as? ViewGroup.MarginLayoutParams)?.bottomMargin ?: 0
                ((height + topMargin + bottomMargin) * bottomSheetBehavior.halfExpandedRatio).toInt()
            }
        }

    fun setExpandedOffset(@Px yPosition: Int) {
        // Sets the gap between the parent's top and the fully expanded sheet; the behavior honours
        // it only when isFitToContents is false, as init sets it.
        bottomSheetBehavior.expandedOffset = yPosition
    }

    fun setProviderLogo(vendorAssets: ProviderAssets) {
        Glide.with(context)
            .load(vendorAssets.logoUrl)
            // the cache key changes whenever the URL or the logo name changes
            .signature(ObjectKey(vendorAssets.logoUrl + vendorAssets.logoName))
            .into(providerLogoView)

        // Names the provider in the logo's accessibility description.
        providerLogoView.contentDescription = getString(R.string.maas_provider_logo_accessibility, vendorAssets.name)
    }

    fun setRecyclerViewAdapter(offerAdapter: VehicleForHireOfferAdapter) {
        recyclerView.adapter = offerAdapter
        recyclerView.addItemDecoration(SeparatorItemDecoration(context))
    }

    fun setRecyclerViewBottomPadding(bottomPadding: Int) = with(recyclerView) {
        // Replaces only the bottom padding and keeps the current left, top and right values.
        setPadding(paddingLeft, paddingTop, paddingRight, bottomPadding)
    }

    fun showOfferNotFound(onActionButtonClicked: () -> Unit) {
        // Hides the list and shows every view in the empty-state group at once.
        recyclerView.visibility = View.GONE
        noOfferGroup.visibility = View.VISIBLE

        // The debounced listener drops rapid repeated taps before they reach the callback.
        noOfferButton.setDebouncedOnClickListener { onActionButtonClicked() }
    }
}
