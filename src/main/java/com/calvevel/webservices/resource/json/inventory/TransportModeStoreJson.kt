package com.calvevel.webservices.resource.json.inventory

import android.os.Parcelable
import androidx.annotation.VisibleForTesting

import kotlinx.parcelize.Parcelize
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Every field except fitForFavourite has a default, so JSON without "fit_for_favourite" fails to
 * decode. A missing "critair" becomes an empty list, but an explicit null stays null.
 */
@Serializable
@Parcelize
data class TransportModeStoreJson(
        @SerialName("id")
        val id: String? = null,
        @SerialName("label")
        val label: String? = null,
        @SerialName("icon")
        val icon: String? = null,
        val providers: List<String>? = null,
        @SerialName("fit_for_favourite")
        val fitForFavourite: Boolean,
        val critair: List<CritairJson>? = emptyList()
) : Parcelable {

    companion object {

        @VisibleForTesting
        const val ID_BIKE = "velo"
        const val ID_TAXI = "taxi"
        @VisibleForTesting
        const val ID_PEDESTRIAN = "pieton"
        @VisibleForTesting
        const val ID_CAR_POOLING = "covoiturage"
        const val ID_CAR = "voiture"
        const val ID_MOTORBIKE = "motorbike"

        const val PROVIDER_BIKE = "bike"
        const val PROVIDER_CAR = "car"
        const val PROVIDER_COUP = "coup"
        const val PROVIDER_PUBLIC_TRANSPORTS = "tc"
        const val PROVIDER_PARK_RIDE = "parkandride"
        const val PROVIDER_WALK = "walk"
        const val PROVIDER_TRAIN = "train"
        const val PROVIDER_DONKEY_REPUBLIC = "donkey"
        const val PROVIDER_MOTORBIKE = "motorbike"
        const val PROVIDER_CITYSCOOT = "cityscoot"
        const val PROVIDER_TROTTINETTE = "trottinette"
        const val PROVIDER_BSS = "bss"

        /**
         * Fallback car mode. Its critair is null rather than empty, so readers must treat both as
         * no data. The icon reuses the "car" provider key.
         */
        val defaultTransportMode = TransportModeStoreJson(
                id = ID_CAR,
                label = "Voiture",
                icon = PROVIDER_CAR,
                providers = listOf(PROVIDER_CAR),
                fitForFavourite = true,
                critair = null
        )
    }

    /**
     * A null or empty id makes the mode invalid, whatever the other fields hold.
     */
    val isValid: Boolean
        get() = !id.isNullOrEmpty()
}
