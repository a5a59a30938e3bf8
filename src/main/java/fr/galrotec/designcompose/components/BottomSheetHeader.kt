package fr.galrotec.designcompose.components

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.Dimension

import fr.galrotec.designcompose.R
import fr.galrotec.designcompose.theme.RatpTheme
import fr.galrotec.designcompose.theme.spacing

/**
 * [BottomSheetHeader] est le header standard des bottom sheets.
 *
 * Composant **dumb** : la fermeture de la sheet est pilotée
 * **exclusivement** par l'`onCloseClick` fourni par l'appelant. Le composant
 * ne possède aucun état de visibilité interne.
 *
 * Layout :
 * - Bouton fermer (croix) en haut-droite, toujours visible.
 * - Slot [leadingContent] optionnel en haut-gauche, **jamais sous** la croix.
 * - Slot [bottomContent] optionnel en pleine largeur sous le slot
 *   [leadingContent].
 *
 * @param onCloseClick callback appelé quand l'utilisateur tape la croix.
 * @param modifier modifier appliqué au conteneur.
 * @param leadingContent slot optionnel attaché EN HAUT à GAUCHE (start / top).
 * @param bottomContent slot optionnel **en pleine largeur sous le header
 *   principal** attaché en START / END au parent.
 */
@Composable
fun BottomSheetHeader(
	onCloseClick: () -> Unit,
	modifier: Modifier = Modifier,
	leadingContent: (@Composable () -> Unit)? = null,
	bottomContent: (@Composable () -> Unit)? = null,
) {
	// The padding comes after the background, so the surface colour also fills the padded margin.
	ConstraintLayout(
		modifier = modifier
			.fillMaxWidth()
			.background(MaterialTheme.colorScheme.surface)
			.padding(
				horizontal = MaterialTheme.spacing.u2,
				vertical = MaterialTheme.spacing.u1_5,
			),
	) {
		// All three references are created on every composition, even when a slot is null and its
		// reference is never constrained.
		val (leadingRef, closeRef, bottomRef) = createRefs()

		if (leadingContent != null) {
			// Le slot leading est attaché EN HAUT à GAUCHE au parent et
			// s'arrête au début de la croix. Le `.padding(end)` laisse un
			// espace entre le slot leading et la croix de fermeture.
			Box(
				modifier = Modifier
					.padding(end = MaterialTheme.spacing.u1)
					.constrainAs(leadingRef) {
						top.linkTo(parent.top)
						start.linkTo(parent.start)
						// Linking the end to the cross's start together with fillToConstraints
						// sizes the slot to the span between the parent start and the cross, minus
						// the end padding, so long content wraps instead of running under the
						// cross.
						end.linkTo(closeRef.start)
						width = Dimension.fillToConstraints
					},
				contentAlignment = Alignment.TopStart,
			) { leadingContent() }
		}

		Icon(
			painter = painterResource(R.drawable.design_ic_clear),
			contentDescription = stringResource(R.string.common_close),
			modifier = Modifier
				.clickable { onCloseClick() }
				.constrainAs(closeRef) {
					top.linkTo(parent.top)
					end.linkTo(parent.end)
				},
			tint = MaterialTheme.colorScheme.primary,
		)

		if (bottomContent != null) {
			Box(
				modifier = Modifier
					.padding(
						top = MaterialTheme.spacing.u1_5,
					)
					.constrainAs(bottomRef) {
						// The bottom slot is placed under the leading slot, or under the cross when there is no leading slot.
						top.linkTo(if (leadingContent != null) leadingRef.bottom else closeRef.bottom)
						start.linkTo(parent.start)
						end.linkTo(parent.end)
						width = Dimension.fillToConstraints
					},
				contentAlignment = Alignment.TopStart,
			) { bottomContent() }
		}
	}
}

@Preview(
	name = "Header",
	group = "Bottom Sheet",
	showBackground = true,
)
@Composable
fun BottomSheetHeaderPreview() {
	RatpTheme {
		// This preview passes no slots, so it renders only the close cross.
		BottomSheetHeader(onCloseClick = {})
	}
}
