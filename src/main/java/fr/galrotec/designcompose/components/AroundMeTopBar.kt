/*
 * Draws a Material 3 top app bar whose title slot holds a rounded, shadowed pill that looks like a
 * search field. The public composable only sets up transparent bar colors and passes every
 * argument to the private content composable. The pill shows a tinted leading icon, then either
 * the caller's text or a placeholder string resource, then a close icon only when text is present.
 * Tapping anywhere on the pill calls onSearchClick, while tapping the close icon calls
 * onCloseClick.
 */
package fr.galrotec.designcompose.components

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.Row
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.TopAppBarColors
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import fr.galrotec.designcompose.theme.SmartAlertColor
import fr.galrotec.designcompose.theme.spacing

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun AroundMeTopBar(
    @DrawableRes icon: Int,
    @DrawableRes closeIcon: Int,
    @StringRes titleRes: Int,
    onSearchClick: () -> Unit,
    onCloseClick: () -> Unit,
    modifier: Modifier = Modifier,
    text: String? = null,
) {
    // A transparent container lets whatever sits behind the bar show through, so only the pill
    // itself has a surface background.
    val colors: TopAppBarColors = TopAppBarDefaults.topAppBarColors(
        containerColor = Color.Transparent,
    )

    // The caller's modifier goes to the outer Row inside the title slot, not to TopAppBar, so it
    // shapes the pill's layout rather than the bar.
    TopAppBar(
        title = {
            AroundMeTopBarContent(
                modifier,
                onSearchClick,
                icon,
                text,
                titleRes,
                closeIcon,
                onCloseClick,
            )
        },
        colors = colors,
    )
}

@Composable
private fun AroundMeTopBarContent(
    modifier: Modifier,
    onSearchClick: () -> Unit,
    icon: Int,
    text: String?,
    titleRes: Int,
    closeIcon: Int,
    onCloseClick: () -> Unit,
) {
    Row(
        modifier = modifier
            .fillMaxWidth()
            .padding(top = MaterialTheme.spacing.u0_5),
        horizontalArrangement = Arrangement.spacedBy(MaterialTheme.spacing.u1), verticalAlignment = Alignment.CenterVertically
    ) {
        // Modifier order matters here: shadow comes before background so both use the same small
        // shape, and clickable comes before padding so the touch area covers the whole pill,
        // horizontal padding included.
        Row(
            modifier = Modifier
                .shadow(elevation = MaterialTheme.spacing.u1, shape = MaterialTheme.shapes.small)
                .fillMaxWidth()
                .height(MaterialTheme.spacing.u6)
                .background(MaterialTheme.colorScheme.surface, MaterialTheme.shapes.small)
                .clickable(onClick = onSearchClick)
                .padding(horizontal = MaterialTheme.spacing.u1_5),
            horizontalArrangement = Arrangement.spacedBy(MaterialTheme.spacing.u1), verticalAlignment = Alignment.CenterVertically
        ) {
            Image(painter = painterResource(id = icon),
                contentDescription = null,
                colorFilter = ColorFilter.tint(MaterialTheme.colorScheme.primary))

            // A null text shows the titleRes placeholder in the muted black60 color, while any
            // non-null text, even an empty string, is drawn in onBackground. The weight of 1f lets
            // the text take the leftover width and pushes the close icon to the end, and long text
            // is cut with an ellipsis on one line.
            Text(text = text ?: stringResource(id = titleRes),
                modifier = Modifier.weight(1f),
                color = if (text != null) MaterialTheme.colorScheme.onBackground else SmartAlertColor.black60,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
                style = MaterialTheme.typography.bodyLarge)
            // The close icon has its own clickable, which handles the tap, so tapping it runs
            // onCloseClick instead of the pill's onSearchClick.
            if (text != null) {
                Image(painter = painterResource(id = closeIcon),
                    contentDescription = null,
                    modifier = Modifier.clickable(onClick = onCloseClick),
                    colorFilter = ColorFilter.tint(MaterialTheme.colorScheme.primary))
            }
        }
    }
}
