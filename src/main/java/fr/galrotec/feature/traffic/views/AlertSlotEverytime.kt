/*
 * Builds a full-width settings row that shows a title and a description on the left and a shrunken
 * switch on the right, on the theme's secondary color. The switch's state is hoisted: it shows
 * `checked` and reports each toggle through `onCheckedChange`, and the row keeps no state of its
 * own. The preview renders the row unchecked inside the app theme.
 */
package fr.galrotec.feature.traffic.views

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.LocalMinimumInteractiveComponentSize
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Switch
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.scale
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.Dimension
import fr.galrotec.designcompose.theme.RatpTheme
import fr.galrotec.designcompose.theme.rssTypography
import fr.galrotec.designcompose.theme.spacing
import fr.galrotec.feature.traffic.R

@Composable
fun AlertSlotEverytime(
    checked: Boolean,
    onCheckedChange: (Boolean) -> Unit,
    modifier: Modifier = Modifier,
) {
  ConstraintLayout(
      modifier = modifier
          .fillMaxWidth()
          .background(MaterialTheme.colorScheme.secondary)
          .padding(MaterialTheme.spacing.u2),
  ) {
    // Both texts are positioned against the switch, so `switchRef` anchors the whole layout.
    val (periodRef, periodDescRef, switchRef) = createRefs()
    Text(
        stringResource(R.string.myalerts_period_all_the_time),
        Modifier.padding(end = MaterialTheme.spacing.u2).constrainAs(periodRef) {
          start.linkTo(parent.start)
          end.linkTo(switchRef.start)
          // Linking top and bottom to the switch centers the title vertically on it.
          top.linkTo(switchRef.top)
          bottom.linkTo(switchRef.bottom)
          // `fillToConstraints` limits the title to the space between the parent start and the
          // switch, so long text wraps instead of running under the switch.
          width = Dimension.fillToConstraints
        },
        color = MaterialTheme.colorScheme.onSurface,
        style = rssTypography.headlineSmall,
    )
    Text(
        stringResource(R.string.myalerts_period_all_the_time_description),
        Modifier.padding(top = MaterialTheme.spacing.u1, end = MaterialTheme.spacing.u2)
            .constrainAs(periodDescRef) {
              // The description shares the title's horizontal bounds and sits below it, with its
              // top padding giving the gap.
              top.linkTo(periodRef.bottom)
              start.linkTo(parent.start)
              end.linkTo(switchRef.start)
              width = Dimension.fillToConstraints
            },
        color = MaterialTheme.colorScheme.onSurface,
        style = rssTypography.bodySmall,
    )
    // No minimum touch target around the scaled-down switch
    CompositionLocalProvider(LocalMinimumInteractiveComponentSize provides 0.dp) {
      Switch(
          checked,
          onCheckedChange = onCheckedChange,
          modifier = Modifier.scale(0.75f).constrainAs(switchRef) { end.linkTo(parent.end) },
      )
    }
  }
}

@Preview(showBackground = true)
@Composable
fun AlertSlotEverytimePreview() {
  // `checked` is fixed at false and the callback does nothing, so the preview switch never changes
  // state.
  RatpTheme(content = { AlertSlotEverytime(false, onCheckedChange = {}) })
}
