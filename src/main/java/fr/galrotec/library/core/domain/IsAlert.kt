/*
 * Describes the line and group of lines an alert concerns, each with an optional icon.
 */
package fr.galrotec.library.core.domain

import android.graphics.drawable.Drawable

interface IsAlert {
    val alertGroupOfLinesIcon: Drawable?
    val alertGroupOfLinesId: Int
    val alertLineIcon: Drawable?
    val alertLineCode: String
    val alertLineId: String
}
