/*
 * Supplies default icons and labels for card actions: HIDE_FOREVER gets a delete icon and disable
 * text, HIDE and DO_NOT_SHOW share a hide icon and text, and all others get icon 0 and a
 * placeholder string.
 */
@file:JvmName("ActionTypeKt")

package fr.galrotec.app.android.home.card.model

import android.content.Context

import androidx.annotation.DrawableRes

import fr.galrotec.app.android.R

@DrawableRes
fun ActionType.defaultIconRes() = when (this) {
    ActionType.HIDE_FOREVER -> R.drawable.ic_delete
    ActionType.HIDE, ActionType.DO_NOT_SHOW -> R.drawable.ic_hide
    else -> 0
}

fun ActionType.defaultText(context: Context): String = when (this) {
    ActionType.HIDE_FOREVER -> context.getString(R.string.home_bookmark_suggestion_disable)
    ActionType.HIDE, ActionType.DO_NOT_SHOW -> context.getString(R.string.common_do_not_show_again)
    else -> "[No default text]"
}
