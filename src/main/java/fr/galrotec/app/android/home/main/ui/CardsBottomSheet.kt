/*
 * Inflates the home cards layout into itself and carries its own CardsBottomSheetBehavior, which
 * it exposes through AttachedBehavior so a CoordinatorLayout parent uses that behavior. Both
 * constructors inflate the binding and create the behavior from the view's attributes. Collapsing
 * resets the card list to its top before switching the behavior to the collapsed state.
 */
package fr.galrotec.app.android.home.main.ui

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.coordinatorlayout.widget.CoordinatorLayout
import fr.galrotec.app.android.databinding.HomeCardsBottomSheetBinding

class CardsBottomSheet : ConstraintLayout, CoordinatorLayout.AttachedBehavior {

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        binding = HomeCardsBottomSheetBinding.inflate(
            LayoutInflater.from(this.context),
            this
        )
        bottomSheetBehavior = CardsBottomSheetBehavior(context, attrs)
    }

    constructor(
        context: Context,
        attrs: AttributeSet?,
        defStyleAttr: Int,
    ) : super(context, attrs, defStyleAttr) {
        binding = HomeCardsBottomSheetBinding.inflate(
            LayoutInflater.from(this.context),
            this
        )
        bottomSheetBehavior = CardsBottomSheetBehavior(context, attrs)
    }

    private val binding: HomeCardsBottomSheetBinding

    private val bottomSheetBehavior: CardsBottomSheetBehavior

    /**
     * CoordinatorLayout asks attached-behavior children for their behavior through this method, so
     * no layout_behavior attribute is needed.
     */
    override fun getBehavior(): CardsBottomSheetBehavior = bottomSheetBehavior

    fun collapse() {
        // Resetting the list first means the sheet reopens at its first card.
        scrollToTop()
        // 4 is the collapsed bottom sheet state
        bottomSheetBehavior.setState(4)
    }

    fun scrollToTop() {
        binding.cardList.apply {
            fling(0, 0)
            scrollToPosition(0)
        }
    }
}
