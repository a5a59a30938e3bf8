/*
 * Holds one fixed composable that draws the clear icon tinted black, with the shared close string
 * as its content description.
 */
package fr.galrotec.feature.smartalert.ui.rewards

import androidx.compose.foundation.Image
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource

import fr.galrotec.designcompose.theme.SmartAlertColor
import fr.galrotec.feature.smartalert.R

internal object ComposableSingletonsHomeReward {
    /**
     * ColorFilter.tint repaints the drawable in SmartAlertColor.black whatever its own colours
     * are, while the description lets accessibility services announce the image.
     */
    internal val `lambda-1`: @Composable () -> Unit = { Image(painter = painterResource(R.drawable.design_ic_clear), contentDescription = stringResource(R.string.common_close), colorFilter = ColorFilter.tint(SmartAlertColor.black)) }
}
