/*
 * Compose wheel pickers for a date, a time or both, where each wheel is a snapping LazyColumn that
 * shows three rows and treats the middle row as the selection. WheelDateTimePicker splits one
 * LocalDateTime into a date wheel and an hour/minute pair, and rebuilds a full value from the part
 * that changed plus the unchanged part of selectedDateTime. The caller owns the value: wheels are
 * positioned from the values passed in, report indices back through callbacks, and the callbacks
 * drop results equal to the current value. Tapping a wheel opens a dialog limited to the same
 * dates or to the whole day.
 */
package fr.galrotec.designcompose.components

import androidx.compose.foundation.background
import androidx.compose.foundation.gestures.snapping.rememberSnapFlingBehavior
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.SelectableDates
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.tooling.preview.PreviewParameter
import androidx.compose.ui.unit.dp
import fr.galrotec.designcompose.R
import fr.galrotec.designcompose.theme.RatpTheme
import fr.galrotec.designcompose.theme.spacing
import fr.galrotec.designcompose.tooling.preview.DateTimePickerPreviewProvider
import fr.galrotec.designcompose.utils.noRippleClickable
import fr.galrotec.library.core.extension.isSameTime
import fr.galrotec.library.core.extension.now
import fr.galrotec.library.core.extension.toDate
import fr.galrotec.library.core.extension.toInstant
import fr.galrotec.library.core.utils.formatDay
import kotlinx.coroutines.launch
import kotlinx.datetime.LocalDate
import kotlinx.datetime.LocalDateTime
import kotlinx.datetime.LocalTime
import kotlin.math.abs
import kotlin.math.max

/**
 * Bounds for the hour and minute wheels and for the time dialog's allowed range.
 */
private const val MaxMinute = 59
private const val MinMinute = 0
private const val MaxHour = 23
private const val MinHour = 0
/**
 * Zero-pads to two digits, so 7 shows as "07" on both time wheels.
 */
private const val TimeFormat = "%02d"

/**
 * Both wheels share one container band, so the date wheel is told not to draw its own.
 */
@Composable
fun WheelDateTimePicker(
    selectableDates: List<LocalDate>,
    selectedDateTime: LocalDateTime,
    onDateTimeChange: (LocalDateTime) -> Unit,
    modifier: Modifier = Modifier
) {
    WheelPickerContainer(modifier) {
        Row(
            modifier = Modifier.fillMaxWidth().padding(horizontal = MaterialTheme.spacing.u1_5),
            horizontalArrangement = Arrangement.spacedBy(MaterialTheme.spacing.u1),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The date takes 60% of the row and the time 40%. A date change keeps
            // selectedDateTime.time, so picking another day at 14:30 stays at 14:30.
            WheelDatePicker(
                selectableDates = selectableDates,
                selectedDate = selectedDateTime.date,
                onDateChange = { onDateTimeChange(LocalDateTime(it, selectedDateTime.time)) },
                modifier = Modifier.weight(0.6F),
                hasContainer = false
            )

            WheelTimePicker(
                time = selectedDateTime.time,
                onTimeChange = { onDateTimeChange(LocalDateTime(selectedDateTime.date, it)) },
                modifier = Modifier.weight(0.4F)
            )
        }
    }
}

@Preview(name = "Wheel Date Time Picker", group = "Wheel Picker", showBackground = true)
@Composable
fun WheelDateTimePickerPreview(@PreviewParameter(DateTimePickerPreviewProvider::class) selectableDates: List<LocalDate>) {
    RatpTheme {
        WheelDateTimePicker(
            selectableDates = selectableDates,
            selectedDateTime = now(),
            onDateTimeChange = { }
        )
    }
}

/**
 * A date wheel limited to selectableDates, whose list index is the wheel index, so the list order
 * is the on-screen order.
 */
