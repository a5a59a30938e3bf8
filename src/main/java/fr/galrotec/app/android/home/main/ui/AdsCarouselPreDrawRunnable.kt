/*
 * A Runnable that makes the home fragment recompute the bottom padding of its map each time it
 * runs.
 */
package fr.galrotec.app.android.home.main.ui

import android.view.View

class AdsCarouselPreDrawRunnable(
    private val view: View,
    private val fragment: HomeFragment,
) : Runnable {
    override fun run() {
        fragment.updateMapPaddingBottom()
    }
}
