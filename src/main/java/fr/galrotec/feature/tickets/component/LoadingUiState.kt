/*
 * Describes loading content through string resource ids for title and description, plus an
 * optional raw resource for a Lottie animation that defaults to null.
 */
package fr.galrotec.feature.tickets.component

import androidx.annotation.RawRes
import androidx.annotation.StringRes
import androidx.compose.runtime.Immutable

@Immutable
data class LoadingUiState(
    @StringRes val title: Int,
    @StringRes val description: Int,
    @RawRes val lottie: Int? = null,
)
