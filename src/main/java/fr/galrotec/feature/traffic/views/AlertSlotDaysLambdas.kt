/*
 * Defines a composable that shows AlertSlotDays for alertDefaultDays, padded by the theme's u2
 * spacing, with a day callback that ignores both arguments.
 */
package fr.galrotec.feature.traffic.views

import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import fr.galrotec.designcompose.theme.spacing
import fr.galrotec.feature.traffic.models.alertDefaultDays

val daysLambda: @Composable () -> Unit = {
    AlertSlotDays(
        days = alertDefaultDays,
        onDayCheckedChange = { _, _ -> },
        modifier = Modifier.padding(MaterialTheme.spacing.u2),
    )
}
