/*
 * Holds a date-range filter whose two bounds are stored as yyyy-MM-dd strings, which are what gets
 * serialized and parcelled. The fromDate and toDate properties convert between Date and those
 * strings through the companion's shared formatter. fillRequestParameters later writes the stored
 * strings under the configured parameter names.
 */
package com.calvevel.webservices.resource.model.dao

import androidx.annotation.VisibleForTesting

import com.calvevel.utils.BuildUtil
import com.calvevel.webservices.resource.model.filters.PoiFilterJson

import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

import kotlinx.parcelize.Parcelize
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Parcelize
@Serializable
data class CalvevelFilterMultiDatePicker(
    override val type: String,
    override val label: String?,
    override val subLabel: String?,
    override var isUsedByUser: Boolean = false,
    val description: String?,
    val fromDateLabel: String?,
    private val fromDateParameter: String,
    val toDateLabel: String?,
    private val toDateParameter: String,
    @SerialName("_fromDate") private var _fromDate: String? = null,
    @SerialName("_toDate") private var _toDate: String? = null
) : CalvevelPoiFilter() {

    /**
     * Copies every field, including the stored date strings and the isUsedByUser flag.
     */
    @VisibleForTesting(otherwise = VisibleForTesting.PACKAGE_PRIVATE)
	constructor(origin: CalvevelFilterMultiDatePicker) :
            this(origin.type, origin.label, origin.subLabel, origin.isUsedByUser,
                origin.description, origin.fromDateLabel, origin.fromDateParameter,
                origin.toDateLabel, origin.toDateParameter, origin._fromDate, origin._toDate)

    /**
     * Builds a fresh filter from JSON with no dates chosen and isUsedByUser false; a missing
     * fromDateParameter or toDateParameter throws NullPointerException here.
     */
    @VisibleForTesting(otherwise = VisibleForTesting.PACKAGE_PRIVATE)
    constructor(filter: PoiFilterJson) : this(
        filter.type, filter.label, filter.subLabel, false, filter.description,
        filter.fromDateLabel, filter.fromDateParameter!!, filter.toDateLabel, filter.toDateParameter!!
    )

    override fun fillRequestParameters(keyValueFilter: HashMap<String, String>) {
        // Add the parameters to query the map with, only if both dates are also set
        if (_fromDate == null || _toDate == null) return
        // The keys are the parameter names from the filter definition, and the values are the
        // stored strings sent unchanged.
        keyValueFilter[fromDateParameter] = _fromDate!!
        keyValueFilter[toDateParameter] = _toDate!!
    }

    var fromDate: Date?
        @Throws(ParseException::class)
        get() = stringToDate(_fromDate)
        set(fromDate) {
            // Assigning null clears this bound, which then makes fillRequestParameters add neither
            // parameter.
            _fromDate = if (fromDate != null) formatDate(fromDate) else null
        }

    var toDate: Date?
        @Throws(ParseException::class)
        get() = stringToDate(_toDate)
        set(toDate) {
            _toDate = if (toDate != null) formatDate(toDate) else null
        }

    companion object {

        /**
         * One formatter serves every instance, so formatting and parsing use the same pattern;
         * parsing keeps no time of day, so getters return midnight in the default time zone.
         */
        private val sdf = SimpleDateFormat("yyyy-MM-dd", Locale.FRANCE)
        private fun formatDate(date: Date): String {
            return sdf.format(date)
        }

        // From a date string, return the matching date object. Return null if the conversion fails,
        // except when debugging, where the parse error is rethrown.
        // A String is here a format YYYY-MM-DD
        @VisibleForTesting
        @Throws(ParseException::class)
        fun stringToDate(dateString: String?): Date? {
	        if (dateString == null || dateString.isEmpty()) return null
	        var date: Date?
	        try {
                date = sdf.parse(dateString)
            } catch (e: ParseException) {
                date = null
                // Outside debugging, a malformed stored string makes the getter return null
                // instead of throwing.
                if (BuildUtil.isDebugging()) throw e
            }
            return date
        }
    }
}
