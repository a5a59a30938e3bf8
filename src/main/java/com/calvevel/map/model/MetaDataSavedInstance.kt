package com.calvevel.map.model

import android.os.Parcel
import android.os.Parcelable

class MetaDataSavedInstance private constructor(
    val copyrightDirection: Int?,
    val logoLocation: Int?,
    val withScale: Boolean,
    val scaleDisplayDuration: Int,
    val isContainerVisible: Boolean,
    val leftMargin: Int,
    val topMargin: Int,
    val rightMargin: Int,
    val bottomMargin: Int
) : Parcelable {

    /**
     * Reads fields in exactly the order writeToParcel writes them. The two nullable ints come back
     * through readValue, so a written null stays null. Each boolean is a byte, and any nonzero
     * byte means true.
     */
    constructor(parcel: Parcel) : this(
        parcel.readValue(Int::class.java.classLoader) as? Int,
        parcel.readValue(Int::class.java.classLoader) as? Int,
        parcel.readByte() != 0.toByte(),
        parcel.readInt(),
        parcel.readByte() != 0.toByte(),
        parcel.readInt(),
        parcel.readInt(),
        parcel.readInt(),
        parcel.readInt()
    ) {
    }

    /**
     * Copies the builder's current values, so unset fields keep the builder defaults: for example,
     * a scale shown for 5000 and a hidden container.
     */
    private constructor(builder: Builder) : this(
        builder.copyrightDirection,
        builder.logoLocation,
        builder.withScale,
        builder.scaleDisplayDuration,
        builder.isContainerVisible,
        builder.leftMargin,
        builder.topMargin,
        builder.rightMargin,
        builder.bottomMargin
    )

    class Builder {
        var withScale = true
            private set
        var scaleDisplayDuration = 5000
            private set
        var isContainerVisible = false
            private set


        var copyrightDirection: Int? = null
            private set
        var logoLocation: Int? = null
            private set
        var leftMargin: Int = 0
            private set
        var topMargin: Int = 0
            private set
        var rightMargin: Int = 0
            private set
        var bottomMargin: Int = 0
            private set


        fun isContainerVisible(isContainerVisible : Boolean) =
            apply { this.isContainerVisible = isContainerVisible }

        fun build(): MetaDataSavedInstance = MetaDataSavedInstance(this)

        fun copyrightDirection(copyrightDirection: Int) =
                apply { this.copyrightDirection = copyrightDirection as Int }

        fun logoLocation(logoLocation: Int) =
                apply { this.logoLocation = logoLocation as Int  }

        fun margin(left: Int, top: Int, right: Int, bottom: Int) =
                apply {
                    this.leftMargin = left as Int
                    this.topMargin = top as Int
                    this.rightMargin = right as Int
                    this.bottomMargin = bottom as Int
                }

        fun scaleDisplayDuration(scaleDisplayDuration: Int) =
            apply { this.scaleDisplayDuration = scaleDisplayDuration }

        fun withScale(withScale: Boolean) = apply { this.withScale = withScale }
    }


    /**
     * Nullable ints go through writeValue, which records a type tag so that null survives the
     * round trip. Plain ints use writeInt, and each boolean is written as a single 1 or 0 byte.
     * Any change of order here needs the same change in the Parcel constructor.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeValue(copyrightDirection)
        parcel.writeValue(logoLocation)
        parcel.writeByte(if (withScale) 1 else 0)
        parcel.writeInt(scaleDisplayDuration)
        parcel.writeByte(if (isContainerVisible) 1 else 0)
        parcel.writeInt(leftMargin)
        parcel.writeInt(topMargin)
        parcel.writeInt(rightMargin)
        parcel.writeInt(bottomMargin)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * The companion is named CREATOR because Android looks up that field to unparcel this class.
     * newArray returns an array of nulls for the caller to fill.
     */
    companion object CREATOR : Parcelable.Creator<MetaDataSavedInstance> {
        override fun createFromParcel(parcel: Parcel): MetaDataSavedInstance {
            return MetaDataSavedInstance(parcel)
        }

        override fun newArray(size: Int): Array<MetaDataSavedInstance?> {
            return arrayOfNulls(size)
        }
    }


}
