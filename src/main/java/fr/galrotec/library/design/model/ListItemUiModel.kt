/*
 * Describes a list item: whether it is clickable, its layout resource, and the holder built from
 * an inflated view.
 */
package fr.galrotec.library.design.model

import android.view.View

import fr.galrotec.library.design.adapter.ViewHolder

interface ListItemUiModel {
    val isClickable: Boolean

    val layoutResId: Int

    fun createViewHolder(view: View): ViewHolder<*>
}
