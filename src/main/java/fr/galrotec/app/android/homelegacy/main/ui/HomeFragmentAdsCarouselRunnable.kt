package fr.galrotec.app.android.homelegacy.main.ui

import android.view.View

/**
 * Action exécutée au pré-dessin de la vue lors de la configuration du carrousel publicitaire.
 */
class HomeFragmentAdsCarouselRunnable(
    private val view: View,
    private val fragment: HomeFragment,
) : Runnable {
    
    /**
     * Recomputes the search sheet padding at pre-draw, once views are measured.
     */
    override fun run() {
        fragment.updateSearchSheetPadding()
    }
}
