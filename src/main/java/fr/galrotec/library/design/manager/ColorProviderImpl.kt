/*
 * Turns color components or color strings into ARGB ints. When parsing fails, it logs a warning
 * and returns null instead of throwing.
 */
package fr.galrotec.library.design.manager

import android.graphics.Color
import androidx.annotation.ColorInt
import fr.galrotec.library.core.domain.ColorProvider
import javax.inject.Inject
import timber.log.Timber

class ColorProviderImpl @Inject constructor() : ColorProvider {

    @ColorInt
    override fun parseColorOrNull(red: Float, green: Float, blue: Float): Int? =
        runCatching {
            // Any exception thrown while building the color is caught by runCatching and becomes
            // null.
            Color.valueOf(red, green, blue).toArgb()
        }.getOrNull()
            ?: run {
                Timber.tag("ColorProvider").w("Failed to parse color: %s, %s, %s", red, green, blue)
                null
            }

    @ColorInt
    override fun parseColorOrNull(colorString: String): Int? =
        runCatching { Color.parseColor(colorString) }.getOrNull()
            ?: run {
                // Reached for any string Color.parseColor rejects, such as malformed hex.
                Timber.tag("ColorProvider").w("Failed to parse color: %s", colorString)
                null
            }
}
