package fr.galrotec.designcompose.view.container

import androidx.compose.ui.tooling.preview.PreviewParameterProvider
import fr.galrotec.designcompose.R
import fr.galrotec.designcompose.view.button.models.RssButtonContentUiModel
import fr.galrotec.designcompose.view.button.models.RssButtonThemeUiModel
import fr.galrotec.designcompose.view.button.models.RssButtonUiModel
import fr.galrotec.library.core.model.TextContent

class NoticeSectionPreviewProvider : PreviewParameterProvider<NoticeSectionPreviewArgs> {
    /**
     * Five cases in this order: defaults only, description only, error string with description and
     * button, empty description with button, and description with an empty-label button. Every
     * button uses the SECONDARY theme and a no-op click handler of its own.
     */
    override val values: Sequence<NoticeSectionPreviewArgs> = sequenceOf(
        NoticeSectionPreviewArgs(),
        NoticeSectionPreviewArgs(description = R.string.ds_sample_description),
        NoticeSectionPreviewArgs(
            title = R.string.common_error_data_could_not_be_loaded_retry,
            description = R.string.ds_sample_description,
            button = sampleButton(R.string.ds_sample_primary_button_label) {},
        ),
        NoticeSectionPreviewArgs(
            description = R.string.ds_sample_description_empty,
            button = sampleButton(R.string.ds_sample_primary_button_label) {},
        ),
        NoticeSectionPreviewArgs(
            description = R.string.ds_sample_description,
            button = sampleButton(R.string.ds_sample_primary_button_label_empty) {},
        ),
    )

    private fun sampleButton(label: Int, onClick: () -> Unit) = RssButtonUiModel(
        content = RssButtonContentUiModel.TextOnly(TextContent.TextResource(label)),
        theme = RssButtonThemeUiModel.SECONDARY,
        onClick = onClick,
    )
}
