/*
 * Builds every combination of error-screen image, title, subtitle and button text as preview
 * inputs. It nests lazy flatMaps over four sequences, with image outermost, then title and
 * subtitle, and button innermost. As a result, neighbouring entries differ first in their button.
 */
package fr.galrotec.feature.itineraries.ui.result.helper

import androidx.annotation.DrawableRes
import androidx.compose.ui.tooling.preview.PreviewParameterProvider

import fr.galrotec.designcompose.tooling.preview.datasource.Lorem
import fr.galrotec.designcompose.tooling.preview.datasource.MediumLoremIpsum
import fr.galrotec.designcompose.tooling.preview.datasource.ShortLoremIpsum
import fr.galrotec.feature.itineraries.R

/**
 * Preview parameter provider for previewing the route error screen.
 */
internal class RouteErrorPreviewParams : PreviewParameterProvider<RouteErrorPreviewParams.Data> {

    private val images = sequenceOf(
        R.drawable.img_magnifier,
        null
    )

    private val titles = ShortLoremIpsum()

    /**
     * Appending null adds an entry with no subtitle. The buttons sequence does the same, and
     * images holds one drawable plus null.
     */
    private val subtitles = MediumLoremIpsum().values + null

    private val buttons =
        Lorem().values.plus(null)

    private fun expandImages(
        data: RouteErrorPreviewParams,
        image: Int?,
    ) =
        data.titles.values.flatMap { title -> expandTitles(data, image, title) }

    private fun expandTitles(
        data: RouteErrorPreviewParams,
        image: Int?,
        title: String,
    ) =
        data.subtitles.flatMap { subtitle -> expandSubtitles(data, image, title, subtitle) }

    private fun expandSubtitles(
        data: RouteErrorPreviewParams,
        image: Int?,
        title: String,
        subtitle: String?,
    ) = data.buttons.map { button -> createData(image, title, subtitle, button) }

    private fun createData(
        image: Int?,
        title: String,
        subtitle: String?,
        button: String?,
    ) = Data(image, title, subtitle, button)

    /**
     * The interface default counts by iterating values, which walks the whole product.
     */
    override val count: Int
        get() = super.count

    override fun getDisplayName(index: Int): String? = super.getDisplayName(index)

    /**
     * The number of entries is 2 × titles × (subtitles + 1) × (buttons + 1). With one title, one
     * subtitle and one button text, that gives 2 × 1 × 2 × 2 = 8. The whole chain is rebuilt on
     * each read.
     */
    override val values
        get() = images.flatMap { image ->
            expandImages(this, image)
        }

    /**
     * Data class to hold preview data.
     */
    data class Data(
        @DrawableRes val image: Int?,
        val title: String,
        val subtitle: String?,
        val button: String?,
    )
}
