/*
 * Shows three value cells side by side, in a vertically centred row spaced two units apart. ETA
 * splits one EstimatedArrivalUiModel into its time, duration and distance parts and passes each to
 * ETAValue with a minimum width. ETAValue stacks a value's label above its unit, both centred. A
 * preview draws the row from sample values.
 */
package com.garlano.designsystem.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.widthIn
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.sp

import com.garlano.designsystem.R
import com.garlano.designsystem.theme.Spacing
import com.garlano.designsystemmodels.atoms.text.TextUiModel
import com.garlano.designsystemmodels.components.ETAValueModel
import com.garlano.designsystemmodels.components.EstimatedArrivalUiModel

@Composable
fun ETA(
    uiModel: EstimatedArrivalUiModel,
    modifier: Modifier = Modifier
) {
    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.spacedBy(Spacing.twoUnits),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The time cell gets a floor of nine spacing units and the other two cells get six.
        // widthIn only sets a minimum, so longer text still widens a cell.
        ETAValue(uiModel.time, Spacing.nineUnits)
        ETAValue(uiModel.duration, Spacing.sixUnits)
        ETAValue(uiModel.distance, Spacing.sixUnits)
    }
}

@Composable
private fun ETAValue(model: ETAValueModel, width: Dp, modifier: Modifier = Modifier) {
    // The caller's modifier comes first in the chain, so the minimum width is added after anything
    // the caller set.
    Column(
        modifier = modifier.widthIn(min = width),
        horizontalAlignment = Alignment.CenterHorizontally,
        verticalArrangement = Arrangement.Top
    ) {
        // The label starts from headlineLarge, with only the font size and line height changed, to
        // 28 sp and 30 sp.
        Text(
            text = model.label.text,
            color = colorResource(id = R.color.rss_navigation_token_text_primary),
            style = MaterialTheme.typography.headlineLarge.copy(
                fontSize = 28.sp,
                lineHeight = 30.sp
            ),
            textAlign = TextAlign.Center
        )
        // The unit line uses the secondary text colour and the smaller headlineSmall style.
        Text(
            text = model.unit.text,
            color = colorResource(id = R.color.rss_navigation_token_text_secondary),
            style = MaterialTheme.typography.headlineSmall,
            textAlign = TextAlign.Center
        )
    }
}

/**
 * Sample values for all three cells, in the same label-over-unit form the row expects.
 */
@Preview
@Composable
fun ETAPreview() {
    ETA(
        EstimatedArrivalUiModel(
            time = ETAValueModel(
                label = TextUiModel("23:59"),
                unit = TextUiModel("Arrivée")
            ),
            duration = ETAValueModel(
                label = TextUiModel("99:99"),
                unit = TextUiModel("H")
            ),
            distance = ETAValueModel(
                label = TextUiModel("850"),
                unit = TextUiModel("M")
            )
        )
    )
}
