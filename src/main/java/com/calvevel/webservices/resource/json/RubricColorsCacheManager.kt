/*
 * Saves, reads and clears one RubricColorsStore through CacheManager, always under a single fixed
 * name.
 */
package com.calvevel.webservices.resource.json

import android.content.Context
import com.calvevel.webservices.resource.json.rubrics.RubricColorsStore

object RubricColorsCacheManager : ICacheManager<RubricColorsStore> {
    override fun save(context: Context, data: RubricColorsStore): Unit = CacheManager.toCache(context, data, FILE_NAME)

    /**
     * Decoding is left to RubricColorsStore.fromCache, which receives CacheManager's lambda
     * argument.
     */
    override fun getFromCache(context: Context): RubricColorsStore? = CacheManager.fromCache(context, FILE_NAME) { RubricColorsStore.fromCache(it) }

    override fun clear(context: Context): Boolean = CacheManager.clear(context, FILE_NAME)

    /**
     * All three methods use this name, so they act on the same cached entry.
     */
    private const val FILE_NAME = "rubric_colors.json"
}
