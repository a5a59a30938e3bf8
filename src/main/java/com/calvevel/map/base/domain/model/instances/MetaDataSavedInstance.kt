package com.calvevel.map.base.domain.model.instances

import android.os.Parcel
import android.os.Parcelable

class MetaDataSavedInstance : Parcelable {
    val copyrightDirection: Int?
    val logoLocation: Int?
    val withScale: Boolean
    val scaleDisplayDuration: Int
    val isContainerVisible: Boolean
    val leftMargin: Int
    val topMargin: Int
    val rightMargin: Int
    val bottomMargin: Int

    constructor(parcel: Parcel) {
        val copyrightDirectionValue = parcel.readValue(Int::class.java.classLoader) as? Int
        copyrightDirection = copyrightDirectionValue
        val logoLocationValue = parcel.readValue(Int::class.java.classLoader) as? Int
        logoLocation = logoLocationValue
        // Booleans travel as single bytes, 1 for true and 0 for false, and any nonzero byte reads
        // as true.
        withScale = parcel.readByte() != 0.toByte()
        scaleDisplayDuration = parcel.readInt()
        isContainerVisible = parcel.readByte() != 0.toByte()
        leftMargin = parcel.readInt()
        topMargin = parcel.readInt()
        rightMargin = parcel.readInt()
        bottomMargin = parcel.readInt()
    }

    private constructor(builder: Builder) {
        copyrightDirection = builder.copyrightDirection
        logoLocation = builder.logoLocation
        withScale = builder.withScale
        scaleDisplayDuration = builder.scaleDisplayDuration
        isContainerVisible = builder.isContainerVisible
        leftMargin = builder.leftMargin
        topMargin = builder.topMargin
        rightMargin = builder.rightMargin
        bottomMargin = builder.bottomMargin
    }

    override fun describeContents() = 0
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // writeValue rather than writeInt, because these two fields may be null and writeInt has
        // no way to record that.
        parcel.writeValue(copyrightDirection)
        parcel.writeValue(logoLocation)
        parcel.writeByte((if (withScale) 1 else 0).toByte())
        parcel.writeInt(scaleDisplayDuration)
        parcel.writeByte((if (isContainerVisible) 1 else 0).toByte())
        parcel.writeInt(leftMargin)
        parcel.writeInt(topMargin)
        parcel.writeInt(rightMargin)
        parcel.writeInt(bottomMargin)
    }

    class Builder {
        var copyrightDirection: Int? = null
            private set
        var logoLocation: Int? = null
            private set
        var withScale: Boolean = true
            private set
        var scaleDisplayDuration: Int = 5000
            private set
        var isContainerVisible: Boolean = false
            private set
        var leftMargin: Int = 0
            private set
        var topMargin: Int = 0
            private set
        var rightMargin: Int = 0
            private set
        var bottomMargin: Int = 0
            private set

        fun copyrightDirection(value: Int) = apply { copyrightDirection = value }
        fun logoLocation(value: Int) = apply { logoLocation = value }
        fun withScale(value: Boolean) = apply { withScale = value }
        fun scaleDisplayDuration(value: Int) = apply { scaleDisplayDuration = value }
        fun isContainerVisible(value: Boolean) = apply { isContainerVisible = value }
        /**
         * Sets all four margins in one call; there is no per-side setter, so changing one margin
         * means passing the other three again.
         */
        fun margin(left: Int, top: Int, right: Int, bottom: Int) =
            apply { leftMargin = left; topMargin = top; rightMargin = right; bottomMargin = bottom }

        fun build() = MetaDataSavedInstance(this)
    }

    companion object CREATOR : Parcelable.Creator<MetaDataSavedInstance> {
        override fun createFromParcel(parcel: Parcel) = MetaDataSavedInstance(parcel)
        override fun newArray(size: Int): Array<MetaDataSavedInstance?> = arrayOfNulls(size)
    }
}
