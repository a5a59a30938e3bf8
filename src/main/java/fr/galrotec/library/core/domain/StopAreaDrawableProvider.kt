/*
 * Supplies a stop-area icon for a set of group-of-lines ids; the result may be null.
 */
package fr.galrotec.library.core.domain

import android.graphics.drawable.Drawable

interface StopAreaDrawableProvider {
    fun getStopAreaIcon(groupOfLinesIds: Set<Int>): Drawable?
}
