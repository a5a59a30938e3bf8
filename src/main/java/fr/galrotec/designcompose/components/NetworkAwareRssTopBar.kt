/*
 * Shows a top bar that reacts to connectivity: it reads the offline flag from the view model's UI
 * state and stacks three pieces from top to bottom. First comes a strip the height of the status
 * bar, whose colour and window appearance follow the flag. Next is an offline banner that appears
 * only while offline. Last is the regular RSS top bar. Each piece gets the same flag from one
 * collected state, so they change together on every emission.
 */
package fr.galrotec.designcompose.components

import androidx.activity.ComponentActivity
import androidx.activity.compose.LocalActivity
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.asPaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBars
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.hilt.lifecycle.viewmodel.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import fr.galrotec.designcompose.R
import fr.galrotec.designcompose.theme.NetworkStatusColor
import fr.galrotec.designcompose.theme.Theme
import fr.galrotec.designcompose.theme.spacing
import fr.galrotec.designcompose.viewmodel.NetworkAwareRssTopBarViewModel
import fr.galrotec.library.design.extension.setAppearanceLightStyle

@Composable
fun NetworkAwareRssTopBar(
    theme: Theme,
    title: String?,
    modifier: Modifier = Modifier,
    navigationIcon: TopBarIcon? = null,
    actionIcon: TopBarIcon? = null,
    model: NetworkAwareRssTopBarViewModel = hiltViewModel()
) {
    // Collection follows the lifecycle, and every new state recomposes this function with a fresh
    // offline flag.
    val currentState by model.networkAwareRssTopBarUiState.collectAsStateWithLifecycle()
    val isOffline = currentState.isOffline

    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // Order matters here: the status bar strip must come first so it sits under the system
        // status bar, above the banner and the bar.
        RssStatusBar(theme, isOffline)
        NetworkInformation(isOffline)
        // The strip above already fills the status bar area, so the top bar gets a zero top inset
        // and does not add that height a second time.
        RssTopBar(theme, title, navigationIcon = navigationIcon, actionIcon = actionIcon, insets = WindowInsets(top = 0.dp))
    }


}

@Composable
private fun NetworkInformation(
    isOffline: Boolean,
    modifier: Modifier = Modifier,
) {
    Column(
        modifier = Modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // When online, nothing is emitted, so this empty Column adds no height between the strip
        // and the bar.
        if (isOffline) {
            Row(
                modifier = modifier
                    .fillMaxWidth()
                    .background(NetworkStatusColor.offlineStatusBar)
                    .padding(vertical = 8.dp),
                horizontalArrangement = Arrangement.spacedBy(
                    MaterialTheme.spacing.u1,
                    alignment = Alignment.CenterHorizontally
                ),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                Icon(
                    painter = painterResource(R.drawable.ic_offline),
                    modifier = Modifier
                        .size(24.dp),
                    contentDescription = null,
                    tint = MaterialTheme.colorScheme.onBackground
                )
                Text(
                    modifier = Modifier,
                    text = stringResource(id = R.string.common_you_are_offline),
                    color = MaterialTheme.colorScheme.onBackground,
                    style = MaterialTheme.typography.bodySmall
                )
            }
        }
    }
}

@Composable
private fun RssStatusBar(
    theme: Theme,
    isOffline: Boolean,
    modifier: Modifier = Modifier
) {
    // If the host is not a ComponentActivity, the function returns here, so neither the appearance
    // call nor the spacer runs and no status bar height is reserved.
    val activity = LocalActivity.current as? ComponentActivity ?: return
    // This runs on every recomposition, passing the current offline flag to the window appearance
    // extension.
    activity.setAppearanceLightStyle(
        isOffline
    )

    val topBarColors = rssTopBarColor(theme)
    Spacer(
        modifier = modifier
            .fillMaxWidth()
            .height(WindowInsets.statusBars.asPaddingValues().calculateTopPadding())
            .background(
                when (isOffline) {
                    true -> NetworkStatusColor.offlineStatusBar
                    false -> topBarColors.containerColor
                }
            )
    )
}
