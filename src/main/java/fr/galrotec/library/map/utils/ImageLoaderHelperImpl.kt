/*
 * Loads pictures from a URL through a Coil ImageLoader that can decode SVG, and passes each
 * decoded Drawable to a callback from the caller. The loader is built from the application context
 * on the first request and reused for every later one. Requests are enqueued, so the callback runs
 * asynchronously.
 */
package fr.galrotec.library.map.utils

import android.content.Context
import android.graphics.drawable.Drawable
import android.widget.ImageView
import coil.ImageLoader
import coil.decode.SvgDecoder
import coil.request.ImageRequest
import coil.target.Target
import dagger.hilt.android.qualifiers.ApplicationContext
import fr.galrotec.library.map.utils.interfaces.ImageLoaderHelper
import javax.inject.Inject

class ImageLoaderHelperImpl @Inject constructor(
	@ApplicationContext private val appContext: Context
) : ImageLoaderHelper{

	// pic loader
	private val imageLoader by lazy { buildImageLoader() }

	private fun buildImageLoader() : ImageLoader{
		// Registering SvgDecoder.Factory lets this loader decode SVG sources as well as the
		// formats Coil already handles.
		return ImageLoader.Builder(appContext).components {
			add(SvgDecoder.Factory())
		}.build()
	}

	override fun loadSvgPictureFromUrl(imageView: ImageView, url: String?, targetBlock: (Drawable?) -> Unit) {
		// only a successful load is forwarded to the caller
		val request = ImageRequest.Builder(appContext)
			.data(url)
			.target(object : Target {
				override fun onSuccess(result: Drawable) {
					targetBlock(result)
				}

				override fun onError(error: Drawable?) {
				}

				override fun onStart(placeholder: Drawable?) {
				}
			})
			.build()

		imageLoader.enqueue(request)
	}
}
