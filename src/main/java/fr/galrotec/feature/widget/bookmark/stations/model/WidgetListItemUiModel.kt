/*
 * Holds the display data for one widget list row: icons, color, texts, and navigation parameters.
 */
package fr.galrotec.feature.widget.bookmark.stations.model

import android.graphics.drawable.Drawable
import android.text.SpannableStringBuilder
import androidx.annotation.ColorInt
import androidx.annotation.DrawableRes
import fr.galrotec.library.navigation.extras.TransitExtras

/**
 * statusIcon may be null; nextStopGroups keys each styled text block by a string.
 */
data class WidgetListItemUiModel(
    @DrawableRes val modeIconRes: Int,
    val lineDrawable: Drawable,
    @ColorInt val textColor: Int,
    @DrawableRes val statusIcon: Int?,
    val title: String,
    val contentDescription: String,
    val nextStopGroups: Map<String, SpannableStringBuilder>,
    val transitParameters: TransitExtras
)
