/*
 * Builds and keeps one Coil ImageLoader that can decode SVG and load images from Firebase
 * StorageReference values.
 */
package fr.galrotec.feature.home.utils

import android.annotation.SuppressLint
import android.content.Context

import coil.ImageLoader
import coil.decode.SvgDecoder

import com.google.firebase.storage.StorageReference

@SuppressLint("StaticFieldLeak")
object FireCoilLoader {
    private var imageLoader: ImageLoader? = null

    fun get(context: Context): ImageLoader {
        // The first call builds and stores the loader; later calls return that same loader
        // whatever context they pass.
        return imageLoader ?: ImageLoader.Builder(context)
                .components {
                    add(SvgDecoder.Factory())
                    // The keyer and the fetcher are both bound to StorageReference, so such
                    // references are cached by path and loaded through their stream.
                    add(StorageReferenceKeyer(), StorageReference::class.java)
                    add(StorageReferenceFetcher.Factory(), StorageReference::class.java)
                }
                .build()
                .also { imageLoader = it }
    }
}
