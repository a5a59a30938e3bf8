package fr.galrotec.feature.smartalert.ui.dashboard

import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import fr.galrotec.feature.smartalert.R

/**
 * Unlike the decorative images, this icon has a label so screen readers announce the close action;
 * the white tint assumes a dark background.
 */
@Composable
private fun closeIcon() = Icon(
    painter = painterResource(R.drawable.design_ic_clear),
    contentDescription = stringResource(R.string.common_close),
    tint = Color.White,
    modifier = Modifier.size(24.dp)
)

internal val closeIconLambda: @Composable () -> Unit = { closeIcon() }
