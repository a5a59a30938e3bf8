package com.garlano.designsystem.components.scaffold

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.BottomSheetScaffold
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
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
    BottomSheetScaffold(
        sheetContent = drawer,
        modifier = modifier,
        sheetPeekHeight = Spacing.twelveUnits + Spacing.eightUnits,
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
