/*
 * Shows an empty search result: a decorative image above a headline message, centred horizontally
 * at the top of a full-size column. It also announces a separate accessibility string through the
 * host view. That happens once when the view appears and again whenever the resolved string
 * changes.
 */
package fr.galrotec.designcompose.components.search

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import fr.galrotec.designcompose.theme.paddedTextStyle
import fr.galrotec.designcompose.theme.spacing

@Composable
fun SearchEmpty(
    @DrawableRes iconRes: Int,
    @StringRes messageRes: Int,
    @StringRes accessibilityRes: Int,
    modifier: Modifier = Modifier,
) {
    // This call runs in an effect keyed on the message, so the announcement is made when
    // SearchEmpty first appears, not on each recomposition.
    val view = LocalView.current
    // The resolved text, not the resource id, is the effect key. A different accessibilityRes, or
    // a configuration change that alters the text, therefore restarts the effect and announces
    // again.
    val announcement = stringResource(accessibilityRes)
    LaunchedEffect(announcement) { view.announceForAccessibility(announcement) }
    // The caller's modifier comes first and fillMaxSize is added after it. With Arrangement.Top
    // the content stays at the top rather than being centred vertically.
    Column(
        modifier =
            modifier
                .fillMaxSize(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // A null contentDescription makes screen readers skip the image. The padding comes after
        // size, so the top padding u4 is taken out of the fixed 125dp box and the picture shrinks
        // by that amount.
        Image(
            painter = painterResource(iconRes),
            contentDescription = null,
            modifier =
                Modifier
                    .size(125.dp)
                    .padding(top = MaterialTheme.spacing.u4),
        )
        // merge lets any value set in paddedTextStyle override the headlineLarge value.
        Text(
            text = stringResource(id = messageRes),
            modifier = Modifier.padding(top = MaterialTheme.spacing.u3),
            color = MaterialTheme.colorScheme.onSurface,
            style = MaterialTheme.typography.headlineLarge.merge(paddedTextStyle),
        )
    }
}
