/*
 * Holds stored composable lambdas that draw two SimpleOutlinedTextField samples stacked in a
 * top-aligned Column. One sample uses the default settings, and the other is read-only with
 * supporting text. The supporting text comes from supportingTextLambda, which is read only when
 * the second field composes it.
 */
package fr.galrotec.feature.tickets.component.text

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import fr.galrotec.designcompose.theme.spacing

/**
 * Singletons of the composable lambdas used with [SimpleOutlinedTextField].
 */
internal object ComposableSingletonsSimpleOutlinedTextFieldKt {
    val simpleOutlinedFieldLambda = @Composable {
        previewSimpleOutlinedTextField()
    }

    val supportingTextLambda = @Composable {
        previewSupportingText()
    }

    @Composable
    private fun previewSimpleOutlinedTextField() {
        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            // Because onValueChange stores nothing, the shown value stays "initialText" whatever
            // is typed.
            SimpleOutlinedTextField(
                label = "elitr",
                value = "initialText",
                onValueChange = {},
            )

            SimpleOutlinedTextField(
                label = "elitr",
                value = "option",
                onValueChange = {},
                readOnly = true,
                supportingText = {
                    supportingTextLambda()
                },
            )
        }
    }

    @Composable
    private fun previewSupportingText() {
        // Top padding of one spacing unit separates this text from what precedes it.
        Text(
            text = "Supporting text",
            modifier = Modifier.padding(top = MaterialTheme.spacing.u1),
        )
    }
}
