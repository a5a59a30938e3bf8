/*
 * Defines the design system's corner shapes and exposes one shared instance through MaterialTheme.
 */
package com.garlano.designsystem.theme

import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.ReadOnlyComposable
import androidx.compose.ui.graphics.Shape

/**
 * Radii come from Spacing: 16 dp for rounded, 24 dp for buttons, and 16 dp on only the bottom two
 * corners of cardBottom.
 */
data class RssShape(
    val rounded: Shape = RoundedCornerShape(Spacing.twoUnits),
    val button: Shape = RoundedCornerShape(Spacing.threeUnits),
    val cardBottom: Shape = RoundedCornerShape(bottomStart = Spacing.twoUnits, bottomEnd = Spacing.twoUnits),
)

/**
 * A single instance built from the defaults.
 */
val rssShape = RssShape()

/**
 * Returns that same object under every MaterialTheme.
 */
val MaterialTheme.rssShape: RssShape
    @Composable
    @ReadOnlyComposable
    get() = com.garlano.designsystem.theme.rssShape
