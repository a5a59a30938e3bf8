/*
 * Pairs a label string resource id with its click action, marked stable for Compose.
 */
package fr.galrotec.feature.maas.micromobility.endridepicture.ui.home

import androidx.annotation.StringRes
import androidx.compose.runtime.Stable

@Stable
internal data class ButtonUiModel(
    @StringRes @get:StringRes val labelResId: Int,
    val action: () -> Unit,
)
