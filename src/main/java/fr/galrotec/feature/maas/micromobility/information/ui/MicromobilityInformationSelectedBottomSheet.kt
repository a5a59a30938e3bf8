/*
 * A bottom sheet view that shows one micromobility item's details and has a loading state.
 * showLoader hides the content and shows the loaders. bind with a Success model leaves that state,
 * loads the vendor logo and vehicle icon through Glide, fills the info widget and wires the scan
 * button. Like the deselected sheet, it hands its own BottomSheetBehavior to the parent
 * CoordinatorLayout, and show, hide and isExpanded set or read that behavior's state. showLoader
 * and hideLoader set the loader, logo, button and separator visibilities together, so the views
 * always switch as a group.
 */
package fr.galrotec.feature.maas.micromobility.information.ui

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.coordinatorlayout.widget.CoordinatorLayout
import com.bumptech.glide.Glide
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetBehavior.STATE_EXPANDED
import com.google.android.material.bottomsheet.BottomSheetBehavior.STATE_HIDDEN
import fr.galrotec.feature.maas.R
import fr.galrotec.feature.maas.micromobility.information.model.MicromobilityInformationUiModel
import fr.galrotec.library.design.extension.setDebouncedOnClickListener
import fr.galrotec.library.design.ui.widget.MicromobilityInformationView

internal class MicromobilityInformationSelectedBottomSheet @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : ConstraintLayout(context, attrs, defStyleAttr), CoordinatorLayout.AttachedBehavior {

    private val loader: View
    private val vendorLogo: ImageView
    private val widget: MicromobilityInformationView
    private val scanButton: View
    private val footerSeparator: View

    private val behavior: BottomSheetBehavior<ConstraintLayout>

    init {
        inflate(context, R.layout.micromobility_information_selected_bottom_sheet, this)
        this.clipToOutline = true

        this.loader = findViewById(R.id.micromobility_information_selected_bottom_sheet_vendor_logo_loader)
        this.vendorLogo = findViewById(R.id.micromobility_information_selected_bottom_sheet_vendor_logo)
        this.widget = findViewById(R.id.micromobility_information_selected_bottom_sheet_widget)
        this.scanButton = findViewById(R.id.micromobility_information_selected_bottom_sheet_scan_btn)
        this.footerSeparator = findViewById(R.id.micromobility_information_selected_bottom_sheet_footer_separator)

        // Built from the view's own attrs, so bottom-sheet attributes declared on this view in XML
        // configure the behavior the CoordinatorLayout uses.
        this.behavior = BottomSheetBehavior(context, attrs)
    }

    override fun getBehavior(): BottomSheetBehavior<ConstraintLayout> = behavior

    fun bind(model: MicromobilityInformationUiModel.Success, onScanAction: () -> Unit) {
        // bind leaves the loading state itself, so callers need no separate hide call after
        // showLoader.
        this.hideLoader()
        // A null URL is passed on as an empty string rather than skipping the load.
        this.vendorLogo.loadImage(model.vendorLogoUrl.orEmpty())
        // The first lambda receives the widget's title icon view and loads the vehicle icon into
        // it; title is turned into a String by its toString(this) call, and the other fields pass
        // through unchanged.
        this.widget.bind(
            { titleIconView -> titleIconView.loadImage(model.vehicleIconUrl.orEmpty()) },
            title = model.title.toString(this),
            batteryLife = model.batteryLife,
            price = model.price,
            promotion = model.promotion,
            discountCondition = model.discountCondition,
        )
        // Each bind replaces the listener, so only the latest onScanAction is invoked.
        this.scanButton.setDebouncedOnClickListener { onScanAction() }
    }

    fun show() {
        this.behavior.state = STATE_EXPANDED
    }

    fun hide() {
        this.behavior.state = STATE_HIDDEN
    }

    /**
     * True only for the expanded state; collapsed, dragging, settling or hidden all give false.
     */
    fun isExpanded(): Boolean = this.behavior.state == STATE_EXPANDED

    fun showLoader() {
        this.loader.visibility = View.VISIBLE
        this.widget.showLoader()
        // INVISIBLE keeps the logo's, button's and separator's space in the layout while loading,
        // so the content area keeps its size; hideLoader removes the loader with GONE.
        this.vendorLogo.visibility = View.INVISIBLE
        this.scanButton.visibility = View.INVISIBLE
        this.footerSeparator.visibility = View.INVISIBLE
    }

    private fun hideLoader() {
        this.loader.visibility = View.GONE
        this.widget.hideLoader()
        this.vendorLogo.visibility = View.VISIBLE
        this.scanButton.visibility = View.VISIBLE
        this.footerSeparator.visibility = View.VISIBLE
    }

    /**
     * Inside this extension, context is the image view's own context, which Glide uses for the
     * request.
     */
    private fun ImageView.loadImage(url: String) {
        Glide.with(context)
            .load(url)
            .into(this)
    }
}