@Composable
fun WheelDatePicker(
    selectableDates: List<LocalDate>,
    selectedDate: LocalDate,
    onDateChange: (LocalDate) -> Unit,
    modifier: Modifier = Modifier,
    hasContainer: Boolean = true
) {
    val context = LocalContext.current
    val formattedDates = selectableDates.map { it.formatDay(context) }

    // Saveable, so an open dialog survives a configuration change.
    var showDatePicker by rememberSaveable { mutableStateOf(false) }

    // Held as a lambda so the same wheel can sit inside its own container or take the caller's
    // modifier directly.
    val pickerContent = @Composable { innerModifier: Modifier ->
        WheelPicker(
            texts = formattedDates,
            onIndexChange = { index ->
                val newDate = selectableDates[index]
                if (newDate != selectedDate) {
                    // Emits only when the index maps to another date, because WheelPicker also
                    // reports the current index on first composition and when a scroll starts.
                    onDateChange(newDate)
                }
            },
            initialIndex = selectableDates.indexOf(selectedDate),
            modifier = innerModifier
                .fillMaxWidth()
                .noRippleClickable { showDatePicker = true }
        )
    }

    // With a container, the caller's modifier goes on the container and the wheel gets a fresh
    // one. Without it, the caller's modifier, such as the weight from WheelDateTimePicker's Row,
    // goes straight to the wheel.
    if (hasContainer) {
        WheelPickerContainer(modifier) {
            Box(
                modifier = Modifier.fillMaxWidth().padding(horizontal = MaterialTheme.spacing.u1_5),
                contentAlignment = Alignment.Center
            ) {
                pickerContent(Modifier)
            }
        }
    } else {
        pickerContent(modifier)
    }

    // Limits the dialog calendar to the dates the wheel offers by turning each UTC millisecond
    // value back into a LocalDate.
    val selectableDatesFilter = object : SelectableDates {
        override fun isSelectableDate(utcTimeMillis: Long): Boolean {
            return selectableDates.contains(utcTimeMillis.toDate())
        }
    }

    if (showDatePicker) {
        DatePickerDialog(
            selectedDate.toInstant().toEpochMilliseconds(),
            selectableDatesFilter,
            { selectedMillis ->
                showDatePicker = false
                // A null selection only closes the dialog and reports nothing.
                selectedMillis?.let { onDateChange.invoke(it.toDate()) }
            },
            { showDatePicker = false }
        )
    }
}

@Preview(name = "Wheel Date Picker", group = "Wheel Picker", showBackground = true)
@Composable
fun WheelDatePickerPreview(@PreviewParameter(DateTimePickerPreviewProvider::class) selectableDates: List<LocalDate>) {
    RatpTheme {
        WheelDatePicker(
            selectableDates = selectableDates,
            selectedDate = now().date,
            onDateChange = { }
        )
    }
}

/**
 * The wheel index equals the value (hours 00..23, minutes 00..59), so hour 9 sits at index 9.
 */
@Composable
private fun WheelTimePicker(
    time: LocalTime,
    onTimeChange: (LocalTime) -> Unit,
    modifier: Modifier = Modifier
) {
    val hoursTexts = (MinHour..MaxHour).toList().map { String.format(TimeFormat, it) }
    val minutesTexts = (MinMinute..MaxMinute).toList().map { String.format(TimeFormat, it) }

    var showTimePicker by rememberSaveable { mutableStateOf(false) }

    Row(
        modifier = modifier
            .fillMaxWidth()
            .noRippleClickable { showTimePicker = true },
        horizontalArrangement = Arrangement.spacedBy(MaterialTheme.spacing.u1),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // An hour change keeps the current minute, so moving from 09:45 to index 10 emits 10:45.
        // isSameTime suppresses reports for an unchanged position.
        WheelPicker(
            texts = hoursTexts,
            onIndexChange = {
                val newTime = LocalTime(it, time.minute)
                if (!newTime.isSameTime(time)) {
                    onTimeChange.invoke(newTime)
                }
            },
            initialIndex = time.hour,
            modifier = Modifier.weight(1F)
        )
        // A minute change keeps the current hour, so moving from 09:45 to index 0 emits 09:00.
        WheelPicker(
            texts = minutesTexts,
            onIndexChange = {
                val newTime = LocalTime(time.hour, it)
                if (!newTime.isSameTime(time)) {
                    onTimeChange.invoke(newTime)
                }
            },
            initialIndex = time.minute,
            modifier = Modifier.weight(1F)
        )
    }

    // The dialog allows the whole day, 00:00 to 23:59. Its result is passed on without the
    // equality check the wheels use.
    if (showTimePicker) {
        TimePickerDialog(
            time,
            R.string.time_picker_select_time,
            LocalTime(MinHour, MinMinute),
            LocalTime(MaxHour, MaxMinute),
            {
                showTimePicker = false
                onTimeChange(it)
            },
            { showTimePicker = false },
            false
        )
    }
}

/**
 * Shows exactly three rows between two spacer items and reports the centered text's index whenever
 * scrolling starts or stops.
 */
