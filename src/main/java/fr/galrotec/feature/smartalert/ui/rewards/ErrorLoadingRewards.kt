/*
 * Shows a centered error state for when rewards fail to load: an error icon, an explanatory text
 * and a secondary "try again" button. The caller supplies onRefresh, and the button invokes it
 * directly. The composable keeps no state of its own, so starting a retry and replacing this view
 * with loaded content is left to the caller. A preview renders it inside RatpTheme with a no-op
 * callback.
 */
package fr.galrotec.feature.smartalert.ui.rewards

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import fr.galrotec.designcompose.theme.RatpTheme
import fr.galrotec.designcompose.theme.rssTypography
import fr.galrotec.designcompose.theme.SmartAlertColor
import fr.galrotec.designcompose.theme.spacing
import fr.galrotec.designcompose.view.button.RssButton
import fr.galrotec.designcompose.view.button.models.RssButtonContentUiModel
import fr.galrotec.designcompose.view.button.models.RssButtonThemeUiModel
import fr.galrotec.designcompose.view.button.models.RssButtonUiModel
import fr.galrotec.feature.smartalert.R
import fr.galrotec.library.core.model.TextContent

@Composable
fun ErrorLoadingRewardsContent(onRefresh: () -> Unit) {
    // The column is full width with u2 padding on every side. Children stack from the top and are
    // centered horizontally, so the icon, text and button line up on the middle axis.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(MaterialTheme.spacing.u2),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // The null contentDescription makes accessibility services treat the icon as decoration,
        // so the message is carried by the text below.
        Image(
            imageVector = ImageVector.vectorResource(id = R.drawable.ic_error),
            contentDescription = null,
        )
        // Vertical u2 padding spaces the text from the icon and the button. Full width plus
        // centered alignment keeps wrapped lines centered as well.
        Text(
            text = stringResource(R.string.smartalert_rewards_error_loading_text),
            modifier = Modifier
                .fillMaxWidth()
                .padding(vertical = MaterialTheme.spacing.u2),
            color = SmartAlertColor.black,
            textAlign = TextAlign.Center,
            style = rssTypography.bodySmall,
        )
        // onRefresh is passed unchanged as onClick, so every tap on this text-only secondary
        // button calls the caller's retry directly.
        RssButton(
            uiModel = RssButtonUiModel(
                theme = RssButtonThemeUiModel.SECONDARY,
                content = RssButtonContentUiModel.TextOnly(
                    text = TextContent.TextResource(R.string.smartalert_btn_try_again),
                ),
                onClick = onRefresh,
            ),
        )
    }
}

@Preview(showBackground = true)
@Composable
fun PreviewErrorLoadingRewardsContent() {
    // The empty lambda means the retry button does nothing in the preview.
    RatpTheme {
        ErrorLoadingRewardsContent(onRefresh = {})
    }
}
