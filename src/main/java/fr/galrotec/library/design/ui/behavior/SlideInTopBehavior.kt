/*
 * Moves a view vertically so it slides down from above its own top edge as a bottom sheet, found
 * by id, is dragged toward its expanded position. layoutDependsOn ties the child to that sheet,
 * and onDependentViewChanged resets the child's y on each sheet move. It uses the sheet's y,
 * height, peek height or half-expanded ratio, and expanded offset.
 */
package fr.galrotec.library.design.ui.behavior

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.annotation.IdRes
import androidx.annotation.Keep
import androidx.coordinatorlayout.widget.CoordinatorLayout
import com.google.android.material.bottomsheet.BottomSheetBehavior
import fr.galrotec.library.core.extension.map
import fr.galrotec.library.design.R
import timber.log.Timber

/**
 * A behavior class which slides a view in from the top, following a bottom sheet
 */
@Keep
class SlideInTopBehavior : CoordinatorLayout.Behavior<View> {

    @IdRes
    private var anchor: Int = View.NO_ID

    constructor() : super()

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        // Grab the attribute values from the xml
        val a = context.obtainStyledAttributes(attrs, R.styleable.SlideInTopBehavior, 0, 0)
        anchor = a.getResourceId(R.styleable.SlideInTopBehavior_layout_bottomSheetAnchor, View.NO_ID)
        slideStartFrom = a.getInt(
            R.styleable.SlideInTopBehavior_layout_slideStartFrom,
            DEFAULT_SLIDE_START_FROM
        )
        a.recycle()
    }

    /**
     * Kotlin runs this initializer before any constructor body even though it is declared after
     * them, so the value read from XML is not overwritten.
     */
    private var slideStartFrom: Int = DEFAULT_SLIDE_START_FROM

    override fun layoutDependsOn(parent: CoordinatorLayout, child: View, dependency: View) = dependency.id == anchor

    @Suppress("DEPRECATION", "UNCHECKED_CAST")
    override fun onDependentViewChanged(parent: CoordinatorLayout, child: View, dependency: View): Boolean {
        (dependency as? CoordinatorLayout.AttachedBehavior)?.run {
            if (this.behavior is BottomSheetBehavior<*>) {
                val bottomSheetBehavior = behavior as BottomSheetBehavior<View>

                // The y floor of the range where the slide transition occurs
                val yFloorForRange = (if (slideStartFrom == SLIDE_START_FROM_STATE_HALF_EXPANDED) {
                    // Example: height 2000 and ratio 0.5 give 1000; with expanded offset 100 the
                    // floor is 900. Collapsed with peek 300 gives 1700 - 100 = 1600.
                    dependency.height * (1f - bottomSheetBehavior.halfExpandedRatio)
                } else {
                    (dependency.height - bottomSheetBehavior.peekHeight).toFloat()
                }) - bottomSheetBehavior.expandedOffset

                val fromTopOfScreenToPeakBottomSheet = dependency.y - bottomSheetBehavior.expandedOffset
                // At the expanded offset the proportion is 1 and y is 0; at the floor it is 0 and
                // y is minus the child's height. Below the floor the child stays fully above.
                val correspondingYTranslation = when {
                    fromTopOfScreenToPeakBottomSheet <= yFloorForRange -> {
                        val propThroughDistance = fromTopOfScreenToPeakBottomSheet.map(0f..yFloorForRange, 1f..0f)
                        -child.height + propThroughDistance * child.height
                    }
                    else -> -child.height.toFloat()
                }
                child.y = correspondingYTranslation

                return false
            }
        }

        Timber.d("Expected dependency %s to have %s attached", dependency, BottomSheetBehavior::class)
        return false
    }

    companion object {
        private const val SLIDE_START_FROM_STATE_COLLAPSED = 1
        private const val SLIDE_START_FROM_STATE_HALF_EXPANDED = 2

        private const val DEFAULT_SLIDE_START_FROM = SLIDE_START_FROM_STATE_COLLAPSED
    }
}
