/*
 * Shared helper that turns choice values into comma-separated ids of the selected ones, keeping
 * input order.
 */
package com.calvevel.webservices.resource.model.filters

import com.calvevel.webservices.resource.model.dao.CalvevelFilterChoiceValue

interface CalvevelFilterJoinableValues {

    fun joinedValues(values: List<CalvevelFilterChoiceValue>): String =
        values.mapNotNull { if (it.isSelected) it.id else null }
            .joinToString(",")
}
