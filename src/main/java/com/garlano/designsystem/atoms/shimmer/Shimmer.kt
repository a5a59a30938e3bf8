/*
 * Draws a rounded placeholder block: a Spacer is clipped to the corner radius before shimmerEffect
 * is applied, so the effect stays within the rounded corners.
 */
package com.garlano.designsystem.atoms.shimmer

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.Dp
import com.garlano.designsystem.theme.Spacing

/**
 * Shimmer placeholder: a Spacer clipped to a rounded shape with shimmerEffect applied.
 */
@Composable
fun Shimmer(
    modifier: Modifier = Modifier,
    cornerRadius: Dp = Spacing.halfUnit,
) {
    // Spacer draws nothing of its own, so the caller's modifier must give it a size.
    Spacer(modifier.clip(RoundedCornerShape(cornerRadius)).shimmerEffect())
}

@Preview(showBackground = true, backgroundColor = 4095L)
@Composable
fun ShimmerPreview() {
    Shimmer()
}
