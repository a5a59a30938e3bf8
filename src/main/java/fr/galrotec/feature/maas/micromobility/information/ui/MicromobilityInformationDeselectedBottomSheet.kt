/*
 * A bottom sheet view holding a single scan button: it inflates its own layout into itself, wires
 * the button through bind, and hands its own BottomSheetBehavior to a parent CoordinatorLayout
 * through getBehavior. show and hide only switch that behavior between the expanded and hidden
 * states.
 */
package fr.galrotec.feature.maas.micromobility.information.ui

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.coordinatorlayout.widget.CoordinatorLayout
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetBehavior.STATE_EXPANDED
import com.google.android.material.bottomsheet.BottomSheetBehavior.STATE_HIDDEN
import fr.galrotec.feature.maas.R
import fr.galrotec.library.design.extension.setDebouncedOnClickListener

internal class MicromobilityInformationDeselectedBottomSheet(
    context: Context,
    attrs: AttributeSet?,
    defStyleAttr: Int,
) : ConstraintLayout(context, attrs, defStyleAttr), CoordinatorLayout.AttachedBehavior {

    /**
     * Two-argument constructor for XML inflation, which passes 0 as the default style attribute.
     */
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    private val scanButton: View
    private val behavior: BottomSheetBehavior<ConstraintLayout>

    init {
        inflate(context, R.layout.micromobility_information_deselected_bottom_sheet, this)
        this.clipToOutline = true

        this.scanButton = findViewById(R.id.micromobility_information_deselected_bottom_sheet_scan_btn)

        // The behavior is built from the same attrs as the view, so bottom-sheet attributes set on
        // this view in XML configure it; CoordinatorLayout picks it up because the class
        // implements AttachedBehavior.
        this.behavior = BottomSheetBehavior(context, attrs)
    }

    override fun getBehavior(): BottomSheetBehavior<ConstraintLayout> = behavior

    /**
     * Each call replaces the click listener, so only the latest onScanAction runs.
     */
    fun bind(onScanAction: () -> Unit) = this.scanButton.setDebouncedOnClickListener { onScanAction() }

    fun show() {
        this.behavior.state = STATE_EXPANDED
    }

    fun hide() {
        this.behavior.state = STATE_HIDDEN
    }
}
