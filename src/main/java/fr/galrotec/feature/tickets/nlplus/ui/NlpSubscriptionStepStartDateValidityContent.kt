package fr.galrotec.feature.tickets.nlplus.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.tooling.preview.Preview
import fr.galrotec.designcompose.view.button.RssButton
import fr.galrotec.designcompose.view.button.models.RssButtonContentUiModel
import fr.galrotec.designcompose.view.button.models.RssButtonUiModel
import fr.galrotec.library.core.model.TextContent

/**
 * The date is a fixed string and the button handler does nothing, so this layout never changes.
 */
@Composable
@Preview(name = "StartDateValidity")
private fun StartDateValidityContent() {
    // Top and Start put the date above the button, with both aligned to the start edge.
    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Text("20/08/2025")

        RssButton(
            uiModel =
                RssButtonUiModel(
                    content = RssButtonContentUiModel.TextOnly(TextContent.TextString("Confirm")),
                    onClick = ::onConfirmDateClick
                )
        )
    }
}

private fun onConfirmDateClick() = Unit
