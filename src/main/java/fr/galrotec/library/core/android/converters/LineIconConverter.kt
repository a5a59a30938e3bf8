/*
 * Resolves a Drawable for a transit line by trying three sources in turn: the icon repository
 * looked up by the line's icon name, then the line's SVG URL, then a DefaultTransportIconDrawable
 * built from the line code and colours. Both methods fall back to a generated drawable, so neither
 * returns null.
 */
package fr.galrotec.library.core.android.converters

import android.content.Context
import android.graphics.drawable.Drawable
import fr.galrotec.designcompose.utils.getDrawableFromUrl
import fr.galrotec.domain.lines.models.Line
import fr.galrotec.library.design.DefaultTransportIconDrawable
import fr.galrotec.library.design.extension.getDrawableCompat
import fr.galrotec.library.design.repository.IconRepository
import javax.inject.Inject

/**
 * Gets icon drawable of a given [Line].
 * If the line has no known icon, a [DefaultTransportIconDrawable] is returned.
 */
class LineIconConverter @Inject constructor(
    private val appContext: Context,
    private val iconRepository: IconRepository,
) {
    fun getLineIcon(line: Line): Drawable {
        val iconName = line.iconName
        val iconDrawable = iconRepository.getIconDrawableOrNull(iconName)
        if (iconDrawable == null) {
            // Reached only when the repository has no icon for iconName. The drawable is loaded
            // through the application context.
            val drawableFromUrl: Drawable? = line.svgUrl.getDrawableFromUrl(appContext)
            if (drawableFromUrl == null) {
                return DefaultTransportIconDrawable(
                    lineName = line.lineCode,
                    backgroundColor = line.backgroundColor,
                    textColor = line.fontColor,
                )
            }
            return drawableFromUrl
        }
        return iconDrawable
    }

    /**
     * When the mode's icon resource cannot be loaded, this falls back to a default drawable
     * labelled with the mode's name and no custom colours.
     */
    fun getLineModeIcon(line: Line): Drawable = appContext.getDrawableCompat(line.mode.icon)
        ?: DefaultTransportIconDrawable(lineName = line.mode.name)
}
