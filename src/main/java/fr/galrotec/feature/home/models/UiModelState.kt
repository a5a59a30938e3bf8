/*
 * Tracks a load as Loading, Success with its data, or Error; the covariant T lets the
 * Nothing-typed objects fit any UiModelState<T>.
 */
package fr.galrotec.feature.home.models

import androidx.compose.runtime.Immutable
import androidx.compose.runtime.Stable

@Stable
sealed interface UiModelState<out T> {
    @Immutable
    data object Loading : UiModelState<Nothing>

    @Immutable
    data class Success<T>(val data: T) : UiModelState<T>

    @Immutable
    data object Error : UiModelState<Nothing>

    /**
     * True once loading has ended, whether it succeeded or failed.
     */
    fun isReady(): Boolean = this is Success<*> || this is Error
}
