/*
 * Holds the error content of a step: a string resource description and one button.
 */
package fr.galrotec.feature.tickets.nlplus.model

import androidx.annotation.StringRes
import fr.galrotec.designcompose.view.button.models.RssButtonUiModel

data class NlpGenericStepContentErrorState(
    @StringRes val description: Int,
    val button: RssButtonUiModel,
)
