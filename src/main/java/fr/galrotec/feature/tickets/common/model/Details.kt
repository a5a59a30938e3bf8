/*
 * Holds optional detail values; line1 and line2 are string resource ids, not text.
 */
package fr.galrotec.feature.tickets.common.model

import androidx.annotation.StringRes

data class Details(
    val date: String? = null,
    val qty: Int? = null,
    @StringRes val line1: Int? = null,
    @StringRes val line2: Int? = null
)
