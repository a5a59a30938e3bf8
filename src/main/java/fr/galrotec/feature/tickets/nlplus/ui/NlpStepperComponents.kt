/*
 * Shows a step's error state: the given description in the theme's error color, with one button
 * below it built from the caller's model.
 */
package fr.galrotec.feature.tickets.nlplus.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import fr.galrotec.designcompose.theme.spacing
import fr.galrotec.designcompose.view.button.RssButton
import fr.galrotec.designcompose.view.button.models.RssButtonUiModel

@Composable
fun NlpSubscriptionStepContentError(errorDescription: String, buttonUiModel: RssButtonUiModel) {
    Column(
        modifier = Modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // The bottom padding from the theme spacing scale keeps the message apart from the button.
        Text(
            modifier = Modifier.padding(bottom = MaterialTheme.spacing.u1_5),
            text = errorDescription,
            color = MaterialTheme.colorScheme.error,
        )
        // All of the button's content and click handling come from buttonUiModel.
        RssButton(uiModel = buttonUiModel)
    }
}
