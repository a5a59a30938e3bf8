/*
 * Models a slider POI filter that holds a numeric range and a user-chosen value, and adds request
 * parameters to a shared map. It is built either from PoiFilterJson, with the selected value
 * starting at the maximum, or as a copy of another slider.
 */
package com.calvevel.webservices.resource.model.dao

import androidx.annotation.VisibleForTesting
import com.calvevel.webservices.resource.model.filters.PoiFilterJson
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable

@Parcelize
@Serializable
data class CalvevelFilterSlider(
	override val type: String,
	override val label: String?,
	override val subLabel: String?,
	override var isUsedByUser: Boolean = false,
	val description: String?,
	val tags: String?,
	val tagsParameter: String?,
	val min: Float,
	val max: Float,
	val step: Double,
	val unit: String?,
	private val minParameter: String,
	private val maxParameter: String,
	var selectedValue: Float = 0F
): CalvevelPoiFilter() {

	/**
	 * Copies every field, including selectedValue and isUsedByUser.
	 */
	@VisibleForTesting(otherwise = VisibleForTesting.PACKAGE_PRIVATE)
	constructor(origin: CalvevelFilterSlider):this(
		origin.type,
		origin.label,
		origin.subLabel,
		origin.isUsedByUser,
		origin.description,
		origin.tags,
		origin.tagsParameter,
		origin.min,
		origin.max,
		origin.step,
		origin.unit,
		origin.minParameter,
		origin.maxParameter,
		origin.selectedValue

	)

	/**
	 * Requires minParameter and maxParameter to be non-null, or the !! throws
	 * NullPointerException.
	 */
	@VisibleForTesting(otherwise = VisibleForTesting.PACKAGE_PRIVATE)
	constructor(filter: PoiFilterJson) : this(
		filter.type,
		filter.label,
		filter.subLabel,
		false,
		filter.description,
		filter.tags,
		filter.tagsParameter,
		filter.min.toFloat(),
		filter.max.toFloat(),
		filter.step,
		filter.unit,
		filter.minParameter!!,
		filter.maxParameter!!,
		// the selected value starts at the maximum
		filter.max.toFloat(),
	)

	override fun fillRequestParameters(keyValueFilter: HashMap<String, String>) {
		// Range entries are only added below the maximum. With min 0, max 10 and selected 4, the
		// map gets "0.0" and "4.0"; at 10, nothing is added.
		if(selectedValue < max) {
			keyValueFilter[minParameter] = min.toString()
			keyValueFilter[maxParameter] = selectedValue.toString()
		}

		// Tags are added whatever the slider value, replacing any existing entry under
		// tagsParameter.
		if(!tags.isNullOrBlank() && !tagsParameter.isNullOrBlank()) {
			keyValueFilter[tagsParameter] = tags.toString()
		}
	}


}
