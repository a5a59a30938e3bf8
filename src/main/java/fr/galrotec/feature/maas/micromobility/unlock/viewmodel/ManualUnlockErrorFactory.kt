/*
 * Builds the error content shown on the manual unlock screen when the vehicle brand, the vehicle
 * code or both are missing. The two single-field errors are ErrorViewData objects created on first
 * access through lazy holders and then reused. The combined error is rebuilt as an ErrorsViewData
 * on every call. All three share the same tint, icon, title and title colour, and differ only in
 * their messages.
 */
package fr.galrotec.feature.maas.micromobility.unlock.viewmodel

import android.content.res.Resources

import fr.galrotec.feature.maas.R
import fr.galrotec.library.design.model.ErrorViewData
import fr.galrotec.library.design.model.ErrorsViewData

object ManualUnlockErrorFactory {
    /**
     * The first read builds the instance through the lazy holder, and every later read returns
     * that same object.
     */
    val vehicleBrandMissing: ErrorViewData
        get() {
            return vehicleBrandMissingLazy.value
        }

    val vehicleCodeMissing: ErrorViewData
        get() {
            return vehicleCodeMissingLazy.value
        }

    /**
     * Kotlin's default lazy mode is synchronized, so concurrent first reads still build only one
     * instance.
     */
    private val vehicleCodeMissingLazy = lazy {
        ErrorViewData(
            backgroundTintColor = R.color.ratp_alert_red_faded,
            iconRes = R.drawable.ic_perturbation_critical,
            titleRes = R.string.maas_micromobility_manual_unlock_error_empty_title,
            titleColorRes = R.color.ratp_alert_red,
            errorMessageRes = R.string.maas_micromobility_manual_unlock_error_no_code_description,
        )
    }
    private val vehicleBrandMissingLazy = lazy {
        ErrorViewData(
            backgroundTintColor = R.color.ratp_alert_red_faded,
            iconRes = R.drawable.ic_perturbation_critical,
            titleRes = R.string.maas_micromobility_manual_unlock_error_empty_title,
            titleColorRes = R.color.ratp_alert_red,
            errorMessageRes = R.string.maas_micromobility_manual_unlock_error_no_brand_description,
        )
    }

    /**
     * This takes Resources because ErrorsViewData holds already-resolved message strings rather
     * than resource ids. The brand message comes first and the code message second. A new object
     * is built on each call, unlike the cached single errors.
     */
    fun getVehicleBrandAndCodeMissing(res: Resources): ErrorsViewData {
        return ErrorsViewData(
            backgroundTintColor = R.color.ratp_alert_red_faded,
            iconRes = R.drawable.ic_perturbation_critical,
            titleRes = R.string.maas_micromobility_manual_unlock_error_empty_title,
            titleColorRes = R.color.ratp_alert_red,
            errorMessages = listOf(
                res.getString(R.string.maas_micromobility_manual_unlock_error_no_brand_description),
                res.getString(R.string.maas_micromobility_manual_unlock_error_no_code_description),
            ),
        )
    }
}
