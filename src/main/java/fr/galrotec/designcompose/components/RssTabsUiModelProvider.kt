package fr.galrotec.designcompose.components

import androidx.compose.ui.tooling.preview.datasource.CollectionPreviewParameterProvider
import fr.galrotec.designcompose.R
import fr.galrotec.designcompose.model.RssTabUiModel
import fr.galrotec.designcompose.model.RssTabsUiModel
import fr.galrotec.library.core.model.TextContent

/**
 * The selected tab is MIDDLE only in the third case and LEFT otherwise. The middle tabs carry a
 * literal TextString rather than a resource, giving a label longer than the others.
 */
class RssTabsUiModelProvider : CollectionPreviewParameterProvider<RssTabsUiModel<RssTabExemple>>(
    listOf(
        RssTabsUiModel(
            listOf(
                RssTabUiModel(R.drawable.design_ic_bike, TextContent.TextResource(R.string.common_continue), RssTabExemple.LEFT),
                RssTabUiModel(R.drawable.design_ic_kick_scooter, TextContent.TextResource(R.string.common_cancel), RssTabExemple.RIGHT),
            ),
            RssTabExemple.LEFT,
        ),
        RssTabsUiModel(
            listOf(
                RssTabUiModel(null, TextContent.TextResource(R.string.common_continue), RssTabExemple.LEFT),
                RssTabUiModel(null, TextContent.TextResource(R.string.common_cancel), RssTabExemple.RIGHT),
            ),
            RssTabExemple.LEFT,
        ),
        RssTabsUiModel(
            listOf(
                RssTabUiModel(R.drawable.design_ic_bike, TextContent.TextResource(R.string.common_continue), RssTabExemple.LEFT),
                RssTabUiModel(R.drawable.design_ic_bike, TextContent.TextString("Longer text that take two lines"), RssTabExemple.MIDDLE),
                RssTabUiModel(R.drawable.design_ic_bike, TextContent.TextResource(R.string.common_cancel), RssTabExemple.RIGHT),
            ),
            RssTabExemple.MIDDLE,
        ),
        RssTabsUiModel(
            listOf(
                RssTabUiModel(null, TextContent.TextResource(R.string.common_continue), RssTabExemple.LEFT),
                RssTabUiModel(null, TextContent.TextString("Longer text that take two lines"), RssTabExemple.MIDDLE),
                RssTabUiModel(null, TextContent.TextResource(R.string.common_cancel), RssTabExemple.RIGHT),
            ),
            RssTabExemple.LEFT,
        ),
    )
)
