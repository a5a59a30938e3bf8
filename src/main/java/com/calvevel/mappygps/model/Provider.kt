/*
 * Defines the provider strings as constants, with @StringDef letting lint check that annotated
 * String values hold one of them; the annotation is kept in source only.
 */
package com.calvevel.mappygps.model

import androidx.annotation.StringDef

/**
 * CalvevelGPS provider.
 */
@StringDef(Provider.CAR, Provider.MOTORBIKE, Provider.KICK_SCOOTER, Provider.BIKE, Provider.WALK)
@Retention(AnnotationRetention.SOURCE)
annotation class Provider {

    companion object {
        const val CAR = "car"
        const val MOTORBIKE = "motorbike"
        const val KICK_SCOOTER = "trottinette"
        const val BIKE = "bike"
        const val WALK = "walk"
    }
}
