/*
 * Serves as the result a resume/pause lifecycle effect returns; its pause-or-dispose callback does
 * no work.
 */
package fr.galrotec.feature.aroundme.ui.search

import androidx.lifecycle.compose.LifecyclePauseOrDisposeEffectResult
import androidx.lifecycle.compose.LifecycleResumePauseEffectScope

internal class AroundMeSearchScreenPauseOrDisposeEffect internal constructor(
    private val scope: LifecycleResumePauseEffectScope,
) : LifecyclePauseOrDisposeEffectResult {

    override fun runPauseOrOnDisposeEffect() {
    }
}
