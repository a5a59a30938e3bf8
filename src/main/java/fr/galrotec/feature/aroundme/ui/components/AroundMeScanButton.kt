/*
 * Draws the QR-scan button: an RssButton labelled with the around_me_scan_button_title string,
 * with the ic_qr_code icon at the start, which calls onScanClicked when pressed.
 */
package fr.galrotec.feature.aroundme.ui.components

import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

import fr.galrotec.designcompose.theme.spacing
import fr.galrotec.designcompose.view.button.RssButton
import fr.galrotec.designcompose.view.button.models.IconGravityUiModel
import fr.galrotec.designcompose.view.button.models.RssButtonContentUiModel
import fr.galrotec.designcompose.view.button.models.RssButtonIconUiModel
import fr.galrotec.designcompose.view.button.models.RssButtonUiModel
import fr.galrotec.library.core.model.TextContent

@Composable
fun AroundMeScanButton(onScanClicked: () -> Unit, modifier: Modifier = Modifier) {
	// Size and theme are left to RssButtonUiModel's defaults. The u2 padding is chained after the
	// caller's modifier, so it sits inside it; a background set by the caller would also cover the
	// padding.
	RssButton(
		RssButtonUiModel(
			content = RssButtonContentUiModel.TextAndIcon(
				text = TextContent.TextResource(fr.galrotec.feature.aroundme.R.string.around_me_scan_button_title),
				icon = RssButtonIconUiModel(resId = fr.galrotec.feature.aroundme.R.drawable.ic_qr_code, gravity = IconGravityUiModel.START),
			),
			onClick = onScanClicked,
		),
		modifier = modifier.padding(MaterialTheme.spacing.u2),
	)
}
