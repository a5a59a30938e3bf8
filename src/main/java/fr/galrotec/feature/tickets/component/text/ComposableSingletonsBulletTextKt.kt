/*
 * Keeps one composable lambda, held as a single object property, that draws a BulletText with
 * sample text.
 */
package fr.galrotec.feature.tickets.component.text

import androidx.compose.runtime.Composable
import fr.galrotec.designcompose.tooling.preview.datasource.SmallLoremIpsum

/**
 * Singletons of the composable lambdas used with [BulletText].
 */
internal object ComposableSingletonsBulletTextKt {

    val bulletTextPreviewLambda = @Composable {
        previewBulletText()
    }

    @Composable
    private fun previewBulletText() {
        // Sample words are joined with single spaces into one string.
        BulletText(
            text = SmallLoremIpsum().values.joinToString(separator = " "),
        )
    }
}
