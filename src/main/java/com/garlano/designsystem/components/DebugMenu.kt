/*
 * Renders a debug menu as a lazy vertical grid of buttons with four fixed columns. The grid is at
 * most 200 dp wide and drawn on a background whose color comes from a design token and whose shape
 * is the theme's button shape. DebugMenu builds the grid and passes its LazyGridScope to
 * addMenuItems, which emits one RssButton per entry of the model's items, in list order. Two
 * previews show eight identical icon buttons in the light and night modes inside the theme.
 */
package com.garlano.designsystem.components

import com.garlano.designsystemmodels.atoms.image.ImageUiModel
import com.garlano.designsystemmodels.atoms.button.ButtonUiModel
import com.garlano.designsystemmodels.atoms.button.ButtonThemeUiModel
import android.content.res.Configuration
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyGridScope
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.items
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.garlano.designsystem.R
import com.garlano.designsystem.atoms.button.RssButton
import com.garlano.designsystem.theme.RssNavigationTheme
import com.garlano.designsystem.theme.rssShape
import com.garlano.designsystemmodels.components.DebugMenuUiModel

@Composable
fun DebugMenu(
    uiModel: DebugMenuUiModel,
    modifier: Modifier = Modifier,
) {
    // Items wrap every four, so eight items fill two rows, and the 200 dp cap leaves each column
    // at most 50 dp.
    LazyVerticalGrid(
        columns = GridCells.Fixed(MENU_GRID_COLUMNS_COUNT),
        modifier = modifier
            .widthIn(max = MAX_SIZE)
            .background(
                colorResource(id = R.color.rss_navigation_token_icon_invert),
                shape = rssShape.button,
            ),
        content = {
            addMenuItems(model = uiModel, scope = this)
        },
    )
}

@Composable
@Preview(showBackground = true)
@Preview(showBackground = true, uiMode = Configuration.UI_MODE_NIGHT_YES)
fun DebugMenuPreview() {
    RssNavigationTheme {
        DebugMenu(
            uiModel = DebugMenuUiModel(
                List(8) {
                    ButtonUiModel.IconButton(
                        ImageUiModel.Resource(R.drawable.ic_android_black_24dp, null),
                        true,
                        ButtonThemeUiModel.ACTION,
                        {},
                        true,
                        "preview_debug_menu_item",
                    )
                },
            ),
        )
    }
}

/**
 * The grid scope is passed in explicitly from the content lambda. An empty items list gives an
 * empty grid with only its background.
 */
private fun addMenuItems(
    model: DebugMenuUiModel,
    scope: LazyGridScope,
) {
    with(model.items) {
        scope.items(items = this) { item ->
            RssButton(buttonUiModel = item)
        }
    }
}

private const val MENU_GRID_COLUMNS_COUNT = 4
private val MAX_SIZE = 200.dp
