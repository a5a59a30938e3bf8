/*
 * Picks a Drawable for a line's icon on the default coroutine context: a named icon from the icon
 * repository first, then an SVG loaded through Glide from its URL, and otherwise a default
 * transport icon built from the line code.
 */
package fr.galrotec.feature.schedules.search.viewmodel

import android.app.Application
import android.graphics.drawable.Drawable
import com.bumptech.glide.Glide
import fr.galrotec.domain.lines.models.Line
import fr.galrotec.library.core.CoroutineContextProvider
import fr.galrotec.library.design.DefaultTransportIconDrawable
import fr.galrotec.library.design.repository.IconRepository
import javax.inject.Inject
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlin.coroutines.suspendCoroutine
import kotlinx.coroutines.withContext

class LineIconToDrawableConverter @Inject constructor(
        private val application: Application,
        private val iconRepository: IconRepository,
        private val coroutineContextProvider: CoroutineContextProvider
) {

    /**
     * Wraps Glide's future in a coroutine: future.get() holds the current thread until the load
     * ends, and any load error is rethrown to the caller of convert.
     */
    private suspend fun loadSvgDrawable(lineIconSvgUrl: String): Drawable = suspendCoroutine { continuation ->
        val future = Glide.with(application)
                .asDrawable()
                .load(lineIconSvgUrl)
                .submit()

        // Blocks until Glide has loaded the drawable, then hands over the result or the failure
        runCatching { future.get() }
                .onSuccess { continuation.resume(it) }
                .onFailure { continuation.resumeWithException(it) }
    }

    suspend fun convert(source: Line): Drawable {
        return withContext(coroutineContextProvider.default) {
            // The order of the branches matters: a line with both a non-blank iconName and a
            // non-blank svgUrl gets the repository icon, and its SVG is never loaded.
            when {
                source.iconName.isNotBlank() -> iconRepository.getIcon(source.iconName, source.lineCode)
                source.svgUrl.isNotBlank() -> loadSvgDrawable(source.svgUrl)
                else -> DefaultTransportIconDrawable(source.lineCode)
            }
        }
    }
}
