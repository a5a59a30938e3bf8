/*
 * Describes one labelled personal data row, which shows loading by default or a loaded value with
 * its edit button.
 */
package fr.galrotec.feature.tickets.nlplus.model.management

import androidx.annotation.StringRes
import fr.galrotec.designcompose.view.button.models.RssButtonUiModel

data class NlpManagementMyPersonalDataFieldUiState(
    @StringRes val labelId: Int,
    val content: FieldContent = FieldContent.Loading,
) {

    /**
     * Sealed, so an exhaustive when over a row's content covers exactly these two states.
     */
    sealed interface FieldContent {

        data class Content(
            val value: String,
            val editButton: RssButtonUiModel,
        ) : FieldContent

        data object Loading : FieldContent
    }
}
