/*
 * Holds the abstract base for map point-of-interest filters that go both to JSON and into a
 * Parcel, with the string constants that name each filter kind. Every path keys off the type
 * string: the Parcel creator, copying an existing filter and building one from its JSON model each
 * choose the matching subclass. COMBOBOX and MULTICOMBOBOX both lead to the multiple-choice class.
 */
package com.calvevel.webservices.resource.model.dao

import android.annotation.SuppressLint
import android.os.BadParcelableException
import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.StringDef
import com.calvevel.webservices.resource.model.filters.PoiFilterJson
import kotlinx.parcelize.parcelableCreator
import kotlinx.serialization.Serializable

@Serializable
@SuppressLint("ParcelCreator")
abstract class CalvevelPoiFilter : Parcelable {
  /** True if this is a filter for brands. */
  val isBrandFilter: Boolean by lazy {
    // Worked out on first read and then cached, so it reflects the type and label a subclass
    // reports at that moment.
    type == MOSAIC && label == BRANDS
  }
  abstract var isUsedByUser: Boolean

  abstract val label: String?

  abstract val subLabel: String?

  @FilterType
  abstract val type: String

  /**
   * Fill the given request parameters with this request ones.
   *
   * @param keyValueFilter - map of request parameters
   */
  abstract fun fillRequestParameters(keyValueFilter: HashMap<String, String>)

  /**
   * Lets lint check that values given for type are among these constants.
   */
  @StringDef(MOSAIC,SLIDER,MULTIDATEPICKER,CHECKBOX,COMBOBOX,MULTICOMBOBOX,DATEPICKER)
  annotation class FilterType

  companion object {
    /**
     * Matched against label, together with the MOSAIC type, in isBrandFilter.
     */
    const val BRANDS = "Marques"

    const val MOSAIC = "mosaic"
    const val SLIDER = "slider"
    const val MULTIDATEPICKER = "multidatepicker"
    const val CHECKBOX = "checkbox"
    const val COMBOBOX = "combobox"
    const val MULTICOMBOBOX = "multicombobox"
    const val DATEPICKER = "datepicker"

    /**
     * Reads a filter written by its own writeToParcel, as writeTypedList does. Every filter writes
     * its type first, and that type picks the subclass that reads it back.
     */
    @JvmField
    val CREATOR: Parcelable.Creator<CalvevelPoiFilter> = object : Parcelable.Creator<CalvevelPoiFilter> {
      override fun createFromParcel(parcel: Parcel): CalvevelPoiFilter {
        // Peeks at the type and then rewinds, so the chosen subclass creator reads the whole
        // record from its start, type string included.
        val start = parcel.dataPosition()
        val type = parcel.readString()
        parcel.setDataPosition(start)
        // A null type, or a value with no branch here such as DATEPICKER, ends in
        // BadParcelableException.
        return when (type) {
          MOSAIC -> parcelableCreator<CalvevelFilterMosaic>().createFromParcel(parcel)
          SLIDER -> parcelableCreator<CalvevelFilterSlider>().createFromParcel(parcel)
          MULTIDATEPICKER -> parcelableCreator<CalvevelFilterMultiDatePicker>().createFromParcel(parcel)
          CHECKBOX -> parcelableCreator<CalvevelFilterCheckbox>().createFromParcel(parcel)
          COMBOBOX, MULTICOMBOBOX -> parcelableCreator<CalvevelFilterMultipleChoice>().createFromParcel(parcel)
          else -> throw BadParcelableException("Unknown filter type $type")
        }
      }

      // Gives a null-filled array of the requested size, as the Parcelable contract expects.
      override fun newArray(size: Int) = arrayOfNulls<CalvevelPoiFilter>(size)
    }

    /**
     * Copies through the subclass copy constructor, and the cast holds only if type matches the
     * runtime class. An unmatched type returns null.
     */
    fun createPoiFilter(poiFilter: CalvevelPoiFilter): CalvevelPoiFilter? {
      return when (poiFilter.type) {
        MOSAIC -> CalvevelFilterMosaic(poiFilter as CalvevelFilterMosaic)
        SLIDER -> CalvevelFilterSlider(poiFilter as CalvevelFilterSlider)
        MULTIDATEPICKER -> CalvevelFilterMultiDatePicker(poiFilter as CalvevelFilterMultiDatePicker)
        CHECKBOX -> CalvevelFilterCheckbox(poiFilter as CalvevelFilterCheckbox)
        COMBOBOX, MULTICOMBOBOX -> CalvevelFilterMultipleChoice(poiFilter as CalvevelFilterMultipleChoice)
        else -> null
      }
    }

    /**
     * Uses the same type dispatch as the copy above, but builds from the JSON model. An unknown
     * type returns null, not an exception.
     */
    fun createPoiFilter(poiFilter: PoiFilterJson): CalvevelPoiFilter? {
      return when (poiFilter.type) {
        MOSAIC -> CalvevelFilterMosaic(poiFilter)
        SLIDER -> CalvevelFilterSlider(poiFilter)
        MULTIDATEPICKER -> CalvevelFilterMultiDatePicker(poiFilter)
        CHECKBOX -> CalvevelFilterCheckbox(poiFilter)
        COMBOBOX, MULTICOMBOBOX -> CalvevelFilterMultipleChoice(poiFilter)
        else -> null
      }
    }
  }
}
