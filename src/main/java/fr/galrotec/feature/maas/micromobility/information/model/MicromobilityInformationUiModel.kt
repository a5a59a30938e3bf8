/*
 * Holds the three states of a micromobility information view: loading, error, or success with the
 * vehicle details to show.
 */
package fr.galrotec.feature.maas.micromobility.information.model

import fr.galrotec.library.core.android.utils.I18nResource

sealed class MicromobilityInformationUiModel {
    object Loading : MicromobilityInformationUiModel()
    object Error : MicromobilityInformationUiModel()

    /**
     * Only `title` is required; every other field may be null when that detail is missing.
     */
    data class Success(
        val vendorLogoUrl: String?,
        val vehicleIconUrl: String?,
        val title: I18nResource,
        val batteryLife: Int?,
        val price: CharSequence?,
        val promotion: CharSequence?,
        val discountCondition: String?
    ) : MicromobilityInformationUiModel()
}
