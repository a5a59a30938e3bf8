/*
 * Holds the parameters of a multi-path route request between a departure and an arrival point,
 * with an optional step point, labels, date options, vehicle details, travel speeds and flags.
 * Callers create a Builder from the points, chain its setters and call build(), which copies the
 * builder's current values into this immutable data class. Both types are Parcelable and
 * Serializable, and the date is serialized through DateAsLongSerializer. The builder's equality,
 * hash and text form look only at its three points.
 */
package com.calvevel.legacy.requestparams

import android.os.Parcelable
import com.calvevel.common.model.LatLng
import com.calvevel.services.utils.DateAsLongSerializer
import com.calvevel.webservices.resource.model.dao.CalvevelMultiPathTransportMode
import java.util.Date
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable

/**
 * The debugAddFeatures list is the builder's own list reference, so adding a feature to the
 * builder after build() also changes the list seen by the built instance.
 */
@Parcelize
@Serializable
data class MultiPathRequestParams(
    val departure: LatLng,
    val arrival: LatLng,
    val step: LatLng?,

    val departureLabel: String?,
    val arrivalLabel: String?,
    val addressWayPoints: String?,

    val multiPathSessionId: String?,
    val transportMode: CalvevelMultiPathTransportMode?,
    val dateIsNow : Boolean,
    val dateIsDeparture: Boolean,
    @Serializable(with = DateAsLongSerializer::class)
    val date: Date?,

    val carType: String?,
    val carFuelType: String?,
    val carConsumption: Double?,
    val motorbikeType: String?,
    val motorbikeFuelType: String?,
    val motorbikeConsumption: Double?,
    val walkSpeed: String?,
    val bikeSpeed: String?,
    val trottinetteSpeed: String?,
    val isSummary: Boolean,
    val withTraffic: Boolean,
    val debugAddFeatures: List<String>?
) : Parcelable {

    /**
     * Joins the toString forms of departure, arrival and transportMode with '|' and returns the
     * decimal text of that string's Int hash. A null mode appears as "null", so the key may be
     * negative, such as "-1234". Requests that differ only in step, date, labels or vehicle
     * settings get the same key.
     */
    fun getCacheKey(): String {
        return "${departure}|$arrival|$transportMode".hashCode().toString()
    }

    /**
     * Parcelize writes only the primary constructor's properties, so a parcel round trip restores
     * departure, arrival and step and resets every var below to its default.
     */
    @Parcelize
    @Serializable
    class Builder @JvmOverloads constructor(
        private val departure: LatLng,
        private val arrival: LatLng,
        private val step: LatLng? = null
    ) : Parcelable {

        private var transportMode: CalvevelMultiPathTransportMode? = null
        private var departureLabel : String? = null
        private var arrivalLabel  : String? = null
        private var addressWayPoints  : String? = null
        private var multiPathSessionId  : String? = null
        private var dateIsNow : Boolean = false
        private var dateIsDeparture : Boolean = false
        @Serializable(with = DateAsLongSerializer::class)
        private var date: Date? = null
        private var carType : String? = null
        private var carFuelType  : String? = null
        private var carConsumption: Double? = null
        private var motorbikeType : String? = null
        private var motorbikeFuelType  : String? = null
        private var motorbikeConsumption  : Double? = null
        private var walkSpeed: String? = null
        private var bikeSpeed: String? = null
        private var trottinetteSpeed: String? = null
        private var isSummary: Boolean = false
        /**
         * Traffic is on unless turned off, unlike the other boolean settings, which start false.
         */
        private var withTraffic: Boolean = true
        /**
         * Stays null until the first addDebugAddFeature call, so build() passes null when no
         * feature was added.
         */
        private var debugAddFeatures: MutableList<String>? = null
        private var personalMotorbikeFiltered: Boolean = false
        private var personalBikeFiltered: Boolean = false
        private var personalTrottinetteFiltered: Boolean = false

        /**
         * Takes its points from transportParams. The mode is optional and defaults to null, and
         * JvmOverloads gives Java callers a one-argument form.
         */
        @JvmOverloads
        constructor(transportParams: MultiPathTransportsRequestParams,
                    transportMode: CalvevelMultiPathTransportMode? = null) :
                this(transportParams.departure,
                    transportParams.arrival,
                    transportParams.step) {
            this.transportMode = transportMode
        }

        /**
         * Requires a non-null mode and always leaves step null.
         */
        constructor(departure: LatLng,
                    arrival: LatLng,
                    transportMode: CalvevelMultiPathTransportMode) :
        this(departure, arrival) {
            this.transportMode = transportMode
        }

        /**
         * Reads the fields at call time, so the builder can be changed and built again. Each call
         * returns a new instance that shares the same debug list.
         */
        fun build() =
            MultiPathRequestParams(
                    departure,
                    arrival,
                    step,

                    departureLabel,
                    arrivalLabel,
                    addressWayPoints,

                    multiPathSessionId,
                    transportMode,
                    dateIsNow,
                    dateIsDeparture,
                    date,

                    carType,
                    carFuelType,
                    carConsumption,
                    motorbikeType,
                    motorbikeFuelType,
                    motorbikeConsumption,
                    walkSpeed,
                    bikeSpeed,
                    trottinetteSpeed,
                    isSummary,
                    withTraffic,
                    debugAddFeatures,
            )

        /**
         * Creates a fresh builder that takes only the points. The mode, labels, date and every
         * other setting go back to their defaults. For example, copy(step = p) keeps departure and
         * arrival and sets the step to p.
         */
        fun copy(
            departure: LatLng = this.departure,
            arrival: LatLng = this.arrival,
            step: LatLng? = this.step
        ) = Builder(departure, arrival, step)

        /**
         * Each setter stores its argument and returns this builder through apply, so calls can be
         * chained.
         */
        fun setTransportMode(transportMode: CalvevelMultiPathTransportMode) =
            apply { this.transportMode = transportMode }

        fun setMultiPathSessionId(multiPathSessionId: String?) =
            apply { this.multiPathSessionId = multiPathSessionId }

        fun setDepartureLabel(departureLabel: String?) =
            apply { this.departureLabel = departureLabel }

        fun setArrivalLabel(arrivalLabel: String?) =
            apply { this.arrivalLabel = arrivalLabel }

        fun setAddressWayPoint(addressWayPoints: String?) =
            apply { this.addressWayPoints = addressWayPoints }

        fun setDateIsNow(dateIsNow: Boolean) =
            apply { this.dateIsNow = dateIsNow }

        fun setDateIsDeparture(dateIsDeparture: Boolean) =
            apply { this.dateIsDeparture = dateIsDeparture }

        fun setDate(date: Date?) =
            apply { this.date = date }

        fun setCarType(carType: String?) =
            apply { this.carType = carType }

        fun setCarFuelType(carFuelType: String?) =
            apply { this.carFuelType = carFuelType }

        fun setCarConsumption(carConsumption: Double?) =
            apply { this.carConsumption = carConsumption }

        fun setMotorbikeType(motorbikeType: String?) =
            apply { this.motorbikeType = motorbikeType }

        fun setMotorbikeFuelType(motorbikeFuelType: String?) =
            apply { this.motorbikeFuelType = motorbikeFuelType }

        fun setMotorbikeConsumption(motorbikeConsumption: Double?) =
            apply { this.motorbikeConsumption = motorbikeConsumption }

        fun setWalkSpeed(walkSpeed: String?) =
            apply { this.walkSpeed = walkSpeed }

        fun setBikeSpeed(bikeSpeed: String?) =
            apply { this.bikeSpeed = bikeSpeed }

        fun setTrottinetteSpeed(trottinetteSpeed: String?) =
            apply { this.trottinetteSpeed = trottinetteSpeed }

        fun setIsSummary(isSummary: Boolean) =
            apply { this.isSummary = isSummary }

        fun setWithTraffic(withTraffic: Boolean) =
            apply { this.withTraffic = withTraffic }
        
        fun setPersonalMotorbikeFiltered(personalMotorbikeFiltered: Boolean) =
            apply { this.personalMotorbikeFiltered = personalMotorbikeFiltered }
        
        fun setPersonalBikeFiltered(personalBikeFiltered: Boolean) =
            apply { this.personalBikeFiltered = personalBikeFiltered }
        
        fun setPersonalTrottinetteFiltered(personalTrottinetteFiltered: Boolean) =
            apply { this.personalTrottinetteFiltered = personalTrottinetteFiltered }

        fun addDebugAddFeature(debugAddFeatures: String) =
            apply {
                // The list starts out null, so create it on the first addition
                val features = this.debugAddFeatures ?: mutableListOf<String>().also { this.debugAddFeatures = it }
                // Appends one feature per call and keeps duplicates in the order they were added.
                features.add(debugAddFeatures)
            }

        /**
         * Equality ignores the mode and every other setting, so two builders with the same three
         * points are equal even when their settings differ.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is Builder) return false

            if (departure != other.departure) return false
            if (arrival != other.arrival) return false
            if (step != other.step) return false

            return true
        }

        /**
         * Combines the same three points as equals with the usual multiply-by-31 scheme, so equal
         * builders hash alike. A null step adds 0.
         */
        override fun hashCode(): Int {
            var result = departure.hashCode()
            result = 31 * result + arrival.hashCode()
            result = 31 * result + (step?.hashCode() ?: 0)
            return result
        }

        /**
         * Shows only the points and omits every setting.
         */
        override fun toString(): String {
            return "Builder(departure=$departure, arrival=$arrival, step=$step)"
        }
    }
}
