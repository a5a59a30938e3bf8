/*
 * A ConstraintLayout that inflates the card list layout into itself and hands CoordinatorLayout
 * its own CardsBottomSheetBehavior through AttachedBehavior. Both constructors build the binding
 * and the behavior in the same way, so the sheet behaves the same however it is inflated.
 * Collapsing resets the card list before the state changes.
 */
package fr.galrotec.app.android.homelegacy.main.ui

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.coordinatorlayout.widget.CoordinatorLayout
import fr.galrotec.app.android.databinding.HomeCardsBottomSheetBinding

class CardsBottomSheet : ConstraintLayout, CoordinatorLayout.AttachedBehavior {

    private val binding: HomeCardsBottomSheetBinding
    private val behavior: CardsBottomSheetBehavior

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        binding = HomeCardsBottomSheetBinding.inflate(LayoutInflater.from(context), this)
        behavior = CardsBottomSheetBehavior(context, attrs)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        binding = HomeCardsBottomSheetBinding.inflate(LayoutInflater.from(context), this)
        behavior = CardsBottomSheetBehavior(context, attrs)
    }

    /**
     * The list goes back to its first card before the state is set, so the sheet collapses showing
     * the top of the list.
     */
    fun collapse() {
        scrollToTop()
        // 4 = collapsed state
        behavior.state = 4
    }

    fun scrollToTop() {
        binding.cardList.fling(0, 0)
        binding.cardList.scrollToPosition(0)
    }

    /**
     * CoordinatorLayout reads this when the view is attached, so the behavior created in the
     * constructor is the one that gets the touch and scroll callbacks.
     */
    override fun getBehavior(): CardsBottomSheetBehavior {
        return behavior
    }
}
