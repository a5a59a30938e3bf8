/*
 * Lays out one CategoryButton for each entry in uiModel.categories, in list order, inside a single
 * row. SpaceBetween pushes the first and last buttons to the row's edges and splits the leftover
 * width evenly between them. Top alignment lines up buttons of different heights along their top
 * edges.
 */
package com.garlano.designsystem.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview

import com.garlano.designsystem.theme.RssNavigationTheme
import com.garlano.designsystem.theme.Spacing
import com.garlano.designsystemmodels.components.CategoriesUiModel

@Composable
fun Categories(
    modifier: Modifier = Modifier,
    uiModel: CategoriesUiModel,
) {
    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.Top,
    ) {
        // An empty list leaves the row with no children.
        for (category in uiModel.categories) {
            CategoryButton(category)
        }
    }
}

@Preview
@Composable
fun CategoriesPreview() {
    RssNavigationTheme {
        // With an empty list, the preview shows no buttons.
        Categories(
            modifier = Modifier
                .padding(
                    start = Spacing.threeAndHalfUnits,
                    top = Spacing.zeroUnit,
                    end = Spacing.threeAndHalfUnits,
                    bottom = Spacing.zeroUnit
                ),
            uiModel = CategoriesUiModel(categories = emptyList()),
        )
    }
}
