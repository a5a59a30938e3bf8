/*
 * Supplies a group-of-lines icon by id, with or without background; either may be null.
 */
package fr.galrotec.library.core.domain

import android.graphics.drawable.Drawable

interface GroupOfLinesDrawableProvider {
    fun get(groupOfLinesId: Int): Drawable?
    fun getWithoutBackground(groupOfLinesId: Int): Drawable?
}
