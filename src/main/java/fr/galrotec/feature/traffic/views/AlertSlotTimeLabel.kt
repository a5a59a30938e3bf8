/*
 * Shows a chosen time of day as a tappable outlined pill with a dropdown arrow, and tapping it
 * opens a time picker limited to minTime and maxTime. The label holds no time of its own: it
 * always draws selectedTime, so the caller must store the value passed to onTimeChange for the
 * text to change. Only the dialog's open flag is local state.
 */
package fr.galrotec.feature.traffic.views

import androidx.annotation.StringRes
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.semantics.invisibleToUser
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import fr.galrotec.designcompose.components.TimePickerDialog
import fr.galrotec.designcompose.theme.RatpTheme
import fr.galrotec.designcompose.theme.rssTypography
import fr.galrotec.designcompose.theme.spacing
import fr.galrotec.feature.traffic.R

import kotlinx.datetime.LocalTime

@Composable
fun AlertSlotTimeLabel(
    selectedTime: LocalTime,
    @StringRes titleRes: Int,
    minTime: LocalTime,
    maxTime: LocalTime,
    onTimeChange: (LocalTime) -> Unit,
) {
    // Saved with rememberSaveable rather than remember, so an open picker stays open after a
    // configuration change such as rotation.
    var isPickerVisible by rememberSaveable { mutableStateOf(false) }

    // clip comes before clickable so the touch ripple is cut to the same rounded shape that the
    // border draws.
    Row(
        modifier =
            Modifier
                .clip(MaterialTheme.shapes.extraLarge)
                .clickable { isPickerVisible = true }
                .border(2.dp, MaterialTheme.colorScheme.onSecondary, MaterialTheme.shapes.extraLarge)
                .padding(horizontal = MaterialTheme.spacing.u1_5, vertical = MaterialTheme.spacing.u0_75),
        horizontalArrangement = Arrangement.spacedBy(MaterialTheme.spacing.u1),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // kotlinx-datetime prints LocalTime in ISO form, for example "08:30", or "08:30:15" when
        // seconds are non-zero.
        Text(
            text = selectedTime.toString(),
            color = MaterialTheme.colorScheme.onSecondary,
            style = rssTypography.bodyMedium,
        )
        // Decorative arrow, hidden from accessibility services
        Icon(
            modifier = Modifier.semantics { invisibleToUser() },
            painter = painterResource(R.drawable.design_ic_small_dropdown_arrow),
            contentDescription = null,
            tint = MaterialTheme.colorScheme.onSecondary,
        )
    }

    // The dialog is composed only while the flag is true, so closing it removes it from the
    // composition.
    if (isPickerVisible) {
        // Confirming closes the dialog and then reports the picked time, while dismissing only
        // closes it and leaves the caller's time unchanged.
        TimePickerDialog(
            selectedTime = selectedTime,
            titleRes = titleRes,
            minTime = minTime,
            maxTime = maxTime,
            onConfirm = {
                isPickerVisible = false
                onTimeChange(it)
            },
            onDismiss = { isPickerVisible = false },
        )
    }
}

@Composable
@Preview(showBackground = true)
fun AlertSlotTimeLabelPreview() {
    // The theme wraps no content, so this preview renders an empty themed background.
    RatpTheme {
    }
}
