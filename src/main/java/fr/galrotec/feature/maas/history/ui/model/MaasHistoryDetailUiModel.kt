package fr.galrotec.feature.maas.history.ui.model

import fr.galrotec.library.design.ui.widget.TemplateDialogLayout
import fr.galrotec.library.maas.ui.model.MaasRidePriceDetailUiModel

/**
 * Sealed class describing the UI model of the maas history detail.
 */
internal sealed class MaasHistoryDetailUiModel {

    /**
     * The maas history detail state is loading.
     */
    object Loading : MaasHistoryDetailUiModel()

    /**
     * The maas history detail state is loaded and ready to be displayed.
     *
     * @property providerLogoUrl         The provider logo URL.
     * @property providerLogoName        The provider logo name.
     * @property providerName            The provider name.
     * @property isCancelled             Whether the ride is cancelled or not.
     * @property rideType                The ride type.
     * @property rideInfo                The ride info.
     * @property rideDate                The ride formatted date.
     * @property vehicleIconUrl          The vehicle icon URL String.
     * @property orderReference          The order reference.
     * @property originAddress           The origin address.
     * @property startDate               The start formatted date of the ride.
     * @property durationAndDistance     The formatted duration and distance of the ride.
     * @property destinationAddress      The destination address.
     * @property endDate                 The end formatted date of the ride.
     * @property priceDetailUiModel      Model link to the price detail.
     */
    internal data class Success(
        val providerLogoUrl: String,
        val providerLogoName: String,
        val providerName: String,
        val isCancelled: Boolean,
        val rideType: CharSequence,
        val rideInfo: CharSequence?,
        val rideDate: CharSequence,
        val vehicleIconUrl: String?,
        val orderReference: CharSequence,
        val originAddress: CharSequence?,
        val startDate: CharSequence?,
        val durationAndDistance: CharSequence?,
        val destinationAddress: CharSequence?,
        val endDate: CharSequence?,
        val priceDetailUiModel: MaasRidePriceDetailUiModel
    ) : MaasHistoryDetailUiModel()

    /**
     * The maas history detail state is in error.
     *
     * @property templateUiModel The template UI model.
     */
    internal data class Error(
        val templateUiModel: TemplateDialogLayout.TemplateUiModel
    ) : MaasHistoryDetailUiModel()
}
