/*
 * Reports the user's Google consent choice to the Adjust SDK as a third-party sharing event:
 * invoke passes the Params google flag to applyConsent, which builds one AdjustThirdPartySharing
 * enabled or disabled by that flag, attaches two granular options under the google_dma partner,
 * and sends it with Adjust.trackThirdPartySharing.
 */
package fr.galrotec.app.android.marketing

import com.adjust.sdk.Adjust
import com.adjust.sdk.AdjustThirdPartySharing
import fr.galrotec.domain.marketing.AdjustUpdateVendorsDMAComplianceUseCase
import javax.inject.Inject

/**
 * Implémentation de [AdjustUpdateVendorsDMAComplianceUseCase]
 */
internal class AdjustUpdateVendorsDMAComplianceUseCaseImpl @Inject constructor() :
    AdjustUpdateVendorsDMAComplianceUseCase {

    private val googleDmaPartner = "google_dma"
    private val personalizationOption = "ad_personalization"
    private val userDataOption = "ad_user_data"

    override fun invoke(param: AdjustUpdateVendorsDMAComplianceUseCase.Params) {
        applyConsent(
            accepted = param.google
        )
    }

    private fun applyConsent(
        accepted: Boolean
    ) {
        val adjustThirdPartySharing = AdjustThirdPartySharing(accepted)
        // Both granular options get this same string, so true sends "1" for both and false sends
        // "0" for both; they are never set to different values.
        val optionValue = if (accepted) "1" else "0"

        adjustThirdPartySharing.addGranularOption(
            googleDmaPartner,
            personalizationOption,
            optionValue
        )

        adjustThirdPartySharing.addGranularOption(
            googleDmaPartner,
            userDataOption,
            optionValue
        )

        Adjust.trackThirdPartySharing(adjustThirdPartySharing)
    }
}
