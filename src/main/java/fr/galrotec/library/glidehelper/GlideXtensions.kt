package fr.galrotec.library.glidehelper

import android.content.Context
import android.graphics.BitmapFactory
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.graphics.drawable.PictureDrawable
import com.bumptech.glide.Glide
import com.caverock.androidsvg.SVG
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import timber.log.Timber

/**
 * Loads the picture at this address through Glide's cache and returns it as a drawable: an SVG
 * becomes a PictureDrawable, any other image a BitmapDrawable, on the caller's thread, the main one
 * too: Glide's wait, which refuses the main thread, runs on an IO thread while the caller blocks
 * until loaded (the operators' icons are preloaded, preloadAssetForUrl). A null or blank address,
 * or any failure, gives null.
 */
@JvmName("toDrawableSyncExtension")
fun String?.toDrawableSync(context: Context): Drawable? = toDrawableSync(this, context)

fun toDrawableSync(url: String?, context: Context): Drawable? {
    if (url.isNullOrBlank()) return null
    return runCatching {
        val file = runBlocking(Dispatchers.IO) { Glide.with(context).asFile().load(url).submit().get() }
        runCatching { PictureDrawable(SVG.getFromInputStream(file.inputStream()).renderToPicture()) }
            .getOrElse { BitmapDrawable(context.resources, BitmapFactory.decodeFile(file.path) ?: return null) }
    }.onFailure {
        Timber.w(it, "[Glide] Failed to load %s", url)
    }.getOrNull()
}

/**
 * Downloads the picture at [url] into Glide's cache so that later loads are immediate. Blocks until
 * done; true when the picture is in the cache.
 */
fun preloadAssetForUrl(url: String, context: Context): Boolean =
    runCatching {
        Glide.with(context).downloadOnly().load(url).submit().get()
        true
    }.onFailure {
        Timber.w(it, "[Glide] Failed to preload %s", url)
    }.getOrDefault(false)
