/*
 * Lists the supported vehicle kinds and converts each between the domain enum, a free-text label,
 * a localized display name and a logging category.
 */
package fr.galrotec.library.maas.data.common.model

import android.content.Context
import androidx.annotation.StringRes
import fr.galrotec.domain.booking.common.models.VehicleTypeDomain
import fr.galrotec.library.core.extension.toLowerCaseLocalized
import fr.galrotec.library.maas.data.R

enum class VehicleType(@StringRes val vehicleNameRes: Int?) {
    KICKSCOOTER(R.string.maas_vehicle_type_kickscooter),
    BICYCLE(R.string.maas_vehicle_type_bicycle);

    /**
     * Resolves the same string resources as vehicleNameRes through the given Context.
     */
    fun toDisplayName(context: Context): String = when (this) {
        KICKSCOOTER -> context.getString(R.string.maas_vehicle_type_kickscooter)
        BICYCLE -> context.getString(R.string.maas_vehicle_type_bicycle)
    }

    /**
     * Both kinds share one logging category, so logs do not tell them apart.
     */
    fun toLoggerLabel(): String = when (this) {
        KICKSCOOTER, BICYCLE -> "micromobility"
    }

    companion object {
        /**
         * These when expressions are exhaustive, so a new entry on either enum fails to compile
         * until it is mapped here.
         */
        fun fromDomain(vehicleTypeDomain: VehicleTypeDomain): VehicleType = when (vehicleTypeDomain) {
            VehicleTypeDomain.KICKSCOOTER -> KICKSCOOTER
            VehicleTypeDomain.BICYCLE -> BICYCLE
        }

        fun toDomain(vehicleType: VehicleType): VehicleTypeDomain = when (vehicleType) {
            KICKSCOOTER -> VehicleTypeDomain.KICKSCOOTER
            BICYCLE -> VehicleTypeDomain.BICYCLE
        }

        /**
         * Matches after lowercasing, so "BICYCLE" gives BICYCLE, while any other text, including
         * blank, returns null.
         */
        fun fromLabel(label: String): VehicleType? {
            val normalized = label.toLowerCaseLocalized()
            return when (normalized) {
                "kickscooter" -> KICKSCOOTER
                "bicycle" -> BICYCLE
                else -> null
            }
        }
    }
}
