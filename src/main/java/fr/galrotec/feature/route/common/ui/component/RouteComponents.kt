/*
 * Hosts classic AppCompatTextView views inside Compose through AndroidView, so route text given as
 * a CharSequence keeps its View styling. RouteDetails builds its view from a lambda inside the
 * composable, while RouteItems and RouteDuration reuse shared factory objects that apply their own
 * style overlays. In each one the update block writes the current text into the view on every
 * recomposition, and the previews feed sample text inside the app theme.
 */
package fr.galrotec.feature.route.common.ui.component

import android.content.Context
import android.text.TextUtils
import android.util.TypedValue
import android.view.Gravity

import androidx.appcompat.view.ContextThemeWrapper
import androidx.appcompat.widget.AppCompatTextView
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.tooling.preview.datasource.LoremIpsum
import androidx.compose.ui.viewinterop.AndroidView

import fr.galrotec.designcompose.theme.RatpTheme
import fr.galrotec.feature.route.R
import fr.galrotec.library.design.ui.span.startSpanAnim

@Composable
fun RouteDetails(text: CharSequence, modifier: Modifier = Modifier, color:Color = MaterialTheme.colorScheme.onSurface, isAnimated:Boolean = false) {

    // The factory lambda is remembered with color as its key, so recompositions reuse the same
    // lambda until the color changes; the color is applied when the view is built.
    val factory:(Context) -> AppCompatTextView = remember(color) {
        {
            // Wrapping the context in the feature theme makes the view and getDimension resolve
            // against that theme instead of the host context's theme.
            val themeWrapper = ContextThemeWrapper(it, R.style.Theme_Ratp_NewBlue)
            AppCompatTextView(themeWrapper).apply {
                // With a single line and END ellipsizing, text that is too long is cut off with an
                // ellipsis at the end.
                setSingleLine(true)
                ellipsize = TextUtils.TruncateAt.END
                isElegantTextHeight = true
                gravity = Gravity.CENTER_VERTICAL
                // getDimension already returns pixels, so the size is passed as PX; using SP here
                // would scale it a second time.
                setTextSize(
                    TypedValue.COMPLEX_UNIT_PX,
                    themeWrapper.resources.getDimension(R.dimen.text_size_xsmall)
                )
                setTextColor(color.toArgb())
            }
        }
    }

    AndroidView(
        modifier = modifier,
        factory = factory,
        update = {
            it.text = text
            if (isAnimated) {
                // This runs on every update pass while isAnimated is true, always after the new
                // text has been assigned.
                it.startSpanAnim()
            }
        }
    )
}

@Composable
fun RouteItems(text: CharSequence, modifier: Modifier = Modifier) {

    // The factory is a singleton object, so it needs no remember; all styling comes from the
    // themed context it builds.
    AndroidView(
        modifier = modifier,
        factory = RouteItemsFactory,
        update = {
            it.text = text
        })

}

@Composable
fun RouteDuration(text: CharSequence, modifier: Modifier = Modifier) {

    AndroidView(
        modifier = modifier,
        factory = RouteDurationFactory,
        update = {
            it.text = text
        })

}



@Preview(showBackground = true)
@Composable
private fun RouteDetailsPreview() {

    RatpTheme {

        // LoremIpsum(10) gives ten words, and joinToString joins them with ", ".
        val node = LoremIpsum(10).values.joinToString()

        RouteDetails(text = node)

    }
}

@Preview(showBackground = true)
@Composable
private fun RouteItemsPreview() {

    RatpTheme {

        val node = LoremIpsum(10).values.joinToString()

        RouteItems(text = node)

    }
}

@Preview(showBackground = true)
@Composable
private fun RouteDurationPreview() {

    RatpTheme {

        val node = LoremIpsum(10).values.joinToString()

        RouteDuration(text = node)

    }
}
