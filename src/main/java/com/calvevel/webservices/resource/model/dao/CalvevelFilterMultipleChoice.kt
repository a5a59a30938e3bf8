/*
 * Models a multiple-choice POI filter that can be built from another instance or from a
 * PoiFilterJson. fillRequestParameters takes values from sections when any exist, otherwise from
 * the flat values list. It joins the selected entries with commas and merges them into the shared
 * map under parameter.
 */
package com.calvevel.webservices.resource.model.dao

import androidx.annotation.VisibleForTesting
import com.calvevel.webservices.resource.model.filters.PoiFilterJson
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable

@Serializable
@Parcelize
data class CalvevelFilterMultipleChoice(
	override val type: String,
	override val label: String?,
	override val subLabel: String?,
	override var isUsedByUser: Boolean = false,
	private val parameter: String,
	val values: List<CalvevelFilterChoiceValue>,
	val sections: List<CalvevelFilterChoiceSection>
): CalvevelPoiFilter() {

	/**
	 * Copies another filter but always resets isUsedByUser to false.
	 */
	@VisibleForTesting(otherwise = VisibleForTesting.PROTECTED)
	constructor(
		origin: CalvevelFilterMultipleChoice
	) : this(origin.type, origin.label, origin.subLabel, false, origin.parameter, origin.values.map { CalvevelFilterChoiceValue(it) }, origin.sections.map { CalvevelFilterChoiceSection(it) })

	/**
	 * Throws NullPointerException when the JSON has no parameter; missing values or sections
	 * become empty lists.
	 */
	@VisibleForTesting(otherwise = VisibleForTesting.PROTECTED)
	constructor(filter: PoiFilterJson) : this(
		filter.type,
		filter.label,
		filter.subLabel,
		false,
		filter.parameter!!,
		filter.values?.map { CalvevelFilterChoiceValue(it) } ?: listOf(),
		filter.sections?.map { CalvevelFilterChoiceSection(it) } ?: listOf()
	)

	/**
	 * Computed once on first access; sections take precedence, and the result is null when the
	 * chosen list is empty.
	 */
	val firstValue: CalvevelFilterChoiceValue? by lazy {
		if (sections.isNotEmpty()) {
			sections.first().values.firstOrNull()
		} else {
			values.firstOrNull()
		}
	}

	override fun fillRequestParameters(keyValueFilter: HashMap<String, String>) {
		val valueBuilder = StringBuilder()
		if (sections.isNotEmpty()) {
			sections.forEach {
				appendCheckedValues(valueBuilder, it.values)
			}
		} else {
			appendCheckedValues(valueBuilder, values)
		}
		// With nothing selected, any existing entry for parameter is left untouched.
		if (valueBuilder.isNotEmpty()) {
			appendParameter(keyValueFilter, this.parameter, valueBuilder.toString())
		}
	}

	fun getSectionWithType(sectionType: String?): CalvevelFilterChoiceSection? {
		return sections.firstOrNull { it.type == sectionType }
	}

	companion object {
		private fun appendParameter(keyValueFilter: HashMap<String, String>, parameter: String, value: String) {
			// An existing non-empty entry is extended, so 'a' plus 'b,c' gives 'a,b,c'; an absent
			// or empty entry is replaced.
			keyValueFilter[parameter] = keyValueFilter[parameter]?.takeIf { it.isNotEmpty() }?.let { lastValue ->
				"$lastValue,$value"
			} ?: value
		}

		private fun appendCheckedValues(builder: StringBuilder, values: List<CalvevelFilterChoiceValue>) {
			values.forEach { choiceValue ->
				choiceValue.component1().takeIf { choiceValue.isSelected }?.let {
					// The builder is shared across sections, so commas separate entries from
					// different sections too.
					if (builder.isNotEmpty()) {
						builder.append(',')
					}
					builder.append(it)
				}
			}
		}
	}
}
