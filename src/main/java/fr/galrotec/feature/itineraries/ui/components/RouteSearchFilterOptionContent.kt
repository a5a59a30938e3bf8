/*
 * Draws a filter button with a text label and a down-arrow icon, whose colours, border and text
 * style switch on the selected flag. A tap does not call onClick directly: it emits into a
 * remembered shared flow from a composition-scoped coroutine. A LaunchedEffect collects that flow
 * through throttleFirst and invokes the latest onClick. A preview renders one selected and two
 * unselected options in a row.
 */
package fr.galrotec.feature.itineraries.ui.components

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import fr.galrotec.designcompose.theme.RatpTheme
import fr.galrotec.designcompose.theme.SmartAlertColor
import fr.galrotec.designcompose.theme.spacing
import fr.galrotec.feature.itineraries.R
import fr.galrotec.library.core.utils.throttleFirst
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch

@Composable
fun RouteSearchFilterOption(
    content: String,
    selected: Boolean,
    onClick: () -> Unit,
    modifier: Modifier = Modifier
) {
    val intentScope = rememberCoroutineScope()
    // With no replay or buffer, emit waits for the collector; if the effect is not yet collecting,
    // the tap is dropped. remember keeps the same flow across recompositions, so the running
    // collector keeps seeing new taps.
    val intent = remember { MutableSharedFlow<Unit>() }
    // The collector is started once, so without this wrapper it would keep calling the onClick
    // captured at first composition instead of the one passed on later recompositions.
    val currentOnClick = rememberUpdatedState(onClick)
    // Clicks are throttled so that rapid taps trigger onClick at most once per 300 ms.
    LaunchedEffect(Unit) {
        // Keyed on Unit, the effect starts when the option enters composition and is cancelled
        // when it leaves; a changed onClick does not restart it.
        intent.throttleFirst(300L).collect {
            currentOnClick.value()
        }
    }

    // Both branches read theme values at composition time; the selected style uses a fixed 2 dp
    // border, the unselected one a spacing token.
    val filterOption = if (selected) {
        FilterOption(
            style = MaterialTheme.typography.bodyMedium,
            border = 2.dp,
            borderColor = SmartAlertColor.urbanBlue30,
            contentColor = MaterialTheme.colorScheme.primary,
            containerColor = SmartAlertColor.urbanBlue10
        )
    } else {
        FilterOption(
            style = MaterialTheme.typography.bodySmall,
            border = MaterialTheme.spacing.u0_125,
            borderColor = MaterialTheme.colorScheme.outlineVariant,
            contentColor = MaterialTheme.colorScheme.onSurface,
            containerColor = MaterialTheme.colorScheme.surface
        )
    }

    // Each tap launches its own coroutine so a suspending emit never blocks the click handler.
    Button(
        modifier = modifier,
        onClick = { intentScope.launch { intent.emit(Unit) } },
        shape = MaterialTheme.shapes.small,
        colors = ButtonDefaults.buttonColors(
            containerColor = filterOption.containerColor,
            contentColor = filterOption.contentColor
        ),
        border = BorderStroke(filterOption.border, filterOption.borderColor),
        contentPadding = PaddingValues(horizontal = MaterialTheme.spacing.u1)
    ) {
        Row(
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.spacedBy(MaterialTheme.spacing.u0_5)
        ) {
            Text(
                text = content,
                style = filterOption.style,
            )
            // The tint is derived from contentColor at 60 % alpha, so the arrow follows the
            // selection colours; a null contentDescription marks it as decorative for
            // accessibility services.
            Icon(
                modifier = Modifier.size(MaterialTheme.spacing.u2),
                imageVector = ImageVector.vectorResource(id = R.drawable.design_ic_nav_arrow_down),
                tint = filterOption.contentColor.copy(alpha = 0.6f),
                contentDescription = null
            )
        }
    }
}

@Preview(showBackground = true)
@Composable
fun RouteSearchFilterOptionsPreview() {
    RatpTheme {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(MaterialTheme.spacing.u2),
            horizontalArrangement = Arrangement.spacedBy(MaterialTheme.spacing.u1)
        ) {
            // The three calls cover both states side by side, each with a no-op onClick.
            RouteSearchFilterOption(content = "IDFM", selected = true, onClick = {})
            RouteSearchFilterOption(content = "Aujourd'hui", selected = false, onClick = {})
            RouteSearchFilterOption(content = "15:00", selected = false, onClick = {})
        }
    }
}
