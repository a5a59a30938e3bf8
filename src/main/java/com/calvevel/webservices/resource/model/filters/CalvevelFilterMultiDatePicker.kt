/*
 * Holds a from/to date range filter whose dates are stored as yyyy-MM-dd strings and sent as two
 * request parameters. The Date properties convert through the companion's shared formatter on each
 * access. Serialization and parcelling work only on the raw strings.
 */
package com.calvevel.webservices.resource.model.filters

import android.annotation.SuppressLint
import android.os.Parcel
import androidx.annotation.VisibleForTesting
import com.calvevel.utils.BuildUtil
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import kotlinx.parcelize.Parceler
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Filter on two dates
 */
@Serializable
@Parcelize
internal data class CalvevelFilterMultiDatePicker(override val type: String, override val label: String, override val primary: Boolean, val fromDateLabel: String?, private val fromDateParameter: String, val toDateLabel: String?, private val toDateParameter: String) : CalvevelPoiFilter() {
    /**
     * The dates live here as strings under the keys fromDate and toDate; the Date properties below
     * have no backing field, so only these strings are serialized and parcelled.
     */
    @SerialName("fromDate")
    private var _fromDate: String? = null
    @SerialName("toDate")
    private var _toDate: String? = null

    /**
     * Parses the string on every read, so a malformed value throws in debug builds and yields null
     * otherwise; setting null clears it.
     */
    var fromDate: Date?
        @Throws(ParseException::class)
        get() = stringToDate(_fromDate)
        set(date) {
            _fromDate = if (date == null) null else dateToString(date)
        }

    var toDate: Date?
        @Throws(ParseException::class)
        get() = stringToDate(_toDate)
        set(date) {
            _toDate = if (date == null) null else dateToString(date)
        }


    /**
     * Adds nothing unless both dates are set; if both parameter names are equal, the to date
     * overwrites the from date.
     */
    override fun fillRequestParameters(keyValueFilter: HashMap<String, String>) {
        if (_fromDate == null || _toDate == null) {
            return
        }
        keyValueFilter[fromDateParameter] = _fromDate!!
        keyValueFilter[toDateParameter] = _toDate!!
    }


    companion object : Parceler<CalvevelFilterMultiDatePicker> {
        override fun create(parcel: Parcel): CalvevelFilterMultiDatePicker =
            CalvevelFilterMultiDatePicker(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readInt() != 0,
                parcel.readString(),
                parcel.readString()!!,
                parcel.readString(),
                parcel.readString()!!
            ).apply {
                // Read after the seven constructor values, in the same order write emits them;
                // reordering either side misaligns every field.
                _fromDate = parcel.readString()
                _toDate = parcel.readString()
            }

        override fun CalvevelFilterMultiDatePicker.write(parcel: Parcel, flags: Int) {
            parcel.writeString(type)
            parcel.writeString(label)
            parcel.writeInt(if (primary) 1 else 0)
            parcel.writeString(fromDateLabel)
            parcel.writeString(fromDateParameter)
            parcel.writeString(toDateLabel)
            parcel.writeString(toDateParameter)
            parcel.writeString(_fromDate)
            parcel.writeString(_toDate)
        }

        /**
         * Both conversions share this pattern, so a date written by dateToString parses back
         * through stringToDate.
         */
        @SuppressLint("SimpleDateFormat")
        private val DATE_FORMATTER = SimpleDateFormat("yyyy-MM-dd", Locale.FRANCE)

        private fun dateToString(date: Date): String = DATE_FORMATTER.format(date)

        @Throws(ParseException::class)
        @VisibleForTesting
        fun stringToDate(string: String?): Date? {
            // Null and empty strings both mean no date.
            if (string.isNullOrEmpty()) {
                return null
            }
            return try {
                DATE_FORMATTER.parse(string)
            } catch (e: ParseException) {
                // A parse failure is thrown only while debugging; otherwise the bad value is
                // treated as unset.
                if (BuildUtil.isDebugging()) {
                    throw e
                } else {
                    null
                }
            }
        }
    }

}
