/*
 * Holds the Fira typefaces read by the span classes for the whole process. initialize loads them
 * from font resources, and until it runs every getter returns null. It must therefore run, for
 * example with an application context, before any span draws.
 */
package com.calvevel.calvevel_common_ui.font

import android.content.Context
import android.graphics.Typeface
import androidx.core.content.res.ResourcesCompat
import com.calvevel.calvevel_common_ui.R

object TypeFaceUtils {

    private var mediumTypeface: Typeface? = null
    private var lightTypeface: Typeface? = null
    private var regularTypeface: Typeface? = null
    private var condensedTypeface: Typeface? = null
    private var testTypeface: Typeface? = null

    @JvmStatic val medium: Typeface? get() = mediumTypeface
    @JvmStatic val light: Typeface? get() = lightTypeface
    @JvmStatic val regular: Typeface? get() = regularTypeface
    @JvmStatic val condensed: Typeface? get() = condensedTypeface
    @JvmStatic val test: Typeface? get() = testTypeface

    @JvmStatic
    fun initialize(context: Context) {

        // A non-null light typeface marks loading as done, so later calls return without
        // reloading. Light is assigned first of the four.
        if (lightTypeface != null)
            return

        // ResourcesCompat.getFont loads each font synchronously and throws if the resource is not
        // found.
        lightTypeface = ResourcesCompat.getFont(context, R.font.fira_light)
        mediumTypeface = ResourcesCompat.getFont(context, R.font.fira_medium)
        regularTypeface = ResourcesCompat.getFont(context, R.font.fira_regular)
        condensedTypeface = ResourcesCompat.getFont(context, R.font.fira_sans_extra_condensed_medium)
    }

}
