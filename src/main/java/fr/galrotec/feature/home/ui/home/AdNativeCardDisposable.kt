/*
 * Lets a Compose disposable effect destroy its ad native card view when the effect leaves
 * composition.
 */
package fr.galrotec.feature.home.ui.home

import androidx.compose.runtime.DisposableEffectResult

import fr.galrotec.library.advertising.presentation.AdNativeCardView

class AdNativeCardDisposable(
    private val view: AdNativeCardView,
) : DisposableEffectResult {
    override fun dispose() {
        view.destroy()
    }
}
