/*
 * Holds stored composable lambdas that build sample layouts of the expandable-error outlined text
 * fields by nesting one lambda inside another. surfaceLambda draws a Surface around
 * outlinedTextFieldLambda. That field takes noticeCardLambda as its content, and the card in turn
 * places descriptionTextLambda inside a NoticeCard. errorSurfaceLambda likewise wraps
 * errorTextLambda, the field given an error text, in a Surface. columnFieldsLambda stacks both
 * field variants with neither content nor error. Each lambda body reads its sibling properties
 * only when invoked, after the object has been initialized, so their declaration order does not
 * matter.
 */
package fr.galrotec.feature.tickets.component.text

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import fr.galrotec.designcompose.R
import fr.galrotec.designcompose.theme.spacing
import fr.galrotec.designcompose.view.container.NoticeCard

/**
 * Singletons of the composable lambdas used with [OutlinedTextFieldExpandableErrorContent]
 * and [OutlinedTextFieldExpandableErrorText].
 */
internal object ComposableSingletonsOutlinedTextFieldExpandableErrorKt {

    val surfaceLambda = @Composable {
        previewSurface()
    }

    val noticeCardLambda = @Composable {
        previewNoticeCard()
    }

    val errorSurfaceLambda = @Composable {
        previewErrorSurface()
    }

    val errorTextLambda = @Composable {
        previewErrorText()
    }

    val columnFieldsLambda = @Composable {
        previewFieldColumn()
    }

    val outlinedTextFieldLambda = @Composable {
        previewOutlinedTextField()
    }

    val descriptionTextLambda = @Composable {
        previewDescriptionText()
    }

    @Composable
    private fun previewSurface() {
        Surface {
            outlinedTextFieldLambda()
        }
    }

    @Composable
    private fun previewOutlinedTextField() {
        // The no-op onValueChange stores nothing. Only the content slot sets this call apart from
        // the plain variant in previewFieldColumn.
        OutlinedTextFieldExpandableErrorContent(
            label = "textFieldLabel",
            placeholder = "textFieldPlaceholder",
            onValueChange = {},
            content = {
                noticeCardLambda()
            },
        )
    }

    @Composable
    private fun previewFieldColumn() {
        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            // Both variants get the same label and placeholder but no content or error text, so
            // they show their default state stacked in the column.
            OutlinedTextFieldExpandableErrorContent(
                label = "textFieldLabel",
                placeholder = "textFieldPlaceholder",
                onValueChange = {},
            )

            OutlinedTextFieldExpandableErrorText(
                label = "textFieldLabel",
                placeholder = "textFieldPlaceholder",
                onValueChange = {},
            )
        }
    }

    @Composable
    private fun previewDescriptionText() {
        Text(
            text = "description",
            modifier = Modifier.padding(top = MaterialTheme.spacing.u1),
            style = MaterialTheme.typography.bodySmall,
        )
    }

    @Composable
    private fun previewNoticeCard() {
        // The icon and container colour are read from the design-system R resources rather than
        // from the theme.
        NoticeCard(
            title = "title",
            iconPainter = painterResource(id = R.drawable.ic_perturbation_critical),
            content = {
                descriptionTextLambda()
            },
            containerColor = colorResource(
                id = R.color.ticket_error_background,
            ),
        )
    }

    @Composable
    private fun previewErrorText() {
        // Unlike the column variant, this call passes errorText, so the field is drawn with its
        // error message set.
        OutlinedTextFieldExpandableErrorText(
            label = "textFieldLabel",
            placeholder = "textFieldPlaceholder",
            onValueChange = {},
            errorText = "error text",
        )
    }

    @Composable
    private fun previewErrorSurface() {
        Surface {
            errorTextLambda()
        }
    }
}
