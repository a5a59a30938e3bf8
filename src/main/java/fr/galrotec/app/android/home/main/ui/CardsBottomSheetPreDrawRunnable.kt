/*
 * A Runnable that scrolls the cards bottom sheet back to its top, but only while the sheet is
 * collapsed, so an expanded or moving sheet keeps its scroll position.
 */
package fr.galrotec.app.android.home.main.ui

import android.view.View
import com.google.android.material.bottomsheet.BottomSheetBehavior

class CardsBottomSheetPreDrawRunnable(
    private val view: View,
    private val fragment: HomeFragment,
) : Runnable {
    override fun run() {
        if (BottomSheetBehavior.STATE_COLLAPSED == fragment.binding.cardsBottomSheet.behavior.state) {
            fragment.binding.cardsBottomSheet.scrollToTop()
        }
    }
}
