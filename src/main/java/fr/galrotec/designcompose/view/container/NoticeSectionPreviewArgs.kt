/*
 * Holds preview inputs for a notice section: icon and title resources with sample defaults, plus
 * an optional description, an optional button and bold text strings.
 */
package fr.galrotec.designcompose.view.container

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import fr.galrotec.designcompose.R
import fr.galrotec.designcompose.view.button.models.RssButtonUiModel

data class NoticeSectionPreviewArgs(
    @DrawableRes val iconPainter: Int = R.drawable.ic_information,
    @StringRes val title: Int = R.string.ds_sample_title,
    @StringRes val description: Int? = null,
    val button: RssButtonUiModel? = null,
    val boldText: List<String> = listOf()
)
