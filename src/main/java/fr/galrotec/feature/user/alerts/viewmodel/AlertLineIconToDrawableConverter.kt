/*
 * Turns an AlertLine into the Drawable for its line icon, using the first source that applies: a
 * named icon from the icon repository, then inline SVG content rendered by the transport icon
 * manager, then an image downloaded from a URL through Glide. All of this runs on the provider's
 * default dispatcher.
 */
package fr.galrotec.feature.user.alerts.viewmodel

import android.app.Application
import android.graphics.drawable.Drawable
import com.bumptech.glide.Glide
import fr.galrotec.library.alert.domain.model.AlertLine
import fr.galrotec.library.core.CoroutineContextProvider
import fr.galrotec.library.design.manager.TransportIconManager
import fr.galrotec.library.design.repository.IconRepository
import kotlinx.coroutines.withContext
import javax.inject.Inject
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlin.coroutines.suspendCoroutine

class AlertLineIconToDrawableConverter @Inject constructor(
    private val transportIconManager: TransportIconManager,
    private val application: Application,
    private val iconRepository: IconRepository,
    private val coroutineContextProvider: CoroutineContextProvider
) {
    suspend fun convert(source: AlertLine): Drawable = withContext(
        coroutineContextProvider.default
    ) {
        when {
            // A non-blank icon name takes priority even when SVG content or a URL is also set.
            source.lineIconName.isNotBlank() ->
                iconRepository.getIcon(
                    source.lineIconName,
                    source.lineCode
                )
            // Reached only with a blank name; a blank URL then selects the inline SVG content.
            source.lineIconSvgUrl.isBlank() ->
                transportIconManager.transformSvgToDrawable(
                    source.lineSvgContent,
                    source.lineCode
                )
            else -> loadDrawableFromUrl(source.lineIconSvgUrl)
        }
    }

    // Blocks on the Glide request and resumes with its drawable or its failure.
    private suspend fun loadDrawableFromUrl(url: String): Drawable =
        suspendCoroutine { continuation ->
            runCatching {
                // get() waits on the current default-dispatcher thread until the download ends,
                // and any exception it throws is rethrown from convert.
                Glide.with(application)
                    .asDrawable()
                    .load(url)
                    .submit()
                    .get()
            }
                .onSuccess { drawable ->
                    continuation.resume(drawable)
                }
                .onFailure { error ->
                    continuation.resumeWithException(error)
                }
        }
}
