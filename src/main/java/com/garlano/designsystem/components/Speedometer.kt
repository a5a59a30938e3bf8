/*
 * Draws a speed badge as an elevated, rounded card containing a colored circle with one value, a
 * large value beneath it and a small unit label last. Speedometer builds the card surface and
 * passes the whole SpeedometerUiModel to the private SpeedometerContent, which lays out the three
 * texts in a column. Every color comes from a ColorUiModel field whose resId is resolved with
 * colorResource. The two previews feed fixed models in day and night modes.
 */
package com.garlano.designsystem.components

import com.garlano.designsystemmodels.atoms.text.TextUiModel
import com.garlano.designsystemmodels.atoms.color.ColorUiModel
import com.garlano.designsystem.R
import android.content.res.Configuration
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import com.garlano.designsystem.theme.RssNavigationTheme
import com.garlano.designsystem.theme.Spacing
import com.garlano.designsystem.theme.typography
import com.garlano.designsystemmodels.components.SpeedometerUiModel

/**
 * The fixed test tag is applied before the caller's modifier chain continues, so tests can find
 * the card by that tag whatever modifier is passed.
 */
@Composable
fun Speedometer(
    uiModel: SpeedometerUiModel,
    modifier: Modifier = Modifier,
) {
    // The card width is fixed at sevenUnits. The circle inside is sixUnits, which leaves a small
    // margin on each side. Only shadowElevation gives depth, and tonalElevation 0 keeps the
    // resolved background color untinted.
    Surface(
        modifier = modifier
            .testTag("rss_navigation_speedometer")
            .width(Spacing.sevenUnits),
        shape = RoundedCornerShape(Spacing.threeAndHalfUnits),
        color = colorResource(uiModel.backgroundColor.resId),
        tonalElevation = 0.dp,
        shadowElevation = Spacing.threeQuartersUnit,
    ) {
        SpeedometerContent(model = uiModel)
    }
}

/**
 * Each preview is rendered twice, in default and night UI mode, so the color resources can be
 * checked in both.
 */
@Preview(showBackground = true)
@Preview(showBackground = true, uiMode = Configuration.UI_MODE_NIGHT_YES)
@Composable
fun SpeedometerNormalPreview() {
    RssNavigationTheme {
        // The arguments are positional, so they follow the SpeedometerUiModel constructor order.
        // This set uses the plain alert tokens.
        Speedometer(
            SpeedometerUiModel(
                TextUiModel("130"),
                TextUiModel("48"),
                TextUiModel("km/h"),
                ColorUiModel.Resource(R.color.rss_navigation_token_alert_bg_primary),
                ColorUiModel.Resource(R.color.rss_navigation_token_alert_border_secondary),
                ColorUiModel.Resource(R.color.rss_navigation_token_alert_bg_primary),
                ColorUiModel.Resource(R.color.rss_navigation_token_alert_text_primary),
                ColorUiModel.Resource(R.color.rss_navigation_token_alert_text_primary),
                ColorUiModel.Resource(R.color.rss_navigation_token_alert_text_secondary),
            ),
        )
    }
}

@Preview(showBackground = true)
@Preview(showBackground = true, uiMode = Configuration.UI_MODE_NIGHT_YES)
@Composable
fun SpeedometerWarningPreview() {
    RssNavigationTheme {
        // Compared with the normal preview, this swaps in alert_enable tokens for five of the six
        // colors. Only the fourth color stays rss_navigation_token_alert_text_primary.
        Speedometer(
            SpeedometerUiModel(
                TextUiModel("48"),
                TextUiModel("50"),
                TextUiModel("km/h"),
                ColorUiModel.Resource(R.color.rss_navigation_token_alert_enable_bg_primary),
                ColorUiModel.Resource(R.color.rss_navigation_token_alert_enable_border_secondary),
                ColorUiModel.Resource(R.color.rss_navigation_token_alert_enable_bg_secondary),
                ColorUiModel.Resource(R.color.rss_navigation_token_alert_text_primary),
                ColorUiModel.Resource(R.color.rss_navigation_token_alert_enable_text_primary),
                ColorUiModel.Resource(R.color.rss_navigation_token_alert_enable_text_secondary),
            ),
        )
    }
}

/**
 * The column has vertical padding only, so its children are centered within the card's fixed
 * width.
 */
@Composable
private fun SpeedometerContent(model: SpeedometerUiModel) {
    Column(
        modifier = Modifier.padding(horizontal = 0.dp, vertical = Spacing.threeQuartersUnit),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // The background and the border both use CircleShape. The halfUnit border is drawn over
        // the edge of the fill, inside the sixUnits size, so it does not enlarge the circle.
        Box(
            modifier = Modifier
                .size(Spacing.sixUnits)
                .background(
                    color = colorResource(model.circleBackgroundColor.resId),
                    shape = CircleShape,
                )
                .border(
                    width = Spacing.halfUnit,
                    color = colorResource(model.circleBorderColor.resId),
                    shape = CircleShape,
                ),
            contentAlignment = Alignment.Center,
        ) {
            // With maxLines = 1 and the default clip overflow, a long limit text is cut off
            // instead of wrapping or growing the circle.
            Text(
                text = model.limit.text,
                color = colorResource(model.circleTextColor.resId),
                maxLines = 1,
                style = typography.headlineLarge,
            )
        }
        // The current text uses displayLarge, the largest style in the badge.
        Text(
            text = model.current.text,
            color = colorResource(model.primaryTextColor.resId),
            maxLines = 1,
            style = typography.displayLarge,
        )
        // The unit label uses labelMedium and the secondary text color.
        Text(
            text = model.unit.text,
            color = colorResource(model.secondaryTextColor.resId),
            maxLines = 1,
            style = typography.labelMedium,
        )
    }
}
