package fr.galrotec.app.android.homelegacy.main.ui

import android.view.View
import com.google.android.material.bottomsheet.BottomSheetBehavior

/**
 * Au pré-dessin de la vue, remonte en haut du bottom sheet des cartes s'il est replié.
 */
class HomeFragmentBottomSheetRunnable(
    private val view: View,
    private val fragment: HomeFragment,
) : Runnable {
    
    override fun run() {
        // Only a collapsed sheet is sent back to the top; other states are left untouched.
        if (fragment.binding.cardsBottomSheet.behavior.state == BottomSheetBehavior.STATE_COLLAPSED) {
            fragment.binding.cardsBottomSheet.scrollToTop()
        }
    }
}
