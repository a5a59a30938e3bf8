/*
 * Immutable state for one home bookmark tile: text, accessibility label, optional transport
 * duration, drawable background and state flags.
 */
package fr.galrotec.feature.home.models

import androidx.annotation.DrawableRes
import androidx.compose.runtime.Immutable
import fr.galrotec.library.core.model.TextContent

/**
 * Compose treats instances as stable, so equal values can skip recomposition.
 */
@Immutable
data class HomeBookmarkUiModel(
    val id: Int?,
    val type: HomeBookmarkType,
    val text: TextContent?,
    val contentDescription: TextContent,
    val transportDuration: Long?,
    val transportDurationUnitText: String?,
    @DrawableRes val background: Int?,
    val backgroundAlpha: Float,
    val isLongClickEnabled: Boolean,
    val isEmpty: Boolean,
    val isLoading: Boolean,
)
