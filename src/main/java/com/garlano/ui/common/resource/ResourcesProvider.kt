/*
 * Wraps an Android Context to look up colors, integers, plurals and formatted strings from app
 * resources, and to turn time zone ids into ZoneId values.
 */
package com.garlano.ui.common.resource

import android.content.Context
import androidx.annotation.ColorRes
import androidx.annotation.PluralsRes
import androidx.annotation.StringRes
import androidx.core.content.ContextCompat
import java.time.ZoneId
import java.util.TimeZone

class ResourcesProvider(private val context: Context) {

    fun getColor(@ColorRes color: Int): Int {
        return ContextCompat.getColor(context, color)
    }

    fun getInteger(id: Int): Int {
        return context.resources.getInteger(id)
    }

    fun getQuantityString(
        @PluralsRes id: Int,
        quantity: Int,
    ): String {
        // The quantity is passed twice: once to choose the plural form and once as the format
        // argument, so a "%d items" plural shows the count itself.
        return context.resources.getQuantityString(id, quantity, quantity)
    }

    fun getString(@StringRes id: Int, vararg arg: Any): String {
        return context.getString(id, *arg)
    }

    fun getZoneId(id: String?): ZoneId {
        // A null id falls back to the device default zone, and an id TimeZone does not recognise
        // resolves to GMT.
        return id?.let { TimeZone.getTimeZone(it).toZoneId() }
            ?: TimeZone.getDefault().toZoneId()
    }
}
