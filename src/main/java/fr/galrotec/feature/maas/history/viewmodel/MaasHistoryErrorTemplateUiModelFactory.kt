/*
 * Builds the error and empty-state templates for the history screens, passing generic and network
 * errors to the shared design factory and supplying this feature's own drawable and strings.
 */
package fr.galrotec.feature.maas.history.viewmodel

import fr.galrotec.feature.maas.history.R
import fr.galrotec.library.design.factory.ErrorTemplateUiModelFactory
import fr.galrotec.library.design.ui.widget.TemplateDialogLayout
import javax.inject.Inject

internal class MaasHistoryErrorTemplateUiModelFactory @Inject constructor(
    private val errorTemplateUiModelFactory: ErrorTemplateUiModelFactory
) {

    /**
     * The empty state takes no button callback, unlike the two error templates.
     */
    fun createEmptyError() = TemplateDialogLayout.TemplateUiModel(
        image = R.drawable.img_vehicles,
        title = R.string.maas_history_empty_title,
        description = R.string.maas_history_empty_description,
    )

    fun createGenericError(onButtonClick: () -> Unit) = errorTemplateUiModelFactory.createGenericError(onButtonClick)

    /**
     * Only the description string is specific to this feature; the button runs the caller's retry.
     */
    fun createNetworkError(onButtonClick: () -> Unit) = errorTemplateUiModelFactory.createNetworkError(
        R.string.maas_history_network_error_description,
        onButtonClick,
    )
}
