/*
 * Holds a transit line's id, name, code, color and drawable, and returns the first three through
 * IsLine.
 */
package fr.galrotec.feature.aroundme.model

import android.graphics.drawable.Drawable

import androidx.annotation.ColorInt

import fr.galrotec.library.core.domain.IsLine

/**
 * Directions default to an empty list, so a line can be built without any.
 */
data class ReferentialLine(
    val id: String,
    val name: String,
    val code: String,
    @ColorInt val color: Int,
    val lineDrawable: Drawable,
    val directions: List<ReferentialDirection> = listOf()
) : IsLine {
    override fun getLineCode(): String = code

    override fun getLineId(): String = id

    override fun getLineName(): String = name
}
