package com.garlano.designsystem.extension

import android.content.res.Configuration
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.unit.Density

/**
 * Only orientation decides this, as in the navigation engine: landscape counts as large.
 */
@Composable
fun isLargeScreen(): Boolean =
    LocalConfiguration.current.orientation == Configuration.ORIENTATION_LANDSCAPE

fun PaddingValues.getBottomPaddingPx(density: Density): Float =
    with(density) { calculateBottomPadding().toPx() }
