/*
 * Thin wrappers that load colours and drawables through the compat libraries, plus a theme lookup
 * that resolves an attribute to a colour resource and then loads that colour.
 */
package fr.galrotec.library.design.extension

import android.content.Context
import android.content.res.Resources
import android.graphics.drawable.Drawable
import android.util.TypedValue
import androidx.annotation.AttrRes
import androidx.annotation.ColorInt
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.appcompat.content.res.AppCompatResources
import androidx.core.content.ContextCompat

fun Context.getColorCompat(@ColorRes colorRes: Int): Int {
    return ContextCompat.getColor(this, colorRes)
}

fun Context.getDrawableCompat(@DrawableRes drawableRes: Int): Drawable? {
    return AppCompatResources.getDrawable(this, drawableRes)
}

@ColorInt
fun Context.getThemeColorCompat(@AttrRes attr: Int): Int {
    val typedValue = TypedValue()
    // Only resourceId is read, so the attribute has to reference a colour resource rather than
    // hold a raw colour value.
    if (theme.resolveAttribute(attr, typedValue, true)) {
        return getColorCompat(typedValue.resourceId)
    }

    // Reached when the theme does not define the attribute; the message names it by its resource
    // entry name.
    throw Resources.NotFoundException("Required tint color attribute with name `${resources.getResourceEntryName(attr)}` and attribute ID `$attr` was not found.")
}
