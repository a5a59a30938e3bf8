/*
 * Renders drawable resources, optionally padded, into ARGB_8888 bitmaps and keeps them in one
 * shared LruCache keyed by string. getBitmap serves cached bitmaps first and renders only on a
 * miss. createBitmap stores each bitmap it renders. Callers can also read or insert cache entries
 * directly by key.
 */
package com.calvevel.utils

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.util.Log
import android.util.LruCache
import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat
import java.util.Locale

/**
 * Utility class to generate bitmap (or get it from memory).
 */
object MarkerBitmapUtils {

    /**
     * With the default sizeOf each entry counts as one, so the cache holds up to 128 bitmaps
     * whatever their pixel size, evicting the least recently used.
     */
    private val memoryCache = LruCache<String, Bitmap>(128)

    /**
     * Load a bitmap from memory cache or generate it.
     */
    @JvmStatic
    @JvmOverloads
    fun getBitmap(context: Context, @DrawableRes drawableRes: Int, key: String? = null,
                  padding: Int = 0): Bitmap? {
        // With no caller key, the key is the resource id and padding, e.g. id 42 with padding 10
        // gives "42_10". A caller-supplied key is used as is, so reusing one key for different
        // drawables returns whichever bitmap was cached first.
        val _key = key ?: String.format(Locale.FRANCE,"%d_%d", drawableRes, padding)
        memoryCache.get(_key)?.let { return it }
        return createBitmap(context, drawableRes, padding, _key)
    }

    /**
     * Get a bitmap from memory cache.
     */
    @JvmStatic
    fun getBitmapFromMemCache(key: String): Bitmap? { return memoryCache.get(key) }

    @JvmStatic
    fun addBitmapToMemoryCache(key: String, bitmap: Bitmap) {
        memoryCache.put(key, bitmap)
    }

    private fun createBitmap(context: Context, @DrawableRes drawableRes: Int, padding: Int, key: String): Bitmap? {
        // Load drawable
        val drawable = ContextCompat.getDrawable(context, drawableRes) ?: run {
            // Nothing is cached on this path, so a later call tries the lookup again.
            Log.e("createBitmap", "Drawable not found for resource ID: $drawableRes")
            return null
        }


        // Compute size
        val half = padding / 2
        // Padding is split between opposite sides: a 48x48 drawable with padding 10 gives a 58x58
        // bitmap with the drawable drawn from 5 to 53 on each axis.
        val width = drawable.intrinsicWidth + padding
        val height = drawable.intrinsicHeight + padding

        return try {
            // Draw bitmap
            val bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
            val canvas = Canvas(bitmap)
            drawable.setBounds(half, half, width - half, height - half)
            drawable.draw(canvas)

            // Add to memory cache and return the result
            memoryCache.put(key, bitmap)
            bitmap
        } catch (e: OutOfMemoryError) {
            Log.e("createBitmap", "Out of memory while creating bitmap for key $key", e)
            null
        }
    }
}
