package com.calvevel.account.domain.alerts.model

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * Data class representing an alert in the user's account.
 */
@Entity
public data class AlertDomain(
    /**
     * The ID of the alert.
     */
    @PrimaryKey
    public val id: String = "",

    /**
     * The activation status of the alert.
     */
    public val activate: Boolean,

    /**
     * The label for the alert.
     */
    public val label: String,

    /**
     * The preferred provider of the alert.
     */
    public val provider: String,

    /**
     * The means of transport to use for the calculation of the route.
     */
    public val transportMode: String,

    /**
     * The times of the alert.
     */
    public val times: Times?,

    /**
     * The ID of the favorite from The alert originated.
     */
    public val fromFavoriteId: String?,

    /**
     * The ID of the favorite from The alert ended.
     */
    public val toFavoriteId: String?,

    /** The type of alert */
    public val type: String,
) {
    /**
     * Data class representing the times associated with the alert.
     */
    public data class Times(
        /**
         * The days associated with the alert.
         */
        public val days: List<String>?,

        /**
         * The hour associated with the alert.
         */
        public val hour: String?,
    )
}
