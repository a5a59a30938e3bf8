package com.garlano.designsystem.components.scaffold

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.BottomSheetDefaults
import androidx.compose.material3.BottomSheetScaffold
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.Dp
import com.garlano.designsystem.R
import com.garlano.designsystem.theme.Spacing

/**
 * Guidance layout: the content fills the screen, the header floats over its top edge and the
 * drawer is a bottom sheet; the content gets the sheet's padding.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun RssNavigationScaffold(
    header: @Composable BoxScope.() -> Unit,
    content: @Composable (PaddingValues) -> Unit,
    drawer: @Composable ColumnScope.() -> Unit,
    modifier: Modifier = Modifier,
) {
    // The peek is the sheet's whole height (drag handle and drawer), measured as the drawer
    // changes (the drawer expands itself, an alert replaces it), so nothing lies below the screen.
    val density = LocalDensity.current
    var handleHeight: Dp by remember { mutableStateOf(Spacing.zeroUnit) }
    var drawerHeight: Dp? by remember { mutableStateOf(null) }
    BottomSheetScaffold(
        sheetContent = {
            Column(modifier = Modifier.onSizeChanged { drawerHeight = with(density) { it.height.toDp() } }) { drawer() }
        },
        modifier = modifier,
        sheetPeekHeight = drawerHeight?.let { handleHeight + it } ?: (Spacing.twelveUnits + Spacing.eightUnits),
        sheetDragHandle = {
            Box(modifier = Modifier.onSizeChanged { handleHeight = with(density) { it.height.toDp() } }) {
                BottomSheetDefaults.DragHandle()
            }
        },
        sheetContainerColor = colorResource(R.color.rss_navigation_token_bg_primary),
        containerColor = Color.Transparent,
    ) { innerPadding ->
        Box(modifier = Modifier.fillMaxSize()) {
            content(innerPadding)
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .align(Alignment.TopCenter),
                content = header,
            )
        }
    }
}