@Composable
private fun WheelPicker(
    texts: List<String>,
    onIndexChange: (Int) -> Unit,
    modifier: Modifier = Modifier,
    initialIndex: Int = 0
) {
    val alphaFactor = 0.6F
    val spaceBy = MaterialTheme.spacing.u2
    val itemHeight = 32.dp
    val itemHeightPx = with(LocalDensity.current) { itemHeight.toPx() }
    // Three rows and two gaps, so with 32dp items the height is 96dp plus 2 × u2.
    val containerHeight = itemHeight * 3 + spaceBy * 2
    val state = rememberLazyListState(initialIndex)
    val fling = rememberSnapFlingBehavior(lazyListState = state)

    val firstVisibleItemIndex = remember { derivedStateOf { state.firstVisibleItemIndex } }
    val firstVisibleItemOffset = remember { derivedStateOf { state.firstVisibleItemScrollOffset.toFloat() } }
    // Lazy index 0 is the leading spacer. With lazy items k, k+1 and k+2 visible, the middle row
    // is lazy k+1, which is text k, so the text index is selectedIndex - 1.
    val selectedIndex = firstVisibleItemIndex.value + 1

    val scope = rememberCoroutineScope()
    // rememberLazyListState uses initialIndex only on first composition, so this re-scrolls when
    // the caller passes a new index, for example after a dialog pick. Scrolling to lazy index n
    // centers text n because of the leading spacer.
    LaunchedEffect(initialIndex) {
        scope.launch { state.scrollToItem(initialIndex) }
    }

    val canScroll = !state.isScrollInProgress
    // Keyed on the scroll-in-progress flag, so it runs on first composition and at each start and
    // end of a scroll, including after a snap fling settles. Listeners therefore get repeated
    // indices.
    LaunchedEffect(canScroll) {
        onIndexChange.invoke(selectedIndex - 1)
    }

    LazyColumn(
        modifier = modifier
            .fillMaxWidth()
            .height(containerHeight),
        state = state,
        verticalArrangement = Arrangement.spacedBy(spaceBy),
        flingBehavior = fling
    ) {
        // Spacers one row tall let the first and last texts reach the middle row.
        item {
            Spacer(modifier = Modifier.height(itemHeight))
        }

        itemsIndexed(texts) { index, text ->
            // Items fade out with their distance from the centered row
            val targetIndex = index - (selectedIndex - 1) - firstVisibleItemOffset.value / itemHeightPx
            // targetIndex is the distance in rows from the middle, shifted by the scroll offset as
            // a fraction of item height. With first visible lazy item 5 and offset 0, text 5 gives
            // 0 and alpha 1, and text 6 gives 1 and alpha 0.4. At a 16dp offset, texts 5 and 6
            // both give ±0.5 and alpha 0.7.
            val alpha = 1F - abs(targetIndex) * alphaFactor
            // Alpha is floored at alphaFactor, so off-center rows never go below 0.6, and the 0.4
            // above becomes 0.6.
            WheelPickerItem(
                text = text,
                modifier = modifier
                    .height(itemHeight)
                    .alpha(max(alphaFactor, alpha))
            )
        }

        item {
            Spacer(modifier = Modifier.height(itemHeight))
        }
    }
}

/**
 * Draws a rounded tinted band u6 tall behind the content to mark the middle row. As the Box's
 * first child, it is drawn under the content.
 */
@Composable
private fun WheelPickerContainer(
    modifier: Modifier = Modifier,
    content: @Composable BoxScope.() -> Unit
) {
    Box(
        modifier = modifier
            .fillMaxWidth()
            .padding(horizontal = MaterialTheme.spacing.u2),
        contentAlignment = Alignment.TopStart
    ) {
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .height(MaterialTheme.spacing.u6)
                .background(Color(0x0A000000), MaterialTheme.shapes.small)
                .align(Alignment.Center)
        )

        content()
    }
}

/**
 * Unbounded wrapContentHeight lets the text measure taller than the fixed 32dp row instead of
 * being squeezed to it, and keeps it centered in the row.
 */
@Composable
private fun WheelPickerItem(text: String, modifier: Modifier = Modifier) {
    Text(
        text = text,
        modifier = modifier.fillMaxWidth().wrapContentHeight(unbounded = true),
        color = MaterialTheme.colorScheme.onSurface,
        textAlign = TextAlign.Center,
        style = MaterialTheme.typography.bodyLarge
    )
}
