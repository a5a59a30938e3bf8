/*
 * Bundles five nested saved-state parcelables (settings, camera, gestures, user location and
 * metadata) into one Parcelable so they can be stored and restored together. A Builder collects
 * whichever parts are set and leaves the rest null. build() then hands the Builder to the private
 * constructor. writeToParcel writes each part with writeParcelable in a fixed order.
 * CREATOR.createFromParcel calls the Parcel constructor, which reads the parts back in that same
 * order, so a part left null comes back as null.
 */
package com.calvevel.map.model

import android.os.Parcel
import android.os.Parcelable

/**
 * A [Parcelable] to save the [MapController] into the saved instance bundle after a configuration change.
 *
 * @property mapSettingsSavedInstance The [MapSettingsSavedInstance] use to save the [MapSettings]
 * @property mapCameraSavedInstance The [MapCameraSavedInstance] to remember the last position of the [MapboxMap]
 * @property mapGestureSavedInstance The [MapGestureSavedInstance] to remember the enabling of each gesture
 * @property userLocationSavedInstance The [UserLocationSavedInstance] to remember how to track the user position
 * @property metaDataSavedInstance The saved [MetaDataSavedInstance]
 *
 * @see [android.content.Intent.putExtra]
 * @see [android.os.Bundle.putParcelable]
 */
class MapControllerSavedInstance private constructor(
    val mapSettingsSavedInstance: MapSettingsSavedInstance?,
    val mapCameraSavedInstance: MapCameraSavedInstance?,
    val mapGestureSavedInstance: MapGestureSavedInstance?,
    val userLocationSavedInstance: UserLocationSavedInstance?,
    val metaDataSavedInstance: MetaDataSavedInstance?
) : Parcelable {

    /**
     * Copies the builder's values in the primary constructor's parameter order; any part the
     * builder never received is passed as null.
     */
    private constructor(builder: Builder) : this(
        builder.mapSettingsSavedInstance,
        builder.mapCameraSavedInstance,
        builder.mapGestureSavedInstance,
        builder.userLocationSavedInstance,
        builder.metaDataSavedInstance
    )

    /**
     * These reads must stay in the same order as the writes in writeToParcel, since the parcel
     * holds the parts one after another. Each read uses its own type's class loader.
     */
    constructor(parcel: Parcel) : this(
        parcel.readParcelable(MapSettingsSavedInstance::class.java.classLoader),
        parcel.readParcelable(MapCameraSavedInstance::class.java.classLoader),
        parcel.readParcelable(MapGestureSavedInstance::class.java.classLoader),
        parcel.readParcelable(UserLocationSavedInstance::class.java.classLoader),
        parcel.readParcelable(MetaDataSavedInstance::class.java.classLoader)
    )

    override fun describeContents(): Int {
        return 0
    }

    /**
     * This order defines the parcel layout read by the Parcel constructor, and the flags are
     * passed on to every nested part.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeParcelable(mapSettingsSavedInstance, flags)
        parcel.writeParcelable(mapCameraSavedInstance, flags)
        parcel.writeParcelable(mapGestureSavedInstance, flags)
        parcel.writeParcelable(userLocationSavedInstance, flags)
        parcel.writeParcelable(metaDataSavedInstance, flags)
    }

    /**
     * Each setter takes a non-null value and returns the builder for chaining. Calling one twice
     * keeps the last value.
     */
    class Builder {
        /**
         * The getter is public so the private constructor can read it, while the private setter
         * leaves the fluent methods as the only way to change it.
         */
        var mapSettingsSavedInstance: MapSettingsSavedInstance? = null
            private set
        var mapCameraSavedInstance: MapCameraSavedInstance? = null
            private set
        var mapGestureSavedInstance: MapGestureSavedInstance? = null
            private set
        var userLocationSavedInstance: UserLocationSavedInstance? = null
            private set
        var metaDataSavedInstance: MetaDataSavedInstance? = null
            private set

        fun mapSettingsSavedInstance(mapSettingsSavedInstance: MapSettingsSavedInstance) = apply {
            this.mapSettingsSavedInstance = mapSettingsSavedInstance
        }

        fun mapCameraSavedInstance(mapCameraSavedInstance: MapCameraSavedInstance) = apply {
            this.mapCameraSavedInstance = mapCameraSavedInstance
        }

        fun mapGestureSavedInstance(mapGestureSavedInstance: MapGestureSavedInstance) = apply {
            this.mapGestureSavedInstance = mapGestureSavedInstance
        }

        fun userLocationSavedInstance(userLocationSavedInstance: UserLocationSavedInstance) = apply {
            this.userLocationSavedInstance = userLocationSavedInstance
        }

        fun metaDataSavedInstance(metaDataSavedInstance: MetaDataSavedInstance) = apply {
            this.metaDataSavedInstance = metaDataSavedInstance
        }

        /**
         * Works on an empty builder too, giving an instance whose five parts are all null.
         */
        fun build() = MapControllerSavedInstance(this)
    }

    /**
     * Object used to declare the [Parcelable.Creator]
     */
    companion object CREATOR : Parcelable.Creator<MapControllerSavedInstance> {
        /**
         * The Android framework calls this when it unparcels the object, and it delegates to the
         * Parcel constructor.
         */
        override fun createFromParcel(parcel: Parcel): MapControllerSavedInstance {
            return MapControllerSavedInstance(parcel)
        }

        /**
         * Returns a null-filled array of the requested size, as Parcelable.Creator requires.
         */
        override fun newArray(size: Int): Array<MapControllerSavedInstance?> {
            return arrayOfNulls(size)
        }
    }

}
