/*
 * Builds Coil image requests from a data string, always with the SVG decoder attached, and can
 * load one synchronously into a Drawable.
 */
package fr.galrotec.designcompose.utils

import android.content.Context
import android.graphics.drawable.Drawable
import androidx.annotation.Px
import coil.ImageLoader
import coil.decode.SvgDecoder
import coil.request.ImageRequest
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking

/**
 * runBlocking holds the calling thread until execute finishes, and a new ImageLoader is built for
 * every call. The result is null when the request result carries no drawable.
 */
fun String.getDrawableFromUrl(context: Context): Drawable? = runBlocking(Dispatchers.Default) {
    ImageLoader.Builder(context).build().execute(this@getDrawableFromUrl.toImageRequest(context)).drawable
}

fun String.toImageRequest(context: Context): ImageRequest {
    return ImageRequest.Builder(context)
        .data(this)
        .decoderFactory(SvgDecoder.Factory())
        .build()
}

/**
 * The single size value applies to both dimensions, and the rotation transformation is added even
 * at the default of 0 degrees.
 */
fun String.toImageRequest(context: Context, @Px size: Int, rotationDegrees: Float = 0f): ImageRequest {
    return ImageRequest.Builder(context)
        .data(this)
        .decoderFactory(SvgDecoder.Factory())
        .size(size)
        .transformations(listOf(RotationTransformation(rotationDegrees)))
        .build()
}
