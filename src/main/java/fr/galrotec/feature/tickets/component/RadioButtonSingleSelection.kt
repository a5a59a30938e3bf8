/*
 * Draws single-choice radio groups in a row or a column. Each group keeps its own chosen index and
 * reports a choice only by running that option's action. Both layouts draw their options through
 * one private composable.
 */
package fr.galrotec.feature.tickets.component

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.selection.selectable
import androidx.compose.foundation.selection.selectableGroup
import androidx.compose.material3.RadioButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.Role

/**
 * Radio buttons side by side, one per option (label, action); none is selected at first, and
 * selecting one runs its action.
 */
@Composable
fun RadioButtonSingleSelection(
    options: List<Pair<String, () -> Unit>>,
    modifier: Modifier = Modifier,
) {
    // -1 means nothing is chosen. rememberSaveable keeps the index across recreation but does not
    // keep the options, so a list that changes order or size can leave the index on another option
    // or on none.
    var selected by rememberSaveable { mutableIntStateOf(-1) }
    // selectableGroup presents the row to accessibility services as a single group.
    Row(modifier = modifier.selectableGroup(), horizontalArrangement = Arrangement.Start) {
        options.forEachIndexed { index, (label, action) ->
            RadioOption(label, selected == index) {
                // Tapping the option already chosen sets the same index and runs its action again.
                selected = index
                action()
            }
        }
    }
}

/** The same choice as [RadioButtonSingleSelection], one option a line. */
@Composable
fun RadioButtonSingleSelectionVertical(
    options: List<Pair<String, () -> Unit>>,
    modifier: Modifier = Modifier,
) {
    // Same rule as the row version: -1 until a choice is made, and the index survives recreation.
    var selected by rememberSaveable { mutableIntStateOf(-1) }
    Column(modifier = modifier.selectableGroup()) {
        options.forEachIndexed { index, (label, action) ->
            RadioOption(label, selected == index) {
                selected = index
                action()
            }
        }
    }
}

/**
 * The whole row is the click target and has the radio role. The RadioButton gets a null onClick,
 * so it takes no clicks of its own and a tap is not handled twice.
 */
@Composable
private fun RadioOption(label: String, isSelected: Boolean, onSelect: () -> Unit) {
    Row(
        modifier = Modifier.selectable(selected = isSelected, onClick = onSelect, role = Role.RadioButton),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        RadioButton(selected = isSelected, onClick = null)
        Text(text = label)
    }
}
