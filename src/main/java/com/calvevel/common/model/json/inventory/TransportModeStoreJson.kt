/*
 * Holds one transport mode as read from JSON, with optional id, label, icon, provider keys and
 * critair entries, and a required fit_for_favourite flag. kotlinx.serialization decodes it and
 * Parcelize lets Android pass it between components. The companion holds the known id and provider
 * keys and a fallback car mode built from them.
 */
package com.calvevel.common.model.json.inventory

import android.os.Parcelable
import androidx.annotation.VisibleForTesting
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@Parcelize
data class TransportModeStoreJson(
    val id: String? = null,
    val label: String? = null,
    val icon: String? = null,
    val providers: List<String>? = null,
    @SerialName("fit_for_favourite")
    val fitForFavourite: Boolean,
    val critair: List<CritairJson>? = emptyList(),
) :
    Parcelable {
    /**
     * Only id is checked: an id of "" or null gives false, whatever the other fields hold.
     */
    fun isValid(): Boolean {
        return !id.isNullOrEmpty()
    }

    companion object {
        const val ID_TAXI = "taxi"
        const val ID_CAR = "voiture"

        @VisibleForTesting
        const val ID_CAR_POOLING = "covoiturage"

        @VisibleForTesting
        const val ID_BIKE = "velo"

        @VisibleForTesting
        const val ID_PEDESTRIAN = "pieton"
        const val ID_MOTORBIKE = "motorbike"

        const val PROVIDER_CAR = "car"
        const val PROVIDER_PARK_RIDE = "parkandride"
        const val PROVIDER_BIKE = "bike"
        const val PROVIDER_PUBLIC_TRANSPORTS = "tc"
        const val PROVIDER_BSS = "bss"
        const val PROVIDER_CITYSCOOT = "cityscoot"
        const val PROVIDER_COUP = "coup"
        const val PROVIDER_WALK = "walk"
        const val PROVIDER_TROTTINETTE = "trottinette"
        const val PROVIDER_MOTORBIKE = "motorbike"
        const val PROVIDER_TRAIN = "train"
        const val PROVIDER_DONKEY_REPUBLIC = "donkey"

        /**
         * Sets critair to null rather than the emptyList default, so readers of critair must
         * handle both.
         */
        val defaultTransportMode = TransportModeStoreJson(
            id = ID_CAR,
            label = "Voiture",
            icon = PROVIDER_CAR,
            providers = listOf(PROVIDER_CAR),
            fitForFavourite = true,
            critair = null,
        )
    }
}
