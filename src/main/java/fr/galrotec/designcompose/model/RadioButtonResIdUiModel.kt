/*
 * Pairs a radio button id and string-resource label with its callback.
 */
package fr.galrotec.designcompose.model

import androidx.annotation.StringRes
import androidx.compose.runtime.Immutable

@Immutable
data class RadioButtonResIdUiModel(
    val id: String,
    @StringRes val labelResId: Int,
    val action: () -> Unit,
)
