/*
 * Supplies Compose preview data for the route error component by building every combination of
 * image, title, subtitle and button text, including absent values, as a cartesian product of the
 * sequences below.
 */
package fr.galrotec.feature.route.result.ui.component

import androidx.annotation.DrawableRes
import androidx.compose.ui.tooling.preview.PreviewParameterProvider
import fr.galrotec.designcompose.tooling.preview.datasource.Lorem
import fr.galrotec.designcompose.tooling.preview.datasource.MediumLoremIpsum
import fr.galrotec.designcompose.tooling.preview.datasource.ShortLoremIpsum
import fr.galrotec.feature.route.R

private class RouteErrorPreviewParams : PreviewParameterProvider<RouteErrorPreviewParams.Data> {

    /**
     * Nested flatMap varies the button fastest and the image slowest; being a getter, it rebuilds
     * the sequence on each read.
     */
    override val values: Sequence<Data>
        get() = imageIds.flatMap { image ->
            shortLorem.values.flatMap { title ->
                mediumLoremValues.flatMap { subtitle ->
                    loremValues.map { button ->
                        Data(
                            image = image,
                            title = title,
                            subtitle = subtitle,
                            button = button,
                        )
                    }
                }
            }
        }

    /**
     * The null entry previews the layout without an image.
     */
    private val imageIds = sequenceOf(
        R.drawable.img_magnifier,
        null,
    )

    private val shortLorem = ShortLoremIpsum()

    /**
     * Appending null adds a no-subtitle case to each title and image.
     */
    private val mediumLoremValues = MediumLoremIpsum().values + null

    private val loremValues = Lorem().values + null

    /**
     * Only the title is non-null, so every preview shows one.
     */
    internal data class Data(
        @DrawableRes val image: Int?,
        val title: String,
        val subtitle: String?,
        val button: String?,
    )
}
