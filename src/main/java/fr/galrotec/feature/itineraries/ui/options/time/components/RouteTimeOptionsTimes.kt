/*
 * Renders a horizontally scrolling row of rounded, outlined buttons, one for each deferred-time
 * option, each labelled from a string resource. RouteTimeOptionsTimes lays out the row and passes
 * each option to a private item composable. It wraps the caller's callback so a tap reports the
 * whole option object back. A preview feeds sample lists through the theme wrapper.
 */
package fr.galrotec.feature.itineraries.ui.options.time.components

import androidx.annotation.StringRes
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.tooling.preview.PreviewParameter
import androidx.compose.ui.unit.dp
import fr.galrotec.designcompose.theme.RatpTheme
import fr.galrotec.designcompose.theme.SmartAlertColor
import fr.galrotec.designcompose.theme.spacing
import fr.galrotec.feature.itineraries.model.RouteTimeOptionsDeferredTimes

/**
 * Each list from the provider class gets its own preview.
 */
@Preview(group = "Route", name = "Time Options Deferred Times", showBackground = true)
@Composable
fun RouteTimeOptionsDeferredTimesPreview(
    @PreviewParameter(RouteTimeOptionsDeferredTimesProvider::class)
    times: List<RouteTimeOptionsDeferredTimes>,
) {
    RatpTheme {
        RouteTimeOptionsTimes(
            onDeferredTimeClick = {},
            times = times,
        )
    }
}

@Composable
internal fun RouteTimeOptionsTimes(
    times: List<RouteTimeOptionsDeferredTimes>,
    onDeferredTimeClick: (RouteTimeOptionsDeferredTimes) -> Unit,
    modifier: Modifier = Modifier,
) {
    // The row fills the width. spacedBy puts a u1 gap only between neighbours, while
    // contentPadding adds u2 inside both scroll ends. An empty list draws an empty row.
    LazyRow(
        modifier = modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.spacedBy(MaterialTheme.spacing.u1),
        verticalAlignment = Alignment.CenterVertically,
        contentPadding = PaddingValues(horizontal = MaterialTheme.spacing.u2),
    ) {
        // With no key given, items are tracked by position. The lambda captures each option so its
        // click reports that exact option.
        items(
            items = times,
        ) { time ->
            RouteTimeOptionsDeferredTimesItem(
                labelResId = time.label,
                onClick = { onDeferredTimeClick(time) },
            )
        }
    }
}

@Composable
private fun RouteTimeOptionsDeferredTimesItem(
    @StringRes labelResId: Int,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // The height is fixed at u4. clip comes before clickable so the ripple stays inside the
    // rounded shape. padding comes last so the horizontal padding is still part of the tap area.
    Box(
        modifier = modifier
            .height(MaterialTheme.spacing.u4)
            .border(
                width = 2.dp,
                color = SmartAlertColor.urbanBlue30,
                shape = MaterialTheme.shapes.extraLarge,
            )
            .clip(MaterialTheme.shapes.extraLarge)
            .clickable { onClick() }
            .padding(horizontal = MaterialTheme.spacing.u2),
    ) {
        // Unbounded wrapContentHeight lets text taller than the fixed box measure at full height
        // and stay centred, and maxLines keeps the label on one line.
        Text(
            text = stringResource(labelResId),
            modifier = Modifier
                .wrapContentHeight(align = Alignment.CenterVertically, unbounded = true)
                .align(Alignment.Center),
            style = MaterialTheme.typography.bodyMedium,
            color = MaterialTheme.colorScheme.primary,
            maxLines = 1,
        )
    }
}
