/*
 * Renders an alert panel from an AlertDrawerUiModel: a header row with a circular AlertIcon next
 * to a title and an optional info line, then a row of one or two RssButtonAlertDrawer buttons. All
 * shown content comes from the model, and the composable holds no state. When the nullable info
 * text or secondary button is absent, that part is simply not drawn. The preview wraps the panel
 * in RssNavigationTheme and fills every field, so both optional parts render in light and night
 * mode.
 */
package com.garlano.designsystem.components

import com.garlano.designsystemmodels.atoms.image.ImageUiModel
import com.garlano.designsystemmodels.atoms.color.ColorUiModel
import com.garlano.designsystemmodels.atoms.text.TextUiModel
import com.garlano.designsystemmodels.components.AlertIconUiModel
import com.garlano.designsystemmodels.atoms.button.ButtonAlertDrawerUiModel
import com.garlano.designsystemmodels.atoms.button.ButtonUiModel
import com.garlano.designsystemmodels.atoms.button.ButtonContentUiModel
import com.garlano.designsystemmodels.atoms.button.ButtonSizeUiModel
import com.garlano.designsystemmodels.atoms.button.ButtonThemeUiModel
import android.content.res.Configuration.UI_MODE_NIGHT_YES
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.sp
import com.garlano.designsystem.R
import com.garlano.designsystem.atoms.button.RssButtonAlertDrawer
import com.garlano.designsystem.theme.RssNavigationTheme
import com.garlano.designsystem.theme.Spacing
import com.garlano.designsystemmodels.components.AlertDrawerUiModel

/**
 * The caller's modifier is applied first, so it sits outside the test tag, the full-width fill and
 * the padding added here.
 */
@Composable
fun AlertDrawer(
    uiModel: AlertDrawerUiModel,
    modifier: Modifier = Modifier,
) {
    // Alignment.End only moves children narrower than this column. The header row fills the width,
    // so in practice End pushes only the button row to the right edge.
    Column(
        modifier = modifier
            .testTag("rss_navigation_alert_drawer")
            .fillMaxWidth()
            .padding(all = Spacing.twoUnits),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.End
    ) {
        // Filling the full width keeps the header laid out from the start, despite the parent's
        // End alignment.
        Row(
            modifier = Modifier.fillMaxWidth(),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.Start
        ) {
            // This fixed size bounds the AlertIcon's whole circle, so its padded image has to fit
            // inside it.
            AlertIcon(
                modifier = Modifier.size(size = Spacing.fiveUnits),
                uiModel = uiModel.icon
            )
            Column(
                modifier = Modifier.padding(start = Spacing.twoUnits),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                // The title uses headlineMedium but overrides its size to 24 sp. Its colour is a
                // fixed resource token and does not come from the model.
                Text(
                    text = uiModel.title.text,
                    color = colorResource(id = R.color.rss_navigation_token_text_primary),
                    style = MaterialTheme.typography.headlineMedium.copy(fontSize = 24.sp)
                )
                // This line is skipped when either info or its text is null, so the title then
                // stands alone in the column.
                uiModel.info?.text?.let {
                    Text(
                        text = it,
                        color = colorResource(id = R.color.rss_navigation_token_text_primary),
                        style = MaterialTheme.typography.headlineSmall
                    )
                }
            }
        }
        // This row wraps its content, which is why the column's End alignment places it at the
        // right.
        Row(
            modifier = Modifier.padding(top = Spacing.twoUnits),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {
            // The optional secondary button comes first, so it sits left of the primary one. Its
            // end padding is the only gap between the two buttons.
            uiModel.secondaryButton?.let { secondButtonUiModel ->
                RssButtonAlertDrawer(
                    modifier = Modifier.padding(end = Spacing.oneUnit),
                    uiModel = secondButtonUiModel
                )
            }
            // The primary button is always drawn and always placed last in the row.
            RssButtonAlertDrawer(
                uiModel = uiModel.primaryButton
            )
        }
    }
}

/**
 * The two preview annotations render the same content in the default and night UI modes.
 */
@Preview(showBackground = true)
@Preview(showBackground = true, uiMode = UI_MODE_NIGHT_YES)
@Composable
fun AlertDrawerPreview() {
    RssNavigationTheme {
        // Every optional field is filled here so the info line and both buttons appear in the
        // preview.
        AlertDrawer(
            uiModel = AlertDrawerUiModel(
                AlertIconUiModel(ImageUiModel.Resource(R.drawable.ic_android_black_24dp, null), ColorUiModel.Resource(R.color.rss_navigation_token_bg_brand_primary)),
                TextUiModel("Title"),
                TextUiModel("Info"),
                1000L,
                ButtonAlertDrawerUiModel(
                    ButtonUiModel.Button(
                        ButtonContentUiModel.SoloText(TextUiModel("Quitter la navigation")),
                        ButtonSizeUiModel.LARGE,
                        ButtonThemeUiModel.PRIMARY,
                        {},
                        true,
                        "preview_alert_primary_button",
                    ),
                    1000L,
                    1,
                ),
                ButtonAlertDrawerUiModel(
                    ButtonUiModel.Button(
                        ButtonContentUiModel.SoloText(TextUiModel("Ignorer")),
                        ButtonSizeUiModel.LARGE,
                        ButtonThemeUiModel.ACTION,
                        {},
                        true,
                        "preview_alert_secondary_button",
                    ),
                    1000L,
                    1,
                ),
            ),
        )
    }
}
