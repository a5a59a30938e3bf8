package com.mapbox.navigation.ui.internal.utils

/**
 * The default value of bitmap compress quality.
 * Value between 0-100, 0 means compress for smallest size, 100 means compress for max quality.
 */
internal const val DEFAULT_BITMAP_ENCODE_COMPRESS_QUALITY = 20

/**
 * Default width for bitmap encoding, used alongside the compress quality of 20.
 */
internal const val DEFAULT_BITMAP_ENCODE_WIDTH = 250
