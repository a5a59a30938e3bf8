/*
 * Lays out a notice block in a ConstraintLayout: an icon at top-start, a title to its right, an
 * optional description under the title and an optional button under the description, or under the
 * title when there is none. Each child is placed by a small constrain helper given the reference
 * of the element it follows. The description and button are composed only when supplied, and a
 * themed preview feeds in values from a provider.
 */
package fr.galrotec.designcompose.view.container

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.hideFromAccessibility
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.tooling.preview.PreviewParameter
import androidx.compose.ui.unit.Dp
import androidx.constraintlayout.compose.ConstraintLayout
import fr.galrotec.designcompose.components.BoldText
import fr.galrotec.designcompose.theme.RatpTheme
import fr.galrotec.designcompose.theme.spacing
import fr.galrotec.designcompose.view.button.RssButton
import fr.galrotec.designcompose.view.button.models.RssButtonUiModel

@Composable
fun NoticeSection(
    iconPainter: Painter,
    title: String,
    description: String? = null,
    button: RssButtonUiModel? = null,
    boldText: List<String>? = emptyList(),
    horizontalPadding: Dp = MaterialTheme.spacing.u2,
    verticalPadding: Dp = MaterialTheme.spacing.u2,
) {
    ConstraintLayout(
        modifier = Modifier
            .fillMaxWidth()
            .wrapContentHeight()
            .padding(horizontal = horizontalPadding, vertical = verticalPadding)
    ) {
        // All four refs are created up front, though contentText and buttonRef stay unused when
        // description or button is absent.
        val (icon, text, contentText, buttonRef) = createRefs()
        // A null content description and hidden semantics keep the decorative icon from screen
        // readers; the end padding, applied after constrainAs, is part of the icon's box and so
        // gaps the title from it.
        Image(
            painter = iconPainter,
            contentDescription = null,
            modifier = Modifier
                .wrapContentSize()
                .constrainAs(icon, ConstrainTopStart::constrainTopStart)
                .padding(end = MaterialTheme.spacing.u2)
                .semantics { hideFromAccessibility() }
        )

        // The top padding lowers the title relative to the icon top it is linked to.
        Text(
            text = title,
            modifier = Modifier
                .constrainAs(text, ConstrainAfterReference(icon)::constrainAfterReference)
                .padding(top = MaterialTheme.spacing.u0_5),
            color = MaterialTheme.colorScheme.onSurface,
            overflow = TextOverflow.Ellipsis,
            style = MaterialTheme.typography.headlineLarge,
        )

        // A blank description is skipped, matching ConstrainBelowWithBody's check; a null boldText
        // becomes an empty list.
        if (description != null && description.isNotBlank()) BoldText(
            description,
            Modifier
                .constrainAs(
                    contentText, ConstrainBelowReference(text)::constrainBelowReference
                )
                .padding(top = MaterialTheme.spacing.u2),
            boldText.orEmpty(),
            MaterialTheme.colorScheme.onSurface,
            MaterialTheme.typography.bodySmall,
        )

        // Given the description, the helper picks the button's anchor; for example, a description
        // of "  " links the button to the title's bottom.
        if (button != null) {
            RssButton(
                button, Modifier
                    .constrainAs(
                        buttonRef, ConstrainBelowWithBody(
                            reference = text,
                            text = description,
                            bodyReference = contentText
                        )::constrainBelowWithBody
                    )
                    .padding(top = MaterialTheme.spacing.u2)
            )
        }
    }
}

/**
 * Renders NoticeSection inside RatpTheme once for each argument set from the preview provider.
 */
@Composable
@Preview(showBackground = true)
fun NoticeSectionPreview(
    @PreviewParameter(NoticeSectionPreviewProvider::class) arg: NoticeSectionPreviewArgs
) {
    RatpTheme {
        previewContent(arg)
    }
}

@Composable
private fun previewContent(args: NoticeSectionPreviewArgs) {
    // Resolves resource ids from the preview args; boldText and both paddings keep their defaults.
    NoticeSection(
        iconPainter = painterResource(args.iconPainter),
        title = stringResource(args.title),
        description = args.description?.let { stringResource(it) },
        button = args.button
    )
}
