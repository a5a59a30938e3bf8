package com.calvevel.webservices.resource.model.filters

interface CalvevelFilterJoinableValues {

    /**
     * Keeps selected ids in list order, so selected "a" and "c" give "a,c".
     */
    fun joinedValues(values: List<CalvevelFilterChoiceValue>): String =
        values.mapNotNull { if (it.isSelected) it.id else null }
            .joinToString(",")
}
