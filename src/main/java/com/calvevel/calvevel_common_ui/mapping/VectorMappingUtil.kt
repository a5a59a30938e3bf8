/*
 * Turns a string key into a drawable resource ID by building a resource name and looking it up at
 * runtime. Each public getter fixes one group prefix and delegates to getIcon, so all of them
 * share the same naming rule and the same not-found result.
 */
package com.calvevel.calvevel_common_ui.mapping

import android.content.Context
import androidx.annotation.DrawableRes
import androidx.annotation.VisibleForTesting

/**
 * Util class to get icon resource IDs for vector icons.
 *
 * example:
 *  Call [getIcon] with [CATEGORIES] for prefix and "a-r-c" for key.
 *  Result will be R.drawable.cui_categories_a_r_c
 */
object VectorMappingUtil {
    private const val ICON_PREFIX = "cui_"

    @VisibleForTesting
    const val RUBRICS = "rubrics_"
    @VisibleForTesting
    const val CATEGORIES = "categories_"
    @VisibleForTesting
    const val GENERIC = "generic_"
    @VisibleForTesting
    const val BANNER = "banner_"
    @VisibleForTesting
    const val SUGGEST = "suggest_"
    @VisibleForTesting
    const val DEFAULT_RUBRIC_KEY = "default-rubric"
    private const val HYPHEN = "-"
    private const val UNDERSCORE = "_"

    @DrawableRes
    fun getRubricIcon(context: Context, key: String): Int {
        return getIcon(context, RUBRICS, key)
    }

    @DrawableRes
    fun getCategoryIcon(context: Context, key: String): Int {
        return getIcon(context, CATEGORIES, key)
    }

    @DrawableRes
    fun getGenericIcon(context: Context, key: String): Int {
        return getIcon(context, GENERIC, key)
    }
    @DrawableRes
    fun getBannerIcon(context: Context, key: String): Int {
        return getIcon(context, BANNER, key)
    }

    @DrawableRes
    fun getSuggestIcon(context: Context, key: String): Int {
        return getIcon(context, SUGGEST, key)
    }

    /**
     * Uses the GENERIC group, not RUBRICS, so this resolves the name cui_generic_default_rubric.
     */
    @DrawableRes
    fun getDefaultRubricIcon(context: Context): Int {
        return getIcon(context, GENERIC, DEFAULT_RUBRIC_KEY)
    }

    @VisibleForTesting
    @DrawableRes
    fun getIcon(context: Context, prefix: String, key: String): Int {
        // Only hyphens are replaced; every other character is kept, so getGenericIcon(context,
        // "x-y") looks for cui_generic_x_y, while a key with spaces or capitals can never match a
        // valid resource name.
        val fileName = ICON_PREFIX + prefix + key.replace(HYPHEN, UNDERSCORE)
        // The lookup runs in the app's own package, and getIdentifier returns 0 when no drawable
        // has that name, so callers get 0 rather than an exception for an unknown key.
        return context.getResources().getIdentifier(fileName, "drawable", context.packageName)
    }
}
