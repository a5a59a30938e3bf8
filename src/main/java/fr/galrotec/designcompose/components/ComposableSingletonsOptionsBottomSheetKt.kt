/*
 * Holds two reusable composable lambdas for an options bottom sheet. One right-aligns a fixed
 * number above a small per-minute price, using the caller's Modifier for its column. The other
 * stacks one OptionsBottomSheetItem for each entry of sampleItems.
 */
package fr.galrotec.designcompose.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.sp

internal object ComposableSingletonsOptionsBottomSheetKt {
    @JvmField
    val priceColumn: @Composable (Modifier) -> Unit = { modifier ->
        Column(
            horizontalAlignment = Alignment.End,
            verticalArrangement = Arrangement.Top,
            modifier = modifier,
        ) {
            Text(text = "0809080908", textAlign = TextAlign.End)

            // Concatenation yields "43€/min", which is drawn at 10 sp beneath the first line.
            val priceText = "43€" + "/min"
            Text(
                text = priceText,
                fontSize = 10.sp,
            )
        }
    }

    @JvmField
    val optionsItemsColumn: @Composable () -> Unit = {
        Column(horizontalAlignment = Alignment.Start, verticalArrangement = Arrangement.Top) {
            // Items render top to bottom in sampleItems order, and an empty list leaves the column
            // blank.
            sampleItems.forEach {
                OptionsBottomSheetItem(it)
            }
        }
    }
}
