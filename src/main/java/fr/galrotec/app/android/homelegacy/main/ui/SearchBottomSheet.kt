/*
 * A ConstraintLayout that inflates the home search sheet layout into itself and gives its own
 * SearchBottomSheetBehavior to a parent CoordinatorLayout through AttachedBehavior. Both
 * constructors do the same two steps in the same order: inflate the layout, then build the
 * behavior from the same attributes.
 */
package fr.galrotec.app.android.homelegacy.main.ui

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.compose.runtime.internal.StabilityInferred
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.coordinatorlayout.widget.CoordinatorLayout
import fr.galrotec.app.android.R

@StabilityInferred(parameters = 0)
class SearchBottomSheet : ConstraintLayout, CoordinatorLayout.AttachedBehavior {

    override fun getBehavior(): SearchBottomSheetBehavior = sheetBehavior

    /**
     * Set in each constructor. getBehavior returns this same instance, and the behavior's layout
     * pass uses it to set this sheet's peekHeight.
     */
    private val sheetBehavior: SearchBottomSheetBehavior

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        View.inflate(getContext(), R.layout.home_search_bottom_sheet, this)
        sheetBehavior = SearchBottomSheetBehavior(context, attrs)
    }

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        View.inflate(getContext(), R.layout.home_search_bottom_sheet, this)
        sheetBehavior = SearchBottomSheetBehavior(context, attrs)
    }

}
