/*
 * Builds the parts of a point-of-interest header in Compose: an action button, an info label row
 * and an opening-status row. Both row composables use the same layout: a small round dot that
 * callers can hide, then the content, spaced by the theme's u0_75 step so items line up in one
 * line. Sizes, colours, type and shapes come from MaterialTheme, except the schedule dot, which
 * uses a fixed colour.
 */
package fr.galrotec.feature.aroundme.ui.components

import androidx.annotation.DrawableRes
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.semantics.contentDescription

import fr.galrotec.designcompose.theme.SmartAlertColor
import fr.galrotec.designcompose.theme.spacing
import fr.galrotec.designcompose.view.button.RssButton
import fr.galrotec.designcompose.view.button.models.IconGravityUiModel
import fr.galrotec.designcompose.view.button.models.RssButtonContentUiModel
import fr.galrotec.designcompose.view.button.models.RssButtonIconUiModel
import fr.galrotec.designcompose.view.button.models.RssButtonSizeUiModel
import fr.galrotec.designcompose.view.button.models.RssButtonThemeUiModel
import fr.galrotec.designcompose.view.button.models.RssButtonUiModel
import fr.galrotec.feature.aroundme.R
import fr.galrotec.feature.aroundme.model.AroundMeCommercialInfo
import fr.galrotec.library.core.model.TextContent

@Composable
fun AroundMeHeaderActionButton(text: String, @DrawableRes iconRes: Int, onClick: () -> Unit) {
	// Size is fixed to SMALL and theme to SECONDARY, with the icon at the start, so callers only
	// supply the label text, the drawable and the click handler.
	RssButton(
		RssButtonUiModel(
			content = RssButtonContentUiModel.TextAndIcon(TextContent.TextString(text), RssButtonIconUiModel(iconRes, IconGravityUiModel.START)),
			size = RssButtonSizeUiModel.SMALL,
			theme = RssButtonThemeUiModel.SECONDARY,
			onClick = onClick,
		),
	)
}

@Composable
fun AroundMeHeaderInfoLabelContent(
	infoLabel: AroundMeCommercialInfo.InfoLabel,
	modifier: Modifier = Modifier,
	hideIndicator: Boolean = false,
) {
	// clearAndSetSemantics drops the children's semantics, so accessibility services read the dot,
	// icon and Text as one node whose description is just infoLabel.text.
	Row(
		modifier = modifier.clearAndSetSemantics { describeInfoLabel(infoLabel, this) },
		horizontalArrangement = Arrangement.spacedBy(MaterialTheme.spacing.u0_75),
		verticalAlignment = Alignment.CenterVertically,
	) {
		// The dot is drawn by default; passing hideIndicator = true leaves it out.
		if (!hideIndicator) {
			Box(
				modifier = Modifier
					.size(MaterialTheme.spacing.u0_5)
					.background(MaterialTheme.colorScheme.outline, CircleShape),
			)
		}
		// A null icon adds no Image, so the row then holds only the dot and the text.
		infoLabel.icon?.let { iconRes ->
			Image(
				imageVector = ImageVector.vectorResource(iconRes),
				contentDescription = null,
				modifier = Modifier.size(MaterialTheme.spacing.u2),
			)
		}
		Text(
			text = infoLabel.text,
			color = MaterialTheme.colorScheme.onSurface,
			style = MaterialTheme.typography.bodySmall,
		)
	}
}

/**
 * Sets only contentDescription on the receiver passed from the clearAndSetSemantics block, so the
 * merged node carries the label text and nothing else.
 */
private fun describeInfoLabel(
	label: AroundMeCommercialInfo.InfoLabel,
	rootSemantics: SemanticsPropertyReceiver,
) {
	with(rootSemantics) {
		contentDescription = label.text
	}
}

@Composable
fun AroundMeHeaderScheduleContent(
	schedulesLabel: AroundMeCommercialInfo.SchedulesLabel,
	modifier: Modifier = Modifier,
	hideIndicator: Boolean = false,
) {
	// openingStatus supplies the background colour, icon tint and string resource id used below,
	// so the pill's look depends on the status alone.
	val scheduleUiModel = schedulesLabel.openingStatus

	Row(
		modifier = modifier,
		horizontalArrangement = Arrangement.spacedBy(MaterialTheme.spacing.u0_75),
		verticalAlignment = Alignment.CenterVertically,
	) {
		// This is the same dot as in the info label, but it uses the fixed SmartAlertColor.black50
		// instead of the theme outline colour.
		if (!hideIndicator) {
			Box(
				modifier = Modifier
					.size(MaterialTheme.spacing.u0_5)
					.background(color = SmartAlertColor.black50, shape = CircleShape),
			)
		}
		// background comes before padding in the chain, so the extraSmall-shaped colour also fills
		// the padded area around the icon and text.
		Row(
			modifier = Modifier
				.background(scheduleUiModel.bgColor, MaterialTheme.shapes.extraSmall)
				.padding(
					horizontal = MaterialTheme.spacing.u0_75,
					vertical = MaterialTheme.spacing.u0_5,
				),
			verticalAlignment = Alignment.CenterVertically,
		) {
			// The icon has no description; unlike the info label row, this row keeps its
			// children's semantics, so the Text is what gets announced.
			Image(
				imageVector = ImageVector.vectorResource(id = R.drawable.nav_ic_schedules_outline),
				contentDescription = null,
				modifier = Modifier
					.padding(end = MaterialTheme.spacing.u0_5)
					.size(MaterialTheme.spacing.u2),
				colorFilter = ColorFilter.tint(scheduleUiModel.iconColor),
			)
			// scheduleUiModel.text is a string resource id, resolved here for the current
			// configuration.
			Text(
				text = stringResource(scheduleUiModel.text),
				style = MaterialTheme.typography.labelMedium,
			)
		}
	}
}
