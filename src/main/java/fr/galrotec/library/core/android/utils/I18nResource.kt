package fr.galrotec.library.core.android.utils

import android.content.Context
import android.content.res.Resources
import android.view.View
import androidx.annotation.StringRes

/**
 * Represents a string resource with arguments, resolved lazily from the resources.
 */
data class I18nResource(@StringRes val resourceId: Int, val arguments: List<Any>) {

    /**
     * The vararg array is copied into a List so that data-class equals and hashCode compare
     * contents, not array identity.
     */
    constructor(@StringRes resourceId: Int, vararg arguments: Any) : this(resourceId, arguments.toList())

    /**
     * Send an applicable context to get the string.
     */
    fun toString(context: Context): String {
        return toString(context.resources)
    }

    /**
     * Send an applicable view to get the string.
     */
    fun toString(view: View): String {
        return toString(view.resources)
    }

    /**
     * Send whatever resources you have.
     */
    fun toString(resources: Resources): String {
        // Spread back into format arguments, so the list must match the resource's format
        // specifiers in count and type.
        return resources.getString(resourceId, *arguments.toTypedArray())
    }
}
