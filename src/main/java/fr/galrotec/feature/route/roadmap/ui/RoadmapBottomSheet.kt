/*
 * Hosts the itinerary pager inside a bottom sheet and supplies its own BottomSheetBehavior, which
 * the CoordinatorLayout parent picks up through getBehavior. The behavior starts half expanded
 * with fit-to-contents off, so both the half-expanded state and the expanded offset apply.
 * Whenever the sheet settles collapsed or half expanded, the pages scroll back to the top. The
 * public collapse and halfExpand do the same scroll before handing off to the library helpers.
 */
package fr.galrotec.feature.route.roadmap.ui

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.annotation.Px
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetBehavior.STATE_COLLAPSED
import com.google.android.material.bottomsheet.BottomSheetBehavior.STATE_HALF_EXPANDED
import fr.galrotec.feature.route.R
import fr.galrotec.library.design.bottomsheet.collapse
import fr.galrotec.library.design.bottomsheet.distinguishGestures
import fr.galrotec.library.design.bottomsheet.halfExpand

/**
 * BottomSheet dedicated to present itinerary details.
 */
class RoadmapBottomSheet : ConstraintLayout, CoordinatorLayout.AttachedBehavior {

    private val roadmapPager: ViewPager2
    private val bottomSheetBehavior: BottomSheetBehavior<RoadmapBottomSheet>

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        // The behavior is built before inflation. Its callback only runs on later state changes,
        // by which time roadmapPager is already set.
        bottomSheetBehavior = BottomSheetBehavior<RoadmapBottomSheet>(context, attrs).apply {

            isFitToContents = false
            peekHeight = context.resources.getDimensionPixelSize(R.dimen.bottom_sheet_peek_height)
            state = STATE_HALF_EXPANDED

            addBottomSheetCallback(object : BottomSheetBehavior.BottomSheetCallback() {
                override fun onStateChanged(bottomSheet: View, newState: Int) {
                    if (newState == STATE_COLLAPSED || newState == STATE_HALF_EXPANDED) {
                        scrollPagesToTop()
                    }
                }

                override fun onSlide(bottomSheet: View, slideOffset: Float) {
                }
            })

        }

        View.inflate(context, R.layout.roadmap_bottom_sheet, this)

        roadmapPager = findViewById(R.id.roadmap_pager)
        // This must follow the pager lookup, because the helper needs the pager instance.
        distinguishGestures(bottomSheetBehavior, roadmapPager)
    }

    override fun getBehavior(): BottomSheetBehavior<RoadmapBottomSheet> {
        return bottomSheetBehavior
    }

    fun collapse(callback: () -> Unit = {}) {
        scrollPagesToTop()
        // Because of the argument count, this call resolves to the imported two-argument helper
        // rather than to this method.
        collapse(bottomSheetBehavior, callback)
    }

    fun halfExpand(callback: () -> Unit = {}) {
        scrollPagesToTop()
        halfExpand(bottomSheetBehavior, callback)
    }

    fun scrollPagesToTop() {
        // Does nothing until a RoadmapPagerAdapter is set. The explicit cast is needed because
        // adapter is a property that cannot be smart cast. Dragging of the sheet is re-enabled on
        // each call.
        if (roadmapPager.adapter is RoadmapPagerAdapter) {
            (roadmapPager.adapter as RoadmapPagerAdapter).scrollPagesToTop()
            bottomSheetBehavior.isDraggable = true
        }
    }

    fun setExpandedOffset(@Px yPosition: Int) {
        // The top offset, in pixels, where the sheet stops when fully expanded; it takes effect
        // because isFitToContents is false.
        bottomSheetBehavior.expandedOffset = yPosition
    }

    fun getRoadmapPager() = roadmapPager
}
