/*
 * Renders a Material 3 top app bar for the ticketing screens. It is coloured for the given Theme
 * and shows an optional title, a fixed subtitle-and-logo row, an optional navigation icon button
 * and an optional action button. Both icon slots take a TopBarIconUiState, whose click action,
 * vector icon and content description are read the same way. The preview stacks one bar per theme
 * variant.
 */
package fr.galrotec.feature.tickets.component

import androidx.annotation.StringRes
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import arrow.core.Either

import fr.galrotec.designcompose.components.rssTopBarColor
import fr.galrotec.designcompose.theme.RatpTheme
import fr.galrotec.designcompose.theme.Theme
import fr.galrotec.designcompose.theme.spacing
import fr.galrotec.feature.tickets.R
import fr.galrotec.feature.tickets.common.model.TopBarIconUiState

/**
 * Each bar sits inside its own RatpTheme with the same Theme it receives, so MaterialTheme
 * spacing, typography and colorScheme match the colours chosen from that Theme.
 */
@Preview
@Composable
fun TicketsActionBarPreview() {
	Column(
		verticalArrangement = Arrangement.spacedBy(MaterialTheme.spacing.u3),
		horizontalAlignment = Alignment.Start
	) {
		RatpTheme(Theme.IDFM, false) {
			TicketsTopBar(theme = Theme.IDFM,
				titleRes = R.string.ticketing_title,
				navigationState = TopBarIconUiState.Close(
					action = {},
					icon = R.drawable.ic_page_logo_black_ratp,
					actionContentDescription = Either.Right(R.string.cd_contactless_card),
				),
				actionState = TopBarIconUiState.Close(
					action = {},
					icon = R.drawable.ic_page_logo_black_ratp,
					actionContentDescription = Either.Right(R.string.cd_contactless_card),
				))
		}

		RatpTheme(Theme.RSS, false) {
			TicketsTopBar(Theme.RSS,
				R.string.ticketing_title,
				navigationState = TopBarIconUiState.Close(
					action = {},
					icon = R.drawable.ic_page_logo_black_ratp,
					actionContentDescription = Either.Right(R.string.cd_contactless_card)
				),
				actionState = TopBarIconUiState.Close(
					action = {},
					icon = R.drawable.ic_page_logo_black_ratp,
					actionContentDescription = Either.Right(R.string.cd_contactless_card)
				))
		}
	}
}

/**
 * A null titleRes leaves an empty title and hides the subtitle row. A null navigationState or
 * actionState leaves that slot empty.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun TicketsTopBar(
	theme: Theme,
	@StringRes titleRes: Int?,
	navigationState: TopBarIconUiState? = null,
	actionState: TopBarIconUiState? = null
) {
	// Bar colours come from the theme argument through rssTopBarColor and are handed to TopAppBar
	// at the end.
	val colors = rssTopBarColor(
		theme = theme
	)

	TopAppBar(
		title = {
			Column(
				verticalArrangement = Arrangement.Top,
				horizontalAlignment = Alignment.Start
			) {
				// With a null titleRes the text is an empty string, but the Text and its vertical
				// padding are still laid out.
				Text(
					text = titleRes?.let { stringResource(it) } ?: "",
					modifier = Modifier.padding(vertical = MaterialTheme.spacing.u1),
					style = MaterialTheme.typography.headlineSmall
				)
				// The subtitle row is only shown when a title is set
				titleRes?.let {
					Row(verticalAlignment = Alignment.Top, horizontalArrangement = Arrangement.Start) {
						Text(
							text = stringResource(R.string.ticketing_setup_action_bar_subtitle),
							modifier = Modifier.padding(end = MaterialTheme.spacing.u0_5),
							style = MaterialTheme.typography.labelMedium
						)
						// The logo has a null content description, so accessibility services skip
						// it. The 5dp upward offset moves it only when drawn and does not change
						// the row's measured size.
						Icon(
							painterResource(R.drawable.ic_logo_idfm), null, modifier = Modifier.offset(y = (-5).dp)
						)
					}
				}
			}
		},
		navigationIcon = {
			navigationState?.let { state ->
				IconButton(
					onClick = state.action
				) {
					// vectorResource only parses vector drawable XML, so state.icon must point to
					// a vector drawable.
					val imageVector = ImageVector.vectorResource(state.icon)
					// Content description is either a literal text or a string resource
					val contentDescription = state.actionContentDescription?.leftOrNull()
						?: state.actionContentDescription?.getOrNull()?.let { context -> stringResource(context) }
					// When actionContentDescription is null, both lookups give null and the icon
					// has no content description.
					Icon(
						imageVector = imageVector,
						contentDescription = contentDescription
					)
				}
			}
		},
		actions = {
			actionState?.let { state ->
				IconButton(
					onClick = state.action
				) {
					val imageVector = ImageVector.vectorResource(state.icon)
					// Only the action icon is tinted with onPrimary. The navigation icon keeps
					// Icon's default tint, taken from the surrounding content colour.
					val color = MaterialTheme.colorScheme.onPrimary
					// This resolves the description the same way as the navigation slot, so a
					// change to one should be made to both.
					val contentDescription = state.actionContentDescription?.leftOrNull()
						?: state.actionContentDescription?.getOrNull()?.let { context -> stringResource(context) }
					Icon(
						imageVector = imageVector,
						contentDescription = contentDescription,
						tint = color
					)
				}
			}
		},
		colors = colors
	)
}
