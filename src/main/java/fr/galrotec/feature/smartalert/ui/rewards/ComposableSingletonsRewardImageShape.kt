/*
 * Holds two fixed composables that each draw a urbanBlue box clipped to RewardImageShape; they
 * differ only in corner radius and size.
 */
package fr.galrotec.feature.smartalert.ui.rewards

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.unit.dp

import fr.galrotec.designcompose.theme.SmartAlertColor

internal object ComposableSingletonsRewardImageShape {
    /**
     * Clip comes before background in the chain, so the fill is painted only inside the clipped
     * shape; this variant uses a 4.dp radius on a 68 by 84 dp box.
     */
    internal val `lambda-1`: @Composable () -> Unit = { Box(modifier = Modifier.clip(shape = RewardImageShape(cornerRadius = 4.dp)).size(width = 68.dp, height = 84.dp).background(color = SmartAlertColor.urbanBlue)) }
    /**
     * Larger variant of the same box: 6.dp radius on 88 by 96 dp, same colour.
     */
    internal val `lambda-2`: @Composable () -> Unit = { Box(modifier = Modifier.clip(shape = RewardImageShape(cornerRadius = 6.dp)).size(width = 88.dp, height = 96.dp).background(color = SmartAlertColor.urbanBlue)) }
}
