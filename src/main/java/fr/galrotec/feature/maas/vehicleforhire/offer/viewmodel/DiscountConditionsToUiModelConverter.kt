/*
 * Builds the text shown for an offer's discount conditions and wraps it in a DiscountCondition, or
 * returns null when there are no conditions.
 */
package fr.galrotec.feature.maas.vehicleforhire.offer.viewmodel

import android.app.Application
import fr.galrotec.feature.maas.R
import fr.galrotec.feature.maas.vehicleforhire.offer.model.VehicleForHireItemUiModel
import fr.galrotec.library.core.converter.BaseConverter
import javax.inject.Inject

class DiscountConditionsToUiModelConverter @Inject constructor(
    private val app: Application
) : BaseConverter<
    List<String>,
    VehicleForHireItemUiModel.DiscountCondition?
    >() {

    override fun doConversion(source: List<String>): VehicleForHireItemUiModel.DiscountCondition? =
        if (source.isNotEmpty()) {
            // A single condition uses the asterisk format. With two or more, each is formatted
            // with its 1-based position and the results are joined by a blank line, so [a, b]
            // gives the "1" and "2" entries.
            val condition = if (source.size == 1) {
                app.getString(R.string.condition_with_asterisk, source[0])
            } else {
                source.mapIndexed { index, condition ->
                    app.getString(
                        R.string.condition_with_number,
                        index + 1,
                        condition
                    )
                }
                    .joinToString(separator = "\n\n")
            }
            VehicleForHireItemUiModel.DiscountCondition(condition = condition)
        } else {
            // An empty list produces no condition block.
            null
        }
}
