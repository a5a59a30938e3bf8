/*
 * Builds TemplateDialogLayout models for error screens. Both kinds share the retry label and pass
 * the caller's callback through as the primary button action.
 */
package fr.galrotec.library.design.factory

import androidx.annotation.StringRes
import fr.galrotec.library.design.R
import fr.galrotec.library.design.ui.widget.TemplateDialogLayout
import javax.inject.Inject

class ErrorTemplateUiModelFactory @Inject constructor() {

    fun createGenericError(onButtonClick: () -> Unit) = TemplateDialogLayout.TemplateUiModel(
        image = R.drawable.img_magnifier,
        title = R.string.template_error_title,
        description = R.string.template_error_description,
        primaryButtonLabel = R.string.common_retry,
        onPrimaryButtonClick = onButtonClick
    )

    /**
     * Unlike the generic error, the description comes from the caller, so each network failure can
     * show its own message.
     */
    fun createNetworkError(@StringRes descriptionRes: Int, onButtonClick: () -> Unit) =
        TemplateDialogLayout.TemplateUiModel(
            image = R.drawable.img_sad_cloud,
            title = R.string.template_network_error_title,
            description = descriptionRes,
            primaryButtonLabel = R.string.common_retry,
            onPrimaryButtonClick = onButtonClick
        )
}
